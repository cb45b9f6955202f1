/*
 * Represents a PKCS#11 DES secret key whose key bytes sit in a CKA_VALUE attribute, and converts
 * between it and a JCA SecretKey. An instance is built from a token handle, from an existing
 * SecretKey, or empty with only the key type set.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

public class DESKey extends SecretKey
{
   public ByteArrayAttribute value;

   public DESKey()
   {
      super();
      setKeyType(CKK_DES);
      value = new ByteArrayAttribute(CKA_VALUE);
   }

   /**
    * Sets the key type to CKK_DES, then fetches CKA_VALUE from the token object.
    */
   public DESKey(PKCS11 p11, long sessionID, long objectID)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setKeyType(CKK_DES);
      value = new ByteArrayAttribute(CKA_VALUE);

      getAttributeValue(p11, sessionID, objectID, value);
   }

   /**
    * The encoded key must be exactly 8 bytes, or setValue throws InvalidKeyException.
    */
   public DESKey(javax.crypto.SecretKey key)
      throws InvalidKeyException
   {
      this();
      setValue(key.getEncoded());
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                                        long objectID)
      throws PKCS11Exception
   {
      return new DESKey(p11, sessionID, objectID);
   }

   public javax.crypto.SecretKey getAsSecretKey()
      throws InvalidKeyException,
             NoSuchAlgorithmException,
             InvalidKeySpecException
   {
      // No SecretKeySpec can be built without key bytes, so an absent value is reported as
      // InvalidKeyException.
      if (!value.isPresent())
         throw new InvalidKeyException("Can't convert to javax.crypto.SecretKey");
      return new SecretKeySpec(value.getBytes(), "DES");
   }

   public Vector getCkAttributes()
   {
      Vector v = super.getCkAttributes();

      if (value.isPresent())
         v.addElement(value.getCkAttribute());

      return v;
   }

   public ByteArrayAttribute getValue()
   {
      return value;
   }

   public void setValue(byte[] val)
      throws InvalidKeyException
   {
      // Only an 8-byte value is accepted; a 7- or 16-byte array throws before the attribute
      // changes.
      if (val.length != 8)
         throw new InvalidKeyException();
      value.setBytes(val);
   }
}
