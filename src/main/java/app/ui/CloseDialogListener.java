/*
 * Finishes the activity owned by the held ChattingResponseListener when a dialog button is
 * pressed, ignoring the dialog and which button was pressed. The click goes through dispatch,
 * which acts only on case 2823 and always returns null.
 */
package app.ui;

import android.content.DialogInterface;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public final ChattingResponseListener dialogHost;

    public CloseDialogListener(ChattingResponseListener dialogHost) {
        this.dialogHost = dialogHost;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];

                int id = (Integer) args[1];

                dialogHost.activity.finish();
        }
        return null;
    }

    public void onClick(DialogInterface dialog, int id) {
        dispatch(67316, dialog, id);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
