package com.lordara.core.ocsp.net;

import com.lordara.asn1.ASN1Exception;
import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts an OCSP request to a responder over HTTP (RFC 6960, appendix A). A 200 answer is parsed
 * and left in ResponseHolder.
 */
public class OCSPHTTPURLConnection
{
	public int responseCode;

	/**
	 * @param timeout connect and read timeout in milliseconds
	 */
	public OCSPHTTPURLConnection(OCSPRequest request, String urlString, int timeout)
		throws IOException
	{
		// Cleared first so that a failed or non-200 call leaves null, not an earlier response.
		ResponseHolder.response = null;
		byte[] body;
		try {
			body = request.getEncoded();
		} catch (ASN1Exception e) {
			throw new IOException(e.getMessage());
		}

		HttpURLConnection conn = (HttpURLConnection) new URL(urlString).openConnection();
		try {
			conn.setConnectTimeout(timeout);
			conn.setReadTimeout(timeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/ocsp-request");
			conn.setRequestProperty("Accept", "application/ocsp-response");
			// A fixed length sends Content-Length and streams the body without buffering it.
			conn.setFixedLengthStreamingMode(body.length);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.flush();

			// Only a 200 answer has its body parsed; any other code leaves ResponseHolder.response
			// null.
			responseCode = conn.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream in = conn.getInputStream();
				try {
					ResponseHolder.response = new OCSPResponse(in);
				} catch (ASN1Exception e) {
					// A body that does not parse surfaces as an IOException carrying the ASN.1
					// message.
					throw new IOException(e.getMessage());
				} finally {
					in.close();
				}
			}
		} finally {
			conn.disconnect();
		}
	}

	public int getResponseCode()
	{
		return responseCode;
	}
}
