/*
 * Handles page loads for the modal web screen. Both WebViewClient callbacks pass a fixed mode to
 * dispatchAction, which picks a branch by the remainder against a divisor computed from
 * RandomSource2.nextInt(). One branch rewrites the URL and loads it into the same WebView, and the
 * other finishes the page and syncs cookies.
 */
package app.ui;

import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.bcsmartapp.activities.BCModalWebActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class ModalWebViewClient extends WebViewClient {

    final BCModalWebActivity activity;

    private ModalWebViewClient(BCModalWebActivity activity) {
        this.activity = activity;
    }

    public ModalWebViewClient(BCModalWebActivity activity, EmptyPlaceholder p) { this(activity);};

    private Object dispatchAction(int mode, Object... args) {
        Object result = null;
        switch (mode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            // Calls the parent first, then CookieSyncManager.sync() so cookies set by the finished
            // page are written from memory to storage.
            case 3: {
                WebView view = (WebView) args[0];
                String s = (String) args[1];
                super.onPageFinished(view, s);

                CookieSyncManager.getInstance().sync();
                return result;
            }
            case 4:
                WebView view = (WebView) args[0];
                String url = (String) args[1];
                // If the URL contains a rebuilt marker text, a second rebuilt text is removed and
                // the rest is URL-decoded with a rebuilt charset name. If that charset is
                // unsupported, the stripped but undecoded URL is kept.
                String s = StringLookup.decodeText("", (short) (BitStateHolder.nextState() ^ 0xf0f));
                String s1 = url;
                boolean b = s1.contains(s);
                if (b) {
                    String s2 = CipherUtil.decodeSimple("", (short) (SeedGenerator.getIntSeed() ^ 0xffffac40));
                    s1 = url.replace(s2, "");
                    String s3 = ReflectionUtil.transformText("", (short) (RandomSource.nextInt() ^ 0x4515));

                    try {
                        String url_decode = URLDecoder.decode(s1, s3);
                        s1 = url_decode;
                    } catch (UnsupportedEncodingException e) {
                        e.getMessage();
                    }
                }
                // Loads the result in the same view and returns true, which tells WebView that
                // this client has handled the load.
                view.loadUrl(s1);
                b = true;
                return b;
            default:
                return null;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // The Boolean unboxing requires the selected branch to return a value, so a null from the
        // default branch would throw NullPointerException here.
        return (Boolean) dispatchAction(476260, view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dispatchAction(436571, view, url);
    }

    public Object invoke(int mode, Object... args) {
        return dispatchAction(mode, args);
    }
}
