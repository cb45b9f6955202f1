/*
 * PathValidateException subtype for key-usage violations; the wrapping constructor lets the parent
 * copy the cause's message and keep it.
 */
package com.lordara.cpv.exception;

/** KeyUsageViolate Exception class.
 */

public class KeyUsageViolateException extends PathValidateException{

	public KeyUsageViolateException(){
		super();
	}
	public KeyUsageViolateException(String message){
		super(message);
	}

	public KeyUsageViolateException(Exception ce){
		super(ce);
	}
}
