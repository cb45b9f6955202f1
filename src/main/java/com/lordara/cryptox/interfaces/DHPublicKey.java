package com.lordara.cryptox.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

/**
 * This public key type also extends PrivateKey, so it is accepted wherever a PrivateKey is
 * expected.
 */
public interface DHPublicKey extends DHKey, PrivateKey, javax.crypto.interfaces.DHKey, javax.crypto.interfaces.DHPublicKey {
	/**
	 * Returns the key value
	 * @return the key value.
	 */
	public BigInteger getY();
}
