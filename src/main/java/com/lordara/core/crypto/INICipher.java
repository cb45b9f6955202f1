package com.lordara.core.crypto;

import com.lordara.cryptox.Cipher;
import com.lordara.cryptox.spec.IvParameterSpec;
import com.lordara.cryptox.spec.SecretKeySpec;
import com.lordara.provider.crypto.LordaraProvider;
import com.lordara.provider.crypto.spec.RSAOAEPParameterSpec;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

/**
 * Cipher facade over the toolkit's provider. Transformations are given as "ALG/MODE/PADDING"
 * (e.g. "SEED/CBC/PKCS5Padding", "RSA/ECB/OAEP21Padding"); a null IV initialises without one.
 */
public class INICipher {

    /**
     * @param direction Cipher.ENCRYPT_MODE (1) or Cipher.DECRYPT_MODE (2)
     */
    public byte[] doSymmetric(int direction, Key key, byte[] iv, String transformation, byte[] data)
            throws GeneralSecurityException {
        // The provider is always chosen by name, never the platform default.
        Cipher cipher = Cipher.getInstance(transformation, LordaraProvider.NAME);
        // A null IV suits modes that take none, such as ECB.
        if (iv == null) {
            cipher.init(direction, key);
        } else {
            cipher.init(direction, key, new IvParameterSpec(iv));
        }
        return cipher.doFinal(data);
    }

    public byte[] Symmetric_encrypt(Key key, byte[] iv, String transformation, byte[] data)
            throws GeneralSecurityException {
        return doSymmetric(Cipher.ENCRYPT_MODE, key, iv, transformation, data);
    }

    public byte[] Symmetric_encrypt(byte[] key, byte[] iv, String transformation, byte[] data)
            throws GeneralSecurityException {
        // The key algorithm is the transformation's first part, e.g. "SEED" from
        // "SEED/CBC/PKCS5Padding".
        return Symmetric_encrypt(Symmetric_makeSessionKey(key, algorithmOf(transformation)), iv, transformation, data);
    }

    /**
     * @param transformation the transformation to use; when null, defaultTransformation
     */
    public byte[] Symmetric_encrypt(byte[] key, byte[] iv, String transformation, String defaultTransformation,
                                    byte[] data) throws GeneralSecurityException {
        // defaultTransformation is used only when transformation is null; an empty string is
        // passed on as given.
        return Symmetric_encrypt(key, iv, transformation != null ? transformation : defaultTransformation, data);
    }

    public byte[] Symmetric_decrypt(Key key, byte[] iv, String transformation, byte[] data)
            throws GeneralSecurityException {
        return doSymmetric(Cipher.DECRYPT_MODE, key, iv, transformation, data);
    }

    public byte[] Symmetric_decrypt(byte[] key, byte[] iv, String transformation, byte[] data)
            throws GeneralSecurityException {
        // The same raw-key wrapping as in encryption, so the same bytes and transformation name
        // the same key.
        return Symmetric_decrypt(Symmetric_makeSessionKey(key, algorithmOf(transformation)), iv, transformation, data);
    }

    /**
     * @return a new random key of the algorithm's default size
     */
    public SecretKey Symmetric_makeSessionKey(String algorithm) throws GeneralSecurityException {
        // The key size is this provider's default for the algorithm.
        return KeyGenerator.getInstance(algorithm, LordaraProvider.NAME).generateKey();
    }

    /**
     * @return the raw key as a key of the given algorithm
     */
    public SecretKey Symmetric_makeSessionKey(byte[] key, String algorithm) {
        // Wraps the raw bytes under the algorithm name; nothing is generated.
        return new SecretKeySpec(key, algorithm);
    }

    public byte[] Asymmetric_encrypt(Key key, String transformation, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation, LordaraProvider.NAME);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * RSAES-OAEP with the given digest.
     */
    public byte[] Asymmetric_encrypt(Key key, String transformation, String hashAlgorithm, byte[] data)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation, LordaraProvider.NAME);
        // Only the digest name is set for OAEP; the second parameter is passed as null.
        cipher.init(Cipher.ENCRYPT_MODE, key, new RSAOAEPParameterSpec(hashAlgorithm, null));
        return cipher.doFinal(data);
    }

    public byte[] Asymmetric_decrypt(Key key, String transformation, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(transformation, LordaraProvider.NAME);
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(data);
    }

    /**
     * Returns the text before the first '/', or the whole string when it has none:
     * "RSA/ECB/OAEP21Padding" gives "RSA" and "SEED" gives "SEED". A null transformation throws
     * NullPointerException.
     */
    private static String algorithmOf(String transformation) {
        int slash = transformation.indexOf('/');
        return slash < 0 ? transformation : transformation.substring(0, slash);
    }
}
