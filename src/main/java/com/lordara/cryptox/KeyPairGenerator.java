package com.lordara.cryptox;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

/**
 * Base of the toolkit's key pair generators: generateKeyPair and initialize forward to the
 * _generateKeyPair and _initialize methods that the generators implement.
 */
public abstract class KeyPairGenerator extends java.security.KeyPairGenerator {

    protected KeyPairGenerator(String algorithm) {
        super(algorithm);
    }

    @Override
    public KeyPair generateKeyPair() {
        return _generateKeyPair();
    }

    @Override
    public void initialize(int keysize, SecureRandom random) {
        _initialize(keysize, random);
    }

    @Override
    public void initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        _initialize(params, random);
    }

    protected abstract KeyPair _generateKeyPair();

    protected abstract void _initialize(int keysize, SecureRandom random);

    protected abstract void _initialize(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException;
}
