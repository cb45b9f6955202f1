/*
 * Relays a dialog button press to LoginFragment.invoke together with the LoginResult given at
 * construction. onClick passes a fixed code, the dialog and the button index to handle, whose case
 * is chosen by that code modulo a divisor derived from SwitchKey.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import lombok.AllArgsConstructor;

@AllArgsConstructor
public final class SmartBenefitPushDialogListener implements DialogInterface.OnClickListener {
    public final LoginFragment owner;
    public final LoginResult result;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        handle(320327, dialog, which);
    }

    // Routes a call to its handler by the operation code.
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ SwitchKey.get())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                // The button index was boxed by the varargs call and is unboxed here.
                int which = (Integer) args[1];
                // The fragment receives its own operation code plus the stored result, the dialog
                // and which, so its dispatcher decides how the press is handled.
                owner.invoke(352241, result, dialog, which);
                return null;
            }
            default:
                return null;
        }
    }

    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }
}
