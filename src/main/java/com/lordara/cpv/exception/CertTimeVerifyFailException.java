/*
 * PathValidateException subtype for failed certificate validity-time checks; a wrapped exception
 * goes to the parent, which keeps its message.
 */
package com.lordara.cpv.exception;

/** CertTimeVerifyFail Exception class.
 */

public class CertTimeVerifyFailException extends PathValidateException{

	public CertTimeVerifyFailException(){
		super();
	}
	public CertTimeVerifyFailException(String message){
		super(message);
	}

	public CertTimeVerifyFailException(Exception ce){
		super(ce);
	}
}
