/*
 * Downloads a CRL over plain HTTP with URLConnection and parses it with an X.509
 * CertificateFactory. getCRL() builds a URL from cdpUrl and delegates to getCRL(URL), and a
 * non-null crlformat goes out as the Content-type request property. Connection, read and parse
 * failures are logged through Debug and wrapped in TransportException, while https and other
 * schemes throw UnsupportedOperationException, which getCRL() does not catch.
 */
package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

public class HttpTransporter extends AbstractCRLDataTransporter {

	public HttpTransporter(String cdpUrl) {
		super(cdpUrl);
	}
	
	public HttpTransporter(String cdpUrl, String crlFormat) {
		super(cdpUrl, crlFormat);
	}
	
	public HttpTransporter(URL cdpUrl) {
		super(cdpUrl);
	}
	
	public HttpTransporter(URL cdpUrl, String crlformat){
		super(cdpUrl, crlformat);
	}

	/* (non-Javadoc)
	 * @see com.lordara.cpv.crl.fetcher.CRLDataTransporter#getCRL()
	 */
	public X509CRL getCRL() throws TransportException {
		
		try {
		    // A string without a known scheme fails here with MalformedURLException and becomes
		    // TransportException before any scheme check.
		    URL cdpUrl = new URL(this.cdpUrl);
		    
		    return getCRL(cdpUrl);
		} catch (MalformedURLException e) {
			Debug.handleException(e);
			throw new TransportException(e);
		} catch(TransportException e) {
			Debug.handleException(e);
			throw e;
		}
	}
	
	public X509CRL getCRL(URL httpUrl) throws TransportException {
		
		String protocol = httpUrl.getProtocol();
		
		if (protocol.toLowerCase().equals("http")) {
			X509CRL crl = null;
	
			
			InputStream is = null;
			try {
				URLConnection httpConn = httpUrl.openConnection();
				// The property must be set before getInputStream connects, because URLConnection
				// rejects request properties once connected.
				if(this.crlformat!=null)
					httpConn.setRequestProperty("Content-type", this.crlformat);
				
				is = httpConn.getInputStream();
				// Needs the "Lordara" provider; a missing provider becomes TransportException.
				CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
				crl = (X509CRL)cf.generateCRL(is);
			} catch (CertificateException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} catch (CRLException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} catch (NoSuchProviderException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} catch (IOException e) {
				Debug.handleException(e);
				throw new TransportException(e);
			} finally {
				if(is!=null){
					try{
						// Close failures are ignored so they do not replace the result or the
						// exception already in flight.
						is.close();
					}catch(Exception ignore){}
				}
			}
	
			return crl;
		}else if(httpUrl.getProtocol().toLowerCase().equals("https")){
			throw new UnsupportedOperationException("Protocol " + protocol + " is not supported yet.");
		}else{
			throw new UnsupportedOperationException("Protocol " + protocol + " is not supported.");
		}
	}
}
