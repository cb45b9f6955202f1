package com.lordara.provider.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * Raw LEA key material of 16, 24 or 32 bytes.
 */
public class LeaKeySpec implements KeySpec {

    private byte[] key;

    public LeaKeySpec(byte[] key) throws InvalidKeyException {
        if (key.length != 16 && key.length != 24 && key.length != 32)
            throw new InvalidKeyException("Invalid key size.(LEA takes a 128, 192 or 256 bit key)");
        this.key = key.clone();
    }

    public byte[] getKey() {
        return key.clone();
    }
}
