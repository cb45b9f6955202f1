/*
 * Reads and writes typed values in private SharedPreferences through one static dispatch method.
 * Each core accessor passes a fixed id and its arguments, and dispatch picks a case from that id's
 * remainder. Read cases catch ClassCastException and fall back to a typed default, write cases
 * commit synchronously, and the reset case calls the typed put methods for a fixed series of keys.
 * The alias methods forward to the core getters and setters, so every path ends in dispatch.
 * Before each access, the preference file name is rebuilt from a literal using arithmetic specific
 * to that case.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    /**
     * Arguments go in the order context, key, then value, and dispatch reads them back by
     * position, so that order must be kept.
     */
    public static String getString(Context c, String key) {
        return (String) dispatch(183562, c, key);
    }

    public static void putString(Context c, String key, String value) {
        dispatch(228216, c, key, value);
    }

    public static boolean getBoolean(Context c, String key) {
        // The Boolean from dispatch is unboxed here; a read case returns boxed false both for a
        // missing key and for a value stored under another type.
        return (Boolean) dispatch(74417, c, key);
    }

    public static void putBoolean(Context c, String key, boolean value) {
        // The boolean is autoboxed, and the write case casts args[2] back with (Boolean).
        dispatch(228213, c, key, value);
    }

    public static void putInt(Context c, String key, int value) {
        // The int is boxed to Integer, which is the type the int write case casts args[2] to.
        dispatch(307590, c, key, value);
    }

    public static int getInt(Context c, String key) {
        return (Integer) dispatch(153794, c, key);
    }

    public static long getLong(Context c, String key) {
        return (Long) dispatch(451455, c, key);
    }

    public static void putLong(Context c, String key, long value) {
        // Because the parameter is long, the boxed value is always a Long, which the cast in the
        // long write case requires.
        dispatch(248059, c, key, value);
    }

    // Other forms the callers use for the same reads and writes.
    public static boolean getBoolean2(Context c, String key) {
        return getBoolean(c, key);
    }

    public static boolean getBoolean3(Context c, String key) {
        return getBoolean(c, key);
    }

    public static boolean readFlag(Context c, String key) {
        return getBoolean(c, key);
    }

    public static void putBoolean2(Context c, String key, boolean value) {
        putBoolean(c, key, value);
    }

    public static String getText(Context c, String key) {
        return getString(c, key);
    }

    public static String readString(Context c, String key) {
        return getString(c, key);
    }

    public static void putText(Context c, String key, String value) {
        putString(c, key, value);
    }

    public static void writeString(Context c, String key, String value) {
        putString(c, key, value);
    }

    /**
     * Like the other string aliases, this stores through putString, so a null value reaches
     * Editor.putString, which treats null as removing the key.
     */
    public static void saveValue(Context c, String key, String value) {
        putString(c, key, value);
    }

    public static void save(Context c, String key, String value) {
        putString(c, key, value);
    }

    /**
     * Only the context is passed, and the reset case reads args[0] and nothing else.
     */
    public static void clear(Context c) {
        dispatch(9928, c);
    }

    // The opaque id selects the case through the modulus; literals are decoded at run time.
    public static Object dispatch(int opaque, Object... args) {
        // Write and reset cases leave this null, so dispatch returns null for them after the
        // switch.
        Object result = null;
        // Java's remainder takes the sign of the dividend, and every id passed in this class is
        // positive, so the case value is never negative whatever sign the divisor has.
        switch (opaque % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    // The short cast keeps only the low 16 bits: an int of 0x1ABCD becomes 0xABCD,
                    // which is -21555 as a short, and that sign carries into the sums below.
                    short base = (short) (SeedValue.get() ^ 0x491b);
                    short step = (short) (SeedValue.get() ^ 0x4abd);
                    // The array is sized by the literal's char count. The loop writes one entry
                    // per code point, and code points never outnumber chars, so n stays in bounds.
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        // A codec is picked for each code point; it maps the character to a code,
                        // and charOf maps the shifted code back to a character.
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        int code = codec.codeOf(ch);
                        short[] keys = KeyTable.keys;
                        // The ^ operator binds more loosely than * and +, so the shift is keys[i]
                        // ^ (n*step + base). The index wraps: with a four-entry table, position 5
                        // uses keys[1].
                        codes[n] = codec.charOf(code - (keys[n % keys.length] ^ n * step + base));
                        n++;
                    }
                    try {
                        // The name is built from code points, and MODE_PRIVATE limits the file to
                        // this app; an absent key reads as false.
                        result = context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE).getBoolean(key, false);
                    } catch (ClassCastException e) {
                        // stripped names are all "": a value of another type under the same name reads as absent
                        result = false;
                    }
                    break;
                }
            case 3:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    try {
                        // This uses the same read pattern for an int with default 0, except that
                        // TextDecoder builds the file name in a single call.
                        result = context.getSharedPreferences(TextDecoder.decode("",
                                (short) (MaskValue.get() ^ 0xffffeb25)), Context.MODE_PRIVATE).getInt(key, 0);
                    } catch (ClassCastException e) {
                        // stripped names are all "": a value of another type under the same name reads as absent
                        result = 0;
                    }
                    break;
                }
            case 4:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    // These XOR masks have their high bits set, but the cast to short drops
                    // everything above the low 16 bits.
                    short base = (short) (SaltValue.get() ^ 0xffffc2e0);
                    short step = (short) (SaltValue.get() ^ 0xffff87e1);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        // The shift parses as (n*step) ^ base and is subtracted from each code;
                        // this loop does not use the key table.
                        codes[n] = codec.charOf(codec.codeOf(ch) - (n * step ^ base));
                        n++;
                    }
                    try {
                        // A missing key yields 0L, and the catch also stores a boxed Long, so the
                        // (Long) cast in getLong holds on both paths.
                        result = context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE).getLong(key, 0L);
                    } catch (ClassCastException e) {
                        // stripped names are all "": a value of another type under the same name reads as absent
                        result = 0L;
                    }
                    break;
                }
            case 5:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    try {
                        // A missing key reads as "" rather than null, so getString returns null
                        // only if a stored value could be null.
                        result = context.getSharedPreferences(LiteralDecoder.decode("",
                                (short) (SeedValue.get() ^ 0x21d6)), Context.MODE_PRIVATE).getString(key, "");
                    } catch (ClassCastException e) {
                        // stripped names are all "": a value of another type under the same name reads as absent
                        result = "";
                    }
                    break;
                }
            case 6:
                {
                    // Each reset below goes back through putString, putBoolean or putLong, and so
                    // through dispatch and a separate commit. An exception partway through leaves
                    // the earlier keys already reset.
                    Context context = (Context) args[0];
                    short key0 = (short) (SeedValue.get() ^ 0x26ab);
                    int[] codes0 = new int["".length()];
                    StringCursor cursor0 = new StringCursor("");
                    int len0 = 0;
                    while (cursor0.hasNext()) {
                        int ch = cursor0.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        // Here the shift is added rather than subtracted: each code gains key0 ^
                        // position, so position 3 adds key0 ^ 3.
                        codes0[len0] = codec.charOf((key0 ^ len0) + codec.codeOf(ch));
                        len0++;
                    }
                    // A null value makes Editor.putString remove the key, so later string reads
                    // fall back to "".
                    putString(context, new String(codes0, 0, len0), null);
                    short key1 = (short) (RandomSource2.nextInt() ^ 0x4858);
                    int[] codes1 = new int["".length()];
                    StringCursor cursor1 = new StringCursor("");
                    int len1 = 0;
                    while (cursor1.hasNext()) {
                        int ch = cursor1.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes1[len1] = codec.charOf(codec.codeOf(ch) - (key1 ^ len1));
                        len1++;
                    }
                    putString(context, new String(codes1, 0, len1), null);
                    // This key is written as "" instead of being removed; getString returns ""
                    // either way, but the key stays present in the file.
                    putString(context,
                            ConstDecoder.decodePair("",
                            (short) (SaltValue.get() ^ 0xfffff029), (short) (SaltValue.get() ^ 0xffffd6cd)), "");
                    short key2 = (short) (RandomSource2.nextInt() ^ 0xb91);
                    short step2 = (short) (RandomSource2.nextInt() ^ 0x508b);
                    int[] codes2 = new int["".length()];
                    StringCursor cursor2 = new StringCursor("");
                    int len2 = 0;
                    while (cursor2.hasNext()) {
                        int ch = cursor2.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        int code = codec.codeOf(ch);
                        short[] keys = KeyTable.keys;
                        // The XOR applies to keys[i] and the whole sum key2 + key2 + len2*step2,
                        // and that result is added to the code.
                        codes2[len2] = codec.charOf((keys[len2 % keys.length] ^ key2 + key2 + len2 * step2) + code);
                        len2++;
                    }
                    putBoolean(context, new String(codes2, 0, len2), false);
                    putBoolean(context,
                            KeyDecoder.decodePair("", (short) (RandomSource2.nextInt() ^ 0x625c),
                            (short) (RandomSource2.nextInt() ^ 0x2867)), false);
                    short key3 = (short) (SeedValue.get() ^ 0x7740);
                    int[] codes3 = new int["".length()];
                    StringCursor cursor3 = new StringCursor("");
                    int len3 = 0;
                    while (cursor3.hasNext()) {
                        int ch = cursor3.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes3[len3] = codec.charOf(codec.codeOf(ch) - (key3 + len3));
                        len3++;
                    }
                    putBoolean(context, new String(codes3, 0, len3), false);
                    short key4 = (short) (ShiftValue.get() ^ 0xffffdd3e);
                    short offset4 = (short) (ShiftValue.get() ^ 0xffff8fed);
                    int[] codes4 = new int["".length()];
                    StringCursor cursor4 = new StringCursor("");
                    int len4 = 0;
                    while (cursor4.hasNext()) {
                        int ch = cursor4.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes4[len4] = codec.charOf(codec.codeOf(ch) - (key4 + len4) - offset4);
                        len4++;
                    }
                    putBoolean(context, new String(codes4, 0, len4), false);
                    short key5 = (short) (BiasValue.get() ^ 0x9e2);
                    int[] codes5 = new int[""
                            .length()];
                    StringCursor cursor5 = new StringCursor("");
                    int len5 = 0;
                    while (cursor5.hasNext()) {
                        int ch = cursor5.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes5[len5] = codec.charOf(key5 + len5 + codec.codeOf(ch));
                        len5++;
                    }
                    putBoolean(context, new String(codes5, 0, len5), false);
                    short key6 = (short) (ShiftValue.get() ^ 0xffffd0f0);
                    int[] codes6 = new int[""
                            .length()];
                    StringCursor cursor6 = new StringCursor("");
                    int len6 = 0;
                    while (cursor6.hasNext()) {
                        int ch = cursor6.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes6[len6] = codec.charOf(key6 + key6 + len6 + codec.codeOf(ch));
                        len6++;
                    }
                    putBoolean(context, new String(codes6, 0, len6), false);
                    putBoolean(context,
                            TextDecoder.unmask("",
                            (short) (RandomSource2.nextInt() ^ 0x48a6)), false);
                    short key7 = (short) (SeedValue.get() ^ 0x59af);
                    short offset7 = (short) (SeedValue.get() ^ 0x3df8);
                    int[] codes7 = new int["".length()];
                    StringCursor cursor7 = new StringCursor("");
                    int len7 = 0;
                    while (cursor7.hasNext()) {
                        int ch = cursor7.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes7[len7] = codec.charOf(key7 + len7 + codec.codeOf(ch) + offset7);
                        len7++;
                    }
                    // This key is the only boolean reset to true, so its read returns true after
                    // the reset.
                    putBoolean(context, new String(codes7, 0, len7), true);
                    putBoolean(context,
                            ResDecoder.decode("", (short) (SeedValue.get() ^ 0x2e3)),
                            false);
                    short key8 = (short) (RandomSource2.nextInt() ^ 0x2cef);
                    short offset8 = (short) (RandomSource2.nextInt() ^ 0x5480);
                    int[] codes8 = new int["".length()];
                    StringCursor cursor8 = new StringCursor("");
                    int len8 = 0;
                    while (cursor8.hasNext()) {
                        int ch = cursor8.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        codes8[len8] = codec.charOf(codec.codeOf(ch) - (key8 + len8) + offset8);
                        len8++;
                    }
                    // Like the first two string keys, this one is removed by writing null.
                    putString(context, new String(codes8, 0, len8), null);
                    putString(context, StrDecoder.decode("", (short) (ShiftValue.get() ^ 0xfffffccb)),
                            null);
                    short key9 = (short) (BiasValue.get() ^ 0x3a1c);
                    short step9 = (short) (BiasValue.get() ^ 0x52f2);
                    int[] codes9 = new int["".length()];
                    StringCursor cursor9 = new StringCursor("");
                    int len9 = 0;
                    while (cursor9.hasNext()) {
                        int ch = cursor9.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        int code = codec.codeOf(ch);
                        short[] keys = KeyTable.keys;
                        codes9[len9] = codec.charOf(code - (keys[len9 % keys.length] ^ len9 * step9 + key9));
                        len9++;
                    }
                    putString(context, new String(codes9, 0, len9), "");
                    putBoolean(context,
                            TextDecoder.decode("",
                            (short) (MaskValue.get() ^ 0xffff84fd)), false);
                    // The long key resets to 0L, which matches getLong's default for a missing
                    // key.
                    putLong(context,
                            LiteralDecoder.decodePair("",
                            (short) (ShiftValue.get() ^ 0xffffd0ee), (short) (ShiftValue.get() ^ 0xffff8685)), 0L);
                    short key10 = (short) (SaltValue.get() ^ 0xffffb6ea);
                    int[] codes10 = new int["".length()];
                    StringCursor cursor10 = new StringCursor("");
                    int len10 = 0;
                    while (cursor10.hasNext()) {
                        int ch = cursor10.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        // The cast makes key10 a short, but the sum key10*3 + len10 is computed as
                        // an int, so it can go beyond 16 bits before it is subtracted.
                        codes10[len10] = codec.charOf(codec.codeOf(ch) - (key10 + key10 + key10 + len10));
                        len10++;
                    }
                    // Unlike the other resets, the last key gets a value built from a decoded
                    // literal, not a default.
                    putString(context, new String(codes10, 0, len10), ConstDecoder.decode("", (short) (BiasValue.get() ^ 0x2731)));
                    break;
                }
            case 7:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    // Write cases take the value from args[2], and the cast must match the boxed
                    // type the caller supplied.
                    boolean value = (Boolean) args[2];
                    SharedPreferences.Editor editor = context.getSharedPreferences(StrDecoder.unmask("",
                            (short) (NoiseValue.get() ^ 0xf4)), Context.MODE_PRIVATE).edit();
                    editor.putBoolean(key, value);
                    // commit() writes before it returns, so a read right afterwards sees the
                    // value; its boolean result is not checked.
                    editor.commit();
                    break;
                }
            case 8:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    int value = (Integer) args[2];
                    // The file name for this int write comes from a two-key decoder whose keys are
                    // taken from RandomSource2.
                    SharedPreferences.Editor editor = context.getSharedPreferences(ConstDecoder.decodePair("",
                            (short) (RandomSource2.nextInt() ^ 0x1a55), (short) (RandomSource2.nextInt() ^ 0x1900)), Context.MODE_PRIVATE).edit();
                    editor.putInt(key, value);
                    editor.commit();
                    break;
                }
            case 9:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    long value = (Long) args[2];
                    short base = (short) (SeedValue.get() ^ 0x6ef8);
                    short step = (short) (SeedValue.get() ^ 0x62aa);
                    int[] codes = new int["".length()];
                    StringCursor cursor = new StringCursor("");
                    int n = 0;
                    while (cursor.hasNext()) {
                        int ch = cursor.next();
                        CharCodec codec = CharCodec.forCodePoint(ch);
                        int code = codec.codeOf(ch);
                        short[] keys = KeyTable.keys;
                        // This parses as keys[i] ^ (base + base + n*step), and the result is added
                        // to each code, the reverse of the subtraction in the first read case.
                        codes[n] = codec.charOf((keys[n % keys.length] ^ base + base + n * step) + code);
                        n++;
                    }
                    SharedPreferences.Editor editor = context.getSharedPreferences(new String(codes, 0, n), Context.MODE_PRIVATE).edit();
                    editor.putLong(key, value);
                    editor.commit();
                    break;
                }
            case 10:
                {
                    Context context = (Context) args[0];
                    String key = (String) args[1];
                    String value = (String) args[2];
                    SharedPreferences.Editor editor = context.getSharedPreferences(KeyDecoder.decodePair("",
                            (short) (TweakValue.get() ^ 0xffffca8d), (short) (TweakValue.get() ^ 0xffff8647)), Context.MODE_PRIVATE).edit();
                    // Writing a null String here removes the key instead of storing it.
                    editor.putString(key, value);
                    editor.commit();
                    break;
                }
            default:
                // Remainders outside 2 to 10 return null, and getBoolean, getInt and getLong would
                // then throw NullPointerException when they unbox it.
                return null;
        }
        return result;
    }
}
