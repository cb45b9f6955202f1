/*
 * Forwards a dialog button click to BCChatRoomActivity.onDialogCancel with the dialog and the
 * pressed button's which value. onClick and dispatch share handleClick, which forwards only when
 * the selector's remainder equals 2823.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomDialogListener implements DialogInterface.OnClickListener {
    public final BCChatRoomActivity activity;

    public ChatRoomDialogListener(BCChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    private Object handleClick(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialog = (DialogInterface)args[0];
                // which arrives boxed in args and is unboxed here; a null second argument throws
                // NullPointerException.
                int which = (Integer)args[1];
                activity.onDialogCancel(dialog, which);
            default:
                return null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.handleClick(360015, dialog, which);
    }

    public Object dispatch(int i, Object... args) {
        return this.handleClick(i, args);
    }
}
