/*
 * PathValidateException subtype for an unmet explicit-policy requirement; a wrapped exception goes
 * to the parent, which stores message and cause.
 */
package com.lordara.cpv.exception;

/** ExplicitPolicyRequired Exception class.
 */

public class ExplicitPolicyRequiredException extends PathValidateException{

	public ExplicitPolicyRequiredException(){
		super();
	}
	public ExplicitPolicyRequiredException(String message){
		super(message);
	}

	public ExplicitPolicyRequiredException(Exception ce){
		super(ce);
	}
}
