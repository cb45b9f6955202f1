package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

public class BlockPadding implements ByteCodec {

    // Checks that the trailing pad bytes all match the last byte and returns the unpadded length
    @Override
    public int checksum(byte[] data) {
        int last = data[data.length - 1] & 0xff;
        for (int i = 1; i < last; i++) {
            if (data[data.length - 1 - i] != (byte) last) {
                throw new IllegalArgumentException();
            }
        }
        return data.length - last;
    }

    @Override
    public byte[] pad(byte[] data, int dlen, int padding)
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int seedMask = 0xadca7b8 ^ 0x2fd787ef;
            int seedBaseKey = (seedMask | 0x250b0926) & (~seedMask | ~621480230);
            int seedOffsetKey = (0x335a0d81 | 0x348a8f3e) & (~861539713 | ~881495870);
            int runtimeKey = RandomSource2.nextInt();
            short seedBase = (short) (~seedBaseKey & runtimeKey | ~runtimeKey & seedBaseKey);
            short seedOffset = (short) (RandomSource2.nextInt() ^ (~131113064 & seedOffsetKey | ~seedOffsetKey & 0x7d0a068));
            String encryptedClassName = "";
            int l = encryptedClassName.length();
            int[] key = new int[l];
            StringCharIterator iterator = new StringCharIterator(encryptedClassName);
            int idx = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform codeTransform = CharTransform.of(ch);
                int offset = codeTransform.offsetOf(ch);
                offset = offset - ((seedBase & idx) + (seedBase | idx)) - seedOffset;
                key[idx] = codeTransform.fromOffset(offset);
                idx = (idx & 1) + (idx | 1);
            }
            final Class<?> clazz = Class.forName(new String(key, 0, idx));
            Class<?>[] parameterTypes = {int.class};
            Object[] parameters = {padding};
            int methodMask = 0x1a5522e8 ^ 0x2eb9bdd5;
            int methodKey = ~887939977 & methodMask | ~methodMask & 0x34ece389;
            int cipherKey = CipherSeed.value();
            String decodedMethodName = PlatformUtils.decodeText("", (short) (~methodKey & cipherKey | ~cipherKey & methodKey));
            Method method = clazz.getDeclaredMethod(decodedMethodName, parameterTypes);
            try {
                method.setAccessible(true);
                method.invoke(null, parameters);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            // Grow to the next multiple of the block size and fill with the pad length
            int len = dlen + (padding - dlen % padding);
            if (data.length != len) {
                data = Arrays.copyOf(data, len);
            }
            Arrays.fill(data, dlen, data.length, (byte) (padding - dlen % padding));
            return data;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public byte[] unpad(byte[] data)
        throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            short seedBase = (short) (SaltSeed.value() ^ (0x7fdfcffd ^ 0x7fdf974e));
            String encryptedClassName = "";
            int l = encryptedClassName.length();
            int[] key = new int[l];
            StringCharIterator iterator = new StringCharIterator(encryptedClassName);
            int idx = 0;
            while (iterator.hasNext()) {
                int ch = iterator.next();
                CharTransform codeTransform = CharTransform.of(ch);
                int offset = codeTransform.offsetOf(ch);
                int i = seedBase;
                int j = seedBase;
                // x + y => (x ^ y) + ((x & y) << 1)
                while (j != 0) {
                    int tmp = i ^ j;
                    j = (i & j) << 1;
                    i = tmp;
                }
                j = idx;
                while (j != 0) {
                    int tmp = i ^ j;
                    j = (i & j) << 1;
                    i = tmp;
                }
                j = offset;
                while (j != 0) {
                    int tmp = i ^ j;
                    j = (i & j) << 1;
                    i = tmp;
                }
                key[idx] = codeTransform.fromOffset(i);
                idx = (idx & 1) + (idx | 1);
            }
            final Class<?> clazz = Class.forName(new String(key, 0, idx));
            Class<?>[] parameterTypes = {byte[].class};
            Object[] parameters = {data};
            short seedOffset = (short) (MaskSeed.value() ^ (0x1cd853f4 ^ 0x1cd801be));
            String encryptedMethodName = "";
            int l1 = encryptedMethodName.length();
            int[] key1 = new int[l1];
            StringCharIterator iterator1 = new StringCharIterator(encryptedMethodName);
            int idx1 = 0;
            while (iterator1.hasNext()) {
                int ch = iterator1.next();
                CharTransform codeTransform = CharTransform.of(ch);
                int offset = codeTransform.offsetOf(ch);
                int doubledSeed = (seedOffset & seedOffset) + (seedOffset | seedOffset);
                key1[idx1] = codeTransform.fromOffset((doubledSeed & seedOffset) + (doubledSeed | seedOffset) + idx1 + offset);
                idx1++;
            }
            Method method = clazz.getMethod(new String(key1, 0, idx1), parameterTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(this, parameters);
            } catch (InvocationTargetException ex) {
                throw ex.getCause();
            }

            // The resolved method reports the unpadded length
            return Arrays.copyOf(data, (Integer) result);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
