/*
 * PathValidateException subtype for exceeding the maximum path length; a wrapped exception goes to
 * the parent, which copies its message.
 */
package com.lordara.cpv.exception;

/** MaxPathLengthLimit Exception class.
 */

public class MaxPathLengthLimitException extends PathValidateException{

	public MaxPathLengthLimitException(){
		super();
	}
	public MaxPathLengthLimitException(String message){
		super(message);
	}

	public MaxPathLengthLimitException(Exception ce){
		super(ce);
	}
}
