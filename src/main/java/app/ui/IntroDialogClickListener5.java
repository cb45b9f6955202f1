/*
 * Turns a dialog button press into a call to BCIntroActivity.onDialogButton, handing over the
 * dialog and the button index through a numbered invoke dispatcher.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

// Click listener that forwards the dialog click to BCIntroActivity via invoke()
public final class IntroDialogClickListener5 implements
        DialogInterface.OnClickListener {
    public IntroDialogClickListener5() {}

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        invoke(12745, dialogInterface, which);
    }

    public Object invoke(int op, Object... args) {
        // Only a remainder of 2823, from op modulo a divisor mixed with RandomSource2.nextInt(),
        // reaches the activity; any other remainder returns null.
        switch (op % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                BCIntroActivity.onDialogButton((DialogInterface) args[0], (Integer) args[1]);
                return null;
            }
            default:
                return null;
        }
    }
}
