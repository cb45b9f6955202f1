/*
 * Passes dialog button clicks to the activity's onDialogClick. onClick boxes the button index and
 * sends it to dispatch with a fixed opcode. dispatch chooses a case from the opcode modulo a
 * divisor built from RandomSource2.nextInt(), and any other remainder does nothing.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.setting.BCCertDeleteActivity;

public final class CertDeleteClickListener3 implements DialogInterface.OnClickListener {
    public final BCCertDeleteActivity activity;

    public CertDeleteClickListener3(BCCertDeleteActivity bCCertDeleteActivity) {
        this.activity = bCCertDeleteActivity;
    }

    /**
     * invoke uses this same path, so an outside opcode only acts if its remainder hits the case
     * below.
     */
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];
                // args[1] must be a boxed Integer, or the cast throws.
                int c = ((Integer) args[1]).intValue();
                this.activity.onDialogClick(dialog, c);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(DialogInterface v, int which) {
        dispatch(340171, v, Integer.valueOf(which));
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
