package com.lordara.cryptox;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Each javax.crypto.KeyGeneratorSpi engine method forwards to an _engine method that the
 * engines implement.
 */
public abstract class KeyGeneratorSpi extends javax.crypto.KeyGeneratorSpi {

    @Override
    protected void engineInit(SecureRandom random) {
        _engineInit(random);
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        _engineInit(params, random);
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        _engineInit(keysize, random);
    }

    @Override
    protected javax.crypto.SecretKey engineGenerateKey() {
        return _engineGenerateKey();
    }

    protected abstract void _engineInit(SecureRandom random);

    protected abstract void _engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException;

    protected abstract void _engineInit(int keysize, SecureRandom random);

    protected abstract javax.crypto.SecretKey _engineGenerateKey();
}
