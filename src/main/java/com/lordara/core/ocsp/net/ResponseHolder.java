package com.lordara.core.ocsp.net;

/**
 * The last response an OCSPHTTPURLConnection received; HttpOCSPRequest hands it out.
 */
public class ResponseHolder
{
	/**
	 * Static and shared: every OCSPHTTPURLConnection sets it to null first and then overwrites it.
	 */
	public static Object response;
}
