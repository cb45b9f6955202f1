package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.useful.IssuerAndSerialNumber;
import com.lordara.core.crypto.INIHandlerKeyPair;
import com.lordara.core.x509.x509CertificateInfo;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Key manager over a fixed list of private keys and their certificates, matched by issuer and
 * serial number. Without keys it holds nothing, and signers then take the certificates the
 * message carries.
 */
public class PKCS7RSAKey implements PKCS7KeyManager {

	private PrivateKey[] keys;
	private X509Certificate[] certs;

	public PKCS7RSAKey() {
		this(new PrivateKey[0], new X509Certificate[0]);
	}

	public PKCS7RSAKey(PrivateKey[] keys, X509Certificate[] certs) {
		this.keys = keys;
		this.certs = certs;
	}

	public PKCS7RSAKey(PrivateKey key, X509Certificate cert) {
		this(new PrivateKey[] { key }, new X509Certificate[] { cert });
	}

	/**
	 * @param privateKeyPath file of the encrypted PKCS #8 private key
	 * @param privateKeyPwd its password
	 * @param certificatePath file of the certificate
	 */
	public PKCS7RSAKey(String privateKeyPath, String privateKeyPwd, String certificatePath) throws Exception {
		this(INIHandlerKeyPair.loadPrivateKey(privateKeyPath, privateKeyPwd),
				x509CertificateInfo.loadCertificateFromFile(certificatePath));
	}

	private int indexOf(IssuerAndSerialNumber isn) {
		for (int i = 0; i < certs.length; i++) {
			IssuerAndSerialNumber own = new IssuerAndSerialNumber();
			own.set(certs[i]);
			if (own.equals(isn))
				return i;
		}
		return -1;
	}

	public PrivateKey getPrivateKey(IssuerAndSerialNumber isn) {
		int i = indexOf(isn);
		return (i < 0 || i >= keys.length) ? null : keys[i];
	}

	public X509Certificate getCertificate(IssuerAndSerialNumber isn) {
		int i = indexOf(isn);
		return (i < 0) ? null : certs[i];
	}
}
