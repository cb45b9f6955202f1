/*
 * Static helpers of mixed use: rethrowing any Throwable unchecked, two code-point transforms that
 * shift each character by a keyed offset, and reading a static field by reflection. It also holds
 * an XOR checksum over five bytes, small bit-mixing functions, a fixed byte table and a set of
 * text pass-through methods. Several helpers take indices or keys from LongSlotStore,
 * SeedGenerator and the RandomSource classes at call time, so their results follow those sources.
 * checksumBytes reads its mask from getByteTable, and the two transforms share the same
 * StringCharIterator and CharTransform walk.
 */
package app.ui;

import java.lang.reflect.Field;

public class ReflectionUtil {
    /**
     * Throws exception as it is, even a checked one, without a throws clause. The catch hands it
     * to sneakyRethrow, whose erased generic cast lets it leave unchanged, so the method never
     * returns normally.
     */
    public static void throwUnchecked(Throwable exception) {
        try {
            throw exception;
        }
        catch (Throwable thrown) {
            throw sneakyRethrow(thrown);
        }
    }

    /**
     * (a & b) + (a | b) equals a + b, so offset is 3 * shift + index and each output is
     * encode(offset + base); with shift 2 at index 1, offset is 7. The buffer uses UTF-16 length
     * while index counts code points, so text with surrogate pairs yields a shorter result.
     */
    public static String transformText(String text, short shift) {
        int[] codePoints = new int[text.length()];
        StringCharIterator stringCharIterator = new StringCharIterator(text);
        int index = 0;
        while (stringCharIterator.hasNext()) {
            int codePoint = stringCharIterator.nextCodePoint();
            CharTransform charTransform = CharTransform.forCodePoint(codePoint);
            int base = charTransform.keyOf(codePoint);
            int tripled = shift + shift + shift;
            int offset = (tripled & index) + (tripled | index);
            codePoints[index] = charTransform.encode((offset & base) + (offset | base));
            // index += 1 without the + operator
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        return new String(codePoints, 0, index);
    }

    /**
     * Loads a class and a field named by PlatformUtils.decodeText and CipherUtil.decodeSimple,
     * then reads the field's static value. Any failure inside the try, such as a missing class or
     * field or denied access, leaves value null. The cast to ConfigObject sits outside the try, so
     * a field holding another type throws ClassCastException to the caller.
     */
    public static ConfigObject loadStaticField() {
        int classMask = ~611921569 & 0x3d86a13f | ~1032233279 & 0x24792ea1;
        int classKey = ~-436189476 & classMask | ~classMask & 0xe60046dc;
        int slot = LongSlotStore.cachedInt();
        String className = PlatformUtils.decodeText("", (short) (~classKey & slot | ~slot & classKey));
        int fieldMask = 0x656d0311 ^ 0x6cc2f153;
        String fieldName = CipherUtil.decodeSimple("", (short) (RandomSource2.nextInt() ^ (fieldMask | 0x9afb3cc) & (~fieldMask | ~162509772)));
        Object value = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field;
            // The condition is constant false, so getDeclaredField always runs: it finds a field
            // of any access declared on the class itself, but not one it inherits.
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            // setAccessible is needed to read a non-public field. get(null) then reads the field
            // as static; an instance field would throw there, and the catch would leave the result
            // null.
            field.setAccessible(true);
            value = field.get(null);
        } catch (Throwable ignored) {}
        return (ConfigObject) value;
    }

    /**
     * shift & shift and shift | shift both equal shift, so offset is table[index % table.length] ^
     * (2 * shift + index), because + binds tighter than ^; the output is encode(offset + base).
     * With shift 1, index 0 and table entry 4, offset is 4 ^ 2 = 6.
     */
    public static String transformTextShifted(String text, short shift) {
        int[] codePoints = new int[text.length()];
        StringCharIterator stringCharIterator = new StringCharIterator(text);
        int index = 0;
        while (stringCharIterator.hasNext()) {
            int codePoint = stringCharIterator.nextCodePoint();
            CharTransform charTransform = CharTransform.forCodePoint(codePoint);
            int base = charTransform.keyOf(codePoint);
            short[] table = FrameworkUtil.getShortSlice;
            int offset = table[index % table.length] ^ (shift & shift) + (shift | shift) + index;
            codePoints[index] = charTransform.encode((offset & base) + (offset | base));
            // index += 1 without the + operator
            int carry = 1;
            while (carry != 0) {
                int sum = index ^ carry;
                carry = (index & carry) << 1;
                index = sum;
            }
        }
        return new String(codePoints, 0, index);
    }

    /**
     * XORs five bytes of data and masks the result with an unsigned entry of getByteTable; every
     * (x | y) & (~x | ~y) and ~x & y | ~y & x here is x ^ y. Two indices are constant, and three
     * are XORed with values from LongSlotStore, SeedGenerator and RandomSource3. data must be long
     * enough for all five, or the read throws ArrayIndexOutOfBoundsException.
     */
    public static int checksumBytes(byte[] data) {
        int mask = ReflectHelper.toUnsigned(ReflectionUtil.getByteTable()[(0xe3d80ad | 0xe3d8033) & (~238911661 | ~238911539)]);
        byte first = data[~1283331800 & 0x4c7e16dd | ~1283331805 & 0x4c7e16d8];
        byte second = data[(0x7f2f7f0b | 0x7f2f7f0d) & (~2133819147 | ~2133819149)];
        // Bytes widen to int with sign extension, so a negative byte sets the upper bits of acc;
        // the final mask decides which bits survive.
        int acc = (first | second) & (~first | ~second);
        int slot = LongSlotStore.cachedInt();
        byte third = data[(slot | 0x15cf8593) & (~slot | ~365921683)];
        acc = ~third & acc | ~acc & third;
        int seed = SeedGenerator.getIntSeed();
        int seedMask = 0x4bc6bdfd ^ 0xedfe3aa4;
        byte fourth = data[(seed | seedMask) & (~seed | ~seedMask)];
        acc = ~fourth & acc | ~acc & fourth;
        int random = RandomSource3.nextInt2();
        byte fifth = data[(random | 0x5404cb9c) & (~random | ~1409600412)];
        return mask & (~fifth & acc | ~acc & fifth);
    }

    public static boolean isInfiniteFloat(float value) {
        return Float.isInfinite(value);
    }

    /**
     * Shifts value left by seven, dropping its top seven bits, then XORs in a constant and
     * whatever RandomSource2.nextInt returns at this call.
     */
    public static int shiftMix(int value, long seed) {
        return value << 7 ^ 0xa920eaef ^ RandomSource2.nextInt();
    }

    /**
     * Case-sensitive equality of input with Defaults.label followed by a transformText result
     * keyed from a constant and RandomSource2; a null input throws NullPointerException.
     */
    public static boolean matchesLabel(String input) {
        String label = Defaults.label;
        int mask = (0x420baf11 | 0x2700ac1d) & (~1108061969 | ~654355485);
        int key = ~1695239618 & mask | ~mask & 0x650b4dc2;
        int random = RandomSource2.nextInt();
        return input.equals(label + ReflectionUtil.transformText("", (short) (~key & random | ~random & key)));
    }

    // Bitwise majority of the three values: (a & b) | (a & c) | (b & c).
    public static int combineThree(int first, int second, int third) {
        // Each x + y - (x | y) equals x & y, even when the sum overflows, since the identity holds
        // modulo 2^32. For 6, 3 and 5 the pairs give 2, 4 and 1, whose OR is 7.
        return first + second - (first | second) | first + third - (first | third) | second + third - (second | third);
    }

    /**
     * Builds a new array on each call, so callers may change their copy freely. Both mask steps
     * are XORs, leaving 0x2dcb8993 ^ 0x2dcb8921 = 0xB2, so the array holds 178 bytes, 177 is the
     * last index, and the read of bytes[177] sees the default 0.
     */
    public static byte[] getByteTable() {
        int mask = (0x5e95eb30 | 0x735e62a3) & (~1586883376 | ~1935565475);
        byte[] bytes = new byte[~768313633 & mask | ~mask & 0x2dcb8921];
        byte last = bytes[177];
        bytes[0] = -69;
        bytes[1] = 122;
        bytes[2] = -2;
        bytes[3] = 35;
        bytes[4] = -91;
        bytes[5] = -58;
        bytes[6] = 57;
        bytes[7] = 45;
        bytes[8] = -42;
        bytes[9] = 26;
        bytes[10] = -81;
        bytes[11] = 80;
        bytes[12] = 23;
        bytes[13] = -24;
        bytes[14] = -6;
        bytes[15] = 5;
        bytes[16] = -2;
        bytes[17] = 1;
        bytes[18] = 75;
        bytes[19] = -76;
        bytes[20] = 25;
        bytes[21] = -26;
        bytes[22] = 59;
        bytes[23] = -60;
        bytes[24] = -60;
        bytes[25] = 59;
        bytes[26] = 70;
        bytes[27] = -71;
        bytes[28] = -98;
        bytes[29] = 97;
        bytes[30] = 61;
        bytes[31] = -62;
        bytes[32] = 38;
        bytes[33] = -39;
        bytes[34] = -73;
        bytes[35] = 72;
        bytes[36] = 90;
        bytes[37] = -91;
        bytes[38] = 127;
        bytes[39] = -128;
        bytes[40] = -62;
        bytes[41] = 61;
        bytes[42] = -70;
        bytes[43] = 69;
        bytes[44] = 52;
        bytes[45] = -53;
        bytes[46] = 120;
        bytes[47] = -121;
        bytes[48] = -113;
        bytes[49] = 112;
        bytes[50] = -11;
        bytes[51] = 10;
        bytes[52] = -70;
        bytes[53] = 69;
        bytes[54] = 45;
        bytes[55] = -46;
        bytes[56] = 73;
        bytes[57] = -74;
        bytes[58] = 80;
        bytes[59] = -81;
        bytes[60] = -24;
        bytes[61] = 23;
        bytes[62] = 5;
        bytes[63] = -6;
        bytes[64] = 1;
        bytes[65] = -2;
        bytes[66] = -76;
        bytes[67] = 75;
        bytes[68] = -26;
        bytes[69] = 25;
        bytes[70] = -60;
        bytes[71] = 59;
        bytes[72] = 59;
        bytes[73] = -60;
        bytes[74] = -71;
        bytes[75] = 70;
        bytes[76] = 97;
        bytes[77] = -98;
        bytes[78] = -62;
        bytes[79] = 61;
        bytes[80] = -39;
        bytes[81] = 38;
        bytes[82] = 72;
        bytes[83] = -73;
        bytes[84] = -91;
        bytes[85] = 90;
        bytes[86] = -128;
        bytes[87] = 127;
        bytes[88] = 61;
        bytes[89] = -62;
        bytes[90] = 69;
        bytes[91] = -70;
        bytes[92] = -53;
        bytes[93] = 52;
        bytes[94] = -121;
        bytes[95] = 120;
        bytes[96] = 112;
        bytes[97] = -113;
        bytes[98] = 10;
        bytes[99] = -11;
        bytes[100] = 69;
        bytes[101] = -70;
        bytes[102] = -46;
        bytes[103] = 45;
        bytes[104] = -74;
        bytes[105] = 73;
        bytes[106] = 0;
        bytes[107] = -1;
        bytes[108] = 2;
        bytes[109] = -3;
        bytes[110] = -1;
        bytes[111] = 0;
        bytes[112] = -3;
        bytes[113] = 2;
        bytes[114] = 0;
        bytes[115] = -1;
        bytes[116] = 0;
        bytes[117] = -1;
        bytes[118] = 0;
        bytes[119] = -1;
        bytes[120] = 0;
        bytes[121] = -1;
        bytes[122] = 0;
        bytes[123] = -1;
        bytes[124] = -126;
        bytes[125] = 125;
        bytes[126] = -36;
        bytes[127] = 35;
        bytes[128] = -68;
        bytes[129] = 67;
        bytes[130] = -1;
        bytes[131] = 0;
        bytes[132] = -1;
        bytes[133] = 0;
        bytes[134] = -1;
        bytes[135] = 0;
        bytes[136] = -1;
        bytes[137] = 0;
        bytes[138] = -1;
        bytes[139] = 0;
        bytes[140] = 125;
        bytes[141] = -126;
        bytes[142] = 35;
        bytes[143] = -36;
        bytes[144] = 67;
        bytes[145] = -68;
        bytes[146] = 0;
        bytes[147] = -1;
        bytes[148] = 2;
        bytes[149] = -3;
        bytes[150] = -1;
        bytes[151] = 0;
        bytes[152] = -3;
        bytes[153] = 2;
        bytes[154] = 16;
        bytes[155] = -17;
        bytes[156] = -17;
        bytes[157] = 16;
        bytes[158] = -128;
        bytes[159] = 127;
        bytes[160] = 127;
        bytes[161] = -128;
        bytes[162] = 16;
        bytes[163] = -17;
        bytes[164] = -17;
        bytes[165] = 16;
        bytes[166] = -128;
        bytes[167] = 127;
        bytes[168] = 127;
        bytes[169] = -128;
        bytes[170] = -47;
        bytes[171] = 46;
        bytes[172] = -68;
        bytes[173] = 67;
        bytes[174] = 46;
        bytes[175] = -47;
        bytes[176] = 67;
        bytes[177] = -68;
        return bytes;
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is demanded. The
     * cast is erased and unchecked, so the original exception is thrown unchanged.
     */
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable exception) throws T {
        throw (T) exception;
    }

    /**
     * Returns text exactly as given and never reads key. Each of the sixteen methods from here to
     * the end of the class does the same, so their keys have no effect on the result.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeChars(String text, short key) {
        return text;
    }

    public static String decodeEntry(String text, short key) {
        return text;
    }

    public static String decodeMixed(String text, short key) {
        return text;
    }

    public static String decodeOffTyped(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    /**
     * decrypt likewise hands back text untouched, so a null text yields null.
     */
    public static String decrypt(String text, short key) {
        return text;
    }

    public static String resolve(String text, short key) {
        return text;
    }

    public static String resolveValue(String text, short key) {
        return text;
    }

    public static String transformLabel(String text, short key) {
        return text;
    }

    public static String transformVoice(String text, short key) {
        return text;
    }

    /**
     * Like the rest, returns its argument; a null text returns null rather than throwing.
     */
    public static String unscramble(String text, short key) {
        return text;
    }
}
