/*
 * Exception raised by CRL verification; wrapping another exception copies its message and keeps it
 * for getCauseException.
 */
package com.lordara.cpv.crl;

/**
 * {@link CRLVerifier} exception
 */
public class CRLVerifyException extends Exception {

	public Exception cause = null;

	public CRLVerifyException() {
		super();
	}

	public CRLVerifyException(Exception e) {
		super(e.getMessage());
		this.cause = e;
	}

	public CRLVerifyException(String msg) {
		super(msg);
	}

	public Exception getCauseException() {
		return cause;
	}
}
