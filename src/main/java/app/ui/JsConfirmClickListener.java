/*
 * A dialog button listener that settles a pending WebView JavaScript dialog by confirming its
 * JsResult.
 */
package app.ui;

import android.content.DialogInterface;
import android.webkit.JsResult;

public class JsConfirmClickListener implements DialogInterface.OnClickListener {
    public final JsResult jsResult;

    final DialogOwner this$0;

    public JsConfirmClickListener(DialogOwner owner, JsResult result) {
        this.this$0 = owner;
        this.jsResult = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is ignored, so any button given this listener confirms.
        jsResult.confirm();
    }
}
