/*
 * Hands the result object of a completed request straight to the held chat room activity; any
 * exception the activity throws propagates to whoever calls this listener.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

public final class BCChatRoomCompletionListener implements RequestCompletionListener {
    public final BCChatRoomActivity activity;

    public BCChatRoomCompletionListener(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataControlCompleted(Object aObj) throws Exception {
        activity.onDataReceived(aObj);
    }
}
