package com.lordara.pkix.cmp;

import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.ASN1Tag;
import com.lordara.asn1.ASN1Type;
import com.lordara.pkix.cmp.crmf.EncryptedValue;
import com.lordara.pkix.cmp.crmf.control.PKIPublicationInfo;
import com.lordara.x509.X509CertImpl;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.X509Certificate;

/**
 * This structure is used to pass a certificate and most possible
 * encrypted private key in a structured way.
 */
public class CertifiedKeyPair implements ASN1Type {

	public static int[] choiceTags = { 0xa0, // [0] Certificate
			0xa1 // [1] EncryptedValue
	};

	public X509Certificate certificate;

	public EncryptedValue encryptedCert;

	public EncryptedValue encryptedPrivKey;

	public PKIPublicationInfo publicationInfo;

	/** 0 for a plain certificate, 1 for an encrypted one, -1 if unset. */
	public int certChoice = -1;

	/**
	 * Creates an empty CertifiedKeyPair, hence it must be initialized to be valid
	 * ASN.1 CertifiedKeyPair value.
	 */
	public CertifiedKeyPair() {
		;
	}

	/**
	 * Parses ASN.1 encoded CertifiedKeyPair structure from the ASN1Decoder made by
	 * the input encoding data, and sets its members.
	 */
	public void decode(ASN1Decoder decoder) throws ASN1Exception {
		int seq = decoder.decodeSequence();

		int inner;
		int choice = decoder.decodeChoice(choiceTags);

		if (choice != 0) {
			inner = decoder.decodeExplicit(choice);
			if (choice == choiceTags[0]) {
				// the first choice "Certificate"
				X509CertImpl cert = new X509CertImpl();
				cert.decode(decoder);
				certChoice = 0;
				certificate = cert;
				encryptedCert = null;
			} else {
				if (encryptedCert == null)
					encryptedCert = new EncryptedValue();
				encryptedCert.decode(decoder);
				certificate = null;
				certChoice = 1;
			}
			decoder.endOf(inner);
		} else
			throw new ASN1Exception("Invalid CertifiedKeyPair");

		// check availability of privateKey
		if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(0))) {
			encryptedPrivKey = null;
		} else {
			inner = decoder.decodeExplicit(ASN1Tag.makeContextTag(0));
			if (encryptedPrivKey == null)
				encryptedPrivKey = new EncryptedValue();
			encryptedPrivKey.decode(decoder);
			decoder.endOf(inner);
		}

		// check availability of PublicationInfo
		if (decoder.nextIsOptional(ASN1Tag.makeExplicitTag(1))) {
			publicationInfo = null;
		} else {
			inner = decoder.decodeExplicit(ASN1Tag.makeContextTag(1));
			if (publicationInfo == null)
				publicationInfo = new PKIPublicationInfo();
			publicationInfo.decode(decoder);
			decoder.endOf(inner);
		}

		decoder.endOf(seq);
	}

	/**
	 * Encodes in the ASN.1/DER format.
	 */
	public void encode(ASN1Encoder encoder) throws ASN1Exception {
		try {
			int seq = encoder.encodeSequence();

			int choice = ASN1Tag.makeContextTag(certChoice);
			int inner = encoder.encodeExplicit(choice);
			switch (certChoice) {
			case 0: // Certificate
				encoder.encodeAny(certificate.getEncoded());
				break;
			case 1: // EncryptedValue
				encryptedCert.encode(encoder);
				break;
			default:
				throw new ASN1Exception("Illegal state in " + "CertifiedKeyPair");
			}
			encoder.endOf(inner);

			// encoding EncryptedValue for privateKey
			if (encryptedPrivKey != null) {
				inner = encoder.encodeExplicit(ASN1Tag.makeContextTag(0));
				encryptedPrivKey.encode(encoder);
				encoder.endOf(inner);
			}

			// encoding PKIPublication Information
			if (publicationInfo != null) {
				inner = encoder.encodeExplicit(ASN1Tag.makeContextTag(1));
				publicationInfo.encode(encoder);
				encoder.endOf(inner);
			}

			encoder.endOf(seq);
		} catch (CertificateEncodingException e) {
			throw new ASN1Exception(e);
		}
	}

	/**
	 * Returns the public key encoded certificate included in this CertifiedKeyPair 
	 * if the certificate is encoded w/o encryption.
	 */
	public X509Certificate getCertificate() {
		if (certChoice == 0 && certificate != null)
			return certificate;
		return null;
	}

	/**
	 * Returns the decrypted certificate included in this CertifiedKeyPair 
	 * if the certificate is encoded w/ encryption and asymmetric private key
	 * is submitted for its decryption.
	 */
	public X509Certificate getCertificate(PrivateKey privKey) throws Exception {
		if (certificate != null)
			return certificate;
		if (certChoice == 1 && encryptedCert != null) {
			certificate = encryptedCert.getCertificate(privKey);
			return certificate;
		}
		return null;
	}

	/**
	 * Returns the EncryptedValue included in this CertifiedKeyPair
	 * if the certificate is encoded w/ encryption.
	 */
	public EncryptedValue getEncryptedCert() {
		return encryptedCert;
	}

	/**
	 * Returns the EncryptedValue encoded private key of the pair.
	 */
	public EncryptedValue getEncryptedPrivKey() {
		return encryptedPrivKey;
	}

	/**
	 * Decrypts the encoded private key from this CertifiedKeyPair with
	 * the given key and returns it.
	 */
	public PrivateKey getPrivateKey(PrivateKey decryptKey) throws Exception {
		if (encryptedPrivKey == null)
			return null;
		return encryptedPrivKey.getPrivateKey(decryptKey);
	}

	/**
	 * Indicates whether a certificate is included in this CertifiedKeyPair 
	 * or not.
	 * 
	 * @return true if a certificate is included in this CertifiedKeyPair; 
	 *         otherwise false
	 */
	public boolean hasCertificate() {
		return certChoice >= 0 && (certificate != null || encryptedCert != null);
	}

	/**
	 * Indicates whether an encrypted certificate is included in this
	 * CertifiedKeyPair or not.
	 * 
	 * @return true if an encrypted certificate is included in this
	 *                 CertifiedKeyPair; otherwise false
	 */
	public boolean hasEncryptedCert() {
		return (certChoice == 1 && encryptedCert != null);
	}

	/**
	 * Indicates whether an encrypted private key is included in this
	 * CertifiedKeyPair or not.
	 * 
	 * @return true if an encrypted private key is included in this
	 *                 CertifiedKeyPair; otherwise false
	 */
	public boolean hasPrivateKey() {
		return encryptedPrivKey != null;
	}

	/**
	 * Indicates whether an PKIPublicationInfo is included in this
	 * CertifiedKeyPair or not.
	 * 
	 * @return true if an PKIPublicationInfo is included in this
	 *                 CertifiedKeyPair; otherwise false
	 */
	public boolean hasPublicationInfo() {
		return publicationInfo != null;
	}

	/**
	 * Sets the given public key encoded certificate to this CertifiedKeyPair.
	 */
	public void setCertificate(X509Certificate cert) {
		certChoice = 0;
		certificate = cert;
	}

	/**
	 * Encrypts the given certificate with the given algorithm and sets the
	 * encryption result to this CertifiedKeyPair.
	 */
	public void setEncryptedCert(ASN1OID algo, X509Certificate cert) throws Exception {
		if (encryptedCert == null)
			encryptedCert = new EncryptedValue();
		encryptedCert.setCertificate(algo, cert);
		certChoice = 1;
	}

	/**
	 * Encrypts the given certificate and sets the encryption result
	 * to this CertifiedKeyPair.
	 * <p>
	 * DES-EDE3-CBC is used as the symmetric key algorithm for
	 * certificate encryption.
	 */
	public void setEncryptedCert(X509Certificate cert) throws Exception {
		// set Certificate type as EncryptedValue
		ASN1OID algorithm = new ASN1OID("1.2.840.113549.3.7"); // DES-EDE3-CBC
		setEncryptedCert(algorithm, cert);
	}

	/**
	 * Encrypts the private key with the given public key and 
	 * sets the encryption result to this CertifiedKeyPair. It
	 * does not verify the correctness of the given private key.
	 * 
	 * @param keyAlgId the symmetric key algorithm identifier.
	 * @param pubkey the target public key to which the private key 
	 *        is encrypted.
	 * @param key the private key to encrypt
	 */
	public void setPrivateKey(ASN1OID keyAlgId, PublicKey pubkey, PrivateKey key) throws Exception {
		if (encryptedPrivKey == null)
			encryptedPrivKey = new EncryptedValue();
		encryptedPrivKey.setPrivateKey(keyAlgId, pubkey, key);
	}

	/**
	 * Encrypts the private key with the given public key and sets the 
	 * encryption result to this CertifiedKeyPair.
	 * DES-EDE3-CBC is used as the symmetric key algorithm for private key
	 * encryption.
	 * 
	 * @see #setPrivateKey(ASN1OID, PublicKey, PrivateKey)
	 */
	public void setPrivateKey(PublicKey pubkey, PrivateKey privkey) throws Exception {
		ASN1OID algorithm = new ASN1OID("1.2.840.113549.3.7"); // DES-EDE3-CBC
		setPrivateKey(algorithm, pubkey, privkey);
	}
}
