/*
 * Holds one certificate and a creation date as a KeyStoreEntry, keeping the date in the inherited
 * date field that getCreationDate returns.
 */
package com.lordara.pki.pkcs12;

import java.security.cert.Certificate;
import java.util.Date;

public class CertificateEntry extends KeyStoreEntry {

	public Certificate certificate;

	public CertificateEntry()
	{
		certificate = null;
		// The no-argument form records the current time, while the two-argument form keeps
		// whatever date it is given, including null.
		date = new Date();
	}

	public CertificateEntry(Certificate certificate, Date date)
	{
		this.certificate = certificate;
		this.date = date;
	}

	public Certificate getCertificate()
	{
		return certificate;
	}
	
	@Override
	public Date getCreationDate()
	{
		return date;
	}

	public void setCertificate(Certificate certificate)
	{
		this.certificate = certificate;
	}

	public void setCreationDate(Date date)
	{
		this.date = date;
	}
}
