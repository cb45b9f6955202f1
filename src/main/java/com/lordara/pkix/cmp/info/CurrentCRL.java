/*
 * Wraps an X.509 CRL as an info-type-and-value content identified by its OID; it can be built from
 * a CRL object or its DER bytes, and getEncoded returns the CRL's own encoding or null if that
 * fails.
 */
package com.lordara.pkix.cmp.info;

import com.lordara.x509.X509CRLImpl;

import java.security.cert.CRLException;
import java.security.cert.X509CRL;

public final class CurrentCRL implements InfoTypeAndValueContent {
    /**
     * This OID indicates that contents are associated with <code>CurrentCRL</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.6";

	public X509CRL crl;

	public CurrentCRL(X509CRL crl) {
		this.crl = crl;
	}

	public CurrentCRL(byte[] encodedCRL) throws CRLException {
		crl = new X509CRLImpl(encodedCRL);
	}

	public final X509CRL getCRL() {
		return crl;
	}

	@Override
	public final byte[] getEncoded() {
		try {
			return crl.getEncoded();
		} catch(Exception ex) {
			return null;
		}
	}

	@Override
	public final String getOID() {
		return OID;
	}
}
