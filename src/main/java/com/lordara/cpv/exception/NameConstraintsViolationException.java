/*
 * PathValidateException subtype for name-constraint violations; the wrapping constructor passes
 * the cause to the parent, which keeps it for getCauseException.
 */
package com.lordara.cpv.exception;

/** NameConstraintsViolation Exception class.
 */

public class NameConstraintsViolationException extends PathValidateException{

	public NameConstraintsViolationException(){
		super();
	}
	public NameConstraintsViolationException(String message){
		super(message);
	}

	public NameConstraintsViolationException(Exception ce){
		super(ce);
	}
}
