/*
 * Cancels a pending WebView JavaScript dialog result when a button of the Android dialog is
 * clicked. The click goes through dispatch, whose branch ignores the dialog and button index.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelClickListener implements android.content.DialogInterface.OnClickListener {
    final DialogOwner owner;
    public final JsResult result;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatch(92121, dialog, which);
    }

    private Object dispatch(int _id, Object... _a) {
        switch (_id % (0x5a775ccf ^ DispatchKey.value())) {
            case 2823: {
                DialogInterface dialog = (DialogInterface) _a[0];
                int which = (int) _a[1];
                // JsResult.cancel reports the JavaScript dialog as dismissed, so a confirm() call
                // sees false.
                this.result.cancel();
                return null;
            }
        }
        return null;
    }

    public JsCancelClickListener(DialogOwner paramDialogOwner, JsResult paramJsResult) {
        this.owner = paramDialogOwner;
        this.result = paramJsResult;
    }

    public Object invoke(int _id, Object... _a) {
        return dispatch(_id, _a);
    }
}
