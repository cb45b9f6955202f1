package com.lordara.core.ocsp.net;

import com.lordara.core.ocsp.OCSPRequest;
import com.lordara.core.ocsp.OCSPResponse;
import com.lordara.core.ocsp.ProtocolRequestFactory;

import java.io.IOException;
import java.net.URL;

/**
 * Implementation of OCSP Request with HTTP protocol.
 *
 */
public class HttpOCSPRequest extends ProtocolRequestFactory 
{
	
	public URL url;
	public String urlString = null;
	public int responseCode;
	public String timeoutText = null;
	
	private static final String pkgListOld = "com.lordara.net";
	static {
		// Puts this package first in the JDK content handler search path once per JVM. An existing
		// entry is detected by substring and left alone.
		String oldPkgList = System.getProperty("java.content.handler.pkgs");
		
		// avoid duplicate entries.
		String newPkgList = null;
		if (oldPkgList == null || oldPkgList.length() == 0) {
			newPkgList = pkgListOld;
		} else if (oldPkgList.indexOf(pkgListOld) < 0) {
			newPkgList = pkgListOld+"|"+oldPkgList;
		}

		if (newPkgList != null) {
			System.setProperty("java.content.handler.pkgs", newPkgList);
		}
	}

	public HttpOCSPRequest( String urlString ) {
		this.urlString = urlString;
	}
	
	public HttpOCSPRequest( String urlString, String timeoutText ) {
		this.urlString = urlString;
		this.timeoutText = timeoutText;	
	}
	
	public HttpOCSPRequest( URL url ) {
		this.url = url;
	}
	
	/**
	 * Returns the stored OCSP response.
	 */
	@Override
	public OCSPResponse getOCSPResponse() {
		try {
			// The response comes from ResponseHolder, not from this instance. A value of another
			// type gives null.
			return (OCSPResponse)ResponseHolder.response;
			
		} catch( Exception e ) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Raw OCSP response is not available; always returns null.
	 */
	@Override
	public Object getResponse() {
		return null;
	}
	
	/**
	 * Response message is not available; always returns null.
	 */
	@Override
	public String getResponseMessage() {
		return null;
	}
	
	@Override
	public int request(OCSPRequest request) throws IOException {
		
		if( request == null )
			throw new IOException("OCSPRequest is null");
			
		// timeoutText must be a decimal integer. Only the two-string constructor sets it;
		// without it the timeout is 0, meaning none. The URL constructor sets url instead of urlString.
		int timeout = timeoutText == null ? 0 : Integer.parseInt( timeoutText ) ;	
		OCSPHTTPURLConnection ocspConn = 
		  new OCSPHTTPURLConnection( request, url != null ? url.toString() : urlString, timeout ) ;	
		
		responseCode = ocspConn.getResponseCode();
		return responseCode;
	}
	
     /**
     * Returns the string representation of this <code>HttpOCSPRequest</code>
     * object.
     * 
     * @return	A <code>String</code> representation of this 
     *			<code>HttpOCSPRequest</code> object.
     */
	@Override
	public String toString()
	{
		// url is set only by the URL constructor. Instances built from strings have it null here.
		return url.toString();
	}
}
