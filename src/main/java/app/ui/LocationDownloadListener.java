/*
 * Receives download requests from a WebView and hands all five details unchanged to the location
 * activity's onDownloadStart. The call goes through dispatch, which acts only on case 2898 and
 * always returns null.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;

public final class LocationDownloadListener implements DownloadListener {
    public final BCLocationActivity activity;

    public LocationDownloadListener(BCLocationActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2898:
                String url = (String) args[0];

                String userAgent = (String) args[1];

                String contentDisposition = (String) args[2];

                String mimeType = (String) args[3];

                // contentLength travels boxed as a Long in the varargs array, so a caller of
                // invoke must pass a Long here; an Integer would fail the cast.
                long contentLength = (Long) args[4];

                activity.onDownloadStart(url,  userAgent,        contentDisposition,
                        mimeType,        contentLength);
        }
        return null;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        dispatch(275753, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
