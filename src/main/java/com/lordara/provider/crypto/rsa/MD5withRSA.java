package com.lordara.provider.crypto.rsa;

import java.security.NoSuchAlgorithmException;

/**
 * RSASSA-PKCS1-v1_5 signature with MD5.
 */
public class MD5withRSA extends RSAPKCS1v15Signature {

    public MD5withRSA() throws NoSuchAlgorithmException {
        // The JDK signature used is MD5withRSA.
        super("MD5");
    }
}
