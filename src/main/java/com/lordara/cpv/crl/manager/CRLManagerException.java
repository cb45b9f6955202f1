/*
 * Wraps an Exception by passing only its message to super and keeping the original in the public
 * cause field.
 */
package com.lordara.cpv.crl.manager;

public class CRLManagerException extends Exception {

	public Exception cause;

	public CRLManagerException (Exception e) {
		super(e.getMessage());
		
		this.cause = e;
	}
	
	public Exception getCauseException(){
		return cause;
	}
	public  CRLManagerException(){
		
	}
	
	public CRLManagerException(String s){
		super(s);
	}
}
