package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Length in bytes of the MAC to output.
 */
public class MacParameterSpec implements AlgorithmParameterSpec {

    private int macLength;

    public MacParameterSpec(int macLength) {
        // Kept as given. A zero or negative length is not rejected here.
        this.macLength = macLength;
    }

    public int getMacLength() {
        return macLength;
    }
}
