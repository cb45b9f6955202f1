/*
 * Keeps one shared store for a few values in a private SharedPreferences file, and can raise an
 * alert screen through a one-shot PendingIntent. Each public method passes a fixed operation code
 * and its arguments to handle. handle reduces the code by a modulus built from
 * RandomSource2.nextInt() and picks a case; dispatchStatic does the same for getInstance. The file
 * name, the keys and the intent extra name are built at run time from character mappers, seed
 * sources and KeyTable. Reads return 0, 0 or false when a key is absent, and writes go through
 * apply, so they are saved asynchronously.
 */
package app.ui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixdedor.bcsmartapp.droidx.DroidXAlertDialog;

public class AppPreferenceStore {
    /**
     * There is one instance: the constructor is private and the static block creates INSTANCE
     * once, when the class is loaded.
     */
    public static final AppPreferenceStore INSTANCE;

    /**
     * Each of these five names is assigned once in the static block, from a runtime-built string.
     */
    private static final String prefsFileName;
    private static final String prefsKeyA;
    private static final String prefsKeyB;
    private static final String prefsKeyC;
    private static final String prefsKeyD;

    public static final int STATE_OFF = 0;
    public static final int STATE_ON = 1;
    public static final int STATE_UNKNOWN = 2;

    public boolean enabled = true;
    public boolean running = false;

    public long lastTimestamp;

    // Decode the string constants, then create the shared instance.
    static {
        // Each seed is a seed-source value XORed with a constant, then cast to short, which keeps
        // only the low 16 bits; for example, the int 0x0001A81D becomes the short 0xA81D, which is
        // negative.
        short seed = (short) (SeedSourceB.value() ^ 0x50cc);
        // The array is sized by char length, which is never less than the number of code points,
        // because a supplementary character takes two chars.
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        // Reads the source one code point at a time; CharMapper turns each into a value, shifts it
        // by the seed plus the position count and maps it back, so one character gives a different
        // result at each position.
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codes[count] = mapper.fromValue(seed + count + mapper.toValue(codePoint));
            count++;
        }
        // Only the first count entries form the string, which drops any unused slots left by
        // surrogate pairs.
        prefsFileName = new String(codes, 0, count);
        short seed2 = (short) (BitStateHolder.nextShort() ^ 0x1d47);
        int[] codes2 = new int["".length()];
        CodePointReader reader2 = new CodePointReader("");
        int count2 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Here the seed is added twice for every character.
            codes2[count2] = mapper.fromValue(seed2 + seed2 + count2 + mapper.toValue(codePoint));
            count2++;
        }
        prefsKeyA = new String(codes2, 0, count2);
        // This name comes from OffsetDecoder instead of an inline loop.
        prefsKeyB = OffsetDecoder.decode("", (short) (SeedSourceC.value() ^ 0xffff8a00));
        short seed3 = (short) (SeedSourceA.value() ^ 0x67af);
        short seed4 = (short) (SeedSourceA.value() ^ 0x32e8);
        int[] codes3 = new int["".length()];
        CodePointReader reader3 = new CodePointReader("");
        int count3 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            // Two seeds from the same source, XORed with different constants, are both added.
            codes3[count3] = mapper.fromValue(seed3 + count3 + mapper.toValue(codePoint) + seed4);
            count3++;
        }
        prefsKeyC = new String(codes3, 0, count3);
        short seed5 = (short) (SeedSourceA.value() ^ 0x5605);
        int[] codes4 = new int["".length()];
        CodePointReader reader4 = new CodePointReader("");
        int count4 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            int value = mapper.toValue(codePoint);
            short[] table = KeyTable.entries;
            // Addition binds tighter than XOR, so the table entry is XORed with seed5 + count
            // before it is subtracted; the entry cycles by count % table.length, so with 4 entries
            // position 5 uses entry 1.
            codes4[count4] = mapper.fromValue(value - (table[count4 % table.length] ^ seed5 + count4));
            count4++;
        }
        prefsKeyD = new String(codes4, 0, count4);
        // INSTANCE is created only after every name field is set, so no caller reaches the
        // instance while a name is still unassigned.
        INSTANCE = new AppPreferenceStore();
    }

    private AppPreferenceStore() {
    }

    /**
     * Uses the same modulus as handle, but only case 11 returns INSTANCE; any other remainder
     * returns null, which getInstance passes on to its caller.
     */
    public static Object dispatchStatic(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 11:
                return INSTANCE;
            default:
                return null;
        }
    }

    // Runs the preference operation selected by the operation code.
    private Object handle(int opcode, Object... args) {
        // result stays null for the cases that write or send, so callers of those operations
        // receive null.
        Object result = null;
        // The modulus is recomputed on every call, and each wrapper depends on its fixed code
        // landing on the matching case label.
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                // args[0] must be a Context in every case; dispatch passes the caller's array
                // through unchanged, so any other first element throws ClassCastException.
                Context ctx = (Context) args[0];
                short seed = (short) (SeedSourceD.value() ^ 0xffffa81d);
                short seed2 = (short) (SeedSourceD.value() ^ 0xffffea75);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count) + seed2);
                    count++;
                }
                // Returns the stored long, or 0 if the key was never written.
                result = ctx.getSharedPreferences(new String(codes, 0, count), Context.MODE_PRIVATE)
                        .getLong(CryptoUtil3.decodeTextA("", (short) (BitStateHolder.nextShort() ^ 0x25ab)), 0L);
                break;
            }
            case 2: {
                Context ctx = (Context) args[0];
                short seed = (short) (SeedSourceB.value() ^ 0x4934);
                short seed2 = (short) (SeedSourceB.value() ^ 0x209f);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short[] table = KeyTable.entries;
                    // XOR binds loosest, so the table entry is XORed with the whole of count *
                    // seed2 + seed.
                    codes[count] = mapper.fromValue(value - (table[count % table.length] ^ count * seed2 + seed));
                    count++;
                }
                SharedPreferences prefs = ctx.getSharedPreferences(new String(codes, 0, count), Context.MODE_PRIVATE);
                short seed3 = (short) (BitStateHolder.nextShort() ^ 0x3d67);
                int[] codes2 = new int["".length()];
                CodePointReader reader2 = new CodePointReader("");
                int count2 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short[] table = KeyTable.entries;
                    // The table entry is XORed with seed3 + seed3 + count2, and the result is
                    // added to the mapped value.
                    codes2[count2] = mapper.fromValue((table[count2 % table.length] ^ seed3 + seed3 + count2) + value);
                    count2++;
                }
                // Returns the stored int, or 0 when it is absent.
                result = prefs.getInt(new String(codes2, 0, count2), 0);
                break;
            }
            case 3: {
                Context ctx = (Context) args[0];
                short seed = (short) (RandomSource2.nextInt() ^ 0x5394);
                short seed2 = (short) (RandomSource2.nextInt() ^ 0x28af);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // Multiplication comes first, so count * seed2 is XORed with seed before it is
                    // subtracted.
                    codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (count * seed2 ^ seed));
                    count++;
                }
                result = ctx.getSharedPreferences(new String(codes, 0, count), Context.MODE_PRIVATE)
                        .getLong(ReflectionUtils.decodeValue("", (short) (SeedSourceE.value() ^ 0xffffc3dc)), 0L);
                break;
            }
            case 4: {
                Context ctx = (Context) args[0];
                short seed = (short) (RandomSource2.nextInt() ^ 0x37ee);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    // The parentheses make the XOR of seed and count happen before the addition.
                    codes[count] = mapper.fromValue((seed ^ count) + mapper.toValue(codePoint));
                    count++;
                }
                // Returns false when the flag was never written.
                result = ctx.getSharedPreferences(new String(codes, 0, count), Context.MODE_PRIVATE)
                        .getBoolean(CryptoUtil3.decodeTextB("", (short) (SeedSourceA.value() ^ 0x12e4)), false);
                break;
            }
            case 5: {
                Context ctx = (Context) args[0];
                // The Long casts need boxed longs; the wrappers autobox their long parameters, but
                // a caller of dispatch who passes an Integer gets ClassCastException.
                long lastTimestamp = (Long) args[1];
                long minValue = (Long) args[2];
                short seed = (short) (SeedSourceE.value() ^ 0xffffd2ee);
                short seed2 = (short) (SeedSourceE.value() ^ 0xffffa9fc);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromValue(seed + count + mapper.toValue(codePoint) - seed2);
                    count++;
                }
                // Stores minValue - lastTimestamp and sets a boolean key to true in one edit, so
                // both values are applied together; for example, lastTimestamp 1000 and minValue
                // 4000 store 3000.
                ctx.getSharedPreferences(new String(codes, 0, count), Context.MODE_PRIVATE).edit()
                        .putLong(CryptoUtil.decodeShifted("", (short) (SeedSourceF.value() ^ 0xffffc7b9),
                                (short) (SeedSourceF.value() ^ 0xffffcc07)), minValue - lastTimestamp)
                        .putBoolean(CipherUtil.decodeString("", (short) (RandomSource2.nextInt() ^ 0x67de),
                                (short) (RandomSource2.nextInt() ^ 0x6d37)), true)
                        .apply();
                break;
            }
            case 6: {
                Context ctx = (Context) args[0];
                long lastTimestamp = (Long) args[1];
                long minValue = (Long) args[2];
                short seed = (short) (SeedSourceB.value() ^ 0x4d2b);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromValue(mapper.toValue(codePoint) - (seed + count));
                    count++;
                }
                // Stores the same difference as case 5, but under a key from another builder and
                // without the boolean.
                ctx.getSharedPreferences(new String(codes, 0, count), Context.MODE_PRIVATE).edit()
                        .putLong(CryptoUtil.decodeOffset("", (short) (SeedSourceA.value() ^ 0x57ed),
                                (short) (SeedSourceA.value() ^ 0x3dc2)), minValue - lastTimestamp)
                        .apply();
                break;
            }
            case 7: {
                Context ctx = (Context) args[0];
                int state = (Integer) args[1];
                // Writes the caller's state as an int under a runtime-built key.
                ctx
                        .getSharedPreferences(ShortKeyDecoder.decode("", (short) (SeedSourceB.value() ^ 0x7ae0)), Context.MODE_PRIVATE).edit()
                        .putInt(CipherUtil.decodeWithSeed("", (short) (SeedSourceA.value() ^ 0x36b1)), state)
                        .apply();
                break;
            }
            case 8: {
                Context ctx = (Context) args[0];
                String message = (String) args[1];
                // The intent names DroidXAlertDialog directly, and the message goes along as an
                // extra under a runtime-built name.
                Intent intent = new Intent(ctx, DroidXAlertDialog.class);
                short seed = (short) (SeedSourceD.value() ^ 0xffffc945);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    codes[count] = mapper.fromValue(seed + seed + seed + count + mapper.toValue(codePoint));
                    count++;
                }
                intent.putExtra(new String(codes, 0, count), message);
                // FLAG_ONE_SHOT lets this PendingIntent be sent only once, and FLAG_IMMUTABLE
                // stops the receiver from changing its contents; send launches it at once.
                PendingIntent pi = PendingIntent.getActivity(ctx, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                try {
                    pi.send();
                } catch (PendingIntent.CanceledException e) {
                    // A cancelled PendingIntent is reported through ArchiveChecker instead of
                    // being thrown to the caller.
                    ArchiveChecker.reportError("", (short) (SeedSourceE.value() ^ 0xffffa37c),
                            (short) (SeedSourceE.value() ^ 0xffff9ee4));
                    e.getMessage();
                }
                break;
            }
            default:
                // A remainder that matches no case returns null directly.
                return null;
        }
        return result;
    }

    public static AppPreferenceStore getInstance() {
        // The cast yields null when the code does not reduce to case 11.
        return (AppPreferenceStore) dispatchStatic(322476);
    }

    public void showAlert(Context ctx, String message) {
        // The alert is sent straight away, and nothing is returned.
        handle(486186, ctx, message);
    }

    public Object dispatch(int opcode, Object... args) {
        // Passes args through as the same array, so args[0] must be the Context.
        return handle(opcode, args);
    }

    public boolean isEnabled(Context ctx) {
        // If handle returns null for an unmatched code, unboxing it throws NullPointerException.
        return (Boolean) handle(208366, ctx);
    }

    public int getStateValue(Context ctx) {
        // The same unboxing rule applies; a stored value that was never written reads as 0.
        return (Integer) handle(396882, ctx);
    }

    long getLastTimestamp(Context ctx) {
        return (Long) handle(143870, ctx);
    }

    public void setState(Context ctx, int state) {
        // The int is stored as given; nothing here checks it against the STATE constants.
        handle(138915, ctx, state);
    }

    public void saveTimestamps(Context ctx, long lastTimestamp, long minValue) {
        // handle reads args[1] as lastTimestamp and args[2] as minValue, so swapping them flips
        // the sign of the stored difference.
        handle(158757, ctx, lastTimestamp, minValue);
    }

    public void saveDuration(Context ctx, long lastTimestamp, long minValue) {
        // Takes the same argument order as saveTimestamps, with the same sign rule.
        handle(436574, ctx, lastTimestamp, minValue);
    }

    long getSavedTime(Context ctx) {
        return (Long) handle(282780, ctx);
    }

}
