/*
 * Exposes methods that JavaScript in the WebView can call to close the hosting activity or to open
 * an external app or browser through ACTION_VIEW intents. Bridge calls arrive on a WebView
 * background thread, so each method posts its work to a Handler bound to the thread that
 * constructed this object. Launch results go back to the page by calling
 * executeApplicationCallback or executeBrowserCallback with 'true' or 'false'. There is no
 * callback when closeWv is set and the launch succeeds, because the activity is closed instead.
 */
package app.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.log.Logger2;
import app.ui.TaskRunner2;

public class WebAppInterface {

    /**
     * Bound to the Looper of the constructing thread; constructing this object on a thread without
     * a Looper throws.
     */
    public final Handler handler = new Handler();

    public Activity activity = null;
    public WebView webView = null;
    public Context context;

    public WebAppInterface(Context context, WebView webView) {
        this.context = context;
        // The cast throws ClassCastException unless the context is an Activity, so construction
        // needs an Activity context.
        this.activity = (Activity)context;
        this.webView = webView;
    }

    @JavascriptInterface
    public void closeWebARS() {
        Logger2.logDebug("closeWebARS:");

        // finishAndRemoveTask touches UI, so it runs on the handler's thread rather than the
        // bridge thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if(activity != null) {
                        // 완료시 최근 작업 목록에서 완전히 제거
                        activity.finishAndRemoveTask();
                    }
                } catch (Exception ex) {
                    Logger2.logError(ex.getMessage());
                }
            }
        });
    }

    @JavascriptInterface
    public void executeApplication(String scheme, String host, String params, boolean closeWv) {
        Logger2.logDebug("scheme:" + scheme);
        Logger2.logDebug("host:" + host);
        Logger2.logDebug("params:" + params);
        Logger2.logDebug("closeWv:" + closeWv);

        handler.post(new Runnable() {
            @Override
            public void run() {
                // The parts are joined without encoding, so params must already be URL-encoded,
                // and empty params still leave a trailing '?'.
                String url = scheme + "://" + host + "?" + params;
                Logger2.logDebug("url:" + url);

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    Context launchContext = context;
                    try {
                        TaskRunner2.beforeStartActivity();
                    } catch (Exception ignored) {}
                    launchContext.startActivity(intent);

                    if(closeWv) {
                        if(activity != null) {
                            // finish closes the activity without the removal from the recent tasks
                            // list that the other two methods request.
                            activity.finish();
                        }
                    } else {
                        // Calls a global function that the page must define; if it is missing, the
                        // error occurs in JavaScript, not in Java.
                        webView.loadUrl("javascript:executeApplicationCallback('true')");
                    }
                } catch (Exception anfe) {
                    // On a failed launch the activity stays open even when closeWv is true; in
                    // that case the page gets no callback.
                    if(!closeWv) {
                        webView.loadUrl("javascript:executeApplicationCallback('false')");
                    }
                    Logger2.logException(anfe);
                }
            }
        });
    }

    @JavascriptInterface
    public void executeBrowser(String url, boolean closeWv) {
        Logger2.logDebug("url:" + url);
        Logger2.logDebug("closeWv:" + closeWv);

        handler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    Context launchContext = context;
                    try {
                        TaskRunner2.beforeStartActivity();
                    } catch (Exception ignored) {}
                    launchContext.startActivity(intent);

                    if(closeWv) {
                        if(activity != null) {
                            activity.finishAndRemoveTask();
                        }
                    } else {
                        webView.loadUrl("javascript:executeBrowserCallback('true')");
                    }

                } catch (Exception ex) {
                    // When closeWv is true, a failed launch is only logged, and the page is not
                    // told.
                    if(!closeWv) {
                        webView.loadUrl("javascript:executeBrowserCallback('false')");
                    }
                    Logger2.logError(ex.getMessage());
                }
            }
        });
    }
}
