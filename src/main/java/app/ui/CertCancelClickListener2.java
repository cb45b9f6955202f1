/*
 * On a dialog button press, starts a CertCancelTask for the certificate-cancel activity, passing
 * the password held in its resultPassword field. onClick and invoke reach dispatchClick, which
 * acts only on case 2823; the button index is unboxed, but which button was pressed does not
 * change the outcome.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;

public class CertCancelClickListener2 implements android.content.DialogInterface.OnClickListener {
    public final BCCertCancelActivity activity;

    public CertCancelClickListener2(BCCertCancelActivity activity) {
        this.activity = activity;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchClick(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // resultPassword is read at click time, so it must already be set before the
                // dialog's button is pressed.
                new CertCancelTask(activity).execute(new String[]{activity.resultPassword});
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 196302 reaches case 2823 only for a key that divides 196302 - 2823 = 193479 and whose
        // magnitude exceeds 2823.
        this.dispatchClick(196302, dialog, which);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchClick(factoryConst, args);
    }
}
