/*
 * Builds DESedeKey objects from DESedeKeySpec or RAW SecretKeySpec key specs, turns a DESedeKey
 * back into either spec type, and rebuilds keys named DESede from their encoded bytes. The
 * javax-typed generate method delegates to the cryptox-typed one. Javax specs go through
 * AutoJCE.toJCEX before their bytes are read. Each path ends in the 24-byte DESedeKey constructor,
 * which splits the bytes into three DES keys.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.provider.AutoJCE;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class DESedeKeyFactory extends SecretKeyFactorySpi {

	@Override
	protected SecretKey engineGenerateSecret(KeySpec keySpec)
			throws InvalidKeySpecException {
		// The cast holds because DESedeKey implements both SecretKey interfaces.
		return (javax.crypto.SecretKey) engineGenerateSecretX(keySpec);
	}

				@Override
				protected com.lordara.cryptox.SecretKey engineGenerateSecretX(
						KeySpec keySpec) throws InvalidKeySpecException {
					if (keySpec instanceof DESedeKeySpec) {
						// The javax spec is converted to the cryptox form before its key bytes are
						// read; the first 24 bytes become the three parts.
						com.lordara.cryptox.spec.DESedeKeySpec spec = (com.lordara.cryptox.spec.DESedeKeySpec) AutoJCE
								.toJCEX(keySpec);
						byte[] key = spec
								.getKey();
						return new DESedeKey(key);
					}
					// Other spec types are rejected, with their class name in the message.
					if (!(keySpec instanceof SecretKeySpec)) {
						throw new InvalidKeySpecException(keySpec.getClass()
								.getName()
								+ " not valid for DESede.");
		
					} else {
						keySpec = (com.lordara.cryptox.spec.SecretKeySpec) AutoJCE.toJCEX(keySpec);
					}
					com.lordara.cryptox.spec.SecretKeySpec key = (com.lordara.cryptox.spec.SecretKeySpec) keySpec;
					// This is a substring test: any algorithm name containing DESede passes.
					if (key.getAlgorithm().indexOf("DESede") == -1) {
		
						throw new InvalidKeySpecException(
								"SecretKeySpec not for DESede");
					}
					// Only raw encoding is accepted, and the encoded bytes are split directly into
					// three keys.
					if (!"RAW".equals(key.getFormat())) {
		
						throw new InvalidKeySpecException(
								"Unknown encoding format in KeySpec");
					}
		
					byte[] then = key.getEncoded();
		
					return new DESedeKey(then);
				}

	protected KeySpec engineGetKeySpec(com.lordara.cryptox.SecretKey key, Class keySpec)
			throws InvalidKeySpecException {

		// Only DESedeKey instances are handled. Other keys, and requested classes outside the two
		// spec types, reach the final exception.
		if (key instanceof DESedeKey) {
			if (com.lordara.cryptox.spec.SecretKeySpec.class.isAssignableFrom(keySpec)) {
				return new com.lordara.cryptox.spec.SecretKeySpec(key.getEncoded(), "DESede");
			}
			else if (com.lordara.cryptox.spec.DESedeKeySpec.class
					.isAssignableFrom(keySpec)) {
				try {
					// A key rejected by DESedeKeySpec comes back as InvalidKeySpecException.
					return new com.lordara.cryptox.spec.DESedeKeySpec(key.getEncoded());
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
		// Translation requires the exact name DESede and rebuilds the key from its 24 encoded
		// bytes.
		if (!idea_key.getAlgorithm().equals("DESede")) {
			throw new InvalidKeyException("not a DESede key");
		}
		return new DESedeKey(idea_key.getEncoded());
	}

	@Override
	protected com.lordara.cryptox.SecretKey engineTranslateKeyX(
			com.lordara.cryptox.SecretKey idea_key) throws InvalidKeyException {
		// Applies the same check as the javax overload, for cryptox keys.
		if (!idea_key.getAlgorithm().equals("DESede")) {
			throw new InvalidKeyException("not a DESede key");
		}
		return new DESedeKey(idea_key.getEncoded());
	}
}
