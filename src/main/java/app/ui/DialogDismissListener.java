/*
 * Closes the owner's activity when a dialog button is clicked: onClick boxes the button index and
 * hands it with the dialog to dispatch, whose case body finishes owner.activity.
 */
package app.ui;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public final SimpleFingerResultListener owner;

    // Routes a call to its body by the selector code.
    private Object dispatch(int selector, Object... args) {
        // The selector is reduced modulo a value built from RandomSource2.nextInt(); only an exact
        // case match runs a body, and any other remainder returns null.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                this.owner.activity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int which) {
        dispatch(265756, dialogInterface, Integer.valueOf(which));
    }

    public DialogDismissListener(SimpleFingerResultListener simpleFingerResultListener) {
        this.owner = simpleFingerResultListener;
    }

    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }
}
