package com.lordara.pki.pkcs12;

/**
 * Thrown when a PKCS #12 structure cannot be read, built or checked.
 */
public class PKCS12Exception extends Exception {

	public PKCS12Exception(String msg) {
		super(msg);
	}
}
