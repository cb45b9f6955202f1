/*
 * Models a PKCS#11 certificate object by adding the certificate-type attribute to those inherited
 * from Storage. getInstance reads that attribute from the token to choose between the X.509
 * public-key and attribute-certificate classes.
 */
package com.lordara.pkcs.pkcs11.objects;

import com.lordara.pkcs.pkcs11.PKCS11;
import com.lordara.pkcs.pkcs11.PKCS11Exception;
import com.lordara.pkcs.pkcs11.data.CK_ATTRIBUTE;

import java.util.Vector;

public class Certificate extends Storage
{
   public LongAttribute certificateType;

   public Certificate()
   {
      super();
      setObjectClass(CKO_CERTIFICATE);
      certificateType = new LongAttribute(CKA_CERTIFICATE_TYPE);
   }

   /**
    * After the superclass constructor, fetches CKA_CERTIFICATE_TYPE with its own getAttributeValue
    * call.
    */
   public Certificate(PKCS11 p11, long sessionID, long objectID)
      throws PKCS11Exception
   {
      super(p11, sessionID, objectID);
      setObjectClass(CKO_CERTIFICATE);
      certificateType = new LongAttribute(CKA_CERTIFICATE_TYPE);

      getAttributeValue(p11, sessionID, objectID, certificateType);
   }

   public static PKCS11Object getInstance(PKCS11 p11, long sessionID,
                                          long objectID)
      throws PKCS11Exception
   {
      // Asks for a single attribute type, so element 0 of the result holds the certificate type.
      CK_ATTRIBUTE[] ckattr =
         p11.C_GetAttributeValue(sessionID, objectID, new long[] {CKA_CERTIFICATE_TYPE});

      long type = ckattr[0].getLong();

      // Any type other than the two X.509 kinds returns null, so callers must check the result
      // before use.
      if (type == CKC_X_509)
         return X509PublicKeyCertificate.getInstance(p11, sessionID, objectID);
      else if (type == CKC_X_509_ATTR_CERT)
         return X509AttributeCertificate.getInstance(p11, sessionID, objectID);
      else
         return null;
   }

   public LongAttribute getCertificateType()
   {
      return certificateType;
   }

   public Vector getCkAttributes()
   {
      Vector v = super.getCkAttributes();
      // Adds the type only when present, so an unset type is left out of a template built from
      // this list.
      if (certificateType.isPresent())
         v.addElement(certificateType.getCkAttribute());

      return v;
   }

   public void setCertificateType(long val)
   {
      certificateType.setLongValue(val);
   }
}
