package com.lordara.core.ocsp.api;

/**
 * A checked exception, so callers must declare or catch it; it carries only a message.
 */
public class OCSPRequestApiSystemException extends Exception
{
	public OCSPRequestApiSystemException(String msg)
	{
		super(msg);
	}
}
