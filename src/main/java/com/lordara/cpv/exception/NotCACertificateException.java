/*
 * PathValidateException subtype for a certificate that is not a CA; the parent copies a wrapped
 * cause's message and stores it.
 */
package com.lordara.cpv.exception;

/** NotCACertificate Exception class.
 */

public class NotCACertificateException extends PathValidateException{

	public NotCACertificateException(){
		super();
	}
	public NotCACertificateException(String message){
		super(message);
	}

	public NotCACertificateException(Exception ce){
		super(ce);
	}
}
