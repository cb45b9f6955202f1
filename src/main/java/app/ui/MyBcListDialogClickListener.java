/*
 * Relays a dialog button press, with the dialog and the pressed button's index, to the held list
 * activity's onDialogConfirm, which decides what each button does.
 */
package app.ui;

import android.content.DialogInterface;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;

public final class MyBcListDialogClickListener implements DialogInterface.OnClickListener {
    public final MyBcListActivity activity;

    public MyBcListDialogClickListener(MyBcListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.onDialogConfirm(dialog, which);
    }
}
