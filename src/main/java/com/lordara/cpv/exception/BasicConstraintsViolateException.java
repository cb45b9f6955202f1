package com.lordara.cpv.exception;

/**
 * A certificate of the path breaks the basic constraints (not a CA, or the path is too long).
 */
public class BasicConstraintsViolateException extends PathValidateException{

	public BasicConstraintsViolateException(String message){
		super(message);
	}
}
