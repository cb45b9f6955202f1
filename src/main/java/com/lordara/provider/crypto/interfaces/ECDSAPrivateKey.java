package com.lordara.provider.crypto.interfaces;

import java.security.PrivateKey;

/**
 * ECDSA private key.
 */
public interface ECDSAPrivateKey extends PrivateKey {
}
