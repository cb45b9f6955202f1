/*
 * A WebView client for the notice screen. Page start and finish go straight to the superclass.
 * Each URL load is checked for a built marker substring; when present, a token is stripped, the
 * rest is URL-decoded and the result is sent to startActivity as an Intent with a built action.
 * Returning true stops the WebView from loading the URL; false lets it load normally.
 */
package app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixdedor.bcsmartapp.common.notice.BCNoticeActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NoticeWebViewClient extends WebViewClient {

    public final BCNoticeActivity noticeActivity;

    private NoticeWebViewClient(BCNoticeActivity noticeActivity) {
        this.noticeActivity = noticeActivity;
    }

    public NoticeWebViewClient(BCNoticeActivity noticeActivity, AccessTag tag) {
        this(noticeActivity);
    }

    private Object dispatch(int operation, Object... p) {
        Object result = null;

        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 4: {
                WebView webView = (WebView) p[0];
                String url = (String) p[1];
                Bitmap favicon = (Bitmap) p[2];

                // Delegated unchanged so default WebViewClient behaviour is kept.
                super.onPageStarted(webView, url, favicon);
                break;
            }
            case 3: {
                WebView webView = (WebView) p[0];
                String url = (String) p[1];

                super.onPageFinished(webView, url);
                break;
            }
            case 5: {
                WebView view = (WebView) p[0];
                String url = (String) p[1];


                short key15 = (short) (SeededRandom.nextInt() ^ 0x7359);
                int[] buffer10 = new int["".length()];
                CodePointReader reader10 = new CodePointReader("");
                int i9 = 0;
                while (reader10.hasNext()) {
                    int codePoint = reader10.next();
                    CharMapper mapper = CharMapper.of(codePoint);
                    buffer10[i9] = mapper.fromValue(key15 + key15 + i9 + mapper.toValue(codePoint));
                    i9++;
                }
                // A null url throws NullPointerException here.
                boolean bGetKey = url.contains(new String(buffer10, 0, i9));
                if (bGetKey) {

                    short key7 = (short) (RandomSource2.nextInt() ^ 0x5B65);
                    String gToken = ReflectionUtil.transformText("", key7);
                    String dummy = "";
                    // dummy is reused: first as the replacement text for gToken, then as the
                    // decoded URL.
                    String key = url.replace(gToken, dummy);
                    //url 디코딩
                    short key12 = (short) (RandomSource.nextInt() ^ 0x1BF7);
                    short key13 = (short) (RandomSource.nextInt() ^ 0x3AAF);
                    // The charset name for URLDecoder comes from ArchiveChecker.decodeWithKeys.
                    String utf8 = ArchiveChecker.decodeWithKeys("", key12, key13);
                    // If the charset is unsupported the error is ignored and dummy keeps its
                    // earlier value; malformed percent escapes throw IllegalArgumentException,
                    // which is not caught.
                    try {
                        dummy = URLDecoder.decode(key, utf8);

                    } catch (UnsupportedEncodingException ignored) {
                    }

                    short key16 = (short) (BitStateHolder.readState() ^ 0x3549);
                    int[] buffer11 = new int["".length()];
                    CodePointReader reader11 = new CodePointReader("");
                    int i10 = 0;
                    while (reader11.hasNext()) {
                        int codePoint = reader11.next();
                        CharMapper mapper = CharMapper.of(codePoint);
                        int value = mapper.toValue(codePoint);
                        short[] table = ShortLookupTable.values;
                        // Each code point is shifted down by a ShortLookupTable entry XOR (key16 +
                        // index).
                        buffer11[i10] = mapper.fromValue(value - (table[i10 % table.length] ^ key16 + i10));
                        i10++;
                    }
                    String linkViewAction = new String(buffer11, 0, i10);
                    // The parsed URI becomes the Intent's data and the built text its action.
                    Intent intent = new Intent(linkViewAction, Uri.parse(dummy));
                    try {
                        TaskRunner2.isRunning();
                    } catch (Exception ignored) {
                    }
                    // With no activity to handle the Intent, startActivity throws
                    // ActivityNotFoundException.
                    noticeActivity.startActivity(intent);
                    // True tells the WebView the URL was handled here.
                    result = true;
                } else {
                    result = false;
                }
                break;
            }

        }

        return result;
    }

    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        dispatch(0x63516, view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        dispatch(0x3072B, view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The result is unboxed; both branches of the handled case set it, but a non-matching case
        // returns null and throws here.
        return (boolean) dispatch(0x5392A, view, url);
    }
}
