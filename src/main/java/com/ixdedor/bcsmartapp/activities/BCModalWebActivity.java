/*
 * Shows a page in a modal web view with back, forward and close bars. initViews runs
 * TaskRunner2.prepare and ZipScanner.scanArchives, closes the screen if ServiceChecker.blocked is
 * set, and otherwise sets up the view, adds a suffix to the user agent and loads the URL held in a
 * decoded intent extra. The hardware Back key moves back through the page history before falling
 * through to the default. onDownloadStart builds a DownloadManager request from the file name, the
 * page cookies and the user agent, queues it and shows a toast.
 */
package com.ixdedor.bcsmartapp.activities;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;

import app.ui.ZipScanner;
import app.ui.CryptoUtil;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.ModalWebDownloadListener;
import app.ui.CharTransform;
import app.ui.ApkVerifier;
import app.ui.StringCharIterator;
import app.ui.WebActivityClickListener;
import app.ui.SeededRandom;
import app.ui.ModalClickListener;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ModalWebViewClient;
import app.ui.TaskRunner2;
import app.ui.ModalWebClickListener;
import app.ui.PcgRandom;

public class BCModalWebActivity extends BCBaseActivity {
    /**
     * Set in onCreate; onKeyDown and the action methods read it, so they assume onCreate has
     * already run.
     */
    public WebView webView;
    RelativeLayout backButton;
    RelativeLayout closeButton;
    RelativeLayout forwardButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bcmodal_web);

        webView = (WebView) findViewById(R.id.MODAL_WEB);
        backButton = (RelativeLayout) findViewById(R.id.MODAL_BACK);
        closeButton = (RelativeLayout) findViewById(R.id.MODAL_CLOSE);
        forwardButton = (RelativeLayout) findViewById(R.id.MODAL_FORWARD);


        // Each bar gets a listener built with this activity; clickOne to clickThree do the same
        // actions by hand.
        findViewById(R.id.MODAL_BACK).setOnClickListener(new ModalClickListener(this));
        findViewById(R.id.MODAL_FORWARD).setOnClickListener(new ModalWebClickListener(this));
        findViewById(R.id.MODAL_CLOSE).setOnClickListener(new WebActivityClickListener(this));

        initViews();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event);
    }

    void actionOne(){
        // Unlike onKeyDown, this calls goBack without first testing canGoBack.
        webView.goBack();
    }

    public void clickOne(View v){
        actionOne();
    }

    void actionTwo(){
        finish();
    }

    public void clickTwo(View v){
        actionTwo();
    }

    void actionThree(){
        webView.goForward();
    }

    public void clickThree(View v){
        actionThree();
    }


    void initViews() {
        // If the blocked flag is set, the screen closes before the web view is set up or anything
        // is loaded.
        TaskRunner2.prepare();
        ZipScanner.scanArchives();

        if(ServiceChecker.blocked){
            finish();
            return;
        }

        // JavaScript is on, and the cache is cleared and turned off, so each load fetches fresh
        // content.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setDownloadListener(new ModalWebDownloadListener(this));
        webView.setWebViewClient(new ModalWebViewClient(this, null));



        WebSettings webSettings = webView.getSettings();
        // The default agent is read first so that the decoded suffix extends the stock string
        // rather than replacing it.
        String userAgent = webView.getSettings().getUserAgentString();
        short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffa730);
        int[] chars = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            int value = transform.toValue(codePoint);
            short[] table = ShortLookupTable.values;
            // Precedence gives table[i % len] ^ (key + key + i) added to the value; with entry 9,
            // key 2 and i 1, 9 ^ 5 gives 12.
            chars[index] = transform.fromValue((table[index % table.length] ^ key + key + index) + value);
            index++;
        }
        webSettings.setUserAgentString(userAgent + new String(chars, 0, index));

        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The URL comes from the intent extra whose name is decoded from two RandomSource shorts.
        webView.loadUrl(getIntent().getStringExtra(ReflectionUtils.decodeCompositeString("", (short)(RandomSource.nextInt() ^ 0x6246), (short)(RandomSource.nextInt() ^ 0x67ae))));
        // Pins text zoom at 100 percent so pages render at a fixed text size.
        webView.getSettings().setTextZoom(100);
    }

    public void onDownloadStart(String url, String userAgent,
                                String contentDisposition, String mimetype, long contentLength) {

        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));

        String filename = "";
        if (TextUtils.isEmpty(contentDisposition)) {
            // Without a disposition the name is the part of the URL after the last slash, so
            // a/b.pdf gives b.pdf; with no slash, lastIndexOf gives -1, idx_sep is 0 and filename
            // keeps its initial value.
            int idx_sep = url.lastIndexOf('/') + 1;
            if (idx_sep > 0) {
                filename = url.substring(idx_sep);
            }
        } else {
            short prefixKey = (short) (SeededRandom.nextInt() ^ 0x287d);
            int[] prefixChars = new int["".length()];
            StringCharIterator prefixIterator = new StringCharIterator("");
            int prefixIndex = 0;
            while (prefixIterator.hasNext()) {
                int codePoint = prefixIterator.next();
                CharTransform transform = CharTransform.of(codePoint);
                // The decoded prefix subtracts 3 * key + i per position (key 2 and i 1 subtract
                // 7), and replace then removes it wherever it occurs in the header.
                prefixChars[prefixIndex] = transform.fromValue(transform.toValue(codePoint) - (prefixKey + prefixKey + prefixKey + prefixIndex));
                prefixIndex++;
            }
            String fn = contentDisposition.replace(new String(prefixChars, 0, prefixIndex), "");
            filename = fn;
        }
        // Keeps only the text after the last slash, so a name drawn from a header cannot carry
        // directory parts.
        filename = baseName(filename);
        String cookies = CookieManager.getInstance().getCookie(url);
        // Page cookies for this URL are sent under a decoded header name, so the download shares
        // the web view's session.
        request.addRequestHeader(ApkVerifier.decodeKey("", (short)(PcgRandom.nextInt() ^ 0xffffa5b2)), cookies);
        short headerKey = (short) (RandomSource3.nextInt2() ^ 0xffffaac6);
        int[] headerChars = new int["".length()];
        StringCharIterator headerIterator = new StringCharIterator("");
        int headerIndex = 0;
        while (headerIterator.hasNext()) {
            int codePoint = headerIterator.next();
            CharTransform transform = CharTransform.of(codePoint);
            // Subtracts key XOR i per position; this header carries the userAgent passed in.
            headerChars[headerIndex] = transform.fromValue(transform.toValue(codePoint) - (headerKey ^ headerIndex));
            headerIndex++;
        }
        request.addRequestHeader(new String(headerChars, 0, headerIndex), userAgent);
        // The same decoded title serves as the request description and the toast text.
        String title = ApkVerifier.decodeCompositeInt("", (short)(SeedGenerator.getIntSeed() ^ 0xfffffb03), (short)(SeedGenerator.getIntSeed() ^ 0xffffa7ec));
        request.setDescription(title);
        request.setTitle(filename);

        // The MIME type is set from a decoded value, not from the mimetype argument.
        request.setMimeType(CryptoUtil.decodeShifted("", (short)(PcgRandom.nextInt() ^ 0xffff95e6), (short)(PcgRandom.nextInt() ^ 0xffffb48d)));
        request.allowScanningByMediaScanner();
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The file is saved under its base name in the public Downloads directory.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
        // the decoded name is stripped: the service is asked by the type it is cast to
        DownloadManager dm = getSystemService(DownloadManager.class);
        // The request is queued before the toast, so the toast appears only after enqueue returns
        // without throwing.
        dm.enqueue(request);
        Toast.makeText(this, title, Toast.LENGTH_LONG).show();
    }

    private static String baseName(String name) {
        // lastIndexOf gives -1 when there is no slash, so the whole name is kept; dir/x.txt gives
        // x.txt, while . and .. are turned into an empty name.
        String base = name.substring(name.lastIndexOf('/') + 1);
        if (base.equals(".") || base.equals("..")) {
            return "";
        }
        return base;
    }
}
