/*
 * Exception for CRL transport failures; wrapping another exception copies its message and keeps it
 * for getCauseException.
 */
package com.lordara.cpv.crl.fetcher;

public class TransportException extends Exception {

	public Exception cause = null;

	public TransportException() {
		super();
	}
	
	public TransportException(Exception e) {
		super(e.getMessage());
		this.cause = e;
	}
	
	public TransportException(String msg) {
		super(msg);
	}
	
	public Exception getCauseException(){
		return cause;
	}
}
