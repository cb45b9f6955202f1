/*
 * Registers a JCA security provider that, on construction, loads OID names from a properties
 * resource beside this class; addAsProvider installs a new instance in the JVM-wide provider list.
 */
package com.lordara.pkcs.pkcs7;

import com.lordara.asn1.OIDDictionary;
import com.lordara.pki.INISAFEPKI;

import java.security.Provider;
import java.security.Security;

/**
 *	<B>LordaraPKCS7Provider</B>
 *
 *	PKCS#7 Provider
 *	<P>
 */
public final class LordaraPKCS7Provider extends Provider {
	public LordaraPKCS7Provider() {
		super("InitechPKCS7Provider", 2.0, "initial version");
		// Any exception from loading the dictionary is swallowed, so the provider is still built.
		try {
			OIDDictionary.loadDictionary(this.getClass(), "PKCS7OIDS.properties");
		} catch(Exception e) {

		}
	}

	public static void addAsProvider() {
		// Position 2 is the second-highest preference; existing providers from there on move down
		// one.
		Security.insertProviderAt(new LordaraPKCS7Provider(), 2);
	}

	public static void main(String[] args) {
		if(INISAFEPKI.getInstance().isPrint) System.out.println("LordaraPKCS7Provider in classpath");
	}
}
