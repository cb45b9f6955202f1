/*
 * Represents a PKCS#11 Diffie-Hellman public key as prime, base and value attributes, converting
 * to and from the JCA DH public key types. When built from a token handle, each attribute is
 * fetched with its own getAttributeValue call; when built from a JCA key, the values come from the
 * key and its DH parameters. getCkAttributes adds only the present ones after the inherited
 * attributes.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPublicKeySpec;

public class DHPublicKey extends PublicKey
{
   /**
    * P, G and Y map to CKA_PRIME, CKA_BASE and CKA_VALUE, the last being the public value.
    */
   public ByteArrayAttribute P, G, Y;

   public DHPublicKey()
   {
      super();
      setKeyType(CKK_DH);
      P = new ByteArrayAttribute(CKA_PRIME);
      G = new ByteArrayAttribute(CKA_BASE);
      Y = new ByteArrayAttribute(CKA_VALUE);
   }

   public DHPublicKey(PKCS11 p11, long sessionID, long objectID)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setKeyType(CKK_DH);
      P = new ByteArrayAttribute(CKA_PRIME);
      G = new ByteArrayAttribute(CKA_BASE);
      Y = new ByteArrayAttribute(CKA_VALUE);

      getAttributeValue(p11, sessionID, objectID, P);
      getAttributeValue(p11, sessionID, objectID, G);
      getAttributeValue(p11, sessionID, objectID, Y);
   }

   public DHPublicKey(java.security.PublicKey key)
      throws InvalidKeyException
   {
      this();
      // Non-DH keys are rejected because only the DH interface exposes the parameters and public
      // value read below.
      if (!(key instanceof javax.crypto.interfaces.DHPublicKey))
         throw new InvalidKeyException("Not DH PublicKey");
      javax.crypto.interfaces.DHPublicKey dhKey = (javax.crypto.interfaces.DHPublicKey)key;
      DHParameterSpec params = dhKey.getParams();
      P.setBigInteger(params.getP());
      G.setBigInteger(params.getG());
      Y.setBigInteger(dhKey.getY());
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                                          long objectID)
      throws PKCS11Exception
   {
      return new DHPublicKey(p11, sessionID, objectID);
   }

   public java.security.PublicKey getAsPublicKey()
      throws InvalidKeyException,
             NoSuchAlgorithmException,
             InvalidKeySpecException
   {
      // All three values are needed to build a DHPublicKeySpec.
      if (!P.isPresent() || !G.isPresent() || !Y.isPresent())
         throw new InvalidKeyException("Can't convert to java.security.PublicKey");
      BigInteger p = P.getBigInteger();
      BigInteger g = G.getBigInteger();
      BigInteger y = Y.getBigInteger();
      // DHPublicKeySpec takes the public value first, then the prime and the base.
      DHPublicKeySpec spec = new DHPublicKeySpec(y, p, g);
      try
      {
         // Asks one named provider instead of the default provider order. If that provider is not
         // installed, its exception is rethrown as NoSuchAlgorithmException with the same message,
         // so the declared exceptions stay unchanged.
         KeyFactory factory = KeyFactory.getInstance("DH", "Lordara");
         return factory.generatePublic(spec);
      }
      catch(NoSuchProviderException ignored)
      {
         throw new NoSuchAlgorithmException(ignored.getMessage());
      }
   }

   public Vector getCkAttributes()
   {
      Vector v = super.getCkAttributes();
      if (P.isPresent())
         v.addElement(P.getCkAttribute());
      if (G.isPresent())
         v.addElement(G.getCkAttribute());
      if (Y.isPresent())
         v.addElement(Y.getCkAttribute());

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

   public ByteArrayAttribute getY()
   {
      return Y;
   }

   public void setG(BigInteger val)
   {
      G.setBigInteger(val);
   }

   public void setP(BigInteger val)
   {
      P.setBigInteger(val);
   }

   /**
    * A null value marks the attribute absent rather than storing null, through
    * ByteArrayAttribute.setBigInteger.
    */
   public void setY(BigInteger val)
   {
      Y.setBigInteger(val);
   }
}
