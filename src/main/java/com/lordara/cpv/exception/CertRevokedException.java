/*
 * PathValidateException subtype for revoked certificates; the wrapping constructor lets the parent
 * record message and cause.
 */
package com.lordara.cpv.exception;

/** CertRevoked Exception class.
 */

public class CertRevokedException extends PathValidateException{

	public CertRevokedException(){
		super();
	}
	public CertRevokedException(String message){
		super(message);
	}

	public CertRevokedException(Exception ce){
		super(ce);
	}
}
