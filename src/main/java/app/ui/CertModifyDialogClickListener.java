/*
 * Dialog button listener that passes the dialog and the boxed button index to a keyed dispatch
 * method, whose matching branch finishes the held activity.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public class CertModifyDialogClickListener implements DialogInterface.OnClickListener {
    public final BCCertModifyActivity activity;

    public CertModifyDialogClickListener(BCCertModifyActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int secret, Object... args) {
        // The case is picked by secret modulo a divisor derived from RandomSource2.nextInt();
        // other remainders do nothing and return null.
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                ((Integer) args[1]).intValue();
                // The button index in args[1] is unboxed but never compared, so any button closes
                // the activity when this branch runs.
                this.activity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dispatch(141731, dialog, Integer.valueOf(which));
    }
}
