/*
 * Forwards a click on a view to the chat room activity's title handler. onClick and invoke both
 * call dispatchClick, which calls the activity only when the selector modulo 0x5a775ccf XOR
 * BuildInfo2.time() equals 2824. It returns null in every case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomClickListener3 implements View.OnClickListener {
    public final BCChatRoomActivity activity;
    public ChatRoomClickListener3(BCChatRoomActivity activity) { this.activity = activity; }

    private Object dispatchClick(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 2824:
                View view = (View) args[0];
                this.activity.onTitleClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(454275, view);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchClick(__selector, __args);
    }
}
