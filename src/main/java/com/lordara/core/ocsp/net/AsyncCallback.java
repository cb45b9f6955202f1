package com.lordara.core.ocsp.net;

import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;

import java.net.URL;

/**
 * The <code>AsyncCallback</code> is an interface to give the asynchronous
 * notifications to the user.
 */
public interface AsyncCallback
{
	/**
	 * This notifies <code>OCSPResponse</code> to the user.
	 * It is called after the requested work succeeded, and
	 * the response is successfully received from server.
	 *
	 * @param result <code>OCSPResponse</code> object
	 *               returned by OCSP server.
	 * @param URL  <code>URL</code> where the request was sent to.
	 * @param request <code>OCSPRequest</code> object requested
	 *                by the user.
	 */
	public void handleResult(OCSPResponse result, URL URL,
				OCSPRequest request);

	/**
	 * This notifies the user about <code>Exception</code> occured
	 * during the processing of the request.
	 * It is called only when there is an error occured during
	 * the processing of the request.
	 *
	 * @param error what causes the error.
	 * @param URL  <code>URL</code> where the request was sent to.
	 * @param request <code>OCSPRequest</code> object requested
	 *                by the user.
	 */
	public void handleError(Exception error, URL URL,
				OCSPRequest request);
}
