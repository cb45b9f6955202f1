/*
 * Handles navigation for the main web screen's WebView: page start, page finish, load errors and
 * every URL the page tries to open. Most strings it matches against are rebuilt at run time by
 * decode and the helper decoders from seed values and key tables. Each WebView callback passes an
 * integer code to invokeAction, which reduces it by a modulus built from BaseSeed; one remainder
 * goes to handleUrl and all others go to handleCallback. handleUrl tests the URL against an
 * ordered chain of patterns, ending in handleAppCommand, and the first match decides whether the
 * WebView keeps the load. Screen changes go through launch or launchForResult, and the state
 * involved lives on webActivity (launchedFromIntent, webView, baseUrl) and in PrefsStore.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;
import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcOverseasSettlementReceiptActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcRecentApprovalDetailsActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.tms.sdk.api.request.SetConfig;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONObject;

public class MainWebViewClient3 extends WebViewClient {
    /**
     * Every handler acts on this activity: it starts other screens from it, closes its progress
     * indicator, finishes it and reads its launchedFromIntent flag to decide whether to set a
     * result first.
     */
    public final BCMainWebViewActivity webActivity;

    private MainWebViewClient3(BCMainWebViewActivity activity) {
        super();
        this.webActivity = activity;
    }

    /**
     * Delegates to the private constructor, which stores only the activity.
     */
    public MainWebViewClient3(BCMainWebViewActivity activity, MainWebLayoutListener listener) {
        this(activity);
    }

    // 암호화된 문자열의 각 코드포인트에 적용되는 변환
    private interface DecodeStep {
        /**
         * index is the position of the code point in the output and value is what
         * CharMapper.toValue produced for it; the returned number is mapped back with fromValue.
         */
        int apply(int index, int value);
    }

    /**
     * Rebuilds a string one code point at a time, so every key, marker and prefix the handlers
     * compare against comes from here or from a helper decoder. Each code point picks its own
     * CharMapper, is turned into a value, transformed by step with its output index, and turned
     * back. For example, with step (i, c) -> c - (k + i) and k = 5, a value of 70 at index 0
     * becomes 65, and at index 1 it becomes 64.
     */
    private static String decode(String encoded, DecodeStep step) {
        // Sized by UTF-16 length, which is never smaller than the number of code points, so count
        // can never run past the array; surrogate pairs only leave unused slots at the end.
        int[] codePoints = new int[encoded.length()];
        CodePointIterator iterator = new CodePointIterator(encoded);
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[count] = mapper.fromValue(step.apply(count, mapper.toValue(codePoint)));
            count++;
        }
        // Only the first count slots become the string, so an empty input yields an empty string.
        return new String(codePoints, 0, count);
    }

    /**
     * Cycles through KeyTable.KEYS by position: with a four-entry table, index 6 reads entry 2.
     * The table must not be empty, or the remainder throws ArithmeticException.
     */
    private static short key(int index) {
        short[] keys = KeyTable.KEYS;
        return keys[index % keys.length];
    }

    // 화면 이동 전 검사 후 실행 (검사 실패는 무시)
    private void launch(Intent intent) {
        try {
            LaunchGuard.check();
        } catch (Exception e) {
        }
        // The activity is started whether or not the check above threw.
        webActivity.startActivity(intent);
    }

    /**
     * Same pattern as launch; the request code is what the activity's onActivityResult receives,
     * and the handlers use 0, 2001 and 7001.
     */
    private void launchForResult(Intent intent, int requestCode) {
        try {
            LaunchGuard.check();
        } catch (Exception e) {
        }
        webActivity.startActivityForResult(intent, requestCode);
    }

    // intent: 주소를 웹에서 열 수 있는 암시적 인텐트로 변환
    private static Intent parseBrowsableIntent(String url) throws URISyntaxException {
        // Parses an intent: style URI into an Intent; malformed input throws URISyntaxException,
        // which each caller catches.
        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Clearing the component and the selector, together with the browsable category, leaves
        // only the action, data and package to pick a target, so the URL cannot name an exact
        // activity class.
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    /**
     * Receives codes that invokeAction has already reduced; reducing again gives the same
     * remainder for any value that is already between zero and the modulus.
     */
    private Object handleCallback(int code, Object... args) {
        switch (code % (0x5a775ccf ^ BaseSeed.value())) {
            case 1:
                // Asks the activity to exit with the flag false; handleAppCommand calls the same
                // method with true when the stored preference is set.
                BCMainWebViewActivity.requestExit(webActivity, false);
                break;
            case 2:
                // Takes a HashMap of card fields and a server response, the argument shape
                // onCardUseResult passes.
                showApprovalDetail((HashMap) args[0], args[1]);
                break;
            case 3:
                // The login redirect runs only while the activity is still alive, so a late
                // callback after the screen closed does nothing.
                if (ReceiptHelper.isActivityAlive(webActivity)) {
                    webActivity.closeProgress();
                    BCApplication.instance().exitAndGoLogin(webActivity);
                }
                break;
            case 7:
                // Takes a WebView and URL, the shape onPageFinished forwards.
                pageFinished((WebView) args[0], (String) args[1]);
                break;
            case 8: {
                WebView view = (WebView) args[0];
                String url = (String) args[1];
                Bitmap favicon = (Bitmap) args[2];
                // The log prefix is rebuilt on every page start; the line is written through
                // DebugLog before the superclass call.
                String logPrefix = StepDecoder.decodePair("", (short) (SaltSeed.value() ^ 0x2401),
                        (short) (SaltSeed.value() ^ 0x1939));
                DebugLog.logInfo(logPrefix + url);
                // The superclass call has to happen here because the onPageStarted override only
                // forwards through invokeAction.
                super.onPageStarted(view, url, favicon);
                break;
            }
            // Unmatched codes return null, the same value every handled case returns.
            default:
                return null;
        }
        return null;
    }

    /**
     * Turns the card authorisation response plus the fields parsed from the URL into a
     * CardPaymentDetail and opens the approval detail screen. The progress indicator is closed on
     * each exit, except when an exception occurs after the activity is no longer alive.
     */
    private void showApprovalDetail(HashMap map, Object response) {
        // The sub-mall and time keys are decoded before the response is checked, because they are
        // needed again when the detail is filled in.
        String subMallKey = ShiftDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffc8df));
        short dateKey1 = (short) (XorSeed.value() ^ 0xffff923f);
        short dateKey2 = (short) (XorSeed.value() ^ 0xffffd236);
        String timeKey = decode("", (index, code) -> dateKey1 + index + code - dateKey2);
        // A null response, or one whose text is empty, stops here with the generic error dialog.
        if (response == null || TextUtils.isEmpty(response.toString())) {
            webActivity.closeProgress();
            DialogHelper.showMessage(webActivity, webActivity.getResources().getString(R.string.response_msg_error_01));
            return;
        }
        String body = response.toString();
        short errorKey1 = (short) (KeySeed.value() ^ 0xffffd7f4);
        short errorKey2 = (short) (KeySeed.value() ^ 0xffffbf0e);
        // Java binds + tighter than ^, so the step computes key(index) ^ (errorKey1 + errorKey1 +
        // index * errorKey2) and then adds code; for example, with errorKey1 2, errorKey2 3 and
        // index 1, the key is XORed with 7.
        if (body.contains(decode("", (index, code) -> (key(index) ^ errorKey1 + errorKey1 + index * errorKey2) + code))) {
            webActivity.closeProgress();
            Toast.makeText(webActivity, webActivity.getResources().getString(R.string.response_msg_error_00),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        short logKey1 = (short) (MaskSeed.value() ^ 0xffffd5a8);
        short logKey2 = (short) (MaskSeed.value() ^ 0xffffda0d);
        String logPrefix = decode("", (index, code) -> (index * logKey2 ^ logKey1) + code);
        DebugLog.logInfo(logPrefix + response.toString());
        try {
            // Any Jackson parse error, or any later failure in this block, lands in the catch
            // below, which sends the user back to login instead of showing a message.
            CardPaymentDetail detail = new ObjectMapper().readValue(response.toString(), CardPaymentDetail.class);
            String resultCode = detail.resultCode;
            short successKey = (short) (XorSeed.value() ^ 0xffffa016);
            String successCode = decode("FGHI", (index, code) -> code - (successKey + index));
            // A response without resultCode makes this call throw NullPointerException, which also
            // ends in the login branch.
            if (!resultCode.equals(successCode)) {
                webActivity.closeProgress();
                // The server's message is shown on whatever activity BCApplication reports as
                // current, not necessarily this one.
                DialogHelper.showMessage(BCApplication.currentActivity(), detail.resultMsg);
                return;
            }
            // The remaining fields are copied from the URL map; a missing key leaves the field
            // null.
            detail.store = (String) map.get(PairDecoder.decode("", (short) (BaseSeed.value() ^ 0x3ff2),
                    (short) (BaseSeed.value() ^ 0xd5c)));
            // The card name and use type are joined with a decoded separator; StringBuilder writes
            // a null map value as the text null.
            StringBuilder cardBuilder = new StringBuilder();
            cardBuilder.append((String) map.get(TableDecoder.decodeSingle("", (short) (OffsetSeed.value() ^ 0xaff))));
            cardBuilder.append(MaskDecoder.decodeSingle("", (short) (KeySeed.value() ^ 0xffffe4c4)));
            detail.cardNmAnduseType = cardBuilder.append((String) map.get(OffsetDecoder.decode("",
                    (short) (KeySeed.value() ^ 0xffff9517)))).toString();
            StringBuilder dateBuilder = new StringBuilder();
            short dayKey1 = (short) (MaskSeed.value() ^ 0xffffa57d);
            short dayKey2 = (short) (MaskSeed.value() ^ 0xfffff7e8);
            dateBuilder.append((String) map.get(decode("", (index, code) -> dayKey1 + index + code + dayKey2)));
            short separatorKey = (short) (KeySeed.value() ^ 0xffff9295);
            dateBuilder.append(decode("", (index, code) -> code - (key(index) ^ separatorKey + index)));
            // The time part is optional: an empty or missing value adds nothing after the date and
            // its separator.
            boolean empty = TextUtils.isEmpty((CharSequence) map.get(timeKey));
            detail.dateAndTime = dateBuilder.append(empty ? "" : (String) map.get(timeKey)).toString();
            detail.useMoney = (String) map.get(RangeDecoder.decode("", (short) (BaseSeed.value() ^ 0x27df),
                    (short) (BaseSeed.value() ^ 0x2a86)));
            detail.authNo = (String) map.get(ShiftDecoder.decodeMixed("", (short) (KeySeed.value() ^ 0xffffd014)));
            detail.brndCardNo = (String) map.get(TableDecoder.decodePair("", (short) (XorSeed.value() ^ 0xfffffbea),
                    (short) (XorSeed.value() ^ 0xffff89ad)));
            short acceptKey = (short) (OffsetSeed.value() ^ 0x37ce);
            String acceptFlagKey = decode("", (index, code) -> (key(index) ^ acceptKey + acceptKey + index) + code);
            String accept;
            // Boolean.valueOf is true only for the text true in any case, so a missing or other
            // value picks the second label.
            if (Boolean.valueOf((String) map.get(acceptFlagKey))) {
                short acceptedKey1 = (short) (ShiftSeed.value() ^ 0x3042);
                short acceptedKey2 = (short) (ShiftSeed.value() ^ 0x7cec);
                accept = decode("", (index, code) -> code - (index * acceptedKey2 ^ acceptedKey1));
            } else {
                accept = IndexDecoder.decodeSingle("", (short) (MaskSeed.value() ^ 0xffff879c));
            }
            detail.isAcpt = accept;
            short supplyKey = (short) (OffsetSeed.value() ^ 0x4961);
            detail.supAmt = (String) map.get(decode("", (index, code) -> (supplyKey ^ index) + code));
            short vatKey = (short) (MaskSeed.value() ^ 0xffff839d);
            detail.vat = (String) map.get(decode("", (index, code) -> code - (vatKey ^ index)));
            short serviceKey1 = (short) (XorSeed.value() ^ 0xffffe0ea);
            short serviceKey2 = (short) (XorSeed.value() ^ 0xffff84e1);
            detail.svcfAmt = (String) map.get(decode("", (index, code) -> serviceKey1 + index + code - serviceKey2));
            // The sub-mall name defaults to an empty string rather than null.
            detail.subMallName = !TextUtils.isEmpty((CharSequence) map.get(subMallKey))
                    ? (String) map.get(subMallKey) : "";
            // Progress is closed before the detail screen starts, so the indicator does not stay
            // over the new screen.
            webActivity.closeProgress();
            Intent intent = new Intent(webActivity, MyBcRecentApprovalDetailsActivity.class);
            short detailKey1 = (short) (ShiftSeed.value() ^ 0x62c9);
            short detailKey2 = (short) (ShiftSeed.value() ^ 0x3c73);
            // The detail object travels as an intent extra, so CardPaymentDetail must be
            // Serializable or Parcelable for this call to compile.
            intent.putExtra(decode("", (index, code) -> (key(index) ^ detailKey1 + detailKey1 + index * detailKey2) + code),
                    detail);
            intent.putExtra(MaskDecoder.decodePair("", (short) (XorSeed.value() ^ 0xffffa302),
                    (short) (XorSeed.value() ^ 0xffffb708)), true);
            launch(intent);
        } catch (Exception e) {
            // 응답 처리 실패 시 세션 만료 여부 확인
            if (ReceiptHelper.isActivityAlive(webActivity)) {
                webActivity.closeProgress();
                BCApplication.instance().exitAndGoLogin(webActivity);
            }
        }
    }

    private void pageFinished(WebView view, String url) {
        // The superclass runs first; the rest reacts to the finished page's title and URL.
        super.onPageFinished(view, url);
        String logPrefix = StepDecoder.decodeSingle("", (short) (SaltSeed.value() ^ 0x53e2));
        DebugLog.logInfo(logPrefix + view.getTitle());
        // The title check applies only when the screen was opened by another component's intent.
        if (webActivity.launchedFromIntent) {
            String title = view.getTitle();
            short titleKey1 = (short) (MaskSeed.value() ^ 0xffffaeef);
            short titleKey2 = (short) (MaskSeed.value() ^ 0xffff8769);
            if (title.equals(decode("", (index, code) -> code - (titleKey1 + index) - titleKey2))) {
                // After a two-second delay the runnable, which holds this client, finishes the
                // screen; the Handler posts to the looper of the calling thread, which for WebView
                // callbacks is the main thread.
                new Handler().postDelayed(new FinishWithResultRunnable(this), 2000L);
            }
        }
        short reloadKey = (short) (BaseSeed.value() ^ 0x1f38);
        // When the finished URL contains this marker the WebView is sent to another decoded
        // address, so that page is replaced as soon as it loads.
        if (url.contains(decode("", (index, code) -> reloadKey + index + code))) {
            short targetKey = (short) (ShiftSeed.value() ^ 0x555d);
            view.loadUrl(decode("", (index, code) -> targetKey + targetKey + index + code));
        }
        // The WebView is made visible only when a page whose URL contains this marker finishes.
        if (url.contains(OffsetDecoder.decode("", (short) (BaseSeed.value() ^ 0x16e0)))) {
            webActivity.webView.setVisibility(View.VISIBLE);
        }
        // Flushes the cookies of the page just loaded to persistent storage.
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Uses the same modulus dispatch as invokeAction; every branch of invokeStatic returns null.
     */
    public static void handleJsonResult(String s, JSONObject object) {
        invokeStatic(337354, s, object);
    }

    /**
     * Central dispatcher for all public entry points: the reduced code picks handleUrl for one
     * remainder and handleCallback for the rest.
     */
    private Object invokeAction(int code, Object... args) {
        try {
            int action = code % (0x5a775ccf ^ BaseSeed.value());
            switch (action) {
                case 10:
                    return handleUrl((WebView) args[0], (String) args[1]);
                default:
                    return handleCallback(action, args);
            }
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable unchanged, so checked exceptions from
            // handleUrl reach the WebView caller without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns true when the URL was handled here and the WebView must not load it, false when the
     * WebView should load it itself. The checks run in a fixed order and the first match wins, so
     * moving a check changes which branch a URL that contains several markers reaches.
     */
    private boolean handleUrl(WebView view, String url) throws Throwable {
        short logKey = (short) (MixSeed.value() ^ 0xffffff88);
        String logPrefix = decode("", (index, code) -> code - (key(index) ^ logKey + index));
        DebugLog.logInfo(logPrefix + url);
        // The activity title is updated for every URL before any pattern is tested.
        BCMainWebViewActivity.updateTitle(webActivity, url);
        short linkKey1 = (short) (XorSeed.value() ^ 0xffffbfeb);
        short linkKey2 = (short) (XorSeed.value() ^ 0xffffe449);
        boolean isExternalLink = url.contains(decode("", (index, code) -> code - (linkKey1 + index) + linkKey2));
        short encodingKey = (short) (XorSeed.value() ^ 0xffffb408);
        // Charset name for URLDecoder; an unsupported name throws UnsupportedEncodingException in
        // each branch that decodes.
        String encodeType = decode("", (index, code) -> code - (encodingKey + encodingKey + index));
        short actionKey1 = (short) (BaseSeed.value() ^ 0x343e);
        short actionKey2 = (short) (BaseSeed.value() ^ 0x77b3);
        // Action used for every view-style intent that opens a decoded link or a fallback address.
        String linkAction = decode("", (index, code) -> code - (key(index) ^ index * actionKey2 + actionKey1));
        String decoded = "";

        if (isExternalLink) {
            // The marker is removed wherever it appears and the rest is URL-decoded; if decoding
            // fails, decoded stays empty and the intent carries an empty Uri.
            String link = url.replace(OffsetDecoder.decodeMixed("", (short) (SaltSeed.value() ^ 0x314d)), "");
            try {
                decoded = URLDecoder.decode(link, encodeType);
            } catch (UnsupportedEncodingException e) {
            }
            launch(new Intent(linkAction, Uri.parse(decoded)));
            return true;
        }

        if (url != null) {
            short schemeKey1 = (short) (OffsetSeed.value() ^ 0x5e65);
            short schemeKey2 = (short) (OffsetSeed.value() ^ 0x39b1);
            // URLs with this scheme become browsable intents; a parse error is printed and the URL
            // falls through to the later checks.
            if (url.startsWith(decode("", (index, code) -> code - (index * schemeKey2 ^ schemeKey1)))) {
                try {
                    Intent intent = parseBrowsableIntent(url);
                    if (intent != null) {
                        launch(intent);
                    }
                    return true;
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        short handlerKey = (short) (OffsetSeed.value() ^ 0x7fd2);
        String handlerPrefix = decode("", (index, code) -> code - (handlerKey + handlerKey + handlerKey + index));
        // The rest of the URL after the prefix becomes the text of an alert dialog.
        if (url.startsWith(handlerPrefix)) {
            ReceiptHelper.showAlertDialog(webActivity, url.replace(handlerPrefix, ""));
            return true;
        }

        boolean isPackageLink = url.startsWith(CycleDecoder.decodeSingle("", (short) (SaltSeed.value() ^ 0x251b)));
        short fallbackPrefixKey = (short) (BaseSeed.value() ^ 0x7d88);
        String fallbackPrefix = decode("", (index, code) -> code - (fallbackPrefixKey ^ index));
        if (isPackageLink) {
            try {
                Intent intent = parseBrowsableIntent(url);
                PackageManager packageManager = webActivity.getPackageManager();
                String packageName = intent.getPackage();
                // The class, parameter type and method are looked up by decoded names and called
                // on the PackageManager with the intent's package name; a non-null result counts
                // as the app being present.
                Class<?> managerClass = Class.forName(CycleDecoder.decodePair("",
                        (short) (XorSeed.value() ^ 0xffffe477), (short) (XorSeed.value() ^ 0xfffffd63)));
                Class<?>[] parameterTypes = new Class<?>[1];
                parameterTypes[0] = Class.forName(PairDecoder.decodeMixed("",
                        (short) (MixSeed.value() ^ 0xffffbcea), (short) (MixSeed.value() ^ 0xffff8f70)));
                Object[] arguments = new Object[]{packageName};
                Method method = managerClass.getMethod(MaskDecoder.decodePair("",
                        (short) (OffsetSeed.value() ^ 0x2a7b), (short) (OffsetSeed.value() ^ 0x6ba1)), parameterTypes);
                Object launchIntent;
                try {
                    method.setAccessible(true);
                    launchIntent = method.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping makes the real cause propagate: an Exception is caught below,
                    // while an Error leaves handleUrl through invokeAction.
                    throw e.getCause();
                }
                // The cast runs before the null test, so a non-Intent result throws
                // ClassCastException and reaches the catch below.
                if ((Intent) launchIntent != null) {
                    // The parsed browsable intent is launched, not the object the reflective call
                    // returned.
                    launch(intent);
                    return true;
                }
                // 설치되지 않은 앱은 대체 주소로 이동
                Intent fallbackIntent = new Intent(linkAction);
                fallbackIntent.setData(Uri.parse(fallbackPrefix + intent.getPackage()));
                launch(fallbackIntent);
                return true;
            } catch (Exception e) {
                // Unlike the similar block below, a failure here is only printed and the URL
                // continues to the later checks.
                e.printStackTrace();
            }
        }

        if (url.contains(StepDecoder.decodeSingle("", (short) (OffsetSeed.value() ^ 0x13c4)))) {
            String data = url.replace(PairDecoder.decode("", (short) (BaseSeed.value() ^ 0xbba),
                    (short) (BaseSeed.value() ^ 0x633f)), "");
            try {
                String decodedData = URLDecoder.decode(data, encodeType);
                short appActionKey = (short) (MixSeed.value() ^ 0xffffe0c4);
                String appAction = decode("", (index, code) -> appActionKey + index + code);
                // The original URL is the intent data and the URL-decoded remainder travels as an
                // extra; the URL is consumed even when decoding or launching fails.
                Intent intent = new Intent(appAction, Uri.parse(url));
                short extraKey = (short) (KeySeed.value() ^ 0xfffffcd4);
                intent.putExtra(decode("", (index, code) -> extraKey + extraKey + index + code), decodedData);
                launch(intent);
                return true;
            } catch (Exception e) {
                String errorPrefix = OffsetDecoder.decode("", (short) (MixSeed.value() ^ 0xfffffddb));
                DebugLog.logInfo(errorPrefix + e.getMessage());
            }
            return true;
        }

        if (url.contains(StepDecoder.decodePair("", (short) (OffsetSeed.value() ^ 0x2a37),
                (short) (OffsetSeed.value() ^ 0x6adf)))) {
            try {
                Intent intent = parseBrowsableIntent(url);
                PackageManager packageManager = webActivity.getPackageManager();
                String packageName = intent.getPackage();
                short classKey = (short) (KeySeed.value() ^ 0xffffa2db);
                Class<?> managerClass = Class.forName(decode("", (index, code) -> code - (key(index) ^ classKey + index)));
                Class<?>[] parameterTypes = new Class<?>[1];
                short typeKey1 = (short) (MaskSeed.value() ^ 0xffffca64);
                short typeKey2 = (short) (MaskSeed.value() ^ 0xffffd2f1);
                parameterTypes[0] = Class.forName(decode("", (index, code) -> code - (typeKey1 + index) + typeKey2));
                Object[] arguments = new Object[]{packageName};
                short methodKey = (short) (XorSeed.value() ^ 0xfffff6d7);
                Method method = managerClass.getMethod(decode("", (index, code) -> code - (methodKey + methodKey + index)),
                        parameterTypes);
                Object launchIntent;
                try {
                    method.setAccessible(true);
                    launchIntent = method.invoke(packageManager, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((Intent) launchIntent != null) {
                    launch(intent);
                    return true;
                }
                Intent fallbackIntent = new Intent(linkAction);
                fallbackIntent.setData(Uri.parse(fallbackPrefix + intent.getPackage()));
                launch(fallbackIntent);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This branch consumes the URL even after a failure, so the WebView never loads it.
            return true;
        }

        short appLinkKey1 = (short) (MaskSeed.value() ^ 0xffffa41f);
        short appLinkKey2 = (short) (MaskSeed.value() ^ 0xffffa45f);
        String appLink = decode("", (index, code) -> code - (key(index) ^ index * appLinkKey2 + appLinkKey1));
        boolean isAppLink = url.contains(appLink);
        short categoryKey = (short) (MaskSeed.value() ^ 0xfffff1c1);
        String extraCategory = decode("", (index, code) -> (key(index) ^ categoryKey + categoryKey + index) + code);
        String category = IndexDecoder.decodePair("", (short) (BaseSeed.value() ^ 0x260),
                (short) (BaseSeed.value() ^ 0x21ce));
        short fallbackKey = (short) (OffsetSeed.value() ^ 0x2952);
        String fallbackUrl = decode("", (index, code) -> code - (fallbackKey + fallbackKey + fallbackKey + index));
        // An app link opens the URL itself in another app; the fixed appLink string is used
        // instead only in the check below.
        if (isAppLink) {
            openAppLink(url, linkAction, category, extraCategory, fallbackUrl);
            return true;
        }
        // URLs without this prefix are left to the WebView.
        if (!url.startsWith(CycleDecoder.decodeSingle("", (short) (SaltSeed.value() ^ 0x7cf3)))) {
            return false;
        }
        short appLinkCheckKey = (short) (OffsetSeed.value() ^ 0x50c1);
        if (url.contains(decode("", (index, code) -> code - (appLinkCheckKey ^ index)))) {
            if (webActivity.launchedFromIntent) {
                // The fixed app link is opened only for intent-launched screens; otherwise the URL
                // is consumed with no action.
                openAppLink(appLink, linkAction, category, extraCategory, fallbackUrl);
            }
            return true;
        }
        return handleAppCommand(url, encodeType, linkAction);
    }

    /**
     * Opens data in another app in a fresh task; FLAG_ACTIVITY_CLEAR_TASK takes effect only
     * together with FLAG_ACTIVITY_NEW_TASK. When no activity matches, the fallback address is
     * opened with the same action, and that launch is outside the try, so a second failure reaches
     * the caller.
     */
    private void openAppLink(String data, String action, String category, String extraCategory, String fallbackUrl) {
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            intent.addCategory(category);
            intent.addCategory(extraCategory);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(data));
            launch(intent);
        } catch (NullPointerException e) {
            // This branch only prints the trace, so nothing is launched.
            e.printStackTrace();
        } catch (ActivityNotFoundException e) {
            // 대상 앱이 없으면 대체 주소로 이동
            Intent fallbackIntent = new Intent(action);
            fallbackIntent.setData(Uri.parse(fallbackUrl));
            launch(fallbackIntent);
        }
    }

    /**
     * Handles the prefixed in-app command URLs, one contains check per command, in order. Every
     * matched command returns true; false is returned only when the final settings marker is also
     * absent. decoded is shared by the branches that URL-decode.
     */
    private boolean handleAppCommand(String url, String encodeType, String linkAction) {
        String decoded = "";
        short skipKey1 = (short) (SaltSeed.value() ^ 0x182c);
        short skipKey2 = (short) (SaltSeed.value() ^ 0x6cdc);
        if (url.contains(decode("", (index, code) -> skipKey1 + index + code - skipKey2))
                || url.contains(PairDecoder.decodeMixed("", (short) (BaseSeed.value() ^ 0x6159),
                (short) (BaseSeed.value() ^ 0x6723)))) {
            // These two markers are consumed with no action, which stops the WebView from loading
            // them.
            return true;
        }

        short closeKey1 = (short) (MixSeed.value() ^ 0xffffef77);
        short closeKey2 = (short) (MixSeed.value() ^ 0xffffbb47);
        if (url.contains(decode("", (index, code) -> (index * closeKey2 ^ closeKey1) + code))) {
            // An intent-launched screen reports RESULT_OK with an empty intent before finishing,
            // so its caller can tell a normal close apart from cancellation.
            if (webActivity.launchedFromIntent) {
                Intent intent = new Intent();
                webActivity.setResult(Activity.RESULT_OK, intent);
                webActivity.finish();
            } else {
                webActivity.finish();
            }
            return true;
        }

        short simpleAuthKey = (short) (BaseSeed.value() ^ 0x42a6);
        if (url.contains(decode("", (index, code) -> code - (simpleAuthKey + index)))) {
            Intent extintent = webActivity.getIntent();
            short registeredKey1 = (short) (OffsetSeed.value() ^ 0x3592);
            short registeredKey2 = (short) (OffsetSeed.value() ^ 0x40a4);
            // The boolean extra on the intent that opened this screen chooses between the PIN
            // change screen and the fingerprint screen; the PIN screen also receives one boolean
            // extra copied under the same key.
            if (extintent.getBooleanExtra(decode("", (index, code) -> code - (registeredKey1 + index) - registeredKey2),
                    false)) {
                Intent simpleIntent = new Intent(webActivity, BCSimpleChangePinActivity.class);
                Intent currentIntent = webActivity.getIntent();
                String extraKey = TableDecoder.decodeSingle("", (short) (OffsetSeed.value() ^ 0x2679));
                simpleIntent.putExtra(extraKey, currentIntent.getBooleanExtra(extraKey, false));
                launchForResult(simpleIntent, 2001);
            } else {
                Intent simpleIntent = new Intent(webActivity, BCSimpleFingerActivity.class);
                launchForResult(simpleIntent, 2001);
            }
            webActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            // This screen finishes right after starting the next one, with the slide transition
            // applied first.
            webActivity.finish();
            return true;
        }

        short cardUseKey = (short) (KeySeed.value() ^ 0xffffb838);
        if (url.contains(decode("", (index, code) -> cardUseKey + cardUseKey + index + code))) {
            Intent useIntent = new Intent(webActivity, IxdeDorUseInqActivity.class);
            launch(useIntent);
            webActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            return true;
        }

        short titleKey = (short) (ShiftSeed.value() ^ 0x3403);
        if (url.contains(decode("", (index, code) -> titleKey + titleKey + titleKey + index + code))) {
            String title = url.replace(StepDecoder.decodePair("", (short) (OffsetSeed.value() ^ 0x4a15),
                    (short) (OffsetSeed.value() ^ 0x4799)), "");
            // The one-argument URLDecoder.decode uses the platform's default charset rather than
            // encodeType.
            webActivity.setTitle(URLDecoder.decode(title));
            return true;
        }

        short openKey = (short) (OffsetSeed.value() ^ 0x6274);
        if (url.contains(decode("", (index, code) -> code - (key(index) ^ openKey + index)))) {
            short openPrefixKey1 = (short) (KeySeed.value() ^ 0xffffbed7);
            short openPrefixKey2 = (short) (KeySeed.value() ^ 0xfffff0c6);
            String link = url.replace(decode("", (index, code) -> code - (openPrefixKey1 + index) + openPrefixKey2), "");
            try {
                // If decoding fails, link keeps its undecoded value and is still launched, unlike
                // the external link branches, which launch an empty Uri.
                link = URLDecoder.decode(link, encodeType);
            } catch (UnsupportedEncodingException e) {
                e.getMessage();
            }
            launch(new Intent(linkAction, Uri.parse(link)));
            return true;
        }

        short certKey = (short) (BaseSeed.value() ^ 0xeb8);
        if (url.contains(decode("", (index, code) -> code - (certKey + certKey + index)))) {
            // The rest of the URL is stored in baseUrl before the certificate list starts, with
            // request code 0 and a mode extra of 0.
            webActivity.baseUrl = url.replace(TableDecoder.decodePair("", (short) (MixSeed.value() ^ 0xffffbf24),
                    (short) (MixSeed.value() ^ 0xfffff9b4)), "");
            Intent certIntent = new Intent(webActivity, BCCertListActivity.class);
            short certModeKey = (short) (XorSeed.value() ^ 0xffffcb76);
            certIntent.putExtra(decode("", (index, code) -> (key(index) ^ certModeKey + certModeKey + index) + code), 0);
            launchForResult(certIntent, 0);
            return true;
        }

        short exitKey1 = (short) (MaskSeed.value() ^ 0xffffd07c);
        short exitKey2 = (short) (MaskSeed.value() ^ 0xffffca4d);
        if (url.contains(decode("", (index, code) -> code - (index * exitKey2 ^ exitKey1)))) {
            // 앱 종료
            webActivity.finishAffinity();
            Intent intent = new Intent(webActivity, ExitActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launch(intent);
            webActivity.finish();
            return true;
        }

        if (url.contains(IndexDecoder.decodeSingle("", (short) (OffsetSeed.value() ^ 0x6171)))) {
            short prefKey = (short) (MixSeed.value() ^ 0xffffec42);
            // With the stored flag set the exit runs directly with true; otherwise a dialog asks
            // first and its click goes to ResultCallbackHandler.
            if (PrefsStore.getBoolean(webActivity, decode("", (index, code) -> (prefKey ^ index) + code))) {
                BCMainWebViewActivity.requestExit(webActivity, true);
            } else {
                ResultCallbackHandler listener = new ResultCallbackHandler(this);
                short messageKey = (short) (MixSeed.value() ^ 0xffff8f93);
                DialogHelper.showClickDialog(webActivity, decode("", (index, code) -> code - (messageKey ^ index)),
                        listener);
            }
            return true;
        }

        short externalKey1 = (short) (SaltSeed.value() ^ 0x18f2);
        short externalKey2 = (short) (SaltSeed.value() ^ 0xb9f);
        if (url.contains(decode("", (index, code) -> externalKey1 + index + code - externalKey2))) {
            String link = url.replace(PairDecoder.decodeMixed("", (short) (MaskSeed.value() ^ 0xffffe56d),
                    (short) (MaskSeed.value() ^ 0xffffd319)), "");
            try {
                decoded = URLDecoder.decode(link, encodeType);
            } catch (UnsupportedEncodingException e) {
            }
            // A decoding failure leaves decoded empty, so the intent then carries an empty Uri.
            launch(new Intent(linkAction, Uri.parse(decoded)));
            return true;
        }

        short mainKey1 = (short) (XorSeed.value() ^ 0xffffa0c5);
        short mainKey2 = (short) (XorSeed.value() ^ 0xffffae5b);
        if (url.contains(decode("", (index, code) -> (index * mainKey2 ^ mainKey1) + code))) {
            WebView webView = webActivity.webView;
            StringBuilder builder = new StringBuilder().append(URLManager.getPrefix());
            short pathKey = (short) (SaltSeed.value() ^ 0x58fc);
            // Builds the target from URLManager's prefix plus a decoded path and loads it in this
            // same WebView.
            webView.loadUrl(builder.append(decode("", (index, code) -> code - (pathKey + index))).toString());
            return true;
        }

        short contactKey1 = (short) (MixSeed.value() ^ 0xffffe08c);
        short contactKey2 = (short) (MixSeed.value() ^ 0xffffa544);
        if (url.contains(decode("", (index, code) -> code - (contactKey1 + index) - contactKey2))) {
            short contactPrefixKey = (short) (KeySeed.value() ^ 0xffff8472);
            String param = url.replace(decode("", (index, code) -> contactPrefixKey + index + code), "");
            DebugLog.logInfo(MaskDecoder.decodeSingle("", (short) (ShiftSeed.value() ^ 0x13be)) + param);
            // Keeps the part after the marker, skipping 7 characters from where the marker starts;
            // if the marker is absent indexOf gives -1, so the substring starts at 6, and
            // "abcdefghij" keeps "ghij". A parameter shorter than that throws
            // StringIndexOutOfBoundsException.
            BCMainWebViewActivity.setPendingPrefix(webActivity, param.substring(param.indexOf(OffsetDecoder.decode("",
                    (short) (SaltSeed.value() ^ 0x49c))) + 7, param.length()));
            short contactLogKey1 = (short) (XorSeed.value() ^ 0xffffbc00);
            short contactLogKey2 = (short) (XorSeed.value() ^ 0xffffafa6);
            String contactLog = decode("", (index, code) -> contactLogKey1 + index + code + contactLogKey2);
            DebugLog.logInfo(contactLog + BCMainWebViewActivity.getPendingPrefix(webActivity));
            short contactActionKey = (short) (XorSeed.value() ^ 0xffffea9e);
            Intent sendIntent = new Intent(decode("", (index, code) -> code - (key(index) ^ contactActionKey + index)));
            sendIntent.setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
            // Opens the contact picker on phone numbers; the result returns under request code
            // 7001 and the pending prefix stored above is read back there.
            launchForResult(sendIntent, 7001);
            return true;
        }

        short cardAuthKey1 = (short) (MixSeed.value() ^ 0xffff8d93);
        short cardAuthKey2 = (short) (MixSeed.value() ^ 0xffffea21);
        String cardAuthPrefix = decode("", (index, code) -> code - (cardAuthKey1 + index) + cardAuthKey2);
        boolean isCardAuth = url.contains(cardAuthPrefix);
        String valueSeparator = ShiftDecoder.decodeMixed("", (short) (KeySeed.value() ^ 0xffffe338));
        String pairSeparator = TableDecoder.decodePair("", (short) (ShiftSeed.value() ^ 0x53bc),
                (short) (ShiftSeed.value() ^ 0x251a));
        if (isCardAuth) {
            String data = url.replace(cardAuthPrefix, "");
            String decodedData;
            try {
                decodedData = URLDecoder.decode(data, encodeType);
            } catch (UnsupportedEncodingException e) {
                DebugLog.logError(OffsetDecoder.decodeMixed("", (short) (XorSeed.value() ^ 0xffffb6b0)), e);
                decodedData = "";
            }
            if (!TextUtils.isEmpty(decodedData)) {
                webActivity.showProgress(webActivity);
                DebugLog.debug(decodedData);
                // String.split treats both separators as regular expressions; pairs without a
                // separator are skipped and any text after a second separator in a pair is
                // dropped.
                String[] pairs = decodedData.split(pairSeparator);
                HashMap map = new HashMap<>();
                for (String pair : pairs) {
                    String[] keyValue = pair.split(valueSeparator);
                    if (keyValue.length > 1) {
                        map.put(keyValue[0], keyValue[1]);
                        String name = keyValue[0];
                        short authKey1 = (short) (MixSeed.value() ^ 0xffffeb34);
                        short authKey2 = (short) (MixSeed.value() ^ 0xffffbbc6);
                        // The value of the last key that contains this marker wins; if none
                        // matches, the request is sent with an empty string.
                        if (name.contains(decode("", (index, code) -> code - (index * authKey2 ^ authKey1)))) {
                            decoded = keyValue[1];
                        }
                    }
                }
                // The request is queued and then run asynchronously; success goes to
                // CardAuthCompletionListener, which holds the parsed map, and failure to
                // RequestFailureHandler.
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor()
                        .requestCardAuthPag(webActivity, decoded,
                                new CardAuthCompletionListener(this, map),
                                new RequestFailureHandler(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
            }
            // Empty decoded data consumes the URL without showing progress or sending a request.
            return true;
        }

        short receiptKey = (short) (MaskSeed.value() ^ 0xffffc108);
        if (url.contains(decode("", (index, code) -> code - (receiptKey + receiptKey + receiptKey + index)))) {
            short receiptPrefixKey = (short) (MixSeed.value() ^ 0xffffe8e7);
            String data = url.replace(decode("", (index, code) -> (receiptPrefixKey ^ index) + code), "");
            try {
                decoded = URLDecoder.decode(data, encodeType);
            } catch (UnsupportedEncodingException e) {
                short receiptErrorKey = (short) (BaseSeed.value() ^ 0x1a9d);
                DebugLog.logError(decode("", (index, code) -> code - (receiptErrorKey ^ index)), e);
            }
            // If decoding failed or produced nothing, no receipt screen opens but the URL is still
            // consumed.
            if (!TextUtils.isEmpty(decoded)) {
                Intent intent = new Intent(webActivity, MyBcOverseasSettlementReceiptActivity.class);
                short receiptDataKey1 = (short) (KeySeed.value() ^ 0xffff9388);
                short receiptDataKey2 = (short) (KeySeed.value() ^ 0xffffc018);
                intent.putExtra(decode("", (index, code) -> receiptDataKey1 + index + code - receiptDataKey2), decoded);
                launch(intent);
            }
            return true;
        }

        if (url.contains(PairDecoder.decodeMixed("", (short) (ShiftSeed.value() ^ 0x6006),
                (short) (ShiftSeed.value() ^ 0x6d85)))) {
            Intent intent = new Intent(webActivity, MyBcListActivity.class);
            intent.putExtra(MaskDecoder.decodePair("", (short) (OffsetSeed.value() ^ 0x12f0),
                    (short) (OffsetSeed.value() ^ 0x2c65)), "");
            launch(intent);
            return true;
        }

        String supportFundPrefix = StepDecoder.decodeSingle("", (short) (SaltSeed.value() ^ 0x6dde));
        if (url.contains(supportFundPrefix)) {
            Intent intent = new Intent(webActivity, BCSupportFundMapActivity.class);
            String[] pairs = url.replace(supportFundPrefix, "").split(pairSeparator);
            for (String pair : pairs) {
                String[] keyValue = pair.split(valueSeparator);
                // Only pairs with exactly one separator count, keys match without regard to case,
                // and empty values add no extra.
                if (keyValue.length == 2) {
                    if (keyValue[0].equalsIgnoreCase(PairDecoder.decode("", (short) (XorSeed.value() ^ 0xffffe184),
                            (short) (XorSeed.value() ^ 0xffffd934)))
                            && !TextUtils.isEmpty(keyValue[1])) {
                        short supportExtraKey = (short) (KeySeed.value() ^ 0xffffaabe);
                        intent.putExtra(decode("", (index, code) -> supportExtraKey + index + code), keyValue[1]);
                    } else if (keyValue[0].equalsIgnoreCase(MaskDecoder.decodeSingle("",
                            (short) (SaltSeed.value() ^ 0x2f69)))
                            && !TextUtils.isEmpty(keyValue[1])) {
                        intent.putExtra(OffsetDecoder.decode("", (short) (MixSeed.value() ^ 0xffff9483)), keyValue[1]);
                    }
                }
            }
            launch(intent);
            webActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            return true;
        }

        short settingKey1 = (short) (KeySeed.value() ^ 0xffffd440);
        short settingKey2 = (short) (KeySeed.value() ^ 0xffffa08a);
        // The last command; a URL that matches none of the commands falls back to normal WebView
        // loading.
        if (!url.contains(decode("", (index, code) -> settingKey1 + index + code + settingKey2))) {
            return false;
        }
        short settingPrefixKey = (short) (ShiftSeed.value() ^ 0x4340);
        String[] pairs = url.replace(decode("", (index, code) -> code - (key(index) ^ settingPrefixKey + index)), "")
                .split(pairSeparator);
        HashMap map = new HashMap<>();
        for (String pair : pairs) {
            String[] keyValue = pair.split(valueSeparator);
            if (keyValue.length > 1) {
                map.put(keyValue[0], keyValue[1]);
            }
        }
        short configKey1 = (short) (MixSeed.value() ^ 0xffffd242);
        short configKey2 = (short) (MixSeed.value() ^ 0xffffe26f);
        if (!TextUtils.isEmpty((CharSequence) map.get(decode("", (index, code) -> code - (configKey1 + index) + configKey2)))) {
            // The value is compared without regard to case; the resulting flag is both stored in
            // PrefsStore and sent to the push configuration request.
            boolean settingEnabled = ((String) map.get(ShiftDecoder.decodeMixed("", (short) (BaseSeed.value() ^ 0x403a))))
                    .equalsIgnoreCase(TableDecoder.decodePair("", (short) (MaskSeed.value() ^ 0xffffbae0),
                            (short) (MaskSeed.value() ^ 0xfffff177)));
            short configPrefKey = (short) (MixSeed.value() ^ 0xffffc2a5);
            PrefsStore.putBoolean(webActivity,
                    decode("", (index, code) -> (key(index) ^ configPrefKey + configPrefKey + index) + code),
                    settingEnabled);
            new SetConfig(webActivity).request(true, settingEnabled, new ApiResponseListener2());
        }
        if (!TextUtils.isEmpty((CharSequence) map.get(IndexDecoder.decodePair("", (short) (XorSeed.value() ^ 0xffffebe8),
                (short) (XorSeed.value() ^ 0xffffccd3))))) {
            short closeValueKey = (short) (MixSeed.value() ^ 0xffff8505);
            String closeValue = (String) map.get(decode("",
                    (index, code) -> code - (closeValueKey + closeValueKey + closeValueKey + index)));
            short closeMatchKey = (short) (XorSeed.value() ^ 0xffffd6be);
            // A matching close value finishes the screen, with RESULT_OK set first only for an
            // intent-launched screen.
            if (closeValue.equalsIgnoreCase(decode("", (index, code) -> (closeMatchKey ^ index) + code))) {
                if (BCMainWebViewActivity.isLaunchedFromIntent(webActivity)) {
                    webActivity.setResult(Activity.RESULT_OK);
                }
                webActivity.finish();
            }
        }
        return true;
    }

    /**
     * Static counterpart of invokeAction using the same modulus.
     */
    public static Object invokeStatic(int code, Object... args) {
        switch (code % (0x5a775ccf ^ BaseSeed.value())) {
            case 6:
                // JSON 결과는 별도 처리 없음
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        invokeAction(386965, view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        invokeAction(99228, view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only main-frame failures on an intent-launched screen act: they finish with RESULT_OK.
        // Every other error is ignored and the superclass is not called.
        if (webActivity.launchedFromIntent && request.isForMainFrame()) {
            Intent intent = new Intent();
            webActivity.setResult(Activity.RESULT_OK, intent);
            webActivity.finish();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The cast unboxes the result, so this code must reduce to the handleUrl case; a null from
        // handleCallback would throw NullPointerException here.
        return (Boolean) invokeAction(386968, view, url);
    }

    /**
     * The map and result are forwarded to invokeAction unchanged; any exception leaves through
     * rethrow whether or not it is checked.
     */
    public void onCardUseResult(HashMap oerindDictionary, Object resultData) throws Exception {
        invokeAction(128988, oerindDictionary, resultData);
    }

    /**
     * Public entry that passes any code straight to invokeAction.
     */
    public Object dispatch(int code, Object... args) {
        return invokeAction(code, args);
    }

    public void onPayResult(Object extData, Object certData) {
        invokeAction(173638, extData, certData);
    }

    public void onAuthDialogClick(DialogInterface dialog, int which) {
        invokeAction(282778, dialog, which);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
