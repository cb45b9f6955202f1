package com.lordara.pki.pkcs12;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The provider's PKCS #12 key store: java.security.KeyStore over PKCS12. Key entries hold one
 * private key and its certificate (the first of the chain); PKCS12 keeps no other entry kinds.
 */
public class PKCS12KeyStore extends KeyStoreSpi {

	public PKCS12 pkcs12 = new PKCS12();
	public Hashtable dates = new Hashtable();

	private CertificateAndPrivateKey entry(String alias) {
		return (CertificateAndPrivateKey) pkcs12.keyPairs.get(alias);
	}

	public Key engineGetKey(String alias, char[] password) {
		return (entry(alias) == null) ? null : entry(alias).getPrivateKey();
	}

	public Certificate[] engineGetCertificateChain(String alias) {
		return (entry(alias) == null) ? null : new Certificate[] { entry(alias).getCertificate() };
	}

	public Certificate engineGetCertificate(String alias) {
		return (entry(alias) == null) ? null : entry(alias).getCertificate();
	}

	public Date engineGetCreationDate(String alias) {
		return (Date) dates.get(alias);
	}

	public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
		if (!(key instanceof PrivateKey) || chain == null || chain.length == 0)
			throw new KeyStoreException("PKCS12: a key entry needs a private key and its certificate");
		pkcs12.addKeyPair(alias, (PrivateKey) key, chain[0]);
		dates.put(alias, new Date());
	}

	public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
		throw new KeyStoreException("PKCS12: protected keys are not supported");
	}

	public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
		throw new KeyStoreException("PKCS12: certificate entries are not supported");
	}

	public void engineDeleteEntry(String alias) throws KeyStoreException {
		throw new KeyStoreException("PKCS12: entries cannot be deleted");
	}

	public Enumeration engineAliases() {
		return dates.keys();
	}

	public boolean engineContainsAlias(String alias) {
		return dates.containsKey(alias);
	}

	public int engineSize() {
		return dates.size();
	}

	public boolean engineIsKeyEntry(String alias) {
		return entry(alias) != null;
	}

	public boolean engineIsCertificateEntry(String alias) {
		return false;
	}

	public String engineGetCertificateAlias(Certificate cert) {
		for (Enumeration e = dates.keys(); e.hasMoreElements();) {
			String alias = (String) e.nextElement();
			if (cert.equals(engineGetCertificate(alias)))
				return alias;
		}
		return null;
	}

	public void engineStore(OutputStream out, char[] password) throws IOException {
		pkcs12.store(password, out);
	}

	public void engineLoad(InputStream in, char[] password) throws IOException {
		pkcs12 = new PKCS12();
		dates = new Hashtable();
		if (in == null)
			return;
		if (!pkcs12.load(password, in))
			throw new IOException("PKCS12: integrity check failed");
		for (Enumeration e = pkcs12.keyPairs.keys(); e.hasMoreElements();)
			dates.put(e.nextElement(), new Date());
	}
}
