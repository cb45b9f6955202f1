/*
 * Handles a failed push request for the activity. onDataControlFailed passes a fixed id, the
 * request and the error to dispatchFailure. When the id modulo a DispatchKey-derived divisor is
 * 2866, it logs a message decoded with two LogKey-based keys and closes the progress indicator.
 * The request and error are unpacked but not otherwise used.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class PushFailureListener2 implements RequestFailureListener {
    public final BCPushActivity activity;

    public PushFailureListener2(BCPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object request, Object error) {
        dispatchFailure(469200, request, error);
    }

    private Object dispatchFailure(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866: {
                Object request = args[0];
                Object error = args[1];
                DebugLog.logMessage(TextDecoder.decode("",
                        (short) (LogKey.value() ^ 0xffff8228), (short) (LogKey.value() ^ 0xffffc3fa)));
                // Closing the progress indicator is the only visible effect of a failure; no
                // message is shown to the user.
                activity.closeProgress();
                return null;
            }
            default: return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return dispatchFailure(method, args);
    }
}
