/*
 * Forwards WebView download requests to the notice activity's onDownloadStart with all five
 * arguments unchanged. The WebView callback and invoke both reach dispatchDownload, which acts
 * only on case 2898; any other reduced constant returns null and starts no download.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;

public final class NoticeDownloadListener implements DownloadListener {
    public final BCNoticeActivity activity;

    public NoticeDownloadListener(BCNoticeActivity activity) {
        this.activity = activity;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchDownload(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2898: {
                String url = (String) args[0];
                String userAgent = (String) args[1];
                String contentDisposition = (String) args[2];
                String mimeType = (String) args[3];
                // onDownloadStart's long arrives boxed as a Long through the varargs call, so this
                // cast holds; a caller of invoke that passes an Integer here gets a
                // ClassCastException.
                long contentLength = (Long) args[4];
                activity.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        // 399778 reaches case 2898 only for a key that divides 396880 and whose magnitude exceeds
        // 2898.
        this.dispatchDownload(399778, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchDownload(factoryConst, args);
    }
}
