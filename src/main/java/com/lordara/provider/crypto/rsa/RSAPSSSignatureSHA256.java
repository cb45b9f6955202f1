/*
 * Binds RSA-PSS signing and verification to the SHA256 digest by passing its name to the
 * superclass, which does all the work.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.provider.crypto.spec.RSAPSSParameterSpec;

import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

public class RSAPSSSignatureSHA256 extends RSAPSSSignature {

	private RSAPSSParameterSpec spec = null;

	public RSAPSSSignatureSHA256() throws NoSuchAlgorithmException, NoSuchProviderException {
		super("SHA256");
	}

}
