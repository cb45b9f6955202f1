package com.lordara.cryptox.interfaces;

import java.math.BigInteger;
import java.security.PublicKey;

/**
 * This public key type also extends PublicKey, so it is accepted wherever a PublicKey is
 * expected.
 */
public interface DHPublicKey extends DHKey, PublicKey, javax.crypto.interfaces.DHKey, javax.crypto.interfaces.DHPublicKey {
	/**
	 * Returns the key value
	 * @return the key value.
	 */
	public BigInteger getY();
}
