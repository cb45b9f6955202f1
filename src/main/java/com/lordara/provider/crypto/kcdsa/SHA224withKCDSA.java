package com.lordara.provider.crypto.kcdsa;

import java.security.NoSuchAlgorithmException;

/**
 * KCDSA signature with SHA224.
 */
public class SHA224withKCDSA extends KCDSA {

    public SHA224withKCDSA() throws NoSuchAlgorithmException {
        // Digest name handed to the KCDSA base.
        super("SHA224");
    }
}
