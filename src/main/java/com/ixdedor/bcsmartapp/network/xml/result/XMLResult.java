/*
 * Holds a list of string-keyed maps behind accessors that all route through one tag-based
 * dispatcher, and fills seven public string constants when the class is initialised. Each static
 * block runs once, in textual order, reading values from the app.ui sources and combining them
 * with fixed masks. Five blocks rebuild a string character by character, while the fifth and sixth
 * constants are produced by StringDecoder from derived seeds. getItems, setItems and reset each
 * call dispatch with a fixed tag, and the tag's remainder against a runtime value decides whether
 * the list is read, replaced with an empty one or replaced with a supplied one.
 */
package com.ixdedor.bcsmartapp.network.xml.result;

import java.util.ArrayList;
import java.util.HashMap;

import app.ui.CharTransform;
import app.ui.KeySource;
import app.ui.LongSlotStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringDecoder;

public class XMLResult {
    public static final String FIRST_KEY;
    public static final String SECOND_KEY;
    public static final String THIRD_KEY;
    public static final String FOURTH_KEY;
    public static final String FIFTH_KEY;
    public static final String SIXTH_KEY;
    public static final String SEVENTH_KEY;
    public ArrayList<HashMap<String, String>> items;

    // The string constants are decoded at class load
    static {
        int mask = LongSlotStore.cachedInt();

        int cV1 = 0x55f30e90 ^ 0x2f7a2b3a;
        // Both seeds are cut to 16 bits by the short cast and sign-extended back to int where they
        // are added below.
        short cV2 = (short) (SeededRandom.nextInt() ^ (~365936647 & mask | ~mask & 0x15cfc007));
        short cV3 = (short) (SeededRandom.nextInt() ^ (~2055799989 & cV1 | ~cV1 & 0x7a8904b5));

        // The source string's length is only an upper bound; the result is built from just the
        // first i filled slots.
        int[] codePoints = new int["".length()];

        int i = 0;
        StringCharIterator iterator = new StringCharIterator("");
        while (iterator.hasNext()){
            int ch = iterator.next();

            CharTransform transform = CharTransform.of(ch);

            int code = transform.codeOf(ch);

            // The net shift is cV3 - cV2 - i, so it changes with position: with cV2 = 5 and cV3 =
            // 9, the character at i = 2 moves up by 2.
            code -= cV2 + i;
            code += cV3;

            codePoints[i++] = transform.encode(code);
        }

        FIRST_KEY = new String(codePoints, 0, i);
    }

    static {
        int mask = (~485009163 & 0x41cb7715 | ~1103853333 & 0x1ce8a70b) ^ 0xa2dc793e;

        int cachedRand2 = LongSlotStore.cachedInt();

        // (a | b) & (~a | ~b) equals a ^ b, so seedX is the low 16 bits of the cached value XOR
        // mask.
        short seedX = (short) ((cachedRand2 | mask) & (~cachedRand2 | ~mask));

        int[] codePoints = new int["".length()];

        int i = 0;
        StringCharIterator iterator = new StringCharIterator("");
        while (iterator.hasNext()){
            int ch = iterator.next();

            CharTransform transform = CharTransform.of(ch);

            int code = transform.codeOf(ch);

            // The delta is twice seedX plus the index, so seedX = 10 at i = 3 gives 23.
            int delta = seedX + seedX + i;


            code -= delta;

            codePoints[i++] = transform.encode(code);
        }

        SECOND_KEY = new String(codePoints, 0, i);
    }

    static {
        int maskBase = ~1688768838 & 0xb87724f | ~193425999 & 0x64a89146;
        int mask = ~1865411280 & maskBase | ~maskBase & 0x6f2fead0;

        int cachedRand2 = RandomSource.nextInt();

        short seedX = (short) ((cachedRand2 | mask) & (~cachedRand2 | ~mask));

        int cachedRandC3 = RandomSource.nextInt();

        short seedY = (short) (cachedRandC3 ^ (0x741545b4 | 0x741558f5) & (~1947551156 | ~1947556085));

        int[] codePoints = new int["".length()];
        int k = 0;

        StringCharIterator iterator = new StringCharIterator("");
        while (iterator.hasNext()) {
            int ch = iterator.next();

            CharTransform transform = CharTransform.of(ch);

            int code = transform.codeOf(ch);

            int envK = k;
            // Wrapping the position over the lookup table lets any string length work; with a
            // table of 4 entries, position 5 reads entry 1.
            int modIndex = envK % (ShortLookupTable.table.length);

            short lutVal = ShortLookupTable.table[modIndex];

            // With seedY = 2, seedX = 1 and k = 3 the base is 7, which is then XORed with the
            // table entry.
            int delta = (envK * seedY + seedX) ^ lutVal;

            code -= delta;

            codePoints[k++] = transform.encode(code);
        }

        THIRD_KEY = new String(codePoints, 0, k);
    }

    static {
        int mask = ~-1370558339 & 0x51b16a35 | ~1370581557 & 0xae4ef07d;
        int cachedA = SeedGenerator.getIntSeed();

        short seedD = (short) ((cachedA | mask) & (~cachedA | ~mask));


        int[] codePoints = new int["".length()];
        int k = 0;

        StringCharIterator iterator = new StringCharIterator("");
        while (iterator.hasNext()) {
            int ch = iterator.next();

            CharTransform transform = CharTransform.of(ch);

            int code = transform.codeOf(ch);


            int envK = k;
            int modIndex = envK % (ShortLookupTable.table.length);

            short lutVal = ShortLookupTable.table[modIndex];

            // (x & x) + (x | x) is 2x, so this is 2 * seedD + k before the XOR with the table
            // entry.
            int delta = ((seedD & seedD) + (seedD | seedD) + envK) ^ lutVal;

            // (a & b) + (a | b) equals a + b, so the code is raised by delta.
            code = (code & delta) + (code | delta);

            codePoints[k++] = transform.encode(code);
        }

        FOURTH_KEY = new String(codePoints, 0, k);
    }

    static {
        int mask = (0x76d9d41a | 0x892629a0) & (~1993987098 | ~-1993987680);

        int cachedRand = RandomSource2.nextInt();

        int maskY = ~-1517759373 & cachedRand | ~cachedRand & 0xa588d473;

        int cachedA = LongSlotStore.cachedInt();

        int cachedB = LongSlotStore.cachedInt();

        // Each short argument is the low 16 bits of a cached value XOR its mask, by the same
        // identity used for seedX.
        FIFTH_KEY = StringDecoder.decode("", (short) ((cachedA | mask) & (~cachedA | ~mask)),
                (short) ((cachedB | maskY) & (~cachedB | ~maskY)));
    }

    static {
        int mask = SeededRandom.nextInt() ^ (~-58875539 & 0xd21e106 | ~220324102 & 0xfc7da16d);

        int cachedRand = RandomSource2.nextInt();

        // The single seed is the low 16 bits of cachedRand XOR mask.
        SIXTH_KEY = StringDecoder.decodeSingle("", (short) ((cachedRand | mask) & (~cachedRand | ~mask)));
    }

    static {
        int cachedRand = RandomSource.nextInt();

        int mask = 0x38822e29 ^ 0xc05c89fc;

        short seedX = (short) (KeySource.nextInt() ^ (~mask & cachedRand | ~cachedRand & mask));


        int[] codePoints = new int["".length()];

        int i = 0;
        StringCharIterator iterator = new StringCharIterator("");
        while (iterator.hasNext()){
            int ch = iterator.next();

            CharTransform transform = CharTransform.of(ch);

            int code = transform.codeOf(ch);

            // The index flips bits of seedX, so seedX = 6 at i = 3 gives 5, which is added to the
            // code.
            int delta = i ^ seedX;

            code += delta;

            codePoints[i++] = transform.encode(code);
        }

        SEVENTH_KEY = new String(codePoints, 0, i);
    }

    /**
     * Only the read case returns the list; the two replace cases and the default all return null,
     * because list is set only in the read case.
     */
    private Object dispatch(int i, Object... args) {
        ArrayList<HashMap<String, String>> list = null;
        // The divisor comes from RandomSource2 on each call, so which case a tag reaches depends
        // on that value and not on the tag alone; a zero divisor would throw ArithmeticException.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                list = items;
                break;
            case 2:
                // The previous list is dropped rather than cleared, so callers still holding it
                // keep its contents.
                items = new ArrayList<>();
                break;
            case 3:
                // Stores the caller's list itself; a non-ArrayList argument throws
                // ClassCastException and an empty args array throws
                // ArrayIndexOutOfBoundsException.
                items = (ArrayList) args[0];
                break;
            default:
                return null;
        }
        return list;
    }

    /**
     * Forwards any tag and arguments unchanged to the private dispatcher.
     */
    public Object call(int i, Object... args) {
        return dispatch(i, args);
    }

    public ArrayList<HashMap<String, String>> getItems() {
        // The result is null whenever the tag does not land on the read case.
        return (ArrayList) dispatch(213324);
    }

    public void setItems(ArrayList<HashMap<String, String>> items) {

        // The list travels as args[0], the slot the replace case reads.
        dispatch(302624, items);
    }

    public void reset() {
        dispatch(4963);
    }
}
