package com.lordara.license.crypto;

/**
 * A key of the licence crypto (RSAPublicKey or RSAPrivateKey).
 */
public interface Key {
}
