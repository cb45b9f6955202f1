package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * RSAES-OAEP parameters: the digest algorithm and a seed (null: a random seed is used).
 */
public class RSAOAEPParameterSpec implements AlgorithmParameterSpec {

    private String algorithm;
    private byte[] seed;

    public RSAOAEPParameterSpec(String algorithm, byte[] seed) {
        this.algorithm = algorithm;
        // The seed array is kept by reference, not cloned. A null seed means a random one is used.
        this.seed = seed;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public byte[] getSeed() {
        return seed;
    }
}
