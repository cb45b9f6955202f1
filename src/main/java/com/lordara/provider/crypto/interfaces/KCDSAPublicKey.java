package com.lordara.provider.crypto.interfaces;

import java.math.BigInteger;
import java.security.PublicKey;

/**
 * KCDSA public key: y = g^(x^-1) mod p.
 */
public interface KCDSAPublicKey extends KCDSAKey, PublicKey {

    /**
     * The public value, an element modulo p.
     */
    BigInteger getY();
}
