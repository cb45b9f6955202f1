package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.cryptox.Cipher;
import com.lordara.provider.crypto.spec.RSAOAEPParameterSpec;

import java.security.cert.X509Certificate;

/**
 * One recipient of an envelope: encrypts the content-encryption key with the recipient
 * certificate's public key and gives the RecipientInfo that carries it.
 */
public class Sealer {

	public RecipientInfo	recipientInfo	= new RecipientInfo();
	public X509Certificate	certificate;

	public void setCertificate(X509Certificate cert) {
		certificate = cert;
		recipientInfo.setIssuerAndSerialNumber(cert);
	}

	public void setKeyEncryptionAlgorithm(AlgorithmID keyEncryptionAlgorithm) {
		recipientInfo.setKeyEncryptionAlgorithm(keyEncryptionAlgorithm);
	}

	public void encryptKey(byte[] rawKey) throws PKCS7Exception {
		encryptKey(rawKey, null);
	}

	/**
	 * @param provider appended to the key-encryption algorithm's name, as openAndVerify does
	 */
	public void encryptKey(byte[] rawKey, String provider) throws PKCS7Exception {
		try {
			Cipher cipher = Cipher.getInstance(recipientInfo.getKeyEncryptionAlgorithm().getAlgName()
					+ ((provider == null) ? "" : provider), "Lordara");
			cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey());
			recipientInfo.setRawKey(rawKey);
			recipientInfo.setEncryptedKey(cipher.doFinal(rawKey));
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	/**
	 * Encrypts the key with RSAES-OAEP over the given digest algorithm (the mask generation
	 * function is MGF1 over the same digest in the provider's RSA cipher).
	 */
	public void encryptKey(byte[] rawKey, String oaepHashID, String oaepMgfID) throws PKCS7Exception {
		try {
			Cipher cipher = Cipher.getInstance(recipientInfo.getKeyEncryptionAlgorithm().getAlgName(), "Lordara");
			cipher.init(Cipher.ENCRYPT_MODE, certificate.getPublicKey(), new RSAOAEPParameterSpec(oaepHashID, null));
			recipientInfo.setRawKey(rawKey);
			recipientInfo.setEncryptedKey(cipher.doFinal(rawKey));
		} catch (Exception e) {
			e.printStackTrace();
			throw new PKCS7Exception(e.toString());
		}
	}

	public RecipientInfo getRecipientInfo() {
		return recipientInfo;
	}
}
