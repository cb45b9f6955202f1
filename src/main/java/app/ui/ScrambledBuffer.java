package app.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Random;

public class ScrambledBuffer implements ByteTransform {
    private final ByteTransform delegate;
    private final byte[] data;

    public ScrambledBuffer(byte[] source, ByteTransform target) throws Throwable {
        this.delegate = target;
        int k1 = 0x15af83a ^ 0xfea54710;
        int k2 = MaskSource.value() ^ 0xabfb0051;
        short s1 = (short) (SaltSource.value() ^ k1);
        short s2 = (short) (SaltSource.value() ^ k2);
        String encodedClass = "^CD\ue627\u2d05";
        int[] classChars = new int[encodedClass.length()];
        CodePointReader reader = new CodePointReader(encodedClass);
        int n = 0;
        while (reader.hasNext()) {
            int cp = reader.next();
            GlyphMap glyph = GlyphMap.of(cp);
            classChars[n] = glyph.fromIndex(glyph.toIndex(cp) - ((n * s2) ^ s1));
            n++;
        }
        Class<?> klass = Class.forName(new String(classChars, 0, n));
        Object[] args = {};
        int k3 = SaltSource.value() ^ (0x45c5d88b ^ 0xe3fd4762);
        String methodName = NameDecoder.decode("\u3102\u1ea5", (short) (k3 ^ OffsetSource.value()));
        Class[] types = {};
        Method getRng = klass.getMethod(methodName, types);

        Object engineObj;
        try {
            getRng.setAccessible(true);
            engineObj = getRng.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        data = Arrays.copyOf(source,((Integer)engineObj).intValue());
    }

    @Override
    public void reset() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            Random r= new SecureRandom();
            byte[] cn = new byte[data.length];
            r.nextBytes(cn);
            for(int i =0;i< data.length;i++)data[i]= (byte) (data[i]^cn[i]);
            ByteTransform ext1Obj=delegate;

            int k1 = 0x3675aaba ^ 0xc98a4d1e;
            int k2 = 0x4f53a5c3 ^ 0xb0ac0962;
            int seed1 = SeedSource.value();
            int seed2 = SeedSource.value();
            Class<?> ext1 = Class.forName(TextDecoder.decode("_X\u001e\u4161\u53d5", (short) (seed1 ^ k1),
                    (short) (seed2 ^ k2)));
            Object[] args = {};

            short shift = (short) ((ShiftSource.value() ^ 0xf5e8b891) ^ RandomSource2.nextInt());
            String encodedName = "zn}p\u0001";
            int[] nameChars = new int[encodedName.length()];
            CodePointReader reader = new CodePointReader(encodedName);
            int n = 0;
            while (reader.hasNext()) {
                int cp = reader.next();
                GlyphMap glyph = GlyphMap.of(cp);
                nameChars[n] = glyph.fromIndex(glyph.toIndex(cp) - (shift + shift + n));
                n++;
            }
            String methodName = new String(nameChars, 0, n);
            Class[] types = {};
            Method sealCk6 = ext1.getMethod(methodName, types);

            try{
                sealCk6.setAccessible(true);
                sealCk6.invoke(ext1Obj, args);
            }catch(InvocationTargetException eee){
                throw eee.getCause();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int length() {
        return data.length;
    }

    @Override
    public int decodeChunk(byte[] source, int offset, byte[] dest, int destOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int k1 = 0x5bef9b07 ^ 0x5befdd0e;
            int k2 = 0x2d92deb3 ^ 0x3bca604f ^ 0x1658d78c;
            short s1 = (short) (RandomSource2.nextInt() ^ k1);
            short s2 = (short) (RandomSource2.nextInt() ^ k2);
            String encodedClass2 = "XQ\u0017\u38f7\u38f0";
            int[] chars2 = new int[encodedClass2.length()];
            CodePointReader reader2 = new CodePointReader(encodedClass2);
            int n2Chars = 0;
            while (reader2.hasNext()) {
                int cp = reader2.next();
                GlyphMap glyph = GlyphMap.of(cp);
                chars2[n2Chars] = glyph.fromIndex(glyph.toIndex(cp) - (s1 + n2Chars) - s2);
                n2Chars++;
            }
            Class<?> ext2 = Class.forName(new String(chars2, 0, n2Chars));
            Class[] types2 = {};
            Object[] args2 = {};
            int k3 = SeedSource.value() ^ 0xea3034bf;
            String name2 = LabelDecoder.decode("\ude01\ucba2", (short) (k3 ^ SeedSource.value()));
            Method method2 = ext2.getMethod(name2, types2);

            Object result2;
            try {
                method2.setAccessible(true);
                result2 = method2.invoke(this, args2);
            } catch (InvocationTargetException e2) {
                throw e2.getCause();
            }
            int n2 =((Integer)result2).intValue();

            byte[] src2 = data;
            int srcPos2 = 0;
            byte[] sealedBuffer2 = source;
            int sourceOffset2 = offset;
            int len2 = n2;

            Class<?> ext3 = Class.forName(TokenDecoder.decode(",#f\ua6e8\ua6dc",
                    (short) (KeySource.value() ^ (0x4017af3f ^ 0x4017fa14))));
            Class[] types3 = {byte[].class, int.class, byte[].class, int.class, int.class};
            Object[] args3 = {src2,srcPos2,sealedBuffer2,sourceOffset2,len2};
            int k4 = 0x69677581 ^ 0x6d342dd5 ^ 0x45321d1;
            String name3 = SymbolDecoder.decode("\u6152", (short) (OffsetSource.value() ^ k4));
            Method method3 = ext3.getDeclaredMethod(name3, types3);
            try {
                method3.setAccessible(true);
                method3.invoke(null, args3);
            } catch (InvocationTargetException e3) {
                throw e3.getCause();
            }
            ByteTransform ext4 = delegate;
            byte[] src4 = data;
            int srcPos4 = 0;
            byte[] buf4 = src4;
            int stockOffset4 = 0;

            int k5 = 0x5e665242 ^ 0x6c91e6de ^ 0xcd083998;
            int k6 = 0x2230e53 ^ 0xfddca081;
            int salt1 = SaltSource.value();
            int salt2 = SaltSource.value();
            Class<?> ext5 = Class.forName(KeyedDecoder.decode("1(k\ucc88\udefa", (short) (k5 ^ salt1),
                    (short) (salt2 ^ k6)));
            Class[] types5 = {byte[].class, int.class, byte[].class, int.class};
            Object[] args5 = {src4,srcPos4,buf4,stockOffset4};
            short s3 = (short) ((0x3781649e ^ 0x3ca4d5e5 ^ 0xf4da7481) ^ MaskSource.value());
            String encodedName5 = "\u293f\u7547";
            int[] chars5 = new int[encodedName5.length()];
            CodePointReader reader5 = new CodePointReader(encodedName5);
            int n5 = 0;
            while (reader5.hasNext()) {
                int cp = reader5.next();
                GlyphMap glyph = GlyphMap.of(cp);
                short[] table = KeyTable.entries;
                chars5[n5] = glyph.fromIndex(glyph.toIndex(cp) - (table[n5 % table.length] ^ (s3 + n5)));
                n5++;
            }
            String name5 = new String(chars5, 0, n5);
            Method method5 = ext5.getMethod(name5, types5);
            try {
                method5.setAccessible(true);
                method5.invoke(ext4, args5);
            } catch (InvocationTargetException e5) {
                throw e5.getCause();
            }
            System.arraycopy(data, 0, dest, destOffset, n2);
            return n2;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int encodeChunk(byte[] source, int offset, byte[] dest, int destOffset) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            int k1 = 0x617c305e ^ 0x9e83d52c;
            short s1 = (short) (k1 ^ SeedSource.value());
            String encodedClass6 = "H?\u0007\u9f8a\u9f85";
            int[] chars6 = new int[encodedClass6.length()];
            CodePointReader reader6 = new CodePointReader(encodedClass6);
            int n6Chars = 0;
            while (reader6.hasNext()) {
                int cp = reader6.next();
                GlyphMap glyph = GlyphMap.of(cp);
                chars6[n6Chars] = glyph.fromIndex((n6Chars ^ s1) + glyph.toIndex(cp));
                n6Chars++;
            }
            Class<?> ext6 = Class.forName(new String(chars6, 0, n6Chars));
            Class[] types6 = {};
            Object[] args6 = {};
            short s2 = (short) (RandomSource2.nextInt() ^ (0x5bac961d ^ 0x61f5513 ^ 0x5db3841a));
            String encodedName6 = "\u237a\u111d";
            int[] nameChars6 = new int[encodedName6.length()];
            CodePointReader nameReader6 = new CodePointReader(encodedName6);
            int n6Name = 0;
            while (nameReader6.hasNext()) {
                int cp = nameReader6.next();
                GlyphMap glyph = GlyphMap.of(cp);
                nameChars6[n6Name] = glyph.fromIndex(glyph.toIndex(cp) - (s2 ^ n6Name));
                n6Name++;
            }
            String name6 = new String(nameChars6, 0, n6Name);
            Method method6 = ext6.getMethod(name6, types6);

            Object result6;
            try {
                method6.setAccessible(true);
                result6 = method6.invoke(this, args6);
            } catch (InvocationTargetException e6) {
                throw e6.getCause();
            }
            int n6 =((Integer)result6).intValue();
            ByteTransform ext7 = delegate;
            int k2 = 0x2412780 ^ 0xfdbed36f;
            int k3 = 0x65c472e5 ^ 0x5b4ff5bb;
            short s3 = (short) (k2 ^ MaskSource.value());
            short s4 = (short) (MaskSource.value() ^ (k3 ^ 0xc1742f33));
            String encodedClass7 = "90s\u2cde\u3f50";
            int[] chars7 = new int[encodedClass7.length()];
            CodePointReader reader7 = new CodePointReader(encodedClass7);
            int n7 = 0;
            while (reader7.hasNext()) {
                int cp = reader7.next();
                GlyphMap glyph = GlyphMap.of(cp);
                chars7[n7] = glyph.fromIndex(s3 + n7 + glyph.toIndex(cp) - s4);
                n7++;
            }
            Class<?> klass7 = Class.forName(new String(chars7, 0, n7));
            Class[] types7 = {byte[].class, int.class, byte[].class, int.class};
            byte[] src7 = source;
            int off7 = offset;
            byte[] sealedBuffer3 = dest;
            int destOffset7 =destOffset;
            Object[] args7 = {src7, off7, sealedBuffer3, destOffset7};
            int k4 = 0x4fc60d6b ^ 0x4615403 ^ 0x4ba73535;
            int k5 = 0x4f7ebee0 ^ 0x4f7ec80c;
            int r1 = RandomSource2.nextInt();
            int r2 = RandomSource2.nextInt();
            Method method7 = klass7.getMethod(CodeDecoder.decode("\ucaf7\u1ca5", (short) (r1 ^ k4), (short) (k5 ^ r2)),
                    types7);
            try {
                method7.setAccessible(true);
                method7.invoke(ext7, args7);
            } catch (InvocationTargetException e7) {
                throw e7.getCause();
            }

            byte[] cn = data;
            int k6 = 0x2366523e ^ 0x7a85602f ^ 0x59e37f61;
            int k7 = 0x225101ed ^ 0x5e8bcf53 ^ 0x7cdacdc0;
            short s5 = (short) (k6 ^ KeySource.value());
            short s6 = (short) (k7 ^ KeySource.value());
            String encodedClass9 = "h>i\u0b93\u67ab";
            int[] chars9 = new int[encodedClass9.length()];
            CodePointReader reader9 = new CodePointReader(encodedClass9);
            int n9 = 0;
            while (reader9.hasNext()) {
                int cp = reader9.next();
                GlyphMap glyph = GlyphMap.of(cp);
                chars9[n9] = glyph.fromIndex(((n9 * s6) ^ s5) + glyph.toIndex(cp));
                n9++;
            }
            Class<?> ext9 = Class.forName(new String(chars9, 0, n9));
            Class[] types9 = {byte[].class, int.class, byte[].class, int.class, int.class};
            Object[] args9 = {dest, destOffset, cn, 0, n6};
            int k8 = 0x9beb43c ^ 0x53f11e79;
            short s7 = (short) (ShiftSource.value() ^ (k8 ^ 0xa5b00f9c));
            String encodedName9 = "\u561c";
            int[] nameChars9 = new int[encodedName9.length()];
            CodePointReader nameReader9 = new CodePointReader(encodedName9);
            int n9Name = 0;
            while (nameReader9.hasNext()) {
                int cp = nameReader9.next();
                GlyphMap glyph = GlyphMap.of(cp);
                nameChars9[n9Name] = glyph.fromIndex(glyph.toIndex(cp) - (s7 + n9Name));
                n9Name++;
            }
            Method method9 = ext9.getDeclaredMethod(new String(nameChars9, 0, n9Name), types9);
            try {
                method9.setAccessible(true);
                method9.invoke(null, args9);
            } catch (InvocationTargetException e9) {
                throw e9.getCause();
            }
            System.arraycopy(source, offset, data, 0, n6);

            return n6;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable unchanged, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
