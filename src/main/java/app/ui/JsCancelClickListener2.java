/*
 * Cancels a pending WebView JavaScript dialog result when a button of its dialog is clicked.
 * onClick and invoke both go through dispatchClick. When the selector modulo 0x5a775ccf XOR
 * BuildInfo2.time() equals 2823, it calls JsResult.cancel, reporting the dialog as dismissed
 * without confirmation.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsCancelClickListener2 implements DialogInterface.OnClickListener{
    final DialogOwner owner;
    public final JsResult result;

    public JsCancelClickListener2(DialogOwner owner, JsResult result) {
        this.owner = owner;
        this.result = result;
    }

    private Object dispatchClick(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ BuildInfo2.time())) {
            case 2823:
                DialogInterface dialog = (DialogInterface) args[0];
                // The button index arrives boxed as an Integer, so a null second argument would
                // throw while unboxing.
                int which = (Integer) args[1];
                this.result.cancel();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dispatchClick(161575, dialog, which);
    }

    public Object invoke(int __selector, Object... __args) {
        return dispatchClick(__selector, __args);
    }
}
