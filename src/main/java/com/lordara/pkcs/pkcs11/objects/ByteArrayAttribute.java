/*
 * Wraps a PKCS#11 attribute whose value is a byte array, with conversion to and from an unsigned
 * BigInteger.
 */
package com.lordara.pkcs.pkcs11.objects;

import java.math.BigInteger;

public class ByteArrayAttribute extends PKCS11Attribute
{
   public ByteArrayAttribute(long type)
   {
      super(type);
   }

   public BigInteger getBigInteger()
   {
      // Reads the bytes as a non-negative magnitude, so {0xFF} gives 255 rather than -1; a null
      // value gives null.
      if (ckAttribute.value != null)
         return new BigInteger(1, (byte[])ckAttribute.value);
      else
         return null;
   }

   public byte[] getBytes()
   {
      return (byte[])ckAttribute.value;
   }

   public void setBigInteger(BigInteger val)
   {
      if (val == null)
         setPresent(false);
      else
      {
         setPresent(true);
         // For 255, toByteArray yields {0x00, 0xFF}, and the leading zero is dropped so {0xFF} is
         // stored. Zero yields {0x00} and is stored as an empty array, which getBigInteger reads
         // back as zero.
         byte[] tmp = val.toByteArray();
         // strip the sign byte so the value is stored unsigned
         if (tmp.length > 0 && tmp[0] == 0)
         {
            byte[] tmp2 = new byte[tmp.length - 1];
            System.arraycopy(tmp, 1, tmp2, 0, tmp2.length);
            ckAttribute.value = tmp2;
         }
         else
            ckAttribute.value = tmp;
      }
   }

   public void setBytes(byte[] val)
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
