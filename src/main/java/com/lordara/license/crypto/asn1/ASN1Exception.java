package com.lordara.license.crypto.asn1;

/**
 * Thrown when a value of the licence ASN.1 coder is malformed or of the wrong type.
 */
public class ASN1Exception extends Exception {

	/**
	 * Only a message is kept and no cause is attached.
	 */
	public ASN1Exception(String msg) {
		super(msg);
	}
}
