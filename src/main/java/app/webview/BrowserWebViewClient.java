/*
 * Routes WebView navigation. URLs starting with "http" load in place. Any other non-empty URL is
 * parsed as an intent URI and handed to another app, with the browsable category set and no
 * explicit component. If parsing fails, the WebView is left to load the URL; if the launch fails,
 * the failure is only logged. SSL errors are shown in a dialog whose buttons proceed with or
 * cancel the paused load, and each history update is forwarded to an optional page-change
 * listener.
 */
package app.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URISyntaxException;

import kr.co.sellefen.android.R;

import app.log.Logger2;
import app.ui.TaskRunner2;

public class BrowserWebViewClient extends WebViewClient {
    /**
     * Optional; when set, it receives every URL passed to doUpdateVisitedHistory, reloads
     * included.
     */
    public MediaWebView.PageChangeListener historyListener;

    /**
     * Returns true when the WebView must not load the URL itself (the URL is empty, or an intent
     * was dispatched or attempted). Returns false when the WebView should load it normally (the
     * URL starts with http or cannot be parsed).
     */
    public final boolean handleUrl(WebView view, String url) {
        // Null or empty URLs are swallowed by returning true, so nothing loads.
        if(TextUtils.isEmpty(url)) {
            Logger2.logDebug("url is empty");
            return true;
        }
        // Try sending third party intents
        if(url.startsWith("http")) { Logger2.logDebug("url is http"); return false; }

        Intent intent;
        try {
            // Handle the intent:// Uri Type
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            Logger2.log(5, null, "Bad URI " + url + ": " + e.getMessage(), new Object[0]);
            // Returning false lets the WebView attempt to load the unparseable URL itself.
            return false;
        }

        // Requiring the browsable category and clearing any component named in the URI keeps a
        // page from addressing a specific activity that isn't meant to be opened from links.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        // Apply the same restrictions to the selector intent, if any
        final Intent selector = intent.getSelector();
        if (selector != null) {
            selector.addCategory(Intent.CATEGORY_BROWSABLE);
            selector.setComponent(null);
        }

        // Tags the intent with this app's package name as the calling application's id.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, view.getContext().getPackageName());

        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);     // 상위 액티비티(웹뷰) 모두 제거
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);      // 새로운 태스크 시작

        try {
            Context context = view.getContext();
            try {
                // Runs before every launch; its exceptions are ignored so they can't block the
                // activity start.
                TaskRunner2.beforeStartActivity();
            } catch (Exception e) {}
            context.startActivity(intent);
        } catch (Exception ex) {
            // Catches any start failure, such as no installed app matching the intent. The method
            // still returns true, so the WebView never tries to load the intent URL.
            Logger2.log(5, null, "No application can handle " + url, new Object[0]);
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger2.logDebug("onPageStarted url:" + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    }

    @Override
    public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        Logger2.logError("onReceivedSslError");

        Context context = view.getContext();

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = context.getString(R.string.ssl_error_message_start);
        // Only these four primary errors add a specific sentence. Any other error, such as an
        // invalid date or a generic failure, gets only the start and end text.
        switch (error.getPrimaryError()) {
            case SslError.SSL_EXPIRED: message += context.getString(R.string.ssl_error_msg_expired); break;
            case SslError.SSL_UNTRUSTED: message += context.getString(R.string.ssl_error_msg_not_trusted); break;
            case SslError.SSL_IDMISMATCH: message += context.getString(R.string.ssl_error_msg_host_mismatch); break;
            case SslError.SSL_NOTYETVALID: message += context.getString(R.string.ssl_error_msg_not_valid); break;
            default: break;
        }
        message += context.getString(R.string.ssl_error_message_end);

        builder.setTitle(context.getString(R.string.ssl_error_title));
        builder.setMessage(message);
        builder.setPositiveButton(context.getString(R.string.alert_bt_continue), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.proceed();
                    }
                });
        builder.setNegativeButton(context.getString(R.string.alert_bt_cancel), new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });

        final AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
        // Returning false leaves every key event to the WebView.
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is the older String-based overload; both overloads go through handleUrl, so they
        // behave the same.
        Logger2.logDebug("shouldOverrideUrlLoading1 url:" + url);
        return handleUrl(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Logger2.logDebug("shouldOverrideUrlLoading2 url:" + request.getUrl().toString());
        return handleUrl(view, request.getUrl().toString());
    }

    @Override
    public void doUpdateVisitedHistory (WebView view, String url, boolean isReload) {
        // Reloads arrive here too, with isReload true, so the listener can see the same URL
        // repeatedly.
        super.doUpdateVisitedHistory(view, url, isReload);
        Logger2.logDebug("doUpdateVisitedHistory url:" + url + ", isReload:" + isReload);
        if (historyListener != null) {
            historyListener.onPageChanged(url);
        }
    }
}
