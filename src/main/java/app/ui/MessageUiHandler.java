/*
 * Applies a Message to whatever widget or activity its obj holds, using arg2 as the value. A
 * TextView gets arg2 followed by a decoded suffix, a ProgressBar gets arg2 as its progress, an
 * ImageView gets it as a drawable resource id, and an Activity is finished. Any other obj,
 * including null, is ignored. handleMessage reaches that case through dispatch with a fixed
 * opcode.
 */
package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MessageUiHandler extends Handler {
    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2:
                Message message = (Message) args[0];
                // The base Handler's handleMessage runs first, before the type checks.
                super.handleMessage(message);
                // The order of the checks decides the branch, so any TextView subclass is always
                // handled as text.
                if (message.obj instanceof TextView) {
                    ((TextView) message.obj).setText(message.arg2 + ApkVerifier.decodeWithNegMask(" ", (short) (LongSlotStore.cachedInt() ^ 0xfffff18f)));
                    return null;
                } else if (message.obj instanceof ProgressBar) {
                    ((ProgressBar) message.obj).setProgress(message.arg2);
                    return null;
                } else if (message.obj instanceof ImageView) {
                    ((ImageView) message.obj).setImageResource(message.arg2);
                    return null;
                } else if (!(message.obj instanceof Activity)) {
                    return null;
                } else {
                    ((Activity) message.obj).finish();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        dispatch(19846, message);
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
