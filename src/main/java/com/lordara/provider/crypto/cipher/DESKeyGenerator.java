/*
 * Generates DES keys from eight random bytes. The random source can be supplied by init and is
 * otherwise created on first use; parameter specs are refused and any requested key size is
 * ignored.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.KeyGeneratorSpi;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.SecretKey;

public class DESKeyGenerator extends KeyGeneratorSpi {

	private SecureRandom random;

	@Override
	protected void _engineInit(AlgorithmParameterSpec params,
			SecureRandom random) throws InvalidAlgorithmParameterException {
		throw new InvalidAlgorithmParameterException(
				"Not Support AlgotithmParameterSpec");
	}

	@Override
	protected void _engineInit(SecureRandom random) {
		this.random = random;
	}

	@Override
	protected void _engineInit(int keysize, SecureRandom random) {
		this.random = random;
	}

	@Override
	protected SecretKey _engineGenerateKey() {
		// A generator used without init gets a default SecureRandom, which is kept for later
		// calls.
		if (random == null) {
			random = new java.security.SecureRandom();
		}
		byte[] key = new byte[8];
		random.nextBytes(key);
		return new DESKey(key);
	}

}
