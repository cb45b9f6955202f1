package com.lordara.pkcs.pkcs7;

/**
 * Makes the signature value of a signer outside this package (a token, a keypad, a server).
 */
public interface PKCS7SignAdapter {

	/**
	 * @param data the octets to sign (the DER of the authenticated attributes, or the content)
	 * @return the signature value
	 */
	public byte[] getSignature(byte[] data) throws Exception;

	/**
	 * @return the signer's private key random (R), sent encrypted beside the signature for the identity check
	 */
	public byte[] getCertificateR();
}
