/*
 * PathValidateException subtype for invalid policy mappings; the wrapping constructor passes the
 * cause to the parent, which copies its message.
 */
package com.lordara.cpv.exception;

/** InvalidPolicyMapping Exception class.
 */

public class InvalidPolicyMappingException extends PathValidateException{

	public InvalidPolicyMappingException(){
		super();
	}
	public InvalidPolicyMappingException(String message){
		super(message);
	}

	public InvalidPolicyMappingException(Exception ce){
		super(ce);
	}
}
