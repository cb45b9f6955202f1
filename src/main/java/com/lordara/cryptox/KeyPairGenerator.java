package com.lordara.cryptox;

/**
 * Base of the toolkit's key pair generators.
 */
public abstract class KeyPairGenerator extends java.security.KeyPairGenerator {

    protected KeyPairGenerator(String algorithm) {
        super(algorithm);
    }
}
