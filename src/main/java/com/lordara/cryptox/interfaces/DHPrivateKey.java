package com.lordara.cryptox.interfaces;

import java.math.BigInteger;
import java.security.PrivateKey;

/**
 * This key type satisfies both this package's DHKey and the javax.crypto DH interfaces, so it
 * works with either API.
 */
public interface DHPrivateKey extends DHKey, PrivateKey, javax.crypto.interfaces.DHKey, javax.crypto.interfaces.DHPrivateKey {
	/**
	 * Returns the key value
	 * @return the key value.
	 */
	public BigInteger getX();
}
