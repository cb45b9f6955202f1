package com.lordara.cpv.crl.fetcher;

import java.security.cert.X509CRL;

/**
 * Fetches the CRL of one distribution point (file, ftp, http).
 */
public interface CRLDataTransporter {

	public X509CRL getCRL() throws TransportException;

	public boolean isForDeltaCrl();

	public void setForDeltaCrl(boolean forDeltaCrl);
}
