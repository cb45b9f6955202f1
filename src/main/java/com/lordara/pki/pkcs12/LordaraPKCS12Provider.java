/*
 * Registers a JCA provider that maps the KeyStore type PKCS12 to PKCS12KeyStore, after first
 * trying to load an OID properties file.
 */
package com.lordara.pki.pkcs12;

import com.lordara.asn1.OIDDictionary;
import com.lordara.pki.INISAFEPKI;

import java.security.Provider;
import java.security.Security;

/**
 * Lordara PKCS12 Provider registers the PKCS12KeyStore class.
 */
public final class LordaraPKCS12Provider extends Provider {
	public static final String NAME = "InitechPKCS12Provider";

	public LordaraPKCS12Provider() {
		super(NAME, 2.0, "initial version");
		try
		{
			// Any exception from loading the dictionary is swallowed, so registerKeyStore still
			// runs.
			OIDDictionary.loadDictionary(this.getClass(), "PKCS12OIDS.properties");
		}
		catch (Exception ex)
		{
		}

		registerKeyStore();
	}

	public static void addAsProvider() {
		// Position 1 gives this provider top preference when KeyStore.getInstance("PKCS12") is
		// called without a provider name.
		Security.insertProviderAt(new LordaraPKCS12Provider(), 1);
	}

	public static void main(String[] args)
	{
		if (INISAFEPKI.getInstance().isPrint)
		{
			System.out.println("LordaraPKCS12Provider in classpath");
		}
	}

	public final void registerKeyStore()
	{
		// register key store
		put("KeyStore.PKCS12", "com.lordara.pki.pkcs12.PKCS12KeyStore");
	}
}
