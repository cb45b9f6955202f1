/*
 * Holds fixed build flags, a version code and a count, and builds three string constants in the
 * static initializer. Each string comes from walking a source literal's code points and inverting
 * the CharTransform picked for each one. A key-derived value is then removed or added, and the
 * result is transformed back. The keys come from DecodeKeys.keys and the seeds from RandomSource2,
 * RandomSource3 and MaskValue, so the text depends on what those classes return when this class
 * loads.
 */
package app.ui;

public final class AppConstants {

    public static final boolean DEBUG_ENABLED = false;

    public static final int VERSION_CODE = 413;
    public static final String encodedTextA;
    public static final String encodedTextB;
    public static final String encodedTextC;
    public static final boolean FLAG_A = false;
    public static final boolean FLAG_B = false;
    public static final int COUNT = 4;


    // Decodes the string constants at class load.
    static {
        // The (a | b) & (~a | ~b) and ~a & b | ~b & a forms used below are both a XOR b, so every
        // mask here is an XOR of two operands.
        int maskA = ~317758104 & 0x3790ea43 | ~932244035 & 0x12f09a98;
        int seedMaskA = (maskA | 0xda9f856d) & (~maskA | ~-627079827);
        int stepMaskA = ~-1085766719 & 0x40b721f0 | ~1085743600 & 0xbf4883c1;
        int sourceA = RandomSource3.nextInt2();
        // baseA is sourceA XOR seedMaskA, cut to 16 bits by the short cast, so it may be negative.
        short baseA = (short) ((sourceA | seedMaskA) & (~sourceA | ~seedMaskA));
        int sourceB = RandomSource3.nextInt2();
        short stepA = (short) ((sourceB | stepMaskA) & (~sourceB | ~stepMaskA));
        // The array is sized by char count, which is never less than the code point count, so
        // surrogate pairs still fit.
        int[] codePointsA = new int["".length()];
        CodePointIterator iteratorA = new CodePointIterator("");
        int indexA = 0;
        while (iteratorA.hasNext()) {
            int codePoint = iteratorA.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int offset = transform.invert(codePoint);
            short[] keys = DecodeKeys.keys;
            short key = keys[indexA % keys.length];
            int shift = indexA * stepA;
            int addend = baseA;
            // This loop adds baseA to shift by carrying bits until no carry is left, giving shift
            // = indexA * stepA + baseA.
            while (addend != 0) {
                int sum = shift ^ addend;
                addend = (shift & addend) << 1;
                shift = sum;
            }
            // The subtraction removes key XOR shift from the inverted offset before the transform
            // maps it back to a code point.
            codePointsA[indexA] = transform.transform(offset - ((key | shift) & (~key | ~shift)));
            // (i & 1) + (i | 1) equals i + 1; for example, i = 2 gives 0 + 3 = 3.
            indexA = (indexA & 1) + (indexA | 1);
        }
        // indexA ends as the number of code points written, so the string takes exactly the filled
        // part of the array.
        encodedTextA = new String(codePointsA, 0, indexA);

        int maskB = 0x4b6bfa4e ^ 0x5fe07d3f ^ 0x148bf972;
        int sourceC = RandomSource2.nextInt();
        short baseB = (short) ((sourceC | maskB) & (~sourceC | ~maskB));
        int[] codePointsB = new int["".length()];
        CodePointIterator iteratorB = new CodePointIterator("");
        int indexB = 0;
        while (iteratorB.hasNext()) {
            int codePoint = iteratorB.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int offset = transform.invert(codePoint);
            short[] keys = DecodeKeys.keys;
            // Because + binds tighter than ^, this is key ^ (2 * baseB + indexB); for baseB = 3
            // and indexB = 1, it is key ^ 7.
            int value = keys[indexB % keys.length] ^ baseB + baseB + indexB;
            // The carry loop adds offset into value, so this string adds the key term where the
            // first one subtracts it.
            while (offset != 0) {
                int sum = value ^ offset;
                offset = (value & offset) << 1;
                value = sum;
            }
            codePointsB[indexB] = transform.transform(value);
            // The carry loop raises indexB by one.
            int carry = 1;
            while (carry != 0) {
                int sum = indexB ^ carry;
                carry = (indexB & carry) << 1;
                indexB = sum;
            }
        }
        encodedTextB = new String(codePointsB, 0, indexB);

        int sourceD = MaskValue.current();
        // Both constants here are the same number, so maskC is sourceD XOR that constant.
        int maskC = ~119619591 & sourceD | ~sourceD & 0x7214007;
        int maskD = (0x3a6681bd | 0x3a6698f9) & (~979796413 | ~979802361);
        int sourceE = RandomSource2.nextInt();
        short baseC = (short) (~maskC & sourceE | ~sourceE & maskC);
        int sourceF = RandomSource2.nextInt();
        short stepC = (short) (~maskD & sourceF | ~sourceF & maskD);
        int[] codePointsC = new int["".length()];
        CodePointIterator iteratorC = new CodePointIterator("");
        int indexC = 0;
        while (iteratorC.hasNext()) {
            int codePoint = iteratorC.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int offset = transform.invert(codePoint);
            int shift = indexC * stepC;
            // Here no DecodeKeys entry is used; only baseC XOR indexC * stepC is removed from each
            // offset.
            codePointsC[indexC] = transform.transform(offset - (~baseC & shift | ~shift & baseC));
            indexC = (indexC & 1) + (indexC | 1);
        }
        encodedTextC = new String(codePointsC, 0, indexC);
    }

}
