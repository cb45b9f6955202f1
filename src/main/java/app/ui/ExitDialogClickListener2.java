/*
 * Closes the app when a button in the exit dialog is clicked. onClick passes the dialog and button
 * index to dispatchCall, whose matching case finishes the activity and those below it with the
 * same affinity, resets receipt state and stops the process.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;

public class ExitDialogClickListener2 implements DialogInterface.OnClickListener {
    public final Activity activity;

    public ExitDialogClickListener2(Activity activity) {
        this.activity = activity;
    }

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 2823:
                {
                    DialogInterface dialog = (DialogInterface) args[0];
                    ((Integer) args[1]).intValue();
                    activity.finishAffinity();
                    ReceiptHelper.resetState();
                    // System.exit(0) ends the process at once, so any cleanup such as resetState
                    // must run before this line.
                    System.exit(0);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatchCall(240951, dialog, which);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
