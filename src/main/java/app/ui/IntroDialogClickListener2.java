/*
 * Forwards a dialog button click to BCIntroActivity.onDialogClick with the same dialog and button
 * index. The call passes through a dispatch switch chosen by the id's remainder modulo a
 * DispatchKey-derived value.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;

public final class IntroDialogClickListener2 implements android.content.DialogInterface.OnClickListener {
    public final BCIntroActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dispatch(52433, dialog, which);
    }

    private Object dispatch(int _id, Object... _a) {
        switch (_id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) _a[0];
                int which = (int) _a[1];
                this.activity.onDialogClick(dialog, which);
                break;
            }
        }
        return null;
    }

    public Object invoke(int _id, Object... _a) {
        return dispatch(_id, _a);
    }

    /**
     * Holds the activity whose onDialogClick receives every forwarded click.
     */
    public IntroDialogClickListener2(BCIntroActivity paramBCIntroActivity) {
        this.activity = paramBCIntroActivity;
    }
}
