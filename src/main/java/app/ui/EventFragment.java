/*
 * Shows a web page in an ExtendedWebView and turns downloads started from that page into
 * DownloadManager requests. The lifecycle overrides and startDownload all go through dispatch,
 * whose case is picked by the remainder of a call code. The download branch works out a file name,
 * copies the page cookies and the user agent into request headers, and enqueues the request into
 * the public Downloads folder. When the fragment becomes visible to the user, it also reports a
 * page state to Adobe Analytics. onCreate sets up CookieSyncManager before onCreateView builds the
 * web view.
 */
package app.ui;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.common.control.ExtendedWebView;
import com.ixdedor.bcsmartapp.network.URLManager;

@Deprecated
public class EventFragment extends Fragment {

    /**
     * The page view, set in onCreateView; it is null before then.
     */
    ExtendedWebView webView;

    // Runs the body that belongs to the given call code.
    private Object dispatch(int i, Object... varying) {
        // The call code is reduced modulo a value from RandomSource2, and the remainder picks the
        // case; unknown remainders return null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1: {
                // varying follows the argument order of startDownload: URL, user agent, content
                // disposition. The mime type and length arguments are not read here.
                String strUrl = (String) varying[0];
                String userAgent = (String) varying[1];
                String contentDisposition = (String) varying[2];

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(strUrl));
                String fileName = "";

                if(TextUtils.isEmpty(contentDisposition)){
                    final int lastIdx = strUrl.lastIndexOf('/')+1;
                    if(lastIdx > 0){
                        fileName = strUrl.substring(lastIdx);
                    }
                } else {
                    // With a Content-Disposition value, a token built by a keyed per-code-point
                    // transform is removed from it, and whatever remains becomes the file name.
                    short tokenKey = (short) (MaskSeed.get() ^ 0xffffd4ba);
                    int[] tokenChars = new int["".length()];
                    CodePointReader tokenReader = new CodePointReader("");
                    int tokenLength = 0;
                    while (tokenReader.hasNext()) {
                        int codePoint = tokenReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        tokenChars[tokenLength] = codec.encode((tokenKey ^ tokenLength) + codec.decode(codePoint));
                        tokenLength++;
                    }
                    String fileNameToken = new String(tokenChars, 0, tokenLength);
                    fileName = contentDisposition.replace(fileNameToken, "");
                }

                // The cookies stored for this URL are attached to the download request; getCookie
                // may return null when none are stored.
                String cookie = CookieManager.getInstance().getCookie(strUrl);
                // The header name comes from the same kind of keyed transform, except that it
                // subtracts the key instead of adding it.
                short headerKey = (short) (MaskSeed.get() ^ 0xffffed50);
                int[] headerChars = new int["".length()];
                CodePointReader headerReader = new CodePointReader("");
                int headerLength = 0;
                while (headerReader.hasNext()) {
                    int codePoint = headerReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    headerChars[headerLength] = codec.encode(codec.decode(codePoint) - (headerKey ^ headerLength));
                    headerLength++;
                }
                request.addRequestHeader(new String(headerChars, 0, headerLength), cookie);
                // A second header carries the user agent that startDownload received.
                request.addRequestHeader(StringCodec.decodeKey("",
                        (short) (KeySeed.get() ^ 0x2a1a), (short) (KeySeed.get() ^ 0x2cad)), userAgent);

                // The description text comes from a transform that mixes CipherTable.keys, indexed
                // by position modulo the table's length, with a key and a per-position step. The
                // same text is shown in the toast below.
                short descriptionKey = (short) (KeySeed.get() ^ 0x6580);
                short descriptionStep = (short) (KeySeed.get() ^ 0x353b);
                int[] descriptionChars = new int["".length()];
                CodePointReader descriptionReader = new CodePointReader("");
                int descriptionLength = 0;
                while (descriptionReader.hasNext()) {
                    int codePoint = descriptionReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    short[] keys = CipherTable.keys;
                    descriptionChars[descriptionLength] = codec.encode((keys[descriptionLength % keys.length] ^ descriptionKey + descriptionKey + descriptionLength * descriptionStep) + decoded);
                    descriptionLength++;
                }
                String descriptionString = new String(descriptionChars, 0, descriptionLength);
                request.setDescription(descriptionString);
                request.setTitle(fileName);

                // The mime type is built the same way from its own key and step, rather than taken
                // from the mimetype argument.
                short mimeKey = (short) (ShiftSeed.get() ^ 0x7afe);
                short mimeStep = (short) (ShiftSeed.get() ^ 0x7b8e);
                int[] mimeChars = new int["".length()];
                CodePointReader mimeReader = new CodePointReader("");
                int mimeLength = 0;
                while (mimeReader.hasNext()) {
                    int codePoint = mimeReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    mimeChars[mimeLength] = codec.encode((mimeLength * mimeStep ^ mimeKey) + codec.decode(codePoint));
                    mimeLength++;
                }
                request.setMimeType(new String(mimeChars, 0, mimeLength));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // baseName strips any directory part and a bare "." or "..", so a name taken from
                // the header stays a plain file name inside Downloads.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, baseName(fileName));

                // The DownloadManager system service is looked up by the name that
                // ArchiveChecker.serviceName returns.
                DownloadManager downloadManager =
                        (DownloadManager) getContext().getSystemService(ArchiveChecker.serviceName("", (short) (RandomSource2.nextInt() ^ 0x503f)));
                downloadManager.enqueue(request);
                Toast.makeText(getContext(), descriptionString, Toast.LENGTH_LONG).show();
                break;
            }
            // The pause and resume cases only call the Fragment's own implementations, which every
            // override of these lifecycle methods must reach.
            case 107:
                super.onPause();
                break;
            case 112:
                super.onResume();
                break;
            // The visibility flag is passed to the superclass first. Only when it is true is a
            // state name, built by a keyed transform, sent to Analytics.trackState with no extra
            // data.
            case 177: {
                boolean isVisibleToUser = (Boolean) varying[0];
                super.setUserVisibleHint(isVisibleToUser);
                if(isVisibleToUser) {
                    short stateKey = (short) (OffsetSeed.get() ^ 0xffffd3d6);
                    int[] stateChars = new int["".length()];
                    CodePointReader stateReader = new CodePointReader("");
                    int stateLength = 0;
                    while (stateReader.hasNext()) {
                        int codePoint = stateReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        stateChars[stateLength] = codec.encode(stateKey + stateKey + stateLength + codec.decode(codePoint));
                        stateLength++;
                    }
                    Analytics.trackState(new String(stateChars, 0, stateLength), null);
                }
                break;
            }
            default:
                return null;
        }
        return null;
    }

    // Keeps only the last path segment of a file name.
    private static String baseName(String name) {
        // Both separators are checked, so "a/b\\c.txt" gives "c.txt". If neither separator
        // appears, cut is -1 and the whole name is kept.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String base = name.substring(cut + 1);
        // A bare "." or ".." would name a directory, so it becomes an empty name.
        return ("..".equals(base) || ".".equals(base)) ? "" : base;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // The cookie sync manager is created for the hosting activity before any web view is
        // built.
        CookieSyncManager.createInstance(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_bc_main_event, container, false);

        webView = view.findViewById(R.id.EVENT_WEBVIEW);
        // The cache is cleared here and disabled below, so the page is fetched fresh on each load.
        webView.clearCache(true);
        webView.bringToFront();

        webView.setInitialScale(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        // The address is URLManager's prefix followed by a path returned by
        // CryptoUtil.decodeOffset.
        webView.loadUrl(URLManager.getPrefix() + CryptoUtil.decodeOffset("",
                (short) (OffsetSeed.get() ^ 0xffff81fa), (short) (OffsetSeed.get() ^ 0xffffdaa7)));
        // Downloads go through DownloadStartListener and navigation through MainWebViewClient, and
        // both are given this fragment.
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setWebViewClient(new MainWebViewClient(this));
        String mUserAgent = webView.getSettings().getUserAgentString();
        // A suffix is appended to the web view's default user agent string.
        webView.getSettings().setUserAgentString(mUserAgent + PlatformUtils.decodeText("", (short) (XorSeed.get() ^ 0x644d)));
        // A fixed text zoom of 100, together with an initial scale of 100, stops the page from
        // following the system font size.
        webView.getSettings().setTextZoom(100);

        return view;
    }

    @Override
    public void onPause() {
        dispatch(307689);
    }

    @Override
    public void onResume() {
        dispatch(114215);
    }

    public void startDownload(String strUrl, String userAgent, String contentDisposition, final String mimetype, final long contentLength) {
        // mimetype and contentLength are passed along, but the download branch does not read them.
        dispatch(411764, strUrl, userAgent, contentDisposition, mimetype, contentLength);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        dispatch(39865, isVisibleToUser);
    }

    /**
     * invoke lets other classes reach any dispatch branch by its call code.
     */
    public Object invoke(int hashCode, Object... varying) {
        return dispatch(hashCode, varying);
    }
}
