/*
 * Reads a CRL from a local file path held in cdpUrl and parses it with an X.509
 * CertificateFactory. Each caught failure is logged through Debug and rethrown as
 * TransportException, and the stream is closed in finally whatever the outcome.
 */
package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.util.Debug;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URL;
import java.security.NoSuchProviderException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509CRL;

public class FileTransporter extends AbstractCRLDataTransporter {

	public FileTransporter(String cdpFile) {
		super(cdpFile);
	}
	
	/**
	 * This constructor always throws UnsupportedOperationException, so callers must pass a path
	 * string.
	 */
	public FileTransporter(URL cdpUrl) {
		throw new UnsupportedOperationException("Not supported");
	}

	/* (non-Javadoc)
	 * @see com.lordara.cpv.crl.fetcher.CRLDataTransporter#getCRL()
	 */
	public X509CRL getCRL() throws TransportException {
		X509CRL crl = null;
		
		FileInputStream fis = null;
		
		try {
			// cdpUrl is used as a filesystem path, not a URL string, and a missing file ends as
			// TransportException through the FileNotFoundException branch.
			fis = new FileInputStream(cdpUrl);
			// Parsing needs the "Lordara" provider to be registered; if it is missing,
			// NoSuchProviderException is wrapped as TransportException.
			CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
			crl = (X509CRL)cf.generateCRL(fis);
		}
		catch (FileNotFoundException fne) {
			Debug.handleException(fne);
			throw new TransportException(fne);
		} catch (CertificateException e) {
			Debug.handleException(e);
			throw new TransportException(e);
		} catch (NoSuchProviderException e) {
			Debug.handleException(e);
			throw new TransportException(e);
		} catch (CRLException e) {
			Debug.handleException(e);
			throw new TransportException(e);
		} 
		finally{
			if (fis != null) {
				// Close errors are swallowed so they cannot replace the parsed CRL or the
				// exception already being thrown.
				try{ fis.close();} catch (Exception e) { }
			}
		}

		return crl;		
	}
	
}
