package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.activities.BCModalWebActivity;

public final class ModalWebDownloadListener implements DownloadListener {

    public final BCModalWebActivity activity;

    public ModalWebDownloadListener(BCModalWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String s, String s2, String s3, long l) {
        activity.onDownloadStart(url, s, s2, s3, l);
    }
}
