package com.lordara.provider.crypto.rsa;

import java.security.NoSuchAlgorithmException;

/**
 * RSASSA-PKCS1-v1_5 signature with SHA1.
 */
public class SHA1withRSA extends RSAPKCS1v15Signature {

    public SHA1withRSA() throws NoSuchAlgorithmException {
        // The JDK signature used is SHA1withRSA.
        super("SHA1");
    }
}
