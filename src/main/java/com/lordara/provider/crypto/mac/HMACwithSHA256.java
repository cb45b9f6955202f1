package com.lordara.provider.crypto.mac;

/**
 * HMAC with SHA256.
 */
public class HMACwithSHA256 extends HMAC {

    public HMACwithSHA256() {
        // Digest named as in the md package, without a hyphen.
        super("SHA256");
    }
}
