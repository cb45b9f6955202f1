/*
 * Handles a failed request for the activity: it closes the activity's progress indicator and then
 * logs an error message decoded at runtime through DebugLog. onDataControlFailed passes the result
 * and error objects into dispatch. Here dispatch is public, like invoke, so other code can reach
 * the same switch directly.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class MyTagFailureListener implements RequestFailureListener {
    public final BCMainMyTagActivity bcMainMyTagActivity;

    public MyTagFailureListener(BCMainMyTagActivity bCMainMyTagActivity) {
        this.bcMainMyTagActivity = bCMainMyTagActivity;
    }

    // Callbacks are routed through this keyed switch.
    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2866:
                Object result = args[0];
                Object error = args[1];
                // The progress indicator is closed first, before the log message is built.
                this.bcMainMyTagActivity.closeProgress();
                short nextInt = (short) (SeededRandom.nextInt() ^ 6763);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i2 = "".length();
                while (stringCharIterator.hasNext()) {
                    int next = stringCharIterator.nextCodePoint();
                    CharTransform forCodePoint = CharTransform.forCodePoint(next);
                    // Each character is shifted by twice nextInt plus its index before decoding.
                    iArr[i2] = forCodePoint.decode(nextInt + nextInt + i2 + forCodePoint.offsetOf(next));
                    i2++;
                }
                DebugLog.logError(new String(iArr, 0, i2));
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        dispatch(7827, result, error);
    }

    @Override
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
