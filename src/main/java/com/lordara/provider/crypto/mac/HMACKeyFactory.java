/*
 * Builds HMACKey objects from three kinds of key spec and turns an HMACKey back into either a
 * SecretKeySpec or an HMACKeySpec. The plain `engineGenerateSecret` and the cryptox "X" variant
 * share one implementation. The translate methods rewrap the encoded bytes of any secret key.
 */
package com.lordara.provider.crypto.mac;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.spec.HMACKeySpec;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;

public class HMACKeyFactory extends SecretKeyFactorySpi {
	protected SecretKey engineGenerateSecret(KeySpec keySpec)
			throws InvalidKeySpecException {
		return engineGenerateSecretX(keySpec);
	}

	/**
	 * Checks the spec types in order: HMACKeySpec, then the cryptox SecretKeySpec, then the javax
	 * SecretKeySpec. A javax spec is first converted by AutoJCE.toJCEX, and its encoded bytes are
	 * used. Any other spec type throws InvalidKeySpecException.
	 */
	protected com.lordara.cryptox.SecretKey engineGenerateSecretX(
			KeySpec keySpec) throws InvalidKeySpecException {
		if (keySpec instanceof HMACKeySpec) {
			return new HMACKey(((HMACKeySpec) keySpec).getKey());
		} else if (keySpec instanceof SecretKeySpec) {
			return new HMACKey(((SecretKeySpec) keySpec).getEncoded());
		} else if (keySpec instanceof javax.crypto.spec.SecretKeySpec) {
			SecretKeySpec ks = (SecretKeySpec) AutoJCE
					.toJCEX((javax.crypto.spec.SecretKeySpec) keySpec);
			return new HMACKey(ks.getEncoded());
		}

		throw new InvalidKeySpecException("unknown keySpec");
	}

	protected KeySpec engineGetKeySpec(SecretKey key, Class keySpec)
			throws InvalidKeySpecException {
		if (key instanceof HMACKey) {
			// isAssignableFrom accepts the requested class or any of its superclasses, so asking
			// for SecretKeySpec.class wins before HMACKeySpec is considered.
			if (SecretKeySpec.class.isAssignableFrom(keySpec)) {
				return new SecretKeySpec(((HMACKey) key).getEncoded(), "HMAC");
			} else if (HMACKeySpec.class.isAssignableFrom(keySpec)) {
				try {
					return new HMACKeySpec(((HMACKey) key).getEncoded());
				} catch (InvalidKeyException e) {
					throw new InvalidKeySpecException(e.toString());
				}
			}
		}

		// This is reached for a key that is not an HMACKey, and also for an HMACKey when the
		// requested class matches neither spec type.
		throw new InvalidKeySpecException("Only HMACKey can be translated.");
	}

	protected SecretKey engineTranslateKey(SecretKey key)
			throws InvalidKeyException {
		// The HMACKey constructor clones the encoded bytes, so the translated key does not share
		// its array with the source key.
		return new HMACKey(key.getEncoded());
	}

	protected com.lordara.cryptox.SecretKey engineTranslateKeyX(
			com.lordara.cryptox.SecretKey key) throws InvalidKeyException {
		return new HMACKey(key.getEncoded());
	}
}
