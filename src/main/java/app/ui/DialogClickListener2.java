/*
 * Dialog click listener that forwards the dialog and the chosen button to the SessionTimer given
 * at construction.
 */
package app.ui;

import android.content.DialogInterface;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    public final SessionTimer timer;

    public DialogClickListener2(SessionTimer timer) {
        this.timer = timer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        timer.onDialogChoice(dialog,which);
    }

    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            // Repeats onClick with cast arguments. A non-DialogInterface args[0] throws
            // ClassCastException, and a null args[1] throws NullPointerException.
            case 2823:
                timer.onDialogChoice((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
