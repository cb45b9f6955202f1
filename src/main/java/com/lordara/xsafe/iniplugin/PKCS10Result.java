package com.lordara.xsafe.iniplugin;

/**
 * Outcome of makePKCS10RequestMessage: the Base64 PKCS#10 request, the encrypted private key and
 * the password it was encrypted with on success, the exception on failure.
 */
public class PKCS10Result {

	public String pkcs10;
	public byte[] encPrivateKey;
	/**
	 * A char[] can be zeroed once the password has been used, unlike a String.
	 */
	public char[] password;
	public Exception ex;

	public PKCS10Result(String pkcs10, byte[] encPrivateKey, char[] password) {
		this.pkcs10 = pkcs10;
		this.encPrivateKey = encPrivateKey;
		this.password = password;
	}

	/**
	 * On failure pkcs10, encPrivateKey and password stay null, so ex is the field to test first.
	 */
	public PKCS10Result(Exception ex) {
		this.ex = ex;
	}
}
