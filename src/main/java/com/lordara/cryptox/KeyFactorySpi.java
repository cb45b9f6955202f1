package com.lordara.cryptox;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * Each java.security.KeyFactorySpi engine method forwards to an _engine method that the key
 * factories implement.
 */
public abstract class KeyFactorySpi extends java.security.KeyFactorySpi {

    @Override
    protected PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
        return _engineGeneratePublic(keySpec);
    }

    @Override
    protected PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        return _engineGeneratePrivate(keySpec);
    }

    @Override
    protected KeySpec engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        return _engineGetKeySpec(key, keySpec);
    }

    @Override
    protected Key engineTranslateKey(Key key) throws InvalidKeyException {
        return _engineTranslateKey(key);
    }

    protected abstract PublicKey _engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException;

    protected abstract PrivateKey _engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException;

    protected abstract KeySpec _engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException;

    protected abstract Key _engineTranslateKey(Key key) throws InvalidKeyException;
}
