/*
 * Fetches a CRL through URLConnection for ftp or file URLs and parses it with an X.509
 * CertificateFactory. getCRL() turns the stored string into a URL and delegates to getCRL(URL),
 * logging and rethrowing what fails. Checked failures from connecting, reading or parsing become
 * TransportException, while an unsupported scheme throws UnsupportedOperationException, which
 * passes through getCRL() unlogged.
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

public class FtpTransporter extends AbstractCRLDataTransporter {
	
	
	public FtpTransporter(String cdpUrl) {
		super(cdpUrl);
	}
	
	public FtpTransporter(URL cdpUrl) {
		super(cdpUrl);
	}


	/* (non-Javadoc)
	 * @see com.lordara.cpv.crl.fetcher.CRLDataTransporter#getCRL()
	 */
	public X509CRL getCRL() throws TransportException {
		    
		try {
		    URL cdpUrl = new URL(this.cdpUrl);
		    
		    // A TransportException from the overload is caught below only to be logged again and
		    // rethrown unchanged.
		    return getCRL(cdpUrl);
		} catch (MalformedURLException e) {
			Debug.handleException( e);
			throw new TransportException(e);
		} catch(TransportException e) {
			Debug.handleException( e);
			throw e;
		}		
	}
	
	public X509CRL getCRL(URL ftpUrl) throws TransportException {
		X509CRL crl = null;

		String protocol = ftpUrl.getProtocol();
		// The scheme check ignores case, so "FTP" or "File" pass, and "http" throws before any
		// connection is opened.
		if (!(protocol.toLowerCase().equals("ftp") || protocol.toLowerCase().equals("file"))) {
			throw new UnsupportedOperationException("Protocol " + protocol + " is not supported.");
		}

		InputStream is = null;
		try {
			URLConnection ftpConn = ftpUrl.openConnection();
			is = ftpConn.getInputStream();
			CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
			// Parsing reads straight from the connection's stream, and a malformed CRL raises
			// CRLException, which is wrapped like the other failures.
			crl = (X509CRL)cf.generateCRL(is);
		} catch (CertificateException e) {
			Debug.handleException( e);
			throw new TransportException(e);
		} catch (CRLException e) {
			Debug.handleException( e);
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
					is.close();
				}catch(Exception ignore){}
			}
		}

		return crl;

	}
}
