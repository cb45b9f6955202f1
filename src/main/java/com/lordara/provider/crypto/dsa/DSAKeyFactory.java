/*
 * Converts DSA keys between this provider's key classes and the standard key specs, in both
 * directions. Keys are built either from raw DSA values (y or x, plus p, q and g) or from X.509 or
 * PKCS#8 encoded bytes, which go to DSAPublicKeyImpl or DSAPrivateKeyImpl. engineTranslateKey
 * reuses the generate methods, so a DSA key from elsewhere comes back as this provider's
 * implementation.
 */
package com.lordara.provider.crypto.dsa;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.DSAParams;
import java.security.interfaces.DSAPrivateKey;
import java.security.interfaces.DSAPublicKey;
import java.security.spec.DSAPrivateKeySpec;
import java.security.spec.DSAPublicKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * @see		KeyFactory
 */

public class DSAKeyFactory extends KeyFactorySpi
{

  public DSAKeyFactory()
  {
  }

  /**
   * A DSAPrivateKeySpec supplies x, p, q and g separately, and a PKCS8EncodedKeySpec is parsed
   * from its encoded bytes. Any other spec type, null included, reaches the
   * InvalidKeySpecException below.
   */
  protected PrivateKey engineGeneratePrivate(KeySpec keySpec)
    throws InvalidKeySpecException
  {
    try {
      if(keySpec instanceof DSAPrivateKeySpec) {
        DSAPrivateKeySpec privateKeySpec = (DSAPrivateKeySpec)keySpec;
        return new DSAPrivateKeyImpl(privateKeySpec.getX(),
                                     privateKeySpec.getP(),
                                     privateKeySpec.getQ(),
                                     privateKeySpec.getG());
      }
      else if(keySpec instanceof PKCS8EncodedKeySpec) {
        return new DSAPrivateKeyImpl(((PKCS8EncodedKeySpec)keySpec).getEncoded());
      }
      throw new InvalidKeySpecException("Inappropriate key specification");
    }
    catch(InvalidKeyException e) {
      // A constructor's InvalidKeyException becomes InvalidKeySpecException with its message
      // appended. The InvalidKeySpecException thrown just above is not caught here and passes
      // through unchanged.
      throw new InvalidKeySpecException("Inappropriate key specification: " + e.getMessage());
    }
  }

  /**
   * Mirrors engineGeneratePrivate: a DSAPublicKeySpec supplies y, p, q and g, and an
   * X509EncodedKeySpec hands its encoded bytes to DSAPublicKeyImpl.
   */
  protected PublicKey engineGeneratePublic(KeySpec keySpec)
    throws InvalidKeySpecException
  {
    try {
      /* The SUN standard specification */
      if(keySpec instanceof DSAPublicKeySpec) {
        DSAPublicKeySpec publicKeySpec = (DSAPublicKeySpec)keySpec;

        return new DSAPublicKeyImpl(publicKeySpec.getY(),
                                    publicKeySpec.getP(),
                                    publicKeySpec.getQ(),
                                    publicKeySpec.getG());
      }
      else if(keySpec instanceof X509EncodedKeySpec) {
        X509EncodedKeySpec x509KeySpec = (X509EncodedKeySpec)keySpec;
        return new DSAPublicKeyImpl(x509KeySpec.getEncoded());
      }
      throw new InvalidKeySpecException("Inappropriate key specification");
    }
    catch(InvalidKeyException e) {
      throw new InvalidKeySpecException("Inappropriate key specification: " + e.getMessage());
    }
  }

  /**
   * The requested spec class is compared against classes loaded by name from
   * com.lordara.provider.crypto.spec. If either class cannot be loaded, the call fails with
   * InvalidKeySpecException, whatever was asked for. Only this provider's key implementations are
   * handled.
   */
  protected KeySpec engineGetKeySpec(Key key, Class keySpec)
    throws InvalidKeySpecException
  {
    try {
      if(key instanceof DSAPublicKeyImpl) {
        Class c1 = Class.forName("com.lordara.provider.crypto.spec.DSAPublicKeySpec");
        Class c2 = Class.forName("com.lordara.provider.crypto.spec.X509EncodedKeySpec");

        // The requested class matches if it is c1 or a subclass of it, and the DSA-values form is
        // tried before the encoded form.
        if(c1.isAssignableFrom(keySpec)) {
          DSAPublicKey pubKey = (DSAPublicKey) key;
          DSAParams params = pubKey.getParams();
          // The returned object is a java.security.spec.DSAPublicKeySpec built from y and the
          // key's own parameters.
          return new DSAPublicKeySpec(pubKey.getY(),
                                      params.getP(),
                                      params.getQ(),
                                      params.getG());
        }
        else if(c2.isAssignableFrom(keySpec)) {
          // Wraps whatever the key's getEncoded returns, with no re-encoding.
          return new X509EncodedKeySpec(key.getEncoded());
        }
        throw new InvalidKeySpecException("Inappropriate key specification");
      }
      else if(key instanceof DSAPrivateKeyImpl) {
        Class c1 = Class.forName("com.lordara.provider.crypto.spec.DSAPrivateKeySpec");
        Class c2 = Class.forName("com.lordara.provider.crypto.spec.PKCS8EncodedKeySpec");

        if(c1.isAssignableFrom(keySpec)) {
          DSAPrivateKey privateKey = (DSAPrivateKey) key;
          DSAParams params = privateKey.getParams();
          // Same as the public branch, with x in place of y.
          return new DSAPrivateKeySpec(privateKey.getX(),
                                       params.getP(),
                                       params.getQ(),
                                       params.getG());
        }
        else if(c2.isAssignableFrom(keySpec)) {
          return new PKCS8EncodedKeySpec(key.getEncoded());
        }
        throw new InvalidKeySpecException("Inappropriate key specification");
      }
      else {
        // Any key that is not one of this provider's two implementations is rejected, even if it
        // is a DSA key.
        throw new InvalidKeySpecException("Inappropriate key specification");
      }
    }
    catch(ClassNotFoundException e) {
      throw new InvalidKeySpecException("Unsupported key specification: " + e.getMessage());
    }
  }

  /**
   * Keys that are already this provider's implementations are returned unchanged. Other DSA keys
   * are rebuilt from their DSA values and regenerated, and any spec failure surfaces as
   * InvalidKeyException.
   */
  protected Key engineTranslateKey(Key key) throws InvalidKeyException
  {
    try {
      if(key instanceof DSAPublicKey) {
        // The key is already this provider's class, so the same object is returned and no copy is
        // made.
        if(key instanceof DSAPublicKeyImpl) return key;
        DSAPublicKey pubKey = (DSAPublicKey) key;
        DSAParams params = pubKey.getParams();
        // Reads y, p, q and g from the other key and builds a new DSAPublicKeyImpl through
        // engineGeneratePublic.
        return engineGeneratePublic(new DSAPublicKeySpec(pubKey.getY(), params.getP(),
                                                         params.getQ(), params.getG()));
      }
      else if(key instanceof DSAPrivateKey) {
        if(key instanceof DSAPrivateKeyImpl) return key;
        DSAPrivateKey privateKey = (DSAPrivateKey) key;
        DSAParams params = privateKey.getParams();
        return engineGeneratePrivate(new DSAPrivateKeySpec(privateKey.getX(), params.getP(),
                                                           params.getQ(), params.getG()));
      }
      // A non-DSA key gets InvalidKeyException directly, without passing through the conversion in
      // the catch below.
      throw new InvalidKeyException("Wrong algorithm type");
   }
   catch(InvalidKeySpecException e) {
     throw new InvalidKeyException("Cannot translate key: " + e.getMessage());
   }
 }

}
