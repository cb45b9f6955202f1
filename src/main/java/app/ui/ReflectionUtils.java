/*
 * Reads static fields and calls a static no-argument method by reflection, with class, field and
 * method names rebuilt one character at a time in keyed loops. In each loop a code point goes
 * through its CharTransform, is shifted by a value built from keys, the index and sometimes
 * KeyTable.keys, and is mapped back. A float in StaticFieldHolder.ratio is set by
 * setLengthFromString, advanced with wraparound by accumulateOffset and tested by isBelowRatio.
 * Lookup errors turn into null in the field loaders and into true in checkClassFlag, while
 * invokeStaticVoid lets them reach the caller.
 */
package app.ui;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class ReflectionUtils {
    /**
     * Resolves a class and a declared field by decoded names, makes the field accessible and reads
     * it with a null receiver, which only works for a static field. Any Throwable from lookup or
     * read is swallowed and null is returned; the ConfigObject cast is outside the try, so a value
     * of another type still throws ClassCastException.
     */
    public static ConfigObject loadStaticFieldA() {
        String className = CryptoUtil3.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8748));
        int fieldKey1 = PcgRandom.nextInt() ^ 0xf5e8b728;
        int fieldKey2 = BitStateHolder.getState() ^ 0x2f0d3e56;
        String fieldName = PlatformUtils.decodeName("", (short) (RandomSource2.nextInt() ^ fieldKey1), (short) (RandomSource2.nextInt() ^ fieldKey2));
        Object obj = null;
        try {
            Class<?> clazz = Class.forName(className);
            Field field;
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                // getDeclaredField finds fields of this exact class, private ones included, but
                // not inherited ones; setAccessible below lets a private one be read.
                field = clazz.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            obj = field.get(null);
        } catch (Throwable th) {

        }
        return (ConfigObject) obj;
    }

    /**
     * Does nothing unless candidate is non-null and exactly LengthConstants.LENGTH characters
     * long; its characters are never examined.
     */
    public static void setLengthFromString(String candidate) {
        if (candidate == null || candidate.length() != LengthConstants.LENGTH) {
            return;
        }
        // Java string concatenation turns a null title or text into the four characters null, so
        // this line does not throw on null fields.
        String combined = DisplayConfig.title + SecondaryDefaults.text;
        int mask = RandomSource2.nextInt() ^ 0x5a77406e;
        short key = (short) (SeededRandom.nextInt() ^ mask);
        int[] decoded = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int d = iterator.next();
            CharTransform transform = CharTransform.of(d);
            int v = transform.reverse(d);
            short[] keys = KeyTable.keys;
            // KeyTable.keys is cycled by position: with three keys, index 4 takes keys[1].
            short tableKey = keys[index % keys.length];
            int shift = key + key + index;
            decoded[index] = transform.apply((shift ^ tableKey) + v);
            index++;
        }
        combined.concat(new String(decoded, 0, index));
        // ratio becomes the character count of combined as a float; a 5-character title and
        // 3-character text give 8.0f.
        StaticFieldHolder.ratio = combined.length();
    }

    /**
     * Zero, negative and NaN deltas fail the > test and leave ratio unchanged. Float % keeps the
     * dividend's sign, so a non-negative ratio stays non-negative after wrapping by the modulus
     * built from RandomSource.nextInt() bits.
     */
    public static void accumulateOffset(float delta) {
        if (delta > 0.0f) {
            StaticFieldHolder.ratio = (StaticFieldHolder.ratio + delta) % Float.intBitsToFloat(RandomSource.nextInt() ^ 0x45a160dd);
        }
    }

    /**
     * Reads a static field the same way as loadStaticFieldA and also returns null on any failure,
     * but both names are rebuilt inline: class characters gain (index ^ classKey), field
     * characters lose (fieldKey ^ fieldIndex).
     */
    public static ConfigObject loadStaticFieldB() {
        short classKey = (short) (RandomSource3.nextInt2() ^ 0xabfb2330 ^ SeedGenerator.getIntSeed());
        int[] className = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int d = iterator.next();
            CharTransform transform = CharTransform.of(d);
            int v = transform.reverse(d);
            className[index] = transform.apply((index ^ classKey) + v);
            index++;
        }
        // Only the first index slots hold output, so the String uses that count rather than the
        // array length.
        String name = new String(className, 0, index);
        short fieldKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffb32d);
        int[] fieldChars = new int["".length()];
        StringCharIterator fieldIter = new StringCharIterator("");
        int fieldIndex = 0;
        while (fieldIter.hasNext()) {
            int d = fieldIter.next();
            CharTransform transform = CharTransform.of(d);
            fieldChars[fieldIndex] = transform.apply(transform.reverse(d) - (fieldKey ^ fieldIndex));
            fieldIndex++;
        }
        String fieldName = new String(fieldChars, 0, fieldIndex);
        Object obj = null;
        try {
            Class<?> clazz = Class.forName(name);
            Field field;
            if (0 != 0) {
                field = clazz.getField(fieldName);
            } else {
                field = clazz.getDeclaredField(fieldName);
            }
            field.setAccessible(true);
            obj = field.get(null);
        } catch (Throwable th) {

        }
        return (ConfigObject) obj;
    }

    /**
     * A negative threshold gives false at once; otherwise it is widened to float and compared
     * strictly, so a ratio of 8.0f gives true for 9 and false for 8.
     */
    public static boolean isBelowRatio(int threshold) {
        if (threshold < 0) {
            return false;
        }
        return StaticFieldHolder.ratio < ((float) threshold);
    }

    /**
     * Finds a static method with no parameters on a decoded class and calls it with no receiver or
     * arguments. Lookup errors go straight to the caller. An exception thrown inside the called
     * method arrives wrapped in InvocationTargetException and is rethrown as its cause, so callers
     * see its own type.
     */
    public static void invokeStaticVoid() throws Throwable {
        int classKey = RandomSource.nextInt() ^ 0x072142e0;
        Class<?> clazz = Class.forName(CryptoUtil3.decodeText("", (short) (SeededRandom.nextInt() ^ classKey)));
        Class<?>[] paramTypes = new Class[0];
        Object[] noArgs = new Object[0];
        short shift = (short) (RandomSource.nextInt() ^ 0x2ee);
        short stride = (short) (RandomSource.nextInt() ^ 0x256d);
        int[] decoded = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int d = iterator.next();
            CharTransform transform = CharTransform.of(d);
            int v = transform.reverse(d);
            short[] keys = KeyTable.keys;
            // Java binds ^ looser than * and +, so the amount subtracted is keys[i] ^ (index *
            // stride + shift); for a table key 9, index 2, stride 3 and shift 1 that is 9 ^ 7 =
            // 14.
            decoded[index] = transform.apply(v - (keys[index % keys.length] ^ index * stride + shift));
            index++;
        }
        Method method = clazz.getDeclaredMethod(new String(decoded, 0, index), paramTypes);
        try {
            method.setAccessible(true);
            method.invoke(null, noArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    public static int xorInts(int a, int b) {
        return a ^ b;
    }

    /**
     * Packs each int as four bytes in ByteBuffer's default big-endian order, so {1, 256} becomes
     * 00 00 00 01 00 00 01 00; an empty array gives an empty result.
     */
    public static byte[] intsToBytes(int[] values) {
        ByteBuffer buffer = ByteBuffer.allocate(values.length * 4);
        for (int value : values) {
            buffer.putInt(value);
        }
        return buffer.array();
    }

    /**
     * Each code point goes through its CharTransform, loses key ^ (index * stride), and is mapped
     * back; for key 5, stride 2, index 3 the amount is 5 ^ 6 = 3.
     */
    public static String decodeKeyed(String encoded, short key, short stride) {
        int[] decoded = new int[encoded.length()];
        StringCharIterator iterator = new StringCharIterator(encoded);
        int index = 0;
        while (iterator.hasNext()) {
            int d = iterator.next();
            CharTransform transform = CharTransform.of(d);
            decoded[index] = transform.apply(transform.reverse(d) - (key ^ (index * stride)));
            index++;
        }
        return new String(decoded, 0, index);
    }

    public static String decodeWithShift(String encoded, short shift) {
        int[] decoded = new int[encoded.length()];
        StringCharIterator iterator = new StringCharIterator(encoded);
        int index = 0;
        while (iterator.hasNext()) {
            int d = iterator.next();
            CharTransform transform = CharTransform.of(d);
            int v = transform.reverse(d);
            // Three times shift plus the position is removed, so shift 2 takes 6 off at index 0
            // and 7 at index 1.
            int shifted = ((shift + shift) + shift) + index;
            decoded[index] = transform.apply(v - shifted);
            index++;
        }
        return new String(decoded, 0, index);
    }

    /**
     * Picks four bytes spaced four apart from ReflectionUtil's table, passed through
     * ReflectHelper.toUnsigned; baseOffset 1 reads entries 1, 5, 9 and 13. baseOffset + 12 must
     * lie inside the table or an ArrayIndexOutOfBoundsException is thrown. The first two go to
     * slots 0 and 1; the slots for the last two are computed from RandomSource and LongSlotStore
     * values.
     */
    public static int[] expandBlock(int baseOffset) {
        byte[] table = ReflectionUtil.getByteTable();
        int[] output = new int[4];
        output[0] = ReflectHelper.toUnsigned(table[baseOffset]);
        output[1] = ReflectHelper.toUnsigned(table[baseOffset + 4]);
        int third = ReflectHelper.toUnsigned(table[8 + baseOffset]);
        output[RandomSource.nextInt() ^ 0x72160df] = third;
        int fourth = ReflectHelper.toUnsigned(table[baseOffset + 12]);
        output[LongSlotStore.cachedInt() ^ 0x15cf8597] = fourth;
        return output;
    }

    /**
     * Returns the Boolean from a static no-argument method named by decoded strings. It returns
     * true if the class is missing, or if the method lookup, the call or the Boolean cast throws
     * an Exception; a null return also gives true, because booleanValue() then throws.
     */
    public static boolean checkClassFlag() {
        Class<?> clazz;
        short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffad7e);
        int[] className = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int d = iterator.next();
            CharTransform transform = CharTransform.of(d);
            // key is added three times along with the index, so key 4 at index 2 adds 14.
            className[index] = transform.apply(key + key + key + index + transform.reverse(d));
            index += 1;
        }
        String name = new String(className, 0, index);
        try {
            clazz = Class.forName(name);
        } catch (Exception e1) {
            return true;
        }
        short shift1 = (short) (LongSlotStore.cachedInt() ^ 0xfffff593);
        short shift2 = (short) (LongSlotStore.cachedInt() ^ 0xffffb4cb);
        int[] methodName = new int["".length()];
        StringCharIterator methodIter = new StringCharIterator("");
        int methodIndex = 0;
        while (methodIter.hasNext()) {
            int d = methodIter.next();
            CharTransform transform = CharTransform.of(d);
            // (shift1 & i) + (shift1 | i) always equals shift1 + i, so each character gains shift1
            // + index + shift2; for shift1 6 at index 3 the first two terms are 2 + 7 = 9.
            methodName[methodIndex] = transform.apply(transform.reverse(d) + (shift1 & methodIndex) + (shift1 | methodIndex) + shift2);
            methodIndex += 1;
        }
        String methodNameStr = new String(methodName, 0, methodIndex);
        try {
            return ((Boolean) clazz.getDeclaredMethod(methodNameStr).invoke(null)).booleanValue();
        } catch (Exception e1) {
            return true;
        }
    }

    /**
     * Returns text as given. Every decode, decrypt, resolve and accumulateOffsetText overload from
     * here to the end of the class does the same, whatever key or step is passed.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decode(String text, short key, short step) {
        return text;
    }

    public static String decodeChars(String text, short key) {
        return text;
    }

    public static String decodeCompositeString(String text, short key, short step) {
        return text;
    }

    public static String decodeExtraKey(String text, short key, short step) {
        return text;
    }

    public static String decodeFlag(String text, short key, short step) {
        return text;
    }

    public static String decodeIndexed(String text, short key, short step) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeKeyName(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key, short step) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeOffset(String text, short key, short step) {
        return text;
    }

    public static String decodeOne(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key, short step) {
        return text;
    }

    public static String decodeRange(String text, short key, short step) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeSingleKey(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key, short step) {
        return text;
    }

    public static String decodeSuffix(String text, short key) {
        return text;
    }

    public static String decodeTagA(String text, short key, short step) {
        return text;
    }

    public static String decodeTagB(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key, short step) {
        return text;
    }

    public static String decodeTextTwoKeys(String text, short key, short step) {
        return text;
    }

    public static String decodeTitle(String text, short key, short step) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key, short step) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String decodeValuePair(String text, short key, short step) {
        return text;
    }

    public static String decodeWide(String text, short key, short step) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key, short step) {
        return text;
    }

    public static String decodeWithKeys(String text, short key, short step) {
        return text;
    }

    public static String decodeWithOffsets(String text, short key, short step) {
        return text;
    }

    public static String decrypt(String text, short key) {
        return text;
    }

    public static String decryptBytes(String text, short key, short step) {
        return text;
    }

    public static String decryptText(String text, short key, short step) {
        return text;
    }

    public static String decryptTextShort(String text, short key) {
        return text;
    }

    public static String resolve(String text, short key, short step) {
        return text;
    }

    public static String resolveAlt(String text, short key) {
        return text;
    }

    public static String resolveClassName(String text, short key) {
        return text;
    }

    public static String resolveKey(String text, short key) {
        return text;
    }

    public static String resolveMethodName(String text, short key, short step) {
        return text;
    }

    public static String resolveName(String text, short key) {
        return text;
    }

    public static String resolveText(String text, short key) {
        return text;
    }

    public static String resolveText(String text, short key, short step) {
        return text;
    }

    public static String accumulateOffsetText(String text, short key) {
        return text;
    }
}
