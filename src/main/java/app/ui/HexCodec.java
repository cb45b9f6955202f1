package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class HexCodec {

    private static final byte[] hexDigits;

    static {
        Charset charset;
        charset = StandardCharsets.UTF_8;
        int seedMask = 0x15403cb9 ^ 0x236d488a;
        short seedBase = (short) (RandomSource2.nextInt() ^ (seedMask | 0x362d5d61) & (~seedMask | ~908942689));
        String encryptedClassName = "";
        int l = encryptedClassName.length();
        int[] key = new int[l];
        StringCharIterator iterator = new StringCharIterator(encryptedClassName);
        int idx = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform codeTransform = CharTransform.of(ch);
            int offset = codeTransform.offsetOf(ch);
            int seedSum = seedBase + seedBase + idx;
            key[idx] = codeTransform.fromOffset((seedSum & offset) + (seedSum | offset));
            idx = (idx & 1) + (idx | 1);
        }
        hexDigits = new String(key, 0, idx).getBytes(charset);
    }

    public static byte[] encode(byte[] data) {
        int bytes = data.length * 2;
        byte[] result = new byte[bytes];
        for (int i = 0; i < data.length; i = (i & 1) + (i | 1)) {
            int v = (data[i] + 255 - (data[i] | 255));
            result[i * 2] = hexDigits[v >>> 4];
            result[i * 2 + 1] = hexDigits[-1 - (-1 - v | -1 - 15)];
        }
        return result;
    }

    // Maps a digit, upper-case or lower-case hex letter to its value; anything else yields a keyed fallback
    private static int hexValue(char c) {
        int digitKey = CipherSeed.value();
        int digitMask = 0x1c06b86e ^ 0x5a89c52;
        if (((digitKey | 0x2f0d429e) & (~digitKey | ~789398174)) <= c && c <= ((digitMask | 0x19ae2405) & (~digitMask | ~430842885))) {
            return c - '0';
        }
        int upperKey = OffsetSeed.value();
        int upperMask = (0x4459cbc8 | 0x105d001c) & (~1146735560 | ~274530332);
        if ((~upperMask & upperKey | ~upperKey & upperMask) <= c && c <= (0x5cefceff ^ 0x5cefceb9)) {
            int r = c;
            int s = -65;
            while (s != 0) {
                int t = r ^ s;
                s = (r & s) << 1;
                r = t;
            }
            int tmp = 10;
            while (tmp != 0) {
                int t = r ^ tmp;
                tmp = (r & tmp) << 1;
                r = t;
            }
            return r;
        }
        int lowerKey = MaskSeed.value();
        if (((lowerKey | 0xf15c7131) & (~lowerKey | ~-245599951)) <= c
                && c <= ((0x25799d51 | 0x25799d37) & (~628727121 | ~628727095))) {
            int r = c;
            int s = -97;
            while (s != 0) {
                int t = r ^ s;
                s = (r & s) << 1;
                r = t;
            }
            int tmp = 10;
            while (tmp != 0) {
                int t = r ^ tmp;
                tmp = (r & tmp) << 1;
                r = t;
            }
            return r;
        }
        int fallbackKey = ShiftSeed.value();
        int fallbackMask = (0x19ed486e | 0x402a30c0) & (~434980974 | ~1076506816);
        return ~fallbackMask & fallbackKey | ~fallbackKey & fallbackMask;
    }

    public static byte[] decode(String s) throws Throwable {
        byte[] result = new byte[s.length() / 2];
        for (int i = 0; i < s.length(); i = (i & 2) + (i | 2)) {
            char digit1 = s.charAt(i);
            final Class<?> clazz = Class.forName(ReflectHelper.decodeString("",
                    (short) (MaskSeed.value() ^ (~1977595605 & 0x75df838b | ~1977582475 & 0x75dfb6d5))));
            Class<?>[] parameterTypes = {char.class};
            Object[] parameters = {digit1};
            int seedMask = ~1615046532 & 0x37435b63 | ~927161187 & 0x6043a784;
            int seedBaseMask = ~1459678091 & seedMask | ~seedMask & 0x5700eb8b;
            int seedKey = CipherSeed.value();
            Method method = clazz.getDeclaredMethod(ReflectHelper.decodeShifted("", (short) ((seedKey | seedBaseMask) & (~seedKey | ~seedBaseMask)),
                    (short) (CipherSeed.value() ^ (0x507d239b ^ 0x507d48f5))), parameterTypes);
            Object result1;
            try {
                method.setAccessible(true);
                result1 = method.invoke(null, parameters);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            int high = (Integer) result1;
            char digit2 = s.charAt(1 + (i));
            int classMask = ~2103354420 & 0x4af67298 | ~1257665176 & 0x7d5ea434;
            final Class<?> clazz1 = Class.forName(CryptoUtil3.decodeKey("",
                    (short) (CipherSeed.value() ^ (classMask | 0x37a8f0b8) & (~classMask | ~933818552))));
            Class<?>[] parameterTypes1 = {char.class};
            Object[] parameters1 = {digit2};
            int seedBaseMask1 = 0x7edc5d17 ^ 0x7edc49e2;
            int seedMultMask = ~2020401938 & 0x786cc28c | ~2020393612 & 0x786ce312;
            int seedKey1 = RandomSource2.nextInt();
            short seedBase1 = (short) ((seedKey1 | seedBaseMask1) & (~seedKey1 | ~seedBaseMask1));
            int seedKey2 = RandomSource2.nextInt();
            short seedMultFactor = (short) ((seedKey2 | seedMultMask) & (~seedKey2 | ~seedMultMask));
            String encryptedMethodName1 = "";
            int l1 = encryptedMethodName1.length();
            int[] key1 = new int[l1];
            StringCharIterator iterator1 = new StringCharIterator(encryptedMethodName1);
            int idx1 = 0;
            while (iterator1.hasNext()) {
                int ch = iterator1.next();
                CharTransform codeTransform = CharTransform.of(ch);
                int decodedKey = codeTransform.offsetOf(ch);
                short charSeed = ShortLookupTable.table[idx1 % ShortLookupTable.table.length];
                int j = idx1 * seedMultFactor + seedBase1;
                decodedKey -= (~j & charSeed | ~charSeed & j);
                key1[idx1] = codeTransform.fromOffset(decodedKey);
                idx1++;
            }
            Method method1 = clazz1.getDeclaredMethod(new String(key1, 0, idx1), parameterTypes1);
            Object result2;
            try {
                method1.setAccessible(true);
                result2 = method1.invoke(null, parameters1);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            int low = (Integer) result2;
            int intermediate = low;
            int result3 = high * 16;
            int carry;
            // 位运算实现加法: x + y => (x ^ y) + ((x & y) << 1)
            while (intermediate != 0) {
                carry = result3 ^ intermediate;
                intermediate = (result3 & intermediate) << 1;
                result3 = carry;
            }
            result[(i / 2)] = (byte) result3;
        }
        return result;
    }
}
