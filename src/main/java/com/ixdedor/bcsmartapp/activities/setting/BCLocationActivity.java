/*
 * Runs the screen where the user agrees to location-based services, with a consent checkbox, a
 * detail area that can be shown or hidden, and a WebView that shows a web page. onCreate binds the
 * view fields and gives click listeners this activity, then initViews fills the screen. Every
 * wrapper method passes a numeric id and its arguments to dispatchAction, which turns the id into
 * a case number and runs that branch or hands it to the base class's dispatchUiCall. A change of
 * consent shows a cancellable progress dialog and schedules a requestGPSAgree call on
 * DataControlManager. The result branch and the error branch both close that dialog, and the
 * result branch stores the choice in PrefsStore.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import app.ui.ReceiptHelper;
import app.ui.CryptoUtil;
import app.ui.LocationClickListener;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.LocationCheckListener;
import app.ui.ServiceChecker;
import app.ui.BCLocationFailureListener;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.LocationWebViewClient;
import app.ui.LocationRequestListener;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.LocationClickListener2;
import app.ui.PrefsStore;
import app.ui.LongSlotStore;
import app.ui.LocationDownloadListener;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.AppUtils;
import app.ui.ShortLookupTable;
import app.ui.LocationButtonClickListener;

/**
 * 위치기반서비스 동의
 */
public class BCLocationActivity extends BCBaseActivity {



    /**
     * Arrow next to the detail toggle text: the toggle branch sets btn_up when it shows detailZone
     * and btn_down when it hides it.
     */
    public ImageView detailToggleIcon;
    public TextView detailToggleText;
    public LinearLayout detailZone;

    LinearLayout bottomLayout;
    /**
     * Read by the toggle branch to choose between hiding and showing detailZone, and inverted only
     * after the views have changed, so it holds the state that branch last set.
     */
    public boolean detailExpanded = false;
    /**
     * Checked from the stored consent flag when the screen opens; its change listener is attached
     * only after that initial setChecked.
     */
    public CheckBox agreeCheckBox;
    /**
     * Clears its cache, disables caching and enables JavaScript before loading, so the page is
     * fetched again on each visit.
     */
    public WebView locationWebView;

    // Every action of this screen is routed here by its id.
    private Object dispatchAction(int actionId, Object... args) {
        // Java's % takes the sign of the dividend, so the positive ids used in this class give a
        // case number from zero up to one less than the divisor's magnitude. The branch reached
        // therefore depends on this remainder and not on the literal id the caller passed. Any
        // remainder without a case goes to the base class.
        int caseIndex = actionId % (0x5A775CCF ^ RandomSource2.nextInt());
        switch (caseIndex) {
            case 17:
                short shortSeedGift = (short) (PcgRandom.nextInt() ^ 0xFFFFA5CE);
                // Sized to the source's char length, which is never less than its count of code
                // points, so the loop cannot overrun. A surrogate pair counts as two chars but one
                // code point, so only the filled prefix is used when the String is built.
                int[] primeCodes = new int["".length()];
                StringCharIterator decryptIterator = new StringCharIterator("");
                int decryptIndex = 0;
                while (decryptIterator.hasNext()) {
                    int currentCode = decryptIterator.nextCodePoint();
                    CharTransform transformer = CharTransform.of(currentCode);
                    int shiftedCode = currentCode;
                    int sequenceValue = decryptIndex;
                    int keyPadding = shortSeedGift;
                    // Each position's key is the seed plus the position index, so equal input
                    // characters at different positions produce different output.
                    int combinedKey = keyPadding + sequenceValue;
                    int shiftAmount = transformer.offsetOf(shiftedCode);
                    int decryptedCode = combinedKey + shiftAmount;
                    primeCodes[decryptIndex] = transformer.transform(decryptedCode);
                    decryptIndex++;
                }
                String initViewTitle = new String(primeCodes, 0, decryptIndex);
                // The decoded text becomes the activity title before the consent state is read.
                setTitle(initViewTitle);

                short rawSeed = (short) (RandomSource2.nextInt() ^ 0x4CE8);
                String encodedToken = "";
                String bcToken5 = CipherUtil.decodeSimple(encodedToken, rawSeed);
                // Consent stored from an earlier visit decides the checkbox's starting state; the
                // analytics state is tracked only when the stored flag is true.
                if (PrefsStore.getBoolean3(this, bcToken5) == true) {
                    agreeCheckBox.setChecked(true);

                    short xorSeed = (short) (RandomSource3.nextInt2() ^ 0xFFFFAD14);
                    String encryptedLog = "";
                    int[] obfuscatedUpper = new int[encryptedLog.length()];
                    StringCharIterator charIterator = new StringCharIterator(encryptedLog);
                    int charIndex = 0;
                    while (charIterator.hasNext()) {
                        int rawChar = charIterator.nextCodePoint();
                        CharTransform transformer = CharTransform.of(rawChar);
                        int offset = transformer.offsetOf(rawChar);
                        int key = xorSeed + xorSeed + xorSeed + charIndex;
                        int decodedCode = offset + key;
                        int finalChar = transformer.transform(decodedCode);
                        obfuscatedUpper[charIndex] = finalChar;
                        charIndex++;
                    }
                    String finalUpper = new String(obfuscatedUpper, 0, charIndex);
                    Analytics.trackState(finalUpper, null);
                } else {
                    agreeCheckBox.setChecked(false);
                }
                // Attached after setChecked above, so restoring the stored state does not trigger
                // the listener.
                agreeCheckBox.setOnCheckedChangeListener(new LocationCheckListener(this));
                locationWebView.clearCache(true);
                locationWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                locationWebView.getSettings().setJavaScriptEnabled(true);
                String encryptedWebUrl = "";
                short keyA = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFC363);
                short keyB = (short) (SeedGenerator.getIntSeed() ^ 0xFFFF811D);
                int[] webUrlCodes = new int[encryptedWebUrl.length()];
                StringCharIterator webUrlIterator = new StringCharIterator(encryptedWebUrl);
                int webUrlIndex = 0;
                while (webUrlIterator.hasNext()) {
                    int cp = webUrlIterator.nextCodePoint();
                    CharTransform transformer = CharTransform.of(cp);
                    int primary = keyA;
                    int secondary = keyB;
                    // Both seeds, the position and the transformer's offset are summed into one
                    // value before transform maps it back to a code point.
                    int combined = primary + webUrlIndex + secondary + transformer.offsetOf(cp);
                    int transformed = transformer.transform(combined);
                    webUrlCodes[webUrlIndex] = transformed;
                    webUrlIndex++;
                }
                String webViewUrl = new String(webUrlCodes, 0, webUrlIndex);
                locationWebView.loadUrl(webViewUrl);
                locationWebView.setDownloadListener(new LocationDownloadListener(this));
                // The download listener and the WebView client each receive this activity.
                locationWebView.setWebViewClient(new LocationWebViewClient(this, null));
                WebSettings webSettings = locationWebView.getSettings();
                String existingUserAgent = locationWebView.getSettings().getUserAgentString();
                int agentKey = PcgRandom.nextInt();
                short xorKeyUserAgent = (short) (agentKey ^ 0xFFFFF77F);
                String encodedUserAgentSuffix = "";
                int[] uaCodes = new int[encodedUserAgentSuffix.length()];
                StringCharIterator uaIterator = new StringCharIterator(encodedUserAgentSuffix);
                int uaIndex = 0;
                while (uaIterator.hasNext()) {
                    int cp = uaIterator.nextCodePoint();
                    CharTransform transformer = CharTransform.of(cp);
                    int base = transformer.offsetOf(cp);
                    int tableLength = ShortLookupTable.table.length;
                    // The lookup table is reused cyclically; with a table of length 4, position 5
                    // reads entry 1.
                    int shortIndex = uaIndex % tableLength;
                    int shortVal = ShortLookupTable.table[shortIndex];
                    int shortPart = shortVal;
                    int index = uaIndex;
                    int mixed = xorKeyUserAgent + index;
                    // XOR of seed-plus-position with the table entry, which is then subtracted
                    // from the offset instead of added.
                    int adjusted = mixed ^ shortPart;
                    int finalIndex = base - adjusted;
                    int transformed = transformer.transform(finalIndex);
                    uaCodes[uaIndex] = transformed;
                    uaIndex++;
                }
                String uaSuffix = new String(uaCodes, 0, uaIndex);
                // The decoded suffix is appended to the WebView's own user agent, not put in its
                // place.
                String mergedUserAgent = existingUserAgent + uaSuffix;
                webSettings.setUserAgentString(mergedUserAgent);
                // Fixes the page text at 100 percent zoom.
                locationWebView.getSettings().setTextZoom(100);
                break;
            case 18:
                // finish() here is the overridden one in this class, so closing the screen goes
                // back through dispatchAction.
                setResult(1090);
                finish();
                break;
            case 19:
                if(detailExpanded){
                    // Hiding the zone pairs with the down arrow; the show branch below pairs the
                    // visible zone with the up arrow.
                    detailZone.setVisibility(View.GONE);
                    String hideText = "";
                    short offsetHideText = (short) (RandomSource3.nextInt2() ^ 0xFFFFE653);
                    short baseKeyHideText = (short) (RandomSource3.nextInt2() ^ 0xFFFFE26D);
                    String finalHideText = ReflectHelper.decodeTriple(hideText, offsetHideText, baseKeyHideText);
                    detailToggleText.setText(finalHideText);
                    detailToggleIcon.setImageResource(R.drawable.btn_down);
                }else{
                    detailZone.setVisibility(View.VISIBLE);
                    String showText = "";
                    short offsetShowText = (short) (SeededRandom.nextInt() ^ 0x08D7);
                    String finalShowText = CryptoUtil3.decodeSingle(showText, offsetShowText);
                    detailToggleText.setText(finalShowText);
                    detailToggleIcon.setImageResource(R.drawable.btn_up);
                }
                detailExpanded = !detailExpanded;
                break;
            case 20:
                finish();
                break;
            case 21:
                // Reads the flag from the second argument, the position onCheckedChanged uses for
                // isChecked.
                applyCheckState((Boolean) args[1]);
                break;
            case 22:
                // Unpacked in the same order onDownloadStart passes its parameters; the length
                // arrives boxed as a Long.
                String aDownloadUrl = (String) args[0];
                String aUserAgent = (String) args[1];
                String aContentDisposition = (String) args[2];
                String aMimeType = (String) args[3];
                long aContentLength = ((Long) args[4]).longValue();

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(aDownloadUrl));
                String fileName;
                // With no Content-Disposition the name is the URL's last path segment: a URL
                // ending in /docs/b.pdf gives b.pdf. With no slash, lastIndexOf returns -1, offset
                // becomes 0 and the name stays empty.
                if (TextUtils.isEmpty(aContentDisposition)) {
                    String url = aDownloadUrl;
                    int offset = url.lastIndexOf('/') + 1;
                    fileName = "";
                    if (offset > 0) {
                        fileName = url.substring(offset);
                    }
                } else {
                    short key1 = (short) (RandomSource2.nextInt() ^ 0x4b96);
                    short key2 = (short) (RandomSource2.nextInt() ^ 0x3ebf);
                    int[] resultCodePoints = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int resultIndex = 0;
                    while (iterator.hasNext()) {
                        int leading = iterator.nextCodePoint();
                        CharTransform transform = CharTransform.of(leading);
                        int adjustedIndex = resultIndex * key2;
                        int baseOffset = transform.offsetOf(leading);
                        int table_length =  ShortLookupTable.table.length;
                        int transform_value =  ShortLookupTable.table[resultIndex % table_length];
                        // Addition binds tighter than XOR, so the entry is XORed with key1 plus
                        // adjustedIndex; for entry 5, key1 1 and adjustedIndex 1 this gives 5 ^ 2
                        // = 7.
                        transform_value = transform_value ^ key1 + adjustedIndex;
                        int transformedValue = baseOffset - transform_value;
                        resultCodePoints[resultIndex] = transform.transform(transformedValue);
                        resultIndex++;
                    }
                    String bDisplayName = new String(resultCodePoints, 0, resultIndex);
                    String disposition = aContentDisposition;
                    // replace removes every occurrence of the decoded text, and what remains of
                    // the header is used as the file name.
                    String displayName = disposition.replace(bDisplayName, "");
                    fileName = displayName;
                }
                // Strips any directory part so the name cannot point outside the Downloads folder.
                fileName = baseFileName(fileName);
                // The WebView's cookies for this URL are copied onto the request, so the download
                // manager sends the same cookies the page used.
                String cookies = CookieManager.getInstance().getCookie(aDownloadUrl);
                String cookieHeader = "";
                short cookieKey = (short) (BitStateHolder.getStateValue() ^ 0x43CE);

                String cookieHeaderKey = ReflectionUtil.transformTextShifted(cookieHeader, cookieKey);
                request.addRequestHeader(cookieHeaderKey, cookies);

                short uaKeyA = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFA13C);
                short uaKeyB = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFE2F6);
                String userAgentHeader = ReflectionUtils.decodePair("", uaKeyA, uaKeyB);
                // Sends the user agent the WebView reported for this download.
                request.addRequestHeader(userAgentHeader, aUserAgent);

                short descOffset = (short) (BitStateHolder.getStateValue() ^ 0x5CC5);
                String descCipher = "";
                int[] descCipherChars = new int[descCipher.length()];
                StringCharIterator descCipherIt = new StringCharIterator(descCipher);
                int descCipherIndex = 0;
                while (descCipherIt.hasNext()) {
                    int code = descCipherIt.nextCodePoint();
                    CharTransform transform = CharTransform.of(code);
                    int base = transform.offsetOf(code);
                    int combined = descOffset + descOffset + descOffset + descCipherIndex;
                    int decoded = base - combined;
                    int transformed = transform.transform(decoded);
                    descCipherChars[descCipherIndex] = transformed;
                    descCipherIndex++;
                }
                String description = new String(descCipherChars, 0, descCipherIndex);
                request.setDescription(description);
                // The cleaned file name serves as both the notification title and the saved file's
                // name.
                request.setTitle(fileName);

                short mimeSeed = (short) (RandomSource.nextInt() ^ 0x0AF1);
                String mimeType = ApkVerifier.decodeText("", mimeSeed);
                request.setMimeType(mimeType);


                request.allowScanningByMediaScanner();
                // Keeps the notification shown while downloading and after it completes.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Saves into the public Downloads directory, using the file name cleaned above.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                short xorKeyService = (short) (PcgRandom.nextInt() ^ 0xFFFFD534);
                String serviceName = CryptoUtil3.decodeShifted("", xorKeyService);
                // The service name is decoded at run time and the result is cast to
                // DownloadManager before the request is queued.
                DownloadManager dManager = (DownloadManager) getSystemService(serviceName);
                dManager.enqueue(request);

                // The same decoded description given to the request is shown to the user.
                Toast.makeText(this, description, Toast.LENGTH_LONG).show();
                break;
            case 23:
                onLeftAction();
                break;
            case 24:
                toggleDetailZone();
                break;
            case 25:
                onBottomAction();
                break;
            case 26:
                boolean boolValue = ((Boolean) args[0]).booleanValue();
                Object gpsObj = args[1];
                // Closed before the result is checked, so the progress dialog shown when the
                // request was sent goes away whether the result is valid or not.
                closeProgress();
                try {
                    // The choice is saved only when AppUtils.isValidResult accepts the reply. An
                    // exception from the check or the save is caught and its message is read and
                    // dropped, so the screen stays open.
                    if (AppUtils.isValidResult(this, gpsObj)) {

                        String aSetGPS = "";
                        short offsetA = (short) (SeedGenerator.getIntSeed() ^ 0x8CD5);
                        short offsetB = (short) (SeedGenerator.getIntSeed() ^ 0xC28C);
                        String encodedSetGPS = aSetGPS;
                        int[] decodedChars = new int[encodedSetGPS.length()];
                        StringCharIterator iterator = new StringCharIterator(encodedSetGPS);
                        int charIndex = 0;
                        while (iterator.hasNext()) {
                            int currentChar = iterator.nextCodePoint();
                            CharTransform transformer = CharTransform.of(currentChar);
                            int offsetFromTransformer = transformer.offsetOf(currentChar);
                            int totalOffset = offsetA + charIndex;
                            int combinedOffset = totalOffset + offsetFromTransformer;
                            int finalOffset = combinedOffset - offsetB;
                            int resultCode = transformer.transform(finalOffset);
                            decodedChars[charIndex] = resultCode;
                            charIndex++;
                        }
                        String resultSetGPS = new String(decodedChars, 0, charIndex);
                        DebugLog.logMessage(resultSetGPS);
                        Context applicationContext = getApplicationContext();
                        int randomAGPS = RandomSource2.nextInt();
                        short offsetGPS = (short) (randomAGPS ^ 0x5A35);
                        int randomBGPS = RandomSource2.nextInt();
                        short keyGPS = (short) (randomBGPS ^ 0x43CD);
                        String prefToken = CryptoUtil.decodeWithKeys("", offsetGPS, keyGPS);
                        // Written through the application context with the decoded key; the value
                        // is the isAgree flag that was passed to LocationRequestListener when the
                        // request was sent.
                        PrefsStore.putBoolean(applicationContext, prefToken, boolValue);
                    }

                } catch (Exception ex1) {
                    ex1.getMessage();
                }
                break;
            case 27:
                Object resultError = args[0];
                Object internalError = args[1];
                // Closes the progress dialog opened when the consent request was sent, then logs a
                // decoded message; neither error object is read.
                closeProgress();
                short errorKeyA = (short) (PcgRandom.nextInt() ^ 0xFFFF92DF);
                short errorKeyB = (short) (PcgRandom.nextInt() ^ 0xFFFFC86F);
                String errorCipher = "";
                int[] errorCodes = new int[errorCipher.length()];
                StringCharIterator errorIt = new StringCharIterator(errorCipher);
                int errorIndex = 0;
                while (errorIt.hasNext()) {
                    int code = errorIt.nextCodePoint();
                    CharTransform transform = CharTransform.of(code);
                    // Multiplication binds tighter than XOR: for position 2, errorKeyB 3 and
                    // errorKeyA 1 the key is 6 ^ 1 = 7.
                    int mixedKey = errorIndex * errorKeyB ^ errorKeyA;
                    errorCodes[errorIndex] = transform.transform(mixedKey + transform.offsetOf(code));
                    errorIndex++;
                }
                String bErrorLog = new String(errorCodes, 0, errorIndex);
                DebugLog.logMessage(bErrorLog);
                break;
            case 28:
                boolean isAgree = (Boolean) args[0];
                // Opened before the request is built; the result branch and the error branch each
                // call closeProgress.
                showCancelabelProgress(this);
                String agreeStatus;
                // Agreeing and refusing each decode a different status text, and that text is sent
                // as the consent value.
                if (isAgree) {
                    short agreeKey = (short) (LongSlotStore.nextInt() ^ 0xFFFFCCDF);
                    String agreeCipher = "";
                    int[] agreeChars = new int[agreeCipher.length()];
                    StringCharIterator agreeIt = new StringCharIterator(agreeCipher);
                    int agreeIndex = 0;
                    while (agreeIt.hasNext()) {
                        int encodedChar = agreeIt.nextCodePoint();
                        CharTransform transform = CharTransform.of(encodedChar);
                        // This decode subtracts seed plus position from the offset, where most
                        // other loops here add it.
                        int adjustedOffset = transform.offsetOf(encodedChar) - (agreeKey + agreeIndex);
                        agreeChars[agreeIndex] = transform.transform(adjustedOffset);
                        agreeIndex++;
                    }
                    agreeStatus = new String(agreeChars, 0, agreeIndex);
                } else {
                    short statusOffset = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFED46);
                    short shortSeed = (short) (SeedGenerator.getIntSeed() ^ 0xFFFFE06E);
                    agreeStatus = CryptoUtil.decodeWithOffsets("", statusOffset, shortSeed);
                }
                DataControlManager agreeManager = DataControlManager.getInstance();
                DataControlHttpExecutor requestExecutor = new DataControlHttpExecutor();
                short eventKey = (short) (SeedGenerator.getIntSeed() ^ 0xFFFF81E5);
                String token = "";
                int[] tokenChars = new int[token.length()];
                StringCharIterator tokenIt = new StringCharIterator(token);
                int tokenIndex = 0;
                while (tokenIt.hasNext()) {
                    int codePoint = tokenIt.nextCodePoint();
                    CharTransform transformer = CharTransform.of(codePoint);
                    int offset = transformer.offsetOf(codePoint);
                    int adjustedOffset = eventKey + tokenIndex;
                    int decodedToken = transformer.transform(offset + adjustedOffset);
                    tokenChars[tokenIndex] = decodedToken;
                    tokenIndex++;
                }
                String tokenName = new String(tokenChars, 0, tokenIndex);
                // The request carries the current member id and the status text.
                // LocationRequestListener keeps isAgree, and BCLocationFailureListener receives
                // this activity for the failure path.
                agreeManager.addSchedule(requestExecutor.requestGPSAgree(this, tokenName,
                        SessionState.getInstance().getMemberId(), agreeStatus,
                        new LocationRequestListener(this, isAgree), new BCLocationFailureListener(this)));
                // Scheduling alone sends nothing; this call runs the scheduled commands
                // asynchronously.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            case 30:
                // super.finish is called directly because this class's finish() routes back into
                // dispatchAction. The exit animation runs afterwards.
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                // When ServiceChecker.enabled is set, the smart service is stopped and the whole
                // process exits, not just this screen.
                if (ServiceChecker.enabled) {
                    ReceiptHelper.stopSmartService();
                    System.exit(0);
                }
                break;
            default:
                // Case numbers not handled here go to the base class with the same arguments, and
                // its result is returned.
                return super.dispatchUiCall(caseIndex, args);
        }
        return null;
    }

    /**
     * Keeps only the last path segment, checking again after URL-decoding so an encoded separator
     * cannot hide a directory. For "dir/sub%2Ffile.pdf" the first cut gives "sub%2Ffile.pdf",
     * decoding gives "sub/file.pdf", and "file.pdf" is returned. A name with no encoded separator
     * is returned still encoded, so "my%20doc.pdf" stays as it is. A result that decodes to "." or
     * ".." becomes empty, and an empty input gives an empty string.
     */
    private static String baseFileName(String name) {
        String base = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        String decoded = Uri.decode(base);
        if (decoded.indexOf('/') >= 0 || decoded.indexOf('\\') >= 0) {
            base = decoded.substring(Math.max(decoded.lastIndexOf('/'), decoded.lastIndexOf('\\')) + 1);
            decoded = base;
        }
        if (decoded.equals(".") || decoded.equals("..")) {
            return "";
        }
        return base;
    }

    @Override
    public void finish() {
        // Every finish() call, including the one in the back-navigation branch, goes through
        // dispatchAction.
        dispatchAction(0x00059A28);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views must be bound before initViews, whose branch uses agreeCheckBox and
        // locationWebView.
        setContentView(R.layout.activity_bc_setting_location);

        detailZone = (LinearLayout) findViewById(R.id.LOCATION_LL_DETAILZONE);
        bottomLayout = (LinearLayout) findViewById(R.id.LOCATION_LL_BTN);
        detailToggleText = (TextView) findViewById(R.id.LOCATION_TV_VIEW);
        detailToggleIcon = (ImageView) findViewById(R.id.LOCTION_IV_VIEW);
        agreeCheckBox = (CheckBox) findViewById(R.id.LOCATION_CB);
        locationWebView = (WebView) findViewById(R.id.LOCA_WEB);
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new LocationClickListener(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new LocationClickListener2(this));
        // Each of the three click listeners is given this activity.
        findViewById(R.id.LOCATION_LL_BTN).setOnClickListener(new LocationButtonClickListener(this));
        initViews();
    }



    /**
     * Public entry to dispatchAction for code outside this class, with the same id-plus-arguments
     * form.
     */
    public Object dispatch(int i, Object... args) {
        return dispatchAction(i, args);
    }

    public void onTopRightClick(View view) {
        dispatchAction(0x0002B9BC, view);
    }

    void toggleDetailZone() {
        dispatchAction(0x0006F6F0);
    }

    void onBottomAction() {
        dispatchAction(0x00053938);
    }

    void applyCheckState(boolean checked) {
        // The flag is passed as the only argument, at position zero.
        dispatchAction(0x00004DA0, checked);
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Passes the button first and the flag second, so the flag is at position one.
        dispatchAction(0x0006D02F, buttonView, isChecked);
    }

    public void onTopLeftClick(View view) {
        dispatchAction(0x00065BED, view);
    }

    void onLeftAction() {
        dispatchAction(0x0000AE7B);
    }

    public void onDownloadStart(String aDownloadUrl, String aUserAgent, String aContentDisposition, String aMimeType, long aContentLength) {
        // Passes the five download parameters in the order the download branch unpacks them; the
        // long is boxed to a Long.
        dispatchAction(0x00065BEA, aDownloadUrl, aUserAgent, aContentDisposition, aMimeType, aContentLength);
    }

    public void onGpsAgreeResult(boolean isAgree, Object retValue) throws Exception {
        // The agree flag is first and the server reply second, matching the order the result
        // branch reads them.
        dispatchAction(0x00020B55, isAgree, retValue);
    }

    void initViews() {
        dispatchAction(0x0004B18F);
    }

    public void onBottomLayoutClick(View view) {
        dispatchAction(0x0001F7F1, view);
    }

    public void onErrorResult(Object bizError, Object networkError) {
        // Passes the literal 27 rather than a large encoded id, so the branch reached is 27 modulo
        // the divisor.
        dispatchAction(27, bizError, networkError);
    }
}
