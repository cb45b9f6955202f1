/*
 * Provides hex conversion and symmetric cipher helpers that all run through one static dispatch
 * switch. Each public or private wrapper sends a fixed id and its arguments, dispatch reduces the
 * id by a divisor fetched at runtime, and the matching case does the work, often calling back into
 * other wrappers (for example, one case goes hexToBytes, then decryptBytes, then new String). Any
 * throwable raised inside a case goes to sneakyThrow, so checked cipher exceptions can reach
 * callers of wrappers that declare none. A static initializer fills the decoded field once, at
 * class load.
 */
package app.ui;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil2 {
    private static final String decoded;

    // Decodes the obfuscated string constant at class load.
    static {
        int seed = 0x138a1f12 ^ 0x74f9e405;
        // The seed and mixed values are combined with the runtime slot value below to form the
        // per-character key.
        int mixed = ~-1735642036 & seed | ~seed & 0x988c344c;
        int slot = LongSlotStore.cachedInt();
        // (slot | mixed) & (~slot | ~mixed) is bitwise XOR of slot and mixed, truncated to 16 bits
        // by the short cast.
        short key = (short) ((slot | mixed) & (~slot | ~mixed));
        // One slot per char of the source text is enough, because the iterator yields at most one
        // code point per char.
        int[] codePoints = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            int offset = transform.offset(codePoint);
            // Starting value is twice the key, and the loop below adds the character index to it.
            // For example, sum 6 and carry 3 give 5 and 4, then 1 and 8, then 9 and 0, which ends
            // with 9.
            int sum = key + key;
            int carry = count;
            // adds count to sum without using '+'
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // Because the index is part of the input, the same source character maps to different
            // output at different positions.
            codePoints[count] = transform.transform(sum + offset);
            count++;
        }
        // Only the first count entries are used, so any unfilled tail of the array is dropped.
        decoded = new String(codePoints, 0, count);
    }

    // Calls are routed by id; the divisor is resolved at runtime.
    public static Object dispatch(int i, Object... args) {
        try {
            Object result = null;
            // Cases 3 to 11 are reachable only through a matching remainder; any other remainder
            // returns null without running anything.
            switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 3:
                    {
                        StringBuffer buffer = (StringBuffer) args[0];
                        byte value = (Byte) args[1];
                        String lookup = StringDecoder.decode("",
                                (short) (RandomSource.nextInt() ^ 0x1e02));
                        // Writes the high nibble and then the low nibble as two lookup characters.
                        // Masking with 0xf after the shift removes sign extension, so byte -1
                        // indexes 15 and 15 rather than a negative position.
                        buffer.append(lookup.charAt(value >> 4 & 0xf)).append(lookup.charAt(value & 0xf));
                        break;
                    }
                case 4:
                    {
                        String key = (String) args[0];
                        byte[] data = hexToBytes((String) args[1]);
                        // The key string's bytes in the platform default charset are used directly
                        // as the raw key, so their length has to suit the algorithm.
                        byte[] plain = decryptBytes(key.getBytes(), data);
                        result = new String(plain);
                        break;
                    }
                case 5:
                    {
                        byte[] key = (byte[]) args[0];
                        byte[] data = (byte[]) args[1];
                        String algorithm;
                        SecretKeySpec secretKeySpec = new SecretKeySpec(key,
                                algorithm = ArchiveChecker.decodeName("", (short) (BitStateHolder.nextBits() ^ 0x631b),
                                (short) (BitStateHolder.nextBits() ^ 0x25cd)));
                        // Cipher.getInstance receives the same decoded name that labels the key
                        // spec.
                        Cipher instance = Cipher.getInstance(algorithm);
                        instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
                        // A wrong key or damaged input makes doFinal throw; the outer catch
                        // rethrows that exception unchanged.
                        result = instance.doFinal(data);
                        break;
                    }
                case 6:
                    {
                        String key = (String) args[0];
                        String data = (String) args[1];
                        // This is the reverse of case 4: it encrypts the data string's bytes with
                        // the key string's bytes and returns the result as hex.
                        result = toHex(encryptBytes(key.getBytes(), data.getBytes()));
                        break;
                    }
                case 7:
                    {
                        byte[] key = (byte[]) args[0];
                        byte[] data = (byte[]) args[1];
                        String algorithm;
                        SecretKeySpec secretKeySpec2 = new SecretKeySpec(key,
                                algorithm = ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffffb072)));
                        Cipher instance2 = Cipher.getInstance(algorithm);
                        instance2.init(Cipher.ENCRYPT_MODE, secretKeySpec2);
                        result = instance2.doFinal(data);
                        break;
                    }
                case 8:
                    {
                        String hex = (String) args[0];
                        // Decodes the hex to bytes and builds a String with the default charset.
                        result = new String(hexToBytes(hex));
                        break;
                    }
                case 9:
                    {
                        String hex = (String) args[0];
                        // Integer division drops a trailing odd character, so "abc" yields one
                        // byte from "ab".
                        int length = hex.length() / 2;
                        byte[] bytes = new byte[length];
                        result = bytes;
                        for (int index = 0; index < length; index++) {
                            int start = index * 2;
                            // Parsing "ff" in radix 16 gives 255, and byteValue wraps it to -1.
                            // Non-hex text throws NumberFormatException, which the catch rethrows.
                            bytes[index] = Integer.valueOf(hex.substring(start, start + 2), 16).byteValue();
                        }
                        break;
                    }
                case 10:
                    result = toHex(((String) args[0]).getBytes());
                    break;
                case 11:
                    {
                        byte[] bytes = (byte[]) args[0];
                        // A null array yields an empty string instead of throwing.
                        if (bytes == null) {
                            result = "";
                            break;
                        }
                        // The capacity is preset to two hex characters per byte, so appends need
                        // no regrowth.
                        StringBuffer stringBuffer = new StringBuffer(bytes.length * 2);
                        for (int index = 0; index < bytes.length; index++) {
                            appendHexByte(stringBuffer, bytes[index]);
                        }
                        result = stringBuffer.toString();
                        break;
                    }
                default:
                    return null;
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow never returns; its RuntimeException return type only lets this line be
            // written as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Each wrapper below forwards its arguments with a fixed id; which case runs depends on that
     * id modulo the runtime divisor.
     */
    private static void appendHexByte(StringBuffer stringBuffer, byte b) {
        dispatch(29769, stringBuffer, b);
    }

    private static byte[] encryptBytes(byte[] bArr, byte[] bArr2) throws Exception {
        return (byte[]) dispatch(143876, bArr, bArr2);
    }

    public static String toHex(byte[] bArr) {
        return (String) dispatch(29777, bArr);
    }

    private static byte[] decryptBytes(byte[] bArr, byte[] bArr2) throws Exception {
        return (byte[]) dispatch(218289, bArr, bArr2);
    }

    public static byte[] hexToBytes(String str) {
        return (byte[]) dispatch(218293, str);
    }

    public static String decodeText(String str) {
        return (String) dispatch(158760, str);
    }

    public static String encodeString(String str) {
        return (String) dispatch(441539, str);
    }

    public static String encryptString(String str, String str2) throws Exception {
        return (String) dispatch(461379, str, str2);
    }

    public static String decryptString(String str, String str2) throws Exception {
        return (String) dispatch(24809, str, str2);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as-is, whether
        // checked or not.
        throw (T) thrown;
    }

    /**
     * This and the following decode overloads return the text unchanged and ignore their key and
     * step arguments.
     */
    public static String decodeAlternate(String text, short key, short step) {
        return text;
    }

    public static String decodeMixed(String text, short key, short step) {
        return text;
    }

    public static String decodeOffset(String text, short key, short step) {
        return text;
    }

    public static String decodePair(String text, short key, short step) {
        return text;
    }

    public static String decodeString(String text, short key) {
        return text;
    }

    public static String decodeText(String text, short key) {
        return text;
    }
}
