package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;

/**
 * DownloadListener that delegates back to the activity.
 */
public final class WebDownloadListener implements DownloadListener {
    public final BCMainWebViewActivity activity;

    /**
     * Create the listener.
     * @param a owning activity that can start downloads.
     */
    public WebDownloadListener(BCMainWebViewActivity a) {
        this.activity = a;
    }

    private Object route(int fc, Object... p) {
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 2898: {
                String url = (String) p[0];
                String userAgent = (String) p[1];
                String contentDisp = (String) p[2];
                String mimeType = (String) p[3];
                long contentLen = (Long) p[4];
                activity.startDownload(url, userAgent, contentDisp, mimeType, contentLen);
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Handle a download request from the web view.
     * @param url          download URL
     * @param userAgent    browser user-agent
     * @param contentDisp  content-disposition header
     * @param mimeType     reported MIME type
     * @param contentLen   content length
     */
    @Override
    public final void onDownloadStart(
            String url, String userAgent,
            String contentDisp, String mimeType,
            long contentLen) {
        route(280714, url, userAgent, contentDisp, mimeType, contentLen);
    }

    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
