package com.lordara.cryptox;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * javax.crypto.SecretKeyFactorySpi with the forms that SecretKeyFactory calls, which take and
 * give the toolkit's SecretKey. An engine implements either form of getKeySpec and of
 * translateKey; the other form hands on to it.
 */
public abstract class SecretKeyFactorySpi extends javax.crypto.SecretKeyFactorySpi {

    /**
     * Gives the toolkit's SecretKey rather than the JCE's.
     */
    protected abstract SecretKey engineGenerateSecretX(KeySpec keySpec) throws InvalidKeySpecException;

    protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec) throws InvalidKeySpecException {
        // The JCE form calls back here for toolkit keys, so an engine must override one of the
        // two.
        return engineGetKeySpec((javax.crypto.SecretKey) key, keySpec);
    }

    @Override
    protected KeySpec engineGetKeySpec(javax.crypto.SecretKey key, Class keySpec)
            throws InvalidKeySpecException {
        // Only toolkit keys pass; any other key gets InvalidKeySpecException.
        if (key instanceof SecretKey) {
            return engineGetKeySpec((SecretKey) key, keySpec);
        }
        throw new InvalidKeySpecException("Unsupported key : " + key);
    }

    protected SecretKey engineTranslateKeyX(SecretKey key) throws InvalidKeyException {
        // The translated key must itself be a toolkit key, else InvalidKeyException.
        javax.crypto.SecretKey translated = engineTranslateKey((javax.crypto.SecretKey) key);
        if (translated instanceof SecretKey) {
            return (SecretKey) translated;
        }
        throw new InvalidKeyException("Unsupported key : " + key);
    }

    @Override
    protected javax.crypto.SecretKey engineTranslateKey(javax.crypto.SecretKey key) throws InvalidKeyException {
        // A plain JCE key is refused before any translation is tried.
        if (key instanceof SecretKey) {
            return engineTranslateKeyX((SecretKey) key);
        }
        throw new InvalidKeyException("Unsupported key : " + key);
    }
}
