/*
 * WebView download listener that passes all five download arguments, unchanged, to the modal web
 * activity's onDownloadStart, which does the handling.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.activities.BCModalWebActivity;

public final class ModalWebDownloadListener implements DownloadListener {

    public final BCModalWebActivity activity;

    public ModalWebDownloadListener(BCModalWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        activity.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    }
}
