/*
 * Converts between RSA key objects and key specifications for the provider's key-factory service,
 * and rebuilds foreign RSA keys as the provider's own key classes. Specs arrive as raw numbers
 * (public, private and CRT specs) or as encodings (X.509, PKCS#8, and PKCS#1 wrapped into PKCS#8
 * here), and each successful path ends in a constructor of RSAPublicKeyImpl, RSAPrivateKeyImpl or
 * RSAPrivateCrtKeyImpl. Key translation is built on the other two operations: it asks
 * _engineGetKeySpec for a numeric spec and feeds it back to _engineGeneratePublic or
 * _engineGeneratePrivate. Internal InvalidKeyException and ASN1Exception failures are turned into
 * InvalidKeySpecException at the method boundary.
 */
package com.lordara.provider.crypto.rsa;

import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.useful.AlgorithmID;
import com.lordara.asn1.useful.PublicKeyInfo;
import com.lordara.cryptox.KeyFactorySpi;
import com.lordara.pkcs.pkcs8.PrivateKeyInfo;
import com.lordara.provider.crypto.spec.PKCS1EncodedPrivateKeySpec;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * 이 클래스는 공개키와 개인키를 서로 변환하는 역할을 합니다.
 */

public class RSAKeyFactory extends KeyFactorySpi {
    /**
     * RSA 개인키 스펙을 이용하여 RSA 개인키를 생성하는 메소드입니다.
     * @return RSA 개인키
     * @exception java.security.spec.InvalidKeySpecException 개인키 스펙이 잘못된 경우에 발생되는 예외
     */
    protected PrivateKey _engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
        // result only carries the key out of the PKCS#8 and PKCS#1 branches; every branch returns
        // or throws.
        PrivateKey result = null;
        try {
            // The CRT spec must be tested before RSAPrivateKeySpec because RSAPrivateCrtKeySpec
            // extends it; in the other order a CRT spec would take the plain branch and lose its
            // primes and CRT values.
            if (keySpec instanceof RSAPrivateCrtKeySpec) {
                RSAPrivateCrtKeySpec _keySpec = (RSAPrivateCrtKeySpec) keySpec;

                return new RSAPrivateCrtKeyImpl(
                        _keySpec.getModulus(),
                        _keySpec.getPublicExponent(),
                        _keySpec.getPrivateExponent(),
                        _keySpec.getPrimeP(),
                        _keySpec.getPrimeQ(),
                        _keySpec.getPrimeExponentP(),
                        _keySpec.getPrimeExponentQ(),
                        _keySpec.getCrtCoefficient());
            } else if (keySpec instanceof RSAPrivateKeySpec) {
                RSAPrivateKeySpec _keySpec = (RSAPrivateKeySpec) keySpec;

                return new RSAPrivateKeyImpl(
                        _keySpec.getModulus(),
                        _keySpec.getPrivateExponent());
            } else if (keySpec instanceof PKCS8EncodedKeySpec) {
                PKCS8EncodedKeySpec _keySpec = (PKCS8EncodedKeySpec) keySpec;

                try {
                    // The PKCS#8 bytes are tried first as a full CRT key; if that constructor
                    // rejects them with InvalidKeyException, the same bytes are parsed again as a
                    // key with only modulus and private exponent.
                    result = new RSAPrivateCrtKeyImpl(_keySpec.getEncoded());

                    return result;
                } catch (InvalidKeyException e1) {
                    // A failure here is not caught locally and reaches the outer handler, becoming
                    // InvalidKeySpecException.
                    result = new RSAPrivateKeyImpl(_keySpec.getEncoded());
                    return result;
                }
            } else if (keySpec instanceof PKCS1EncodedPrivateKeySpec) {
                PKCS1EncodedPrivateKeySpec _keySpec = (PKCS1EncodedPrivateKeySpec) keySpec;

                // The spec holds a bare PKCS#1 RSAPrivateKey structure, so it is wrapped in a
                // PrivateKeyInfo tagged with the rsaEncryption object identifier to give the
                // PKCS#8 form that the key constructors parse.
                PrivateKeyInfo info = new PrivateKeyInfo();

                info.setPrivateKey(_keySpec.getEncoded());
                info.setPrivateKeyAlgorithm(new AlgorithmID(
                        "1.2.840.113549.1.1.1"));

                try {
                    try {
                        // Turning ASN1Exception into InvalidKeyException lets an encoding failure
                        // on the CRT attempt fall into the catch below and trigger the non-CRT
                        // retry as well.
                        result = new RSAPrivateCrtKeyImpl(info.getEncoded());
                        return result;
                    } catch (ASN1Exception e) {
                        throw new InvalidKeyException(e.getMessage());
                    }
                } catch (InvalidKeyException e1) {
                    // CRT 형식이 아니면 일반 개인키로 다시 시도합니다.
                    try {
                        result = new RSAPrivateKeyImpl(info.getEncoded());
                        return result;
                    } catch (ASN1Exception e) {
                        // This second InvalidKeyException leaves the PKCS#1 branch and is mapped
                        // by the outer catch.
                        throw new InvalidKeyException(e.getMessage());
                    }
                }

            } else {
                // Thrown only so the common handler below adds the shared message prefix; an
                // unsupported spec class therefore surfaces as InvalidKeySpecException.
                throw new InvalidKeyException("Inappropriate key specification");
            }
        } catch (InvalidKeyException e) {
            throw new InvalidKeySpecException("Inappropriate key specification: " + e.getMessage());
        }
    }

    /**
     * RSA 공개키 스펙을 이용하여 RSA 공개키를 생성하는 메소드입니다.
     * @return RSA 공개키
     * @exception java.security.spec.InvalidKeySpecException 공개키 스펙이 잘못된 경우에 발생되는 예외
     */
    protected PublicKey _engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {

        try {
            if (keySpec instanceof RSAPublicKeySpec) {
                RSAPublicKeySpec _keySpec = (RSAPublicKeySpec) keySpec;
                return new RSAPublicKeyImpl(
                        _keySpec.getModulus(),
                        _keySpec.getPublicExponent());
            } else if (keySpec instanceof X509EncodedKeySpec) {
                // The encoding is parsed here to read its algorithm identifier and is parsed again
                // by the RSAPublicKeyImpl constructor.
                PublicKeyInfo info = new PublicKeyInfo(
                        ((X509EncodedKeySpec) keySpec).getEncoded());

                if (!info.getAlg()
                        .equals("1.2.840.113549.1.1.1")) {
                    // InvalidKeySpecException is not one of the caught types, so it leaves the
                    // method unchanged with this message.
                    throw new InvalidKeySpecException("key is not RSA public key");
                } else
                    return new RSAPublicKeyImpl(((X509EncodedKeySpec) keySpec).getEncoded());
            } else if (keySpec instanceof X509EncodedKeySpec) {
                PublicKeyInfo info = new PublicKeyInfo(
                        ((X509EncodedKeySpec) keySpec).getEncoded());

                if (!info.getAlg()
                        .equals("1.2.840.113549.1.1.1")) {
                    throw new InvalidKeySpecException("key is not RSA public key");
                } else
                    return new RSAPublicKeyImpl(((X509EncodedKeySpec) keySpec).getEncoded());
            } else {
                throw new InvalidKeyException("Inappropriate key specification");
            }
        } catch (InvalidKeyException e) {
            throw new InvalidKeySpecException("Inappropriate key specification: " + e.getMessage());
        } catch (ASN1Exception e) {
            // An ASN.1 parse failure gets this fixed message; the parser's own message is dropped.
            throw new InvalidKeySpecException("key spec is Illegal encoded spec");
        }
    }

    /**
     * 주어진 키로부터 요청한 클래스의 키 스펙을 얻는 메소드입니다.
     * @return 키 스펙 (PKCS#1 인코딩에 실패한 경우 null)
     * @exception java.security.spec.InvalidKeySpecException 잘못된 키거나, 지원하지 않는 키 스펙인 경우에 발생합니다.
     */
    protected KeySpec _engineGetKeySpec(Key key, Class keySpec) throws InvalidKeySpecException {
        try {
            if (key instanceof RSAPublicKey) {
                // The spec classes are looked up by name; a ClassNotFoundException is reported
                // below as an unsupported specification.
                Class publicSpec = Class
                        .forName("java.security.spec.RSAPublicKeySpec");
                Class x509Spec = Class
                        .forName("java.security.spec.X509EncodedKeySpec");

                // isAssignableFrom is true when the requested class is the named spec class or a
                // subclass of it; asking for KeySpec.class matches neither check and is rejected.
                if (publicSpec.isAssignableFrom(keySpec)) {
                    RSAPublicKey k = (RSAPublicKey) key;
                    return new RSAPublicKeySpec(k.getModulus(), k
                            .getPublicExponent());
                } else if (x509Spec.isAssignableFrom(keySpec)) {
                    return new X509EncodedKeySpec(key.getEncoded());
                } else {
                    throw new InvalidKeySpecException(
                            "Inappropriate key specification");
                }
            } else if (key instanceof RSAPrivateCrtKey) {
                // Tested before RSAPrivateKey because RSAPrivateCrtKey extends it, so a CRT key
                // always takes this branch.
                RSAPrivateCrtKey k = (RSAPrivateCrtKey) key;
                Class privateSpec = Class
                        .forName("java.security.spec.RSAPrivateKeySpec");

                // A request for RSAPrivateKeySpec and one for RSAPrivateCrtKeySpec both match here
                // and both receive an RSAPrivateCrtKeySpec, which is assignable to either.
                if (privateSpec.isAssignableFrom(keySpec)) {
                    return new RSAPrivateCrtKeySpec(k.getModulus(),
                            k.getPublicExponent(), k.getPrivateExponent(),
                            k.getPrimeP(), k.getPrimeQ(),
                            k.getPrimeExponentP(),
                            k.getPrimeExponentQ(),
                            k.getCrtCoefficient());
                } else if (PKCS1EncodedPrivateKeySpec.class.isAssignableFrom(keySpec)) {
                    // The key is rebuilt as the provider's CRT class so that its PKCS#8 encoding
                    // is available; PrivateKeyInfo then splits that encoding and the inner
                    // private-key octets are returned as the PKCS#1 bytes.
                    RSAPrivateCrtKeyImpl impl = new RSAPrivateCrtKeyImpl(
                            k.getModulus(), k.getPublicExponent(), k
                                    .getPrivateExponent(), k.getPrimeP(), k
                                    .getPrimeQ(), k.getPrimeExponentP(), k
                                    .getPrimeExponentQ(), k.getCrtCoefficient());
                    try {
                        PrivateKeyInfo info = new PrivateKeyInfo(impl.getEncoded());
                        // On ASN1Exception the empty catch lets control fall through to the final
                        // return null.
                        return new PKCS1EncodedPrivateKeySpec(info.getPrivateKey());
                    } catch (ASN1Exception e) {

                    }
                } else {
                    throw new InvalidKeySpecException(
                            "Inappropriate key specification");
                }

            } else if (key instanceof RSAPrivateKey) {
                Class privateSpec = Class
                        .forName("java.security.spec.RSAPrivateKeySpec");
                Class pkcs8Spec = Class
                        .forName("java.security.spec.PKCS8EncodedKeySpec");

                if (privateSpec.isAssignableFrom(keySpec)) {
                    RSAPrivateKey k = (RSAPrivateKey) key;
                    return new RSAPrivateKeySpec(k.getModulus(), k
                            .getPrivateExponent());
                } else if (pkcs8Spec.isAssignableFrom(keySpec)) {
                    // The key's own encoding is placed in the PKCS#8 spec as returned by
                    // getEncoded.
                    return new PKCS8EncodedKeySpec(key.getEncoded());
                } else {
                    throw new InvalidKeySpecException(
                            "Inappropriate key specification");
                }
            } else {
                throw new InvalidKeySpecException(
                        "Inappropriate key specification");
            }
        } catch (ClassNotFoundException e) {
            throw new InvalidKeySpecException(
                    "Unsupported key specification: " + e.getMessage());
        }
        // Reached only from the PKCS#1 path after an ASN1Exception; every other path returns or
        // throws first.
        return null;
    }

    /**
     * 주어진 키를 다른 성질의 RSA 키 객체로 바꾸는 메소드입니다.
     * @param key 변환하고자 하는 키
     * @return 변환된 키
     * @exception java.security.InvalidKeyException 잘못된 키거나 변환하지 못할 경우에 발생되는 예외
     */
    protected Key _engineTranslateKey(Key key) throws InvalidKeyException {
        // Every branch that neither returns nor throws sets err, so it is non-null when the final
        // throw reads it.
        Exception err = null;
        if (key instanceof RSAPublicKey) {
            // A key already of the provider's class is returned as the same object.
            if (key instanceof RSAPublicKeyImpl) {
                return key;
            }
            // Regenerate the key using the inner key stuff.
            try {
                // Requesting RSAPublicKeySpec.class makes _engineGetKeySpec return exactly that
                // type, so the cast holds and the spec is rebuilt into an RSAPublicKeyImpl.
                return _engineGeneratePublic((RSAPublicKeySpec) _engineGetKeySpec(key, RSAPublicKeySpec.class));
            } catch (InvalidKeySpecException e) {
                err = e;
            }
        } else if (key instanceof RSAPrivateCrtKey) {
            if (key instanceof RSAPrivateCrtKeyImpl) {
                return key;
            }
            // Regenerate the key using the inner key stuff.
            try {
                // RSAPrivateCrtKeySpec.class passes the RSAPrivateKeySpec check in
                // _engineGetKeySpec, which returns an RSAPrivateCrtKeySpec, so the CRT branch of
                // _engineGeneratePrivate restores all eight values.
                return _engineGeneratePrivate((RSAPrivateCrtKeySpec) _engineGetKeySpec(key, RSAPrivateCrtKeySpec.class));
            } catch (InvalidKeySpecException e) {
                err = e;
            }
        } else if (key instanceof RSAPrivateKey) {
            if (key instanceof RSAPrivateKeyImpl) {
                return key;
            }
            // Regenerate the key using the inner key stuff.
            try {
                // The plain spec yields an RSAPrivateKeyImpl holding only the modulus and the
                // private exponent.
                return _engineGeneratePrivate((RSAPrivateKeySpec) _engineGetKeySpec(key, RSAPrivateKeySpec.class));
            } catch (InvalidKeySpecException e) {
                err = e;
            }
        } else {
            // Keys that are neither RSA public nor RSA private keys end here without any
            // conversion attempt.
            throw new InvalidKeyException("Wrong algorithm type");
        }
        throw new InvalidKeyException("Cannot translate key: " + err.getMessage());
    }
}
