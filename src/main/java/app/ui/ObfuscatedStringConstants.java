/*
 * Holds string and integer constants for the app.ui package. Every string field is assigned
 * exactly once by the static initializer, which runs when the class is first initialized. Each
 * string value comes from one of two kinds of step. Some steps pass an encoded literal and one or
 * two short keys to an external helper. Other steps run an inline loop that walks the literal code
 * point by code point, maps each code point through a CharTransform, mixes in keys and the
 * position index, and builds a String from the results. Keys are a seed-source value XORed with a
 * fixed mask and narrowed to short; if a source returns different values on successive calls,
 * reordering, adding or removing steps changes the keys that every later step receives. The int
 * constants are plain literals that the initializer never reads.
 */
package app.ui;

import com.ixdedor.bcsmartapp.network.URLManager;

/**
 * 암호화된 문자열 상수 클래스
 */
public class ObfuscatedStringConstants {
    // 암호화된 문자열
    public static final String stringConst124;
    /**
     * Like every String field here, this is a blank final with no initializer, so Java requires
     * the static block to assign it exactly once on every path; adding a field without an
     * assignment there, or assigning one twice, fails to compile. Because the value is not a
     * compile-time constant, other classes read it at run time instead of inlining it, and the
     * first such read triggers this class's initialization.
     */
    public static final String stringConst02;
    public static final String stringConst03;
    public static final String stringConst04;
    public static final String stringConst125;
    public static final String stringConst06;
    public static final String stringConst07;
    public static final String stringConst08;
    public static final String stringConst126;
    public static final String stringConst10;
    public static final String stringConst11;
    public static final String stringConst12;
    public static final String stringConst127;
    public static final String stringConst128;
    public static final String stringConst15;
    public static final String stringConst129;
    public static final String stringConst17;
    public static final String stringConst130;
    public static final String stringConst131;
    public static final String stringConst132;
    public static final String stringConst133;
    public static final String stringConst134;
    public static final String stringConst135;
    public static final String stringConst24;
    public static final String stringConst25;
    public static final String stringConst136;
    public static final String stringConst137;
    public static final String stringConst138;
    public static final String stringConst139;
    public static final String stringConst30;
    public static final String stringConst140;
    public static final String stringConst141;
    public static final String stringConst33;
    public static final String stringConst142;
    public static final String stringConst143;
    public static final String stringConst36;
    public static final String stringConst144;
    public static final String stringConst145;
    public static final String stringConst146;
    public static final String stringConst147;
    public static final String stringConst148;
    public static final String stringConst149;
    public static final String stringConst150;
    public static final String stringConst151;
    public static final String stringConst152;
    public static final String stringConst153;
    public static final String stringConst154;
    public static final String stringConst48;
    public static final String stringConst49;
    public static final String stringConst50;
    public static final String stringConst155;
    public static final String stringConst156;
    public static final String stringConst157;
    public static final String stringConst158;
    public static final String stringConst55;
    public static final String stringConst159;
    public static final String stringConst160;
    public static final String stringConst161;
    public static final String stringConst162;
    public static final String stringConst60;
    public static final String stringConst163;
    public static final String stringConst164;
    public static final String stringConst63;
    public static final String stringConst165;
    public static final String stringConst65;
    public static final String stringConst166;
    public static final String stringConst167;
    public static final String stringConst168;
    public static final String stringConst169;
    public static final String stringConst170;
    public static final String stringConst171;
    public static final String stringConst172;
    public static final String stringConst173;
    public static final String stringConst174;
    public static final String stringConst175;
    public static final String stringConst76;
    public static final String stringConst176;
    public static final String stringConst177;
    public static final String stringConst178;
    public static final String stringConst179;
    public static final String stringConst180;
    public static final String stringConst181;
    public static final String stringConst182;
    public static final String stringConst183;
    public static final String stringConst184;
    public static final String stringConst185;
    public static final String stringConst186;
    public static final String stringConst187;
    public static final String stringConst188;
    public static final String stringConst189;
    public static final String stringConst190;
    public static final String stringConst191;
    public static final String stringConst192;
    public static final String stringConst193;
    public static final String stringConst194;
    public static final String stringConst195;
    public static final String stringConst196;
    public static final String stringConst197;
    public static final String stringConst198;
    public static final String stringConst199;
    public static final String stringConst200;
    public static final String stringConst201;
    public static final String stringConst202;
    public static final String stringConst203;
    public static final String stringConst204;
    public static final String stringConst205;
    public static final String stringConst206;
    public static final String stringConst207;
    public static final String stringConst208;
    public static final String stringConst209;
    public static final String stringConst210;
    public static final String stringConst211;
    public static final String stringConst212;
    public static final String stringConst114;
    public static final String stringConst115;
    public static final String stringConst213;
    public static final String stringConst214;
    public static final String stringConst215;
    public static final String stringConst119;
    public static final String stringConst216;
    public static final String stringConst121;
    public static final String stringConst217;
    public static final String stringConst123;
    public static final String stringConst218;
    public static final String stringConst219;
    public static final String stringConst220;

    // 정수 상수
    public static final int intConstant01 = 9909;
    /**
     * These ints are compile-time constants, so javac copies their values into each class that
     * reads them, and a changed value only reaches those callers once they are recompiled. Reading
     * one also does not trigger the static block, because constant reads are inlined and never
     * touch this class at run time.
     */
    public static final int intConstant02 = 999901;
    public static final int intConstant03 = 9908;
    public static final int intConstant04 = 9907;
    public static final int intConstant05 = 63811;
    public static final int intConstant06 = 63810;
    public static final int intConstant07 = 7001;
    public static final int intConstant08 = 90;
    public static final int intConstant09 = 10801;
    public static final int intConstant10 = 8888;
    public static final int intConstant11 = 999902;
    public static final int intConstant12 = 4631;
    public static final int intConstant13 = 8000;
    public static final int intConstant14 = 9906;
    public static final int intConstant15 = 10800;
    public static final int intConstant16 = 63813;
    /**
     * Holds the same value as intConstant14, so code comparing against both cannot tell them
     * apart, and a switch using both as case labels would not compile.
     */
    public static final int intConstant17 = 9906;
    public static final int intConstant18 = 63812;
    public static final int intConstant19 = 1090;
    public static final int intConstant20 = 1099;
    public static final int intConstant21 = 8727;
    public static final int intConstant22 = 9905;

    /*
     * 암호화된 문자열 복호화
     */
    static {
        // The static block runs once per class loader, on first initialization. If any step
        // throws, initialization fails with ExceptionInInitializerError and later uses of the
        // class get NoClassDefFoundError, so every helper and loop below must complete. The key is
        // the source value XORed with the mask, then cast to short. The cast keeps only the low 16
        // bits, so the ffff upper half of the mask has no effect and the key always lies in
        // -32768..32767.
        short random0 = (short) (RandomSource3.nextInt2() ^ 0xffff8c81);
        // The second key comes from a separate call to the same source made after the first one,
        // so the two keys differ only if RandomSource3.nextInt2() returns different values on
        // successive calls.
        short random1 = (short) (RandomSource3.nextInt2() ^ 0xffffc2fd);
        // The buffer is sized by the literal's char count, which bounds its code point count from
        // above: a supplementary character takes two chars but yields one code point, so slots at
        // the end of the buffer can stay unfilled.
        int[] decryptionCharBuffer1 = new int["".length()];
        // The iterator steps by code point rather than by char, so a surrogate pair reaches the
        // transform as a single value and advances the index by one.
        StringCharIterator decryptor0 = new StringCharIterator("");
        int count1 = 0;
        // count1 serves as the write position in the buffer, as the index term mixed into each
        // output value, and, after the loop, as the number of code points produced.
        for (; decryptor0.hasNext(); count1++) {
            int codepoint0 = decryptor0.nextCodePoint();
            // The transform is chosen for each input code point, and that same instance both
            // decodes the input and encodes the output, so characters of one literal can go
            // through different mappings.
            CharTransform decryptionStrategy0 = CharTransform.forCodePoint(codepoint0);
            // The output is encode(k0 + i + decode(cp) - k1), computed in int because the short
            // keys are promoted. For example, with k0 = 5, k1 = 2, i = 3 and decode(cp) = 100,
            // encode receives 5 + 3 + 100 - 2 = 106.
            decryptionCharBuffer1[count1] = decryptionStrategy0.encode(random0 + count1 + decryptionStrategy0.decode(codepoint0) - random1);
        }
        // Only the first count1 entries are used, which drops any unfilled tail. String(int[],
        // int, int) throws IllegalArgumentException if any of those values is not a valid code
        // point, so encode must return values in 0..0x10FFFF or initialization fails.
        stringConst124 = new String(decryptionCharBuffer1, 0, count1);
        // In this helper form, Java evaluates method arguments left to right, so the first
        // BitStateHolder.nextValue() call always feeds the first key and the second call feeds the
        // second key.
        stringConst02 = CryptoUtil.decodeShifted("", (short) (13035 ^ BitStateHolder.nextValue()), (short) (24980 ^ BitStateHolder.nextValue()));
        // This has the same two-key shape as the previous step but goes through
        // CipherUtil.decodeString; the returned String is stored as is in the field.
        stringConst03 = CipherUtil.decodeString("", (short) (7316 ^ BitStateHolder.nextValue()), (short) (30446 ^ BitStateHolder.nextValue()));
        // This one-key helper form makes a single SeededRandom.nextInt() call, so it consumes one
        // value from that source.
        stringConst04 = ArchiveChecker.decodeBasic("", (short) (20550 ^ SeededRandom.nextInt()));
        // As with the loop keys, only the low 16 bits of each XOR reach CryptoUtil.decodeOffset,
        // because the cast discards the ffff upper half of the masks.
        stringConst125 = CryptoUtil.decodeOffset("", (short) (RandomSource3.nextInt2() ^ 0xffffc9f3), (short) (RandomSource3.nextInt2() ^ 0xffffcdda));
        stringConst06 = PlatformUtils.decodeText("", (short) (30979 ^ SeededRandom.nextInt()));
        stringConst07 = CipherUtil.decodeSimple("", (short) (17510 ^ BitStateHolder.nextValue()));
        // One key, drawn once from PcgRandom, is reused three times in the formula below rather
        // than being drawn three times.
        short random2 = (short) (PcgRandom.nextInt() ^ 0xffffa096);
        int[] decryptionCharBuffer2 = new int["".length()];
        StringCharIterator decryptor1 = new StringCharIterator("");
        int count2 = 0;
        for (; decryptor1.hasNext(); count2++) {
            int codepoint1 = decryptor1.nextCodePoint();
            CharTransform decryptionStrategy1 = CharTransform.forCodePoint(codepoint1);
            // The output is encode(3k + i + decode(cp)). For example, k = 4, i = 2 and decode(cp)
            // = 65 give 79. Since the arithmetic is int, 3k can exceed short range (up to about
            // ±98,000) without wrapping before it reaches encode.
            decryptionCharBuffer2[count2] = decryptionStrategy1.encode(random2 + random2 + random2 + count2 + decryptionStrategy1.decode(codepoint1));
        }
        stringConst08 = new String(decryptionCharBuffer2, 0, count2);
        // Both keys come from SeedGenerator.getIntSeed(), in left-to-right argument order.
        stringConst126 = ArchiveChecker.decodePair("", (short) (SeedGenerator.getIntSeed() ^ 0xffffe3a3), (short) (SeedGenerator.getIntSeed() ^ 0xffffb47d));
        // The mask 0x6940 has no upper half, but after the short cast this is equivalent to the
        // ffff-style masks used elsewhere, because only the low 16 bits count.
        stringConst10 = ReflectHelper.decodeString("", (short) (RandomSource2.nextInt() ^ 0x6940));
        // The keys here are the second and third RandomSource2 values drawn in the block, so they
        // depend on how many RandomSource2 calls come before this step.
        stringConst11 = ReflectHelper.decodeDouble("", (short) (23722 ^ RandomSource2.nextInt()), (short) (12818 ^ RandomSource2.nextInt()));
        short random4 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa3cc);
        int[] decryptionCharBuffer4 = new int["".length()];
        StringCharIterator decryptor3 = new StringCharIterator("");
        int count4 = 0;
        for (; decryptor3.hasNext(); count4++) {
            int codepoint3 = decryptor3.nextCodePoint();
            CharTransform decryptionStrategy3 = CharTransform.forCodePoint(codepoint3);
            // The output is encode(decode(cp) - (2k + i)). For example, k = 10, i = 1 and
            // decode(cp) = 300 give 279. For small decoded values the argument can go negative,
            // and it is passed to encode as is.
            decryptionCharBuffer4[count4] = decryptionStrategy3.encode(decryptionStrategy3.decode(codepoint3) - (random4 + random4 + count4));
        }
        stringConst12 = new String(decryptionCharBuffer4, 0, count4);
        short random5 = (short) (SeedGenerator.getIntSeed() ^ 0xffffeee4);
        // k2 (random6) multiplies the index and k1 (random5) is added afterward; the two keys play
        // different roles, so swapping these two lines changes the output.
        short random6 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa6a5);
        int[] decryptionCharBuffer5 = new int["".length()];
        StringCharIterator decryptor4 = new StringCharIterator("");
        int count5 = 0;
        for (; decryptor4.hasNext(); count5++) {
            int codepoint4 = decryptor4.nextCodePoint();
            CharTransform decryptionStrategy4 = CharTransform.forCodePoint(codepoint4);
            int codepoint5 = decryptionStrategy4.decode(codepoint4);
            // The shared table is read again on each pass. Its short entries are sign-extended to
            // int before the XOR, so a negative entry sets all the upper bits of the mixed value.
            // If the table were empty, i % 0 would throw ArithmeticException and abort class
            // initialization.
            short[] intArray6 = ShortLookupTable.table;
            // Java precedence makes this decode(cp) - (table[i % len] ^ ((i * k2) + k1)), because
            // * and + bind tighter than ^. For example, entry 7, i = 2, k2 = 3 and k1 = 4 give 7 ^
            // 10 = 13, so encode receives decode(cp) - 13.
            decryptionCharBuffer5[count5] = decryptionStrategy4.encode(codepoint5 - (intArray6[count5 % intArray6.length] ^ count5 * random6 + random5));
        }
        stringConst127 = new String(decryptionCharBuffer5, 0, count5);
        short random7 = (short) (SeedGenerator.getIntSeed() ^ 0xffffb290);
        int[] decryptionCharBuffer6 = new int["".length()];
        StringCharIterator decryptor5 = new StringCharIterator("");
        int count6 = 0;
        for (; decryptor5.hasNext(); count6++) {
            int codepoint6 = decryptor5.nextCodePoint();
            CharTransform decryptionStrategy5 = CharTransform.forCodePoint(codepoint6);
            int codepoint7 = decryptionStrategy5.decode(codepoint6);
            short[] intArray9 = ShortLookupTable.table;
            // This parses as (table[i % len] ^ (2k + i)) + decode(cp). For example, entry 5, k = 1
            // and i = 0 give 5 ^ 2 = 7 added. The modulo makes the index wrap around the table, so
            // a literal longer than the table reuses entries from its start.
            decryptionCharBuffer6[count6] = decryptionStrategy5.encode((intArray9[count6 % intArray9.length] ^ random7 + random7 + count6) + codepoint7);
        }
        stringConst128 = new String(decryptionCharBuffer6, 0, count6);
        // This two-key helper draws both keys from RandomSource3, continuing that source's
        // sequence after the earlier steps that use it.
        stringConst15 = ReflectionUtils.decodeIndexed("", (short) (RandomSource3.nextInt2() ^ 0xffffcf11), (short) (RandomSource3.nextInt2() ^ 0xffff92df));
        short random8 = (short) (RandomSource3.nextInt2() ^ 0xffffec93);
        int[] decryptionCharBuffer8 = new int["".length()];
        StringCharIterator decryptor7 = new StringCharIterator("");
        int count8 = 0;
        for (; decryptor7.hasNext(); count8++) {
            int codepoint9 = decryptor7.nextCodePoint();
            CharTransform decryptionStrategy7 = CharTransform.forCodePoint(codepoint9);
            // The output is encode(decode(cp) - (3k + i)), the subtractive counterpart of the
            // stringConst08 loop. For example, k = 2, i = 0 and decode(cp) = 50 give 44.
            decryptionCharBuffer8[count8] = decryptionStrategy7.encode(decryptionStrategy7.decode(codepoint9) - (random8 + random8 + random8 + count8));
        }
        stringConst129 = new String(decryptionCharBuffer8, 0, count8);
        // This step and the next each consume one BitStateHolder value, one after the other,
        // through different single-key helpers.
        stringConst17 = ApkVerifier.decodeBasic("", (short) (19399 ^ BitStateHolder.nextValue()));
        stringConst130 = CryptoUtil3.decodeSingle("", (short) (16568 ^ BitStateHolder.nextValue()));
        short random9 = (short) (LongSlotStore.cachedInt() ^ 0xfffff669);
        short random10 = (short) (LongSlotStore.cachedInt() ^ 0xffffdb21);
        int[] decryptionCharBuffer10 = new int["".length()];
        StringCharIterator decryptor9 = new StringCharIterator("");
        int count10 = 0;
        for (; decryptor9.hasNext(); count10++) {
            int codepoint11 = decryptor9.nextCodePoint();
            CharTransform decryptionStrategy9 = CharTransform.forCodePoint(codepoint11);
            // This uses the same formula as stringConst124, k0 + i + decode(cp) - k1, but its keys
            // come from LongSlotStore.cachedInt().
            decryptionCharBuffer10[count10] = decryptionStrategy9.encode(random9 + count10 + decryptionStrategy9.decode(codepoint11) - random10);
        }
        stringConst131 = new String(decryptionCharBuffer10, 0, count10);
        // The masks 9734 and 191 fit in short range, so the XOR result passes through the cast
        // unchanged in its low 16 bits.
        stringConst132 = CryptoUtil.decodeShifted("", (short) (9734 ^ RandomSource2.nextInt()), (short) (191 ^ RandomSource2.nextInt()));
        short random11 = (short) (25897 ^ RandomSource2.nextInt());
        short random12 = (short) (28107 ^ RandomSource2.nextInt());
        int[] decryptionCharBuffer12 = new int["".length()];
        StringCharIterator decryptor11 = new StringCharIterator("");
        int count12 = 0;
        for (; decryptor11.hasNext(); count12++) {
            int codepoint13 = decryptor11.nextCodePoint();
            CharTransform decryptionStrategy11 = CharTransform.forCodePoint(codepoint13);
            // This parses as (k1 ^ (i * k2)) + decode(cp). For example, k1 = 6, k2 = 5 and i = 1
            // give 6 ^ 5 = 3. At i = 0 the product is 0, so the first code point is shifted by k1
            // alone.
            decryptionCharBuffer12[count12] = decryptionStrategy11.encode((random11 ^ count12 * random12) + decryptionStrategy11.decode(codepoint13));
        }
        stringConst133 = new String(decryptionCharBuffer12, 0, count12);
        stringConst134 = ArchiveChecker.decodeBasic("", (short) (RandomSource3.nextInt2() ^ 0xfffffe10));
        stringConst135 = CryptoUtil.decodeOffset("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8ce1), (short) (SeedGenerator.getIntSeed() ^ 0xfffffe3c));
        stringConst24 = PlatformUtils.decodeText("", (short) (30827 ^ RandomSource.nextInt()));
        short random13 = (short) (18228 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer13 = new int["".length()];
        StringCharIterator decryptor12 = new StringCharIterator("");
        int count13 = 0;
        for (; decryptor12.hasNext(); count13++) {
            int codepoint14 = decryptor12.nextCodePoint();
            CharTransform decryptionStrategy12 = CharTransform.forCodePoint(codepoint14);
            // The output is encode(2k + i + decode(cp)). For example, k = 3, i = 4 and decode(cp)
            // = 50 give 60.
            decryptionCharBuffer13[count13] = decryptionStrategy12.encode(random13 + random13 + count13 + decryptionStrategy12.decode(codepoint14));
        }
        stringConst25 = new String(decryptionCharBuffer13, 0, count13);
        // This single-key helper takes one SeedGenerator value after the seeds already drawn for
        // stringConst126, stringConst12 and stringConst127.
        stringConst136 = ReflectionUtil.transformText("", (short) (SeedGenerator.getIntSeed() ^ 0xfffff92e));
        stringConst137 = ArchiveChecker.decodePair("", (short) (25720 ^ RandomSource.nextInt()), (short) (1325 ^ RandomSource.nextInt()));
        stringConst138 = ReflectHelper.decodeString("", (short) (17333 ^ RandomSource.nextInt()));
        short random14 = (short) (16796 ^ SeededRandom.nextInt());
        short random15 = (short) (23750 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer15 = new int["".length()];
        StringCharIterator decryptor14 = new StringCharIterator("");
        int count15 = 0;
        for (; decryptor14.hasNext(); count15++) {
            int codepoint16 = decryptor14.nextCodePoint();
            CharTransform decryptionStrategy14 = CharTransform.forCodePoint(codepoint16);
            // The output is encode(decode(cp) - (k1 + i) + k2). The keys act in opposite
            // directions, so each character depends only on k2 - k1. For example, k1 = 9, k2 = 4,
            // i = 2 and decode(cp) = 100 give 100 - 11 + 4 = 93.
            decryptionCharBuffer15[count15] = decryptionStrategy14.encode(decryptionStrategy14.decode(codepoint16) - (random14 + count15) + random15);
        }
        stringConst139 = new String(decryptionCharBuffer15, 0, count15);
        stringConst30 = CryptoUtil3.decodeLookup("", (short) (22452 ^ BitStateHolder.nextValue()));
        short random16 = (short) (LongSlotStore.cachedInt() ^ 0xffffdebd);
        short random17 = (short) (LongSlotStore.cachedInt() ^ 0xffffe176);
        int[] decryptionCharBuffer17 = new int["".length()];
        StringCharIterator decryptor16 = new StringCharIterator("");
        int count17 = 0;
        for (; decryptor16.hasNext(); count17++) {
            int codepoint18 = decryptor16.nextCodePoint();
            CharTransform decryptionStrategy16 = CharTransform.forCodePoint(codepoint18);
            int codepoint19 = decryptionStrategy16.decode(codepoint18);
            short[] intArray18 = ShortLookupTable.table;
            // This uses the same table-subtract formula as stringConst127: random16 is the added
            // term and random17 multiplies the index. Both keys come from LongSlotStore.
            decryptionCharBuffer17[count17] = decryptionStrategy16.encode(codepoint19 - (intArray18[count17 % intArray18.length] ^ count17 * random17 + random16));
        }
        stringConst140 = new String(decryptionCharBuffer17, 0, count17);
        // This step and the next two are helper calls, each with its own literal, drawing keys
        // from LongSlotStore and RandomSource3 in this order.
        stringConst141 = ReflectionUtil.transformTextShifted("", (short) (LongSlotStore.cachedInt() ^ 0xffffe687));
        stringConst33 = ReflectionUtils.decodeIndexed("", (short) (LongSlotStore.cachedInt() ^ 0xffffb65c), (short) (LongSlotStore.cachedInt() ^ 0xffffb11c));
        stringConst142 = ReflectionUtils.decodeSingle("", (short) (RandomSource3.nextInt2() ^ 0xffffbe98));
        short random18 = (short) (311 ^ RandomSource.nextInt());
        int[] decryptionCharBuffer18 = new int["".length()];
        StringCharIterator decryptor17 = new StringCharIterator("");
        int count18 = 0;
        for (; decryptor17.hasNext(); count18++) {
            int codepoint20 = decryptor17.nextCodePoint();
            CharTransform decryptionStrategy17 = CharTransform.forCodePoint(codepoint20);
            // The output is (k ^ i) + decode(cp); the index is XORed into the key instead of
            // added, so it flips low bits of k. For example, k = 12 (1100) and i = 3 (0011) give
            // 15 added to decode(cp).
            decryptionCharBuffer18[count18] = decryptionStrategy17.encode((random18 ^ count18) + decryptionStrategy17.decode(codepoint20));
        }
        stringConst143 = new String(decryptionCharBuffer18, 0, count18);
        stringConst36 = CryptoUtil3.decodeSingle("", (short) (6598 ^ BitStateHolder.nextValue()));
        short random19 = (short) (PcgRandom.nextInt() ^ 0xffffa9b7);
        short random20 = (short) (PcgRandom.nextInt() ^ 0xffff8ed9);
        int[] decryptionCharBuffer20 = new int["".length()];
        StringCharIterator decryptor19 = new StringCharIterator("");
        int count20 = 0;
        for (; decryptor19.hasNext(); count20++) {
            int codepoint21 = decryptor19.nextCodePoint();
            CharTransform decryptionStrategy19 = CharTransform.forCodePoint(codepoint21);
            // This uses the same formula as stringConst124, with both keys from PcgRandom.
            decryptionCharBuffer20[count20] = decryptionStrategy19.encode(random19 + count20 + decryptionStrategy19.decode(codepoint21) - random20);
        }
        stringConst144 = new String(decryptionCharBuffer20, 0, count20);
        stringConst145 = CryptoUtil.decodeShifted("", (short) (SeedGenerator.getIntSeed() ^ 0xfffff735), (short) (SeedGenerator.getIntSeed() ^ 0xffff8c1e));
        short random21 = (short) (PcgRandom.nextInt() ^ 0xffffb155);
        short random22 = (short) (PcgRandom.nextInt() ^ 0xffffa974);
        int[] decryptionCharBuffer22 = new int["".length()];
        StringCharIterator decryptor21 = new StringCharIterator("");
        int count22 = 0;
        for (; decryptor21.hasNext(); count22++) {
            int codepoint23 = decryptor21.nextCodePoint();
            CharTransform decryptionStrategy21 = CharTransform.forCodePoint(codepoint23);
            // This uses the same shape as stringConst133, (k1 ^ (i * k2)) + decode(cp), with
            // PcgRandom keys.
            decryptionCharBuffer22[count22] = decryptionStrategy21.encode((random21 ^ count22 * random22) + decryptionStrategy21.decode(codepoint23));
        }
        stringConst146 = new String(decryptionCharBuffer22, 0, count22);
        stringConst147 = ArchiveChecker.decodeBasic("", (short) (16803 ^ RandomSource.nextInt()));
        short random23 = (short) (PcgRandom.nextInt() ^ 0xffffe14f);
        short random24 = (short) (PcgRandom.nextInt() ^ 0xffffef17);
        int[] decryptionCharBuffer24 = new int["".length()];
        StringCharIterator decryptor23 = new StringCharIterator("");
        int count24 = 0;
        for (; decryptor23.hasNext(); count24++) {
            int codepoint25 = decryptor23.nextCodePoint();
            CharTransform decryptionStrategy23 = CharTransform.forCodePoint(codepoint25);
            // The output is encode(decode(cp) - (k1 + i) - k2). Both keys subtract, so only their
            // sum matters. For example, k1 = 2, k2 = 3, i = 1 and decode(cp) = 40 give 34.
            decryptionCharBuffer24[count24] = decryptionStrategy23.encode(decryptionStrategy23.decode(codepoint25) - (random23 + count24) - random24);
        }
        stringConst148 = new String(decryptionCharBuffer24, 0, count24);
        stringConst149 = PlatformUtils.decodeText("", (short) (1867 ^ RandomSource2.nextInt()));
        stringConst150 = CipherUtil.decodeSimple("", (short) (7322 ^ SeededRandom.nextInt()));
        stringConst151 = ReflectionUtil.transformText("", (short) (LongSlotStore.cachedInt() ^ 0xffff81da));
        stringConst152 = ArchiveChecker.decodePair("", (short) (18424 ^ SeededRandom.nextInt()), (short) (20190 ^ SeededRandom.nextInt()));
        short random25 = (short) (RandomSource3.nextInt2() ^ 0xffff90e1);
        int[] decryptionCharBuffer25 = new int["".length()];
        StringCharIterator decryptor24 = new StringCharIterator("");
        int count25 = 0;
        for (; decryptor24.hasNext(); count25++) {
            int codepoint26 = decryptor24.nextCodePoint();
            CharTransform decryptionStrategy24 = CharTransform.forCodePoint(codepoint26);
            int codepoint27 = decryptionStrategy24.decode(codepoint26);
            short[] intArray24 = ShortLookupTable.table;
            // This parses as decode(cp) - (table[i % len] ^ (k + i)), because + binds before ^.
            // For example, entry 8, k = 1 and i = 1 give 8 ^ 2 = 10 subtracted.
            decryptionCharBuffer25[count25] = decryptionStrategy24.encode(codepoint27 - (intArray24[count25 % intArray24.length] ^ random25 + count25));
        }
        stringConst153 = new String(decryptionCharBuffer25, 0, count25);
        short random26 = (short) (10405 ^ BitStateHolder.nextValue());
        short random27 = (short) (32003 ^ BitStateHolder.nextValue());
        int[] decryptionCharBuffer27 = new int["".length()];
        StringCharIterator decryptor26 = new StringCharIterator("");
        int count27 = 0;
        for (; decryptor26.hasNext(); count27++) {
            int codepoint28 = decryptor26.nextCodePoint();
            CharTransform decryptionStrategy26 = CharTransform.forCodePoint(codepoint28);
            // This uses the same shape as stringConst139, so again only k2 - k1 affects each
            // character; the keys here come from BitStateHolder.
            decryptionCharBuffer27[count27] = decryptionStrategy26.encode(decryptionStrategy26.decode(codepoint28) - (random26 + count27) + random27);
        }
        stringConst154 = new String(decryptionCharBuffer27, 0, count27);
        stringConst48 = CryptoUtil3.decodeLookup("", (short) (18067 ^ RandomSource2.nextInt()));
        short random28 = (short) (16676 ^ SeededRandom.nextInt());
        short random29 = (short) (17029 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer29 = new int["".length()];
        StringCharIterator decryptor28 = new StringCharIterator("");
        int count29 = 0;
        for (; decryptor28.hasNext(); count29++) {
            int codepoint30 = decryptor28.nextCodePoint();
            CharTransform decryptionStrategy28 = CharTransform.forCodePoint(codepoint30);
            int codepoint31 = decryptionStrategy28.decode(codepoint30);
            short[] intArray31 = ShortLookupTable.table;
            // This uses the same table-subtract formula as stringConst127; random29 multiplies the
            // index and random28 is added.
            decryptionCharBuffer29[count29] = decryptionStrategy28.encode(codepoint31 - (intArray31[count29 % intArray31.length] ^ count29 * random29 + random28));
        }
        stringConst49 = new String(decryptionCharBuffer29, 0, count29);
        short random30 = (short) (7993 ^ RandomSource.nextInt());
        int[] decryptionCharBuffer30 = new int["".length()];
        StringCharIterator decryptor29 = new StringCharIterator("");
        int count30 = 0;
        for (; decryptor29.hasNext(); count30++) {
            int codepoint32 = decryptor29.nextCodePoint();
            CharTransform decryptionStrategy29 = CharTransform.forCodePoint(codepoint32);
            int codepoint33 = decryptionStrategy29.decode(codepoint32);
            short[] intArray33 = ShortLookupTable.table;
            // This uses the same formula as stringConst128, (table ^ (2k + i)) + decode(cp), with
            // the key from RandomSource.
            decryptionCharBuffer30[count30] = decryptionStrategy29.encode((intArray33[count30 % intArray33.length] ^ random30 + random30 + count30) + codepoint33);
        }
        stringConst50 = new String(decryptionCharBuffer30, 0, count30);
        short random31 = (short) (SeedGenerator.getIntSeed() ^ 0xffff8a2b);
        short random32 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa3e0);
        int[] decryptionCharBuffer32 = new int["".length()];
        StringCharIterator decryptor31 = new StringCharIterator("");
        int count32 = 0;
        for (; decryptor31.hasNext(); count32++) {
            int codepoint35 = decryptor31.nextCodePoint();
            CharTransform decryptionStrategy31 = CharTransform.forCodePoint(codepoint35);
            // This parses as decode(cp) - ((i * k2) ^ k1), because * binds tighter than ^. For
            // example, i = 2, k2 = 3 and k1 = 5 give 6 ^ 5 = 3 subtracted. At i = 0 only k1 is
            // subtracted.
            decryptionCharBuffer32[count32] = decryptionStrategy31.encode(decryptionStrategy31.decode(codepoint35) - (count32 * random32 ^ random31));
        }
        stringConst155 = new String(decryptionCharBuffer32, 0, count32);
        short random33 = (short) (RandomSource3.nextInt2() ^ 0xffff8a3c);
        int[] decryptionCharBuffer33 = new int["".length()];
        StringCharIterator decryptor32 = new StringCharIterator("");
        int count33 = 0;
        for (; decryptor32.hasNext(); count33++) {
            int codepoint36 = decryptor32.nextCodePoint();
            CharTransform decryptionStrategy32 = CharTransform.forCodePoint(codepoint36);
            // This uses the same formula as stringConst129, decode(cp) - (3k + i).
            decryptionCharBuffer33[count33] = decryptionStrategy32.encode(decryptionStrategy32.decode(codepoint36) - (random33 + random33 + random33 + count33));
        }
        stringConst156 = new String(decryptionCharBuffer33, 0, count33);
        short random34 = (short) (2033 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer34 = new int["".length()];
        StringCharIterator decryptor33 = new StringCharIterator("");
        int count34 = 0;
        for (; decryptor33.hasNext(); count34++) {
            int codepoint37 = decryptor33.nextCodePoint();
            CharTransform decryptionStrategy33 = CharTransform.forCodePoint(codepoint37);
            // This uses the same formula as stringConst143, (k ^ i) + decode(cp), keyed from
            // SeededRandom.
            decryptionCharBuffer34[count34] = decryptionStrategy33.encode((random34 ^ count34) + decryptionStrategy33.decode(codepoint37));
        }
        stringConst157 = new String(decryptionCharBuffer34, 0, count34);
        short random35 = (short) (SeedGenerator.getIntSeed() ^ 0xffffc3de);
        int[] decryptionCharBuffer35 = new int["".length()];
        StringCharIterator decryptor34 = new StringCharIterator("");
        int count35 = 0;
        for (; decryptor34.hasNext(); count35++) {
            int codepoint38 = decryptor34.nextCodePoint();
            CharTransform decryptionStrategy34 = CharTransform.forCodePoint(codepoint38);
            // The output is encode(decode(cp) - (k ^ i)). For example, k = 7 and i = 2 give 5
            // subtracted.
            decryptionCharBuffer35[count35] = decryptionStrategy34.encode(decryptionStrategy34.decode(codepoint38) - (random35 ^ count35));
        }
        stringConst158 = new String(decryptionCharBuffer35, 0, count35);
        stringConst55 = ApkVerifier.decodeTwoKeys("", (short) (16112 ^ RandomSource.nextInt()), (short) (10395 ^ RandomSource.nextInt()));
        short random36 = (short) (PcgRandom.nextInt() ^ 0xffffa2ea);
        short random37 = (short) (PcgRandom.nextInt() ^ 0xffffeffe);
        int[] decryptionCharBuffer37 = new int["".length()];
        StringCharIterator decryptor36 = new StringCharIterator("");
        int count37 = 0;
        for (; decryptor36.hasNext(); count37++) {
            int codepoint39 = decryptor36.nextCodePoint();
            CharTransform decryptionStrategy36 = CharTransform.forCodePoint(codepoint39);
            int codepoint40 = decryptionStrategy36.decode(codepoint39);
            short[] intArray37 = ShortLookupTable.table;
            // This parses as (table[i % len] ^ (2k1 + i * k2)) + decode(cp). For example, entry 1,
            // k1 = 2, k2 = 3 and i = 1 give 1 ^ 7 = 6 added.
            decryptionCharBuffer37[count37] = decryptionStrategy36.encode((intArray37[count37 % intArray37.length] ^ random36 + random36 + count37 * random37) + codepoint40);
        }
        stringConst159 = new String(decryptionCharBuffer37, 0, count37);
        short random38 = (short) (LongSlotStore.cachedInt() ^ 0xffffdf3a);
        short random39 = (short) (LongSlotStore.cachedInt() ^ 0xffffafc5);
        int[] decryptionCharBuffer39 = new int["".length()];
        StringCharIterator decryptor38 = new StringCharIterator("");
        int count39 = 0;
        for (; decryptor38.hasNext(); count39++) {
            int codepoint42 = decryptor38.nextCodePoint();
            CharTransform decryptionStrategy38 = CharTransform.forCodePoint(codepoint42);
            // The output is ((i * k2) ^ k1) + decode(cp), the additive mirror of the
            // stringConst155 loop; at i = 0 it adds k1 alone.
            decryptionCharBuffer39[count39] = decryptionStrategy38.encode((count39 * random39 ^ random38) + decryptionStrategy38.decode(codepoint42));
        }
        stringConst160 = new String(decryptionCharBuffer39, 0, count39);
        short random40 = (short) (20029 ^ RandomSource.nextInt());
        int[] decryptionCharBuffer40 = new int["".length()];
        StringCharIterator decryptor39 = new StringCharIterator("");
        int count40 = 0;
        for (; decryptor39.hasNext(); count40++) {
            int codepoint43 = decryptor39.nextCodePoint();
            CharTransform decryptionStrategy39 = CharTransform.forCodePoint(codepoint43);
            // The output is encode(decode(cp) - (k + i)). For example, k = 20, i = 0 and
            // decode(cp) = 25 give 5.
            decryptionCharBuffer40[count40] = decryptionStrategy39.encode(decryptionStrategy39.decode(codepoint43) - (random40 + count40));
        }
        stringConst161 = new String(decryptionCharBuffer40, 0, count40);
        stringConst162 = CryptoUtil.decodeOffset("", (short) (24354 ^ SeededRandom.nextInt()), (short) (20384 ^ SeededRandom.nextInt()));
        // This step and the next each draw one key, from SeedGenerator and PcgRandom respectively,
        // for single-key helpers.
        stringConst60 = PlatformUtils.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8f8b));
        stringConst163 = CipherUtil.decodeSimple("", (short) (PcgRandom.nextInt() ^ 0xffffc909));
        short random41 = (short) (PcgRandom.nextInt() ^ 0xffffb4bc);
        int[] decryptionCharBuffer42 = new int["".length()];
        StringCharIterator decryptor41 = new StringCharIterator("");
        int count42 = 0;
        for (; decryptor41.hasNext(); count42++) {
            int codepoint45 = decryptor41.nextCodePoint();
            CharTransform decryptionStrategy41 = CharTransform.forCodePoint(codepoint45);
            // This uses the same formula as stringConst08, 3k + i + decode(cp), keyed from
            // PcgRandom.
            decryptionCharBuffer42[count42] = decryptionStrategy41.encode(random41 + random41 + random41 + count42 + decryptionStrategy41.decode(codepoint45));
        }
        stringConst164 = new String(decryptionCharBuffer42, 0, count42);
        stringConst63 = ArchiveChecker.decodePair("", (short) (PcgRandom.nextInt() ^ 0xffffbc8a), (short) (PcgRandom.nextInt() ^ 0xfffff115));
        stringConst165 = ReflectHelper.decodeString("", (short) (8133 ^ SeededRandom.nextInt()));
        // The literals 43406 and 54456 exceed Short.MAX_VALUE, but the XOR is done in int and the
        // cast keeps the low 16 bits, so the keys are still valid shorts and may be negative.
        stringConst65 = ReflectHelper.decodeDouble("", (short) (43406 ^ LongSlotStore.cachedInt()), (short) (54456 ^ LongSlotStore.cachedInt()));
        stringConst166 = CryptoUtil3.decodeLookup("", (short) (5731 ^ RandomSource2.nextInt()));
        // This two-key helper draws both keys from PcgRandom, left argument first.
        stringConst167 = PlatformUtils.decodeName("", (short) (PcgRandom.nextInt() ^ 0xffffa6bb), (short) (PcgRandom.nextInt() ^ 0xffffed06));
        stringConst168 = ReflectionUtil.transformTextShifted("", (short) (7689 ^ BitStateHolder.nextValue()));
        short random42 = (short) (PcgRandom.nextInt() ^ 0xffff845d);
        short random43 = (short) (PcgRandom.nextInt() ^ 0xffff84d7);
        int[] decryptionCharBuffer43 = new int["".length()];
        StringCharIterator decryptor42 = new StringCharIterator("");
        int count43 = 0;
        for (; decryptor42.hasNext(); count43++) {
            int codepoint47 = decryptor42.nextCodePoint();
            CharTransform decryptionStrategy43 = CharTransform.forCodePoint(codepoint47);
            // This uses the same formula as stringConst155, decode(cp) - ((i * k2) ^ k1).
            decryptionCharBuffer43[count43] = decryptionStrategy43.encode(decryptionStrategy43.decode(codepoint47) - (count43 * random43 ^ random42));
        }
        stringConst169 = new String(decryptionCharBuffer43, 0, count43);
        stringConst170 = ReflectionUtils.decodeSingle("", (short) (13591 ^ BitStateHolder.nextValue()));
        // As in the earlier cases, the literal 39758 is larger than a short, and the cast keeps
        // only the low 16 bits of the XOR.
        short random44 = (short) (39758 ^ SeedGenerator.getIntSeed());
        int[] decryptionCharBuffer44 = new int["".length()];
        StringCharIterator decryptor43 = new StringCharIterator("");
        int count44 = 0;
        for (; decryptor43.hasNext(); count44++) {
            int codepoint48 = decryptor43.nextCodePoint();
            CharTransform decryptionStrategy44 = CharTransform.forCodePoint(codepoint48);
            // This uses the same formula as stringConst143, (k ^ i) + decode(cp).
            decryptionCharBuffer44[count44] = decryptionStrategy44.encode((random44 ^ count44) + decryptionStrategy44.decode(codepoint48));
        }
        stringConst171 = new String(decryptionCharBuffer44, 0, count44);
        // The masks 52009, 54088 and 57878 used here and two lines below also exceed short range;
        // only their low 16 bits reach the helpers.
        stringConst172 = CryptoUtil3.decodeSingle("", (short) (52009 ^ LongSlotStore.cachedInt()));
        stringConst173 = ApkVerifier.decodeTwoKeys("", (short) (20721 ^ SeededRandom.nextInt()), (short) (991 ^ SeededRandom.nextInt()));
        stringConst174 = CryptoUtil.decodeShifted("", (short) (24268 ^ RandomSource2.nextInt()), (short) (18556 ^ RandomSource2.nextInt()));
        stringConst175 = CipherUtil.decodeString("", (short) (54088 ^ RandomSource3.nextInt2()), (short) (57878 ^ RandomSource3.nextInt2()));
        short random45 = (short) (25721 ^ RandomSource2.nextInt());
        int[] decryptionCharBuffer45 = new int["".length()];
        StringCharIterator decryptor44 = new StringCharIterator("");
        int count45 = 0;
        for (; decryptor44.hasNext(); count45++) {
            int codepoint50 = decryptor44.nextCodePoint();
            CharTransform decryptionStrategy45 = CharTransform.forCodePoint(codepoint50);
            // This uses the same formula as stringConst161, decode(cp) - (k + i).
            decryptionCharBuffer45[count45] = decryptionStrategy45.encode(decryptionStrategy45.decode(codepoint50) - (random45 + count45));
        }
        stringConst76 = new String(decryptionCharBuffer45, 0, count45);
        stringConst176 = CryptoUtil.decodeOffset("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8336), (short) (SeedGenerator.getIntSeed() ^ 0xffff8586));
        short random46 = (short) (LongSlotStore.cachedInt() ^ 0xffff8b39);
        int[] decryptionCharBuffer46 = new int["".length()];
        StringCharIterator decryptor45 = new StringCharIterator("");
        int count46 = 0;
        for (; decryptor45.hasNext(); count46++) {
            int codepoint51 = decryptor45.nextCodePoint();
            CharTransform decryptionStrategy46 = CharTransform.forCodePoint(codepoint51);
            // This is the plainest additive form, k + i + decode(cp). For example, k = 1, i = 2
            // and decode(cp) = 10 give 13.
            decryptionCharBuffer46[count46] = decryptionStrategy46.encode(random46 + count46 + decryptionStrategy46.decode(codepoint51));
        }
        stringConst177 = new String(decryptionCharBuffer46, 0, count46);
        short random47 = (short) (PcgRandom.nextInt() ^ 0xffffa3b8);
        int[] decryptionCharBuffer47 = new int["".length()];
        StringCharIterator decryptor46 = new StringCharIterator("");
        int count47 = 0;
        for (; decryptor46.hasNext(); count47++) {
            int codepoint52 = decryptor46.nextCodePoint();
            CharTransform decryptionStrategy47 = CharTransform.forCodePoint(codepoint52);
            // The output is 2k + i + decode(cp), as in stringConst25.
            decryptionCharBuffer47[count47] = decryptionStrategy47.encode(random47 + random47 + count47 + decryptionStrategy47.decode(codepoint52));
        }
        stringConst178 = new String(decryptionCharBuffer47, 0, count47);
        short random48 = (short) (22305 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer48 = new int["".length()];
        StringCharIterator decryptor47 = new StringCharIterator("");
        int count48 = 0;
        for (; decryptor47.hasNext(); count48++) {
            int codepoint53 = decryptor47.nextCodePoint();
            CharTransform decryptionStrategy48 = CharTransform.forCodePoint(codepoint53);
            // The output is 3k + i + decode(cp), as in stringConst08.
            decryptionCharBuffer48[count48] = decryptionStrategy48.encode(random48 + random48 + random48 + count48 + decryptionStrategy48.decode(codepoint53));
        }
        stringConst179 = new String(decryptionCharBuffer48, 0, count48);
        // This step and the next two draw keys from LongSlotStore, RandomSource3 and SeededRandom
        // in turn.
        stringConst180 = ArchiveChecker.decodePair("", (short) (LongSlotStore.cachedInt() ^ 0xffffc2a8), (short) (LongSlotStore.cachedInt() ^ 0xffffeb48));
        stringConst181 = ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffffb79d));
        stringConst182 = ReflectHelper.decodeDouble("", (short) (30734 ^ SeededRandom.nextInt()), (short) (18654 ^ SeededRandom.nextInt()));
        short random49 = (short) (23932 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer49 = new int["".length()];
        StringCharIterator decryptor48 = new StringCharIterator("");
        int count49 = 0;
        for (; decryptor48.hasNext(); count49++) {
            int codepoint55 = decryptor48.nextCodePoint();
            CharTransform decryptionStrategy49 = CharTransform.forCodePoint(codepoint55);
            // This uses the same formula as stringConst12, decode(cp) - (2k + i).
            decryptionCharBuffer49[count49] = decryptionStrategy49.encode(decryptionStrategy49.decode(codepoint55) - (random49 + random49 + count49));
        }
        stringConst183 = new String(decryptionCharBuffer49, 0, count49);
        short random50 = (short) (PcgRandom.nextInt() ^ 0xffffc625);
        short random51 = (short) (PcgRandom.nextInt() ^ 0xffffb0c2);
        int[] decryptionCharBuffer51 = new int["".length()];
        StringCharIterator decryptor50 = new StringCharIterator("");
        int count51 = 0;
        for (; decryptor50.hasNext(); count51++) {
            int codepoint57 = decryptor50.nextCodePoint();
            CharTransform decryptionStrategy51 = CharTransform.forCodePoint(codepoint57);
            int codepoint58 = decryptionStrategy51.decode(codepoint57);
            short[] intArray51 = ShortLookupTable.table;
            // This uses the same table-subtract formula as stringConst127, with PcgRandom keys.
            decryptionCharBuffer51[count51] = decryptionStrategy51.encode(codepoint58 - (intArray51[count51 % intArray51.length] ^ count51 * random51 + random50));
        }
        stringConst184 = new String(decryptionCharBuffer51, 0, count51);
        stringConst185 = ReflectionUtil.transformTextShifted("", (short) (1126 ^ BitStateHolder.nextValue()));
        // Both masks here exceed short range, so only the low 16 bits of each XOR survive the
        // cast.
        short random52 = (short) (33298 ^ PcgRandom.nextInt());
        short random53 = (short) (56428 ^ PcgRandom.nextInt());
        int[] decryptionCharBuffer53 = new int["".length()];
        StringCharIterator decryptor52 = new StringCharIterator("");
        int count53 = 0;
        for (; decryptor52.hasNext(); count53++) {
            int codepoint59 = decryptor52.nextCodePoint();
            CharTransform decryptionStrategy53 = CharTransform.forCodePoint(codepoint59);
            // This uses the same formula as stringConst155, decode(cp) - ((i * k2) ^ k1).
            decryptionCharBuffer53[count53] = decryptionStrategy53.encode(decryptionStrategy53.decode(codepoint59) - (count53 * random53 ^ random52));
        }
        stringConst186 = new String(decryptionCharBuffer53, 0, count53);
        short random54 = (short) (904 ^ RandomSource2.nextInt());
        int[] decryptionCharBuffer54 = new int["".length()];
        StringCharIterator decryptor53 = new StringCharIterator("");
        int count54 = 0;
        for (; decryptor53.hasNext(); count54++) {
            int codepoint60 = decryptor53.nextCodePoint();
            CharTransform decryptionStrategy54 = CharTransform.forCodePoint(codepoint60);
            // This uses the same formula as stringConst129, decode(cp) - (3k + i).
            decryptionCharBuffer54[count54] = decryptionStrategy54.encode(decryptionStrategy54.decode(codepoint60) - (random54 + random54 + random54 + count54));
        }
        stringConst187 = new String(decryptionCharBuffer54, 0, count54);
        stringConst188 = ApkVerifier.decodeBasic("", (short) (PcgRandom.nextInt() ^ 0xffff8a1d));
        short random55 = (short) (1802 ^ BitStateHolder.nextValue());
        int[] decryptionCharBuffer55 = new int["".length()];
        StringCharIterator decryptor54 = new StringCharIterator("");
        int count55 = 0;
        for (; decryptor54.hasNext(); count55++) {
            int codepoint61 = decryptor54.nextCodePoint();
            CharTransform decryptionStrategy55 = CharTransform.forCodePoint(codepoint61);
            // This uses the same formula as stringConst158, decode(cp) - (k ^ i).
            decryptionCharBuffer55[count55] = decryptionStrategy55.encode(decryptionStrategy55.decode(codepoint61) - (random55 ^ count55));
        }
        stringConst189 = new String(decryptionCharBuffer55, 0, count55);
        stringConst190 = ApkVerifier.decodeTwoKeys("", (short) (PcgRandom.nextInt() ^ 0xffffbf2a), (short) (PcgRandom.nextInt() ^ 0xffff9b34));
        short random56 = (short) (SeedGenerator.getIntSeed() ^ 0xffffaf47);
        short random57 = (short) (SeedGenerator.getIntSeed() ^ 0xffffcc1d);
        int[] decryptionCharBuffer57 = new int["".length()];
        StringCharIterator decryptor56 = new StringCharIterator("");
        int count57 = 0;
        for (; decryptor56.hasNext(); count57++) {
            int codepoint63 = decryptor56.nextCodePoint();
            CharTransform decryptionStrategy57 = CharTransform.forCodePoint(codepoint63);
            int codepoint64 = decryptionStrategy57.decode(codepoint63);
            short[] intArray57 = ShortLookupTable.table;
            // This uses the same formula as stringConst159, (table ^ (2k1 + i * k2)) + decode(cp),
            // with SeedGenerator keys.
            decryptionCharBuffer57[count57] = decryptionStrategy57.encode((intArray57[count57 % intArray57.length] ^ random56 + random56 + count57 * random57) + codepoint64);
        }
        stringConst191 = new String(decryptionCharBuffer57, 0, count57);
        stringConst192 = CipherUtil.decodeString("", (short) (8578 ^ BitStateHolder.nextValue()), (short) (32680 ^ BitStateHolder.nextValue()));
        stringConst193 = ArchiveChecker.decodeBasic("", (short) (LongSlotStore.cachedInt() ^ 0xffff8e12));
        short random58 = (short) (22390 ^ SeededRandom.nextInt());
        short random59 = (short) (2334 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer59 = new int["".length()];
        StringCharIterator decryptor58 = new StringCharIterator("");
        int count59 = 0;
        for (; decryptor58.hasNext(); count59++) {
            int codepoint65 = decryptor58.nextCodePoint();
            CharTransform decryptionStrategy59 = CharTransform.forCodePoint(codepoint65);
            // This uses the same formula as stringConst148, where only k1 + k2 matters.
            decryptionCharBuffer59[count59] = decryptionStrategy59.encode(decryptionStrategy59.decode(codepoint65) - (random58 + count59) - random59);
        }
        stringConst194 = new String(decryptionCharBuffer59, 0, count59);
        stringConst195 = PlatformUtils.decodeText("", (short) (PcgRandom.nextInt() ^ 0xffff950c));
        short random60 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa823);
        int[] decryptionCharBuffer60 = new int["".length()];
        StringCharIterator decryptor59 = new StringCharIterator("");
        int count60 = 0;
        for (; decryptor59.hasNext(); count60++) {
            int codepoint66 = decryptor59.nextCodePoint();
            CharTransform decryptionStrategy60 = CharTransform.forCodePoint(codepoint66);
            // The output is 2k + i + decode(cp), keyed from SeedGenerator.
            decryptionCharBuffer60[count60] = decryptionStrategy60.encode(random60 + random60 + count60 + decryptionStrategy60.decode(codepoint66));
        }
        stringConst196 = new String(decryptionCharBuffer60, 0, count60);
        short random61 = (short) (LongSlotStore.cachedInt() ^ 0xffffbeaf);
        int[] decryptionCharBuffer61 = new int["".length()];
        StringCharIterator decryptor60 = new StringCharIterator("");
        int count61 = 0;
        for (; decryptor60.hasNext(); count61++) {
            int codepoint67 = decryptor60.nextCodePoint();
            CharTransform decryptionStrategy61 = CharTransform.forCodePoint(codepoint67);
            // The output is 3k + i + decode(cp), keyed from LongSlotStore.
            decryptionCharBuffer61[count61] = decryptionStrategy61.encode(random61 + random61 + random61 + count61 + decryptionStrategy61.decode(codepoint67));
        }
        stringConst197 = new String(decryptionCharBuffer61, 0, count61);
        short random62 = (short) (12414 ^ SeededRandom.nextInt());
        short random63 = (short) (27010 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer63 = new int["".length()];
        StringCharIterator decryptor62 = new StringCharIterator("");
        int count63 = 0;
        for (; decryptor62.hasNext(); count63++) {
            int codepoint69 = decryptor62.nextCodePoint();
            CharTransform decryptionStrategy63 = CharTransform.forCodePoint(codepoint69);
            // The output is encode(k1 + i + decode(cp) + k2). Both keys add, so only their sum
            // matters. For example, k1 = 1, k2 = 2, i = 0 and decode(cp) = 10 give 13.
            decryptionCharBuffer63[count63] = decryptionStrategy63.encode(random62 + count63 + decryptionStrategy63.decode(codepoint69) + random63);
        }
        stringConst198 = new String(decryptionCharBuffer63, 0, count63);
        stringConst199 = ReflectHelper.decodeString("", (short) (PcgRandom.nextInt() ^ 0xfffff3dd));
        short random64 = (short) (RandomSource3.nextInt2() ^ 0xffffaf5b);
        short random65 = (short) (RandomSource3.nextInt2() ^ 0xffff94b0);
        int[] decryptionCharBuffer65 = new int["".length()];
        StringCharIterator decryptor64 = new StringCharIterator("");
        int count65 = 0;
        for (; decryptor64.hasNext(); count65++) {
            int codepoint71 = decryptor64.nextCodePoint();
            CharTransform decryptionStrategy65 = CharTransform.forCodePoint(codepoint71);
            // This uses the same formula as stringConst139, where only k2 - k1 matters.
            decryptionCharBuffer65[count65] = decryptionStrategy65.encode(decryptionStrategy65.decode(codepoint71) - (random64 + count65) + random65);
        }
        stringConst200 = new String(decryptionCharBuffer65, 0, count65);
        short random66 = (short) (29226 ^ SeededRandom.nextInt());
        int[] decryptionCharBuffer67 = new int["".length()];
        StringCharIterator decryptor66 = new StringCharIterator("");
        int count67 = 0;
        for (; decryptor66.hasNext(); count67++) {
            int codepoint73 = decryptor66.nextCodePoint();
            CharTransform decryptionStrategy67 = CharTransform.forCodePoint(codepoint73);
            // This uses the same formula as stringConst12, decode(cp) - (2k + i).
            decryptionCharBuffer67[count67] = decryptionStrategy67.encode(decryptionStrategy67.decode(codepoint73) - (random66 + random66 + count67));
        }
        stringConst201 = new String(decryptionCharBuffer67, 0, count67);
        // This two-key helper takes both keys from RandomSource3; the helper on the next line
        // takes one key from LongSlotStore.
        stringConst202 = PlatformUtils.decodeName("", (short) (RandomSource3.nextInt2() ^ 0xfffff68d), (short) (RandomSource3.nextInt2() ^ 0xffffabfb));
        stringConst203 = ReflectionUtil.transformTextShifted("", (short) (LongSlotStore.cachedInt() ^ 0xffffa92b));
        short random67 = (short) (RandomSource3.nextInt2() ^ 0xffff9f26);
        short random68 = (short) (RandomSource3.nextInt2() ^ 0xffffabfc);
        int[] decryptionCharBuffer68 = new int["".length()];
        StringCharIterator decryptor67 = new StringCharIterator("");
        int count68 = 0;
        for (; decryptor67.hasNext(); count68++) {
            int codepoint74 = decryptor67.nextCodePoint();
            CharTransform decryptionStrategy68 = CharTransform.forCodePoint(codepoint74);
            // This uses the same formula as stringConst155, decode(cp) - ((i * k2) ^ k1).
            decryptionCharBuffer68[count68] = decryptionStrategy68.encode(decryptionStrategy68.decode(codepoint74) - (count68 * random68 ^ random67));
        }
        stringConst204 = new String(decryptionCharBuffer68, 0, count68);
        stringConst205 = ReflectionUtils.decodeSingle("", (short) (RandomSource3.nextInt2() ^ 0xffffa439));
        short random69 = (short) (SeedGenerator.getIntSeed() ^ 0xffffa04c);
        int[] decryptionCharBuffer69 = new int["".length()];
        StringCharIterator decryptor68 = new StringCharIterator("");
        int count69 = 0;
        for (; decryptor68.hasNext(); count69++) {
            int codepoint75 = decryptor68.nextCodePoint();
            CharTransform decryptionStrategy69 = CharTransform.forCodePoint(codepoint75);
            // This uses the same formula as stringConst143, (k ^ i) + decode(cp), keyed from
            // SeedGenerator.
            decryptionCharBuffer69[count69] = decryptionStrategy69.encode((random69 ^ count69) + decryptionStrategy69.decode(codepoint75));
        }
        stringConst206 = new String(decryptionCharBuffer69, 0, count69);
        stringConst207 = CryptoUtil3.decodeSingle("", (short) (9167 ^ SeededRandom.nextInt()));
        short random70 = (short) (LongSlotStore.cachedInt() ^ 0xffffbaf7);
        short random71 = (short) (LongSlotStore.cachedInt() ^ 0xffffb7bb);
        int[] decryptionCharBuffer70 = new int["".length()];
        StringCharIterator decryptor69 = new StringCharIterator("");
        int count70 = 0;
        for (; decryptor69.hasNext(); count70++) {
            int codepoint76 = decryptor69.nextCodePoint();
            CharTransform decryptionStrategy70 = CharTransform.forCodePoint(codepoint76);
            // This uses the same formula as stringConst124, k0 + i + decode(cp) - k1.
            decryptionCharBuffer70[count70] = decryptionStrategy70.encode(random70 + count70 + decryptionStrategy70.decode(codepoint76) - random71);
        }
        stringConst208 = new String(decryptionCharBuffer70, 0, count70);
        short random72 = (short) (RandomSource3.nextInt2() ^ 0xfffff16c);
        short random73 = (short) (RandomSource3.nextInt2() ^ 0xffff9ca2);
        int[] decryptionCharBuffer71 = new int["".length()];
        StringCharIterator decryptor70 = new StringCharIterator("");
        int count71 = 0;
        for (; decryptor70.hasNext(); count71++) {
            int codepoint77 = decryptor70.nextCodePoint();
            CharTransform decryptionStrategy71 = CharTransform.forCodePoint(codepoint77);
            int codepoint78 = decryptionStrategy71.decode(codepoint77);
            short[] intArray71 = ShortLookupTable.table;
            // This uses the same formula as stringConst159, with RandomSource3 keys.
            decryptionCharBuffer71[count71] = decryptionStrategy71.encode((intArray71[count71 % intArray71.length] ^ random72 + random72 + count71 * random73) + codepoint78);
        }
        stringConst209 = new String(decryptionCharBuffer71, 0, count71);
        stringConst210 = CipherUtil.decodeString("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd3aa), (short) (SeedGenerator.getIntSeed() ^ 0xffffedd5));
        short random74 = (short) (15788 ^ RandomSource2.nextInt());
        int[] decryptionCharBuffer72 = new int["".length()];
        StringCharIterator decryptor71 = new StringCharIterator("");
        int count72 = 0;
        for (; decryptor71.hasNext(); count72++) {
            int codepoint79 = decryptor71.nextCodePoint();
            CharTransform decryptionStrategy72 = CharTransform.forCodePoint(codepoint79);
            // This uses the same formula as stringConst161, decode(cp) - (k + i).
            decryptionCharBuffer72[count72] = decryptionStrategy72.encode(decryptionStrategy72.decode(codepoint79) - (random74 + count72));
        }
        stringConst211 = new String(decryptionCharBuffer72, 0, count72);
        short random75 = (short) (5915 ^ RandomSource.nextInt());
        short random76 = (short) (1673 ^ RandomSource.nextInt());
        int[] decryptionCharBuffer73 = new int["".length()];
        StringCharIterator decryptor72 = new StringCharIterator("");
        int count73 = 0;
        for (; decryptor72.hasNext(); count73++) {
            int codepoint80 = decryptor72.nextCodePoint();
            CharTransform decryptionStrategy73 = CharTransform.forCodePoint(codepoint80);
            // This uses the same formula as stringConst148, decode(cp) - (k1 + i) - k2.
            decryptionCharBuffer73[count73] = decryptionStrategy73.encode(decryptionStrategy73.decode(codepoint80) - (random75 + count73) - random76);
        }
        stringConst212 = new String(decryptionCharBuffer73, 0, count73);
        // Here the seed is written before the mask, whereas most steps put the mask first; XOR is
        // commutative, so the operand order does not change the key.
        short random77 = (short) (SeededRandom.nextInt() ^ 0x3157);
        int[] decryptionCharBuffer74 = new int["".length()];
        StringCharIterator decryptor73 = new StringCharIterator("");
        int count74 = 0;
        for (; decryptor73.hasNext(); count74++) {
            int codepoint81 = decryptor73.nextCodePoint();
            CharTransform decryptionStrategy74 = CharTransform.forCodePoint(codepoint81);
            // The output is k + i + decode(cp), as in stringConst177.
            decryptionCharBuffer74[count74] = decryptionStrategy74.encode(random77 + count74 + decryptionStrategy74.decode(codepoint81));
        }
        stringConst114 = new String(decryptionCharBuffer74, 0, count74);
        short random78 = (short) (39573 ^ RandomSource3.nextInt2());
        int[] decryptionCharBuffer75 = new int["".length()];
        StringCharIterator decryptor74 = new StringCharIterator("");
        int count75 = 0;
        for (; decryptor74.hasNext(); count75++) {
            int codepoint82 = decryptor74.nextCodePoint();
            CharTransform decryptionStrategy75 = CharTransform.forCodePoint(codepoint82);
            // The output is 2k + i + decode(cp), as in stringConst25.
            decryptionCharBuffer75[count75] = decryptionStrategy75.encode(random78 + random78 + count75 + decryptionStrategy75.decode(codepoint82));
        }
        stringConst115 = new String(decryptionCharBuffer75, 0, count75);
        stringConst213 = ReflectionUtil.transformText("", (short) (11576 ^ RandomSource.nextInt()));
        // Both masks exceed short range, so the keys come from the low 16 bits of each XOR.
        short random79 = (short) (34283 ^ SeedGenerator.getIntSeed());
        short random80 = (short) (40397 ^ SeedGenerator.getIntSeed());
        int[] decryptionCharBuffer77 = new int["".length()];
        StringCharIterator decryptor76 = new StringCharIterator("");
        int count77 = 0;
        for (; decryptor76.hasNext(); count77++) {
            int codepoint84 = decryptor76.nextCodePoint();
            CharTransform decryptionStrategy77 = CharTransform.forCodePoint(codepoint84);
            // This uses the same formula as stringConst198, where only k1 + k2 matters.
            decryptionCharBuffer77[count77] = decryptionStrategy77.encode(random79 + count77 + decryptionStrategy77.decode(codepoint84) + random80);
        }
        stringConst214 = new String(decryptionCharBuffer77, 0, count77);
        stringConst215 = ReflectHelper.decodeString("", (short) (RandomSource2.nextInt() ^ 0x7f52));
        // This two-key helper takes both keys from SeedGenerator, left argument first.
        stringConst119 = ReflectHelper.decodeDouble("", (short) (SeedGenerator.getIntSeed() ^ 0xffffd542), (short) (SeedGenerator.getIntSeed() ^ 0xffffad28));
        short random81 = (short) (RandomSource3.nextInt2() ^ 0xffffa964);
        int[] decryptionCharBuffer79 = new int["".length()];
        StringCharIterator decryptor78 = new StringCharIterator("");
        int count79 = 0;
        for (; decryptor78.hasNext(); count79++) {
            int codepoint86 = decryptor78.nextCodePoint();
            CharTransform decryptionStrategy79 = CharTransform.forCodePoint(codepoint86);
            // This uses the same formula as stringConst12, decode(cp) - (2k + i).
            decryptionCharBuffer79[count79] = decryptionStrategy79.encode(decryptionStrategy79.decode(codepoint86) - (random81 + random81 + count79));
        }
        stringConst216 = new String(decryptionCharBuffer79, 0, count79);
        short random82 = (short) (SeedGenerator.getIntSeed() ^ 0xffff8e20);
        short random83 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd32f);
        int[] decryptionCharBuffer81 = new int["".length()];
        StringCharIterator decryptor80 = new StringCharIterator("");
        int count81 = 0;
        for (; decryptor80.hasNext(); count81++) {
            int codepoint88 = decryptor80.nextCodePoint();
            CharTransform decryptionStrategy81 = CharTransform.forCodePoint(codepoint88);
            int codepoint89 = decryptionStrategy81.decode(codepoint88);
            short[] intArray81 = ShortLookupTable.table;
            // This uses the same table-subtract formula as stringConst127, with SeedGenerator
            // keys.
            decryptionCharBuffer81[count81] = decryptionStrategy81.encode(codepoint89 - (intArray81[count81 % intArray81.length] ^ count81 * random83 + random82));
        }
        stringConst121 = new String(decryptionCharBuffer81, 0, count81);
        short random84 = (short) (60595 ^ LongSlotStore.cachedInt());
        int[] decryptionCharBuffer82 = new int["".length()];
        StringCharIterator decryptor81 = new StringCharIterator("");
        int count82 = 0;
        for (; decryptor81.hasNext(); count82++) {
            int codepoint90 = decryptor81.nextCodePoint();
            CharTransform decryptionStrategy82 = CharTransform.forCodePoint(codepoint90);
            int codepoint91 = decryptionStrategy82.decode(codepoint90);
            short[] intArray82 = ShortLookupTable.table;
            // This uses the same formula as stringConst128, (table ^ (2k + i)) + decode(cp), keyed
            // from LongSlotStore.
            decryptionCharBuffer82[count82] = decryptionStrategy82.encode((intArray82[count82 % intArray82.length] ^ random84 + random84 + count82) + codepoint91);
        }
        stringConst217 = new String(decryptionCharBuffer82, 0, count82);
        short random85 = (short) (31907 ^ BitStateHolder.nextValue());
        short random86 = (short) (418 ^ BitStateHolder.nextValue());
        int[] decryptionCharBuffer83 = new int["".length()];
        StringCharIterator decryptor82 = new StringCharIterator("");
        int count83 = 0;
        for (; decryptor82.hasNext(); count83++) {
            int codepoint92 = decryptor82.nextCodePoint();
            CharTransform decryptionStrategy83 = CharTransform.forCodePoint(codepoint92);
            // This uses the same formula as stringConst155, decode(cp) - ((i * k2) ^ k1), keyed
            // from BitStateHolder.
            decryptionCharBuffer83[count83] = decryptionStrategy83.encode(decryptionStrategy83.decode(codepoint92) - (count83 * random86 ^ random85));
        }
        stringConst123 = new String(decryptionCharBuffer83, 0, count83);
        // This step and the next are the last single-key helper calls before the final field.
        stringConst218 = ReflectionUtils.decodeSingle("", (short) (22389 ^ RandomSource2.nextInt()));
        stringConst219 = ApkVerifier.decodeBasic("", (short) (LongSlotStore.cachedInt() ^ 0xffff9a28));
        // This is the only field that joins two sources. The left operand of + is evaluated first,
        // so URLManager.getPrefix() runs before the helper, and URLManager is initialized here if
        // it has not been already. String concatenation turns a null prefix into the text "null".
        stringConst220 = URLManager.getPrefix() + CryptoUtil3.decodeSingle("", (short) (11216 ^ BitStateHolder.nextValue()));
    }
}
