/*
 * Forwards a dialog button press to the activity's neutral-button handler. onClick packs the
 * dialog and the button index into dispatchClick. The handler runs only when the fixed id modulo a
 * DispatchKey-derived divisor equals 2823. That case value is one below the 2824 used by the view
 * click listeners. Other results return null.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChatRoomActivity;

public final class ChatRoomDialogListener4 implements DialogInterface.OnClickListener {
    public final BCChatRoomActivity activity;

    public ChatRoomDialogListener4(BCChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) { dispatchClick(424508, dialog, which); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                // The boxed button index is unboxed here; a non-Integer argument passed through
                // dispatch would throw ClassCastException.
                int which = (Integer) args[1];
                activity.onDialogNeutral(dialog, which);
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
