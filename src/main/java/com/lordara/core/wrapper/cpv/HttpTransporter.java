package com.lordara.core.wrapper.cpv;

import com.lordara.cpv.crl.fetcher.TransportException;
import com.lordara.cpv.crl.fetcher.impl.AbstractCRLDataTransporter;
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

	/**
	 * Construct of this class.
	 * @param cdpurl String
	 * @param protocol String
	 */
	public HttpTransporter(String cdpurl, String protocol) {
		super(cdpurl, protocol);
	}

	/**
	 * Construct of this class.
	 * @param cdpurl String
	 */
	public HttpTransporter(String cdpurl) {
		super(cdpurl);
	}

	/**
	 * Construct of this class.
	 * @param cdpurl URL
	 * @param protocol String
	 */
	public HttpTransporter(URL cdpurl, String protocol) {
		super(cdpurl, protocol);
	}

	/**
	 * Construct of this class.
	 * @param cdpurl URL
	 */
	public HttpTransporter(URL cdpurl) {
		super(cdpurl);
	}

	/**
	 * <pre>
	 * 설정된 CDP URL로부터 CRL을 받아온다. 
	 * </pre>
	 * @return X509CRL
	 * @throws TransportException
	 */
	@Override
	public X509CRL getCRL() throws TransportException {
		try {
			// cdpUrl has to parse as a URL; a parse failure is reported as a TransportException.
			return getCRL(new URL(this.cdpUrl));
		} catch (MalformedURLException e) {
			Debug.handleException(e);
			throw new TransportException(e);
		} catch (TransportException e) {
			Debug.handleException(e);
			throw e;
		}
	}

	/**
	 * <pre>
	 * HTTP를 통하여 CRL을 get 한다.
	 * </pre>
	 * @param cdpurl URL
	 * @return X509CRL
	 * @throws TransportException
	 */
	public X509CRL getCRL(URL cdpurl) throws TransportException {
		X509CRL x509crl = null;
		String protocol = cdpurl.getProtocol();
		// The protocol check ignores case, so "HTTP" is also accepted.
		if (protocol.toLowerCase().equals("http")) {
			InputStream in = null;
			try {
				URLConnection urlConnection = cdpurl.openConnection();
				if (this.crlformat != null) {
					// The header is sent only when crlformat is set; otherwise the connection's
					// defaults apply.
					urlConnection.setRequestProperty("Content-type", this.crlformat);
				}
				in = urlConnection.getInputStream();
				// Needs the "Lordara" provider to be registered; if it is not,
				// NoSuchProviderException is turned into TransportException.
				CertificateFactory cf = CertificateFactory.getInstance("X.509", "Lordara");
				x509crl = (X509CRL)cf.generateCRL(in);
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
				// The stream is closed on success and on failure, and any close error is ignored
				// so it cannot mask the earlier result.
				if (in != null) {
					try {
						in.close();
					} catch (Exception e) {}
				}
			}
		} else if (cdpurl.getProtocol().toLowerCase().equals("https")) {
			// For https and other schemes an unchecked exception is thrown, not
			// TransportException, so callers catching only TransportException won't catch it.
			throw new UnsupportedOperationException("Protocol " + protocol + " is not supported yet.");
		} else {
			throw new UnsupportedOperationException("Protocol " + protocol + " is not supported.");
		}
		return x509crl;
	}

}
