/*
 * Chrome client for BCMainWebViewSecureActivity's web view that routes each overridden callback
 * through invoke with a fixed code and its arguments boxed into an array. The handler either calls
 * the WebChromeClient default or replaces it: JavaScript alerts and confirms become app dialogs
 * tied to the page's JsResult, and page progress drives the activity's progress indicator. The
 * public constructor accepts a WebViewLayoutListener but keeps only the activity.
 */
package app.ui;

import android.os.Message;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

public class ChromeClientImpl extends WebChromeClient {

    public ChromeClientImpl(BCMainWebViewSecureActivity bCMainWebViewSecureActivity, WebViewLayoutListener listener) {
        this(bCMainWebViewSecureActivity);
    }

    /**
     * Activity used to show dialogs and progress; final and set once by the private constructor.
     */
    public final BCMainWebViewSecureActivity bCMainWebViewSecureActivity;

    private ChromeClientImpl(BCMainWebViewSecureActivity activity) {
        bCMainWebViewSecureActivity = activity;
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, android.os.Message resultMsg) {
        return (Boolean) invoke(431614, view, isDialog, isUserGesture, resultMsg);
    }

    // Runs the handler selected by the call code.
    private Object invoke(int code, Object... args) {
        // Each public callback passes its own fixed code; the case reached is the remainder after
        // dividing by a value derived from BiomeDecoratorGroup.nextInt(), and cases that only call
        // the default break out to return null.
        switch (code % (0x5a775ccf ^ BiomeDecoratorGroup.nextInt())) {
            case 3:
                return super.getVideoLoadingProgressView();
            case 4:
                super.getVisitedHistory(((ValueCallback) args[0]));
                break;
            case 5:
                super.onCloseWindow(((WebView) args[0]));
                break;
            case 6:
                super.onConsoleMessage(((String) args[0]), ((Integer) args[1]).intValue(), ((String) args[2]));
                break;
            case 7:
                // The default result is boxed here and unboxed again by onCreateWindow.
                return super.onCreateWindow(((WebView) args[0]), ((Boolean) args[1]).booleanValue(), ((Boolean) args[2]).booleanValue(), ((Message) args[3]));
            case 8:
                super.onHideCustomView();
                break;
            case 9:
                // args[2] is the message and args[3] its JsResult, in the order onJsAlert packs
                // them; returning true tells the web view the app completes the JsResult through
                // the dialog listener.
                DialogHelper.showDialog(this.bCMainWebViewSecureActivity, ((String) args[2]), new JsDialogCancelListener(this, ((JsResult) args[3])));
                return Boolean.valueOf(true);
            case 10:
                // The confirm and cancel listeners share one JsResult, so whichever the user picks
                // settles the page's confirm call.
                DialogHelper.showConfirmDialog(this.bCMainWebViewSecureActivity, ((String) args[2]), new JsConfirmClickListener2(this, ((JsResult) args[3])), new JsDialogCancelListener(this, ((JsResult) args[3])));
                return Boolean.valueOf(true);
            case 11:
                return super.onJsTimeout();
            case 12:
                super.onProgressChanged(((WebView) args[0]), ((Integer) args[1]).intValue());

                try {
                    // Below 100 the cancelable progress is shown and the case ends; at 100 the
                    // indicator is closed, and exceptions from either call are ignored.
                    if (((Integer) args[1]).intValue() < 100) {
                        BCBaseActivity activity = this.bCMainWebViewSecureActivity;
                        activity.showCancelabelProgress(activity);
                        break;
                    }
                    this.bCMainWebViewSecureActivity.closeProgress();
                } catch (Exception e) {
                }
                break;
            case 13:
                super.onReceivedTouchIconUrl(((WebView) args[0]), ((String) args[1]), ((Boolean) args[2]).booleanValue());
                break;
            case 14:
                super.onRequestFocus(((WebView) args[0]));
                break;
            default:
                return null;
        }
        return null;
    }

    @Override
    public boolean onJsTimeout() {
        return ((Boolean) this.invoke(446501, new Object[0])).booleanValue();
    }

    @Override
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
        this.invoke(436581, new Object[]{view, url, Boolean.valueOf(precomposed)});
    }

    @Override
    public void getVisitedHistory(ValueCallback<String[]> callback) {
        this.invoke(213327, new Object[]{callback});
    }

    @Override
    public void onHideCustomView() {
        this.invoke(9930, new Object[0]);
    }

    @Override
    public View getVideoLoadingProgressView() {
        return ((View) this.invoke(421688, new Object[0]));
    }

    @Override
    public void onCloseWindow(WebView view) {
        this.invoke(431612, new Object[]{view});
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.invoke(128998, new Object[]{view, Integer.valueOf(newProgress)});
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return ((Boolean) this.invoke(267904, new Object[]{view, url, message, result})).booleanValue();
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return ((Boolean) this.invoke(69463, new Object[]{view, url, message, result})).booleanValue();
    }

    @Override
    public void onRequestFocus(WebView view) {
        this.invoke(34741, new Object[]{view});
    }

    @Override
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        this.invoke(218290, new Object[]{message, Integer.valueOf(lineNumber), sourceID});
    }

    /**
     * Exposes the private handler so other code can run a case by its code.
     */
    public Object dispatch(int code, Object... args) {
        return this.invoke(code, args);
    }
}
