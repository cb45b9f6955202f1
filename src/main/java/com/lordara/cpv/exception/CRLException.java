/*
 * PathValidateException subtype for CRL errors; the wrapping constructor copies the cause's
 * message and stores the cause itself.
 */
package com.lordara.cpv.exception;

/** CRL Exception class.
 */

public class CRLException extends PathValidateException{

	public CRLException(){
		super();
	}
	public CRLException(String message){
		super(message);
	}

	public CRLException(Exception ce){
		super(ce.getMessage());
		this.causeException = ce;
	}
}
