/*
 * Decodes BER-encoded ASN.1 values from a stream wrapped in a PushbackInputStream. Each typed
 * decode method first calls decodeTagAndLength to read a one-octet tag and the length. It then
 * calls checkTag to match that tag against the expected universal tag, or against a tag set by
 * nextIsImplicit. Finally it reads the value octets. SEQUENCE, SET and EXPLICIT also push a
 * StackEntry holding the tag, the length and the octet count at the start of the contents, and
 * return the stack depth. The caller decodes children until endOf(depth) is true. The lookahead
 * methods read octets and push them back, so readOctets and the stream position stay consistent.
 */
package com.lordara.asn1;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Stack;
import java.util.TimeZone;

/**
 * 이 클래스는 BER 인코딩된 ASN.1 데이터를 디코딩하기 위한 클래스이다.
 *
 * <h3>ASN.1의 HIERARCHY</h3> BER 인코딩은 TAG & LENGTH & VALUE로 구성된 TLV트리 구조를 이루고 있다.
 * 이러한 TLV트리를 따라 디코딩을 해 나가는 과정이다. 이 때의 주요 특징은 SEQUENCE, SET, EXPLICIT,
 * SEQUENCEOF, SETOF 타입은 하위 레벨의 TLV트리를 갖고 있는 구조라는 점이다.
 *
 * <p>
 * <code>decodeSequence</code>, <code>decodeSet</code>, <code>decodeExplicit</code>는
 * 현재 위치를 스택에 저장하고 스택의 깊이를 리턴한다. 이 값을 <code>endOf</code>에 넘겨서
 * 하위 항목들의 디코딩이 끝났는지 검사한다.
 * </p>
 */
public class BERDecoder extends ASN1Decoder {
    /**
     * The pushback buffer holds 8 octets. peekNextValueLength pushes back up to 6 (the tag, the
     * first length octet and up to 4 more length octets), so lookahead needs this capacity.
     */
    protected PushbackInputStream input;

    /**
     * These three fields describe the header most recently read by decodeTagAndLength. valueLength
     * is ASN1Tag.INDEF_LEN (-1) for indefinite length.
     */
    protected boolean constructed;
    protected int tag;
    protected int valueLength;

    /**
     * Zero (ASN1Tag.INVALID) means no implicit tag is pending. nextIsImplicit sets it, and a
     * successful checkTag resets it, so it applies to exactly one following item.
     */
    protected int implicitTag;

    /**
     * 스택 청크의 기본 크기
     */
    public static final int DEFAULT_STACK_CHUNK_SIZE = 64;
    /**
     * 최소 크기 값
     */
    public static final int SIZE_MIN = 0;

    /**
     * Caps the first buffer getOctets allocates, so a large declared length does not allocate its
     * full size before the data has actually arrived.
     */
    private static final int READ_CHUNK_SIZE = 8192;

    protected int stackPos;
    /**
     * Running count of octets consumed. getOctet, getOctets and skipBytes add to it and pushBack
     * subtracts, so lookahead leaves it unchanged. checkEndOfContents compares it against
     * StackEntry offsets.
     */
    protected int readOctets;

    /**
     * Defaults to false, so indefinite lengths are accepted until allowIndefiniteLength(false) is
     * called.
     */
    protected boolean forbidIndef = false;

    /**
     * Holds one StackEntry per open constructed item. Its size is the id returned by
     * decodeSequence, decodeSet and decodeExplicit, and passed to endOf.
     */
    protected Stack currStack;

    /**
     * Creates decoder instance
     *
     * @param input source for decoding
     */
    public BERDecoder(InputStream input) {
        this.input = new PushbackInputStream(new BufferedInputStream(input), 8);
        readOctets = 0;
        currStack  = new Stack();

        implicitTag = ASN1Tag.INVALID;
    }

    /**
     * Creates decoder instance
     *
     * @param theBytes  array of BER data to decode
     * @param offset    the start position of the data in the theBytes
     * @param numOfByte the length of BER data to decode
     */
    public BERDecoder(byte[] theBytes, int offset, int numOfByte) {
        // The stream covers only theBytes[offset, offset + numOfByte), so reads past that range
        // report end of stream.
        ByteArrayInputStream bais = new ByteArrayInputStream(theBytes, offset, numOfByte);

        this.input  = new PushbackInputStream(new BufferedInputStream(bais), 8);
        readOctets  = 0;
        currStack   = new Stack();

        implicitTag = ASN1Tag.INVALID;
    }

    /**
     * Creates decoder instance
     *
     * @param theBytes array of BER encoded data to decode
     */
    public BERDecoder(byte[] theBytes) {
        // Reading theBytes.length means a null array fails here with NullPointerException.
        this(theBytes, 0, theBytes.length);
    }

    /**
     * this method allows/disallows decoding of indefinite length items
     *
     * @param value true to allow indefinite length items
     * @see ASN1Decoder#allowIndefiniteLength(boolean)
     */
    @Override
    public void allowIndefiniteLength(boolean value) {
        // Stored inverted, so the field's default of false matches "allowed".
        forbidIndef = !value;
    }

    /**
     * Returns true if indefinite length items are allowed to be decoded
     *
     * @see ASN1Decoder#IndefiniteLengthAllowed()
     * @return true when indefinite value is allowed, false otherwise
     */
    @Override
    public boolean IndefiniteLengthAllowed() {
        return (!(forbidIndef));
    }

    /**
     * unread places the octet at the front of the stream. Several octets must therefore be pushed
     * back in reverse order of reading. Pushing back more than the 8-octet buffer holds raises an
     * IOException, which is rethrown as ASN1Exception.
     */
    protected void pushBack(int nextByte) throws ASN1Exception {

        try {
            input.unread(nextByte);
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
            throwASN1Exception(ioe);
        }

        readOctets -= 1;
    }

    /**
     * Returns one octet as 0..255. The stream's -1 at its end becomes an "EOS" ASN1Exception, so
     * callers never see a negative value.
     */
    protected int getOctet() throws ASN1Exception {
        int nextByte = 0;
        try {
            nextByte = input.read();
        }
        catch (IOException ioe) {
            ioe.printStackTrace();
            throw new ASN1Exception(ioe);
        }
        if (nextByte < 0) throwASN1Exception("EOS");

        readOctets += 1;

        return nextByte;
    }

    /**
     * A negative length is rejected, including INDEF_LEN (-1). A length of zero returns an empty
     * array without reading.
     */
    protected byte[] getOctets(int theLength) throws ASN1Exception {
        if (theLength < 0)
            throwASN1Exception("Invalid length");

        byte[] value = new byte[Math.min(theLength, READ_CHUNK_SIZE)];
        int offset = 0;
        int readLen = 0;

        // read may return fewer octets than asked, hence the loop. When the buffer fills, it
        // doubles but is capped at theLength, so the returned array is exactly theLength long. For
        // example, with 20000 the buffer goes 8192, 16384, then 20000. The long arithmetic keeps
        // the doubling from overflowing int.
        while (offset < theLength) {
            if (offset == value.length) {
                long grown = Math.min((long) theLength, (long) value.length * 2);
                value = Arrays.copyOf(value, (int) grown);
            }
            try {
                readLen = input.read(value, offset, value.length - offset);
                if (readLen < 0)
                    throwASN1Exception("EOS");
            }
            catch (IOException ioe) {
                throwASN1Exception(ioe);
                // throwASN1Exception always throws, but the compiler cannot see that. The break
                // keeps the loop from continuing in its view.
                break;
            }

            offset += readLen;
            readOctets += readLen;
        }

        return value;
    }

    /**
     * Clears the pending implicit tag and the last header's tag.
     */
    protected void decodeFinishing() {
        implicitTag = ASN1Tag.INVALID;
        tag = 0;
    }

    /**
     * The tag is taken as a single octet, and bit 0x20 marks it constructed. For the length, 0x80
     * alone means indefinite, a value below 0x80 is the length itself, and otherwise the low 7
     * bits count the big-endian length octets that follow. For example, 82 01 2C gives 0x012C =
     * 300.
     */
    protected boolean decodeTagAndLength() throws ASN1Exception {
        tag = getOctet();
        if ((tag & ASN1Tag.TAG_CONSTRUCTED) != 0)
            constructed = true;
        else
            constructed = false;

        int b1Len = getOctet();
        if (b1Len == 0x80) {
            valueLength = ASN1Tag.INDEF_LEN;
            if (forbidIndef)
                throwASN1Exception("INDEF encoding occured");

        }
        else if ((b1Len & 0x80) == 0) {
            valueLength = b1Len;
        }
        else {
            int len = b1Len & (0x7F);
            // At most 4 length octets fit in an int. A count such as 85 is rejected before any
            // shifting.
            if (len > 4)
                throwASN1Exception("Invalid length encoding");
            valueLength = 0;

            for (int i = 0; i < len; i++) {
                int tmp = getOctet();
                valueLength <<= 8;
                valueLength |= tmp;
            }
            // With 4 octets and the top bit set, for example 84 80 00 00 00, the int turns
            // negative. Such a length is rejected here.
            if (valueLength < 0)
                throwASN1Exception("Invalid length encoding");
        }

        return true;
    }

    protected boolean checkTag(int expectedTag) throws ASN1Exception {

        // If the expected tag is constructed, the constructed bit is added to a pending implicit
        // tag. So nextIsImplicit(0x80) followed by decodeSequence matches an encoded 0xA0.
        if ((expectedTag & ASN1Tag.TAG_CONSTRUCTED) != 0) {
            if (implicitTag != 0)
                implicitTag |= ASN1Tag.TAG_CONSTRUCTED;
        }

        // A pending implicit tag replaces the expected one, and the comparison is exact on the
        // whole octet. Without an implicit tag, a constructed encoding of a primitive type also
        // fails, for example 0x24 where OCTET STRING expects 0x04.
        if (implicitTag != 0) {
            if (implicitTag != tag)
                throwASN1Exception("Invalid Tag Implicit Tag required");
        }
        else {
            if (tag != expectedTag)
                throwASN1Exception("Invalid Tag");
        }

        implicitTag = ASN1Tag.INVALID;

        return true;
    }

    // ***********************************************************
    //
    // ASN.1 types Decoding
    //
    // ***********************************************************


    /**
     * {@inheritDoc}
     */
    @Override
    public boolean decodeBoolean() throws ASN1Exception {
        // Any nonzero content octet yields true. Zero-length contents yield false.
        decodeTagAndLength();

        checkTag(ASN1Tag.BOOLEAN);

        boolean value = false;
        while (valueLength > 0) {
            valueLength--;
            value = (getOctet() != 0) ? true : false;
            if (value)
                return value;
        }

        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeIntegerAsInt() throws ASN1Exception {
        BigInteger ret = decodeInteger();

        // intValue keeps only the low 32 bits. For example, an INTEGER of 2^32 (contents 01 00 00
        // 00 00) returns 0.
        return ret.intValue();
    }

   /**
     * {@inheritDoc}
     */
    @Override
    public long decodeIntegerAsLong() throws ASN1Exception {
        BigInteger ret = decodeInteger();

        return ret.longValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BigInteger decodeInteger() throws ASN1Exception {
        decodeTagAndLength();

        checkTag(ASN1Tag.INTEGER);

        // BigInteger(byte[]) reads the contents as big-endian two's complement. For example, FF
        // gives -1 and 00 FF gives 255.
        byte[] data = getOctets(valueLength);

        return new BigInteger(data);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeEnumeration() throws ASN1Exception {
        decodeTagAndLength();

        checkTag(ASN1Tag.ENUMERATION);

        byte[] data = getOctets(valueLength);

        return new BigInteger(data).intValue();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void decodeNull() throws ASN1Exception {
        decodeTagAndLength();

        checkTag(ASN1Tag.NULL);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date decodeGeneralizedTime() throws ASN1Exception {
        int fromindex = 0;
        decodeTagAndLength();
        checkTag(ASN1Tag.GENERALIZEDTIME);
        try {
            String timeStr = new String(getOctets(valueLength), "ISO8859_1");
            int timeStrLength = timeStr.length();
            // Chooses how many leading characters to parse, and the same-length prefix of
            // "yyyyMMddHHmmss.SSSZ" to parse them with. 13 is minutes plus Z (12), 15 is seconds
            // plus Z (14), 17 and 18 are one or two fraction digits plus Z. For 19, a '.' at index
            // 14 means three fraction digits plus Z (18); otherwise it is seconds plus a
            // five-character offset such as +hhmm (14).
            switch (timeStrLength) {
            case 13:
                fromindex = 12;
                break;
            case 15:
                fromindex = 14;
                break;
            case 17:
                fromindex = 16;
                break;
            case 18:
                fromindex = 17;
                break;
            case 19:
                fromindex = (timeStr.charAt(14) == '.') ? 18 : 14;
                break;
            default:
                throwASN1Exception("Invalid GeneralizedTime Encoding");
            }
            String dateStr = timeStr.substring(0, fromindex);
            String dtformat = "yyyyMMddHHmmss.SSSZ".substring(0, fromindex);

            SimpleDateFormat formatter = new SimpleDateFormat(dtformat);
            // the time zone is read from the full encoded string
            TimeZone gtz = null;
            // The zone comes from the whole string, not from the parsed prefix. Any 'Z' means GMT.
            // Otherwise the sign and the next four digits form an ID such as "GMT+05:30" from
            // "+0530".
            if (timeStr.indexOf('Z') != -1)
                gtz = TimeZone.getTimeZone("GMT");
            else {
                int start = timeStr.indexOf('+');
                if (start == -1) {
                    start = timeStr.indexOf('-');
                    if (start == -1)
                        throwASN1Exception("Invalid GeneralizedTime Encoding");
                }
                String gtzID;
                gtzID = new String("GMT" + timeStr.substring(start, start + 3));
                int end = start + 5;
                gtzID = gtzID.concat(":" + timeStr.substring(start + 3, end));

                gtz = TimeZone.getTimeZone(gtzID);
            }
            formatter.setTimeZone(gtz);
            return formatter.parse(dateStr);
        }
        catch (ParseException pe) {
            throwASN1Exception(pe);
        }
        catch (UnsupportedEncodingException uee) {}

        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Date decodeUTCTime() throws ASN1Exception {
        decodeTagAndLength();
        checkTag(ASN1Tag.UTCTIME);
        try {
            String utcTimeStr = new String(getOctets(valueLength), "ISO8859_1");
            String dateStr;
            SimpleDateFormat formatter;
            int start = -1;

            // A digit at index 10 means the string carries seconds (YYMMDDhhmmss, 12 characters).
            // Otherwise only YYMMDDhhmm (10 characters) precedes the zone.
            if (utcTimeStr.charAt(10) >= '0' && utcTimeStr.charAt(10) <= '9') {
                dateStr = utcTimeStr.substring(0, 12);
                formatter = new SimpleDateFormat("yyyyMMddHHmmss");
            }
            else {
                dateStr = utcTimeStr.substring(0, 10);
                formatter = new SimpleDateFormat("yyyyMMddHHmm");
            }

            // The two-digit year is widened to four digits so the yyyy patterns apply. A first
            // digit below 5 gives 20xx and any other gives 19xx, so "49" becomes 2049 and "50"
            // becomes 1950.
            dateStr = ((dateStr.charAt(0) < '5') ? "20" : "19") +
                dateStr;

            // the time zone is read from the full encoded string
            TimeZone utctz = null;
            // The zone is resolved the same way as in decodeGeneralizedTime: 'Z' means GMT, and
            // +hhmm or -hhmm becomes a "GMT±hh:mm" ID.
            if (utcTimeStr.indexOf('Z') != -1)
                utctz = TimeZone.getTimeZone("GMT");
            else {
                start = utcTimeStr.indexOf('+');
                if (start == -1) {
                    start = utcTimeStr.indexOf('-');
                    if (start == -1)
                        throwASN1Exception("Invalid UTCTime Encoding");
                }
                String utctzID;
                utctzID = new String("GMT" + utcTimeStr.substring(start, start + 3));
                int end = start + 5;
                utctzID = utctzID.concat(":" + utcTimeStr.substring(start + 3, end));

                utctz = TimeZone.getTimeZone(utctzID);
            }
            formatter.setTimeZone(utctz);
            return formatter.parse(dateStr);
        }
        catch (ParseException pe) {
            throwASN1Exception(pe);
        }
        catch (UnsupportedEncodingException uee) {}
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ASN1OID decodeObjectIdentifier() throws ASN1Exception {
        ASN1OID oid = new ASN1OID();

        decodeTagAndLength();
        checkTag(ASN1Tag.OID);

        byte[] value = getOctets(valueLength);
        // ASN1OID.decode receives only the content octets, after the tag and length have been
        // consumed.
        ASN1OID real = new ASN1OID();
        real.decode(value);

        return real;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodePrintableString() throws ASN1Exception {
        return decodeString(ASN1Tag.PRINTABLESTRING);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeVisibleString() throws ASN1Exception {
        return decodeString(ASN1Tag.VISIBLESTRING);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeT61String() throws ASN1Exception {
        return decodeString(ASN1Tag.T61STRING);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeIA5String() throws ASN1Exception {
        return decodeString(ASN1Tag.IA5STRING);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeNumericString() throws ASN1Exception {
        return decodeString(ASN1Tag.NUMERICSTRING);
    }

    /**
     * Shared by the narrow string types. ISO8859_1 maps each octet 0..255 to the char with the
     * same code, so no octet is altered or rejected.
     */
    protected String decodeString(int tag) throws ASN1Exception {
        decodeTagAndLength();
        checkTag(tag);

        try {
            return new String(getOctets(valueLength), "ISO8859_1");
        }
        catch (UnsupportedEncodingException uee) {}
        return null;
    }

    /**
     * Joins octet pairs into big-endian UTF-16 code units. For example, 00 41 gives 'A'. The high
     * octet is sign-extended before shifting, but the char cast drops those upper bits. The low
     * octet is masked with 0xFF so its sign bit cannot spill into the high byte: FF FE gives
     * U+FFFE.
     */
    private static char[] bytesToChars(byte[] bytes, int offset, int length) {
        char[] chars = new char[length / 2];

        for (int from = offset, into = 0, i = from + length; from < i; from += 2, into += 1) {
            chars[into] = (char) (bytes[from] << 8 | (char) bytes[from + 1] & 0x00FF);
        }
        return chars;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeBMPString() throws ASN1Exception {
        String value = null;

        decodeTagAndLength();
        checkTag(ASN1Tag.BMPSTRING);

        try {
            value = new String(bytesToChars(getOctets(valueLength), 0, valueLength));
        }
        catch (Exception e) {
            // Any failure during conversion, including an index error, is rethrown as
            // ASN1Exception with the original as its cause.
            throwASN1Exception(e, e.getMessage());
        }

        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeUTF8String() throws ASN1Exception {
        String value = null;

        decodeTagAndLength();
        checkTag(ASN1Tag.UTF8STRING);

        try {
            value = new String(getOctets(valueLength), "UTF8");
        }
        catch (Exception e) {
            throwASN1Exception(e, e.getMessage());
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String decodeUTF8StringBadEncoding(String charset) throws ASN1Exception {
        String value = null;

        decodeTagAndLength();
        checkTag(ASN1Tag.UTF8STRING);

        try {
            // Same tag check as decodeUTF8String, but the contents are decoded with the caller's
            // charset. An unknown charset name surfaces as an ASN1Exception.
            value = new String(getOctets(valueLength), charset);
        }
        catch (Exception e) {
            throwASN1Exception(e, e.getMessage());
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeChoice(int[] implicitTags) throws ASN1Exception {
        // Only peeks, so nothing is consumed. The caller still decodes the chosen alternative
        // afterwards. A return of 0 (ASN1Tag.INVALID) means the next tag is not in implicitTags.
        int nextTag = peekNextTag();
        for (int i = 0; i < implicitTags.length; i++) {
            if (nextTag == implicitTags[i])
                return nextTag;
        }

        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ASN1Any decodeAny() throws ASN1Exception {
        // getTLVLength leaves the stream at the tag, so the array read here is the whole raw TLV,
        // tag and length octets included. For indefinite length, nothing is consumed and null is
        // returned.
        int len = getTLVLength();
        if (len == ASN1Tag.INDEF_LEN) {
            if (forbidIndef)
                throwASN1Exception("INDEF encoding occured");
            return null;
        }
        else {
            return new ASN1Any(getOctets(len));
        }
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] decodeAnyAsByteArray() throws ASN1Exception {
        byte[] out;

        int len = getTLVLength();
        if (len == ASN1Tag.INDEF_LEN) {
            if (forbidIndef)
                throwASN1Exception("INDEF encoding occured");

            // Copies the tag and 0x80 octets, then walks the contents. Each 00 00 pair closes one
            // nesting level. Inner end-of-contents pairs are copied, but the outermost one is
            // consumed without being written. Definite children are copied whole via getTLVLength.
            // For example, 30 80 04 01 41 00 00 yields 30 80 04 01 41.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                baos.write(getOctets(2));
                int nesting = 1;
                while (nesting > 0) {
                    int nextByte1 = getOctet();
                    int nextByte2 = getOctet();

                    if ((nextByte1 == 0x00) && (nextByte2 == 0x00)) {
                        nesting--;
                        if (nesting > 0)
                            baos.write(new byte[2]);
                    }
                    else {
                        pushBack(nextByte2);
                        pushBack(nextByte1);
                        len = getTLVLength();
                        if (len == ASN1Tag.INDEF_LEN) {
                            baos.write(getOctets(2));
                            nesting++;
                        }
                        else {
                            baos.write(getOctets(len));
                        }
                    }
                }
                baos.close();
            }
            catch (IOException ioe) {
                throwASN1Exception(ioe.toString());
            }
            out = baos.toByteArray();
        }
        else {
            out = getOctets(len);
        }
        return out;
    }

    // **************************************************************
    //
    // Stack-controlled Decoding
    //
    // **************************************************************

    /**
     * Decoding을 위해 현재의 태그, 값의 길이, 스트림 위치를 스택에 저장한다.
     */
    protected void push() {
        // readOctets is taken after the header has been read, so offset marks where the contents
        // begin. checkEndOfContents measures consumed contents from there.
        StackEntry n = new StackEntry(tag, valueLength, readOctets);

        currStack.push(n);
    }

    // pop is done in endOf().

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] decodeOctetString() throws ASN1Exception {
        decodeTagAndLength();
        checkTag(ASN1Tag.OCTETSTRING);

        return getOctets(valueLength);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ASN1BitString decodeBitString() throws ASN1Exception {
        ASN1BitString bitStr = null;

        decodeTagAndLength();
        checkTag(ASN1Tag.BITSTRING);

        // the first octet tells how many bits have to be ignored.
        int nextByte = getOctet();

        // The first content octet, read just above, holds the count of unused trailing bits. The
        // rest are the bits themselves. For example, 03 03 06 6E 40 gives 6 unused bits and data
        // 6E 40.
        byte[] data = getOctets(valueLength - 1);
        bitStr = new ASN1BitString(nextByte, data);

        return bitStr;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeExplicit(int explicitTag) throws ASN1Exception {
        decodeTagAndLength();
        // The constructed bit is added to the caller's tag. For example, a context tag 0x81 is
        // expected on the wire as 0xA1, unless an implicit tag is pending.
        checkTag(explicitTag | ASN1Tag.TAG_CONSTRUCTED);

        push();

        return currStack.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeSequence() throws ASN1Exception {
        decodeTagAndLength();
        checkTag(ASN1Tag.SEQUENCE | ASN1Tag.TAG_CONSTRUCTED);
        push();

        return currStack.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeSet() throws ASN1Exception {
        decodeTagAndLength();
        checkTag(ASN1Tag.SET | ASN1Tag.TAG_CONSTRUCTED);
        push();
        return currStack.size();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeSequenceOf() throws ASN1Exception {
        // SEQUENCE OF shares the SEQUENCE tag, so it decodes identically. The same holds for SET
        // OF below.
        return decodeSequence();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int decodeSetOf() throws ASN1Exception {
        return decodeSet();
    }

    /**
     * Answers true only when id is the innermost open item and its contents are used up; for an
     * outer id it is false while inner items remain open. With pop false it is a pure lookahead,
     * used by nextIsOptional and nextIsDefault.
     */
    private boolean checkEndOfContents(int id, boolean pop) throws ASN1Exception {

        if (currStack.size() != id)
            return false;

        StackEntry curr = (StackEntry) currStack.peek();

        // Indefinite length ends with octets 00 00. When popping, those octets stay consumed. When
        // only looking, they are pushed back so the later endOf still finds them.
        if (curr.length == -1) {
            int nextByte1 = getOctet();
            int nextByte2 = getOctet();

            if ((nextByte1 == 0x00) && (nextByte2 == 0x00)) {
                if (!pop) {
                    pushBack(nextByte2);
                    pushBack(nextByte1);
                    return true;
                }
            }
            else {
                pushBack(nextByte2);
                pushBack(nextByte1);
                return false;
            }
        }
        else {
            // For definite length, the contents are done when exactly length octets have been
            // consumed since offset. For example, offset 2 and length 5 end at readOctets 7.
            // Having read past that point means a child overran its parent, which is fatal.
            if ((readOctets - curr.offset) > curr.length)
                throw new ASN1Exception("Fatal decoding error. read too much");

            if ((readOctets - curr.offset) != curr.length)
                return false;
        }

        if (pop)
            currStack.pop();

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean endOf(int id) throws ASN1Exception {
        return checkEndOfContents(id, true);
    }

    /**
     * skip may return 0 without being at the end. A one-octet read then tells a stalled skip apart
     * from end of stream. PushbackInputStream.skip discards pushed-back octets first, so octets
     * left by lookahead are skipped as well.
     */
    private void skipBytes(long tvLen) throws IOException {
        while (tvLen > 0) {
            long skipped = input.skip(tvLen);
            if (skipped <= 0) {
                if (input.read() < 0)
                    throw new IOException("EOS");
                skipped = 1;
            }

            tvLen -= skipped;
            readOctets += (int) skipped;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void skipNextTag() throws ASN1Exception {
        long tvLen = getTLVLength();

        try {
            // For indefinite length, the tag and 0x80 are skipped, then nested TLVs are skipped.
            // Each 00 00 closes one level, mirroring decodeAnyAsByteArray but discarding the
            // octets.
            if (tvLen == -1) {
                skipBytes(2);
                int nesting = 1;

                while (nesting > 0) {
                    int nextByte1 = getOctet();
                    int nextByte2 = getOctet();

                    if ((nextByte1 == 0x00) && (nextByte2 == 0x00)) {
                        nesting--;
                    }
                    else {
                        pushBack(nextByte2);
                        pushBack(nextByte1);
                        tvLen = getTLVLength();
                        if (tvLen == -1) {
                            skipBytes(2);
                            nesting++;
                        }
                        else {
                            skipBytes(tvLen);
                        }
                    }
                }
            }
            else {
                skipBytes(tvLen);
            }
        }
        catch (IOException ioe) {
            throw new ASN1Exception(ioe);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int peekNextTag() throws ASN1Exception {
        // Reads the tag octet and pushes it back, so the stream and readOctets are unchanged.
        int nextTag = getOctet();
        pushBack(nextTag);

        return nextTag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTLVLength() throws ASN1Exception {
        int vLen = peekNextValueLength();

        // Indefinite length is returned as -1 with no header size added, so callers must walk to
        // the 00 00 themselves.
        if (vLen == -1) {
            return vLen;
        }

        // The header is at most 6 octets (1 tag plus up to 5 length octets). This bound keeps 1 +
        // tlen + vLen within int range.
        if (vLen > Integer.MAX_VALUE - 6)
            throwASN1Exception("Invalid length encoding");

        int tlen = 0;
        // Length octet count is taken from the encoded first length octet; e.g. 82 01 2C gives
        // tlen 3, so for vLen 300 the result is 1 + 3 + 300 = 304.
        int tagOctet = getOctet();
        int firstLen = getOctet();
        pushBack(firstLen);
        pushBack(tagOctet);
        // tlen counts the length field itself: 1 octet in short form, or 1 plus the count in the
        // low 7 bits in long form.
        if ((firstLen & 0x80) != 0)
            tlen = 1 + (firstLen & 0x7f);
        else
            tlen = 1;

        return 1 + tlen + vLen;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int peekNextValueLength() throws ASN1Exception {
        int nextByte;
        int aheadCount = 0;
        // Six slots cover the tag, the first length octet and up to 4 further length octets.
        int[] ahead = new int[6];

        nextByte = getOctet();
        ahead[aheadCount++] = nextByte;

        nextByte = getOctet();
        ahead[aheadCount++] = nextByte;

        int vLen = nextByte;

        if (nextByte == 0x80) {
            if (forbidIndef)
                throwASN1Exception("INDEF encoding occured");

            vLen = -1;
        }
        else if ((nextByte & 0x80) != 0) {
            int len = nextByte & 0x7f;
            if (len > 4)
                throwASN1Exception("Invalid length encoding");
            vLen = 0;

            for (int i = 0; i < len; i++) {
                nextByte = getOctet();
                ahead[aheadCount++] = nextByte;
                vLen <<= 8;
                vLen |= nextByte;
            }
            if (vLen < 0)
                throwASN1Exception("Invalid length encoding");
        }

        // Pushing back in reverse order restores the original stream order, and readOctets returns
        // to its prior value.
        for (int i = aheadCount - 1; i >= 0; i--)
            pushBack(ahead[i]);

        return vLen;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void nextIsImplicit(int implicitTag) throws ASN1Exception {
        // Stored only. The next checkTag uses it in place of the expected tag and then clears it.
        this.implicitTag = implicitTag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean nextIsOptional(int assumedTag) throws ASN1Exception {
        // Inside a constructed item whose contents are used up, the optional field is absent. The
        // lookahead does not pop, so the caller's endOf still closes the item.
        if (!(currStack.empty())) {
            if (checkEndOfContents(currStack.size(), false)) {
                return true;
            }
        }

        int nextByte = getOctet();

        // ANY is treated as present whatever the next tag is.
        if (assumedTag == ASN1Tag.ANY) {
            pushBack(nextByte);
            return false;
        }

        // SEQUENCE and SET are always constructed, so their bare numbers 16 and 17 are widened to
        // 0x30 and 0x31.
        if ((assumedTag == ASN1Tag.SEQUENCE) ||
            (assumedTag == ASN1Tag.SET))
            assumedTag |= ASN1Tag.TAG_CONSTRUCTED;

        if (nextByte == assumedTag) {
            pushBack(nextByte);
            return false;
        }

        // Also accepts the constructed form of the assumed tag. For example, an assumed 0x80
        // matches an encoded 0xA0.
        if (nextByte == (assumedTag | ASN1Tag.TAG_CONSTRUCTED)) {
            pushBack(nextByte);
            return false;
        }

        // The octet is pushed back in every case, so this check never consumes input. A return of
        // true means the field is absent.
        pushBack(nextByte);

        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean nextIsDefault(int assumedTag) throws ASN1Exception {
        // Same test as nextIsOptional, except there is no ANY shortcut. A return of true means the
        // encoded value is absent and the default applies.
        if (!(currStack.empty())) {
            if (checkEndOfContents(currStack.size(), false)) {
                return true;
            }
        }

        int nextByte = getOctet();

        if ((assumedTag == ASN1Tag.SEQUENCE) ||
            (assumedTag == ASN1Tag.SET))
            assumedTag |= ASN1Tag.TAG_CONSTRUCTED;

        if (nextByte == assumedTag) {
            pushBack(nextByte);
            return false;
        }


        if (nextByte == (assumedTag | ASN1Tag.TAG_CONSTRUCTED)) {
            pushBack(nextByte);
            return false;
        }


        pushBack(nextByte);

        return true;
    }

    /**
     * Returns true if the next tag is a constructed one.
     */
    public boolean nextTagConstructed() throws ASN1Exception {
        int nextTag = peekNextTag();

        // Bit 0x20 of the tag octet marks a constructed encoding.
        if ((nextTag & ASN1Tag.TAG_CONSTRUCTED) != 0)
            return true;
        else
            return false;
    }

    /**
     * Sets a new input stream and resets the decoding state.
     *
     * @return the given input stream
     */
    public InputStream setInputStream(InputStream in) {
        // The new stream is not wrapped in BufferedInputStream, unlike the constructors. Open
        // stack entries, the octet count and any pending implicit tag are discarded, while
        // forbidIndef keeps its setting.
        input = new PushbackInputStream(in, 8);
        readOctets = 0;
        currStack.removeAllElements();
        implicitTag = ASN1Tag.INVALID;

        return in;
    }

    // ****************************************************************
    // Internal usage methods
    // ****************************************************************
    protected void throwASN1Exception(Exception e) throws ASN1Exception {
        // These helpers always throw. Code after a call to them, such as the null returns, runs
        // only if an exception was caught and swallowed instead.
        throw new ASN1Exception(e);
    }

    protected void throwASN1Exception(String msg) throws ASN1Exception {
        throw new ASN1Exception(msg);
    }

    protected void throwASN1Exception(Exception e, String msg) throws ASN1Exception {
        throw new ASN1Exception(e, msg);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void nextHasAlphabetConstraint(String cons) throws ASN1Exception {
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void nextHasSizeConstraints(long fromSize, long toSize) throws ASN1Exception {
    }



    /**
     * Generates string containing characteristic info for this encoder/decoder
     *
     * @return e.g. "BER"
     */
    @Override
    public String toString() {
        // Names the encoding rules this decoder handles.
        return("BER");
    }

}
