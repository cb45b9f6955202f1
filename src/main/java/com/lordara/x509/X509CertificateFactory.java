/*
 * Turns byte streams into X.509 certificates and CRLs for the standard certificate factory API,
 * accepting each either as raw DER or wrapped in PEM text. Every engine method follows one path:
 * make the stream markable, mark its start, try a binary decode, and on failure rewind and retry
 * through a PEM reader with the label that method expects. Single items go straight to
 * X509CertImpl or X509CRLImpl. The collection methods read a PKCS#7 signed-data wrapper through
 * the inner dummyPKCS7 class, which pulls out only the certificate set or only the CRL set.
 */
package com.lordara.x509;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.BERDecoder;
import com.lordara.cryptox.util.PEMInputStream;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.CRL;
import java.security.cert.CRLException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactorySpi;
import java.util.Collection;

/**
 * <p>This class implements the X509 <code>CertificateFactory</code> class.</p>
 *
 * <p>Certificate files can be each ASN.1 DER-encoded, or PEM-encoded
 * (BEGIN/END CERTIFICATE).
 *
 * @see java.security.cert.CertificateFactory
 * @see java.security.cert.X509Certificate
 */
public class X509CertificateFactory extends CertificateFactorySpi {
	/**
	 * <p>Generates a X.509 certificate from an InputStream of an ASN.1
	 * DER-encoded X.509 certificate, or the PEM-encoded one.</p>
	 *
	 * @param inStream InputStream of a DER-encoded X.509 certificate.
	 * @return an X.509 Certificate object initialized.
	 * @exception CertificateException
	 * when some decoding procedure fails.
	 */
	public Certificate engineGenerateCertificate(InputStream inStream)
		throws CertificateException {
		// Mark and reset are needed for the PEM retry, so a stream without them is wrapped, and
		// from then on the caller's stream is read through the buffer.
		if (!inStream.markSupported()) {
			inStream = new BufferedInputStream(inStream);
		}

		// Reset may fail if the failed DER attempt read more than 30 bytes past this point; the
		// call then ends in a CertificateException instead of trying PEM.
		inStream.mark(30);

		try {
			// Any exception, not only a decoding error, sends control to the PEM retry.
			return new X509CertImpl(inStream);
		} catch (Exception e) {
			try {
				inStream.reset();
			} catch (IOException ie) {
				throw new CertificateException(ie.toString());
			}
			try {
				// The PEM reader looks for the CERTIFICATE label and feeds the decoded bytes to a
				// second decode; a failure here is the one reported, and the first error is
				// dropped.
				inStream = new PEMInputStream(inStream, "CERTIFICATE");
				return new X509CertImpl(inStream);
			} catch (Exception ee) {
				throw new CertificateException ( "X509CertImpl.decode() :"
					+ ee.toString() );
			}
		}
	}

	/**
	 * Reads a PKCS#7 signed-data block, first as DER and then as PEM with the PKCS7 label, and
	 * returns its certificates; type 0 tells the decoder to keep the certificate set.
	 */
	public Collection engineGenerateCertificates(InputStream inStream)
		throws CertificateException {
		if (!inStream.markSupported()) {
			inStream = new BufferedInputStream(inStream);
		}

		inStream.mark(30);

		dummyPKCS7 pkcs7 = new dummyPKCS7();
		try {
			pkcs7.decode(new BERDecoder(inStream), 0);
			return pkcs7.certificates.getAsVector();
		} catch (ASN1Exception bere) {
			try {
				inStream.reset();
			} catch (IOException ie) {
				throw new CertificateException(ie.toString());
			}
			try {
				inStream = new PEMInputStream(inStream, "PKCS7");
				pkcs7.decode(new BERDecoder(inStream), 0);
			} catch (Exception ee) {
				throw new CertificateException(ee.toString());
			}
			return pkcs7.certificates.getAsVector();
		}
	}

	/**
	 * Mirrors engineGenerateCertificate for a single CRL, using the X509 CRL label for the PEM
	 * retry and reporting failures as CRLException.
	 */
	public java.security.cert.CRL engineGenerateCRL(InputStream inStream)
		throws CRLException {
		if (!inStream.markSupported()) {
			inStream = new BufferedInputStream(inStream);
		}

		inStream.mark(30);

		try {
			return new X509CRLImpl(inStream);
		} catch (Exception e) {
			try {
				inStream.reset();
			} catch (IOException ie) {
				throw new CRLException(ie.toString());
			}
			try {
				inStream = new PEMInputStream(inStream, "X509 CRL");
				return new X509CRLImpl(inStream);
			} catch (Exception ee) {
				throw new CRLException ( "X509CRLImpl.decode() :" + ee.toString() );
			}
		}
	}

	/**
	 * Mirrors engineGenerateCertificates with type 1, so the decoder keeps the CRL set and skips
	 * the certificates.
	 */
	public Collection engineGenerateCRLs(InputStream inStream)
		throws CRLException {
		if (!inStream.markSupported()) {
			inStream = new BufferedInputStream(inStream);
		}

		inStream.mark(30);

		dummyPKCS7 pkcs7 = new dummyPKCS7();
		try {
			pkcs7.decode(new BERDecoder(inStream), 1);
			return pkcs7.crls.getAsVector();
		} catch (ASN1Exception bere) {
			try {
				inStream.reset();
			} catch (IOException ie) {
				throw new CRLException(ie.toString());
			}
			try {
				inStream = new PEMInputStream(inStream, "PKCS7");
				pkcs7.decode(new BERDecoder(inStream), 1);
			} catch (Exception ee) {
				throw new CRLException(ee.toString());
			}
			return pkcs7.crls.getAsVector();
		}
	}

	/**
	 * Minimal reader for the signed-data layout that keeps one of its two optional sets; as an
	 * inner class it needs an enclosing factory instance.
	 */
	public class dummyPKCS7 {
		private X509CertificateFactory factory = X509CertificateFactory.this;

		/**
		 * Both sets are created in the constructor, so they are never null when the engine methods
		 * read them, even if decode skipped that set.
		 */
		Certificates certificates;
		CRLs crls;

		protected dummyPKCS7() {
			certificates = new Certificates();
			crls = new CRLs();
		}

		/**
		 * Reads a PKCS#7 signed-data structure, decoding its certificates
		 * (type 0) or its CRLs (type 1) and skipping the rest.
		 */
		public void decode(ASN1Decoder p, int type)
			throws ASN1Exception {
			int seqMark = p.decodeSequence();

			// Any content type other than signed-data is rejected, which also sends the caller to
			// its PEM retry.
			if (!"1.2.840.113549.1.7.2".equals(p.decodeObjectIdentifier().get())) {
				throw new ASN1Exception("no Certificates, Crl found");
			}
			int domain = p.decodeExplicit(ASN1Tag.makeContextTag(0));
			int inner = p.decodeSequence();

			// These three skips pass, in SignedData order, the version, the digest algorithm set
			// and the encapsulated content info, leaving the decoder at the optional certificates.
			p.skipNextTag();
			p.skipNextTag();
			p. skipNextTag();
			// When nextIsOptional reports true the field is left untouched; otherwise the
			// certificate set is decoded for type 0 and skipped for type 1.
			if (p.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
			} else {
				if (type == 0) {
					p. nextIsImplicit(ASN1Tag.makeContextTag(0));
					certificates.decode(p);
				} else {
					p. skipNextTag();
				}
			}
			// The CRL field follows the same rule with the roles swapped: decoded only for type 1,
			// otherwise skipped.
			if (p.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
			} else {
				if (type == 1) {
					p. nextIsImplicit(ASN1Tag.makeExplicitTag(1));
					crls.decode(p);
				} else {
					p. skipNextTag();
				}
			}
			// Skips the signer infos; the endOf calls then close the constructions innermost
			// first, the reverse of the order they were opened in.
			p. skipNextTag();
			p. endOf(inner);
			p. endOf(domain);
			p. endOf(seqMark);
		}
	}
}
