package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.ASN1OID;
import com.lordara.asn1.DERDecoder;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.provider.crypto.spec.NonHashedSignatureSpec;

import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.SecretKey;

/**
 * Checks one SignerInfo of a received SignedData (or SignedAndEnvelopedData): the counterpart of
 * SigningSigner.
 */
public class VerifyingSigner {

	public SignerInfo		signerInfo;
	public ASN1OID			contentType;
	public X509Certificate	certificate;
	public boolean			verifyResult	= false;
	public byte[]			signedData;

	public VerifyingSigner(SignerInfo signerInfo) {
		this.signerInfo = signerInfo;
	}

	/**
	 * Takes the signer's certificate from the key manager, else from the certificates the message carries.
	 */
	public void setCertificate(PKCS7KeyManager manager, Enumeration certs) throws PKCS7Exception {
		IssuerAndSerialNumber isn = signerInfo.getIssuerAndSerialNumber();
		certificate = (manager == null) ? null : manager.getCertificate(isn);
		while (certificate == null && certs.hasMoreElements()) {
			X509Certificate cert = (X509Certificate) certs.nextElement();
			IssuerAndSerialNumber own = new IssuerAndSerialNumber();
			own.set(cert);
			if (own.equals(isn))
				certificate = cert;
		}
		if (certificate == null)
			throw new PKCS7Exception("no certificate of the signer");
	}

	public void setContentType(ASN1OID contentType) {
		this.contentType = contentType;
	}

	private java.security.Signature signature() throws Exception {
		String keyAlg = certificate.getPublicKey().getAlgorithm();
		java.security.Signature sig = java.security.Signature.getInstance(
				signerInfo.getDigestAlgorithm().getAlgName() + "with" + keyAlg);
		sig.initVerify(certificate.getPublicKey());
		return sig;
	}

	/**
	 * Verifies a version 0 signer: the signature is over the content octets themselves.
	 */
	public void Simple_verify(byte[] data) throws PKCS7Exception {
		try {
			java.security.Signature sig = signature();
			sig.update(data);
			signedData = data;
			verifyResult = sig.verify(signerInfo.getEncryptedDigest());
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Verifies the signer over the content octets: with authenticated attributes the message
	 * digest attribute must match the content and the signature is over the attributes.
	 */
	public void verify(byte[] data) throws PKCS7Exception {
		try {
			if (signerInfo.hasAuthenticatedAttributes()) {
				MessageDigest md = MessageDigest.getInstance(signerInfo.getDigestAlgorithm().getAlgName(), "Lordara");
				if (!Arrays.equals(md.digest(data), signerInfo.getAttrMessageDigest())) {
					verifyResult = false;
					return;
				}
				if (contentType != null && contentType.get() != null
						&& !contentType.equals(signerInfo.getAttrContentType())) {
					verifyResult = false;
					return;
				}
				signedData = signerInfo.getDERAuthAttrs();
			} else
				signedData = data;
			java.security.Signature sig = signature();
			sig.update(signedData);
			verifyResult = sig.verify(signerInfo.getEncryptedDigest());
		} catch (PKCS7Exception e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Verifies a signer of a SignedAndEnvelopedData, whose signature value is encrypted with the
	 * content-encryption key.
	 * @param digest digest of the content octets
	 */
	public void decryptAndVerify(byte[] digest, SecretKey skey, AlgorithmID encAlgorithm) throws PKCS7Exception {
		try {
			Cipher cipher = Cipher.getInstance(encAlgorithm.getAlgName(), "Lordara");
			if (encAlgorithm.getParameter() != null) {
				DERDecoder d = new DERDecoder(encAlgorithm.getParameter());
				cipher.init(Cipher.DECRYPT_MODE, skey, new IvParameterSpec(d.decodeOctetString()));
			} else {
				cipher.init(Cipher.DECRYPT_MODE, skey);
			}
			byte[] signature = cipher.doFinal(signerInfo.getEncryptedDigest());
			java.security.Signature sig;
			if (!signerInfo.hasAuthenticatedAttributes()) {
				sig = java.security.Signature.getInstance("NonHashedRSASignature", "Lordara");
				sig.setParameter(new NonHashedSignatureSpec(signerInfo.getDigestAlgorithm().getAlgName()));
				sig.initVerify(certificate.getPublicKey());
				signedData = digest;
			} else {
				if (!Arrays.equals(digest, signerInfo.getAttrMessageDigest())) {
					verifyResult = false;
					return;
				}
				sig = java.security.Signature.getInstance(signerInfo.getDigestAlgorithm().getAlgName() + "withRSA", "Lordara");
				sig.initVerify(certificate.getPublicKey());
				signedData = signerInfo.getDERAuthAttrs();
			}
			sig.update(signedData);
			verifyResult = sig.verify(signature);
		} catch (PKCS7Exception e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public boolean getVerifyResult() {
		return verifyResult;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

	public SignerInfo getSignerInfo() {
		return signerInfo;
	}

	public AlgorithmID getDigestAlgorithm() {
		return signerInfo.getDigestAlgorithm();
	}

	public Date getSigningTime() throws PKCS7Exception {
		return signerInfo.getSigningTime();
	}

	/** @return the signature value */
	public byte[] getSignature() {
		return signerInfo.getEncryptedDigest();
	}

	/** @return the octets the signature is over (the attributes' DER, or the content) */
	public byte[] getSimpleSignatureData() {
		return signedData;
	}
}
