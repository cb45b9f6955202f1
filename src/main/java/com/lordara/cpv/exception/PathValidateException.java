/*
 * Base of the path-validation exceptions; wrapping passes only the cause's message upward and
 * keeps the cause in a public field that getCauseException returns.
 */
package com.lordara.cpv.exception;

import com.lordara.core.exception.INICoreException;

/** PathValidate Exception parents class.
 */

public class PathValidateException extends INICoreException{
	
	public PathValidateException(){
		super();
	}
	public PathValidateException(String message){
		super(message);
	}

	/**
	 * A null argument fails here with NullPointerException.
	 */
	public PathValidateException(Exception ce) {
		super(ce.getMessage());
		this.causeException = ce;
	}
	
	public Exception getCauseException(){
		return causeException;
	}
	
	public Exception causeException;
}
