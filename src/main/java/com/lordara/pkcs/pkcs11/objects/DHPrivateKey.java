/*
 * Represents a PKCS#11 Diffie-Hellman private key as four optional attributes, and converts to and
 * from the JCA DH private key types. The token constructor fetches each attribute with its own
 * getAttributeValue call, and the JCA constructor fills them from the key and its parameters.
 * getCkAttributes adds only those marked present, in the fixed order P, G, X, bits, after the
 * inherited ones.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;

public class DHPrivateKey extends PrivateKey
{
   /**
    * P holds CKA_PRIME, G holds CKA_BASE and X holds CKA_VALUE, each as unsigned bytes through
    * ByteArrayAttribute.
    */
   public ByteArrayAttribute P, G, X;
   /**
    * Holds CKA_VALUE_BITS; getAsPrivateKey does not use it.
    */
   public LongAttribute bits;

   public DHPrivateKey()
   {
      super();
      setKeyType(CKK_DH);
      P = new ByteArrayAttribute(CKA_PRIME);
      G = new ByteArrayAttribute(CKA_BASE);
      X = new ByteArrayAttribute(CKA_VALUE);
      bits = new LongAttribute(CKA_VALUE_BITS);
   }

   public DHPrivateKey(PKCS11 p11, long sessionID, long objectID)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setKeyType(CKK_DH);
      P = new ByteArrayAttribute(CKA_PRIME);
      G = new ByteArrayAttribute(CKA_BASE);
      X = new ByteArrayAttribute(CKA_VALUE);
      bits = new LongAttribute(CKA_VALUE_BITS);

      getAttributeValue(p11, sessionID, objectID, P);
      getAttributeValue(p11, sessionID, objectID, G);
      getAttributeValue(p11, sessionID, objectID, X);
      getAttributeValue(p11, sessionID, objectID, bits);
   }

   public DHPrivateKey(java.security.PrivateKey key)
      throws InvalidKeyException
   {
      this();
      // Only a javax.crypto DH private key exposes the parameters and private value read below, so
      // other key types are rejected.
      if (!(key instanceof javax.crypto.interfaces.DHPrivateKey))
         throw new InvalidKeyException("Not DH PrivateKey");
      javax.crypto.interfaces.DHPrivateKey dhKey = (javax.crypto.interfaces.DHPrivateKey)key;
      DHParameterSpec params = dhKey.getParams();
      P.setBigInteger(params.getP());
      G.setBigInteger(params.getG());
      X.setBigInteger(dhKey.getX());
      // This constructor does not take a bit count from the JCA key, so the attribute is marked
      // absent and left out of getCkAttributes.
      bits.setPresent(false);
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                                          long objectID)
      throws PKCS11Exception
   {
      return new DHPrivateKey(p11, sessionID, objectID);
   }

   public java.security.PrivateKey getAsPrivateKey()
      throws InvalidKeyException,
             NoSuchAlgorithmException,
             InvalidKeySpecException
   {
      // The bit count is not required here; a missing P, G or X stops the conversion.
      if (!P.isPresent() || !G.isPresent() || !X.isPresent())
         throw new InvalidKeyException("Can't convert to java.security.PrivateKey");
      BigInteger p = P.getBigInteger();
      BigInteger g = G.getBigInteger();
      BigInteger x = X.getBigInteger();
      // DHPrivateKeySpec takes the private value first, then the prime and the base.
      DHPrivateKeySpec spec = new DHPrivateKeySpec(x, p, g);
      // Uses whichever installed provider first supplies DH, unlike DHPublicKey, which asks one
      // named provider.
      KeyFactory factory = KeyFactory.getInstance("DH");
      return factory.generatePrivate(spec);
   }

   public Vector getCkAttributes()
   {
      Vector v = super.getCkAttributes();
      if (P.isPresent())
         v.addElement(P.getCkAttribute());
      if (G.isPresent())
         v.addElement(G.getCkAttribute());
      if (X.isPresent())
         v.addElement(X.getCkAttribute());
      if (bits.isPresent())
         v.addElement(bits.getCkAttribute());

      return v;
   }

   public ByteArrayAttribute getG()
   {
      return G;
   }

   public ByteArrayAttribute getP()
   {
      return P;
   }

   public LongAttribute getPrivateValueBits()
   {
      return bits;
   }

   public ByteArrayAttribute getX()
   {
      return X;
   }

   public void setG(BigInteger val)
   {
      G.setBigInteger(val);
   }

   public void setP(BigInteger val)
   {
      P.setBigInteger(val);
   }

   public void setPrivateValueBits(long val)
   {
      bits.setLongValue(val);
   }

   public void setX(BigInteger val)
   {
      X.setBigInteger(val);
   }
}
