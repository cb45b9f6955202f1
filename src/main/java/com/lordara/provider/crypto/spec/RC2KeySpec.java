package com.lordara.provider.crypto.spec;

import java.security.spec.KeySpec;

/**
 * Raw RC2 key material.
 */
public class RC2KeySpec implements KeySpec {

    private byte[] key;

    public RC2KeySpec(byte[] key) {
        this.key = (byte[]) key.clone();
    }

    public byte[] getKey() {
        return (byte[]) key.clone();
    }
}
