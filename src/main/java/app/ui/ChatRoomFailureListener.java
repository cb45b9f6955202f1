/*
 * Handles a failed chat-room request by logging a fixed message, closing the activity's progress
 * indicator and clearing its isRequesting flag.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class ChatRoomFailureListener implements RequestFailureListener {
    public final BCChatRoomActivity activity;

    public ChatRoomFailureListener(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object callbackResult, Object exception) {

        // The message text is produced by ArchiveChecker.resolve from the literal and two keys
        // derived from CipherOffset.value(), so it is not readable in the literal itself.
        DebugLog.logInfo(ArchiveChecker.resolve("LIW#TK)QLJz@:AC;9", (short) (CipherOffset.value() ^ 0x17ec),
                (short) (CipherOffset.value() ^ 0xfbc)));
        activity.closeProgress();
        // Reset only after the progress is closed, leaving the activity marked as not requesting
        // once this callback returns.
        activity.isRequesting = false;
    }

    // 호출 번호로 메서드 분기
    @Override
    public Object dispatch(int id, Object... args) {
        // Remainder 2866 passes args[0] and args[1] through uncast; other ids return null.
        switch (id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2866:
                onDataControlFailed(args[0], args[1]);
                return null;
            default:
                return null;
        }
    }
}
