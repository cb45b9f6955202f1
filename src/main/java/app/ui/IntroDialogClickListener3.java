/*
 * Sends a dialog button press to the held BCIntroActivity's onDialogButton through a private
 * switch on an operation code. onClick boxes the button index into the argument array, and
 * dispatch runs the switch with any code and arguments.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public final class IntroDialogClickListener3 implements DialogInterface.OnClickListener {
    public final BCIntroActivity activity;

    public IntroDialogClickListener3(BCIntroActivity activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        // The divisor is computed at run time; any code that matches no case returns null and the
        // activity is not called.
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                // Unboxes the button index; a null or non-Integer args[1] throws before
                // onDialogButton runs.
                int which = (Integer) args[1];
                activity.onDialogButton(dialog, which);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        call(37550, dialog, which);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
