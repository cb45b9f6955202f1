/*
 * Keeps the codes and certNames arrays given at construction and passes them, with the dialog and
 * the chosen index, to the activity's onDialogChoice. The arrays are stored by reference.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public final class IntroDialogClickListener4 implements DialogInterface.OnClickListener {

    public final BCIntroActivity activity;
    public final int[] codes;
    public final String[] certNames;

    public IntroDialogClickListener4(BCIntroActivity activity, int[] codes, String[] certNames) {
        this.activity = activity;
        this.codes = codes;
        this.certNames = certNames;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // which is autoboxed to Integer here, and the cast in dispatch unboxes it again.
        dispatch(330249, dialogInterface, which);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialogInterface = (DialogInterface) args[0];
                // This fails unless args[1] is an Integer, which invoke callers must also ensure.
                int i = (int) args[1];
                activity.onDialogChoice(codes, certNames, dialogInterface, i);
                return null;
            default:
                return null;
        }
    }
}
