/*
 * Converts PKCS#12 bag contents between DER bytes and objects, with the bag-type OID choosing the
 * branch in both directions, so decodeBag and encodeBag mirror each other. Key bags and
 * safe-contents bags hand the bytes to the type's own decode or encode. Certificate and CRL bags
 * wrap the DER of the certificate or CRL in a SEQUENCE of a type OID and a [0] explicit OCTET
 * STRING, and a second decoder reads those inner bytes. An OID that matches no branch yields null,
 * and any exception is rethrown as PKCS12Exception.
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.DEREncoder;
import com.lordara.pkcs.pkcs8.EncryptedPrivateKeyInfo;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.x509.X509CRLImpl;
import com.lordara.x509.X509CertImpl;

import java.security.cert.CRL;
import java.security.cert.Certificate;
import java.security.cert.X509CRL;
import java.security.cert.X509Certificate;

/**
 * <p>
 * This class creates SafeBag objects.
 * Certificate and CRL bags have the following structure:
 * <pre><tt>
 * CertBag ::= Sequence of {
 *      co  oid,
 *      c   [0] Explicit OctetString
 *  }
 *
 * CRLBag ::= Sequence of {
 *      co  oid,
 *      c   [0] Explicit OctetString
 *  }
 * </tt></pre>
 * </p>
 * <p>
 * BagFactory provides a static methods to decode and encode
 * each kind of bags.
 */
 
public class BagFactory {

	/**
	 * Each OID is built from its registered name, and equals against the caller's OID is the only
	 * thing that picks a branch in decodeBag and encodeBag.
	 */
	public static final ASN1OID keyBag = new ASN1OID("keyBag");
	public static final ASN1OID pkcs8ShroudedKeyBag = new ASN1OID("pkcs8ShroudedKeyBag");
	public static final ASN1OID certBag = new ASN1OID("certBag");
	public static final ASN1OID crlBag = new ASN1OID("crlBag");
	public static final ASN1OID safeContentBag = new ASN1OID("safeContentsBag");

	/**
	 * It returns an instance of PrivateKeyInfo, EncryptedPrivateKeyInfo, X509CertImpl,
	 * X509CRLImpl, or SafeContents classes by calling proper PrivateKeyInfo.decode(),
	 * EncryptedPrivateKeyInfo.decode(), X509CertImpl.decode(), X509CRLImpl.decode(),
	 * and SafeContents.decode() methods.
	 * @param oid The OID of bag.
	 * @param rawKey The raw content which is stored in the bag as a form of byte array.
	 * @throws PKCS12Exception
	 */
	public static Object decodeBag(ASN1OID oid, byte[] rawKey) throws PKCS12Exception
	{
		// Any exception raised while decoding is printed and then rethrown as a PKCS12Exception
		// that carries only its toString text, not the cause object.
		try {
			if (oid.equals(keyBag)) {
				DERDecoder dec = new DERDecoder(rawKey);
				PrivateKeyInfo pki = new PrivateKeyInfo();
				pki.decode(dec);
				return pki;
			} else if (oid.equals(pkcs8ShroudedKeyBag)) {
				DERDecoder dec = new DERDecoder(rawKey);
				EncryptedPrivateKeyInfo epki = new EncryptedPrivateKeyInfo();
				epki.decode(dec);
				return epki;
			} else if (oid.equals(certBag)) {
				DERDecoder dec = new DERDecoder(rawKey);
				// s1 marks the start of the outer bag SEQUENCE, so endOf(s1) can close it once the
				// OID and the tagged value have been read.
				int s1 = dec.decodeSequence();

				ASN1OID co = dec.decodeObjectIdentifier();
	
				int t = dec.decodeExplicit(ASN1Tag.makeExplicitTag(0));
				byte[] c = dec.decodeOctetString();
				// The certificate bytes get their own decoder, so the outer decoder can close the
				// explicit tag and the sequence without parsing the certificate itself.
				DERDecoder dec2 = new DERDecoder(c);

				dec.endOf(t);

				Object cert = null;

				// Only the x509Certificate type produces an object; any other certificate type
				// leaves cert null, which the caller sees the same way as an unknown bag OID.
				if (co.getName().equals("x509Certificate")) {
					cert = new X509CertImpl();
					( (X509CertImpl) cert).decode(dec2);
				}
				dec.endOf(s1);

				return cert;
			} else if (oid.equals(crlBag)) {
				DERDecoder dec = new DERDecoder(rawKey);
				int s1 = dec.decodeSequence();

				ASN1OID co = dec.decodeObjectIdentifier();
	
				int t = dec.decodeExplicit(ASN1Tag.makeExplicitTag(0));

				byte[] c = dec.decodeOctetString();
				DERDecoder dec2 = new DERDecoder(c);

				dec.endOf(t);

				Object crl = null;

				// A CRL is parsed when the inner type is named x509CRL or x509Certificate; any
				// other name leaves crl null.
				if (co.getName().equals("x509CRL") || co.getName().equals("x509Certificate")) {
					crl = new X509CRLImpl();
					( (X509CRLImpl) crl).decode(dec2);
				}
				dec.endOf(s1);

				return crl;
			} else if (oid.equals(safeContentBag)) {
				// A safe-contents bag decodes as a whole SafeContents, so bags can nest through
				// SafeContents.decode.
				DERDecoder dec = new DERDecoder(rawKey);
			
				SafeContents sc = new SafeContents();
				sc.decode(dec);

				return sc;				
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		}
		// Reached only when the OID matches none of the five bag types.
		return null; /* unknown oid */	
	}
	
	/**
	 * Casts bag to the type that the OID implies, so an object of the wrong type throws
	 * ClassCastException, which is caught and becomes a PKCS12Exception.
	 */
	public static byte[] encodeBag(ASN1OID oid, Object bag) throws PKCS12Exception
	{
		try {
			if (oid.equals(keyBag)) {
				DEREncoder enc = new DEREncoder();
				PrivateKeyInfo pki = (PrivateKeyInfo)bag;
				pki.encode(enc);
				return enc.toByteArray();
			} else if (oid.equals(pkcs8ShroudedKeyBag)) {
				DEREncoder enc = new DEREncoder();
				EncryptedPrivateKeyInfo epki = (EncryptedPrivateKeyInfo)bag;
				epki.encode(enc);
				return enc.toByteArray();
			} else if (oid.equals(certBag)) {
				Certificate cert = (Certificate)bag;
				

				DEREncoder enc = new DEREncoder();
				int s1 = enc.encodeSequence();

				// A certificate that is not an X509Certificate still yields a SEQUENCE, but an
				// empty one with neither an OID nor a value.
				if (cert instanceof X509Certificate) {
					enc.encodeObjectIdentifier("x509Certificate");
					int t = enc.encodeExplicit(ASN1Tag.makeExplicitTag(0));

					// getEncoded supplies the certificate's DER, which becomes the octet string
					// inside the [0] explicit tag.
					enc.encodeOctetString(cert.getEncoded());
					enc.endOf(t);
				}
				enc.endOf(s1);
				return enc.toByteArray();
			} else if (oid.equals(crlBag)) {
				CRL crl = (CRL)bag;
				
				DEREncoder enc = new DEREncoder();
				int s1 = enc.encodeSequence();

				if (crl instanceof X509CRL) {
					enc.encodeObjectIdentifier("x509CRL");
					int t = enc.encodeExplicit(ASN1Tag.makeExplicitTag(0));

					enc.encodeOctetString(((X509CRL) crl).getEncoded());
					enc.endOf(t);
				}
				enc.endOf(s1);
				return enc.toByteArray();
			} else if (oid.equals(safeContentBag)) {
		
				SafeContents sc = (SafeContents)bag;

				DEREncoder enc = new DEREncoder();
				sc.encode(enc);
				return enc.toByteArray();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new PKCS12Exception(ex.toString());
		}
		return null;
	}

}
