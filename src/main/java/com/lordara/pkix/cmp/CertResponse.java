/*
 * Holds one certificate response and converts it to and from a DER SEQUENCE of certReqId, status
 * info, an optional certified key pair and optional response info bytes. decode and encode walk
 * the fields in that same order, and a null field marks an optional part as absent. The key pair
 * accessors create an empty CertifiedKeyPair on demand. That makes the pair present for
 * hasIssuedCert and for encode.
 */
package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.security.cert.X509Certificate;

/**
 * This structure contains the response to a single certificate request:
 * its request ID, status, and optionally the certified key pair and
 * response information.
 */
public class CertResponse implements ASN1Type {

	/**
	 * Links this response to its request; it is read and written as an INTEGER that
	 * decodeIntegerAsInt must fit into an int.
	 */
	public int certReqId;

	public CertifiedKeyPair certifiedKeyPair;

	public byte[] responseInfo;

	/**
	 * Starts as an empty PKIStatusInfo so decode can fill it in place and encode always has an
	 * object to write, unless setStatus later stores null.
	 */
	public PKIStatusInfo statusInfo = new PKIStatusInfo();

	/**
	 * Creates an empty CertResponse, hence it must be initialized to be valid
	 * ASN.1 CertResponse value.
	 */
	public CertResponse() {
		;
	}

	/**
	 * Decodes a CertResponse structure from the ASN1Decoder.
	 * 
	 * @param decoder the ASN1Decoder input.
	 * @exception ASN1Exception if decoding fails.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		// Keeps the sequence marker that endOf needs to close the sequence after the last field.
		int seq = decoder.decodeSequence();

		certReqId = decoder.decodeIntegerAsInt();
		statusInfo.decode(decoder);

		// Tag 16 is SEQUENCE. When nextIsOptional returns true for it, the key pair is taken as
		// absent and cleared. Otherwise an existing object is reused and refilled rather than
		// replaced.
		if (decoder.nextIsOptional(0x10)) // == 16
			certifiedKeyPair = null;
		else {
			if (certifiedKeyPair == null)
				certifiedKeyPair = new CertifiedKeyPair();
			certifiedKeyPair.decode(decoder);
		}

		// Tag 4 is OCTET STRING. Absent response info leaves the field null, which encode then
		// skips.
		if (decoder.nextIsOptional(0x04)) // == 4
			responseInfo = null;
		else
			responseInfo = decoder.decodeOctetString();

		decoder.endOf(seq);
	}

	/**
	 * Encodes CertResponse to the ASN.1/DER format, and stores it in the 
	 * given ASN1Encoder.
	 * 
	 * @param encoder the ASN1Encoder.
	 * @exception ASN1Exception if encoding fails.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequence();

		encoder.encodeInteger(certReqId);
		statusInfo.encode(encoder);
		// Optional fields are written only when non-null, in the same order decode reads them, so
		// a decoded value re-encodes with the same fields present.
		if (certifiedKeyPair != null)
			certifiedKeyPair.encode(encoder);
		if (responseInfo != null)
			encoder.encodeOctetString(responseInfo);

		encoder.endOf(seq);
	}

	/**
	 * Returns the certificate request ID included in this CertResponse.
	 * 
	 * @return the certificate request ID.
	 */
	public int getCertReqId() {
		return certReqId;
	}

	/**
	 * Returns the CertifiedKeyPair included in this CertResponse.
	 * 
	 * @return the CertifiedKeyPair included in this CertResponse.
	 */
	public CertifiedKeyPair getCertifiedKeyPair() {
		// Because the pair is created here, a call made only to read it makes hasIssuedCert return
		// true and adds an empty pair to the next encoding.
		if (certifiedKeyPair == null)
			certifiedKeyPair = new CertifiedKeyPair();
		return certifiedKeyPair;
	}

	/**
	 * Returns the issued certificate included in this CertResponse.
	 */
	public X509Certificate getIssuedCert() {
		// Unlike getCertifiedKeyPair, this leaves a missing pair missing and returns null.
		if (certifiedKeyPair == null)
			return null;
		return certifiedKeyPair.getCertificate();
	}

	/**
	 * Returns the response information included in this CertResponse.
	 * 
	 * @return the present response information, or null if absent.
	 */
	public byte[] getResponseInfo() {
		if (responseInfo == null)
			return null;
		// Returns a copy so callers cannot change the stored bytes through the result.
		return responseInfo.clone();
	}

	/**
	 * Returns the <i>status</i> field value that included in this CertResponse.
	 */
	public int getStatus() {
		return statusInfo.getStatus();
	}

	/**
	 * Returns the PKIStatusInfo that included in this CertResponse.
	 */
	public PKIStatusInfo getStatusInfo() {
		return statusInfo;
	}

	/**
	 * Indicates whether the CertResponse has an issued certificate or not.
	 * 
	 * @return whether hasIssuedCert == true or not.
	 */
	public boolean hasIssuedCert() {
		return certifiedKeyPair != null;
	}

	/**
	 * Sets the certificate request ID field.
	 * 
	 * @param certReqID the certificate request ID field
	 */
	public void setCertReqId(int certReqID) {
		this.certReqId = certReqID;
	}

	/**
	 * Sets the given CertifiedKeyPair to the CertifiedKeyPair field.
	 * 
	 * @param certifiedKeyPair the CertifiedKeyPair 
	 */
	public void setCertifiedKeyPair(CertifiedKeyPair certifiedKeyPair) {
		this.certifiedKeyPair = certifiedKeyPair;
	}

	/**
	 * Sets the given Certificate to the certificate field of the
	 * CertifiedKeyPair.
	 */
	public void setIssuedCert(X509Certificate certificate) {
		// Creates an empty pair first when none exists, so the certificate always lands in a pair
		// that encode will write.
		if (certifiedKeyPair == null)
			certifiedKeyPair = new CertifiedKeyPair();
		certifiedKeyPair.setCertificate(certificate);
	}

	/**
	 * Sets the response information field.
	 * 
	 * @param responseInfo the present response information field
	 */
	public void setResponseInfo(byte[] responseInfo) {
		// Stores a copy of the argument. The argument must not be null, since clone is called on
		// it.
		this.responseInfo = responseInfo.clone();
	}

	/**
	 * Sets the given PKIStatusInfo to the status field value.
	 */
	public void setStatus(PKIStatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}
}
