package com.lordara.provider.crypto.ecdsa;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.X509EncodedKeySpec;

/**
 * ECDSA public key over a prime field, read from its X.509 SubjectPublicKeyInfo encoding; the
 * JDK's EC key factory decodes the curve and point.
 */
public class ECDSA_Fp_PublicKeyImpl implements ECPublicKey {

    private static final long serialVersionUID = 1L;

    private final ECPublicKey key;

    public ECDSA_Fp_PublicKeyImpl(byte[] encoded) throws InvalidKeyException {
        try {
            // Any decoding failure, or a non-EC key from the factory, becomes InvalidKeyException
            // carrying the cause's message.
            key = (ECPublicKey) KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException | ClassCastException e) {
            throw new InvalidKeyException("not an EC public key: " + e.getMessage());
        }
    }

    public ECPoint getW() {
        return key.getW();
    }

    public ECParameterSpec getParams() {
        return key.getParams();
    }

    public String getAlgorithm() {
        // Reports ECDSA, not the wrapped JDK key's algorithm name.
        return "ECDSA";
    }

    public String getFormat() {
        return "X.509";
    }

    public byte[] getEncoded() {
        // Encoding comes from the wrapped JDK key, not the array given to the constructor.
        return key.getEncoded();
    }
}
