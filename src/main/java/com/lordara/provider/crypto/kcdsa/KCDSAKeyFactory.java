/*
 * Converts KCDSA keys between key objects and key specs. Component specs and PKCS#8 or X.509
 * encodings become KCDSAPrivateKeyImpl or KCDSAPublicKeyImpl objects. The reverse path reads the
 * components or the encoding back out of any KCDSAPrivateKey or KCDSAPublicKey. Translation
 * returns the Impl classes unchanged and rebuilds other KCDSA keys by going through a component
 * spec and back. Unsupported spec or key types end in InvalidKeySpecException, or in
 * InvalidKeyException when translating.
 */
package com.lordara.provider.crypto.kcdsa;

import com.lordara.cryptox.KeyFactorySpi;
import com.lordara.provider.crypto.interfaces.KCDSAParams;
import com.lordara.provider.crypto.interfaces.KCDSAPrivateKey;
import com.lordara.provider.crypto.interfaces.KCDSAPublicKey;
import com.lordara.provider.crypto.spec.KCDSAPrivateKeySpec;
import com.lordara.provider.crypto.spec.KCDSAPublicKeySpec;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 *
 * KCDSA KeyFactory Implementation
 *
 */
public class KCDSAKeyFactory
    extends KeyFactorySpi {

    /**
     * These are the four spec classes the factory can produce, and _engineGetKeySpec matches a
     * requested class against them with isAssignableFrom.
     */
    private static Class publicSpecClass =
        KCDSAPublicKeySpec.class;

    private static Class privateSpecClass =
        KCDSAPrivateKeySpec.class;

    private static Class x509SpecClass =
        X509EncodedKeySpec.class;

    private static Class pkcs8SpecClass =
        PKCS8EncodedKeySpec.class;
   
    /**
     * A KCDSAPrivateKeySpec is turned into a key from its components, with no checks made here. A
     * PKCS8EncodedKeySpec is parsed by the Impl constructor, and its InvalidKeyException is
     * rewrapped with the message kept.
     */
    @Override
    protected PrivateKey _engineGeneratePrivate(KeySpec keySpec)
        throws InvalidKeySpecException {

        PrivateKey privateKey;

        try {
            if (keySpec instanceof KCDSAPrivateKeySpec) {
                KCDSAPrivateKeySpec kcdsaKeySpec = (KCDSAPrivateKeySpec)keySpec;
                privateKey = new KCDSAPrivateKeyImpl(
                    kcdsaKeySpec.getX(),
                    kcdsaKeySpec.getY(),
                    kcdsaKeySpec.getP(),
                    kcdsaKeySpec.getQ(),
                    kcdsaKeySpec.getG());

            } else if (keySpec instanceof PKCS8EncodedKeySpec) {
                PKCS8EncodedKeySpec pkcs8KeySpec =
                    (PKCS8EncodedKeySpec) keySpec;

                privateKey = new KCDSAPrivateKeyImpl(pkcs8KeySpec.getEncoded());

            } else {
                // Any other spec type is refused, including an X509EncodedKeySpec.
                throw new InvalidKeySpecException(
                    "Inappropriate key specification");
            }
        } catch (InvalidKeyException ike) {
            throw new InvalidKeySpecException(
                "Inappropriate key specification: "+ike.getMessage());
        }

        return privateKey;
    }


    /**
     * Mirrors the private path, using X.509 for the encoded form.
     */
    @Override
    protected PublicKey _engineGeneratePublic(KeySpec keySpec)
        throws InvalidKeySpecException {
        PublicKey publicKey;

        try {
            if (keySpec instanceof KCDSAPublicKeySpec) {
                KCDSAPublicKeySpec kcdsaKeySpec = (KCDSAPublicKeySpec)keySpec;
                publicKey = new KCDSAPublicKeyImpl(
                    kcdsaKeySpec.getY(),
                    kcdsaKeySpec.getP(),
                    kcdsaKeySpec.getQ(),
                    kcdsaKeySpec.getG());

            } else if (keySpec instanceof X509EncodedKeySpec) {
                X509EncodedKeySpec x509KeySpec =
                    (X509EncodedKeySpec) keySpec;

                publicKey = new KCDSAPublicKeyImpl(x509KeySpec.getEncoded());

            } else {
                throw new InvalidKeySpecException(
                    "Inappropriate key specification");
            }
        } catch (InvalidKeyException ike) {
            throw new InvalidKeySpecException(
                "Inappropriate key specification: "+ike.getMessage());
        }

        return publicKey;
    }


    /**
     * A caller may ask for a supertype. Requesting KeySpec.class for a public key matches
     * publicSpecClass first, so the component spec is returned rather than the X.509 one.
     */
    @Override
    protected KeySpec _engineGetKeySpec(Key key, Class keySpec)
        throws InvalidKeySpecException {

        KeySpec keySpecToReturn;

        if (key instanceof KCDSAPublicKey) {

            if (publicSpecClass.isAssignableFrom(keySpec)) {

                KCDSAPublicKey kcdsaPublicKey = (KCDSAPublicKey) key;
                KCDSAParams kcdsaParams = kcdsaPublicKey.getParams();

                keySpecToReturn = new KCDSAPublicKeySpec(
                    kcdsaPublicKey.getY(),
                    kcdsaParams.getP(), 
                    kcdsaParams.getQ(),
                    kcdsaParams.getG());

            } else if (x509SpecClass.isAssignableFrom(keySpec)) {
                keySpecToReturn =
                    new X509EncodedKeySpec(key.getEncoded());

            } else {
                throw new InvalidKeySpecException(
                    "Inappropriate key specification");
            }

        } else if (key instanceof KCDSAPrivateKey) {

            if (privateSpecClass.isAssignableFrom(keySpec)) {

                KCDSAPrivateKey kcdsaPrivateKey = (KCDSAPrivateKey) key;
                KCDSAParams kcdsaParams = kcdsaPrivateKey.getParams();

                keySpecToReturn = new KCDSAPrivateKeySpec(
                        kcdsaPrivateKey.getX(),
                        kcdsaPrivateKey.getY(),
                        kcdsaParams.getP(),
                        kcdsaParams.getQ(),
                        kcdsaParams.getG());

            } else if (pkcs8SpecClass.isAssignableFrom(keySpec)) {

                keySpecToReturn = new PKCS8EncodedKeySpec(key.getEncoded());
            } else {
                throw new InvalidKeySpecException(
                    "Inappropriate key specification");
            }
        } else {
            // Keys implementing neither KCDSA interface are refused, whatever spec class was asked
            // for.
            throw new InvalidKeySpecException(
                "Inappropriate key specification");
        }
        return keySpecToReturn;
    }


    @Override
    protected Key _engineTranslateKey(Key key) throws InvalidKeyException {

        try {

            if (key instanceof KCDSAPublicKey) {
                if (key instanceof KCDSAPublicKeyImpl) {
                    return key;
                } else {
                    // The cast holds because asking for publicSpecClass makes _engineGetKeySpec
                    // return a KCDSAPublicKeySpec, and the same holds for the private branch.
                    KCDSAPublicKeySpec keySpec = (KCDSAPublicKeySpec)
                        _engineGetKeySpec(key, publicSpecClass);
                    return _engineGeneratePublic(keySpec);
                }
            } else if (key instanceof KCDSAPrivateKey) {
                if (key instanceof KCDSAPrivateKeyImpl) {
                    return key;
                } else {
                    KCDSAPrivateKeySpec keySpec = (KCDSAPrivateKeySpec)
                        _engineGetKeySpec(key, privateSpecClass);
                    return _engineGeneratePrivate(keySpec);
                }
            } else {
                throw new InvalidKeyException("Wrong algorithm type");
            }
        } catch (InvalidKeySpecException ikse) {
            // A failure in either step comes back as InvalidKeyException, carrying the spec
            // error's message.
            throw new InvalidKeyException(
                "Cannot translate key: "+ikse.getMessage());
        }
    }
}
