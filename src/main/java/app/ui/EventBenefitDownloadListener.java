/*
 * WebView download listener that passes every download request, with its arguments unchanged, to
 * the event-benefit fragment's downloadFile.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.fragments.main.BCMainEventBenefitFragment;

public final class EventBenefitDownloadListener implements DownloadListener {

    public final BCMainEventBenefitFragment fragment;

    public EventBenefitDownloadListener(BCMainEventBenefitFragment host) {
        this.fragment = host;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        fragment.downloadFile(url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            case 2898:
                // Casting args[4] to Long and unboxing it means a null or non-Long fifth argument
                // fails before downloadFile runs. Other selectors do nothing.
                fragment.downloadFile((String) args[0], (String) args[1], (String) args[2], (String) args[3], (Long) args[4]);
                return null;
            default:
                return null;
        }
    }
}
