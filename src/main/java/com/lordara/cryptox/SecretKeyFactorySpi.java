package com.lordara.cryptox;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

/**
 * javax.crypto.SecretKeyFactorySpi with the forms that SecretKeyFactory calls, which give the
 * toolkit's SecretKey.
 */
public abstract class SecretKeyFactorySpi extends javax.crypto.SecretKeyFactorySpi {

    @Override
    protected abstract KeySpec engineGetKeySpec(javax.crypto.SecretKey key, Class keySpec)
            throws InvalidKeySpecException;

    protected abstract SecretKey engineGenerateSecretX(KeySpec keySpec) throws InvalidKeySpecException;

    protected abstract SecretKey engineTranslateKeyX(SecretKey key) throws InvalidKeyException;
}
