package com.lordara.x509.extensions;

import com.lordara.asn1.ASN1BitString;
import com.lordara.asn1.ASN1Decoder;
import com.lordara.asn1.ASN1Encoder;
import com.lordara.asn1.ASN1Exception;
import com.lordara.asn1.ASN1Type;

import java.util.StringTokenizer;

/**
 * A representation of the ReasonFlags ASN.1 type, encoded as a BIT STRING.
 */
public class ReasonFlags implements ASN1Type
{
  public static final int UNUSED = 0;
  public static final int KEY_COMPROMISE = 1;
  public static final int CA_COMPROMISE = 2;
  public static final int AFFILIATION_CHANGED = 3;
  public static final int SUPERSEDED = 4;
  public static final int CESSATION_OF_OPERATION = 5;
  public static final int CERTIFICATE_HOLD = 6;
  public static final int PRIVILEGE_WITHDRAWN = 7;
  public static final int AA_COMPROMISE = 8;

  private boolean[] flags;

  private static final long serialVersionUID = -6942317272332608332L;

  public ReasonFlags()
  {
    // Nine slots cover index 0 (UNUSED) through AA_COMPROMISE (8), so every named constant fits
    // without growing the array.
    flags = new boolean[9];
    clear();
  }

  public void clear()
  {
    for (int i = 0; i < flags.length; i++)
      flags[i] = false;
  }

  public boolean isClean()
  {
    for (int i = 0; i < flags.length; i++)
      if (flags[i] == true)
        return false;

    return true;
  }

  public void unset(int id)
  {
    // grow the flag array so that index id fits
    if (id >= flags.length)
    {
      // The array grows to exactly id + 1 entries; a negative id is not handled here and fails on
      // the array access below.
      boolean[] tmp = new boolean[id + 1];
      System.arraycopy(flags, 0, tmp, 0, flags.length);
      // New boolean arrays already start false, so this loop only restates the default.
      for (int i = flags.length; i < id; i++)
        tmp[i] = false;
      flags = tmp;
    }

    // Clearing an index beyond the old length still grows the array, so unset can lengthen what
    // encode writes.
    flags[id] = false;
  }

  public void set(int id)
  {
    // grow the flag array so that index id fits
    if (id >= flags.length)
    {
      boolean[] tmp = new boolean[id + 1];
      System.arraycopy(flags, 0, tmp, 0, flags.length);
      for (int i = flags.length; i < id; i++)
        tmp[i] = false;
      flags = tmp;
    }

    flags[id] = true;
  }

  public boolean isAReason(int id)
  {
    // Indexes past the end count as not set rather than failing, which matters after decode
    // shortens the array.
    if (id >= flags.length)
      return false;

    return flags[id];
  }

  public boolean[] getReason()
  {
    // A copy is returned so callers cannot change the flags without going through set and unset.
    return flags.clone();
  }

  /**
   * Returns the flags as bits, the first flag in bit 9 going downwards.
   */
  public int getReasonAsInt()
  {
    // Flag 0 lands in 0x200 and flag 8 in 0x002; for example, KEY_COMPROMISE and SUPERSEDED give
    // 0x100 | 0x020 = 0x120.
    int mask = 0x0200;
    int reason = 0x0000;

    for (int i = 0; i < flags.length; i++)
    {
      if (flags[i] == true) reason |= mask;
      // Flags from index 10 on shift the mask down to zero and are silently dropped from the
      // result.
      mask = mask >>> 1;
    }

    return reason;
  }

  /**
   * Returns the index of the first set flag, or KEY_COMPROMISE if none is set.
   */
  public int getFirstReason()
  {
    for (int i = 0; i < flags.length; i++)
      if (flags[i] == true) return i;

    // KEY_COMPROMISE is returned when nothing is set, so callers cannot tell an empty set from a
    // real key compromise.
    return KEY_COMPROMISE;
  }

  public void encode(ASN1Encoder encoder) throws ASN1Exception
  {
    ASN1BitString bits = new ASN1BitString();
    // The boolean array is written out bit for bit, so its length after set or decode shapes the
    // encoding.
    bits.setFromBooleanArray(flags, true);
    encoder.encodeBitString(bits);
  }

  public void decode(ASN1Decoder decoder) throws ASN1Exception
  {
    // Decoding replaces the array with the decoded length, which may be shorter than nine entries.
    flags = decoder.decodeBitString().getAsBooleanArray();
  }

  /**
   * Sets the flags from a list of reason names separated by commas or
   * whitespace; unknown names are ignored.
   */
  public void setReasons(String string)
  {
    StringTokenizer tokenizer = 
      new StringTokenizer(string, "\t\n\r\f, ");

    // The reasons named in the string replace all earlier flags instead of being added to them.
    clear();

    while (tokenizer.hasMoreTokens())
    {
      // Matching ignores case, so "KeyCompromise" and "keycompromise" set the same flag.
      String token = tokenizer.nextToken().toLowerCase();
      if (token.equals("keycompromise"))
        set(KEY_COMPROMISE);
      else if (token.equals("cacompromise"))
        set(CA_COMPROMISE);
      else if (token.equals("affiliationchanged"))
        set(AFFILIATION_CHANGED);
      else if (token.equals("superseded"))
        set(SUPERSEDED);
      else if (token.equals("cessationofoperation"))
        set(CESSATION_OF_OPERATION);
      else if (token.equals("certificatehold"))
        set(CERTIFICATE_HOLD);
      else if (token.equals("privilegewithdrawn"))
        set(PRIVILEGE_WITHDRAWN);
      else if (token.equals("aacompromise"))
        set(AA_COMPROMISE);
    }
  }

  public String toString()
  {
    StringBuffer buf = new StringBuffer(80);

    // Indexes 0 to 8 are read through isAReason, so entries missing from an array shorter than
    // nine after decode count as not set.
    if (isAReason(0)) buf.append("Unused, ");
    if (isAReason(1)) buf.append("Key Compromise, ");
    if (isAReason(2)) buf.append("CA Compromise, ");
    if (isAReason(3)) buf.append("Affiliation Changed, ");
    if (isAReason(4)) buf.append("Superseded, ");
    if (isAReason(5)) buf.append("Cessation Of Operation, ");
    if (isAReason(6)) buf.append("Cetificate Hold, ");
    if (isAReason(7)) buf.append("Privilege Withdrawn, ");
    if (isAReason(8)) buf.append("AA Compromise");

    // When the last name printed ends in ", ", those two characters are cut off; the final entry
    // has no separator.
    if (buf.length() > 0 && buf.charAt(buf.length() - 1) == ' ')
      buf.delete(buf.length()-2, buf.length());

    return new String(buf);
  }
}
