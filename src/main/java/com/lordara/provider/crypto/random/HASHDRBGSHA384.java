package com.lordara.provider.crypto.random;

/**
 * Hash DRBG (NIST SP 800-90A) with SHA384.
 */
public class HASHDRBGSHA384 extends HashDRBG {

    public HASHDRBGSHA384() {
        // Digest name handed to HashDRBG.
        super("SHA384");
    }
}
