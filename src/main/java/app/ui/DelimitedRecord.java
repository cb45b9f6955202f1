/*
 * Parses one delimited text record into numbers, four boolean flags, a text field and a rejoined
 * tail. The constructor decodes a separator, splits the input on it and drops empty fields. It
 * then splits the head field on a second decoded string to get two numbers, reads single
 * characters of the next field as flags, and parses later fields by index. Field indices, radices
 * and the compared characters are computed at runtime, not written as literals. Every value is set
 * once in the constructor.
 */
package app.ui;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class DelimitedRecord {
    private static final int RADIX = 16;

    /**
     * Parsed from the head field's part before the inner delimiter; BigInteger.longValue keeps
     * only the low 64 bits of a larger number.
     */
    public final long firstValue;

    public final long secondValue;

    /**
     * Each flag comes from comparing one character of the second field with a computed character
     * code.
     */
    public final boolean firstFlag;

    public final boolean secondFlag;

    public final boolean thirdFlag;

    public final boolean fourthFlag;

    public final long thirdValue;
    public final String text;
    public final long decimalValue;
    /**
     * The tail field, with every later field appended and each preceded by the separator.
     */
    public final String remainder;

    /**
     * Malformed input throws: a missing field makes get or charAt throw, and a non-numeric part
     * makes BigInteger or Long.parseLong throw NumberFormatException.
     */
    public DelimitedRecord(String str) {
        int nextInt = SeededRandom.nextInt() ^ (~909060128 & 0x388c9702 | ~948737794 & 0x362f2820);
        short value = (short) (SeedSource.getValue() ^ nextInt);
        int[] iArr = new int["\"".length()];
        StringCharIterator stringCharIterator = new StringCharIterator("\"");
        int i2 = 0;
        // Decodes the field separator.
        while (stringCharIterator.hasNext()) {
            int next = stringCharIterator.nextCodePoint();
            CharTransform forCodePoint = CharTransform.forCodePoint(next);
            int offsetOf = forCodePoint.offsetOf(next);
            short[] table = ShortLookupTable.table;
            short s = table[i2 % table.length];
            int sum = value + value;
            int carry = i2;
            // This carry loop adds i2 to sum using XOR and shifted AND, which gives the same
            // result as plain int addition.
            while (carry != 0) {
                int xor = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = xor;
            }
            int mixed = s ^ sum;
            // (a & b) + (a | b) equals a + b, so each code point is shifted by the mixed table
            // value.
            iArr[i2] = forCodePoint.decode((mixed & offsetOf) + (mixed | offsetOf));
            // This carry loop computes i2 + 1, which advances the write index.
            int i5 = 1;
            while (i5 != 0) {
                int i6 = i2 ^ i5;
                i5 = (i2 & i5) << 1;
                i2 = i6;
            }
        }
        String str2 = new String(iArr, 0, i2);
        // String.split treats str2 as a regular expression, so regex metacharacters in it change
        // how the input splits.
        List<String> asList = Arrays.asList(str.split(str2));
        ArrayList arrayList = new ArrayList(asList);
        String empty = "";
        // Dropping empty strings keeps repeated or leading separators from shifting field
        // positions; if nothing is left, get(0) throws.
        arrayList.removeAll(Collections.singleton(""));
        boolean z = false;
        String head = (String) arrayList.get(0);
        int mask = BitStateHolder.nextValue() ^ (0x3a892fd6 | 0x15844bd4) & (~982069206 | ~360991700);
        int mask2 = RandomSource3.nextInt2() ^ 0x5404d2b6;
        int state = BitStateHolder.nextValue();
        // (~a & b) | (~b & a) is a ^ b, so value2 is the low 16 bits of mask XOR a fresh state
        // value.
        short value2 = (short) (~mask & state | ~state & mask);
        int state2 = BitStateHolder.nextValue();
        // (a | b) & (~a | ~b) is also a ^ b.
        short value3 = (short) ((state2 | mask2) & (~state2 | ~mask2));
        int[] iArr2 = new int["".length()];
        StringCharIterator stringCharIterator2 = new StringCharIterator("");
        int i7 = 0;
        while (stringCharIterator2.hasNext()) {
            int next2 = stringCharIterator2.nextCodePoint();
            CharTransform forCodePoint2 = CharTransform.forCodePoint(next2);
            iArr2[i7] = forCodePoint2.decode(forCodePoint2.offsetOf(next2) - (i7 * value3 ^ value2));
            int i8 = 1;
            while (i8 != 0) {
                int i9 = i7 ^ i8;
                i8 = (i7 & i8) << 1;
                i7 = i9;
            }
        }
        // split[1] requires the inner delimiter to occur in the head field; otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        String[] split = head.split(new String(iArr2, 0, i7));
        String firstPart = split[0];
        int radix = PcgRandom.nextInt() ^ (0x29ddcd59 ^ 0xdc3553d9);
        // The radix depends on PcgRandom.nextInt, and BigInteger throws NumberFormatException on
        // any digit that is invalid for it.
        this.firstValue = new BigInteger(firstPart, radix).longValue();
        String secondPart = split[1];
        int nextInt2 = RandomSource2.nextInt();
        this.secondValue = new BigInteger(secondPart, (nextInt2 | 0x5a774fbe) & (~nextInt2 | ~1517768638)).longValue();
        String flags = (String) arrayList.get(1);
        // flags must be long enough for every index read below, or charAt throws
        // StringIndexOutOfBoundsException.
        char charAt = flags.charAt(0);
        int i10 = (0x712b155d | 0xffff8e7) & (~1898648925 | ~268433639);
        this.firstFlag = charAt == ((i10 | 0x7ed4edc8) & (~i10 | ~2127883720));
        this.secondFlag = flags.charAt(1) == (SeededRandom.nextInt() ^ 0xf15c7127);
        int index2 = 0x133f79ef ^ 0x133f79ed;
        char charAt2 = flags.charAt(index2);
        int i11 = (0x9f03296 | 0x3b69bcf5) & (~166736534 | ~996785397);
        this.thirdFlag = charAt2 == ((i11 | 0x32998e1b) & (~i11 | ~848924187));
        int index3 = (0x77897a78 | 0x5eb26560) & (~2005498488 | ~1588749664) ^ 0x293b1f1b;
        char charAt3 = flags.charAt(index3);
        int nextInt3 = SeededRandom.nextInt();
        // Unlike the other three flags, fourthFlag is true when the character differs from the
        // computed value.
        this.fourthFlag = charAt3 != (~-245599968 & nextInt3 | ~nextInt3 & 0xf15c7120) ? true : z;
        // The same computed index chooses both a flag character and this field, so the two
        // positions move together.
        String thirdPart = (String) arrayList.get(index2);
        this.thirdValue = new BigInteger(thirdPart, (~870097566 & 0x21427935 | ~558004533 & 0x33dca29e) ^ 0x129edbbb).longValue();
        this.text = (String) arrayList.get(index3);
        int nextInt4 = RandomSource3.nextInt2();
        // Long.parseLong requires this field to be a base-10 long.
        this.decimalValue = Long.parseLong((String) arrayList.get(~1409600401 & nextInt4 | ~nextInt4 & 0x5404cb91));
        int size = arrayList.size();
        int tailIndex = RandomSource3.nextInt2() ^ 0x5404cb90;
        // A missing tail field gives an empty start instead of an exception.
        String tail = size > tailIndex ? (String) arrayList.get(tailIndex) : empty;
        StringBuilder sb = new StringBuilder(tail);
        int size2 = arrayList.size();
        int i12 = 0x8009b3f ^ 0x46eab3e5;
        // Joins the remaining fields back together with the separator.
        if (size2 > ((i12 | 0x4eea28dc) & (~i12 | ~1323968732))) {
            int i13 = 0x2877afe4 ^ 0x254c74de;
            int i14 = (i13 | 0xd3bdb3c) & (~i13 | ~222026556);
            while (i14 < arrayList.size()) {
                sb.append(str2).append((String) arrayList.get(i14));
                int i15 = 1;
                while (i15 != 0) {
                    int i16 = i14 ^ i15;
                    i15 = (i14 & i15) << 1;
                    i14 = i16;
                }
            }
        }
        this.remainder = sb.toString();
    }
}
