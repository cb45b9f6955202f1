/*
 * Writes ASN.1 values as BER tag-length-value octets and leaves the octet sink to subclasses
 * through putOctet and putOctets. Each public encode method works out its content octets, calls
 * encodeTagAndLength, which runs encodeTag and then encodeLength, and then writes the contents.
 * Two pieces of one-shot state steer the next tag: nextIsImplicit replaces its number, and
 * encodeChoice sets a list it must match. The first encodeTag call after either is set uses it up,
 * so each must be set right before the value it applies to.
 */
package com.lordara.asn1;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Base BER Encoding rule implementation
 */
public abstract class BaseBEREncoder extends ASN1Encoder {
  /**
   * Immediate implicit tag data
   */
  protected int implicitTag = 0;
  /**
   * Set by nextIsImplicit and cleared by the next encodeTag call, so implicitTag applies to
   * exactly one tag.
   */
  protected boolean specialTag = false;

  /**
   * Allowed octets for the next tag only; null means no check. The comparison uses the final octet
   * with the 0x20 constructed bit included, so constructed entries must carry that bit.
   */
  protected int[] expectedTaglist;

  protected abstract void putOctet(int octet) throws ASN1Exception;

  protected abstract void putOctets(byte[] octets, int start, int length)
      throws ASN1Exception;

  protected int encodeTag(boolean isConstructed, int tagnum)
      throws ASN1Exception {
    return encodeTag(isConstructed, tagnum, true);
  }

  /**
   * Builds one tag octet: the pending implicit tag if there is one, otherwise tagnum, plus 0x20
   * for constructed values. With write false the octet is only returned, not emitted, so a caller
   * can keep it for later.
   */
  protected int encodeTag(boolean isConstructed, int tagnum, boolean write)
      throws ASN1Exception {
    int tagByte = 0;

    if (specialTag) {
      tagByte = implicitTag;
      specialTag = false;
    } else {
      tagByte = tagnum;
    }

    if (isConstructed)
      tagByte |= 0x20;

    if (expectedTaglist != null) {
      boolean found = false;
      for (int i = 0; i < expectedTaglist.length; i++) {
        if (tagByte == expectedTaglist[i]) {
          found = true;
          break;
        }
      }
      // The list is dropped before any throw, so a failed check never carries over to later tags.
      expectedTaglist = null;
      if (!found) {
        throwASN1Exception(
            "Unexpected Tag : " + ASN1Tag.tagToString(tagByte));
      }
    }

    if (write)
      putOctet(tagByte);

    return tagByte;
  }

  /**
   * Lengths below 128 take one octet, -1 writes 0x80, the indefinite-length marker, and larger
   * values use the long form.
   */
  protected void encodeLength(int length) throws ASN1Exception {

    if (length == 0) {
      putOctet(0);
      return;
    }

    if (length == -1) {
      putOctet(0x80);
      return;
    }

    if (length < 128) {
      putOctet(length);
      return;
    }

    // long form length octet
    byte[] lengthBytes = new byte[4];
    int start = 0;
    int len = 4;
    lengthBytes[0] = (byte) (length >> 24);
    lengthBytes[1] = (byte) (length >>> 16);
    lengthBytes[2] = (byte) (length >>> 8);
    lengthBytes[3] = (byte) length;
    // Picks the shortest big-endian tail of lengthBytes: 300 (0x012C) is above 255 and not above
    // 65535, so start 2 and len 2 give 0x82 0x01 0x2C. Values above 16777215 keep all four octets.
    if (length > 255) {
      if (length > 65535) {
        if (length <= 16777215) {
          start = 1;
          len = 3;
        }
      } else {
        start = 2;
        len = 2;
      }
    } else {
      start = 3;
      len = 1;
    }
    putOctet(0x80 | len);
    putOctets(lengthBytes, start, len);
  }

  protected void encodeTagAndLength(boolean isConstructed, int tagnum,
      int length) throws ASN1Exception {
    encodeTag(isConstructed, tagnum);
    encodeLength(length);
  }

  public void encodeBoolean(boolean b) throws ASN1Exception {
    encodeTagAndLength(false, ASN1Tag.BOOLEAN, 1);
    if (b) {
      putOctet(0xff);
    } else {
      putOctet(0x00);
    }
  }

  public void encodeInteger(int value) throws ASN1Exception {
    encodeInteger(BigInteger.valueOf(value));
  }

  public void encodeInteger(long value) throws ASN1Exception {
    encodeInteger(BigInteger.valueOf(value));
  }

  public void encodeInteger(BigInteger big) throws ASN1Exception {
    // toByteArray gives big-endian two's complement with a sign bit, so 255 becomes 0x00 0xFF and
    // goes out with length 2; the zero stays because the next octet's top bit is set.
    byte[] data = big.toByteArray();
    int offset = 0;

    if (data.length > 1) {
      /*
       * BER integer representation for 2^8 is 0x100.
       * zero padding is required when the bit length
       * is multiple of 8.
       */
      while (((data[offset] == 0x00) && ((data[offset + 1] & 0x80) == 0))
          || ((data[offset] == 0xff) && ((data[offset + 1] & 0x80) != 0))) {
        offset++;
      }
    }

    encodeTagAndLength(false, ASN1Tag.INTEGER, data.length - offset);
    putOctets(data, offset, data.length - offset);
    return;
  }

  public void encodeNull() throws ASN1Exception {
    encodeTagAndLength(false, ASN1Tag.NULL, 0);
  }

  public void encodeEnumeration(int e) throws ASN1Exception {

    BigInteger big = BigInteger.valueOf(e);
    byte data[] = big.toByteArray();

        /*
         *   BER integer representation for 2^8 is 0x100.
         *   zero padding is required when the bit length
         *   is multiple of 8.
         */

    int offset = 0;
    if (data.length > 1) {
      while (((data[offset] == 0x00) && ((data[offset + 1] & 0x80) == 0))
          || ((data[offset] == 0xff) && ((data[offset + 1] & 0x80) != 0))) {
        offset++;
      }
    }

    encodeTagAndLength(false, ASN1Tag.ENUMERATED, data.length - offset);
    putOctets(data, offset, data.length - offset);
    return;
  }

  public void encodeUTCTime(Date date) throws ASN1Exception {
    TimeZone tz = TimeZone.getTimeZone("GMT");
    SimpleDateFormat utcTimeFormat = new SimpleDateFormat(
        "yyMMddHHmmss'Z'");
    utcTimeFormat.setTimeZone(tz);
    String utcTime = utcTimeFormat.format(date);
    try {
      byte[] data = utcTime.getBytes("ISO8859_1");
      encodeTagAndLength(false, ASN1Tag.UTCTime, data.length);
      putOctets(data, 0, data.length);
    } catch (UnsupportedEncodingException e) {
    }
  }

  /**
   * Indexed by encodeGeneralizedTimeMillis: 0 has three fraction letters, 1 has two, 2 has one and
   * 3 has none, so the order must match that method.
   */
  private static final String[] dateFormats = {"yyyyMMddHHmmss.SSS'Z'",
      "yyyyMMddHHmmss.SS'Z'",
      "yyyyMMddHHmmss.S'Z'", "yyyyMMddHHmmss'Z'"};

  public void encodeGeneralizedTime(Date date) throws ASN1Exception {
    TimeZone tz = TimeZone.getTimeZone("GMT");
    SimpleDateFormat generalizedTimeFormat = new SimpleDateFormat(
        "yyyyMMddHHmmss'Z'");
    generalizedTimeFormat.setTimeZone(tz);
    String gTime = generalizedTimeFormat.format(date);
    try {
      byte[] data = gTime.getBytes("ISO8859_1");
      encodeTagAndLength(false, ASN1Tag.GeneralizedTime, data.length);
      putOctets(data, 0, data.length);
    } catch (UnsupportedEncodingException e) {
    }
  }

  public void encodeGeneralizedTimeMillis(Date date) throws ASN1Exception {
    TimeZone tz = TimeZone.getTimeZone("GMT");
    long mval = date.getTime();
    String fmt;
    // Chooses the pattern from the epoch millisecond value: a value ending in 000 gets no
    // fraction, ...500 the one-letter pattern and ...120 the two-letter one. Values ending in
    // ...050 or ...123 fall through to the three-letter pattern, because the >= 100 test sends
    // values under 100 ms there.
    if (mval % 1000 == 0)
      fmt = dateFormats[3];
    else if (mval % 100 == 0)
      fmt = dateFormats[2];
    else if (mval % 10 == 0 && mval % 1000 >= 100)
      fmt = dateFormats[1];
    else
      fmt = dateFormats[0];
    SimpleDateFormat generalizedTimeFormat = new SimpleDateFormat(fmt);
    generalizedTimeFormat.setTimeZone(tz);
    String gTime = generalizedTimeFormat.format(date);

    try {
      byte[] data = gTime.getBytes("ISO8859_1");
      encodeTagAndLength(false, ASN1Tag.GeneralizedTime, data.length);
      putOctets(data, 0, data.length);
    } catch (UnsupportedEncodingException e) {
    }
  }

  public void encodeObjectIdentifier(String dotoid) throws ASN1Exception {
    ASN1OID oid = new ASN1OID(dotoid);
    encodeObjectIdentifier(oid);
  }

  /**
   * A null from oid.encode() is reported as an invalid OID before any tag is written.
   */
  public void encodeObjectIdentifier(ASN1OID oid) throws ASN1Exception {
    byte[] octets = oid.encode();
    if (octets == null) {
      throwASN1Exception("Invalid OID");
    }
    encodeTagAndLength(false, ASN1Tag.OBJECT_IDENTIFIER, octets.length);
    putOctets(octets, 0, octets.length);
  }

  public void encodeOctetString(byte[] data, int start, int len)
      throws ASN1Exception {
    encodeTagAndLength(false, ASN1Tag.OCTET_STRING, len);
    putOctets(data, start, len);
  }

  public void encodeBitString(ASN1BitString bitstr) throws ASN1Exception {
    int unused = bitstr.getUnusedBits();
    byte[] data = bitstr.getAsByteArray();
    // The length adds one for the leading octet that holds the count of unused bits.
    encodeTagAndLength(false, ASN1Tag.BIT_STRING, data.length + 1);
    putOctet(unused);
    putOctets(data, 0, data.length);
  }

  public boolean encodeDefault() throws ASN1Exception {
    return false;
  }

  public void encodePrintableString(String printable) throws ASN1Exception {
    encodeGenericString(ASN1Tag.PrintableString, printable);
  }

  public void encodeVisibleString(String visible) throws ASN1Exception {
    encodeGenericString(ASN1Tag.VisibleString, visible);
  }

  public void encodeT61String(String t61) throws ASN1Exception {
    encodeGenericString(ASN1Tag.T61String, t61);
  }

  public void encodeIA5String(String ia5) throws ASN1Exception {
    encodeGenericString(ASN1Tag.IA5Strnig, ia5);
  }

  public void encodeNumericString(String number) throws ASN1Exception {
    encodeGenericString(ASN1Tag.NumericString, number);
  }

  /**
   * Shared by the restricted string types. A null string becomes an empty value under the given
   * tag; any other string becomes one octet per character via ISO8859_1.
   */
  protected void encodeGenericString(int tag, String str)
      throws ASN1Exception {
    if (str == null) {
      encodeTagAndLength(false, tag, 0);
      return;
    }
    try {
      byte[] data = str.getBytes("ISO8859_1");
      encodeTagAndLength(false, tag, data.length);
      putOctets(data, 0, data.length);
    } catch (UnsupportedEncodingException e) {
    }
  }

  /**
   * Splits each char into two octets, high byte first: 'A' (0x0041) becomes 0x00 0x41, so the
   * output is twice the char count.
   */
  protected static byte[] charArrayToByteArray(char[] in) {
    byte[] out = new byte[in.length << 1];
    for (int i = 0, j = 0; i < in.length; i++) {
      out[j] = (byte) ((in[i] >>> 8) & 0x00ff);
      out[j + 1] = (byte) (in[i] & 0x00ff);
      j += 2;
    }
    return out;
  }

  public void encodeBMPString(String BMPString) throws ASN1Exception {
    byte[] data = charArrayToByteArray(BMPString.toCharArray());
    encodeTagAndLength(false, ASN1Tag.BMPSTRING, data.length);
    putOctets(data, 0, data.length);
  }

  /**
   * If the conversion fails, the stack trace is printed and an ASN1Exception is thrown; the null
   * check skips writing when data was never set.
   */
  public void encodeUTF8String(String utf8)
      throws ASN1Exception {
    byte[] data = null;
    try {
      data = utf8.getBytes("UTF8");
    } catch (Exception e) {
      e.printStackTrace();
      throwASN1Exception(e, "Unsupported Encoding");
    }

    if (data != null) {
      encodeTagAndLength(false, ASN1Tag.UTF8String, data.length);
      putOctets(data, 0, data.length);
    }
  }

  public void encodeAny(byte[] data) throws ASN1Exception {
    encodeAny(data, 0, data.length);
  }

  public void encodeAny(ASN1Any any) throws ASN1Exception {
    byte[] data = any.getEncoded();
    encodeAny(data, 0, data.length);
  }

  /**
   * Writes already-encoded bytes. The first octet goes back through encodeTag, so a pending
   * implicit tag or choice check still applies, and the remaining length - 1 octets are copied
   * unchanged. An empty range writes nothing.
   */
  public void encodeAny(byte[] data, int start, int length)
      throws ASN1Exception {

    // length is checked against data.length - start.
    if (start < 0 || length < 0 || length > data.length - start) {
      throwASN1Exception(new IndexOutOfBoundsException());
    }
    if (length == 0) {
      return;
    }
    boolean constructed = (data[start] & 0x20) != 0;
    int tagnum = data[start] & 0xff;
    encodeTag(constructed, tagnum);
    putOctets(data, start + 1, length - 1);
  }

  /**
   * Only stores expectedTags for the next encodeTag; choice itself is not used.
   */
  public void encodeChoice(int choice, int[] expectedTags)
      throws ASN1Exception {
    expectedTaglist = expectedTags;
  }

  /**
   * Takes effect on the next encodeTag call only.
   */
  public void nextIsImplicit(int tag) throws ASN1Exception {
    specialTag = true;
    implicitTag = tag;
  }

  protected void throwASN1Exception(Exception e)
      throws ASN1Exception {
    throw new ASN1Exception(e);
  }

  protected void throwASN1Exception(String msg)
      throws ASN1Exception {
    throw new ASN1Exception(msg);
  }

  protected void throwASN1Exception(Exception e, String msg)
      throws ASN1Exception {
    throw new ASN1Exception(e, msg);
  }
  /**
   * Size and alphabet constraint hints are accepted and ignored here.
   */
  public void nextHasSizeConstraints(long loptional, long uoptional) throws ASN1Exception {
  }
  public void nextHasAlphabetConstraint(String alphabet) throws ASN1Exception {
  }
}
