/*
 * Relays WebView download-start events to the held BCMainCardServiceFragment by packing the five
 * callback arguments into an array and routing them through a code-keyed handler, which dispatch
 * also exposes to outside callers.
 */
package app.ui;

import android.webkit.DownloadListener;

import com.ixdedor.bcsmartapp.fragments.main.BCMainCardServiceFragment;

/**
 * 목적: WebView 다운로드 시작 이벤트를 BCMainCardServiceFragment로 전달한다.
 */
public final class DownloadStartListener2 implements DownloadListener {
    /**
     * Receiver of every forwarded download event; it is set once in the constructor and never
     * replaced.
     */
    public final BCMainCardServiceFragment fragment;

    public DownloadStartListener2(BCMainCardServiceFragment fragment) {
        this.fragment = fragment;
    }

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 2898:
                {
                    String url = (String) args[0];
                    String userAgent = (String) args[1];
                    String contentDisposition = (String) args[2];
                    String mimeType = (String) args[3];
                    // Unboxing throws NullPointerException if the fifth argument is null, or
                    // ClassCastException if it is not a Long; onDownloadStart always passes a
                    // boxed long.
                    long size = (Long) args[4];
                    fragment.onDownloadStart(url, userAgent, contentDisposition, mimeType, size);
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long size) {
        handle(409700, url, userAgent, contentDisposition, mimeType, size);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }
}
