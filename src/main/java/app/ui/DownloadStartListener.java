/*
 * Passes WebView download requests on to the event fragment. onDownloadStart boxes the URL, user
 * agent, content disposition, MIME type and length into an argument array. dispatch unpacks them
 * in that same order and calls startDownload.
 */
package app.ui;

import android.webkit.DownloadListener;

public final class DownloadStartListener implements DownloadListener {
    public final EventFragment fragment;

    public DownloadStartListener(EventFragment fragment) {
        this.fragment = fragment;
    }

    private Object dispatch(int i, Object... args) {
        // A remainder other than 2898 returns null, so the download is silently not started.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2898:
                {
                    String url = (String) args[0];
                    String userAgent = (String) args[1];
                    String contentDisposition = (String) args[2];
                    String mimetype = (String) args[3];
                    // The length arrives boxed as a Long by varargs autoboxing and is unboxed
                    // here; an argument of any other type would throw ClassCastException.
                    long contentLength = (Long) args[4];
                    fragment.startDownload(url, userAgent, contentDisposition, mimetype, contentLength);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override // android.webkit.DownloadListener
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        dispatch(226143, url, userAgent, contentDisposition, mimetype, contentLength);
    }

    public Object invoke(int i, Object... args) {
        return dispatch(i, args);
    }
}
