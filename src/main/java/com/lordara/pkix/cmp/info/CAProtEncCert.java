package com.lordara.pkix.cmp.info;

import com.lordara.x509.X509CertImpl;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

/**
 * This class represents the certificate value of CAProtEncCert.
 *
 */
public final class CAProtEncCert implements InfoTypeAndValueContent {

    /**
     * This OID indicates that contents are associated with <code>CAProtEncCert</code>.
     */
	public final static String OID = "1.3.6.1.5.5.7.4.1";

	public X509Certificate certificate;

	public CAProtEncCert(X509Certificate certificate) {
		this.certificate = certificate;
	}

        /**
         * Creates an instance with a DER encoded X.509 certificate.
         *
         * @param certificate raw certificate data.
         * @throws CertificateException when instance creation fail.
         */
	public CAProtEncCert(byte[] certificate) throws CertificateException {
		// The bytes are parsed at once, so bad data fails here with a CertificateException.
		this.certificate = new X509CertImpl(certificate);
	}

	public final X509Certificate getCertificate() {
		return certificate;
	}

    /**
     * Returns the encoded value of the certificate.
     * @return an DER encoded X.509 certificate data.
     */
	@Override
	public final byte[] getEncoded() {
		// Any encoding failure is turned into a null return, so callers have to check for null.
		try {
			return certificate.getEncoded();
		} catch(Exception ex) {
			return null;
		}
	}

    /**
     * Returns the OID of this type.
     * @return <code>"1.3.6.1.5.5.7.4.1"</code>.
     */
	@Override
	public final String getOID() {
		return OID;
	}
}
