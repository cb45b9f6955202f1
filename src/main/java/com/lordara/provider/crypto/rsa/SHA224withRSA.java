package com.lordara.provider.crypto.rsa;

import java.security.NoSuchAlgorithmException;

/**
 * RSASSA-PKCS1-v1_5 signature with SHA224.
 */
public class SHA224withRSA extends RSAPKCS1v15Signature {

    public SHA224withRSA() throws NoSuchAlgorithmException {
        // The JDK signature used is SHA224withRSA.
        super("SHA224");
    }
}
