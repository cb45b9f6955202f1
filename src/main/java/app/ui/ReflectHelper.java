package app.ui;

import android.content.Context;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectHelper {

    public static void initialize() {
        int k1 = KeySource.nextInt() ^ 0x5404f82a;
        int k2 = RandomSource.nextInt();
        short baseKey = (short)(k2 ^ k1);
        int[] buf1 = new int["".length()];
        StringCharIterator it1 = new StringCharIterator("");
        int i1 = 0;

        // decode the class name
        while(it1.hasNext()) {
            int cp = it1.nextCodePoint();
            CharTransform trans = CharTransform.forCodePoint(cp);
            int enc = trans.baseValue(cp);
            short[] table = ShortLookupTable.keys;
            short kval = table[i1 % table.length];
            int mixedKey = baseKey + i1;
            buf1[i1] = trans.transform(enc - ((kval & ~mixedKey) | (~kval & mixedKey)));
            i1 += 1;
        }

        String clsName = new String(buf1, 0, i1);

        int k3 = PcgRandom.nextInt() ^ 0xf5e8cfa2;
        int k4 = LongSlotStore.cachedInt() ^ (~1469948716 & 0x42521c37 | ~1112677431 & 0x579da32c);
        
        int rnd2 = BitStateHolder.nextStateValue();
        short varA = (short)((rnd2 & ~k3) | (~rnd2 & k3));
        int rnd1 = BitStateHolder.nextStateValue();
        short varB = (short)((rnd1 & ~k4) | (~rnd1 & k4));
        int[] buf2 = new int["".length()];
        StringCharIterator it2 = new StringCharIterator("");
        int i2 = 0;

        // decode the method name
        while(it2.hasNext()) {
            int cp = it2.nextCodePoint();
            CharTransform trans = CharTransform.forCodePoint(cp);
            int enc = trans.baseValue(cp);
            int tmp = varA;
            int ctr = i2;

            int temp;
            while(ctr != 0) {
                temp = tmp ^ ctr;
                ctr = (tmp & ctr) << 1;
                tmp = temp;
            }

            enc -= tmp;
            enc += varB;
            buf2[i2] = trans.transform(enc);
            i2 += 1;
        }

        String methodName = new String(buf2, 0, i2);

        callStatic(clsName, methodName);
    }

    public static String decodeWithKeys(String src, short k1, short k2) {
        int[] buf = new int[src.length()];
        StringCharIterator it = new StringCharIterator(src);
        int idx = 0;

        while(it.hasNext()) {
            int cp = it.nextCodePoint();
            CharTransform trans = CharTransform.forCodePoint(cp);
            int enc = trans.baseValue(cp);
            enc -= k1 + idx;

            int carry = k2;

            int temp;
            while(carry != 0) {
                temp = enc ^ carry;
                carry = (enc & carry) << 1;
                enc = temp;
            }

            buf[idx] = trans.transform(enc);
            ++idx;
        }

        return new String(buf, 0, idx);
    }

    public static int resolveVersion(boolean check) {
        if(check) {
            int version = Build.VERSION.SDK_INT;
            int rnd = RandomSource3.nextInt2();
            int mask = 0x7697aec9 ^ 0x2293657d;
            int base = 0x39771678 ^ 0x34435e5f;
            int result = ~221530503 & base | ~base & 0xd344987;

            if(version >= ((rnd | mask) & (~rnd | ~mask))) {
                return result;
            }

            int version2 = Build.VERSION.SDK_INT;
            int mask2 = 0x1859e490 ^ 0x1e91be9c;
            if(version2 >= (~113793555 & mask2 | ~mask2 & 0x6c85a13)) {
                int seed = SeedGenerator.getIntSeed();
                return (seed | 0xa63886e1) & (~seed | ~-1506244895);
            }

            int version3 = Build.VERSION.SDK_INT;
            int mask3 = ~1401828233 & 0x939532f | ~154751791 & 0x538e3389;
            if(version3 >= (~1521967292 & mask3 | ~mask3 & 0x5ab760bc)) {
                return result;
            }

            int rnd2 = PcgRandom.nextInt();
            return ~-169304264 & rnd2 | ~rnd2 & 0xf5e89f38;
        } else {
            return PcgRandom.nextInt() ^ 0xf5e89fe4;
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }

    public static int[] readKeyInts() {
        byte[] keys = ReflectionUtil.getByteTable();
        int[] result = new int[PcgRandom.nextInt() ^ 0xf5e89e94];
        result[0] = toUnsigned(keys[(0x113ec8b4 | 0x113ec8be) & (~289327284 | ~289327294)]);
        result[1] = toUnsigned(keys[(0x761bd20b | 0x761bd207) & (~1981534731 | ~1981534727)]);
        result[(0x71cd7fac | 0x560ae851) & (~1909292972 | ~1443555409) ^ 0x27c797ff] =
                toUnsigned(keys[0x2a169244 ^ 0x2d49a2e2 ^ 0x75f30a8]);
        int last = toUnsigned(keys[(0x1bc9c60d | 0x1bc9c61d) & (~466208269 | ~466208285)]);
        int seed = SeedGenerator.getIntSeed();
        result[(seed | 0xa6388752) & (~seed | ~-1506244782)] = last;
        return result;
    }

    public static int toUnsigned(byte b) {
        return b + 255 - (b | 0xff);
    }

    public static void invokeStatic() throws Throwable {
        int rnd = SeedGenerator.getIntSeed();
        int mask = ~-1073611158 & 0x6639742b | ~1715041323 & 0xc001fe6a;
        int mixed = (rnd | mask) & (~rnd | ~mask);
        int rnd2 = BitStateHolder.nextStateValue();
        Class<?> cls = Class.forName(ReflectionUtils.decodeSimple("",
                (short)(~mixed & rnd2 | ~rnd2 & mixed)));
        Class[] params = new Class[0];
        Object[] args = new Object[0];
        int rnd3 = BitStateHolder.nextStateValue();
        int mask3 = ~-789396597 & rnd3 | ~rnd3 & 0xd0f2c38b;
        int rnd4 = PcgRandom.nextInt();
        short nameKey = (short)(~mask3 & rnd4 | ~rnd4 & mask3);
        int[] buf = new int["".length()];
        StringCharIterator nameIt = new StringCharIterator("");
        int pos = 0;

        // decode the method name
        while(nameIt.hasNext()) {
            int cp = nameIt.nextCodePoint();
            CharTransform trans = CharTransform.forCodePoint(cp);
            int v = trans.baseValue(cp);
            int tmp = (nameKey | pos) & (~nameKey | ~pos);

            int t;
            while(v != 0) {
                t = tmp ^ v;
                v = (tmp & v) << 1;
                tmp = t;
            }

            buf[pos] = trans.transform(tmp);
            pos += 1;
        }

        String methodName = new String(buf, 0, pos);
        Method m = cls.getDeclaredMethod(methodName, params);

        try {
            m.setAccessible(true);
            m.invoke((Object)null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause;
        }
    }

    public static int[][] computeRuns(ByteArrayKey[] keys) {
        int[][] result = new int[keys.length][];
        int idx = 0;

        while(idx < keys.length) {
            result[idx] = new int[keys[idx].bytes.length];
            byte val = 0;
            int index = 1;

            while(index < keys[idx].bytes.length) {
                if(keys[idx].bytes[index] == keys[idx].bytes[val]) {
                    val = (byte)(val + 1);
                } else {
                    val = 0;
                }

                result[idx][index] = val;
                index++;
            }

            idx++;
        }

        return result;
    }

    public static boolean checkFlag(int flag) {
        return false;
    }

    public static int mixBits(int v) {
        int tmp1 = Integer.rotateRight(v, BitStateHolder.nextStateValue() ^ 0x2f0d42ac);
        int r1 = BitStateHolder.nextStateValue();
        int m2 = ~1321165773 & 0x61b2216e | ~1639063918 & 0x4ebf63cd;
        int rot2 = Integer.rotateRight(v, ~m2 & r1 | ~r1 & m2);
        int mixed1 = tmp1 ^ rot2;
        int r2 = 0x2c4a64e9 ^ 0x2b257899;
        int m3 = ~124722278 & r2 | ~r2 & 0x76f1c66;
        int rot3 = Integer.rotateRight(v, m3);
        int res = (mixed1 & ~rot3) | (~mixed1 & rot3);

        return res;
    }

    public static boolean isEnabled() {
        return SecurityCheck.verify();
    }

    public static void buildLabel(String s) {
        int mask1 = (0x1fa0d848 | 0x1fa0e6e2) & (~530634824 | ~530638562);
        int mask2 = (0x7366560b | 0x4621cc2a) & (~1936086539 | ~1176620074) ^ 0x3547892e;
        int rnd1 = RandomSource.nextInt();
        int rnd2 = RandomSource.nextInt();
        short k1 = (short)(~mask1 & rnd1 | ~rnd1 & mask1);
        short k2 = (short)(~mask2 & rnd2 | ~rnd2 & mask2);
        CipherUtil.emptyString = ReflectionUtils.decodeWithOffsets("", k1, k2) + new Integer(Tuning.counter).toString();
    }

    public static String decodeString(String s, short key) {
        int[] buf = new int[s.length()];
        StringCharIterator it = new StringCharIterator(s);
        int idx = 0;

        while(it.hasNext()) {
            int cp = it.nextCodePoint();
            CharTransform trans = CharTransform.forCodePoint(cp);
            int enc = trans.baseValue(cp);
            short[] table = ShortLookupTable.keys;
            short k = table[idx % table.length];
            int tmp = key;
            int ctr = idx;

            int temp;
            while(ctr != 0) {
                temp = tmp ^ ctr;
                ctr = (tmp & ctr) << 1;
                tmp = temp;
            }

            buf[idx] = trans.transform(enc - ((k | tmp) & (~k | ~tmp)));
            idx = (idx & 1) + (idx | 1);
        }

        return new String(buf, 0, idx);
    }

    public static void wrapAngle(float s) {
        if(s < 0.0F) {
            StaticFieldHolder.ratio = (StaticFieldHolder.ratio + s)
                    % Float.intBitsToFloat((0x41a00c68 | 0x7ae3af69) & (~1101007976 | ~2061741929) ^ 0x7843a301);
        }

    }


    public static void callStatic(String clsName, String methodName) {
        try {
            Class cls;
            Method m = null;
            boolean hasCtx = false;

            try {
                cls = Class.forName(clsName);

                try {
                    m = cls.getDeclaredMethod(methodName);
                } catch (NoSuchMethodException e) {
                    hasCtx = true;
                }
            } catch (Exception e) {
                return;
            }

            if(hasCtx) {
                // fall back to a variant taking a single parameter of a decoded type
                int rnd = 0x7905dd10 ^ 0x4d076cc3;
                int pad = (rnd | 0xcbfd02d0) & (~rnd | ~-872611120);
                int seed = PcgRandom.nextInt();
                short typeKey = (short)(~pad & seed | ~seed & pad);
                int[] typeBuf = new int["".length()];
                StringCharIterator it = new StringCharIterator("");
                int pos = 0;

                while(it.hasNext()) {
                    int cp = it.nextCodePoint();
                    CharTransform trans = CharTransform.forCodePoint(cp);
                    typeBuf[pos] = trans.transform(trans.baseValue(cp) - (typeKey + pos));
                    pos = (pos & 1) + (pos | 1);
                }

                String typeName = new String(typeBuf, 0, pos);

                try {
                    m = cls.getDeclaredMethod(methodName, Class.forName(typeName));
                } catch (Exception e) {
                    return;
                }
            }

            try {
                if(!hasCtx) {
                    m.invoke((Object)null);
                    return;
                }
            } catch (InvocationTargetException e) {
                ReflectionUtil.throwUnchecked(e.getTargetException());
                return;
            } catch (Exception e) {
                return;
            }

            Object[] dims = new Object[1];

            int mask1 = (0x28409533 | 0x2840a04c) & (~675321139 | ~675323980);
            int mask2 = ~1565321247 & 0x5d4cc3e8 | ~1565311976 & 0x5d4ce81f;
            int rnd1 = RandomSource2.nextInt();
            short k1 = (short)(~mask1 & rnd1 | ~rnd1 & mask1);
            int rnd2 = RandomSource2.nextInt();
            short k2 = (short)(~mask2 & rnd2 | ~rnd2 & mask2);
            int[] providerBuf = new int["".length()];
            StringCharIterator it1 = new StringCharIterator("");
            int ctr1 = 0;

            // decode the name of the class providing the context
            while(it1.hasNext()) {
                int cp = it1.nextCodePoint();
                CharTransform trans = CharTransform.forCodePoint(cp);
                providerBuf[ctr1] = trans.transform(trans.baseValue(cp) - ((k1 & ctr1) + (k1 | ctr1)) - k2);
                ctr1 += 1;
            }

            String providerName = new String(providerBuf, 0, ctr1);
            Class providerCls;
            Class[] noParams;
            Object[] noArgs;

            try {
                providerCls = Class.forName(providerName);
                noParams = new Class[0];
                noArgs = new Object[0];
            } catch (Exception e) {
                return;
            }

            int mask3 = (0x6f57a2b3 | 0x5c0a6636) & (~1868014259 | ~1544185398);
            int mask4 = (mask3 | 0xcca27f87) & (~mask3 | ~-861765753);
            int rnd3 = SeedGenerator.getIntSeed();
            short k3 = (short)((rnd3 | mask4) & ((~rnd3) |(~mask4)));
            int[] getterBuf = new int["".length()];
            StringCharIterator it2 = new StringCharIterator("");
            int ctr2 = 0;

            // decode the name of the context getter
            while(it2.hasNext()) {
                int cp = it2.nextCodePoint();
                CharTransform trans = CharTransform.forCodePoint(cp);
                int base = trans.baseValue(cp);
                int offset = (k3 & ctr2) + (k3 | ctr2);
                getterBuf[ctr2] = trans.transform((offset & base) + (offset | base));
                ctr2++;
            }

            String getterName = new String(getterBuf, 0, ctr2);

            try {
                Method initMethod = providerCls.getDeclaredMethod(getterName, noParams);
                Object context;

                try {
                    initMethod.setAccessible(true);
                    context = initMethod.invoke((Object)null, noArgs);
                } catch (InvocationTargetException e) {
                    Throwable targetInit = e.getCause();
                    throw targetInit;
                }

                dims[0] = (Context) context;
                m.invoke((Object)null, dims);
            } catch (InvocationTargetException e) {
                ReflectionUtil.throwUnchecked(e.getTargetException());
            } catch (Exception e) {
                return;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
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

    public static String decodeDouble(String text, short key, short step) {
        return text;
    }

    public static String decodeFieldName(String text, short key, short step) {
        return text;
    }

    public static String decodeKeyed(String text, short key, short step) {
        return text;
    }

    public static String decodeLabel(String text, short key, short step) {
        return text;
    }

    public static String decodePair(String text, short key, short step) {
        return text;
    }

    public static String decodeRange(String text, short key, short step) {
        return text;
    }

    public static String decodeSecond(String text, short key, short step) {
        return text;
    }

    public static String decodeShifted(String text, short key, short step) {
        return text;
    }

    public static String decodeSimple(String text, short key) {
        return text;
    }

    public static String decodeSingle(String text, short key) {
        return text;
    }

    public static String decodeStringPair(String text, short key, short step) {
        return text;
    }

    public static String decodeStringWithKey(String text, short key, short step) {
        return text;
    }

    public static String decodeStringWithKeys(String text, short key, short step) {
        return text;
    }

    public static String decodeSuffix(String text, short key, short step) {
        return text;
    }

    public static String decodeTagF(String text, short key, short step) {
        return text;
    }

    public static String decodeTriple(String text, short key, short step) {
        return text;
    }

    public static String decodeTwoKey(String text, short key, short step) {
        return text;
    }

    public static String decodeTwoKeys(String text, short key, short step) {
        return text;
    }

    public static String decodeValue(String text, short key, short step) {
        return text;
    }

    public static String decodeWith(String text, short key, short step) {
        return text;
    }

    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String decodeWithKey(String text, short key, short step) {
        return text;
    }

    public static String decodeWithPrefix(String text, short key, short step) {
        return text;
    }

    public static String resolve(String text, short key, short step) {
        return text;
    }

    public static String resolveText(String text, short key, short step) {
        return text;
    }

    public static String resolveTitle(String text, short key, short step) {
        return text;
    }

    public static String buildClassName(String text, short key, short step) {
        return text;
    }

    public static String isEnabledPrefix(String text, short key) {
        return text;
    }

    public static String decodeString(String text, short key, short step) {
        return text;
    }
}
