/*
 * Converts key specifications into RC2Key objects and back, for both the cryptox and javax.crypto
 * key types. Generation accepts an RC2KeySpec, or a javax SecretKeySpec whose algorithm name
 * contains RC2 and whose format is RAW, and throws InvalidKeySpecException for anything else.
 * Translation requires the algorithm name to be exactly RC2 and copies the encoded bytes into a
 * new RC2Key.
 */
package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.provider.AutoJCE;
import com.lordara.provider.crypto.spec.RC2KeySpec;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class RC2KeyFactory extends SecretKeyFactorySpi {

    public RC2KeyFactory() {
    }

    @Override
    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws
            InvalidKeySpecException {
        return engineGenerateSecretX(keySpec);
    }

    @Override
    protected com.lordara.cryptox.SecretKey engineGenerateSecretX(KeySpec keySpec) throws
            InvalidKeySpecException {
        if (keySpec instanceof RC2KeySpec) {
            return new RC2Key(((RC2KeySpec) keySpec).getKey());
        } else if (keySpec instanceof SecretKeySpec) {
          // The spec is run through AutoJCE.toJCEX and cast to the cryptox SecretKeySpec, whose
          // algorithm, format and bytes are then read.
          com.lordara.cryptox.spec.SecretKeySpec ks =
                  (com.lordara.cryptox.spec.SecretKeySpec) (KeySpec) AutoJCE.toJCEX(keySpec);
          // A substring match, so any algorithm name containing RC2 passes.
          if (ks.getAlgorithm().indexOf("RC2") == -1) {
                throw new InvalidKeySpecException("SecretKeySpec not for RC2");
            }
            if ("RAW".equals(ks.getFormat())) {
                return new RC2Key(ks.getEncoded());
            } else {
                throw new InvalidKeySpecException(
                        "Unknown encoding format in KeySpec");
            }
        } else {
            throw new InvalidKeySpecException(
                    keySpec.getClass().getName() + " not valid for RC2.");
        }
    }

    /**
     * Only RC2Key instances are exported, as whichever of the two spec types the requested class
     * accepts. The RC2KeySpec constructor's InvalidKeyException becomes InvalidKeySpecException,
     * and every other case throws.
     */
    protected KeySpec engineGetKeySpec(com.lordara.cryptox.SecretKey key,
            Class keySpecClass) throws InvalidKeySpecException {
        if ((key instanceof RC2Key)) {
            if (com.lordara.cryptox.spec.SecretKeySpec.class.isAssignableFrom(keySpecClass)) {
                return new com.lordara.cryptox.spec.SecretKeySpec(key.getEncoded(), "RC2");
            } else if (RC2KeySpec.class.isAssignableFrom(keySpecClass)) {
                try {
                    return new RC2KeySpec(key.getEncoded());
                } catch (InvalidKeyException e) {
                    throw new InvalidKeySpecException(e.toString());
                }
            }
        }

        throw new InvalidKeySpecException("not implemented");
    }

    @Override
    protected SecretKey engineTranslateKey(SecretKey secretKey) throws
            InvalidKeyException {
        // Unlike generation, this requires the name to equal RC2 exactly; the new key holds a copy
        // of the encoded bytes.
        if (!secretKey.getAlgorithm().equals("RC2")) {
            throw new InvalidKeyException("not a RC2 key");
        } else {
            return new RC2Key(secretKey.getEncoded());
        }
    }

    protected com.lordara.cryptox.SecretKey engineTranslateKey(
            com.lordara.cryptox.SecretKey secretKey) throws InvalidKeyException {
        if (!secretKey.getAlgorithm().equals("RC2")) {
            throw new InvalidKeyException("not a RC2 key");
        } else {
            return new RC2Key(secretKey.getEncoded());
        }
    }
}
