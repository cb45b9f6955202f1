/*
 * Wraps a PKCS#11 attribute whose value is stored as a Boolean in the inherited ckAttribute.
 */
package com.lordara.pkcs.pkcs11.objects;

public class BooleanAttribute extends PKCS11Attribute
{
   public BooleanAttribute(long type)
   {
      super(type);
   }

   public Boolean getBooleanValue()
   {
      return (Boolean)ckAttribute.value;
   }

   public void setBooleanValue(Boolean val)
   {
      // Null marks the attribute absent rather than storing null; the primitive overload below
      // cannot express absence.
      if (val == null)
         setPresent(false);
      else
      {
         setPresent(true);
         ckAttribute.value = val;
      }
   }

   public void setBooleanValue(boolean val)
   {
      setPresent(true);
      ckAttribute.value = new Boolean(val);
   }
}
