/*
 * Handles a certificate login reply for a CertLoginFragment and the work that follows a successful
 * login. Calls arrive through onDataControlCompleted, handleLoginResult, invoke and three static
 * helpers, each passing a selector code to a dispatch method whose case body does the work. One
 * body checks the reply, alerts on failure, and on success stores member id and customer number in
 * SessionState and PrefsStore before calling loginTaskIDChange. Another records analytics, sends
 * SDK login, message and config requests, opens the main screen, finishes the activity and can
 * open push settings.
 */
package app.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.common.util.pms.OpenMenuData;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;
import com.tms.sdk.api.request.Login;
import com.tms.sdk.api.request.NewMsg;
import com.tms.sdk.api.request.SetConfig;
import com.tms.sdk.bean.APIResult;
import com.tms.sdk.bean.Msg;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class LoginResponseListener implements RequestCompletionListener {
    /**
     * The fragment that owns this listener; its activity supplies the context for alerts,
     * preferences, SDK requests and launched screens.
     */
    public final CertLoginFragment certFragment;

    // Routes a static call to its body by the selector code.
    private static Object dispatchStatic(int selector, Object... args) {
        // Java's % keeps the sign of the selector, and a zero divisor would throw
        // ArithmeticException; only a remainder equal to a case label runs a body, any other
        // returns null.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2: {
                String tag = (String) args[0];
                JSONObject json = (JSONObject) args[1];
                // The cast keeps the low 16 bits of each XOR, so key and step are signed values
                // from -32768 to 32767; in the loop they are promoted to int, so the offset does
                // not wrap at 16 bits.
                short key = (short) (SeedGenerator.getIntSeed() ^ 0xffffddd8);
                short step = (short) (SeedGenerator.getIntSeed() ^ 0xffff86b1);
                int[] chars = new int["".length()];
                CodePointIterator iterator = new CodePointIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toValue(codePoint);
                    short[] table = ShortLookupTable.values;
                    // XOR binds looser than + and *, so the offset is table[index % table.length]
                    // ^ (index * step + key); the modulo reuses the table cyclically, so with a
                    // table of length 4, index 5 reads entry 1. Each mapped value minus that
                    // offset becomes one output code point.
                    chars[index] = mapper.fromValue(value - (table[index % table.length] ^ index * step + key));
                    index++;
                }
                String prefix = new String(chars, 0, index);
                try {
                    DebugLog.logInfo(prefix + json.toString());
                    return null;
                } catch (Exception e) {
                    // Logs a decoded prefix with the exception text instead; both paths return
                    // null, so callers never see the error.
                    DebugLog.logInfo(PlatformUtils.decodeText("", (short) (PrefsStoreKeys.nextInt() ^ 0xffffc87c)) + e.toString());
                    return null;
                }
            }
            case 3: {
                // Expects an APIResult and a list of Msg objects; any element of another type
                // throws ClassCastException in the loop.
                APIResult result = (APIResult) args[0];
                ArrayList messages = (ArrayList) args[1];
                if (result.isSuccess() && messages.size() > 0) {
                    for (Msg msg : (ArrayList<Msg>) messages) {
                        String readYn = msg.readYn;
                        short key = (short) (BitStateHolder.nextShortKey() ^ 0x43a2);
                        short step = (short) (BitStateHolder.nextShortKey() ^ 0x60b4);
                        int[] chars = new int["".length()];
                        CodePointIterator iterator = new CodePointIterator("");
                        int index = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Here the offset is (index * step) ^ key, since * binds tighter than
                            // ^; with index 2, step 3 and key 5 it is 6 ^ 5 = 3.
                            chars[index] = mapper.fromValue(mapper.toValue(codePoint) - (index * step ^ key));
                            index++;
                        }
                        readYn.equalsIgnoreCase(new String(chars, 0, index));
                    }
                }
                return null;
            }
            case 4: {
                String tag = (String) args[0];
                JSONObject json = (JSONObject) args[1];
                return null;
            }
            default:
                return null;
        }
    }

    /**
     * Each static helper passes its two arguments unchanged to dispatchStatic under its own
     * selector code.
     */
    public static void logMessage(String str, JSONObject jSONObject) {
        dispatchStatic(109146, str, jSONObject);
    }

    public static void logPayload(String str, JSONObject jSONObject) {
        dispatchStatic(228208, str, jSONObject);
    }

    /**
     * Passes the request result and message list to dispatchStatic; nothing is returned to the
     * caller.
     */
    public static void handleMessages(APIResult aPIResult, ArrayList arrayList) {
        dispatchStatic(59535, aPIResult, arrayList);
    }

    // Routes a call to its body by the selector code.
    public Object dispatch(int selector, Object... args) {
        // Any Throwable from a case body, including checked ones such as JSONException, leaves
        // through rethrow unchanged.
        try {
            switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865: {
                    Object response = args[0];
                    DebugLog.logDebug(MessageDecoder.decode("", (short) (PrefsStoreKeys.nextInt() ^ 0xffff9fbd)));
                    // Parsing checks that the reply is a JSON object: a non-JSON reply throws
                    // JSONException and a null reply throws NullPointerException.
                    new JSONObject(response.toString());
                    this.certFragment.closeProgress();
                    String errorMessage = AlertTextDecoder.decode("", (short) (BitStateHolder.nextShortKey() ^ 0x1190));
                    // The test is by reference: only the exact object returned by
                    // StringDecoder.resolveString counts, and then the alert is shown and parsing
                    // is skipped.
                    if (response == StringDecoder.resolveString("")) {
                        DialogHelper.showAlert(this.certFragment.getActivity(), errorMessage);
                        return null;
                    }
                    LoginResult result = new BCJsonParser().parsingLoginById((String) response);
                    String resultCd = result.resultCd;
                    short codeKey = (short) (SeedSource.nextInt() ^ 0xffffba23);
                    int[] codeChars = new int["".length()];
                    CodePointIterator codeIterator = new CodePointIterator("");
                    int codeIndex = 0;
                    while (codeIterator.hasNext()) {
                        int codePoint = codeIterator.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Each output code point adds three times codeKey plus its index; with
                        // codeKey 1 at index 2 the shift is 1 + 1 + 1 + 2 = 5.
                        codeChars[codeIndex] = mapper.fromValue(codeKey + codeKey + codeKey + codeIndex + mapper.toValue(codePoint));
                        codeIndex++;
                    }
                    // Any result code other than the decoded expected code is a failure; a null
                    // resultCd throws NullPointerException, which rethrow passes on.
                    if (!resultCd.equals(new String(codeChars, 0, codeIndex))) {
                        Analytics.trackState(TextCodec.decodeWithKey("",
                                (short) (SeedGenerator.getIntSeed() ^ 0xffffbcde), (short) (SeedGenerator.getIntSeed() ^ 0xffffae72)),
                                null);
                        if (result.resultMsg != null) {
                            DialogHelper.showAlert(this.certFragment.getActivity(), result.resultMsg);
                            return null;
                        }
                        DialogHelper.showAlert(this.certFragment.getActivity(), errorMessage);
                        return null;
                    }
                    SessionState.getInstance().setNickname(result.getMemId());
                    FragmentActivity activity = this.certFragment.getActivity();
                    String memIdKey = PrefKeyDecoder.decode("", (short) (SeedSource.nextInt() ^ 0xffff947c));
                    // When the stored member id differs from the new one, the preferences are
                    // cleared first and the id written afterwards, so the clear does not erase it.
                    if (!PrefsStore.getString(activity, memIdKey).equals(result.getMemId())) {
                        PrefsStore.clear(this.certFragment.getActivity());
                        PrefsStore.putString(this.certFragment.getActivity(), memIdKey, result.getMemId());
                    }
                    SessionState.getInstance().setAccountNumber(result.getCustomerNo());
                    CertLoginFragment.setUseTaskSimpleLogin(this.certFragment, false);
                    SessionState.getInstance().setNickname(result.getMemId());
                    SessionState.getInstance().setAccountNumber(result.getCustomerNo());
                    LoginFragment baseFragment = this.certFragment;
                    short taskKey = (short) (BitStateHolder.nextShortKey() ^ 0x5783);
                    short taskOffset = (short) (BitStateHolder.nextShortKey() ^ 0x6128);
                    int[] taskChars = new int["".length()];
                    CodePointIterator taskIterator = new CodePointIterator("");
                    int taskIndex = 0;
                    while (taskIterator.hasNext()) {
                        int codePoint = taskIterator.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // The offset subtracts taskKey plus the index and adds taskOffset back;
                        // with taskKey 4, index 1 and taskOffset 2 the value drops by 4 + 1 - 2 =
                        // 3.
                        taskChars[taskIndex] = mapper.fromValue(mapper.toValue(codePoint) - (taskKey + taskIndex) + taskOffset);
                        taskIndex++;
                    }
                    baseFragment.loginTaskIDChange(result, new String(taskChars, 0, taskIndex));
                    return null;
                }
                case 5: {
                    LoginResult result = (LoginResult) args[0];
                    HashMap<String, Object> map = new HashMap<>();
                    String analyticsId = SessionState.getInstance().getMemberId();
                    short mapKey = (short) (RandomSource2.nextInt() ^ 0x1ecd);
                    int[] mapChars = new int["".length()];
                    CodePointIterator mapIterator = new CodePointIterator("");
                    int mapIndex = 0;
                    while (mapIterator.hasNext()) {
                        int codePoint = mapIterator.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // The shift is three times mapKey plus the index; with mapKey 2 at index 1
                        // it is 2 + 2 + 2 + 1 = 7, subtracted from each code point.
                        mapChars[mapIndex] = mapper.fromValue(mapper.toValue(codePoint) - (mapKey + mapKey + mapKey + mapIndex));
                        mapIndex++;
                    }
                    map.put(new String(mapChars, 0, mapIndex), analyticsId);
                    Analytics.trackState(StringDecoder.decode("",
                            (short) (RandomSource3.nextInt2() ^ 0xffffe4dd)), map);
                    FragmentActivity activity = this.certFragment.getActivity();
                    short prefKey = (short) (PrefsStoreKeys.nextInt() ^ 0xffffa38a);
                    int[] prefChars = new int["".length()];
                    CodePointIterator prefIterator = new CodePointIterator("");
                    int prefIndex = 0;
                    while (prefIterator.hasNext()) {
                        int codePoint = prefIterator.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Here the subtracted offset is prefKey ^ prefIndex; with prefKey 6 at
                        // index 3 it is 6 ^ 3 = 5.
                        prefChars[prefIndex] = mapper.fromValue(mapper.toValue(codePoint) - (prefKey ^ prefIndex));
                        prefIndex++;
                    }
                    String pushPrefKey = new String(prefChars, 0, prefIndex);
                    // The flag is first set to true and overwritten below with the server's push
                    // consent, so its final value is pushAgreed.
                    PrefsStore.putBoolean(activity, pushPrefKey, true);
                    new Login(this.certFragment.getActivity()).request(result.ci, null, new LoginCallback());
                    NewMsg newMsg = new NewMsg(this.certFragment.getActivity());
                    NewMsgCallback callback = new NewMsgCallback();
                    newMsg.request(StringDecoder.decodeWithKey("", (short) (SeedGenerator.getIntSeed() ^ 0xffffe8d3),
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffa032)), callback);
                    // Consent is true only when pushAgreeYn equals the decoded code; a null
                    // pushAgreeYn throws NullPointerException.
                    boolean pushAgreed = result.pushAgreeYn.equals(KeyedStringDecoder.decode("",
                            (short) (KeySource.nextInt() ^ 0x555a), (short) (KeySource.nextInt() ^ 0x40ef)));
                    PrefsStore.putBoolean(this.certFragment.getActivity(), pushPrefKey, pushAgreed);
                    new SetConfig(this.certFragment.getActivity()).request(true, pushAgreed, new SetConfigCallback());
                    BCLoginAcitivty loginActivity;
                    // The main screen is opened only when the host activity is a BCLoginAcitivty;
                    // for any other host or a detached fragment, loginActivity stays null.
                    if (this.certFragment.getActivity() != null && this.certFragment.getActivity() instanceof BCLoginAcitivty) {
                        loginActivity = (BCLoginAcitivty) this.certFragment.getActivity();
                    } else {
                        loginActivity = null;
                    }
                    if (loginActivity != null) {
                        Intent intent = new Intent(this.certFragment.getActivity(), BCMainActivityNew.class);
                        Intent sourceIntent = loginActivity.getIntent();
                        short menuKey = (short) (BitStateHolder.nextShortKey() ^ 0x5cb);
                        short menuStep = (short) (BitStateHolder.nextShortKey() ^ 0x43a2);
                        int[] menuChars = new int["".length()];
                        CodePointIterator menuIterator = new CodePointIterator("");
                        int menuIndex = 0;
                        while (menuIterator.hasNext()) {
                            int codePoint = menuIterator.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // The added offset is (menuIndex * menuStep) ^ menuKey; with index 2,
                            // step 3 and key 1 that is 6 ^ 1 = 7.
                            menuChars[menuIndex] = mapper.fromValue((menuIndex * menuStep ^ menuKey) + mapper.toValue(codePoint));
                            menuIndex++;
                        }
                        String openMenuKey = new String(menuChars, 0, menuIndex);
                        OpenMenuData openMenuData = (OpenMenuData) sourceIntent.getParcelableExtra(openMenuKey);
                        // The OpenMenuData extra is copied to the main-screen intent only when the
                        // login intent carried one, under the same key.
                        if (openMenuData != null) {
                            intent.putExtra(openMenuKey, openMenuData);
                        }
                        Fragment fragment = this.certFragment;
                        try {
                            LaunchGuard.check();
                        } catch (Exception e) {}
                        fragment.startActivity(intent);
                    }
                    // finish() only schedules the activity's end, so getActivity() and its intent
                    // are still readable on the next lines.
                    this.certFragment.getActivity().finish();
                    // The push settings screen opens only when the activity's intent has the
                    // decoded boolean extra set; its default is false.
                    if (this.certFragment.getActivity().getIntent()
                            .getBooleanExtra(TextCodec.decode("", (short) (RandomSource3.nextInt2() ^ 0xffffb930)),
                            false)) {
                        short pageKey = (short) (MaskSource.nextInt() ^ 0x7832);
                        short pageOffset = (short) (MaskSource.nextInt() ^ 0x16b8);
                        int[] pageChars = new int["".length()];
                        CodePointIterator pageIterator = new CodePointIterator("");
                        int pageIndex = 0;
                        while (pageIterator.hasNext()) {
                            int codePoint = pageIterator.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            // Both pageKey plus the index and pageOffset are subtracted; with key
                            // 3, index 1 and offset 2 the value drops by 6.
                            pageChars[pageIndex] = mapper.fromValue(mapper.toValue(codePoint) - (pageKey + pageIndex) - pageOffset);
                            pageIndex++;
                        }
                        Analytics.trackState(new String(pageChars, 0, pageIndex), null);
                        Fragment fragment = this.certFragment;
                        Intent intent = new Intent(this.certFragment.getActivity(), BCPushActivity.class);
                        try {
                            LaunchGuard.check();
                        } catch (Exception e) {}
                        fragment.startActivityForResult(intent, 9908);
                    }
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void handleLoginResult(LoginResult loginResult) {
        dispatch(357197, loginResult);
    }

    public LoginResponseListener(CertLoginFragment certLoginFragment) {
        this.certFragment = certLoginFragment;
    }

    @Override
    public Object invoke(int selectorCode, Object... args) {
        return dispatch(selectorCode, args);
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        dispatch(151695, result);
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
