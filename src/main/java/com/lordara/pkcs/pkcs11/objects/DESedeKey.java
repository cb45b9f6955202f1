/*
 * Represents a PKCS#11 triple-DES secret key held in CKA_VALUE, covering both the 16-byte and
 * 24-byte forms. The key type starts as CKK_DES3, is taken from the caller when a token object is
 * read, and is reset by setValue from the key length.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

public class DESedeKey extends SecretKey
{
   public ByteArrayAttribute value;

   public DESedeKey()
   {
      super();
      setKeyType(CKK_DES3);
      value = new ByteArrayAttribute(CKA_VALUE);
   }

   /**
    * keyType comes from the caller, so a key read from a token can be typed CKK_DES2 or CKK_DES3
    * without this class querying it.
    */
   public DESedeKey(PKCS11 p11, long sessionID, long objectID,
                    long keyType)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setKeyType(keyType);
      value = new ByteArrayAttribute(CKA_VALUE);

      getAttributeValue(p11, sessionID, objectID, value);
   }

   public DESedeKey(javax.crypto.SecretKey key)
      throws InvalidKeyException
   {
      this();
      setValue(key.getEncoded());
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                  long objectID, long keyType)
      throws PKCS11Exception
   {
      return new DESedeKey(p11, sessionID, objectID, keyType);
   }

   public javax.crypto.SecretKey getAsSecretKey()
      throws InvalidKeyException,
             NoSuchAlgorithmException,
             InvalidKeySpecException
   {
      if (!value.isPresent())
         throw new InvalidKeyException("Can't convert to javax.crypto.SecretKey");
      // The JCA name DESede is used for both the 16-byte and 24-byte forms.
      return new SecretKeySpec(value.getBytes(), "DESede");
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
      long keyType;
      // Length decides the type: 24 bytes gives CKK_DES3 and 16 gives CKK_DES2. Any other length,
      // such as 8, throws before the key type or value is touched.
      if (val.length == 24)
         keyType = CKK_DES3;
      else if (val.length == 16)
         keyType = CKK_DES2;
      else
         throw new InvalidKeyException();
      setKeyType(keyType);
      value.setBytes(val);
   }
}
