/*
 * PathValidateException subtype for an invalid trust anchor; a wrapped exception reaches the
 * parent, which copies its message and keeps it.
 */
package com.lordara.cpv.exception;

/** InvalidTrustAnchor Exception class.
 */

public class InvalidTrustAnchorException extends PathValidateException{

	public InvalidTrustAnchorException(){
		super();
	}
	public InvalidTrustAnchorException(String message){
		super(message);
	}

	public InvalidTrustAnchorException(Exception ce){
		super(ce);
	}
}
