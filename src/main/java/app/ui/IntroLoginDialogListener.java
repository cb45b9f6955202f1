/*
 * Carries a LoginResult into a dialog's button handler: on a click it calls
 * BCIntroActivity.handleLoginChoice with the stored result, the dialog and the button index.
 * onClick reaches that case through dispatch with a fixed opcode.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

public final class IntroLoginDialogListener implements DialogInterface.OnClickListener {
    public final BCIntroActivity activity;
    public final LoginResult loginResult;

    public IntroLoginDialogListener(BCIntroActivity bCIntroActivity, LoginResult loginResult) {
        this.activity = bCIntroActivity;
        this.loginResult = loginResult;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                int intValue = ((Integer) args[1]).intValue();
                // The LoginResult is captured at construction, so the choice is handled against
                // the result that existed when the dialog was built.
                this.activity.handleLoginChoice(this.loginResult, dialogInterface, intValue);
                return null;
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dispatch(270717, dialogInterface, Integer.valueOf(which));
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
