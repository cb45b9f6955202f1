package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Parameters of the Ephemeral-Static Diffie-Hellman key agreement (RFC 2631): the algorithm of
 * the key to derive, its length and the optional user keying material.
 */
public class ESDHParameter implements AlgorithmParameterSpec {

    private String algorithm;
    private int keyLength;
    private byte[] ukm;

    /**
     * ukm is kept as given, not copied, and may be null; getUKM returns that same array.
     */
    public ESDHParameter(String algorithm, int keyLength, byte[] ukm) {
        this.algorithm = algorithm;
        this.keyLength = keyLength;
        this.ukm = ukm;
    }

    public String getAlgorithm() {
        return algorithm;
    }

    public int getKeyLength() {
        return keyLength;
    }

    public byte[] getUKM() {
        return ukm;
    }
}
