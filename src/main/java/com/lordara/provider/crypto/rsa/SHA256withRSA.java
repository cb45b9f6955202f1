package com.lordara.provider.crypto.rsa;

import java.security.NoSuchAlgorithmException;

/**
 * RSASSA-PKCS1-v1_5 signature with SHA256.
 */
public class SHA256withRSA extends RSAPKCS1v15Signature {

    public SHA256withRSA() throws NoSuchAlgorithmException {
        // The JDK signature used is SHA256withRSA.
        super("SHA256");
    }
}
