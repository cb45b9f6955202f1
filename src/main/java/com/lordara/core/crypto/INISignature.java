package com.lordara.core.crypto;

import com.lordara.provider.crypto.LordaraProvider;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * Signature facade over the toolkit's provider. The signature algorithm is named whole
 * ("SHA256withRSA"), or by its digest alone ("SHA256", completed with the key's algorithm), or by
 * key algorithm and digest apart.
 */
public class INISignature {

    public byte[] doSign(PrivateKey key, byte[] data, String algorithm) throws GeneralSecurityException {
        // The key's own algorithm may complete the name, so the key type decides the scheme.
        Signature signature = Signature.getInstance(signatureName(algorithm, key), LordaraProvider.NAME);
        signature.initSign(key);
        signature.update(data);
        return signature.sign();
    }

    public byte[] doSign(PrivateKey key, String keyAlgorithm, byte[] data, String hashAlgorithm)
            throws GeneralSecurityException {
        // For example, "SHA256" and "RSA" give "SHA256withRSA".
        return doSign(key, data, hashAlgorithm + "with" + keyAlgorithm);
    }

    /**
     * @throws SecurityException when the algorithm, provider or key cannot verify the signature
     */
    public boolean doVerify(PublicKey key, byte[] data, byte[] signatureBytes, String algorithm) {
        // Setup failures become an unchecked SecurityException, while a signature that does not
        // match returns false.
        try {
            Signature signature = Signature.getInstance(signatureName(algorithm, key), LordaraProvider.NAME);
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(signatureBytes);
        } catch (GeneralSecurityException e) {
            throw new SecurityException(e);
        }
    }

    public boolean doVerify(PublicKey key, byte[] data, String algorithm, byte[] signatureBytes)
            throws GeneralSecurityException {
        // Only the argument order differs from the four-argument form above.
        return doVerify(key, data, signatureBytes, algorithm);
    }

    public boolean doVerify(PublicKey key, String hashAlgorithm, byte[] data, String keyAlgorithm,
                            byte[] signatureBytes) throws GeneralSecurityException {
        return doVerify(key, data, signatureBytes, hashAlgorithm + "with" + keyAlgorithm);
    }

    private static String signatureName(String algorithm, Key key) {
        // Any name containing "with" (case-sensitive) is taken whole. Otherwise "SHA256" with an
        // RSA key becomes "SHA256withRSA".
        return algorithm.indexOf("with") >= 0 ? algorithm : algorithm + "with" + key.getAlgorithm();
    }
}
