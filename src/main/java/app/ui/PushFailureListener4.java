/*
 * Failure callback for BCPushActivity requests. It closes the activity's progress indicator and
 * logs a message built at runtime through DebugLog.logInfo. Both failure arguments are read but
 * not otherwise used, and the work runs only when the id's remainder by a RandomSource2-derived
 * value is 2866.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class PushFailureListener4 implements RequestFailureListener {
    public final BCPushActivity activity;

  public PushFailureListener4(final BCPushActivity bcPushActivity) {
        activity = bcPushActivity;
    }

    private Object dispatchFailure(int methodId, Object... args) {
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 2866:
            // invoke callers must pass at least two arguments or indexing throws
            // ArrayIndexOutOfBoundsException.
            Object p1 = args[0];
            Object p2 = args[1];
            // Progress closes before the message is built, so it is dismissed even if building the
            // message fails.
            activity.closeProgress();

                short e1 = (short) (RandomSource2.nextInt() ^ 6331);
                int l1 = 0;
                int[] buf = new int["".length()];
                StringCharIterator it = new StringCharIterator("");
                while (it.hasNext()) {
                    int code = it.nextCodePoint();
                    CharTransform t = CharTransform.of(code);
                    int enc = t.key(code);
                    // Each transformed code point is offset by twice e1 plus its index; e1 comes
                    // from a RandomSource2 draw.
                    buf[l1] = t.apply(e1 + e1 + l1 + enc);
                    l1++;
                }

                DebugLog.logInfo(new String(buf, 0, l1));
            return null;
        }
        return null;
    }

    @Override
    public void onDataControlFailed(Object p1, Object p2) {
        dispatchFailure(479122, p1, p2);
    }

    @Override
    public Object invoke(int methodId, Object... args) {
        return dispatchFailure(methodId, args);
    }
}
