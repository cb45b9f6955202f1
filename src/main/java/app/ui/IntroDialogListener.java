/*
 * Passes dialog button clicks, with the dialog and the pressed button's index, to the intro
 * activity's onDialogClick. Both onClick and invoke call dispatch, which acts only on case 2823
 * and returns null.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public final class IntroDialogListener implements DialogInterface.OnClickListener {
    public final BCIntroActivity activity;

    public IntroDialogListener(BCIntroActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface it = (DialogInterface) args[0];

                // Unboxes the Integer that onClick boxed into the varargs array.
                int which = (Integer) args[1];

                activity.onDialogClick(it, which);
        }
        return null;
    }

    public final void onClick(DialogInterface it, int which) {
        dispatch(211185, it, which);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
