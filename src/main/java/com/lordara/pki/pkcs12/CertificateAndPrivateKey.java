/*
 * Holds a certificate and its private key as a mutable pair, with public fields that callers can
 * also assign directly.
 */
package com.lordara.pki.pkcs12;

import java.security.PrivateKey;
import java.security.cert.Certificate;

public class CertificateAndPrivateKey {

	public Certificate certificate;
	public PrivateKey privateKey;

	/**
	 * Leaves both fields null until set() or direct assignment fills them.
	 */
	public CertificateAndPrivateKey() {
	}

	public CertificateAndPrivateKey(Certificate certificate, PrivateKey privateKey) {
		this.certificate = certificate;
		this.privateKey = privateKey;
	}
	public Certificate getCertificate() {
		return certificate;
	}

	public PrivateKey getPrivateKey() {
		return privateKey;
	}

	public void set(Certificate certificate, PrivateKey key) {
		this.certificate = certificate;
		this.privateKey = key;
	}
}
