/*
 * Defines a checked exception that carries a message, or another exception's text, plus an
 * optional error code that only the two-argument constructor sets.
 */
package com.lordara.core.ocsp;

public class OCSPException extends Exception
{
	public String errorCode;
	
	public OCSPException(Exception e)
	{
		// Only the wrapped exception's toString text becomes the message; the exception itself is
		// not attached as the cause.
		super(e.toString());
	}
	
	public OCSPException(String msg)
	{
		super(msg);
	}
	
	public OCSPException()
	{
	}
	
	public OCSPException(String code, String msg)
	{
		super(msg);
		this.errorCode = code;
	}
	
	public String getErrorCode()
	{
		return this.errorCode;
	}
}
