package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * Key size in bytes of a cipher's parameters.
 */
public class KeySizeSpec implements AlgorithmParameterSpec {

    /**
     * Stored as given, in bytes, with no range check.
     */
    private int keySize;

    public KeySizeSpec(int keySize) {
        this.keySize = keySize;
    }

    public int getKeySize() {
        return keySize;
    }
}
