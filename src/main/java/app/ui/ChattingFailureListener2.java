/*
 * Reacts to a failed chat request by closing the activity's progress indicator. The error and the
 * response data are unpacked but do not change what happens.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ChattingFailureListener2 implements RequestFailureListener {

    public final BCChattingMainActivity activity;

    public ChattingFailureListener2(BCChattingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object e, Object resultData) {
        dispatch(121930, e, resultData);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        // Only a remainder of 0xb32, after reducing by the SwitchKey-based divisor, runs the
        // handler; other opcodes return null.
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb32: {
                Object e = args[0];
                Object resultData = args[1];
                activity.closeProgress();
                return null;
            }
        }
        return null;
    }
}
