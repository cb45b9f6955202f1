/*
 * Receives add-on manager callbacks for the intro activity and turns them into debug logging and
 * follow-up calls on the activity's addOnManager. onCheckedConnection logs whether the given id
 * starts with a computed prefix. onCompleteInit logs a line, then decides whether to start the
 * remote check. On API levels above Q the check starts only after package data is first excluded
 * and then added successfully; on older levels it depends only on a positive result code. Both
 * callbacks and dispatch pass through the private handle, which reduces the action code against a
 * DispatchKey-derived divisor and returns null in every case.
 */
package app.ui;

import android.os.Build;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

import net.melvivio.droidx3.addon.DroidXAddOnListener;
import net.melvivio.droidx3.addon.DroidXAddOnManager;

public class IntroAddOnListener implements DroidXAddOnListener {
    /**
     * Gives access to addOnManager and the application context when the init callback fires.
     */
    public final BCIntroActivity activity;

    public IntroAddOnListener(BCIntroActivity activity) {
        this.activity = activity;
    }

    private Object handle(int action, Object... args) {
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            case 2812: {
                // Case 2812 handles the connection check; args[0] must be a String or the cast
                // throws ClassCastException.
                String validId = (String) args[0];
                DebugLog.logInfo(StringShifter.decode("", (short) (ShiftSeed.value() ^ 0x723d)));
                short prefixKey = (short) (MaskSeed.value() ^ 0xffffe341);
                int[] prefixCodes = new int["".length()];
                CodePointReader prefixReader = new CodePointReader("");
                int prefixLength = 0;
                while (prefixReader.hasNext()) {
                    int c = prefixReader.next();
                    CharCodec codec = CharCodec.of(c);
                    prefixCodes[prefixLength] = codec.fromCode(prefixKey + prefixKey + prefixKey + prefixLength + codec.toCode(c));
                    prefixLength++;
                }
                // An id that doesn't start with the computed prefix is logged together with the
                // id, and handling stops there; a matching id gets a different fixed message.
                if (!validId.startsWith(new String(prefixCodes, 0, prefixLength))) {
                    short baseKey = (short) (MaskSeed.value() ^ 0xffffbcd0);
                    short offsetKey = (short) (MaskSeed.value() ^ 0xffffdd28);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int length = 0;
                    // Each output character adds both keys plus its position, so the shift grows
                    // by one per character.
                    while (reader.hasNext()) {
                        int c = reader.next();
                        CharCodec codec = CharCodec.of(c);
                        codes[length] = codec.fromCode(baseKey + length + codec.toCode(c) + offsetKey);
                        length++;
                    }
                    String message = new String(codes, 0, length);
                    DebugLog.logInfo(message + validId);
                    break;
                }
                short key = (short) (DispatchKey.value() ^ 0x764a);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                // The shift for each character uses an entry of KeyTable.values, cycling through
                // it by index modulo the table size. Java precedence makes it the table entry XOR
                // (key + index), not (entry XOR key) + index.
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    int code = codec.toCode(c);
                    short[] table = KeyTable.values;
                    codes[length] = codec.fromCode(code - (table[length % table.length] ^ key + length));
                    length++;
                }
                DebugLog.logInfo(new String(codes, 0, length));
                break;
            }
            case 2830: {
                // args[0] is unboxed from Integer, so a null result code would throw
                // NullPointerException.
                int validResultCode = (Integer) args[0];
                short baseKey = (short) (OffsetSeed.value() ^ 0xffffcd47);
                short offsetKey = (short) (OffsetSeed.value() ^ 0xffffe8b7);
                int[] codes = new int["".length()];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int c = reader.next();
                    CharCodec codec = CharCodec.of(c);
                    codes[length] = codec.fromCode(codec.toCode(c) - (baseKey + length) + offsetKey);
                    length++;
                }
                DebugLog.logInfo(new String(codes, 0, length));
                // API 30 and above: package data is registered before the remote check
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    // Short-circuiting means excludePackageData runs only for non-negative codes,
                    // and addPackageData only when the exclusion returned true; here a zero code
                    // can still start the remote check.
                    if (validResultCode >= 0
                            && this.activity.addOnManager.excludePackageData(StringMasker.decode("", (short) (MaskSeed.value() ^ 0xffffb41b)))) {
                        DroidXAddOnManager manager = this.activity.addOnManager;
                        short packageBase = (short) (OffsetSeed.value() ^ 0xffffbc29);
                        short packageStep = (short) (OffsetSeed.value() ^ 0xffff8570);
                        int[] packageCodes = new int["".length()];
                        CodePointReader packageReader = new CodePointReader("");
                        int packageLength = 0;
                        while (packageReader.hasNext()) {
                            int c = packageReader.next();
                            CharCodec codec = CharCodec.of(c);
                            int code = codec.toCode(c);
                            short[] table = KeyTable.values;
                            // By precedence the shift is the cycling table entry XOR (index * step
                            // + base).
                            packageCodes[packageLength] = codec.fromCode(code - (table[packageLength % table.length] ^ packageLength * packageStep + packageBase));
                            packageLength++;
                        }
                        boolean result = manager.addPackageData(new String(packageCodes, 0, packageLength));

                        if (result) {
                            this.activity.addOnManager.runRemoteCheck(this.activity.getApplicationContext());
                        }
                    }
                    // This break stops newer versions from also running the older-version check
                    // below.
                    break;
                }
                // On older versions a zero code does not start the check; only strictly positive
                // codes do.
                if (validResultCode > 0) {
                    this.activity.addOnManager.runRemoteCheck(this.activity.getApplicationContext());
                }
                break;
            }
            default:
                // Unknown codes return null without side effects.
                return null;
        }
        return null;
    }

    @Override
    public void onCompleteInit(int validResultCode) {
        // The int is boxed into args[0] for the case that casts it back to Integer.
        handle(107011, validResultCode);
    }

    @Override
    public void onCheckedConnection(String validId) {
        handle(270706, validId);
    }

    /**
     * Gives outside callers the same routing as the callbacks, so any code reducing to 2812 or
     * 2830 has their effects.
     */
    public Object dispatch(int action, Object... args) {
        return handle(action, args);
    }
}
