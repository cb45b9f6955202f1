/*
 * Static helpers for several jobs. They rebuild strings character by character from seeded keys
 * and pass them to a recorder. They search bytes loaded through a reflectively resolved static
 * method for byte patterns. They compute a SHA-256-style digest and convert little-endian and
 * big-endian integers. They also store input state in shared static holders. Reflective lookups
 * build class and method names at runtime from seeds, and any failure in the invoked method is
 * rethrown unwrapped.
 */
package app.ui;

import android.content.Context;
import android.widget.EditText;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class CipherUtil {
    public static int byteWidth = 8;
    public static int unitStep = 1;
    public static int blockSize = 16;
    public static int argCount = 2;
    public static int retryLimit = 3;
    public static int levelCount = 3;
    public static int pairCount = 2;
    public static int bufferSize = 8192;
    public static int byteMask = 255;
    public static double ratio = 0.0;
    public static String lastValue = "";
    public static String emptyString = "";

    /**
     * A null argument yields false, so only a non-null string of length zero counts.
     */
    public static boolean isEmptyString(String v) {
        return v != null && v.isEmpty();
    }


    /**
     * Each output character is the transform applied to the character's key plus ((index × step)
     * XOR salt).
     */
    public static String decodeString(String encoded, short salt, short step) {
        int[] out = new int[encoded.length()];
        int o = 0;
        StringCharIterator it = new StringCharIterator(encoded);
        while (it.hasNext()) {
            int c = it.nextChar();
            CharTransform t = CharTransform.of(c);
            int k = t.key(c);
            int kk = (o * step) ^ salt;
            int merged = kk;
            int carry = k;
            // Adds carry into merged using only XOR and AND. For example, with o=2, step=3 and
            // salt=1, merged starts at 6^1=7. If k=5, the steps give merged 2 with carry 10, then
            // merged 8 with carry 4, then merged 12 with carry 0, which is 7+5.
            while (carry != 0) {
                int xor = merged ^ carry;
                carry = (merged & carry) << 1;
                merged = xor;
            }
            out[o] = t.apply(merged);
            o += 1;
        }
        return new String(out, 0, o);
    }

    /**
     * Each output character is the transform applied to 2×salt plus the index plus the character's
     * key. For example, salt 3, index 1 and key 10 give 17.
     */
    public static String decodeSimple(String encoded, short salt) {
        int[] out = new int[encoded.length()];
        int o = 0;
        StringCharIterator it = new StringCharIterator(encoded);
        while (it.hasNext()) {
            int c = it.nextChar();
            CharTransform t = CharTransform.of(c);
            int k = t.key(c);
            int doubled = salt + salt;
            out[o] = t.apply(doubled + o + k);
            o += 1;
        }
        return new String(out, 0, o);
    }

    /**
     * Builds a tag with decodeSimple and a message whose characters are key + index + base +
     * offset, then hands both to CoreOps.record.
     */
    public static void logFirstEntry() {
        int mask = RandomSource2.nextInt() ^ 0xa588df7a;
        int maskSeed = MaskSource.value();
        String tag = decodeSimple("", (short) (maskSeed ^ mask));
        int saltSeed = SaltSource.value();
        int offsetMask = saltSeed ^ 0x59c76a61;
        short base = (short) (SeedSource.value() ^ 0xffffe48e);
        int seed = SeedSource.value();
        short offset = (short) (seed ^ offsetMask);
        int[] chars = new int["".length()];
        StringCharIterator it = new StringCharIterator("");
        int o = 0;
        while (it.hasNext()) {
            int c = it.nextChar();
            CharTransform t = CharTransform.of(c);
            chars[o] = t.apply(base + o + t.key(c) + offset);
            o += 1;
        }
        CoreOps.record(tag, new String(chars, 0, o));
    }

    /**
     * Builds the tag with the same add-by-carry rule as decodeString. It builds the message by
     * subtracting (offset + index) from each key, then records the pair.
     */
    public static void logSecondEntry() {
        int seed = SeedSource.value();
        int mask = 0x5404c3a0 ^ seed;
        int stepMask = 0x00004b8f;
        int shuffle = ShuffleSource.value();
        short salt = (short) (shuffle ^ mask);
        int shuffleStep = ShuffleSource.value();
        short step = (short) (stepMask ^ shuffleStep);
        int[] chars = new int["".length()];
        StringCharIterator it = new StringCharIterator("");
        int o = 0;
        while (it.hasNext()) {
            int c = it.nextChar();
            CharTransform t = CharTransform.of(c);
            int k = t.key(c);
            int merged = (o * step) ^ salt;
            while (k != 0) {
                int xor = merged ^ k;
                k = (merged & k) << 1;
                merged = xor;
            }
            chars[o] = t.apply(merged);
            o += 1;
        }
        String tag = new String(chars, 0, o);
        int messageMask = MaskSource.value() ^ 0xea307757;
        int saltSeed = SaltSource.value();
        short messageOffset = (short) (messageMask ^ saltSeed);
        int[] messageChars = new int["".length()];
        StringCharIterator messageIt = new StringCharIterator("");
        int m = 0;
        while (messageIt.hasNext()) {
            int c = messageIt.nextChar();
            CharTransform t = CharTransform.of(c);
            messageChars[m] = t.apply(t.key(c) - (messageOffset + m));
            m += 1;
        }
        CoreOps.record(tag, new String(messageChars, 0, m));
    }

    // Searches the read bytes for any of the patterns, using each pattern's failure table on a mismatch.
    public static int indexOfPattern(long path, BytePattern[] patterns, int[][] failure, long count) {
        int[] matched = new int[patterns.length];
        // The long count is narrowed to int, so values beyond the int range wrap.
        int size = (int) count;
        int notFound = -1;
        byte[] bytes;
        try {
            bytes = readBytes(path, size);
        } catch (IOException e) {
            // Only IOException maps to not found. Other failures from readBytes reach the caller
            // unchecked.
            return notFound;
        }
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            byte b = bytes[i];
            for (int p = 0; p < patterns.length; p++) {
                if (b == patterns[p].bytes[matched[p]]) {
                    matched[p] = matched[p] + 1;
                    if (matched[p] == patterns[p].bytes.length) {
                        return p;
                    }
                } else if (matched[p] != 0) {
                    int[] table = failure[p];
                    // The mismatch falls back to the table value for the matched length. For
                    // example, with pattern ABAB, 3 bytes matched and table[2]=1, matching resumes
                    // at 1. p-- makes the loop test the same byte against the same pattern again
                    // at the shorter length.
                    matched[p] = table[matched[p] - 1];
                    p--;
                }
            }
        }
        return notFound;
    }

    /**
     * Resolves a class and a static method taking (long, int) from runtime-built names and calls
     * it with path and index. A null result becomes IOException. Any throwable is rethrown as is
     * through sneakyThrow, so checked exceptions escape without being declared.
     */
    public static byte[] readBytes(long path, int index) throws IOException {
        try {
            int nameMask = 0xffff938f;
            int offsetSeed = OffsetSource.value();
            int noise = NoiseSource.value();
            Class<?> cls = Class.forName(decodeString("", (short) (nameMask ^ noise),
                    (short) (NoiseSource.value() ^ offsetSeed ^ 0xd0f2f301)));
            // The signature array's length comes from a seed and must be at least two for the
            // stores below.
            Class<?>[] sig = new Class<?>[OffsetSource.value() ^ 0x2f0d42ac];
            sig[0] = long.class;
            sig[1] = int.class;
            Object[] args = new Object[2];
            args[0] = path;
            args[1] = index;
            int seed = RandomSource2.nextInt();
            short salt = (short) (ShuffleSource.value() ^ seed ^ 0x5a774f9a);
            short step = (short) (ShuffleSource.value() ^ 0x5df4);
            // method name
            int[] chars = new int["".length()];
            int chars_idx = 0;
            StringCharIterator name_it = new StringCharIterator("");
            while (name_it.hasNext()) {
                int char_code = name_it.nextChar();
                CharTransform transform = CharTransform.of(char_code);
                final int key = transform.key(char_code);
                final short tableSalt = KeyTable.table[chars_idx % KeyTable.table.length];
                // Each name character mixes 2×salt + index×step with a KeyTable entry chosen by
                // index modulo the table length, then adds the character's key.
                int work = salt + salt + chars_idx * step;
                work = tableSalt ^ work;
                chars[chars_idx] = transform.apply(work + key);
                chars_idx += 1;
            }
            Method target = cls.getDeclaredMethod(new String(chars, 0, chars_idx), sig);
            Object result;
            try {
                target.setAccessible(true);
                result = target.invoke(null, args);
            } catch (InvocationTargetException ite) {
                // Unwraps the reflective wrapper so callers see the invoked method's own
                // exception.
                throw ite.getCause();
            }
            byte[] bytes = (byte[]) result;
            if (bytes == null) {
                throw new IOException();
            }
            return bytes;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same reflective (long, int) call as readBytes, but a null result is returned as is rather
     * than turned into IOException.
     */
    public static byte[] invokeReflectively(long path, int index) throws Throwable {
        int mask = ShuffleSource.value() ^ 0xf15c482d;
        short salt = (short) (RandomSource2.nextInt() ^ mask);
        // class name
        int[] chars = new int["".length()];
        int chars_idx = 0;
        StringCharIterator origin_it = new StringCharIterator("");

        while (origin_it.hasNext()) {
            int char_code = origin_it.nextChar();
            CharTransform transform = CharTransform.of(char_code);
            final int key = transform.key(char_code);
            final short tableSalt = KeyTable.table[chars_idx % KeyTable.table.length];
            // Unlike readBytes, the index is added without a step factor before the KeyTable XOR.
            int work = salt + salt + chars_idx;
            work = work ^ tableSalt;
            chars[chars_idx] = transform.apply(work + key);
            chars_idx += 1;
        }

        String origin = new String(chars, 0, chars_idx);
        Class<?> cls = Class.forName(origin);
        Class<?>[] sig = new Class<?>[2];
        sig[0] = long.class;
        sig[1] = int.class;
        // The argument array's length comes from a seed and must be at least two.
        Object[] args = new Object[ShuffleSource.value() ^ 0xf15c7152];
        args[0] = path;
        args[1] = index;
        // method name
        int nameMask = MaskSource.value() ^ 0xea30291c;
        int first = NoiseSource.value();
        int second = NoiseSource.value();
        String methodName = decodeString("", (short) (first ^ 0xfffff28c), (short) (second ^ nameMask));
        Method target = cls.getDeclaredMethod(methodName, sig);
        try {
            target.setAccessible(true);
            return (byte[]) target.invoke(null, args);
        } catch (InvocationTargetException ite) {
            throw ite.getCause();
        }
    }

    /**
     * Follows the SHA-256 compression loop. The state starts from the standard SHA-256 initial
     * hash words, and each chunk of padded message words is mixed into it. The schedule length,
     * chunk width and several state indices are computed from seed sources at runtime.
     */
    public static byte[] sha256(byte[] data) {
        int[] w = new int[OffsetSource.value() ^ 0x2f0d42ee];

        int stateSize = 8;
        int[] tmp = new int[stateSize];
        int[] hash = new int[stateSize];
        int last = hash[7];
        hash[0] = 1779033703;
        hash[1] = -1150833019;
        hash[2] = 1013904242;
        hash[3] = -1521486534;
        hash[4] = 1359893119;
        hash[5] = -1694144372;
        hash[6] = 528734635;
        hash[7] = 1541459225;

        int[] blocks = CryptoUtil.padToBlocks(data);
        int length = blocks.length;
        int wordsPerChunk = MaskSource.value() ^ 0x15cf8584;
        int chunks = length / wordsPerChunk;

        for (int chunk = 0; chunk < chunks; chunk++) {
            // Chunks start every 16 words. wordsPerChunk words are copied into the head of the
            // schedule, and the rest is then extended from earlier words.
            System.arraycopy(blocks, chunk * 16, w, 0, wordsPerChunk);
            // message schedule
            for (int i = 16; i < w.length; i++) {
                w[i] = CryptoUtil3.rotateMix(w[i - 2]) + w[i - 7] + ShiftOps.smallSigma0(w[i - 15]) + w[i - 16];
            }

            System.arraycopy(hash, 0, tmp, 0, hash.length);
            for (int i = 0; i < w.length; i++) {
                int h = tmp[MaskSource.value() ^ 0x15cf8593];
                int e = 4;
                int t1 = h + RotateOps.bigSigma1(tmp[e]);
                t1 += BitOps.choose(tmp[e], tmp[SaltSource.value() ^ 0xa6388754], tmp[ShuffleSource.value() ^ 0xf15c7156]);
                t1 += Sha256Constants.roundConstants[i];
                t1 += w[i];
                int t2 = ReflectHelper.mixBits(tmp[0]);
                int a = tmp[0];
                int b = tmp[1];
                t2 += TextOps.majority(a, b, tmp[SaltSource.value() ^ 0xa6388753]);

                // Shifts every working word one slot toward the end and drops the last. Then t1 is
                // added to slot 4, and slot 0 takes t1 + t2, as in one SHA-256 round.
                System.arraycopy(tmp, 0, tmp, 1, tmp.length - 1);
                tmp[e] = tmp[e] + t1;
                tmp[0] = t1 + t2;
            }

            // Feeds the chunk's result forward into the running hash, wrapping on overflow.
            for (int i = 0; i < hash.length; i++) {
                hash[i] += tmp[i];
            }
        }

        return ByteOps.toBytes(hash);
    }


    /**
     * Assembles up to four bytes with the byte at offset as the least significant. For example,
     * {0x01, 0x02} at offset 0, length 2 gives 0x0201 = 513. A length of zero returns 0, and a
     * length over 4 or a range past the array end throws IllegalArgumentException.
     */
    public static int readLittleEndianInt(byte[] data, int offset, int length) {
        if (offset + length > data.length || length > 4) throw new IllegalArgumentException();
        int result = 0;
        for (int i = offset + length - 1; i >= offset; i--) {
            result = (result << 8) | (data[i] & 0xFF);
        }
       return result;

    }

    /**
     * Writes the shared InputState code that other classes read.
     */
    public static void setCode(int value) {
        InputState.code = value;
    }

    /**
     * ByteBuffer writes big-endian, so 258 becomes {0, 0, 1, 2}.
     */
    public static byte[] toBytes(int value) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(value);
        return buffer.array();
    }

    /**
     * Calls BitOps.step once for a count of 1 to 4 and twice for 5 to 7. A count of zero or below,
     * which Java's remainder gives for a negative sum, means no call. For example, base 3 and
     * value 6 give 9 % 8 = 1, which is one call.
     */
    public static void repeatStep(int value) {
        int base = StepConfig.base;
        int count = (base + value) % 8;
        for (int i = 0; i < count; i += 4) {
            BitOps.step(value);
        }
    }

    public static void setEditText(EditText text) {
        InputState.editText = text;
    }

    public static Context getAppContext() {
        return AppContextHolder.appContext;
    }

    /**
     * Type erasure lets a checked throwable be thrown without a throws clause. The
     * RuntimeException return type lets callers write throw sneakyThrow(e) so that the compiler
     * sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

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

    public static String decodeOr(String text, short key) {
        return text;
    }

    public static String decodePair(String text, short key, short step) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeStringAlt(String text, short key) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key, short step) {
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

    public static String decodeWithSeed(String text, short key) {
        return text;
    }

    public static String decrypt(String text, short key) {
        return text;
    }

    /**
     * Returns a fresh value from RandomSource2 on every call.
     */
    public static int getByteSeed() {
        return RandomSource2.nextInt();
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
