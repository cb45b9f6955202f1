package com.lordara.x509;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds a certificate collection.
 */
public class Certificates implements ASN1Type {

	private static final long serialVersionUID = 6084916402157317236L;
	/**
	 * The elements are X509Certificate objects. add() accepts any X509Certificate, but decode()
	 * only produces X509CertImpl instances.
	 */
	private Vector certList = new Vector();

	/**
	 * Add a certificate to the collection
	 */
	public void add(X509Certificate cert) {
		// There is no null or duplicate check, so the same certificate can be added twice.
		certList.addElement(cert);
	}

	/**
	 * Get number of certificates in the collection
	 */
	public int size() {
		return certList.size();
	}

	/**
	 * Get the certificate at the given position
	 */
	public X509Certificate elementAt(int index) {
		// An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
		return (X509Certificate) certList.elementAt(index);
	}

	/**
	 * Get an enumeration of the certificates in the collection
	 */
	public Enumeration elements() {
		return certList.elements();
	}

	/**
	 * Remove all certificates from this collection
	 */
	public void clear() {
		certList.removeAllElements();
	}

	/**
	 * Get a Vector of coolected certificate objects
	 * 
	 * @return the Vector backing this collection.
	 */
	public Vector getAsVector() {
		// The live Vector is returned, so changes made by the caller also change this collection.
		return certList;
	}

	/**
	 * Get array of collected certificate objects
	 * 
	 * @return array of X509Certificate objects if there is at least one element in the
	 *         collecition, or null if collection is empty.
	 */
	public X509Certificate[] getCertificates() {
		X509Certificate[] ca;
		// An empty collection yields null, not an empty array.
		if (certList.size() > 0) {
			ca = new X509Certificate[certList.size()];
			// The array is a snapshot, so later changes to the collection don't reach it.
			for (int i = 0; i < certList.size(); i++)
				ca[i] = (X509Certificate) certList.elementAt(i);
		} else
			ca = null;
		return ca;
	}

	/**
	 * Decode
	 */
	public void decode(ASN1Decoder _buf) throws ASN1Exception {

		// Decoding replaces the contents. If a certificate fails partway through, the entries decoded
		// before it stay in the list.
		certList.removeAllElements();

		// The marker returned here is what endOf checks to end the loop.
		int size = _buf.decodeSequenceOf();

		// An empty SEQUENCE OF leaves the collection empty, and getCertificates then returns null.
		while (!_buf.endOf(size)) {
			// Each element is taken as raw bytes and parsed by X509CertImpl. A CertificateException is
			// rethrown as ASN1Exception.
			byte[] buf = _buf.decodeAnyAsByteArray();
			X509CertImpl cert;
			try {
				cert = new X509CertImpl(buf);
			} catch (CertificateException x509e) {
				throw new ASN1Exception(x509e);
			}
			certList.addElement(cert);
		}
	}

	/**
	 * Encode
	 */
	public void encode(ASN1Encoder _asn1) throws ASN1Exception {
		// An empty collection encodes as an empty SEQUENCE OF.
		int s = _asn1.encodeSequenceOf();

		for (int i = 0; i < certList.size(); i++) {
			X509Certificate cert = (X509Certificate) certList.elementAt(i);
			try {
				// Each certificate's own DER encoding is written unchanged as one SEQUENCE OF element.
				_asn1.encodeAny(cert.getEncoded());
			} catch (CertificateException x509e) {
				// Encoding stops at the first certificate that cannot be encoded.
				throw new ASN1Exception(x509e);
			}
		}
		_asn1.endOf(s);
	}
}
