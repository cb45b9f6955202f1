package com.lordara.provider.crypto.mac;

/**
 * HMAC with SHA1.
 */
public class HMACwithSHA1 extends HMAC {

    public HMACwithSHA1() {
        // Digest named as in the md package, without a hyphen.
        super("SHA1");
    }
}
