package com.lordara.provider.crypto.random;

/**
 * Hash DRBG (NIST SP 800-90A) with SHA224.
 */
public class HASHDRBGSHA224 extends HashDRBG {

    public HASHDRBGSHA224() {
        // Digest name handed to HashDRBG.
        super("SHA224");
    }
}
