package com.lordara.xsafe.cert;

/**
 * Thrown when an exchange with the certificate server (server time, relayed certificates and
 * keys) fails; carries a numeric error code.
 */
public class INIXSAFEProtocolException extends Exception {

	/**
	 * Fixed at construction; toProtocolException fills it from an INIXSAFEException's numeric
	 * code.
	 */
	private final int errorCode;

	public INIXSAFEProtocolException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
