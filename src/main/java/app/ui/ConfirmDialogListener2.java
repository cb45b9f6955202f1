/*
 * Dialog click listener that hands each click, with the dialog and the button, to
 * DialogHelper.dismissDialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmDialogListener2 implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DialogHelper.dismissDialog(dialog, which);
    }

    public Object dispatch(int selector, Object... args) {
        // The selector is reduced modulo a value from KeySource, and only case 2823 acts. A null
        // args[1] throws NullPointerException when it is unboxed.
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            case 2823:
                DialogHelper.dismissDialog((DialogInterface) args[0], (Integer) args[1]);
                return null;
            default:
                return null;
        }
    }
}
