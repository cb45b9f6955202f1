package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Vector;

import javax.crypto.spec.SecretKeySpec;

/**
 * RC2 secret key; the value is 1 to 128 bytes.
 */
public class RC2Key extends SecretKey
{
   public ByteArrayAttribute value;

   public RC2Key()
   {
      super();
      setKeyType(CKK_RC2);
      value = new ByteArrayAttribute(CKA_VALUE);
   }

   public RC2Key(PKCS11 p11, long sessionID, long objectID)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setKeyType(CKK_RC2);
      value = new ByteArrayAttribute(CKA_VALUE);

      getAttributeValue(p11, sessionID, objectID, value);
   }

   /**
    * Goes through setValue, so a key whose encoding has a length out of range is rejected with
    * InvalidKeyException.
    */
   public RC2Key(javax.crypto.SecretKey key)
      throws InvalidKeyException
   {
      // this() sets the key type and creates value before setValue uses it.
      this();
      // A SecretKey whose getEncoded returns null makes setValue throw NullPointerException.
      setValue(key.getEncoded());
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                                        long objectID)
      throws PKCS11Exception
   {
      return new RC2Key(p11, sessionID, objectID);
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
      // SecretKeySpec copies the bytes it is given, and the algorithm name here is always RC2.
      return new SecretKeySpec(value.getBytes(), "RC2");
   }

   public Vector getCkAttributes()
   {
      Vector v = super.getCkAttributes();

      // An unset value is left out of the template.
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
      // The bounds are in bytes: 1 to 128, i.e. 8 to 1024 bits. An empty array is rejected.
      if (val.length < 1 || val.length > 128)
         throw new InvalidKeyException();
      value.setBytes(val);
   }
}
