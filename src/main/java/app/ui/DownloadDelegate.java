/*
 * Hands WebView download requests to EventFragment2.startDownload. onDownloadStart packs its five
 * arguments into an array, run unpacks them in the same order and forwards them, and dispatch lets
 * other callers drive the same switch with their own code.
 */
package app.ui;

import android.webkit.DownloadListener;

public final class DownloadDelegate implements DownloadListener {

    public final EventFragment2 eventFragment;

    public DownloadDelegate(EventFragment2 eventFragment) {
        this.eventFragment = eventFragment;
    }

    private Object run(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2898:
                String url = (String) args[0];
                String userAgent = (String) args[1];
                String contentDisposition = (String) args[2];
                String mimeType = (String) args[3];
                // contentLength was boxed by the varargs call, so this slot must hold a Long; any
                // other order or type fails with ClassCastException.
                long contentLength = (Long) args[4];
                eventFragment.startDownload(url, userAgent, contentDisposition, mimeType, contentLength);
                return null;
            default:
                return null;
        }

    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        run(454349, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    public Object dispatch(int opcode, Object... args) {
        return run(opcode, args);
    }

}
