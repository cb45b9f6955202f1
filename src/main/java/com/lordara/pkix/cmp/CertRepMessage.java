package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.x509.Certificates;

import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

/**
 * This message is used to send one or more certificate responses, and
 * optionally CA certificates, to the client.
 */
public class CertRepMessage implements ASN1Type {

	/**
	 * The optional CA certificate list. It is encoded only when it holds at least one certificate.
	 */
	public Certificates caCertificates = new Certificates();

	public Vector responses = new Vector();

	/**
	 * Creates an empty CertRepMessage, hence it must be initialized to be valid
	 * ASN.1 CertRepMessage value.
	 */
	public CertRepMessage() {
		;
	}

	/**
	 * Adds the given certificate to the repeating caPub  field.
	 * 
	 * @param cacert the CA's certificate to add.
	 */
	public void addCertificate(X509Certificate cacert) {
		caCertificates.add(cacert);
	}

	/**
	 * Adds the given CertResponse to the repeating response field.
	 * 
	 * @param res the CertResponse to add.
	 */
	public void addResponse(CertResponse res) {
		responses.addElement(res);
	}

	/**
	 * Returns enumeration of CaCertificates included in this CertRepMessage
	 * 
	 * @return an enumerator for certificates
	 */
	public Enumeration certElements() {
		return caCertificates.elements();
	}

	/**
	 * Returns the i-th certificate included in this CertRepMessage.
	 * This method may throw an exception in case referencing the removed certificate.
	 * 
	 * @return the i-th certificate.
	 */
	public X509Certificate certificateAt(int i) {
		return caCertificates.elementAt(i);
	}

	/**
	 * Removes all CA certificates included in this CertRepMessage.
	 */
	public void clearCerts() {
		caCertificates.clear();
	}

	/**
	 * Removes all response elements included in this CertRepMessage. 
	 */
	public void clearResponses() {
		responses.removeAllElements();
	}

	/**
	 * Decodes DER encoded ASN.1 CertRepMessage data.
	 * 
	 * @param decoder the ASN.1 DER decoder storing encoded input.
	 * @exception ASN1Exception if input is malformed or present, or it can not recognized as CertRepMessage structure.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequenceOf();

		int inner;

		// When the tagged CA certificate element is reported absent, the list is cleared. This
		// keeps certificates from an earlier decode out of the result.
		if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
			caCertificates.clear();
		} else {
			// The certificates sit inside an explicit [1] wrapper, which is opened here and closed
			// after the list.
			inner = decoder.decodeExplicit(ASN1Tag.makeContextTag(1));
			caCertificates.decode(decoder);
			decoder.endOf(inner);
		}

		// Cleared before the loop so that decoding replaces earlier responses instead of adding to
		// them.
		responses.removeAllElements();

		inner = decoder.decodeSequenceOf();
		// One CertResponse is decoded per element, in wire order. responseAt indexes follow this
		// order.
		while (!decoder.endOf(inner)) {
			CertResponse response = new CertResponse();
			response.decode(decoder);
			responses.addElement(response);
		}

		decoder.endOf(seq);
	}

	/**
	 * Encodes in the DER format. 
	 * 
	 * @param encoder the ASN.1 DER data encoder.
	 * @exception ASN1Exception if there is an error encoding.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq, inner;
		seq = encoder.encodeSequence();
		// An empty certificate list leaves out the [1] element entirely rather than writing an
		// empty one. Decode reads that absence back as a cleared list.
		if (caCertificates.size() > 0) {
			inner = encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
			caCertificates.encode(encoder);
			encoder.endOf(inner);
		}
		// The response sequence is always written, even when it has no elements.
		inner = encoder.encodeSequenceOf();
		for (int i = 0; i < responses.size(); i++) {
			((CertResponse) responses.elementAt(i)).encode(encoder);
		}
		encoder.endOf(inner);
		encoder.endOf(seq);
	}

	/**
	 * Returns all CA certificates included in this CertRepMessage.
	 */
	public Certificates getCACertificates() {
		return caCertificates;
	}

	/**
	 * Returns the number of CA's certificates included in this
	 * CertRepMessage.
	 * 
	 * @return number of certificates.
	 */
	public int nOfCerts() {
		return caCertificates.size();
	}

	/**
	 * Returns the number of CertResponse included in this CertRepMessage
	 * 
	 * @return number of CertResponse
	 */
	public int nOfResponses() {
		return responses.size();
	}

	/**
	 * Returns enumeration of all the response elements included in
	 * this CertRepMessage.
	 * 
	 * @return an enumerator for all the CertResponse included this CertRepMessage
	 */
	public Enumeration respElements() {
		return responses.elements();
	}

	/**
	 * Returns the i-th CertResponse element included in this CertRepMessage.
	 */
	public CertResponse responseAt(int i) {
		// An index out of range returns null rather than throwing.
		if (i < 0 || i >= responses.size())
			return null;
		return (CertResponse) responses.elementAt(i);
	}
}
