package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;
import com.lordara.x509.X509CertImpl;

import java.security.cert.X509Certificate;

/**
 * A CA key update announcement holding the oldWithNew, newWithOld and newWithNew certificates.
 */
public class CAKeyUpdAnnContent implements ASN1Type {

	/** The oldWithNew certificate of the announcement. */
	public X509Certificate oldWithNew;

	/** The newWithOld certificate of the announcement. */
	public X509Certificate newWithOld;

	/** The newWithNew certificate of the announcement. */
	public X509Certificate newWithNew;

	/**
	 * Parses ASN.1 encoded CAKeyUpdAnnContent structure from an input
	 * data stored in the ASN.1 DER decoder, and sets contents of this object.
	 * 
	 * @param decoder the ASN.1 DER decoder storing encoded input.
	 * @exception ASN1Exception if input is malformed or present, 
	 *                          or it can not recognized as CAKeyUpdAnnContent structure.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// The three certificates carry no tags, so they are read in the fixed order oldWithNew,
		// newWithOld, newWithNew. This order must match the order encode writes them.
		int seq = decoder.decodeSequence();

		// A new X509CertImpl is created for each field, so the three fields never share one
		// decoded object.
		X509CertImpl cert = new X509CertImpl();
		cert.decode(decoder);
		oldWithNew = cert;

		cert = new X509CertImpl();
		cert.decode(decoder);
		newWithOld = cert;

		cert = new X509CertImpl();
		cert.decode(decoder);
		newWithNew = cert;

		// Closes the outer sequence after exactly three certificates.
		decoder.endOf(seq);
	}

	/**
	 * Encodes this object to DER encoded ASN.1 CAKeyUpdAnnContent data and stores it in the ASN.1 DER encoder. 
	 * 
	 * @param encoder the ASN.1 DER encoder.
	 * @exception ASN1Exception if there is an error encoding the CAKeyUpdAnnContent structure.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		try {
			int seq = encoder.encodeSequence();
			// Each certificate is written as its own encoded bytes. A null field throws
			// NullPointerException here. That exception, like CertificateEncodingException, is
			// wrapped by the catch below into an ASN1Exception.
			encoder.encodeAny(oldWithNew.getEncoded());
			encoder.encodeAny(newWithOld.getEncoded());
			encoder.encodeAny(newWithNew.getEncoded());
			encoder.endOf(seq);
		} catch (Exception e) {
			throw new ASN1Exception(e);
		}
	}

	/**
	 * Returns the newWithNew certificate.
	 * 
	 * @return the newWithNew certificate
	 */
	public X509Certificate getNewWithNew() {
		return newWithNew;
	}

	/**
	 * Returns the newWithOld certificate.
	 * 
	 * @return the newWithOld certificate
	 */
	public X509Certificate getNewWithOld() {
		return newWithOld;
	}

	/**
	 * Returns the oldWithNew certificate.
	 * 
	 * @return the oldWithNew certificate
	 */
	public X509Certificate getOldWithNew() {
		return oldWithNew;
	}

	/**
	 * Sets the newWithNew certificate.
	 * 
	 * @param newWithNew the newWithNew certificate
	 */
	public void setNewWithNew(X509Certificate newWithNew) {
		this.newWithNew = newWithNew;
	}

	/**
	 * Sets the newWithOld certificate.
	 * 
	 * @param newWithOld the newWithOld certificate
	 */
	public void setNewWithOld(X509Certificate newWithOld) {
		this.newWithOld = newWithOld;
	}

	/**
	 * Sets the oldWithNew certificate.
	 * 
	 * @param oldWithNew the oldWithNew certificate
	 */
	public void setOldWithNew(X509Certificate oldWithNew) {
		this.oldWithNew = oldWithNew;
	}
}
