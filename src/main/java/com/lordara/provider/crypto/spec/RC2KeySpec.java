package com.lordara.provider.crypto.spec;

import java.security.InvalidKeyException;
import java.security.spec.KeySpec;

/**
 * Raw RC2 key material.
 */
public class RC2KeySpec implements KeySpec {

    private byte[] key;

    public RC2KeySpec(byte[] key) throws InvalidKeyException {
        if (key.length < 1 || key.length > 128)
            throw new InvalidKeyException("Invalid key size.(RC2 takes a 8 to 1024 bit key)");
        this.key = key.clone();
    }

    public byte[] getKey() {
        return key.clone();
    }
}
