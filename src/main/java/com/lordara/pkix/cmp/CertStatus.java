/*
 * Carries a client's verdict on one issued certificate: the certificate's hash, the request ID it
 * answers and an optional status, written as a DER SEQUENCE in that order. The hash can be given
 * as bytes or computed from an X509Certificate. When computed, the digest is picked from the
 * certificate's signature algorithm name. decode and encode handle the fields in the same order,
 * and the status is present only when it is non-null.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * A structure used by the client to accept or reject certificates 
 * and certificate chain.
 */
public class CertStatus implements ASN1Type {

	public byte[] certHash;

	public int certReqId;

	public PKIStatusInfo pkiStatusInfo;

	/**
	 * Creates an empty CertStatus, hence it must be initialized to be 
	 * valid ASN.1 CertStatus value.
	 */
	public CertStatus() {
	}

	/**
	 * Fills only certHash; certReqId stays 0 and pkiStatusInfo stays null until they are set.
	 */
	public CertStatus(X509Certificate originCert) throws CertificateEncodingException, NoSuchAlgorithmException {
		setCertHash(originCert);
	}

	/**
	 * Parses ASN.1 encoded CertStatus structure from an input
	 * data stored in the ASN.1 DER decoder, and sets its members.
	 * 
	 * @param decoder the ASN.1 DER decoder storing encoded input.
	 * @exception ASN1Exception if input is malformed or present, 
	 *                          or it can not recognized as a CertStatus structure.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();

		certHash = decoder.decodeOctetString();
		certReqId = decoder.decodeIntegerAsInt();

		// endOf returning false means bytes remain in the sequence, and here that can only be the
		// optional status. An existing PKIStatusInfo is reused and refilled.
		if (decoder.endOf(seq) == false) {

			if (pkiStatusInfo == null)
				pkiStatusInfo = new PKIStatusInfo();
			pkiStatusInfo.decode(decoder);

			// Closes the sequence again after the status has been read.
			decoder.endOf(seq);
		}
	}

	/**
	 * Encodes this object to DER encoded ASN.1 CertStatus data and stores it in the ASN.1 DER encoder. 
	 * 
	 * @param encoder the ASN.1 DER encoder.
	 * @exception ASN1Exception if there is an error encoding the CertStatus structure.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();

		encoder.encodeOctetString(certHash);
		encoder.encodeInteger(certReqId);

		// A null status is left out of the encoding, matching the optional check in decode.
		if (pkiStatusInfo != null)
			pkiStatusInfo.encode(encoder);

		encoder.endOf(seq);
	}

	/**
	 * Returns the certificate hash included in this CertStatus.
	 * 
	 * @return a certificate hash value.
	 */
	public byte[] getCertHash() {
		return certHash;
	}

	/**
	 * Returns the certificate request ID included in this CertStatus.
	 * The Certificate request ID is defined in the certificate request structure.
	 * 
	 * @return a certificate request ID.
	 */
	public int getCertReqId() {
		return certReqId;
	}

	/**
	 * Returns the PKIStatusInfo included in this CertStatus.
	 */
	public PKIStatusInfo getPKIStatusInfo() {
		return pkiStatusInfo;
	}

	/**
	 * Sets the certificate hash field of this CertStatus.
	 * The certificate is digested with the hash algorithm named in its
	 * signature algorithm (SHA1, SHA-256, SHA-384, SHA-512 or MD5).
	 */
	public void setCertHash(X509Certificate originCert) throws CertificateEncodingException,
			NoSuchAlgorithmException {
		String algoName;
		// The digest is chosen by a substring of the signature algorithm name. For example,
		// SHA256withRSA contains SHA256 and gives SHA-256, SHA1withRSA gives SHA1, and MD5withRSA
		// gives MD5. The checks run in order and the first match wins.
		String hashAlgo = originCert.getSigAlgName();
		if (hashAlgo.indexOf("SHA1") >= 0) {
			algoName = "SHA1";
		} else if (hashAlgo.indexOf("SHA-256") >= 0 || hashAlgo.indexOf("SHA256") >= 0) {
			algoName = "SHA-256";
		} else if (hashAlgo.indexOf("SHA-384") >= 0 || hashAlgo.indexOf("SHA384") >= 0) {
			algoName = "SHA-384";
		} else if (hashAlgo.indexOf("SHA-512") >= 0 || hashAlgo.indexOf("SHA512") >= 0) {
			algoName = "SHA-512";
		} else if (hashAlgo.indexOf("MD5") >= 0) {
			algoName = "MD5";
		} else {
			algoName = null;
		}

		MessageDigest hasher = MessageDigest.getInstance(algoName);
		// Hashes the full DER encoding of the certificate, so the result covers every encoded
		// byte, not only the public key.
		this.certHash = hasher.digest(originCert.getEncoded());
	}

	/**
	 * Sets the certificate hash field of this CertStatus with given hash data.
	 * 
	 * @param certHash the new certificate hash value.
	 */
	public void setCertHash(byte[] certHash) {
		// Keeps a copy of the given bytes, so later changes to the caller's array do not alter
		// this CertStatus. The argument must not be null.
		this.certHash = certHash.clone();
	}

	/**
	 * Sets the value of the field <i>certReqId</i> of this CertStatus with the given value.
	 */
	public void setCertReqId(int certReqId) {
		this.certReqId = certReqId;
	}

	/**
	 * Sets the given PKIStatusInfo to the <i>pkiStatusInfo</i> field of this CertStatus.
	 */
	public void setPKIStatusInfo(PKIStatusInfo pkiStatusInfo) {
		this.pkiStatusInfo = pkiStatusInfo;
	}
}
