package com.lordara.core.ocsp.api;

/**
 * A checked exception, so callers must declare or catch it; it carries only a message.
 */
public class OCSPRequestApiConnectException extends Exception
{
	public OCSPRequestApiConnectException(String msg)
	{
		super(msg);
	}
}
