package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

/**
 * RC5 secret key; the value is 0 to 255 bytes.
 */
public class RC5Key extends SecretKey
{
   public ByteArrayAttribute value;

   public RC5Key()
   {
      super();
      setKeyType(CKK_RC5);
      value = new ByteArrayAttribute(CKA_VALUE);
   }

   public RC5Key(PKCS11 p11, long sessionID, long objectID)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setKeyType(CKK_RC5);
      value = new ByteArrayAttribute(CKA_VALUE);

      getAttributeValue(p11, sessionID, objectID, value);
   }

   /**
    * Goes through setValue, so a key whose encoding has a length out of range is rejected with
    * InvalidKeyException.
    */
   public RC5Key(javax.crypto.SecretKey key)
      throws InvalidKeyException
   {
      this();
      setValue(key.getEncoded());
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                                        long objectID)
      throws PKCS11Exception
   {
      return new RC5Key(p11, sessionID, objectID);
   }

   /**
    * Fails when the key value was not read or set, as with sensitive or unextractable keys whose
    * value the token withholds.
    */
   public javax.crypto.SecretKey getAsSecretKey()
      throws InvalidKeyException,
             NoSuchAlgorithmException,
             InvalidKeySpecException
   {
      if (!value.isPresent())
         throw new InvalidKeyException("Can't convert to javax.crypto.SecretKey");
      return new SecretKeySpec(value.getBytes(), "RC5");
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
      if (val.length < 0 || val.length > 255)
         throw new InvalidKeyException();
      value.setBytes(val);
   }
}
