package app.ui;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

import org.json.JSONObject;

// Web view client of the secure web page: progress while a page loads, the page's title from its address.
public class SecureWebViewClient extends WebViewClient {

    public final BCMainWebViewSecureActivity activity;

    /**
     * The tag argument is accepted but not kept.
     */
    public SecureWebViewClient(BCMainWebViewSecureActivity activity, AccessTag tag) {
        this.activity = activity;
    }

    // Answer of the push server's API call; like MainWebViewClient3.handleJsonResult it needs no handling.
    public static void sendJsonEvent(String tag, JSONObject response) {
    }

    /**
     * Dismisses the dialog whichever button was pressed.
     */
    public void onDialogClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Each page start shows progress, and onPageFinished closes it again.
        activity.showProgress(activity);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.closeProgress();
        // The title is set from the address the page finished loading.
        BCMainWebViewSecureActivity.setTitleFromUrlFor(activity, url);
        // Writes the page's cookies to persistent storage once the page has loaded.
        CookieSyncManager.getInstance().sync();
    }
}
