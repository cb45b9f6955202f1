package com.lordara.provider.crypto.random;

/**
 * Hash DRBG (NIST SP 800-90A) with SHA256.
 */
public class HASHDRBGSHA256 extends HashDRBG {

    public HASHDRBGSHA256() {
        // Digest name handed to HashDRBG.
        super("SHA256");
    }
}
