/*
 * Handles messages for the chat room activity by turning on its loading state, but only while the
 * activity is resumed and no request is in progress. The message content is not read.
 */
package app.ui;

import android.os.Handler;
import android.os.Message;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public class ChatRoomHandler extends Handler {
    public final BCChatRoomActivity activity;

    /**
     * The no-argument Handler constructor ties this handler to the Looper of the thread that
     * creates it.
     */
    public ChatRoomHandler(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2:
                Message msg = (Message) args[0];

                if (activity.isResumed && !activity.isRequesting) {
                    BCChatRoomActivity.setLoading(activity, true);
                }
        }
        return null;
    }

    public void handleMessage(Message msg) {
        dispatch(292701, msg);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
