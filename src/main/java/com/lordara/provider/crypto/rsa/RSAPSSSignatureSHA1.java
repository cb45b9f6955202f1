/*
 * Binds RSA-PSS signing and verification to the SHA1 digest by passing its name to the superclass,
 * which does all the work.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class RSAPSSSignatureSHA1 extends RSAPSSSignature {

	private RSAPSSParameterSpec spec = null;

	public RSAPSSSignatureSHA1() throws NoSuchAlgorithmException, NoSuchProviderException {
		super("SHA1");
	}

}
