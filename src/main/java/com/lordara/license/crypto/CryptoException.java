package com.lordara.license.crypto;

/**
 * Thrown by the licence crypto (keys, RSA, signatures) on bad input or a failed operation.
 */
public class CryptoException extends Exception {

	/**
	 * Only a message is kept and no cause is attached.
	 */
	public CryptoException(String msg) {
		super(msg);
	}
}
