/*
 * Keeps the login result captured at construction. On a dialog button click, it passes that result
 * with the dialog and button index to the intro activity's handleLoginChoice.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

/** Routes dialog choices to {@link BCIntroActivity#handleLoginChoice}. */
public final class LoginDialogListener implements DialogInterface.OnClickListener {
    public final BCIntroActivity activity;
    public final LoginResult result;
    public LoginDialogListener(BCIntroActivity a, LoginResult r) { this.activity = a; this.result = r; }
    private Object route(int fc, Object... p) {
        // Only remainder 2823 of fc modulo 0x5a775ccf XOR DispatchSeed.value() runs the handler.
        // dispatch lets callers reach the same switch with their own code.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2823: {
                DialogInterface d = (DialogInterface) p[0];
                int w = (Integer) p[1];
                activity.handleLoginChoice(result, d, w);
                return null;
            }
            default:
                return null;
        }
    }
    @Override public final void onClick(DialogInterface d, int w) {
        route(479079, d, w);
    }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
