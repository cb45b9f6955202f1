/*
 * Handles a failed chatting request by closing the activity's progress indicator; nothing about
 * the error or its companion object is used.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

// 결과에 대한 이벤트

public class ChattingFailureListener implements RequestFailureListener {
    public final BCChattingMainActivity activity;

    public ChattingFailureListener(BCChattingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object error, Object obj) {
        this.activity.closeProgress();
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        // Remainder 2866 calls the failure handler with args[0] and args[1], so args must hold at
        // least two entries; other codes return null.
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2866: {
                    onDataControlFailed(args[0], args[1]);
                    return null;
                }
                default: {
                    return null;
                }
        }
    }
}
