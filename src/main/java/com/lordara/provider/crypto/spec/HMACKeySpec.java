package com.lordara.provider.crypto.spec;

import java.security.spec.KeySpec;

/**
 * Raw HMAC key material.
 */
public class HMACKeySpec implements KeySpec {

    private byte[] key;

    public HMACKeySpec(byte[] key) {
        this.key = (byte[]) key.clone();
    }

    public byte[] getKey() {
        return (byte[]) key.clone();
    }
}
