/*
 * Builds the signer side of a PKCS#7 signature by filling in a SignerInfo: the signature
 * algorithm, the signer's issuer and serial number, authenticated and unauthenticated attributes,
 * and finally the encryptedDigest value. Callers first set the key and certificate and the digest
 * algorithm, and optionally attributes and a content type, then call one of the sign methods. When
 * authenticated attributes exist, each sign method writes the content-type, message-digest and (in
 * most paths) signing-time attributes into the shared SignerInfo. It then signs their DER encoding
 * rather than the data itself. All signature and cipher instances are requested by name from the
 * same named provider.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.Attribute;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.rsa.RSAPSSSignature;
import com.lordara.provider.crypto.spec.NonHashedSignatureSpec;
import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import javax.crypto.SecretKey;

public class SigningSigner {

	/**
	 * Every setter and sign method writes to this object, so replacing it through setSignerInfo
	 * drops anything set before.
	 */
	public SignerInfo		signerInfo	= new SignerInfo();
	/**
	 * Starts with no value, and the sign methods skip the content-type attribute while get()
	 * returns null.
	 */
	public ASN1OID			contentType	= new ASN1OID();
	public PrivateKey		privateKey	= null;
	public X509Certificate	certificate;

	/**
	 * Signs data directly as "<digest>withRSA" and ignores any attributes, so a digest name of
	 * "SHA256" requests "SHA256withRSA". Any failure, including a missing key or algorithm, is
	 * printed and rethrown as PKCS7Exception.
	 */
	public void Simple_sign(byte[] data) throws PKCS7Exception {
		try {
			String signAlg = signerInfo.getDigestAlgorithm().getAlgName() + "withRSA";
			java.security.Signature sig = java.security.Signature.getInstance(signAlg, "Lordara");
			sig.initSign(privateKey);
			sig.update(data);
			byte[] signature = sig.sign();
			signerInfo.setEncryptedDigest(signature);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Padding is matched case-insensitively; any value other than RSA15, PSS or KCDSA falls to the
	 * last branch. A null padding throws inside the try and surfaces as PKCS7Exception.
	 */
	public void Simple_sign(byte[] data, String padding) throws PKCS7Exception {
		try {
			java.security.Signature sig = null;
			if (padding.equalsIgnoreCase("RSA15")) {
				String signAlg = signerInfo.getDigestAlgorithm().getAlgName() + "withRSA";
				sig = java.security.Signature.getInstance(signAlg, "Lordara");
				sig.initSign(privateKey);
				sig.update(data);
			} else if (padding.equalsIgnoreCase("PSS")) {
				// PSS is built directly on the digest name, with a 20-byte array passed as its
				// parameter spec.
				sig = new RSAPSSSignature(signerInfo.getDigestAlgorithm().getAlgName());
				sig.setParameter(new RSAPSSParameterSpec(new byte[20]));
				sig.initSign(privateKey);
				sig.update(data);
			} else if (padding.equalsIgnoreCase("KCDSA")) {
				sig = java.security.Signature.getInstance(signerInfo.getDigestAlgorithm().getAlgName() + "withKCDSA", "Lordara");
				sig.initSign(privateKey);
				sig.update(data);
			} else {
				// In this branch the data goes to the signature unchanged with only the digest
				// algorithm's name attached, so no hashing happens in this method.
				sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
				sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
				
				sig.initSign(privateKey);
				sig.update(data);
			}
			
			byte[] signature = sig.sign();
			signerInfo.setEncryptedDigest(signature);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public void addAuthenticatedAttribute(Attribute attr) {
		signerInfo.addAuthenticatedAttribute(attr);
	}

	public void addUnauthenticatedAttribute(Attribute attr) {
		signerInfo.addUnauthenticatedAttribute(attr);
	}

	/**
	 * Signs first, then encrypts the signature bytes with the symmetric key, and stores the
	 * ciphertext as the encryptedDigest. Unlike sign, neither branch adds a signing-time
	 * attribute.
	 */
	public void encryptAndSign(byte[] data, SecretKey skey, AlgorithmID encAlgorithm) throws PKCS7Exception {
		try {
			java.security.Signature sig = null;
			Cipher cipher = null;
			byte[] encryptedValue = null;
			byte[] ivBytes = null;
			if (!signerInfo.hasAuthenticatedAttributes()) {
				sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
				sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
				sig.initSign(privateKey);
				sig.update(data);
				byte[] signature = sig.sign();
				cipher = Cipher.getInstance(encAlgorithm.getAlgName(), "Lordara");
				// A present parameter is read as a DER OCTET STRING and used as the IV; without it
				// the cipher is initialised with the key alone.
				if (encAlgorithm.getParameter() != null) {
					DERDecoder d = new DERDecoder(encAlgorithm.getParameter());
					ivBytes = d.decodeOctetString();
					cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(ivBytes));
				} else {
					cipher.init(Cipher.ENCRYPT_MODE, skey);
				}
				encryptedValue = cipher.doFinal(signature);
			} else {
				// Both attributes must be set before getDERAuthAttrs is called so they are part of
				// the bytes being signed. data is stored as the message-digest value exactly as
				// given.
				if (contentType.get() != null)
					signerInfo.setAttrContentType(contentType);

				signerInfo.setAttrMessageDigest(data);
				sig = java.security.Signature.getInstance(signerInfo.getDigestAlgorithm().getAlgName() + "withRSA", "Lordara");
				sig.initSign(privateKey);
				sig.update(signerInfo.getDERAuthAttrs());
				byte[] signature = sig.sign();

				cipher = Cipher.getInstance(encAlgorithm.getAlgName(), "Lordara");
				if (encAlgorithm.getParameter() != null) {
					DERDecoder d = new DERDecoder(encAlgorithm.getParameter());
					ivBytes = d.decodeOctetString();
					cipher.init(Cipher.ENCRYPT_MODE, skey, new IvParameterSpec(ivBytes));
				} else {
					cipher.init(Cipher.ENCRYPT_MODE, skey);
				}
				encryptedValue = cipher.doFinal(signature);
			}
			signerInfo.setEncryptedDigest(encryptedValue);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public Attribute getAuthenticatedAttribute(String oid) {
		return signerInfo.getAuthenticatedAttribute(oid);
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public ASN1OID getContentType() {
		return contentType;
	}

	public AlgorithmID getDigestAlgorithm() {
		return signerInfo.getDigestAlgorithm();
	}

	public AlgorithmID getDigestEncryptionAlgorithm() {
		return signerInfo.getDigestEncryptionAlgorithm();
	}

	public byte[] getEncryptedDigest() {
		return signerInfo.getEncryptedDigest();
	}

	public IssuerAndSerialNumber getIssuerAndSerialNumber() {
		return signerInfo.getIssuerAndSerialNumber();
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public SignerInfo getSignerInfo() {
		return signerInfo;
	}

	public Attribute getUnauthenticatedAttribute(String oid) {
		return signerInfo.getUnauthenticatedAttribute(oid);
	}

	public void setCertificate(X509Certificate certificate) {
		this.certificate = certificate;
		// Keeps issuerAndSerialNumber in step with the certificate; this writes into the current
		// signerInfo, so call it after any setSignerInfo.
		signerInfo.getIssuerAndSerialNumber().set(this.certificate);
	}

	public void setContentType(ASN1OID oid) {
		contentType = oid;
	}

	public void setDigestAlgorithm(AlgorithmID algid) {
		signerInfo.setDigestAlgorithm(algid);
	}

	public void setDigestEncryptionAlgorithm(AlgorithmID algid) {
		signerInfo.setDigestEncryptionAlgorithm(algid);
	}

	public void setEmptyAuthenticatedAttributes() {
		signerInfo.setEmptyAuthenticatedAttributes();
	}

	public void setEncryptedDeviceInfo(byte[] value, Date date) {
		// Goes through the same path as setEncrytpedRandom and differs only in the attribute OID.
		setEncrytedUnauthenticatedAttribute("1.3.6.1.4.1.7150.3.2", value, date);
	}

	public void setEncryptedDigest(byte[] value) {
		signerInfo.setEncryptedDigest(value);
	}

	public void setEncrytedUnauthenticatedAttribute(String oid, byte[] value, Date date) {
		// The attribute is set only when the cipher step returns non-null; otherwise nothing
		// changes and no error is reported.
		byte[] output = signerInfo.doCipherPrivatekeyRandom(date, value, 1, false);
		if (output != null)
			signerInfo.setUnauthenticatedAttributeValue(oid, output);

	}

	public void setEncrytpedRandom(byte[] value, Date date) {
		setEncrytedUnauthenticatedAttribute("1.3.6.1.4.1.7150.3.1", value, date);
	}

	public void setIssuerAndSerialNumber(IssuerAndSerialNumber iasn) {
		signerInfo.setIssuerAndSerialNumber(iasn);
	}

	public void setSignerInfo(SignerInfo signerInfo) {
		this.signerInfo = signerInfo;
	}

	/**
	 * Besides storing key and certificate, derives the digest-encryption algorithm from the key's
	 * encoded form parsed as PKCS#8 PrivateKeyInfo, with null parameters.
	 */
	public void setSigningKey(PrivateKey privateKey, X509Certificate cert) {
		this.privateKey = privateKey;
		signerInfo.getIssuerAndSerialNumber().set(cert);
		PrivateKeyInfo pki = null;
		try {
			pki = new PrivateKeyInfo(privateKey.getEncoded());
		} catch (ASN1Exception e) {
			e.printStackTrace();
		}
		signerInfo.setDigestEncryptionAlgorithm(new AlgorithmID(pki.getAlgorithm(), null));
		certificate = cert;
	}

	public void setSigningTime() throws PKCS7Exception {
		signerInfo.setSigningTime();
	}

	public void setSigningTime(Date date) throws PKCS7Exception {
		signerInfo.setSigningTime(date);
	}

	public void setVersion(int ver) {
		signerInfo.setVersion(ver);
	}

	/**
	 * Delegates the actual signing to the adapter. With flag 1 and authenticated attributes
	 * present, data is hashed here and the adapter signs the DER attributes. Any other flag, such
	 * as 0, or no attributes, sends the raw data to the adapter.
	 */
	public void sign(int flag, byte[] data, PKCS7SignAdapter sp) throws PKCS7Exception {
		String diest_alg = signerInfo.getDigestAlgorithm().getAlgName();
		try {
			byte[] signValue = null;
			if (flag == 1 && signerInfo.hasAuthenticatedAttributes()) {

				if (contentType.get() != null)
					signerInfo.setAttrContentType(contentType);

				MessageDigest md = MessageDigest.getInstance(diest_alg, "Lordara");
				md.update(data);
				byte[] messageDigest = md.digest();
				// The order matters: content type, then digest, then signing time, all before the
				// DER encoding is taken, so every attribute is covered by the signature.
				signerInfo.setAttrMessageDigest(messageDigest);

				setSigningTime();
				signValue = sp.getSignature(signerInfo.getDERAuthAttrs());
			} else
				signValue = sp.getSignature(data);
			signerInfo.setEncryptedDigest(signValue);
		} catch (Exception e) {
			// Unlike the other sign methods, this path does not print the stack trace before
			// wrapping.
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Uses the non-hashing RSA signature in both branches. Without attributes, data is signed as
	 * given. With attributes, data becomes the message-digest value and the DER attribute set is
	 * hashed here, so the signer receives a digest in both cases.
	 */
	public void sign(byte[] data) throws PKCS7Exception {
		try {
			java.security.Signature sig = null;
			if (!signerInfo.hasAuthenticatedAttributes()) {
				sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
				sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
				sig.initSign(privateKey);
				sig.update(data);
			} else {
				if (contentType.get() != null)
					signerInfo.setAttrContentType(contentType);
				signerInfo.setAttrMessageDigest(data);
				// Sets the signing time to the current time through signerInfo, replacing any
				// earlier time so it is fresh at signing.
				setSigningTime();

				MessageDigest attrDigestData = MessageDigest.getInstance(signerInfo.getDigestAlgorithm().getAlgName(), "Lordara");
				attrDigestData.update(signerInfo.getDERAuthAttrs());
				byte[] attrDigestValue = attrDigestData.digest();

				sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
				sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
				sig.initSign(privateKey);
				sig.update(attrDigestValue);
			}
			byte[] signature = sig.sign();
			signerInfo.setEncryptedDigest(signature);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Combines sign(byte[]) with the padding choice of Simple_sign; unrecognised padding behaves
	 * like RSA15.
	 */
	public void sign(byte[] data, String padding) throws PKCS7Exception {
		try {
			java.security.Signature sig = null;
			if (!signerInfo.hasAuthenticatedAttributes()) {
				if (padding.equalsIgnoreCase("RSA15")) {
					sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
					sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
					sig.initSign(privateKey);
					sig.update(data);
				} else if (padding.equalsIgnoreCase("PSS")) {
					sig = new RSAPSSSignature(signerInfo.getDigestAlgorithm().getAlgName());
					sig.setParameter(new RSAPSSParameterSpec(new byte[20]));
					sig.initSign(privateKey);
					sig.update(data);
				} else if (padding.equalsIgnoreCase("KCDSA")) {
					sig = java.security.Signature.getInstance(signerInfo.getDigestAlgorithm().getAlgName() + "withKCDSA", "Lordara");
					sig.initSign(privateKey);
					sig.update(data);
				} else {
					sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
					sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
					sig.initSign(privateKey);
					sig.update(data);
				}
			} else {
				if (contentType.get() != null)
					signerInfo.setAttrContentType(contentType);
				signerInfo.setAttrMessageDigest(data);
				setSigningTime();

				MessageDigest attrDigestData = MessageDigest.getInstance(signerInfo.getDigestAlgorithm().getAlgName(), "Lordara");
				attrDigestData.update(signerInfo.getDERAuthAttrs());
				byte[] attrDigestValue = attrDigestData.digest();

				// RSA15 and the fallback sign the precomputed digest of the attributes. PSS and
				// KCDSA below receive the full DER attribute encoding and hash it themselves.
				if (padding.equalsIgnoreCase("RSA15")) {
					sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
					sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
					sig.initSign(privateKey);
					sig.update(attrDigestValue);
				} else if (padding.equalsIgnoreCase("PSS")) {
					sig = new RSAPSSSignature(signerInfo.getDigestAlgorithm().getAlgName());
					sig.setParameter(new RSAPSSParameterSpec(new byte[20]));
					sig.initSign(privateKey);
					sig.update(signerInfo.getDERAuthAttrs());
				} else if (padding.equalsIgnoreCase("KCDSA")) {
					sig = java.security.Signature.getInstance(signerInfo.getDigestAlgorithm().getAlgName() + "withKCDSA", "Lordara");
					sig.initSign(privateKey);
					sig.update(signerInfo.getDERAuthAttrs());
				} else {
					sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
					sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
					sig.initSign(privateKey);
					sig.update(attrDigestValue);
				}
			}
			
			// Every branch leaves sig initialised and loaded with its input, so the single sign
			// call here serves all of them.
			byte[] signature = sig.sign();
			signerInfo.setEncryptedDigest(signature);
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}
}
