package com.lordara.provider.crypto.random;

/**
 * Hash DRBG (NIST SP 800-90A) with SHA1.
 */
public class HASHDRBGSHA1 extends HashDRBG {

    public HASHDRBGSHA1() {
        // Digest name handed to HashDRBG.
        super("SHA1");
    }
}
