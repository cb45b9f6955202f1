package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Chrome client of the main web screen: answers the page's JavaScript alerts, confirms and location prompts with dialogs.
 */
public class DialogOwner extends WebChromeClient {

    public final Activity activity;

    /**
     * The second argument is ignored.
     */
    public DialogOwner(Activity activity, Object unused) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        DialogHelper.showDialog(activity, message, new JsCancelClickListener(this, result));
        // True means this client shows the dialog itself, so the page waits until result is
        // confirmed or cancelled.
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        DialogHelper.showConfirmDialog(activity, message, new JsConfirmClickListener(this, result),
                new JsCancelClickListener2(this, result));
        // As with the alert, the page stays blocked until result gets its answer.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        // One listener serves both buttons.
        GeolocationPromptListener listener = new GeolocationPromptListener(this, callback, origin);
        // Not cancelable, so the prompt can only be closed with one of its two buttons.
        new AlertDialog.Builder(activity)
                .setMessage(origin)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .show();
    }

    public void handleGeolocationPrompt(GeolocationPermissions.Callback callback, String origin, DialogInterface dialog, int which) {
        // Grants only for the positive button; retain is false, so nothing is remembered and the
        // page may ask again.
        callback.invoke(origin, which == DialogInterface.BUTTON_POSITIVE, false);
    }
}
