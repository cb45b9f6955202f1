/*
 * Hosts a WebView screen that loads the address from URLManager.getDownloadUrl(), and
 * onDownloadStart turns a download into a DownloadManager request that carries the page's cookie
 * and user agent. The lifecycle overrides, onDownloadStart and invoke all pass an integer id into
 * one private dispatch method, which picks a branch from that id's remainder. Header names, the
 * MIME type, the system service name and the text shown to the user are built at run time by
 * per-character transforms keyed by values from the Source helper classes. onCreate must run
 * before onCreateView, because onCreateView relies on the activity reference that onCreate stores.
 */
package com.ixdedor.bcsmartapp.fragments.main;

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
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.common.control.ExtendedWebView;
import com.ixdedor.bcsmartapp.network.URLManager;

import app.ui.CardServiceWebClient;
import app.ui.CharTransform;
import app.ui.CipherKeys;
import app.ui.DispatchKey;
import app.ui.DownloadStartListener2;
import app.ui.KeySource;
import app.ui.KeyTable;
import app.ui.MaskSource;
import app.ui.OffsetSource;
import app.ui.PairKeyDecoder;
import app.ui.ReflectHelper;
import app.ui.SaltSource;
import app.ui.SeedSource;
import app.ui.ShiftSource;
import app.ui.SingleKeyDecoder;
import app.ui.StringCharIterator;
import app.ui.TweakSource;

public class BCMainCardServiceFragment extends Fragment {
    private static final String TARGET_URL;

    /**
     * Context captured in onCreate and passed to showProgress when the view is built.
     */
    private Context mContext;
    /**
     * Host activity, cast in onCreate; it stays null until then, so onCreateView would throw a
     * NullPointerException if it ran first.
     */
    public BCMainActivityNew mActivity;
    /**
     * WebView taken from the inflated layout, then configured and loaded in onCreateView.
     */
    ExtendedWebView EVENT_WEBVIEW;

    // TARGET_URL is decoded at class load
    static {
        int seed = SeedSource.value();
        // key is seed XOR 0xf5e89424, because (a | c) & (~a | ~c) equals a ^ c and the second
        // constant is the bitwise complement of the first; base applies the same identity to mask
        // and key.
        int key = (seed | 0xf5e89424) & (~seed | ~-169307100);
        int mask = MaskSource.value();
        short base = (short) ((mask | key) & (~mask | ~key));
        short step = (short) (MaskSource.value() ^ (~1723644094 & 0x66bcd34b | ~1723650891 & 0x66bcb8be));
        // codes has one slot per input character, so index never runs past it and new
        // String(codes, 0, index) uses every filled slot.
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.of(ch);
            int code = transform.codeOf(ch);
            short[] table = CipherKeys.table;
            // Table keys repeat cyclically: with a 4-entry table, index 5 uses table[1].
            short tableKey = table[index % table.length];
            int sum = base + base;
            int carry = index * step;
            // adds index * step to sum bit by bit
            while (carry != 0) {
                // Example: sum 6 and carry 3 give partial 5 and carry 4, then partial 1 and carry
                // 8, then partial 9 and carry 0, leaving sum 9 = 6 + 3.
                int partial = sum ^ carry;
                carry = (sum & carry) << 1;
                sum = partial;
            }
            // The output code is the character's own code plus (tableKey XOR (2*base +
            // index*step)), mapped back through the same CharTransform that was chosen for that
            // character.
            codes[index] = transform.fromCode((tableKey ^ sum) + code);
            index++;
        }
        TARGET_URL = new String(codes, 0, index);
    }

    public BCMainCardServiceFragment() {
        // Required empty public constructor
    }

    // Runs the body that belongs to the given method id
    private Object dispatch(int methodId, Object... args) {
        // The branch is methodId modulo a divisor derived from DispatchKey.value(), so a caller's
        // id selects a case only through that remainder; a remainder with no case returns null and
        // does nothing.
        switch (methodId % (0x5a775ccf ^ DispatchKey.value())) {
            case 1: {
                // Arguments are cast by position, so a caller must pass url, user agent, content
                // disposition, MIME type and a Long in that order, or a ClassCastException
                // follows.
                String url = (String) args[0];
                String userAgent = (String) args[1];
                String contentDisposition = (String) args[2];
                String mimeType = (String) args[3];
                ((Long) args[4]).longValue();
                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                boolean empty = TextUtils.isEmpty(contentDisposition);
                String fileName = "";
                if (empty) {
                    // Without a content disposition, the title is the URL's last path part: for
                    // x/y/b.pdf, start points past the final slash and fileName becomes b.pdf. A
                    // URL with no slash leaves start at 0 and keeps the initial name.
                    int start = url.lastIndexOf('/') + 1;
                    if (start > 0) {
                        fileName = url.substring(start);
                    }
                } else {
                    short xorKey = (short) (SaltSource.value() ^ 0xffff8663);
                    short stepKey = (short) (SaltSource.value() ^ 0xffff913f);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int ch = iterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        codes[index] = transform.fromCode((index * stepKey ^ xorKey) + transform.codeOf(ch));
                        index++;
                    }
                    // With a content disposition, the title is that header with a decoded fragment
                    // removed wherever it occurs.
                    fileName = contentDisposition.replace(new String(codes, 0, index), "");
                }
                // The WebView's cookies for this URL are forwarded, so the download request runs
                // in the same session as the page.
                String cookie = CookieManager.getInstance().getCookie(url);
                short headerKey = (short) (OffsetSource.value() ^ 0xffffdaea);
                int[] headerCodes = new int["".length()];
                StringCharIterator headerIterator = new StringCharIterator("");
                int headerIndex = 0;
                while (headerIterator.hasNext()) {
                    int ch = headerIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    headerCodes[headerIndex] = transform.fromCode(transform.codeOf(ch) - (headerKey + headerIndex));
                    headerIndex++;
                }
                request.addRequestHeader(new String(headerCodes, 0, headerIndex), cookie);
                // The page's user agent is sent as a second header alongside the cookie.
                request.addRequestHeader(PairKeyDecoder.decode("",
                        (short) (ShiftSource.value() ^ 0x4a1f), (short) (ShiftSource.value() ^ 0x378f)), userAgent);
                // The same decoded description labels the download and is shown in the toast once
                // the request is queued.
                String description = SingleKeyDecoder.decode("",
                        (short) (TweakSource.value() ^ 0x23b7));
                request.setDescription(description);
                request.setTitle(fileName);
                short mimeKey = (short) (KeySource.value() ^ 0xffffb547);
                int[] mimeCodes = new int["".length()];
                StringCharIterator mimeIterator = new StringCharIterator("");
                int mimeIndex = 0;
                while (mimeIterator.hasNext()) {
                    int ch = mimeIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    mimeCodes[mimeIndex] = transform.fromCode(mimeKey + mimeKey + mimeIndex + transform.codeOf(ch));
                    mimeIndex++;
                }
                request.setMimeType(new String(mimeCodes, 0, mimeIndex));
                // The file is made visible to the media scanner, and the notification stays after
                // the download completes.
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // lastPathSegment strips directory parts from the title before it becomes the file
                // name under the public Downloads folder.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, lastPathSegment(fileName));
                Context context = getContext();
                short serviceKey = (short) (KeySource.value() ^ 0xfffff73e);
                int[] serviceCodes = new int["".length()];
                StringCharIterator serviceIterator = new StringCharIterator("");
                int serviceIndex = 0;
                while (serviceIterator.hasNext()) {
                    int ch = serviceIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    serviceCodes[serviceIndex] = transform.fromCode(serviceKey + serviceKey + serviceKey + serviceIndex
                            + transform.codeOf(ch));
                    serviceIndex++;
                }
                ((DownloadManager) context.getSystemService(new String(serviceCodes, 0, serviceIndex))).enqueue(request);
                Toast.makeText(getContext(), description, Toast.LENGTH_LONG).show();
                break;
            }

            case 112:
                // onResume itself only calls dispatch, so when this case runs it supplies the
                // super.onResume() that Fragment requires, or the framework throws
                // SuperNotCalledException.
                super.onResume();
                break;

            case 107:
                // The same requirement applies to onPause: this superclass call stands in for the
                // one the override never makes directly.
                super.onPause();
                break;
            case 177: {
                boolean userVisibleHint = (Boolean) args[0];
                super.setUserVisibleHint(userVisibleHint);

                // A screen-state event is reported to Analytics only when the fragment becomes
                // visible, never when it is hidden.
                if (userVisibleHint) {
                    Analytics.trackState(ReflectHelper.decodeString("",
                            (short) (KeySource.value() ^ 0xffffc82d)), null);
                }
                break;
            }
            default:
                return null;
        }
        return null;
    }

    // Keeps only the last segment of a name so it stays inside the download folder
    private static String lastPathSegment(String name) {
        // Both slash kinds are checked: for a/b\c.pdf, cut is 3 and the segment is c.pdf, while a
        // name with neither slash gives cut -1 and keeps the whole name.
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String segment = name.substring(cut + 1);
        // A bare . or .. would name the Downloads folder itself or its parent, so it is turned
        // into an empty name.
        if (".".equals(segment) || "..".equals(segment)) {
            return "";
        }
        return segment;
    }

    /**
     * Receives the page's download details and boxes contentLength into a Long, which matches the
     * cast the download branch of dispatch performs.
     */
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        dispatch(292700, url, userAgent, contentDisposition, mimeType, contentLength);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = getContext();
        mActivity = (BCMainActivityNew) getActivity();
        // CookieSyncManager is created with the host activity before the WebView is built in
        // onCreateView.
        CookieSyncManager.createInstance(mActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Shows the activity's progress indicator before the page starts loading.
        mActivity.showProgress(mContext);
        View view = inflater.inflate(R.layout.fragment_bc_main_card_service, container, false);
        EVENT_WEBVIEW = view.findViewById(R.id.EVENT_WEBVIEW);
        // The cache is cleared and disabled, so each visit fetches the page again from the
        // network.
        EVENT_WEBVIEW.clearCache(true);
        EVENT_WEBVIEW.setInitialScale(100);
        EVENT_WEBVIEW.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        EVENT_WEBVIEW.getSettings().setJavaScriptEnabled(true);
        EVENT_WEBVIEW.getSettings().setUseWideViewPort(true);

        // Downloads started by the page go to DownloadStartListener2, which receives this
        // fragment.
        EVENT_WEBVIEW.setDownloadListener(new DownloadStartListener2(this));

        EVENT_WEBVIEW.setWebViewClient(new CardServiceWebClient(this, null));
        // A decoded suffix is appended to the WebView's default user agent rather than replacing
        // it.
        EVENT_WEBVIEW.getSettings().setUserAgentString(EVENT_WEBVIEW.getSettings().getUserAgentString() + KeyTable.decode("",
                (short) (KeySource.value() ^ 0xffffec18), (short) (KeySource.value() ^ 0xffffb59b)));
        EVENT_WEBVIEW.getSettings().setTextZoom(100);
        EVENT_WEBVIEW.loadUrl(URLManager.getDownloadUrl());
        return view;
    }

    @Override
    public void onResume() {
        dispatch(119176);
    }

    @Override
    public void onPause() {
        dispatch(451558);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        dispatch(426823, isVisibleToUser);
    }

    /**
     * Lets other classes run a dispatch branch by id, forwarding args as the varargs array.
     */
    public Object invoke(int methodId, Object... args) {
        return dispatch(methodId, args);
    }
}
