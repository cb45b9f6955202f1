/*
 * Shows an event page in an ExtendedWebView and turns download requests into DownloadManager jobs.
 * onCreate stores the context and the host EventActivity, and onCreateView then uses them to show
 * progress before it inflates the layout, sets up the WebView with caching off and loads a URL
 * built from URLManager's prefix. Lifecycle callbacks and startDownload each pass a fixed code to
 * the private handle method. Its branches call the superclass, track an analytics state when the
 * page becomes visible, or build and enqueue a download request. onCreate has to run before
 * onCreateView, because activity and context are read there.
 */
package app.ui;

import android.app.DownloadManager;
import android.content.Context;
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
import com.ixdedor.bcsmartapp.activities.a.main.EventActivity;
import com.ixdedor.bcsmartapp.common.control.ExtendedWebView;
import com.ixdedor.bcsmartapp.network.URLManager;

/**
 * 목적: 이벤트 페이지 WebView를 표시한다.
 * 다운로드 요청은 startDownload에서 DownloadManager에 등록한다.
 */
@Deprecated
public class EventFragment2 extends Fragment {
    /**
     * Captured in onCreate and reused by onCreateView for the progress call; it stays null until
     * onCreate runs.
     */
    private Context context;
    /**
     * Host activity, cast in onCreate; a host that is not an EventActivity throws
     * ClassCastException there.
     */
    public EventActivity activity;

    /**
     * Assigned in onCreateView, so it is null before the view has been created.
     */
    public ExtendedWebView webView;

    // 호출 코드에 따라 실제 처리를 분기한다.
    private Object handle(int code, Object... args) {
        // The remainder of code by a key-derived divisor selects the branch, and unmatched codes
        // return null with no work. The lifecycle branches call super methods, so they do not loop
        // back into the overrides below.
        switch (code % (0x5a775ccf ^ DispatchKey.value())) {
            case 1:
                {
                    String url = (String) args[0];
                    String userAgent = (String) args[1];
                    String contentDisposition = (String) args[2];
                    String mimeType = (String) args[3];
                    ((Long) args[4]).longValue();
                    DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                    boolean empty = TextUtils.isEmpty(contentDisposition);
                    String fileName = "";
                    // With no Content-Disposition, the name is the text after the last slash, so a
                    // URL ending in /files/a.pdf gives a.pdf. A URL with no slash gives nameStart
                    // 0 and leaves the name empty.
                    if (empty) {
                        int nameStart = url.lastIndexOf('/') + 1;
                        if (nameStart > 0) {
                            fileName = url.substring(nameStart);
                        }
                    } else {
                        // Otherwise a prefix string is built one code point at a time from a keyed
                        // transform and removed from the header with replace, and the rest of the
                        // header text becomes the file name.
                        short prefixKey = (short) (TrimKey.value() ^ 0xfffff240);
                        int[] prefixChars = new int["".length()];
                        CodePointReader prefixReader = new CodePointReader("");
                        int prefixLength = 0;
                        while (prefixReader.hasNext()) {
                            int codePoint = prefixReader.next();
                            CharCodec codec = CharCodec.forCodePoint(codePoint);
                            prefixChars[prefixLength] = codec.fromValue(prefixKey + prefixKey + prefixKey + prefixLength + codec.toValue(codePoint));
                            prefixLength++;
                        }
                        fileName = contentDisposition.replace(new String(prefixChars, 0, prefixLength), "");
                    }
                    // The cookie string CookieManager holds for this URL becomes the value of a
                    // request header named by the following loop; getCookie gives null when no
                    // cookie is stored.
                    String cookie = CookieManager.getInstance().getCookie(url);
                    short cookieKey = (short) (OffsetKey.value() ^ 0xffffde57);
                    short cookieSalt = (short) (OffsetKey.value() ^ 0xffffe3df);
                    int[] cookieChars = new int["".length()];
                    CodePointReader cookieReader = new CodePointReader("");
                    int cookieLength = 0;
                    while (cookieReader.hasNext()) {
                        int codePoint = cookieReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        cookieChars[cookieLength] = codec.fromValue(cookieKey + cookieLength + codec.toValue(codePoint) + cookieSalt);
                        cookieLength++;
                    }
                    request.addRequestHeader(new String(cookieChars, 0, cookieLength), cookie);
                    // A second header, which carries the user agent, is named the same way. Each
                    // character's offset depends on its index and on the DecodeTable.KEYS entry at
                    // index modulo the table length.
                    short agentKey = (short) (DispatchKey.value() ^ 0x7f65);
                    int[] agentChars = new int["".length()];
                    CodePointReader agentReader = new CodePointReader("");
                    int agentLength = 0;
                    while (agentReader.hasNext()) {
                        int codePoint = agentReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] table = DecodeTable.KEYS;
                        agentChars[agentLength] = codec.fromValue(value - (table[agentLength % table.length] ^ agentKey + agentLength));
                        agentLength++;
                    }
                    request.addRequestHeader(new String(agentChars, 0, agentLength), userAgent);
                    // One built string serves both as the download notification description and as
                    // the toast text shown after enqueueing.
                    String description = RotateDecoder.decode("",
                            (short) (DispatchKey.value() ^ 0xbd), (short) (DispatchKey.value() ^ 0x504c));
                    request.setDescription(description);
                    request.setTitle(fileName);
                    // The request's MIME type comes from the keyed loop below, in which each
                    // character shifts by twice the key plus its index.
                    short mimeKey = (short) (ShiftKey.value() ^ 0xffffeb4a);
                    int[] mimeChars = new int["".length()];
                    CodePointReader mimeReader = new CodePointReader("");
                    int mimeLength = 0;
                    while (mimeReader.hasNext()) {
                        int codePoint = mimeReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        mimeChars[mimeLength] = codec.fromValue(codec.toValue(codePoint) - (mimeKey + mimeKey + mimeLength));
                        mimeLength++;
                    }
                    request.setMimeType(new String(mimeChars, 0, mimeLength));
                    request.allowScanningByMediaScanner();
                    request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                    // Only the last path segment of the name becomes the file name in the public
                    // Downloads folder; lastPathSegment also turns . and .. into an empty name.
                    request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastPathSegment(fileName));
                    // getContext returns null once the fragment is detached, and then the
                    // getSystemService call below throws.
                    Context context = getContext();
                    // The service name given to getSystemService is built by this loop. The result
                    // is cast to DownloadManager, so a name that resolves to another service
                    // throws ClassCastException.
                    short serviceKey = (short) (ShiftKey.value() ^ 0xffff9284);
                    short serviceSalt = (short) (ShiftKey.value() ^ 0xffffd10a);
                    int[] serviceChars = new int["".length()];
                    CodePointReader serviceReader = new CodePointReader("");
                    int serviceLength = 0;
                    while (serviceReader.hasNext()) {
                        int codePoint = serviceReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        int value = codec.toValue(codePoint);
                        short[] table = DecodeTable.KEYS;
                        serviceChars[serviceLength] = codec.fromValue(value - (table[serviceLength % table.length] ^ serviceLength * serviceSalt + serviceKey));
                        serviceLength++;
                    }
                    ((DownloadManager) context.getSystemService(new String(serviceChars, 0, serviceLength))).enqueue(request);
                    Toast.makeText(getContext(), description, Toast.LENGTH_LONG).show();
                    break;
                }
            case 107:
                super.onPause();
                break;
            case 112:
                super.onResume();
                break;
            case 177:
                {
                    // A boxed Boolean from setUserVisibleHint. After the superclass hint is
                    // updated, an Adobe Analytics state is tracked only when the page becomes
                    // visible.
                    boolean isVisibleToUser = (Boolean) args[0];
                    super.setUserVisibleHint(isVisibleToUser);
                    if (isVisibleToUser) {
                        Analytics.trackState(TableDecoder.decode("",
                                (short) (OffsetKey.value() ^ 0xffff9c05)), null);
                    }
                    break;
                }
            default:
                return null;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        activity = (EventActivity) getActivity();
        // The CookieSyncManager instance is created here, before onCreateView builds the WebView
        // that reads cookies.
        CookieSyncManager.createInstance(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Depends on onCreate having already set activity and context; a call before that throws
        // NullPointerException.
        activity.showProgress(context);

        View view = inflater.inflate(R.layout.fragment_bc_main_event, container, false);

        // The cast requires the EVENT_WEBVIEW view in fragment_bc_main_event to be an
        // ExtendedWebView.
        webView = (ExtendedWebView) view.findViewById(R.id.EVENT_WEBVIEW);
        // The cache is cleared and LOAD_NO_CACHE is set, so each load fetches the event page from
        // the network and not from stored copies.
        webView.clearCache(true);
        webView.bringToFront();
        // Initial scale 100, together with text zoom 100 set below, keeps the page at its own
        // scale whatever the system font size is.
        webView.setInitialScale(100);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);

        ExtendedWebView targetView = webView;
        // The page URL is URLManager.getPrefix() followed by a path that the loop builds one code
        // point at a time from DecodeTable.KEYS and a key.
        StringBuilder urlBuilder = new StringBuilder().append(URLManager.getPrefix());
        short pathKey = (short) (MaskKey.value() ^ 0x7451);
        int[] pathChars = new int["".length()];
        CodePointReader pathReader = new CodePointReader("");
        int pathLength = 0;
        while (pathReader.hasNext()) {
            int codePoint = pathReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int value = codec.toValue(codePoint);
            short[] table = DecodeTable.KEYS;
            pathChars[pathLength] = codec.fromValue((table[pathLength % table.length] ^ pathKey + pathKey + pathLength) + value);
            pathLength++;
        }
        targetView.loadUrl(urlBuilder.append(new String(pathChars, 0, pathLength)).toString());

        /** 다운로드 시작 **/
        webView.setDownloadListener(new DownloadDelegate(EventFragment2.this));

        /** 웹뷰 만들기창에 링크 추가후 클릭시 **/
        webView.setWebViewClient(new MainWebViewClient2(EventFragment2.this));

        // A built suffix is appended to the WebView's existing user agent string and does not
        // replace it.
        webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + TableDecoder.decodePair("",
                (short) (SaltKey.value() ^ 0x533e), (short) (SaltKey.value() ^ 0x12a8)));
        webView.getSettings().setTextZoom(100);
        webView.setVisibility(View.INVISIBLE);
        return view;
    }


    @Override
    public void onPause() {
        // The lifecycle overrides, the visibility hint and startDownload pass fixed codes to
        // handle and do no work themselves.
        handle(188625);

    }


    @Override
    public void onResume() {
        handle(139020);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The flag is boxed into the argument array that the visibility branch unboxes.
        handle(139085, isVisibleToUser);
    }

    public Object dispatch(int code, Object... args) {
        return handle(code, args);
    }

    /**
     * Public entry for downloads; the content length is boxed, and all five values reach handle in
     * callback order.
     */
    public void startDownload(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        handle(282778, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    // 파일 이름에서 경로 부분을 떼고 마지막 이름만 남긴다.
    private static String lastPathSegment(String name) {
        // Cuts after the last forward or backward slash. With neither, max is -1 and the whole
        // name is kept, so dir\a.pdf gives a.pdf and a.pdf stays a.pdf.
        String segment = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        // A bare . or .. segment becomes an empty name, so no directory reference is passed on as
        // the file name.
        return ".".equals(segment) || "..".equals(segment) ? "" : segment;
    }
}
