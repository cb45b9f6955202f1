/*
 * Failure callback that builds a log message, logs it and then closes the base activity's progress
 * display. The two callback arguments are packed into handle, but the message does not depend on
 * them.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class FundDataFailureListener implements RequestFailureListener {
    public final BCBaseActivity activity;

    public FundDataFailureListener(BCBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object error, Object parm2) {
        handle(469200, error, parm2);
    }
    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 2866:
                Object error = arguments[0];
                Object parm2 = arguments[1];

                // decode the log message
                short first = (short) (TextKey.value() ^ 0xffffa036);
                short second = (short) (TextKey.value() ^ 0xfffff252);
                int[] codes = new int["".length()];
                TextCursor cursor = new TextCursor("");
                int index = 0;
                while (cursor.hasNext()) {
                    int character = cursor.next();
                    CharCodec codec = CharCodec.of(character);
                    codes[index] = codec.fromCode(codec.toCode(character) - (first + index) - second);
                    index++;
                }
                DebugLog.logInfo(new String(codes, 0, index));
                // Progress is closed after logging, so if building the message throws, the
                // progress display stays open.
                activity.closeProgress();
                return null;

            default:
                return null;
        }
    }


    @Override
    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
