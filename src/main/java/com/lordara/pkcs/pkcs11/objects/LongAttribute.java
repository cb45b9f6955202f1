package com.lordara.pkcs.pkcs11.objects;

/**
 * Attribute whose value is a CK_ULONG, held as a Long.
 */
public class LongAttribute extends PKCS11Attribute
{
   public LongAttribute(long type)
   {
      super(type);
   }

   public void setLongValue(long val)
   {
      // Marking the attribute present makes getCkAttributes put it into templates.
      setPresent(true);
      ckAttribute.value = Long.valueOf(val);
   }
}
