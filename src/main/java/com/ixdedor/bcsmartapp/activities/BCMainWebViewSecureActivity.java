/*
 * Hosts a WebView screen: onCreate binds the views and click listeners, may mark the window
 * secure, and then calls initWebView, which configures the WebView and picks the page and title
 * from intent extras. Extra keys, header names, charsets, titles and URL pieces are rebuilt at run
 * time by per-character loops. Each loop shifts every code by a value taken from a generator's
 * next() and the character's position. The WebView's history is shared state: the back key and the
 * left button walk it, and setTitleFromUrl derives a title from the URL being left.
 * checkBusinessHours sets businessHourFlag, which handleCallClick later reads to choose between a
 * call and a message.
 */
package com.ixdedor.bcsmartapp.activities;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.smartars.IVRManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.ChromeClientImpl;
import app.ui.TopRightClickListener;
import app.ui.SecureWebClickListener;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.SecureWebViewClient;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SecureWebViewClickListener;
import app.ui.SeededRandom;
import app.ui.WebViewClickListener2;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.WebViewDownloadListener;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.PrefsStore;
import app.ui.LongSlotStore;
import app.ui.WebViewLayoutListener;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

/**
 * Holds the WebView, the side-panel views and two flags as instance state. Most click handlers are
 * thin public or package entry points that forward to the methods holding the logic.
 */
public class BCMainWebViewSecureActivity extends BCBaseActivity {

    /**
     * Inserted between the rebuilt prefix and the rebuilt middle value when onActivityResult
     * assembles its follow-up URL. It starts empty, so by default it adds nothing to that URL.
     */
    public String extraUrlParam = "";

    /**
     * The single page view; its back history decides what the back key and the left button do.
     */
    public  WebView webView;
    /**
     * initWebView hides this panel, checkBusinessHours shows or hides it from a stored preference,
     * and handleCloseClick slides it sideways.
     */
    public  LinearLayout zonePanel;

    /**
     * Its image switches between the on and off drawables by the current hour, and its width is
     * the slide distance used in handleCloseClick.
     */
    public ImageView connectButton;
    ImageView closeButton;

    /**
     * handleCloseClick flips this on every call; because it starts true, the first click animates
     * the panel to translationX 0.
     */
    public  boolean zoneExpanded    = true;
    /**
     * Stays false until checkBusinessHours finds the hour inside its window; while false,
     * handleCallClick shows a message instead of calling.
     */
    public  boolean businessHourFlag  = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls, which would otherwise find no
        // views.
        setContentView(R.layout.layout_bcmain_activity);

        webView         = (WebView) this.findViewById(R.id.WEBVIEW_WV_VIEW);
        connectButton   = (ImageView) this.findViewById(R.id.WEBVIEW_SMARTARS_CONNECT);
        closeButton   = (ImageView) this.findViewById(R.id.WEBVIEW_SMARTARS_CLOSE);
        zonePanel       = (LinearLayout) this.findViewById(R.id.WEBVIEW_SMARTARS_ZONE);

        // The close and connect buttons and the two top buttons each get a listener object built
        // around this activity.
        findViewById(R.id.WEBVIEW_SMARTARS_CLOSE).setOnClickListener( new WebViewClickListener2(this));
        findViewById(R.id.WEBVIEW_SMARTARS_CONNECT).setOnClickListener( new SecureWebViewClickListener(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener( new SecureWebClickListener(this) );
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener( new TopRightClickListener(this) );

        // createInstance has to run before onResume, because CookieSyncManager.getInstance throws
        // IllegalStateException if no instance was created.
        CookieSyncManager.createInstance(this);

        // FLAG_SECURE asks the system to keep the window out of screenshots and non-secure
        // displays; it is added only while SessionState reports not ready.
        if(!SessionState.isReady()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Runs last because it uses webView, connectButton and zonePanel, which are assigned just
        // above.
        initWebView();
    }

    protected void initWebView(){

        // The listener is called after layout passes of the connect button's view tree, once the
        // sizes are known.
        connectButton.getViewTreeObserver().addOnGlobalLayoutListener(new WebViewLayoutListener(this));
        // The panel starts hidden here and is shown again only by checkBusinessHours.
        zonePanel.setVisibility(View.GONE);

        //----------------------------------컨텐츠 명 설정--------------------
        // 난독화된 인텐트 키 복원
        short keyShift              = (short) (PcgRandom.next() ^ 0xfffffaa1);
        // Rebuilds the extra key. Each code from the iterator is turned into a value by its
        // CharTransform, reduced by 2*keyShift plus its index, and mapped back; at index 2 the
        // subtraction is 2*keyShift+2. keyShift is PcgRandom.next() XOR a constant, cut to short.
        // keyLength counts the codes written and bounds the String built from the array.
        int[] keyCodes              = new int["".length()];
        StringCharIterator keyIterator = new StringCharIterator("");
        int keyLength               = 0;
        while (keyIterator.hasNext()) {
            int code                = keyIterator.next();
            CharTransform transform = CharTransform.of(code);
            keyCodes[keyLength]     = transform.fromValue(transform.toValue(code) - (keyShift + keyShift + keyLength));
            keyLength++;
        }
        String obtKey               = new String(keyCodes, 0, keyLength);
        // A null or empty result selects the main-URL branch below.
        String extraUrlName         = getIntent().getStringExtra(obtKey);
        //-------------------------------------------------------------------

        webView.getSettings().setJavaScriptEnabled(true);
        // Clearing the cache and setting LOAD_NO_CACHE together make page loads go to the network
        // instead of using stored copies.
        webView.clearCache(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);


        // onDownloadRequested holds the download handling this listener leads to.
        webView.setDownloadListener(new WebViewDownloadListener(this));

        this.webView.setWebViewClient(new SecureWebViewClient(this, null));
        // The user agent keeps the WebView default and appends a rebuilt suffix, so the server
        // receives both parts.
        this.webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + PlatformUtils.decodeName("", (short) (PcgRandom.next() ^ 0xffffb792), (short) (PcgRandom.next() ^ 0xffffcd07)));
        // A fixed 100 percent text zoom stops the system font scale from resizing page text.
        this.webView.getSettings().setTextZoom(100);
        this.webView.setWebChromeClient(new ChromeClientImpl(this, null));

        // 기본 제목 복원
        short titleShift            = (short) (PcgRandom.next() ^ 0xffff9608);
        // Rebuilds the default title. Because + binds tighter than ^, each offset is table[i %
        // table.length] XOR (2*titleShift + i), and the character's value is then added. The
        // modulo wraps the index, so the table is reused for titles longer than it.
        int[] titleCodes            = new int["".length()];
        StringCharIterator titleIterator = new StringCharIterator("");
        int titleLength             = 0;
        while (titleIterator.hasNext()) {
            int code                = titleIterator.next();
            CharTransform transform = CharTransform.of(code);
            int value               = transform.toValue(code);
            short[] table           = ShortLookupTable.table;
            titleCodes[titleLength] = transform.fromValue((table[titleLength % table.length] ^ titleShift + titleShift + titleLength) + value);
            titleLength++;
        }
        String title                = new String(titleCodes, 0, titleLength);
        // Without a page name, the page comes from a full URL extra; with one, the page is the
        // server URL plus that name.
        if(extraUrlName == null || extraUrlName.equals("")){

            String extra            = ReflectionUtils.decodeValue("", (short) (RandomSource2.next() ^ 0x10ae));
            // The main URL is read from a second extra whose key is rebuilt from RandomSource2.
            String mainUrl          = getIntent().getStringExtra(extra);
            webView.loadUrl(mainUrl);

            String cathcer          = ApkVerifier.decodeSingleKey("", (short) (BitStateHolder.next() ^ 0x7370));
            // If the URL contains the rebuilt marker, the text from six characters after the
            // marker's start to the end is URL-decoded and replaces the default title. For
            // example, a marker at index 20 gives substring(26).
            if(mainUrl.contains(cathcer)) {
                int at              = mainUrl.indexOf(cathcer) + 6;
                try {
                    String encoded  = mainUrl.substring(at);
                    // 문자셋 이름 복원
                    short charsetShift  = (short) (RandomSource2.next() ^ 0x3591);
                    int[] charsetCodes  = new int["".length()];
                    StringCharIterator charsetIterator = new StringCharIterator("");
                    int charsetLength   = 0;
                    while (charsetIterator.hasNext()) {
                        int code                = charsetIterator.next();
                        CharTransform transform = CharTransform.of(code);
                        // Here each code is reduced by charsetShift XOR its index instead of a
                        // sum.
                        charsetCodes[charsetLength] = transform.fromValue(transform.toValue(code) - (charsetShift ^ charsetLength));
                        charsetLength++;
                    }
                    String keys     = new String(charsetCodes, 0, charsetLength);
                    title           = URLDecoder.decode(encoded, keys);
                } catch (UnsupportedEncodingException e) {
                    // If the charset is unsupported, the stack trace is printed and the title
                    // stays at the rebuilt default.
                    e.printStackTrace();
                }
            }

            // Reached in both cases, so the title is either the decoded URL tail or the default.
            setTitle(title);

        } else {

            // 파라미터 여부 키 복원
            short addedXor          = (short) (RandomSource2.next() ^ 0x56bc);
            // Key for the boolean extra; each offset is (index * addedMul) XOR addedXor, with the
            // multiplication done first. A missing extra reads as false.
            short addedMul          = (short) (RandomSource2.next() ^ 0x3b34);
            int[] addedCodes        = new int["".length()];
            StringCharIterator addedIterator = new StringCharIterator("");
            int addedLength         = 0;
            while (addedIterator.hasNext()) {
                int code                = addedIterator.next();
                CharTransform transform = CharTransform.of(code);
                addedCodes[addedLength] = transform.fromValue(transform.toValue(code) - (addedLength * addedMul ^ addedXor));
                addedLength++;
            }
            String added        = new String(addedCodes, 0, addedLength);
            boolean withParam   = getIntent().getBooleanExtra(added, false);

            // Both branches load the same URL and differ only in the title: the default title, or
            // the choice made by applyExtraUrl.
            if(withParam) {
                webView.loadUrl(URLManager.getServerUrl() + extraUrlName);
                setTitle(title);
            }else{
                webView.loadUrl(URLManager.getServerUrl() + extraUrlName);
                applyExtraUrl(extraUrlName);
            }
        }
    }

    /**
     * Picks a title by testing the name in order: four exact matches, then two substring tests.
     * The first hit returns, so later tests never see a name that already matched. If nothing
     * matches, setTitle is not called here and the activity keeps its current title.
     */
    private void applyExtraUrl( String extraUrlName ){

        if(extraUrlName.equals( CryptoUtil3.decodeString("", (short) (PcgRandom.next() ^ 0xffffb2b9)))) {
            setTitle(ApkVerifier.decodeTwoKeys("", (short) (PcgRandom.next() ^ 0xffffd668), (short) (PcgRandom.next() ^ 0xffffda7a)));
            return;
        }

        // 비교 대상 이름 복원
        short firstShift    = (short) (PcgRandom.next() ^ 0xfffffc92);
        short firstMul      = (short) (PcgRandom.next() ^ 0xffffccc2);
        int[] firstCodes    = new int["".length()];
        StringCharIterator firstIterator = new StringCharIterator("");
        int firstLength     = 0;
        while (firstIterator.hasNext()) {
            int code                = firstIterator.next();
            CharTransform transform = CharTransform.of(code);
            int value               = transform.toValue(code);
            short[] table           = ShortLookupTable.table;
            // Like the default title, but the per-index term is 2*firstShift + index*firstMul
            // before the XOR with the table entry.
            firstCodes[firstLength] = transform.fromValue((table[firstLength % table.length] ^ firstShift + firstShift + firstLength * firstMul) + value);
            firstLength++;
        }
        if(extraUrlName.equals(new String(firstCodes, 0, firstLength))) {
            setTitle(CipherUtil.decodeString("", (short) (RandomSource.next() ^ 0xbc6), (short) (RandomSource.next() ^ 0x1c8b)));
            return;
        }

        if(extraUrlName.equals( ArchiveChecker.decodeText("", (short) (SeededRandom.next() ^ 0x4a96)))) {
            short checkShift    = (short) (RandomSource.next() ^ 0x4862);
            short checkOffset   = (short) (RandomSource.next() ^ 0xbe3);
            int[] checkCodes    = new int["".length()];
            StringCharIterator checkIterator = new StringCharIterator("");
            int checkLength     = 0;
            while (checkIterator.hasNext()) {
                int code                = checkIterator.next();
                CharTransform transform = CharTransform.of(code);
                // Title codes are value - (checkShift + index) - checkOffset.
                checkCodes[checkLength] = transform.fromValue(transform.toValue(code) - (checkShift + checkLength) - checkOffset);
                checkLength++;
            }
            setTitle(new String(checkCodes, 0, checkLength));
            return;
        }

        short secondShift   = (short) (SeededRandom.next() ^ 0x7636);
        int[] secondCodes   = new int["".length()];
        StringCharIterator secondIterator = new StringCharIterator("");
        int secondLength    = 0;
        while (secondIterator.hasNext()) {
            int code                = secondIterator.next();
            CharTransform transform = CharTransform.of(code);
            // This name adds secondShift plus the index to each value instead of subtracting.
            secondCodes[secondLength] = transform.fromValue(secondShift + secondLength + transform.toValue(code));
            secondLength++;
        }
        if(extraUrlName.equals(new String(secondCodes, 0, secondLength))) {
            short secondTitleShift  = (short) (RandomSource3.next() ^ 0xfffff85c);
            int[] secondTitleCodes  = new int["".length()];
            StringCharIterator secondTitleIterator = new StringCharIterator("");
            int secondTitleLength   = 0;
            while (secondTitleIterator.hasNext()) {
                int code                = secondTitleIterator.next();
                CharTransform transform = CharTransform.of(code);
                // Adds 2*secondTitleShift plus the index to each value.
                secondTitleCodes[secondTitleLength] = transform.fromValue(secondTitleShift + secondTitleShift + secondTitleLength + transform.toValue(code));
                secondTitleLength++;
            }
            setTitle(new String(secondTitleCodes, 0, secondTitleLength));
            return;
        }

        // In this method, only this case calls checkBusinessHours, so only this page name shows
        // the panel and sets businessHourFlag.
        if(extraUrlName.contains( ReflectionUtil.transformText("", (short) (SeedGenerator.next() ^ 0xffffe740)))) {
            checkBusinessHours();
            setTitle(ArchiveChecker.decodeTextPair("", (short) (RandomSource.next() ^ 0x7ddb), (short) (RandomSource.next() ^ 0x4c27)));
            return;
        }

        // The last test needs no return because nothing follows it.
        if(extraUrlName.contains(ReflectHelper.decodeString("", (short) (RandomSource2.next() ^ 0x7575)))) {
            setTitle(ReflectHelper.decodeStringPair("", (short) (SeedGenerator.next() ^ 0xfffff87c), (short) (SeedGenerator.next() ^ 0xffff8cc1)));
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity. ExitActivity then starts with the flag stored under a rebuilt key.
     */
    private void exitApp( boolean flag )
    {
        this.finishAffinity();
        Intent exitIntent   = new Intent(this, ExitActivity.class);

        exitIntent.putExtra(
                ReflectionUtil.transformTextShifted("", (short) (LongSlotStore.next() ^ 0xffff9086)),
                flag);
        // FLAG_ACTIVITY_NEW_TASK launches ExitActivity in a task of its own.
        exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Any exception from TaskRunner2.execute is caught and dropped, so the exit screen
            // still starts.
            TaskRunner2.execute();
        } catch (Exception e) {
        }
        startActivity(exitIntent);
        // This goes through the finish override below, so the slide-out animation applies here
        // too.
        finish();
    }

    /**
     * Derives a title from a URL. A first marker takes priority and its text starts 19 characters
     * after the marker's start; otherwise a second marker uses an offset of 6. If neither marker
     * is found, the title is left unchanged.
     */
    private void setTitleFromUrl( String url )
    {
        String marker       = ReflectionUtils.decodeValuePair("", (short) (SeededRandom.next() ^ 0x22ef), (short) (SeededRandom.next() ^ 0x5009));
        boolean hasMarker   = url.contains(marker);

        // 문자셋 이름 복원
        short charsetShift  = (short) (LongSlotStore.next() ^ 0xfffffff7);
        int[] charsetCodes  = new int["".length()];
        StringCharIterator charsetIterator = new StringCharIterator("");
        int charsetLength   = 0;
        while (charsetIterator.hasNext()) {
            int code                = charsetIterator.next();
            CharTransform transform = CharTransform.of(code);
            // The charset name is rebuilt before either test, subtracting 3*charsetShift plus the
            // index.
            charsetCodes[charsetLength] = transform.fromValue(transform.toValue(code) - (charsetShift + charsetShift + charsetShift + charsetLength));
            charsetLength++;
        }
        String charset      = new String(charsetCodes, 0, charsetLength);

        if(hasMarker) {
            // For example, a marker at index 5 gives substring(24), which is URL-decoded into the
            // title.
            int at          = url.indexOf(marker) + 19;
            try {
                setTitle(URLDecoder.decode(url.substring(at), charset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return;
        }

        // Checked only when the first marker is absent, because the branch above returns.
        String cathcer      = ApkVerifier.decodeSingleKey("", (short) (RandomSource2.next() ^ 0x3437));
        if(url.contains(cathcer)) {
            int at          = url.indexOf(cathcer) + 6;
            try {
                setTitle(URLDecoder.decode(url.substring(at), charset));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * These static forwarders let code outside the class call the private methods on a given
     * instance.
     */
    public static void setTitleFromUrlFor(BCMainWebViewSecureActivity ctx, String url) {
        ctx.setTitleFromUrl(url);
    }

    public static void exitAppFor(BCMainWebViewSecureActivity ctx, boolean flag) {
        ctx.exitApp(flag);
    }

    /**
     * Shows or hides the panel from a stored boolean preference and, when it is shown, sets
     * businessHourFlag and the connect image from the current hour.
     */
    public void checkBusinessHours() {
        // 설정 키 복원
        short prefShift     = (short) (SeededRandom.next() ^ 0x50b4);
        int[] prefCodes     = new int["".length()];
        StringCharIterator prefIterator = new StringCharIterator("");
        int prefLength      = 0;
        while (prefIterator.hasNext()) {
            int code                = prefIterator.next();
            CharTransform transform = CharTransform.of(code);
            prefCodes[prefLength]   = transform.fromValue(transform.toValue(code) - (prefShift + prefShift + prefLength));
            prefLength++;
        }
        // The preference key is rebuilt by subtracting 2*prefShift plus the index from each code.
        boolean v   = PrefsStore.getBoolean2(BCMainWebViewSecureActivity.this, new String(prefCodes, 0, prefLength));
        if(v){
            zonePanel.setVisibility(View.VISIBLE);

            // The time is read once, so the format and the comparison use the same moment.
            Date date           = new Date();
            // 날짜 패턴 복원
            short patternOffset = (short) (BitStateHolder.next() ^ 0x1301);
            short patternMul    = (short) (BitStateHolder.next() ^ 0x4a26);
            int[] patternCodes  = new int["".length()];
            StringCharIterator patternIterator = new StringCharIterator("");
            int patternLength   = 0;
            while (patternIterator.hasNext()) {
                int code                = patternIterator.next();
                CharTransform transform = CharTransform.of(code);
                int value               = transform.toValue(code);
                short[] table           = ShortLookupTable.table;
                // Each offset is table[i % table.length] XOR (i * patternMul + patternOffset), and
                // that offset is subtracted from the value.
                patternCodes[patternLength] = transform.fromValue(value - (table[patternLength % table.length] ^ patternLength * patternMul + patternOffset));
                patternLength++;
            }
            String sdfStr       = new String(patternCodes, 0, patternLength);
            SimpleDateFormat sdf= new SimpleDateFormat(sdfStr);
            String nowStr       = sdf.format(date).toString();

            // parseInt throws NumberFormatException if the formatted text is not an integer, and
            // nothing here catches it.
            int now             = Integer.parseInt(nowStr);

            // Both bounds are exclusive: 9 through 17 set the flag and the on image, while 8 and
            // 18 fall into the off case.
            if (now > 8 && now < 18) {
                businessHourFlag = true;
                connectButton.setImageResource(R.drawable.tab_time_on);
            } else {
                businessHourFlag = false;
                connectButton.setImageResource(R.drawable.tab_time_off);
            }
        }else{
            // When the preference is false, the panel is hidden and businessHourFlag keeps its
            // previous value.
            zonePanel.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish(){
        // The animation is set right after super.finish, so every finish call, including those
        // from exitApp and the buttons, slides out the same way.
        super.finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    /**
     * 하드웨어 Back 버튼 클릭시 처리
     *
     * @see android.app.Activity#onKeyDown(int, KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key walks the WebView history first and returns true to consume the event. Only
        // when there is no history does default handling run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Takes a View so it matches a click-handler signature, and forwards to handleCallClick.
     */
    public void onCallClick(View v) {
        handleCallClick();
    }

    void handleCallClick() {
        // The flag reflects the last run of checkBusinessHours; it is false if that never ran or
        // found the hour outside the window.
        if(businessHourFlag) {
            IVRManager.getInstance(BCMainWebViewSecureActivity.this).callToAsCenter(this);
            return;
        }

        DialogHelper.showMessage(
                BCMainWebViewSecureActivity.this,
                getResources().getString( R.string.txt_smart_ars_business_hours_are_over )
        );
    }

    /**
     * The parameters follow DownloadListener.onDownloadStart; the mimetype and contentLength
     * arguments are not used below.
     */
    public void onDownloadRequested(String url, String userAgent, String contentDisposition, String mimetype, long contentLength){
        Uri source  = Uri.parse(url);
        DownloadManager.Request request     = new DownloadManager.Request(source);

        String fileName     = "";
        if(TextUtils.isEmpty(contentDisposition)){
            // lastIndexOf returns -1 when there is no slash, and adding 1 gives 0, so the check
            // passes only when a slash exists. For example, ".../files/a.pdf" gives "a.pdf";
            // without a slash the name stays "".
            int lastSlash   = url.lastIndexOf('/')+1;
            if(lastSlash>0){
                fileName    = url.substring(lastSlash);
            }
        }else {
            // 제거할 접두어 복원
            short nameShift     = (short) (SeedGenerator.next() ^ 0xffffe949);
            short nameOffset    = (short) (SeedGenerator.next() ^ 0xffffd90c);
            int[] nameCodes     = new int["".length()];
            StringCharIterator nameIterator = new StringCharIterator("");
            int nameLength      = 0;
            while (nameIterator.hasNext()) {
                int code                = nameIterator.next();
                CharTransform transform = CharTransform.of(code);
                nameCodes[nameLength]   = transform.fromValue(nameShift + nameLength + transform.toValue(code) - nameOffset);
                nameLength++;
            }
            String fileNameStr  = new String(nameCodes, 0, nameLength);
            // replace removes every occurrence of the rebuilt text from the Content-Disposition
            // value, and what remains becomes the name.
            fileName            = contentDisposition.replace(fileNameStr, "");
        }

        // The download manager makes its own request, so the WebView's cookies for this URL and
        // its user agent are copied into headers with rebuilt names.
        String cookies      = CookieManager.getInstance().getCookie(url);
        request.addRequestHeader(
                CryptoUtil.decodeShifted("", (short) (BitStateHolder.next() ^ 0x488f), (short) (BitStateHolder.next() ^ 0x4aa5)),
                cookies);
        request.addRequestHeader(
                CipherUtil.decodeString("", (short) (LongSlotStore.next() ^ 0xffffaeae), (short) (LongSlotStore.next() ^ 0xffffbfaa)),
                userAgent);

        // 다운로드 안내 문구 복원
        short descShift     = (short) (BitStateHolder.next() ^ 0x7fde);
        int[] descCodes     = new int["".length()];
        StringCharIterator descIterator = new StringCharIterator("");
        int descLength      = 0;
        while (descIterator.hasNext()) {
            int code                = descIterator.next();
            CharTransform transform = CharTransform.of(code);
            descCodes[descLength]   = transform.fromValue(transform.toValue(code) - (descShift + descLength));
            descLength++;
        }
        // The same text is used as the notification description and the toast.
        String downloadContent  = new String(descCodes, 0, descLength);
        String text             = downloadContent;

        request.setDescription(text);
        request.setTitle(fileName);

        // MIME 타입 복원
        short mimeShift     = (short) (RandomSource3.next() ^ 0xffffd55a);
        short mimeOffset    = (short) (RandomSource3.next() ^ 0xffffdaa8);
        int[] mimeCodes     = new int["".length()];
        StringCharIterator mimeIterator = new StringCharIterator("");
        int mimeLength      = 0;
        while (mimeIterator.hasNext()) {
            int code                = mimeIterator.next();
            CharTransform transform = CharTransform.of(code);
            // The MIME type is rebuilt here instead of taken from the mimetype argument: value -
            // (mimeShift + index) - mimeOffset.
            mimeCodes[mimeLength]   = transform.fromValue(transform.toValue(code) - (mimeShift + mimeLength) - mimeOffset);
            mimeLength++;
        }
        String fileName2    = new String(mimeCodes, 0, mimeLength);
        request.setMimeType(fileName2);
        request.allowScanningByMediaScanner();
        // The notification stays visible while downloading and after completion.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // Only the last segment after any '/' or '\' becomes the file name in the public Downloads
        // directory.
        String targetPath   = lastPathSegment(fileName);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, targetPath);

        // the decoded name is stripped: the service is asked by the type it is cast to
        DownloadManager dm  = getSystemService(DownloadManager.class);
        // enqueue returns a download id, which is not kept here.
        dm.enqueue(request);
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    /**
     * cut is -1 when neither separator occurs, so substring(0) returns the whole name. For
     * example, "x/y\z.txt" gives "z.txt"; "." and ".." give "", and an empty name stays "".
     */
    private static String lastPathSegment(String name) {
        int cut         = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        String segment  = name.substring(cut + 1);
        if (segment.equals(".") || segment.equals("..")) {
            return "";
        }
        return segment;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Cookie syncing runs only while the activity is in the foreground; onPause stops it.
        CookieSyncManager.getInstance().startSync();
    }

    @Override
    protected void onPause() {
        super.onPause();
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Each call slides the panel to the position opposite its last one and flips zoneExpanded.
     * When zoneExpanded is true the panel goes to 0, otherwise it is offset by the connect
     * button's width.
     */
    void handleCloseClick() {
        if(zoneExpanded){
            zonePanel.animate().translationX(0);
            zoneExpanded = !zoneExpanded;
        }else{
            zonePanel.animate().translationX(connectButton.getWidth());
            zoneExpanded = !zoneExpanded;
        }
    }

    /**
     * These View-taking entry points fit click-handler signatures and forward to the
     * package-private handlers.
     */
    public void onPanelClick(View v) {
        handleCloseClick();
    }

    public void onLeftClick(View v) {
        handleLeftClick();
    }

    public void onRightClick(View v) {
        handleRightClick();
    }

    void handleLeftClick() {
        if(webView.canGoBack()){
            // getUrl is read before goBack is requested, so the title comes from the page being
            // left.
            setTitleFromUrl(webView.getUrl());
            webView.goBack();
        }else{
            // With no history, the activity returns RESULT_OK with an empty intent and closes.
            this.setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    void handleRightClick() {
        // Closes the activity the same way as the left button does when there is no history.
        this.setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 호출 URL 접두어 복원
        short prefixShift   = (short) (RandomSource2.next() ^ 0x4c92);
        // The URL prefix is rebuilt on every result, even when the codes below do not match.
        int[] prefixCodes   = new int["".length()];
        StringCharIterator prefixIterator = new StringCharIterator("");
        int prefixLength    = 0;
        while (prefixIterator.hasNext()) {
            int code                = prefixIterator.next();
            CharTransform transform = CharTransform.of(code);
            prefixCodes[prefixLength] = transform.fromValue(prefixShift + prefixShift + prefixLength + transform.toValue(code));
            prefixLength++;
        }
        String obtKey   = new String(prefixCodes, 0, prefixLength);
        String blt      = obtKey;
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 together with result code 999902 leads to a new page load.
        if( requestCode == 0 && resultCode == 999902 ) {
            short flagShift     = (short) (RandomSource3.next() ^ 0xffffac91);
            int[] flagCodes     = new int["".length()];
            StringCharIterator flagIterator = new StringCharIterator("");
            int flagLength      = 0;
            while (flagIterator.hasNext()) {
                int code                = flagIterator.next();
                CharTransform transform = CharTransform.of(code);
                // The extra key adds 3*flagShift plus the index to each value.
                flagCodes[flagLength]   = transform.fromValue(flagShift + flagShift + flagShift + flagLength + transform.toValue(code));
                flagLength++;
            }
            String extServiceFlag       = new String(flagCodes, 0, flagLength);
            try {
                String codeFlag         = data.getStringExtra(extServiceFlag);

                short charsetShift      = (short) (RandomSource.next() ^ 0x931);
                short charsetOffset     = (short) (RandomSource.next() ^ 0x479d);
                int[] charsetCodes      = new int["".length()];
                StringCharIterator charsetIterator = new StringCharIterator("");
                int charsetLength       = 0;
                while (charsetIterator.hasNext()) {
                    int code                = charsetIterator.next();
                    CharTransform transform = CharTransform.of(code);
                    // The charset name adds charsetShift, the index and charsetOffset to each
                    // value.
                    charsetCodes[charsetLength] = transform.fromValue(charsetShift + charsetLength + transform.toValue(code) + charsetOffset);
                    charsetLength++;
                }
                String chs              = new String(charsetCodes, 0, charsetLength);
                // The returned extra is URL-decoded with that charset before it is placed in the
                // URL.
                String value1endcode    = URLDecoder.decode(codeFlag, chs);
                String valueencrypted   = ReflectHelper.decodeString("", (short) (RandomSource.next() ^ 0x1f5f));
                String blt2             = blt;

                short suffixShift       = (short) (SeedGenerator.next() ^ 0xffffa964);
                short suffixOffset      = (short) (SeedGenerator.next() ^ 0xffff997a);
                int[] suffixCodes       = new int["".length()];
                StringCharIterator suffixIterator = new StringCharIterator("");
                int suffixLength        = 0;
                while (suffixIterator.hasNext()) {
                    int code                = suffixIterator.next();
                    CharTransform transform = CharTransform.of(code);
                    // The suffix subtracts (suffixShift + index) from each value and then adds
                    // suffixOffset.
                    suffixCodes[suffixLength] = transform.fromValue(transform.toValue(code) - (suffixShift + suffixLength) + suffixOffset);
                    suffixLength++;
                }
                String valueconfined    = new String(suffixCodes, 0, suffixLength);

                // The URL is prefix + extraUrlParam + rebuilt middle + decoded extra + rebuilt
                // suffix. For example, the pieces "A", "", "B", "c", "D" give "ABcD".
                blt                     = blt2 + extraUrlParam + valueencrypted + value1endcode + valueconfined ;
                // Any exception inside the try is caught and ignored, so the page is left as it
                // was.
                webView.loadUrl( blt );
            }catch ( Exception e) {
            }
        }
    }
}
