package com.lordara.provider.crypto.spec;

import java.security.spec.AlgorithmParameterSpec;

/**
 * RSASSA-PSS parameters: a fixed salt, or only the salt length (the salt is then random).
 */
public class RSAPSSParameterSpec implements AlgorithmParameterSpec {

    private byte[] salt;
    private int size;

    public RSAPSSParameterSpec(byte[] salt) {
        this.salt = salt;
        // The size follows the fixed salt's length. A null salt throws NullPointerException here.
        this.size = salt.length;
    }

    public RSAPSSParameterSpec(int size) {
        // With only a size given, getSalt returns null.
        this.size = size;
    }

    public byte[] getSalt() {
        return salt;
    }

    public int getSize() {
        return size;
    }
}
