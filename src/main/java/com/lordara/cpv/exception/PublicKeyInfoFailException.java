/*
 * PathValidateException subtype for public-key information failures; the wrapping constructor lets
 * the parent copy the cause's message and keep it.
 */
package com.lordara.cpv.exception;

/** PublicKeyInfoFail Exception class.
 */

public class PublicKeyInfoFailException extends PathValidateException{

	public PublicKeyInfoFailException(){
		super();
	}
	public PublicKeyInfoFailException(String message){
		super(message);
	}

	public PublicKeyInfoFailException(Exception ce){
		super(ce);
	}
}
