/*
 * Builds DESKey objects from DESKeySpec or RAW SecretKeySpec key specs, turns a DESKey back into
 * either spec type, and rebuilds keys whose algorithm is DES. The javax-typed generate method
 * delegates to the cryptox-typed one. Javax specs are converted with AutoJCE.toJCEX before their
 * bytes are read. Every path ends in the DESKey constructor, which keeps the first eight bytes.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.provider.AutoJCE;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DESKeyFactory extends SecretKeyFactorySpi {

	@Override
	protected SecretKey engineGenerateSecret(KeySpec keySpec)
			throws InvalidKeySpecException {

		// The cast holds because DESKey implements both SecretKey interfaces.
		return (javax.crypto.SecretKey) engineGenerateSecretX(keySpec);
	}

				@Override
				protected com.lordara.cryptox.SecretKey engineGenerateSecretX(
						KeySpec keySpec) throws InvalidKeySpecException {
					if (keySpec instanceof DESKeySpec) {
						// A javax DESKeySpec is converted to the cryptox form before its key bytes
						// are taken.
						com.lordara.cryptox.spec.DESKeySpec spec = (com.lordara.cryptox.spec.DESKeySpec) AutoJCE.toJCEX(keySpec);
						byte [] key = spec
								.getKey();
						return new DESKey(key);
					}
					// Any spec other than the two handled kinds is rejected, with its class name
					// in the message.
					if (!(keySpec instanceof SecretKeySpec)) {
						throw new InvalidKeySpecException(keySpec.getClass()
								.getName()
								+ " not valid for DES.");

					} else {
						keySpec = (com.lordara.cryptox.spec.SecretKeySpec) AutoJCE.toJCEX(keySpec);
					}
					com.lordara.cryptox.spec.SecretKeySpec key = (com.lordara.cryptox.spec.SecretKeySpec) keySpec;
					// This is a substring test: any algorithm name containing DES passes, for
					// example DESede, and then only the first eight bytes are kept.
					if (key.getAlgorithm().indexOf("DES") == -1) {

						throw new InvalidKeySpecException(
								"SecretKeySpec not for DES");
					}
					// Only raw encoding is accepted, and the encoded bytes are used directly as
					// the key.
					if (!"RAW".equals(key.getFormat())) {

						throw new InvalidKeySpecException(
								"Unknown encoding format in KeySpec");
					}

					byte[] then = key.getEncoded();

					return new DESKey(then);
				}

	/**
	 * Only DESKey instances are handled. A requested class that is neither SecretKeySpec nor
	 * DESKeySpec, nor a subtype of either, ends in the final exception.
	 */
	protected KeySpec engineGetKeySpec(com.lordara.cryptox.SecretKey key, Class keySpec)
			throws InvalidKeySpecException {

		if (key instanceof DESKey) {
			if (com.lordara.cryptox.spec.SecretKeySpec.class.isAssignableFrom(keySpec)) {
				return new com.lordara.cryptox.spec.SecretKeySpec(key.getEncoded(), "DES");
			}
			else if (com.lordara.cryptox.spec.DESKeySpec.class
					.isAssignableFrom(keySpec)) {
				try {
					// A key rejected by DESKeySpec is reported as InvalidKeySpecException.
					return new com.lordara.cryptox.spec.DESKeySpec(key.getEncoded());
				} catch (InvalidKeyException e) {
					throw new InvalidKeySpecException(e.toString());
				}
			}
		}
		throw new InvalidKeySpecException("not implemented");
	}

	@Override
	protected SecretKey engineTranslateKey(SecretKey idea_key)
			throws InvalidKeyException {
		// Unlike generation, translation demands the exact name DES.
		if (!idea_key.getAlgorithm().equals("DES")) {
			throw new InvalidKeyException("not a DES key");
		}
		return new DESKey(idea_key.getEncoded());
	}

	protected com.lordara.cryptox.SecretKey engineTranslateKey(
			com.lordara.cryptox.SecretKey idea_key) throws InvalidKeyException {
		if (!idea_key.getAlgorithm().equals("DES")) {
			throw new InvalidKeyException("not a DES key");
		}
		return new DESKey(idea_key.getEncoded());
	}
}
