/*
 * Closes the fingerprint settings screen from a dialog button. onClick boxes the button index and
 * passes it, with the dialog, to dispatch. Case 2823 calls finish on the activity. Other
 * remainders of the opcode modulo the RandomSource2-derived mask do nothing.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

public class SimpleFingerDialogListener  implements DialogInterface.OnClickListener{
    public final BCSimpleFingerActivity activity;
    public SimpleFingerDialogListener(BCSimpleFingerActivity activity){
        this.activity = activity;
    }
    private Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                ((Integer) args[1]).intValue();
                // The pressed button does not change the outcome; this case only finishes the
                // activity.
                this.activity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialogInterface, int i) {
        dispatch(280639, dialogInterface, Integer.valueOf(i));
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
