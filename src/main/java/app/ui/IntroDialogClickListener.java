/*
 * Passes each dialog button click, along with the pressed index, to BCIntroActivity.onDialogClick
 * through dispatch, which acts only when the key's remainder against the KeySource-derived divisor
 * is 2823.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public final class IntroDialogClickListener implements DialogInterface.OnClickListener {
    public final BCIntroActivity activity;

    public IntroDialogClickListener(BCIntroActivity bCIntroActivity) {
        activity = bCIntroActivity;
    }

    // Runs the action selected by the key
    private Object dispatch(int key, Object... args) {
        switch (key % (0x5a775ccf ^ KeySource.current())) {
            case 2823:
                {
                    DialogInterface dialogInterface = (DialogInterface) args[0];
                    int which = (Integer) args[1];
                    activity.onDialogClick(dialogInterface, which);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The button index is boxed into the argument array here and unboxed again in the branch.
        dispatch(107004, dialogInterface, which);
    }

    public Object invoke(int key, Object... args) {
        return dispatch(key, args);
    }
}
