/*
 * Holds fifteen text constants computed once when the class loads, plus thirteen fixed int
 * constants. Each text constant has its own block in the static initializer that derives one or
 * two short keys by mixing literals with values from sources such as SeedSource, SaltSource,
 * OffsetSource, MaskSource, BaseSource, RandomSource2 and PcgRandom. A block then either hands the
 * keys to a decoder helper or runs an inline loop that shifts each character's offset by a
 * position-dependent amount. Blocks share no local variables and each assigns exactly one field.
 */
package app.ui;

public class StringTable {

    /**
     * Blank final: Java requires the static initializer to assign it exactly once, which the first
     * block does; every text constant follows the same rule.
     */
    public static final String textConstant1;

    public static final String textConstant2;

    public static final String textConstant3;

    public static final String textConstant4;

    public static final String textConstant5;

    public static final String textConstant6;

    public static final String textConstant7;

    public static final String textConstant8;

    public static final String textConstant9;

    public static final String textConstant10;

    public static final String textConstant11;

    public static final String textConstant12;

    public static final String textConstant13;

    public static final String textConstant14;

    public static final String textConstant15;

    /**
     * Compile-time constants: javac copies these literals into calling classes, so changing one
     * needs those classes rebuilt; several share values, e.g. intConstant3 and intConstant8 are
     * both 1.
     */
    public static final int intConstant1 = 7;

    public static final int intConstant2 = -1;

    public static final int intConstant3 = 1;

    public static final int intConstant4 = 5;

    public static final int intConstant5 = 4;

    public static final int intConstant6 = 0;

    public static final int intConstant7 = 2;

    public static final int intConstant8 = 1;

    public static final int intConstant9 = 3;

    public static final int intConstant10 = 5;

    public static final int intConstant11 = 6;

    public static final int intConstant12 = 0;

    public static final int intConstant13 = 4;

    // Each text constant is decoded at class load from masked key values.
    static {
        {
            int seed = SeedSource.nextInt();
            // (seed | K) & (~seed | ~K) equals seed ^ K, and the hex and decimal literals here are
            // the same 32-bit value, so seedKey is seed XORed with one constant.
            int seedKey = (seed | 0xa638d5c8) & (~seed | ~-1506224696);
            int random = RandomSource2.nextInt();
            int mixKey = (0x186dbff7 | 0x421a9f27) & (~409845751 | ~1109040935);
            int salt = SaltSource.nextInt();
            // Both keys are XORs of a source value with a derived key, cast to short, which keeps
            // only the low 16 bits: 0x00018000 would become -32768.
            textConstant1 = ApkVerifier.decodeTwoKeys("", (short) ((salt | seedKey) & (~salt | ~seedKey)),
                    (short) (SaltSource.nextInt() ^ (random | mixKey) & (~random | ~mixKey)));
        }
        {
            int baseKey = 0x1e3ad148 ^ 0x2c2e5a42;
            int firstKey = ~840211478 & baseKey | ~baseKey & 0x32149c16;
            int secondKey = 0x2ff2f70e ^ 0x2ff2c23b;
            int firstMask = MaskSource.nextInt();
            int secondMask = MaskSource.nextInt();
            // ~a & b | ~b & a is another spelling of a ^ b, so the keys are firstKey ^ firstMask
            // and secondMask ^ secondKey, each cut to 16 bits.
            textConstant2 = CryptoUtil.decodeShifted("", (short) (~firstKey & firstMask | ~firstMask & firstKey),
                    (short) ((secondMask | secondKey) & (~secondMask | ~secondKey)));
        }
        {
            int salt = SaltSource.nextInt();
            int offset = OffsetSource.nextInt();
            // Each key is a ShiftSource value XORed with another source value that is itself XORed
            // with a constant, so three values meet in each 16-bit key.
            textConstant3 = CipherUtil.decodeString("",
                    (short) (ShiftSource.nextInt() ^ (salt | 0xf8defb82) & (~salt | ~-119604350)),
                    (short) (ShiftSource.nextInt() ^ (~-1409604690 & offset | ~offset & 0xabfb23ae)));
        }
        {
            int base = BaseSource.nextInt();
            // Single-key variant: one 16-bit key from an OffsetSource value XORed with a
            // BaseSource value mixed with a constant.
            textConstant4 = CardTextResolverB.decodeWithKey("",
                    (short) (OffsetSource.nextInt() ^ (base | 0xd0f2ff24) & (~base | ~-789381340)));
        }
        {
            int saltKey = SaltSource.nextInt() ^ (~1497266302 & 0x5e1f230d | ~1579098893 & 0x593e787e);
            short firstKey = (short) (RandomSource2.nextInt() ^ (~2034590378 & 0x79450eb0 | ~2034568880 & 0x794562aa));
            int random = RandomSource2.nextInt();
            // firstKey is built inline and the second key is random ^ saltKey; decodeOffset
            // receives them in that order.
            textConstant5 = CryptoUtil.decodeOffset("", firstKey, (short) ((random | saltKey) & (~random | ~saltKey)));
        }
        {
            int offset = OffsetSource.nextInt();
            // The decimal and hex literals name the same bits, so the key is two OffsetSource
            // values XORed together with that constant.
            short key = (short) (OffsetSource.nextInt() ^ (~-1409598509 & offset | ~offset & 0xabfb3bd3));
            // codes is sized by the source length, and new String(codes, 0, index) keeps only the
            // entries the loop filled.
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                // Each loop maps a character to a numeric offset with CharTransform.of and
                // offsetOf, adjusts it, and maps back with toChar of the same transform, so both
                // directions use the character's own class; here the adjustment adds key + index.
                CharTransform transform = CharTransform.of(codePoint);
                int addend = transform.offsetOf(codePoint);
                int sum = key + index;
                // carry-propagation addition
                while (addend != 0) {
                    // Trace for sum 5, addend 3: partial 6 and carry 2, then 4 and 4, then 0 and
                    // 8, then 8 and 0, leaving sum 8 = 5 + 3.
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                codes[index] = transform.toChar(sum);
                // (index & 1) + (index | 1) equals index + 1 because a & b plus a | b is a + b;
                // index 4 gives 0 + 5 = 5.
                index = (index & 1) + (index | 1);
            }
            textConstant6 = new String(codes, 0, index);
        }
        {
            short key = (short) (RandomSource2.nextInt() ^ (0x2d0089f9 ^ 0x2d00fcfd));
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharTransform transform = CharTransform.of(codePoint);
                int addend = transform.offsetOf(codePoint);
                // (x & x) + (x | x) is x + x, so doubledKey is twice the key, and the next line
                // makes sum doubledKey + index by the same identity.
                int doubledKey = (key & key) + (key | key);
                int sum = (doubledKey & index) + (doubledKey | index);
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                // The result is offset + 2·key + index, mapped back by the same transform that
                // read the character.
                codes[index] = transform.toChar(sum);
                index = (index & 1) + (index | 1);
            }
            textConstant7 = new String(codes, 0, index);
        }
        {
            // Two literals combined by the ~a & b | ~b & a form, which is their XOR.
            int constKey = ~-1093307600 & 0x412aa0a4 | ~1093312676 & 0xbed57330;
            int offset = OffsetSource.nextInt();
            textConstant8 = ReflectionUtil.transformText("", (short) ((offset | constKey) & (~offset | ~constKey)));
        }
        {
            int mask = MaskSource.nextInt();
            int constKey = ~53353986 & 0xd8d864e | ~227378766 & 0x32e1e02;
            // maskKey is mask ^ constKey; offsetKey on the next line XORs an OffsetSource value
            // with an XOR of two literals.
            int maskKey = ~constKey & mask | ~mask & constKey;
            int offsetKey = OffsetSource.nextInt() ^ (0x7f240010 ^ 0xd4df5440);
            int firstSeed = SeedSource.nextInt();
            int secondSeed = SeedSource.nextInt();
            // Two keys, each a SeedSource value XORed with a key prepared above; decodeWithKeys
            // receives them in that order.
            textConstant9 = CardTextResolverB.decodeWithKeys("", (short) ((firstSeed | maskKey) & (~firstSeed | ~maskKey)),
                    (short) ((secondSeed | offsetKey) & (~secondSeed | ~offsetKey)));
        }
        {
            int constKey = 0x1ebf8e50 ^ 0xe1402974;
            int offset = OffsetSource.nextInt();
            short key = (short) (~constKey & offset | ~offset & constKey);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.offsetOf(codePoint);
                short[] table = KeyTable.values;
                // The key table is read cyclically by position: with a 4-entry table, index 5
                // reads entry 1. The amount subtracted is tableKey ^ (key + index), since (a & b)
                // + (a | b) is a + b.
                short tableKey = table[index % table.length];
                int shift = (key & index) + (key | index);
                codes[index] = transform.toChar(value - ((tableKey | shift) & (~tableKey | ~shift)));
                index++;
            }
            textConstant10 = new String(codes, 0, index);
        }
        {
            int random = PcgRandom.nextInt();
            int constKey = 0x246eb9af ^ 0xd1862302;
            int randomKey = (random | constKey) & (~random | ~constKey);
            int base = BaseSource.nextInt();
            int baseKey = ~789396203 & base | ~base & 0x2f0d3aeb;
            int firstBase = BaseSource.nextInt();
            // randomKey is random ^ constKey; firstKey is randomKey ^ firstBase and secondKey is
            // secondBase ^ baseKey, each cut to a short.
            short firstKey = (short) (~randomKey & firstBase | ~firstBase & randomKey);
            int secondBase = BaseSource.nextInt();
            short secondKey = (short) ((secondBase | baseKey) & (~secondBase | ~baseKey));
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.offsetOf(codePoint);
                // The result is value - (firstKey + index) + secondKey, both sums done by carry
                // propagation; value 100, firstKey 10, index 2, secondKey 3 gives 100 - 12 + 3 =
                // 91.
                int sum = firstKey;
                int addend = index;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                int result = value - sum;
                int carry = secondKey;
                while (carry != 0) {
                    int partial = result ^ carry;
                    carry = (result & carry) << 1;
                    result = partial;
                }
                codes[index] = transform.toChar(result);
                index++;
            }
            textConstant11 = new String(codes, 0, index);
        }
        {
            int salt = SaltSource.nextInt();
            int saltKey = ~-119619651 & salt | ~salt & 0xf8debfbd;
            int offset = OffsetSource.nextInt();
            short key = (short) ((offset | saltKey) & (~offset | ~saltKey));
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.offsetOf(codePoint);
                // sum starts at 2·key and gains index, so the result is value - 2·key - index; key
                // 7 at index 1 subtracts 15.
                int sum = (key & key) + (key | key);
                int addend = index;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                codes[index] = transform.toChar(value - sum);
                index++;
            }
            textConstant12 = new String(codes, 0, index);
        }
        {
            int constKey = 0x70e0c757 ^ 0x7987b2bc;
            int baseKey = (constKey | 0x9673a69) & (~constKey | ~157760105);
            int offset = OffsetSource.nextInt();
            int offsetKey = ~1409611994 & offset | ~offset & 0x5404f8da;
            int firstRandom = RandomSource2.nextInt();
            short firstKey = (short) ((firstRandom | baseKey) & (~firstRandom | ~baseKey));
            int secondRandom = RandomSource2.nextInt();
            short stepKey = (short) (~offsetKey & secondRandom | ~secondRandom & offsetKey);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.offsetOf(codePoint);
                short[] table = KeyTable.values;
                short tableKey = table[index % table.length];
                // shift is index·stepKey + firstKey and the amount subtracted is shift ^ tableKey,
                // so at index 0 it reduces to firstKey ^ the first table entry.
                int step = index * stepKey;
                int shift = (step & firstKey) + (step | firstKey);
                codes[index] = transform.toChar(value - (~shift & tableKey | ~tableKey & shift));
                index = (index & 1) + (index | 1);
            }
            textConstant13 = new String(codes, 0, index);
        }
        {
            int constKey = (0x222f1e1e | 0x73362fe) & (~573513246 | ~120808190) ^ 0x251c77d6;
            int mask = MaskSource.nextInt();
            short key = (short) (~constKey & mask | ~mask & constKey);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int index = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextChar();
                CharTransform transform = CharTransform.of(codePoint);
                int value = transform.offsetOf(codePoint);
                short[] table = KeyTable.values;
                short tableKey = table[index % table.length];
                // sum becomes key + key + index through two carry loops, and the code adds
                // (tableKey ^ sum) to the offset instead of subtracting; key 3 at index 1 with
                // table entry 0 adds 7.
                int sum = key;
                int addend = key;
                while (addend != 0) {
                    int partial = sum ^ addend;
                    addend = (sum & addend) << 1;
                    sum = partial;
                }
                int step = index;
                while (step != 0) {
                    int partial = sum ^ step;
                    step = (sum & step) << 1;
                    sum = partial;
                }
                codes[index] = transform.toChar(((tableKey | sum) & (~tableKey | ~sum)) + value);
                index++;
            }
            textConstant14 = new String(codes, 0, index);
        }
        {
            int constKey = ~1143084800 & 0x4d1f9e2d | ~1293917741 & 0x44221700;
            int mixKey = (constKey | 0xf6c25745) & (~constKey | ~-155035835);
            short firstKey = (short) (SeedSource.nextInt() ^ (~-2146399245 & 0x7fef4b47 | ~2146388807 & 0x80108bf3));
            int seed = SeedSource.nextInt();
            // firstKey XORs a SeedSource value with two mixed literals, the second key is seed ^
            // mixKey, and decodeCombined receives them in that order.
            textConstant15 = CardTextResolverE.decodeCombined("", firstKey, (short) (~mixKey & seed | ~seed & mixKey));
        }
    }
}
