/*
 * PathValidateException subtype for an issuer that does not match; the parent copies a wrapped
 * cause's message and stores it.
 */
package com.lordara.cpv.exception;

/** IssuerNotMatched Exception class.
 */

public class IssuerNotMatchedException extends PathValidateException{

	public IssuerNotMatchedException(){
		super();
	}
	public IssuerNotMatchedException(String message){
		super(message);
	}

	public IssuerNotMatchedException(Exception ce){
		super(ce);
	}
}
