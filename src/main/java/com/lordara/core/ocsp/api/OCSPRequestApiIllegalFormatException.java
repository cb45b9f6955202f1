package com.lordara.core.ocsp.api;

/**
 * A checked exception, so callers must declare or catch it; it carries only a message.
 */
public class OCSPRequestApiIllegalFormatException extends Exception
{
	public OCSPRequestApiIllegalFormatException(String msg)
	{
		super(msg);
	}
}
