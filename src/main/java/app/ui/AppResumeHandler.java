/*
 * Tracks whether the application is in the foreground: each lifecycle callback passes a fixed
 * opcode to dispatch, which reduces it modulo a value from RandomSource2 and runs one of two
 * cases. One case logs, sets the shared static BCApplication.IS_APP_BACKGROUND to true and stops.
 * The other logs, clears that flag and, after a background stay, may call access$600 on the
 * application depending on a remaining-time check, a flag and a stored preference. Every path
 * returns null, and any remainder that matches neither case does nothing.
 */
package app.ui;

import android.content.Context;

import com.ixdedor.bcsmartapp.common.BCApplication;

public class AppResumeHandler implements CallbackHandler {

    public final BCApplication application;

    public AppResumeHandler(BCApplication application) {
        this.application = application;
    }

    private Object dispatch(int opcode, Object... args) {
        // RandomSource2.nextInt() keeps returning the same value once seeded, so the modulus is a
        // constant and each fixed opcode always reaches the same case.
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 4947:
                short nextShort = (short) (BitStateHolder.nextShort() ^ 0x58e0);
                short nextShort2 = (short) (BitStateHolder.nextShort() ^ 0x6522);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i11 = 0;
                while (stringCharIterator.hasNext()) {
                    int codePoint = stringCharIterator.next();
                    CharTransform forCodePoint = CharTransform.forCodePoint(codePoint);
                    // Each output code point is its input offset plus a key made by XORing a
                    // ShortLookupTable entry, chosen by index modulo the table length, with
                    // 2*nextShort + index*nextShort2.
                    iArr[i11] = forCodePoint.apply(forCodePoint.offsetOf(codePoint) + (ShortLookupTable.table[i11 % ShortLookupTable.table.length] ^ (nextShort + nextShort + (i11 * nextShort2))));
                    i11++;
                }
                DebugLog.logDebug(new String(iArr, 0, i11));
                // The flag is cleared before the resume checks, so it already reads false even on
                // the paths that return early.
                BCApplication.IS_APP_BACKGROUND = false;
                // The remaining-time check only runs when the application records a stay in the
                // background; a plain resume stops here.
                if (this.application.wasInBackground) {
                    long timeRemaining = this.application.mTimeRemaining;
                    // Both conditions must hold: for example, 1500 ms remaining with the flag true
                    // goes on to the preference check, while 2000 ms or more skips it.
                    if (timeRemaining < 2000 && BCApplication.access$500(this.application).get()) {
                        Context baseContext = this.application.getBaseContext();
                        short cachedInt = (short) (LongSlotStore.cachedInt() ^ 0xffffc539);
                        short cachedInt2 = (short) (LongSlotStore.cachedInt() ^ 0xfffffe6e);
                        int[] iArr2 = new int["".length()];
                        StringCharIterator stringCharIterator2 = new StringCharIterator("");
                        int i12 = 0;
                        while (stringCharIterator2.hasNext()) {
                            int codePoint2 = stringCharIterator2.next();
                            CharTransform forCodePoint2 = CharTransform.forCodePoint(codePoint2);
                            // The key here is (index * cachedInt2) XOR cachedInt, added to the
                            // code point's offset; the inner loop below adds 1 to i12 by carry
                            // propagation.
                            iArr2[i12] = forCodePoint2.apply(((i12 * cachedInt2) ^ cachedInt) + forCodePoint2.offsetOf(codePoint2));
                            int i13 = 1;
                            while (i13 != 0) {
                                int i14 = i12 ^ i13;
                                i13 = (i12 & i13) << 1;
                                i12 = i14;
                            }
                        }
                        // Only a false preference value triggers access$600; both outcomes then
                        // return null.
                        if (!PrefsStore.getBoolean3(baseContext, new String(iArr2, 0, i12))) {
                            BCApplication.access$600(this.application);
                            return null;
                        }
                        return null;
                    }
                }
                return null;
            case 4959:
                // This case logs a message decoded from the two masked shorts, then marks the app
                // as backgrounded.
                DebugLog.logDebug(ApkVerifier.decode("", (short) (SeededRandom.nextInt() ^ 0x6ce8), (short) (SeededRandom.nextInt() ^ 0x1dc5)));
                BCApplication.IS_APP_BACKGROUND = true;
                return null;
            default:
                return null;
        }
    }

    @Override // app.ui.CallbackHandler
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    @Override // app.ui.CallbackHandler
    public void onBackground() {
        dispatch(24803, new Object[0]);
    }

    @Override // app.ui.CallbackHandler
    public void onReset() {
        dispatch(332373, new Object[0]);
    }
}
