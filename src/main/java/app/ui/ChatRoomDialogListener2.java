/*
 * Turns a dialog button press into a call on the chat room activity. onClick packs the dialog and
 * the button index into an argument array and passes them to dispatch, whose matching case unpacks
 * them and calls onDialogOk.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomDialogListener2 implements DialogInterface.OnClickListener {
    public final BCChatRoomActivity activity;

    public ChatRoomDialogListener2(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int i, Object... args) {
        // The case is chosen by the id's remainder modulo a divisor computed from
        // RandomSource2.nextInt(); any remainder other than 2823 returns null without touching the
        // activity.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    int which = (Integer) args[1];
                    activity.onDialogOk(dialog, which);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dispatch(379859, dialog, which);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
