package com.lordara.pkcs.pkcs7;

/**
 * Thrown when a PKCS #7 structure cannot be built, opened, signed or verified.
 */
public class PKCS7Exception extends Exception {

	public PKCS7Exception() {
		super();
	}

	public PKCS7Exception(String msg) {
		super(msg);
	}
}
