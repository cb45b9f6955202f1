package com.lordara.provider.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * Raw HMAC key material.
 */
public class HMACKeySpec implements KeySpec {

    private byte[] key;

    public HMACKeySpec(byte[] key) throws InvalidKeyException {
        if (key.length == 0)
            throw new InvalidKeyException("Invalid key size.(HMAC key is empty)");
        this.key = key.clone();
    }

    public byte[] getKey() {
        return key.clone();
    }
}
