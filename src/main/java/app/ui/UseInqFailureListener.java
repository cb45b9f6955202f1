/*
 * Request-failure listener for the use-inquiry screen. It closes the activity's progress indicator
 * and logs a fixed decoded message, ignoring the request and error objects; dispatch case 2866
 * runs the same code.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class UseInqFailureListener implements RequestFailureListener {

    public final IxdeDorUseInqActivity activity;

    public UseInqFailureListener(IxdeDorUseInqActivity host) {
        this.activity = host;
    }

    @Override
    public void onDataControlFailed(Object request, Object error) {
        activity.closeProgress();
        // The progress indicator is closed first, so it is dismissed even if decoding or logging
        // throws.
        DebugLog.logMessage(MessageDecoder.decodeMessage("", (short)(RandomSource3.nextInt2() ^ 0xffffc529)));
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            case 2866:
                onDataControlFailed(args[0], args[1]);
                return null;
            default:
                return null;
        }
    }
}
