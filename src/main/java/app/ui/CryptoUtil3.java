/*
 * Static helpers that build class, method, algorithm and number strings at runtime and then use
 * them to call static methods by reflection, encrypt with javax.crypto, or feed integer
 * arithmetic. Each string comes from a code-point loop: CharTransform maps every code point to a
 * shifted value, a key mixed with the loop index is added or subtracted, and mapValue turns it
 * back. The keys come from the current values of state holders and random sources, so a result
 * depends on their state at call time. setDecodedHash writes StaticFieldHolder.ratio and
 * isAboveRatio reads it. Many decode methods return their text unchanged.
 */
package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil3 {
    /**
     * Finds a class and a no-argument static method by names decoded with state-derived keys, then
     * calls it with a null receiver because the method is static.
     */
    public static void invokeNoArgMethod() throws Throwable {
        int classKey = BitStateHolder.currentState() ^ 0x2f0d6913;
        int seed = PcgRandom.nextInt();
        int state = BitStateHolder.currentState();
        // classKey ^ state cancels to the low 16 bits of 0x2f0d6913 only when both currentState
        // calls return the same value.
        Class<?> clazz = Class.forName(CipherUtil.decodeString("", (short) (classKey ^ state),
                (short) (BitStateHolder.currentState() ^ seed ^ 0x7215044)));
        // Empty parameter types select the overload that takes no arguments, which must match the
        // empty args array passed to invoke.
        Class<?>[] paramTypes = new Class<?>[0];
        Object[] args = new Object[0];
        int methodSeed = SeedGenerator.getIntSeed();
        Method m = clazz.getDeclaredMethod(ArchiveChecker.decodeText("",
                (short) (LongSlotStore.cachedInt() ^ methodSeed ^ 0x59c73e94)), paramTypes);
        try {
            // getDeclaredMethod can return a private method, and invoking one without
            // setAccessible would throw IllegalAccessException.
            m.setAccessible(true);
            m.invoke(null, args);
        } catch (InvocationTargetException e) {
            // Rethrows the target's own exception so callers do not see the reflection wrapper.
            throw e.getCause();
        }
    }

    /**
     * Acts only when value is non-null and its hashCode equals Defaults2.expectedHash; any other
     * input, including null, leaves StaticFieldHolder.ratio unchanged.
     */
    public static void setDecodedHash(String value) {
        if (value != null && value.hashCode() == Defaults2.expectedHash) {
            String s = SharedState2.text;
            int mask = RandomSource2.nextInt() ^ 0xa588e8da;
            short offset = (short) (KeySeed.value() ^ 0xffffd37c);
            short shift = (short) (mask ^ KeySeed.value());
            int[] codePoints = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int idx = 0;
            while (iter.hasNext()) {
                int cp = iter.nextCodePoint();
                CharTransform transform = CharTransform.of(cp);
                // Each code point becomes shiftOf(cp) - (offset + idx) - shift, so the subtracted
                // amount grows by one per position; with offset 3 and shift 1 it is 4 at idx 0 and
                // 5 at idx 1.
                codePoints[idx] = transform.mapValue(transform.shiftOf(cp) - (offset + idx) - shift);
                idx++;
            }
            // the concatenated string is not kept, only the base value is hashed
            s.concat(new String(codePoints, 0, idx));
            // isAboveRatio compares against this stored hash, so calling it before any matching
            // setDecodedHash uses whatever ratio held before.
            StaticFieldHolder.ratio = s.hashCode();
        }
    }

    /**
     * Moves the low byte up and masks the high byte down; for 0x1234 the int is 0x123412, and the
     * short cast keeps 0x3412.
     */
    public static short rotateShort(short s) {
        int val = (s << 8) | ((s >>> 8) & 0xFF);               // byte swap
        return (short) val;
    }

    /**
     * Builds a big-endian long from eight entries of the shared byte table, most significant
     * first, so the table must reach index 128 and the two computed indexes must fall inside it,
     * or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static long readLongFromBytes() {
        byte[] b = ReflectionUtil.getByteTable();
        // long arithmetic, so each byte keeps its own place in the value
        long sum = ((long) ReflectHelper.toUnsigned(b[114]) << 56)
                + ((long) ReflectHelper.toUnsigned(b[116]) << 48)
                + ((long) ReflectHelper.toUnsigned(b[118]) << 40)
                + ((long) ReflectHelper.toUnsigned(b[RandomSource.nextInt() ^ 0x072160a5]) << 32)
                + ((long) ReflectHelper.toUnsigned(b[122]) << 24)
                + (ReflectHelper.toUnsigned(b[RandomSource2.nextInt() ^ 0x5a774fd2]) << 16)
                + (ReflectHelper.toUnsigned(b[126]) << 8)
                + ReflectHelper.toUnsigned(b[128]);
        return sum;
    }

    /**
     * Both right rotations use only the low five bits of their distance, so the cachedInt-derived
     * amount behaves like a value from 0 to 31.
     */
    public static int rotateMix(int i) {
        int r1 = Integer.rotateRight(i, 17);
        int r2 = Integer.rotateRight(i,
                (LongSlotStore.cachedInt() ^ 0x15cf8587));
        // The same identity as xor below, so combined is r1 ^ r2 and the return value is r1 ^ r2 ^
        // (i >>> 10).
        int combined = (r1 | r2) & (~r1 | ~r2);
        int shifted = i >>> 10;
        return (combined & ~shifted) | (~combined & shifted);
    }

    /**
     * Equals a ^ b, since a bit survives only when it is set in exactly one input; for 6 and 3, a
     * | b is 7, ~a | ~b clears bit 1, leaving 5.
     */
    public static int xor(int a, int b) {
        return (a | b) & (~a | ~b);
    }

    /**
     * Builds a fresh Cipher for each call, so calls share no cipher state; a key or IV the decoded
     * algorithm rejects surfaces as InvalidKeyException or InvalidAlgorithmParameterException, and
     * the result of doFinal is the ciphertext.
     */
    public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        IvParameterSpec ivSpec = new IvParameterSpec(iv);
        SecretKeySpec keySpec = new SecretKeySpec(key, ReflectionUtils.decodeKeyName("", (short) (LongSlotStore.cachedInt() ^ 0xffffbeef)));
        short transformKey = (short) (SeedGenerator.getIntSeed() ^ 0xa638dd00 ^ BitStateHolder.currentState());
        // decodes the cipher transformation name
        int[] codePoints = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            // Unlike the subtracting loops, this one adds transformKey ^ idx, so the added amount
            // changes with every position.
            codePoints[idx] = transform.mapValue(transform.shiftOf(cp) + xor(transformKey, idx));
            idx++;
        }
        Cipher cipher = Cipher.getInstance(new String(codePoints, 0, idx));
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(data);
    }


    /**
     * Derives an int from value and bits in four stages: xor and mask mixing, a reflective call on
     * an int->int static method, a shift and xor with a parsed constant, and a second reflective
     * int->int call whose Integer result is returned.
     */
    public static int computeReflective(int value, long bits) throws Throwable {
        int seed = PcgRandom.nextInt() ^ 0x6c7cf97;
        int r4 = (seed ^ value) << 7;
        // Same xor identity as xor(), so combined is r4 ^ 65.
        int combined = (r4 | 65) & (~r4 | ~65);
        // Only the bits set in bits survive the mask, so bits of 0 makes masked 0.
        int masked = (int) ((BitStateHolder.currentLong() ^ 0x4ecf60242f0d4251L) & bits);
        short firstKey = (short) (SeedGenerator.getIntSeed() ^ 0x59c70b49 ^ LongSlotStore.cachedInt());
        String digits = decodeWithKey("", firstKey);
        int radix = SeedGenerator.getIntSeed() ^ 0xa6388741;
        // parseInt throws NumberFormatException when radix is outside Character.MIN_RADIX to
        // MAX_RADIX or the decoded digits are invalid in it; the same radix is reused for two more
        // parses below.
        int badBits = Integer.parseInt(digits, radix);
        int badMask = (badBits | masked) & (~badBits | ~masked);

        int mixKey = MixSeed.value() ^ 0x5404c85a;
        short start = (short) (0x4b25 ^ RandomSource2.nextInt());
        short offset = (short) (mixKey ^ RandomSource2.nextInt());
        int[] codePoints = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            codePoints[idx] = transform.mapValue(transform.shiftOf(cp) + (start + idx) - offset);
            idx++;
        }
        int mult = Integer.parseInt(new String(codePoints, 0, idx), radix);
        // (badMask << 2) + badMask is 5 * badMask; with badMask 1 and a shift distance of 3, the
        // product is (8 + 1) * 5 = 45, and larger values wrap on int overflow without error.
        int obfuscated = ((badMask << (mult - 0x28a)) + badMask) * ((badMask << 2) + badMask);

        Class<?> targetClass = Class.forName(ShiftDecoder.decodeShifted("", (short) (RandomSource2.nextInt() ^ 0x322e),
                (short) (RandomSource2.nextInt() ^ 0x18e9)));
        Class<?>[] paramTypes = new Class<?>[]{int.class};
        // The Integer argument is unboxed by reflection to match the int.class parameter type.
        Object[] args = new Object[]{badMask + obfuscated};
        int nameKey = BitStateHolder.currentState() ^ 0x2f0d0247;
        Method m = targetClass.getDeclaredMethod(CipherUtil.decodeString("", (short) (ShiftSeed.value() ^ 0x5f74),
                (short) (ShiftSeed.value() ^ nameKey)), paramTypes);
        Object r5;
        try {
            m.setAccessible(true);
            r5 = m.invoke(null, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        // The reflective result is boxed, so the cast and unboxing recover the int return value.
        int r5Val = (Integer) r5;
        int r6 = (combined | r5Val) & (~combined | ~r5Val);
        // Keeps the low four bits of bits, so the shift below is between 0 and 15.
        byte shiftValue = (byte) (bits & 0xF);

        short deltaKey = (short) (BitStateHolder.currentState() ^ 0x4271);
        codePoints = new int["".length()];
        iter = new StringCharIterator("");
        idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            codePoints[idx] = transform.mapValue(transform.shiftOf(cp) - (deltaKey + idx));
            idx++;
        }
        int parsed = Integer.parseInt(new String(codePoints, 0, idx), radix) + 20;
        int rotated = parsed << shiftValue;
        // Same xor pattern again: r7 is rotated ^ r6; with parsed 1 and shiftValue 2, rotated is
        // 21 << 2 = 84.
        int r7 = (~rotated & r6) | (~r6 & rotated);

        short classKey = (short) (0xfffffd4f ^ MixSeed.value());
        short classOffset = (short) (MixSeed.value() ^ 0xffffbfa3);
        codePoints = new int["".length()];
        iter = new StringCharIterator("");
        idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            codePoints[idx] = transform.mapValue(transform.shiftOf(cp) - (classKey + idx) - classOffset);
            idx++;
        }
        Class<?> resultClass = Class.forName(new String(codePoints, 0, idx));
        Class<?>[] paramTypes3 = new Class<?>[]{int.class};
        Object[] resultArgs = new Object[]{r7};

        short nameShift = (short) (BitStateHolder.currentState() ^ 0x47f4);
        codePoints = new int["".length()];
        iter = new StringCharIterator("");
        idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            codePoints[idx] = transform.mapValue((nameShift + idx) + transform.shiftOf(cp));
            idx++;
        }
        // The method name comes from a loop that adds nameShift + idx rather than subtracting it.
        Method m2 = resultClass.getDeclaredMethod(new String(codePoints, 0, idx), paramTypes3);
        try {
            m2.setAccessible(true);
            return (Integer) m2.invoke(null, resultArgs);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Masks an unsigned byte from the shared table with the xor of five bytes of b, so b needs at
     * least 15 entries plus room for the computed index; bytes are sign-extended to int before the
     * xor.
     */
    public static int maskBytes(byte[] b) {
        byte[] bytes = ReflectionUtil.getByteTable();
        int bit = ReflectHelper.toUnsigned(bytes[BitStateHolder.currentState() ^ 0x2f0d420c]);
        int bit2 = b[10] ^ b[11] ^ b[12] ^ b[LongSlotStore.cachedInt() ^ 0x15cf8599] ^ b[14];
        return bit & bit2;
    }

    /**
     * Clears PrimaryDefaults.label when either test passes, the second being f below the length of
     * CipherUtil.emptyString; otherwise the label is left as it was.
     */
    public static void clearLabel(float f) {
        if ((f < 0 && Math.log(f) > 0 && Float.valueOf(f).shortValue() <= StateHolder.counter) ||
                (f < CipherUtil.emptyString.length())) {
            PrimaryDefaults.label = "";
        }
    }

    /**
     * Float.compareTo puts NaN above every other value and 0.0 above -0.0, so a NaN f returns true
     * against any non-NaN ratio, unlike a plain > test.
     */
    public static boolean isAboveRatio(float f) {
        return Float.valueOf(f).compareTo(Float.valueOf(StaticFieldHolder.ratio)) > 0;
    }

    /**
     * Subtracts key ^ idx from each shifted code point, with key sign-extended to int; key 5 at
     * idx 2 subtracts 7.
     */
    public static String decodeWithKey(String text, short key) {
        // Sized by char count, which is never less than the number of code points, so the array
        // cannot overflow; surrogate pairs leave trailing slots unused, and only idx of them are
        // copied out.
        int[] codePoints = new int[text.length()];
        StringCharIterator iter = new StringCharIterator(text);
        int idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            int shifted = transform.shiftOf(cp);
            int mask = (key | idx) & (~key | ~idx);
            shifted -= mask;
            codePoints[idx] = transform.mapValue(shifted);
            idx++;
        }
        return new String(codePoints, 0, idx);
    }

    public static String decodeDelta(String s, short delta) {
        int[] codePoints = new int[s.length()];
        StringCharIterator iter = new StringCharIterator(s);
        int idx = 0;
        while (iter.hasNext()) {
            int cp = iter.nextCodePoint();
            CharTransform transform = CharTransform.of(cp);
            int shiftedCp = transform.shiftOf(cp);
            // The doubling happens in int arithmetic, so a large short delta does not wrap before
            // the subtraction; delta 3 at idx 1 subtracts 7.
            int base = delta + delta;
            int decodedCp = shiftedCp - (base + idx);
            codePoints[idx] = transform.mapValue(decodedCp);
            idx++;
        }
        return new String(codePoints, 0, idx);
    }

    /**
     * This and the following one-line decoders return text unchanged and ignore key, and step
     * where present.
     */
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeAlt(String text, short key) {
        return text;
    }

    public static String decodeAlternate(String text, short key) {
        return text;
    }

    public static String decodeBlockMode(String text, short key) {
        return text;
    }

    public static String decodeByKey(String text, short key) {
        return text;
    }

    public static String decodeCaption(String text, short key) {
        return text;
    }

    public static String decodeChars(String text, short key) {
        return text;
    }

    public static String decodeCharsetName(String text, short key) {
        return text;
    }

    public static String decodeDelimiter(String text, short key) {
        return text;
    }

    public static String decodeFlag(String text, short key) {
        return text;
    }

    public static String decodeFormatPattern(String text, short key) {
        return text;
    }

    public static String decodeHashString(String text, short key) {
        return text;
    }

    public static String decodeIdentifier(String text, short key) {
        return text;
    }

    public static String decodeKey(String text, short key) {
        return text;
    }

    public static String decodeKeyed(String text, short key) {
        return text;
    }

    public static String decodeKeyedB(String text, short key) {
        return text;
    }

    public static String decodeKind(String text, short key) {
        return text;
    }

    public static String decodeLabel(String text, short key) {
        return text;
    }

    public static String decodeLookup(String text, short key) {
        return text;
    }

    public static String decodeMessage(String text, short key) {
        return text;
    }

    public static String decodeMixed(String text, short key) {
        return text;
    }

    public static String decodeName(String text, short key) {
        return text;
    }

    public static String decodeOneKey(String text, short key) {
        return text;
    }

    public static String decodeOther(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key, short step) {
        return text;
    }

    public static String decodeSeparator(String text, short key) {
        return text;
    }

    public static String decodeShifted(String text, short key) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeSingleB(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeSuffix(String text, short key) {
        return text;
    }

    public static String decodeSwap(String text, short key, short step) {
        return text;
    }

    public static String decodeTag(String text, short key) {
        return text;
    }

    public static String decodeTagD(String text, short key) {
        return text;
    }

    public static String decodeTagE(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }

    public static String decodeTextA(String text, short key) {
        return text;
    }

    public static String decodeTextAlt(String text, short key) {
        return text;
    }

    public static String decodeTextB(String text, short key) {
        return text;
    }

    public static String decodeUri(String text, short key, short step) {
        return text;
    }

    public static String decodeValue(String text, short key) {
        return text;
    }

    public static String decodeWithKeys(String text, short key, short step) {
        return text;
    }

    public static String decodeWithOffset(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key, short step) {
        return text;
    }

    public static String decryptNestedSwap(String text, short key) {
        return text;
    }

    public static String getLogPrefix(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }

    public static String buildFieldName(String text, short key) {
        return text;
    }

    /**
     * Shares its name with the no-argument readLongFromBytes but reads no bytes and returns text
     * as given.
     */
    public static String readLongFromBytes(String text, short key) {
        return text;
    }
}
