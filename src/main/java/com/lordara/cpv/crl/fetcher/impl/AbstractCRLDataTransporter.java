/*
 * Holds a CRL location, an optional format string and a delta-CRL flag as public fields that
 * concrete transporters read when their getCRL fetches and parses a CRL. The URL constructors
 * store the URL's string form, so subclasses rebuild a URL or open a file from cdpUrl.
 */
package com.lordara.cpv.crl.fetcher.impl;

import com.lordara.cpv.crl.fetcher.CRLDataTransporter;
import com.lordara.cpv.crl.fetcher.TransportException;

import java.net.URL;
import java.security.cert.X509CRL;

public abstract class AbstractCRLDataTransporter implements CRLDataTransporter{

	/**
	 * The no-argument constructor leaves this null, and the URL constructors fill it through
	 * toString.
	 */
	public String cdpUrl;
	/**
	 * The single-argument constructors leave this null, and HttpTransporter skips it when null.
	 */
	public String crlformat;
	public boolean forDeltaCrl;
	
	public AbstractCRLDataTransporter(){}
	
	public AbstractCRLDataTransporter(URL cdpUrl) {
		this.cdpUrl = cdpUrl.toString();
	}

	public AbstractCRLDataTransporter(URL cdpUrl, String crlformat){
		this.cdpUrl = cdpUrl.toString();
		this.crlformat = crlformat;
	}
		
	public AbstractCRLDataTransporter(String cdpUrl) {
		this.cdpUrl = cdpUrl;
	}	
	
	public AbstractCRLDataTransporter(String cdpUrl, String crlformat) {
		this.cdpUrl = cdpUrl;
		this.crlformat = crlformat;
	}	
	
	/* (non-Javadoc)
	 * @see com.lordara.cpv.crl.fetcher.CRLDataTransporter#getCRL()
	 */
	public abstract X509CRL getCRL() throws TransportException;
	
	/* (non-Javadoc)
	 * @see com.lordara.cpv.crl.fetcher.CRLDataTransporter#isForDeltaCrl()
	 */
	public boolean isForDeltaCrl() {
		return forDeltaCrl;
	}
	
	/* (non-Javadoc)
	 * @see com.lordara.cpv.crl.fetcher.CRLDataTransporter#setForDeltaCrl(boolean)
	 */
	public void setForDeltaCrl(boolean forDeltaCrl) {
		this.forDeltaCrl = forDeltaCrl;
	}
	
	
}
