/*
 * Closes the activity reached through the given ChatRoomResponseListener when a dialog button is
 * pressed, whichever button it is. The click passes through dispatch like the other listeners, and
 * a non-matching remainder does nothing.
 */
package app.ui;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {
    public final ChatRoomResponseListener host;

    public FinishDialogListener(ChatRoomResponseListener chatRoomResponseListener) {
        this.host = chatRoomResponseListener;
    }

    private Object dispatch(int i, Object... args) {
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    // The activity is reached through host.activity, so that field must be set
                    // before a click; if it is null, this line throws NullPointerException.
                    this.host.activity.finish();
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatch(186380, dialogInterface, Integer.valueOf(which));
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
