package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The CertConfirmContent structure is used by the client to inform the
 * CA that it accepts (or rejects) certificates. It is a sequence of CertStatus.
 */
public class CertConfirmContent implements ASN1Type {

	/**
	 * Holds CertStatus elements in the order they are added or decoded, and encode writes them in
	 * the same order. The initial capacity of 2 only sizes the vector.
	 */
	public Vector certStatuses = new Vector(2);

	/**
	 * Creates an empty CertConfirmContent including no CertStatus.
	 */
	public CertConfirmContent() {
	}

	/**
	 * Adds the specified CertStatus to the CertStatus sequence.
	 * 
	 * @param certstatus the CertStatus to add.
	 */
	public void add(CertStatus certstatus) {
		certStatuses.addElement(certstatus);
	}

	/**
	 * Removes all CertStatus elements from this CertConfirmContent.
	 */
	public void clear() {
		certStatuses.removeAllElements();
	}

	/**
	 * Parses ASN.1 encoded CertConfirmContent structure from an input
	 * data stored in the ASN.1 DER decoder, and sets its members.
	 * 
	 * @param decoder the ASN.1 DER decoder storing encoded input.
	 * @exception ASN1Exception if input is malformed or present, 
	 *                          or it can not recognized as CertConfirmContent structure.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequenceOf();

		// Earlier contents are dropped, so decoding replaces the list rather than appending to it.
		// An empty sequence leaves the list empty.
		certStatuses.removeAllElements();
		// endOf returns false while elements remain, so one CertStatus is decoded per element
		// until the sequence is used up.
		while (!decoder.endOf(seq)) {
			CertStatus certStatus = new CertStatus();
			certStatus.decode(decoder);
			certStatuses.addElement(certStatus);
		}
	}

	/**
	 * Returns enumeration of all CertStatus elements included in this CertConfirmContent.
	 * 
	 * @return an enumerator for CertStatus in this instance.
	 */
	public Enumeration elements() {
		return certStatuses.elements();
	}

	/**
	 * Encodes this object to DER encoded ASN.1 CertConfirmContent data and stores it in the ASN.1 DER encoder. 
	 * 
	 * @param encoder the ASN.1 DER encoder.
	 * @exception ASN1Exception if there is an error encoding the CertConfirmContent structure.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		int seq = encoder.encodeSequenceOf();
		// An empty list still produces an empty SEQUENCE OF.
		for (int i = 0; i < certStatuses.size(); i++) {
			((CertStatus) certStatuses.elementAt(i)).encode(encoder);
		}
		encoder.endOf(seq);
	}

	/**
	 * Returns the number of CertStatus elements
	 * 
	 * @return the number of CertStatus elements included in this CertConfirmContent
	 */
	public int size() {
		return certStatuses.size();
	}

	/**
	 * Returns the i-th CertStatus element included in this CertConfirmContent
	 * 
	 * @param i the i-th element index (based at 0)
	 * @return the i-th CertStatus. If i < 0 or i >= size() then returns null.
	 */
	public CertStatus statusAt(int i) {
		// An index out of range returns null instead of throwing as Vector.elementAt would.
		if (i < 0 || i >= certStatuses.size())
			return null;
		return (CertStatus) certStatuses.elementAt(i);
	}
}
