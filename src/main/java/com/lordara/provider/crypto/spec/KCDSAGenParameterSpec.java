package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Sizes in bits of the primes p and q for KCDSA parameter generation, and the digest to use
 * (null: the generator's default).
 */
public class KCDSAGenParameterSpec implements AlgorithmParameterSpec {

    private int pSize;
    private int qSize;
    private String hashAlg;

    public KCDSAGenParameterSpec(int pSize, int qSize) {
        this.pSize = pSize;
        this.qSize = qSize;
    }

    public int getPsize() {
        return pSize;
    }

    public int getQsize() {
        return qSize;
    }

    public String getHashAlg() {
        return hashAlg;
    }
}
