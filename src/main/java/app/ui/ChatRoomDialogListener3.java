/*
 * Closes the chat of the BCChatRoomActivity it holds when a dialog button is clicked, by calling
 * the static BCChatRoomActivity.closeChat with that activity. The call runs through a numeric
 * dispatch whose branch depends on a runtime value.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public class ChatRoomDialogListener3 implements DialogInterface.OnClickListener {
    public final BCChatRoomActivity activity;

    public ChatRoomDialogListener3(final BCChatRoomActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            // Only a remainder of 2823 closes the chat; any other remainder returns null and
            // leaves the chat open.
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];
                int which = (int) args[1];
                BCChatRoomActivity.closeChat(this.activity);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(240951, dialog, which);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
