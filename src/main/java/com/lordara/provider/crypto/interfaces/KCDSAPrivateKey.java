package com.lordara.provider.crypto.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

/**
 * KCDSA private key x, with its public value y.
 */
public interface KCDSAPrivateKey extends KCDSAKey, PrivateKey {

    /**
     * The secret value; getY returns the matching public value.
     */
    BigInteger getX();

    BigInteger getY();
}
