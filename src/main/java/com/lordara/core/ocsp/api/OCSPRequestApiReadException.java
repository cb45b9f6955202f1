package com.lordara.core.ocsp.api;

public class OCSPRequestApiReadException extends Exception
{
	/**
	 * Can be built without a message, in which case getMessage() returns null.
	 */
	public OCSPRequestApiReadException()
	{
	}

	public OCSPRequestApiReadException(String msg)
	{
		super(msg);
	}
}
