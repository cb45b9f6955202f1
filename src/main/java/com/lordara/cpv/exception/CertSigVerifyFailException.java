/*
 * PathValidateException subtype for failed certificate signature checks; wrapping hands the cause
 * to the parent, which keeps its message.
 */
package com.lordara.cpv.exception;

/** CertSigVerifyFail Exception class.
 */

public class CertSigVerifyFailException extends PathValidateException{

	public CertSigVerifyFailException(){
		super();
	}
	public CertSigVerifyFailException(String message){
		super(message);
	}

	public CertSigVerifyFailException(Exception ce){
		super(ce);
	}
}
