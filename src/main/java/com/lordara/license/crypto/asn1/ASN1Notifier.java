package com.lordara.license.crypto.asn1;

/**
 * Called on an ASN.1 node just before it is encoded, so that it can be brought up to date.
 */
public interface ASN1Notifier {

	/**
	 * Throwing here stops the node from being encoded.
	 */
	public void callNotified(ASN1 asn1, int arg) throws ASN1Exception;
}
