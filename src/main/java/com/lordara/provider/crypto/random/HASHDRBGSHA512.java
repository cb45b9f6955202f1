package com.lordara.provider.crypto.random;

/**
 * Hash DRBG (NIST SP 800-90A) with SHA512.
 */
public class HASHDRBGSHA512 extends HashDRBG {

    public HASHDRBGSHA512() {
        // Digest name handed to HashDRBG.
        super("SHA512");
    }
}
