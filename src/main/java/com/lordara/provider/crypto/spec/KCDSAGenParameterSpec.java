package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Sizes in bits of the primes p and q for KCDSA parameter generation.
 */
public class KCDSAGenParameterSpec implements AlgorithmParameterSpec {

    private int pSize;
    private int qSize;

    public KCDSAGenParameterSpec(int pSize, int qSize) {
        // Sizes are stored with no range or consistency check.
        this.pSize = pSize;
        this.qSize = qSize;
    }

    public int getPsize() {
        return pSize;
    }

    public int getQsize() {
        return qSize;
    }

    /**
     * @return null: the generator keeps its default digest
     */
    public String getHashAlg() {
        return null;
    }
}
