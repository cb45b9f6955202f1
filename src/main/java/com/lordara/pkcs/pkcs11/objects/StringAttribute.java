package com.lordara.pkcs.pkcs11.objects;

/**
 * Attribute whose value is a character string; a null value marks it absent.
 */
public class StringAttribute extends PKCS11Attribute
{
   public StringAttribute(long type)
   {
      super(type);
   }

   public void setStringValue(String val)
   {
      if (val == null)
         setPresent(false);
      else
      {
         setPresent(true);
         ckAttribute.value = val;
      }
   }
}
