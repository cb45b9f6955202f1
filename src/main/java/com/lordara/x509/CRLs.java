package com.lordara.x509;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.security.cert.CRLException;
import java.security.cert.X509CRL;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a CRL collection.
 */
public class CRLs implements ASN1Type {

	private static final long serialVersionUID = -236116118091891012L;
	/**
	 * The elements are X509CRL objects. add() accepts any X509CRL, but decode() only produces
	 * X509CRLImpl instances.
	 */
	private Vector crlList = new Vector();

	/**
	 * Add a CRL to the collection
	 */
	public void add(X509CRL crl) {
		crlList.addElement(crl);
	}

	/**
	 * Get number of CRLs in the collection
	 */
	public int size() {
		return crlList.size();
	}

	/**
	 * Get an enumeration of the CRLs in the collection
	 */
	public Enumeration elements() {
		return crlList.elements();
	}

	/**
	 * Remove all CRLs from this collection
	 */
	public void clear() {
		crlList.removeAllElements();
	}

	/**
	 * Get a Vector of coolected CRL objects
	 * 
	 * @return the Vector backing this collection.
	 */
	public Vector getAsVector() {
		// The live Vector is returned, so changes made by the caller also change this collection.
		return crlList;
	}

	/**
	 * Get array of collected CRL objects
	 * 
	 * @return array of X509CRL objects if there is at least one element in the
	 *         collecition, or null if collection is empty.
	 */
	public X509CRL[] getCRLs() {
		X509CRL[] ca;
		// An empty collection yields null, not an empty array.
		if (crlList.size() > 0) {
			ca = new X509CRL[crlList.size()];
			for (int i = 0; i < crlList.size(); i++)
				ca[i] = (X509CRL) crlList.elementAt(i);
		} else
			ca = null;
		return ca;
	}

	/**
	 * Decode
	 */
	public void decode(ASN1Decoder _buf) throws ASN1Exception {

		// Decoding replaces the contents. If a CRL fails partway through, the entries decoded
		// before it stay in the list.
		crlList.removeAllElements();

		int size = _buf.decodeSequenceOf();

		while (!_buf.endOf(size)) {
			// Each element is taken as raw bytes and parsed by X509CRLImpl. A CRLException is
			// rethrown as ASN1Exception.
			byte[] buf = _buf.decodeAnyAsByteArray();
			X509CRLImpl crl;
			try {
				crl = new X509CRLImpl(buf);
			} catch (CRLException x509e) {
				throw new ASN1Exception(x509e);
			}
			crlList.addElement(crl);
		}
	}

	/**
	 * Encode
	 */
	public void encode(ASN1Encoder _asn1) throws ASN1Exception {
		int s = _asn1.encodeSequenceOf();

		for (int i = 0; i < crlList.size(); i++) {
			X509CRL crl = (X509CRL) crlList.elementAt(i);
			try {
				// Each CRL's own DER encoding is written unchanged as one SEQUENCE OF element.
				_asn1.encodeAny(crl.getEncoded());
			} catch (CRLException x509e) {
				throw new ASN1Exception(x509e);
			}
		}
		_asn1.endOf(s);
	}
}
