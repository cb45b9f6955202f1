package com.lordara.provider.crypto.cipher;

import com.lordara.cryptox.SecretKeyFactorySpi;
import com.lordara.provider.AutoJCE;

import java.security.InvalidKeyException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes ARIA secret keys from raw key specs.
 */
public class AriaKeyFactory extends SecretKeyFactorySpi {

    /**
     * Both entry points share the checks in engineGenerateSecretX.
     */
    protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
        return engineGenerateSecretX(keySpec);
    }

    protected com.lordara.cryptox.SecretKey engineGenerateSecretX(KeySpec keySpec) throws InvalidKeySpecException {
        // Only a SecretKeySpec is accepted; it is converted to the provider's spec type before its
        // fields are read.
        if (!(keySpec instanceof SecretKeySpec)) {
            throw new InvalidKeySpecException(keySpec.getClass().getName() + " not valid for ARIA.");
        }
        com.lordara.cryptox.spec.SecretKeySpec keySpecX = (com.lordara.cryptox.spec.SecretKeySpec) AutoJCE.toJCEX(keySpec);
        // Mode-qualified names such as "ARIAcbc" name the same key.
        if (!keySpecX.getAlgorithm().toUpperCase().startsWith("ARIA")) {
            throw new InvalidKeySpecException("SecretKeySpec not for ARIA");
        }
        // Only raw bytes are accepted; AriaKey then checks their length.
        if (!"RAW".equals(keySpecX.getFormat())) {
            throw new InvalidKeySpecException("Unknown encoding format in KeySpec");
        }
        try {
            return new AriaKey(keySpecX.getEncoded());
        } catch (InvalidKeyException ikex) {
            // Length errors surface as InvalidKeySpecException, keeping the message.
            throw new InvalidKeySpecException(ikex.getMessage());
        }
    }

    protected com.lordara.cryptox.SecretKey engineTranslateKeyX(com.lordara.cryptox.SecretKey key) throws InvalidKeyException {
        // Here the name must be exactly "ARIA", unlike the prefix match in engineGenerateSecretX.
        if (!key.getAlgorithm().equals("ARIA"))
            throw new InvalidKeyException("not a ARIA key");
        return new AriaKey(key.getEncoded());
    }
}
