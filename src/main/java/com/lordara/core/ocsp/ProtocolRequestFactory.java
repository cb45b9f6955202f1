package com.lordara.core.ocsp;

import java.io.IOException;

/**
 * Sends an OCSPRequest over a transport protocol and keeps what came back.
 */
public abstract class ProtocolRequestFactory
{
	/**
	 * Sends the request.
	 *
	 * @return the transport's status code
	 */
	public abstract int request(OCSPRequest request) throws IOException;

	public abstract OCSPResponse getOCSPResponse();

	/**
	 * Returns Object, so callers cast to whatever type the implementation stores.
	 */
	public abstract Object getResponse();

	public abstract String getResponseMessage();
}
