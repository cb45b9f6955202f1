/*
 * Runs a login tab where the user types a six-digit lock number on an NFilter secure keypad, and
 * the keypad's encrypted value is sent to the server as a simple login. onCreate builds and
 * configures the keypad and hands it to the hosting BCLoginAcitivty. onCreateView binds six PIN
 * icons into etList and attaches the PIN-zone and auto-login click listeners. Nearly every method
 * forwards a fixed integer id to dispatch, which reduces the id modulo a runtime value and runs
 * the matching case, or falls back to the superclass invoke. Keypad callbacks update the icons and
 * mEncData; at six digits an async HTTP request goes out, and handleRequestResult then saves hash,
 * auto-login and session state.
 */
package com.ixdedor.bcsmartapp.fragments.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.LoginFragment;
import app.ui.LockNumberClickListener;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.LockIconAnimator;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.LockNumberClickListener2;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.LockNumberResultListener;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.LockNumberHandler;
import app.ui.PrefsStore;
import app.ui.LockNumberFailureListener;
import app.ui.LongSlotStore;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.AdvertisingIdFetcher;
import app.ui.ArchiveChecker;

/**
 * Overrides invoke so it routes into dispatch, and dispatch hands any unmatched key back to
 * LoginFragment.invoke, so ids reach this class first.
 */
public class TabFragment_LockNumber extends LoginFragment {
    /**
     * Computed once per instance by ArchiveChecker.decode, with a key mixed from PcgRandom.
     */
    private final String TAG = ArchiveChecker.decode("", (short) (PcgRandom.nextInt() ^ 0xffffd179));

    /**
     * The six PIN indicator icons in digit order, refilled in onCreateView; list index equals
     * digit position, so the keypad case can index it directly with the typed length.
     */
    public List<ImageView> etList = new ArrayList<>();

    private ImageView etPin1, etPin2, etPin3, etPin4, etPin5, etPin6;

    private ConstraintLayout LOGIN_PIN_ZONE;
    private ConstraintLayout login_id_auto;
    public ImageView iv_login_id_auto;

    public NFilter nFilter;
    /**
     * Encrypted keypad value from the latest NFilter result; it is URL-encoded in place once six
     * digits arrive and is then passed as the keypad value of requestSimpleLogin.
     */
    public String mEncData;

    /**
     * The setter case in dispatchStatic assigns through a LoginFragment cast, so it writes the
     * superclass field of this name, which this declaration hides.
     */
    protected boolean useTaskSimpleLogin = true;

    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Flipped by the toggle case, forced off in the onPause case, and read after a successful
     * login to decide whether the returned HASH is kept for auto login.
     */
    public boolean isLoginIdAuto = false;

    /**
     * Static bridge: passes the fragment to dispatchStatic with a fixed id and discards the
     * result.
     */
    public static void access$000(TabFragment_LockNumber number) {
        dispatchStatic(74436, number);
    }

    /**
     * Static bridge returning the fragment's keypad through dispatchStatic; it casts the result,
     * so a null from an unmatched case comes back as null.
     */
    public static NFilter access$100(TabFragment_LockNumber number) {
        return (NFilter) dispatchStatic(238150, number);
    }

    /**
     * Static bridge that forwards the fragment and a charset string to dispatchStatic.
     */
    public static void access$200(TabFragment_LockNumber number, String charSet) {
        dispatchStatic(54594, number, charSet);
    }

    /**
     * Unboxes the value the assignment case returns; an unmatched case returns null, and unboxing
     * that throws NullPointerException.
     */
    static boolean access$303(TabFragment_LockNumber number, boolean value) {
        return (Boolean) dispatchStatic(138932, number, value);
    }

    // 외부 클래스에서 private 멤버에 접근하기 위한 분기
    public static Object dispatchStatic(int id, Object... args) {
        // The case is the id modulo a divisor rebuilt on every call from RandomSource2, so the
        // mapping is not a fixed table; any remainder other than 21 to 24 returns null.
        switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 21:
                ((TabFragment_LockNumber) args[0]).resetLockNumberUi();
                return null;
            case 22:
                return ((TabFragment_LockNumber) args[0]).nFilter;
            case 23:
                ((TabFragment_LockNumber) args[0]).requestLoginWithLockNumber((String) args[1]);
                return null;
            case 24:
                // 상위 클래스의 useTaskSimpleLogin 값을 설정한다.
                return ((LoginFragment) args[0]).useTaskSimpleLogin = (Boolean) args[1];
            default:
                return null;
        }
    }

    /**
     * Uses the same modulus as dispatchStatic; when no case matches, the reduced key, not the
     * original id, is what goes to super.invoke.
     */
    private Object dispatch(int id, Object... args) {
        int key = id % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (key) {
            case 26: {
                String charSet = (String) args[0];

                // Reads a previously stored encoded query string from preferences; it is sent with
                // the request as is.
                String encodedQuery = PrefsStore.getString(getActivity(),
                        CryptoUtil.decodeOffset("", (short) (BitStateHolder.mixState() ^ 0x6314), (short) (BitStateHolder.mixState() ^ 0x573e)));

                // Builds the client name one character at a time: the code at index i becomes seed
                // + i + code, so with seed s the character at index 2 moves up by s + 2.
                short clientSeed = (short) (LongSlotStore.cachedInt() ^ 0xffffd6a9);
                int[] clientChars = new int["".length()];
                StringCharIterator clientIt = new StringCharIterator("");
                int clientLen = 0;
                while (clientIt.hasNext()) {
                    int c = clientIt.next();
                    CharTransform t = CharTransform.of(c);
                    clientChars[clientLen] = t.fromCode(clientSeed + clientLen + t.toCode(c));
                    clientLen++;
                }
                String clientName = new String(clientChars, 0, clientLen);

                // authType 2 is sent together with the encrypted keypad value and the given
                // charset; the result and failure listeners are both constructed on this fragment.
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestSimpleLogin(getActivity()
                        , clientName // clientname
                        , mEncData // 키패드 암호화 값
                        , 2     // authType
                        , encodedQuery
                        , charSet
                        , new LockNumberResultListener(TabFragment_LockNumber.this)
                        , new LockNumberFailureListener(TabFragment_LockNumber.this)));
                // The request is queued first and then the manager is told to run scheduled
                // commands asynchronously, so this case returns without waiting for the server.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                return null;
            }
            case 27:
                // Sets every indicator back to the off drawable; it iterates etList, so it must
                // run after onCreateView has filled the list.
                for (int i = 0; i < etList.size(); i++) {
                    etList.get(i).setImageResource(R.drawable.login_lock_number_off);
                }
                return null;

            case 115:
                // The keypad is hidden before super.onStop; Fragment requires super.onStop to be
                // called, and the onStop override reaches it only through this case.
                nFilterHide();

                super.onStop();
                return null;
            case 25:
                // Runs AdvertisingIdFetcher on a new thread, with a LockNumberHandler on the main
                // looper as its receiver.
                new Thread(new AdvertisingIdFetcher(getContext(), new LockNumberHandler(this, Looper.getMainLooper()))).start();
                return null;
            case 2: {
                Object resultObj = args[0];

                // The progress indicator is closed before any branch, so every outcome below,
                // including early returns, leaves it dismissed.
                closeProgress();
                DebugLog.log(CipherUtil.decodeSimple("", (short) (LongSlotStore.cachedInt() ^ 0xffffeaa2)));

                String emsg = ReflectionUtil.transformText("", (short) (SeededRandom.nextInt() ^ 0x7c78));
                String emptyValue = ApkVerifier.decodeEmpty("");
                // A result equal to this sentinel string shows the generic message emsg and stops
                // before any JSON parsing.
                if (emptyValue.equals(resultObj)) {
                    DialogHelper.showActivityMessage(getActivity(), emsg);
                    return null;
                }
                String result = (String) resultObj;

                LoginResult data = new BCJsonParser().parsingLoginById(result);
                // A parsed result without resultCd skips all preference work and only shows
                // resultMsg, or emsg when that is null.
                if (data.resultCd != null) {
                    // Evaluated before the other keys are built, but acted on only after them.
                    boolean matchesResetCode = data.resultCd.equals(
                            ArchiveChecker.decodePair("", (short) (RandomSource.nextInt() ^ 0x52bb), (short) (RandomSource.nextInt() ^ 0x73e5)));

                    short flagSeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffdefd);
                    int[] flagChars = new int["".length()];
                    StringCharIterator flagIt = new StringCharIterator("");
                    int flagLen = 0;
                    while (flagIt.hasNext()) {
                        int c = flagIt.next();
                        CharTransform t = CharTransform.of(c);
                        int code = t.toCode(c);
                        short[] table = ShortLookupTable.values;
                        // Plus binds tighter than caret, so index i subtracts values[i % len] ^
                        // (flagSeed + i) from the code; the table index wraps, so names longer
                        // than the table reuse entries.
                        flagChars[flagLen] = t.fromCode(code - (table[flagLen % table.length] ^ flagSeed + flagLen));
                        flagLen++;
                    }
                    String flagKey = new String(flagChars, 0, flagLen);

                    String hashKey = ReflectHelper.decodeValue("", (short) (RandomSource2.nextInt() ^ 0x27e2), (short) (RandomSource2.nextInt() ^ 0x60da));

                    short stateSeed = (short) (RandomSource3.nextInt() ^ 0xfffffb10);
                    int[] stateChars = new int["".length()];
                    StringCharIterator stateIt = new StringCharIterator("");
                    int stateLen = 0;
                    while (stateIt.hasNext()) {
                        int c = stateIt.next();
                        CharTransform t = CharTransform.of(c);
                        // Each code is lowered by twice the seed plus its index.
                        stateChars[stateLen] = t.fromCode(t.toCode(c) - (stateSeed + stateSeed + stateLen));
                        stateLen++;
                    }
                    String stateName = new String(stateChars, 0, stateLen);

                    // On this code the server message is shown, a stored login flag is set to
                    // false and the stored hash is blanked; the PIN icons are not reset on this
                    // path.
                    if (matchesResetCode) {
                        Analytics.trackState(stateName, null);
                        DialogHelper.showActivityMessage(getActivity(), data.resultMsg);

                        FragmentActivity activity = getActivity();
                        short loginFlagBase = (short) (RandomSource.nextInt() ^ 0x8de);
                        short loginFlagStep = (short) (RandomSource.nextInt() ^ 0x55f);
                        int[] loginFlagChars = new int["".length()];
                        StringCharIterator loginFlagIt = new StringCharIterator("");
                        int loginFlagLen = 0;
                        while (loginFlagIt.hasNext()) {
                            int c = loginFlagIt.next();
                            CharTransform t = CharTransform.of(c);
                            int code = t.toCode(c);
                            short[] table = ShortLookupTable.values;
                            // Precedence makes the subtrahend values[i % len] ^ (i * loginFlagStep
                            // + loginFlagBase).
                            loginFlagChars[loginFlagLen] = t.fromCode(code - (table[loginFlagLen % table.length] ^ loginFlagLen * loginFlagStep + loginFlagBase));
                            loginFlagLen++;
                        }
                        PrefsStore.putBoolean(activity, new String(loginFlagChars, 0, loginFlagLen), false);
                        PrefsStore.putString(getActivity(), hashKey, emptyValue);

                        // A second preference entry is written only when the flag read from
                        // flagKey is true.
                        if (PrefsStore.getBoolean3(getActivity(), flagKey)) {
                            FragmentActivity lastActivity = getActivity();
                            short lastKeySeed = (short) (LongSlotStore.cachedInt() ^ 0xffff9a3c);
                            int[] lastKeyChars = new int["".length()];
                            StringCharIterator lastKeyIt = new StringCharIterator("");
                            int lastKeyLen = 0;
                            while (lastKeyIt.hasNext()) {
                                int c = lastKeyIt.next();
                                CharTransform t = CharTransform.of(c);
                                int code = t.toCode(c);
                                short[] table = ShortLookupTable.values;
                                // Here the masked term values[i % len] ^ (2 * seed + i) is added
                                // to the code rather than subtracted.
                                lastKeyChars[lastKeyLen] = t.fromCode((table[lastKeyLen % table.length] ^ lastKeySeed + lastKeySeed + lastKeyLen) + code);
                                lastKeyLen++;
                            }
                            String lastKey = new String(lastKeyChars, 0, lastKeyLen);

                            short lastValueBase = (short) (BitStateHolder.mixState() ^ 0x5a7e);
                            short lastValueStep = (short) (BitStateHolder.mixState() ^ 0x6945);
                            int[] lastValueChars = new int["".length()];
                            StringCharIterator lastValueIt = new StringCharIterator("");
                            int lastValueLen = 0;
                            while (lastValueIt.hasNext()) {
                                int c = lastValueIt.next();
                                CharTransform t = CharTransform.of(c);
                                // The offset is (i * lastValueStep) ^ lastValueBase, since
                                // multiplication is applied before the XOR.
                                lastValueChars[lastValueLen] = t.fromCode(t.toCode(c) - (lastValueLen * lastValueStep ^ lastValueBase));
                                lastValueLen++;
                            }
                            PrefsStore.putString(lastActivity, lastKey, new String(lastValueChars, 0, lastValueLen));
                        }
                        return null;
                    }

                    String resultCd = data.resultCd;
                    short okSeed = (short) (RandomSource2.nextInt() ^ 0x7084);
                    int[] okChars = new int["".length()];
                    StringCharIterator okIt = new StringCharIterator("");
                    int okLen = 0;
                    while (okIt.hasNext()) {
                        int c = okIt.next();
                        CharTransform t = CharTransform.of(c);
                        // Each code is lowered by three times the seed plus its index; the result
                        // is the code that marks success.
                        okChars[okLen] = t.fromCode(t.toCode(c) - (okSeed + okSeed + okSeed + okLen));
                        okLen++;
                    }

                    // Any code other than the success code is treated as a failure; two particular
                    // codes also request a regenerated public key before the common failure
                    // handling.
                    if (!resultCd.equals(new String(okChars, 0, okLen))) {
                        if (data.resultCd.equals(
                                ApkVerifier.decodeKey("", (short) (SeedGenerator.getIntSeed() ^ 0xffffcb7e)))) {
                            requestRegeneratedPublicKey();
                        } else {
                            String otherCd = data.resultCd;
                            short regenSeed = (short) (LongSlotStore.cachedInt() ^ 0xfffffc3a);
                            int[] regenChars = new int["".length()];
                            StringCharIterator regenIt = new StringCharIterator("");
                            int regenLen = 0;
                            while (regenIt.hasNext()) {
                                int c = regenIt.next();
                                CharTransform t = CharTransform.of(c);
                                regenChars[regenLen] = t.fromCode(t.toCode(c) - (regenSeed ^ regenLen));
                                regenLen++;
                            }
                            if (otherCd.equals(new String(regenChars, 0, regenLen))) {
                                requestRegeneratedPublicKey();
                            }
                        }
                        // Every failure path tracks the same state, clears the PIN icons and shows
                        // resultMsg, or emsg when that is null.
                        Analytics.trackState(stateName, null);
                        resetLockNumberUi();

                        if (data.resultMsg != null) {
                            DialogHelper.showActivityMessage(getActivity(), data.resultMsg);
                        } else {
                            DialogHelper.showActivityMessage(getActivity(), emsg);
                        }
                        return null;
                    }

                    // Clears the useTaskSimpleLogin field through the static bridge, before the
                    // hash is stored.
                    access$303(this, false);
                    // The server HASH is stored under hashKey on every success; it is copied under
                    // a second key only when the flagKey preference is true.
                    PrefsStore.putString(getActivity(), hashKey, data.HASH);

                    if (PrefsStore.getBoolean3(getActivity(), flagKey)) {
                        FragmentActivity activity = getActivity();
                        short copyBase = (short) (RandomSource3.nextInt() ^ 0xfffff2fc);
                        short copyOffset = (short) (RandomSource3.nextInt() ^ 0xffffd3d0);
                        int[] copyChars = new int["".length()];
                        StringCharIterator copyIt = new StringCharIterator("");
                        int copyLen = 0;
                        while (copyIt.hasNext()) {
                            int c = copyIt.next();
                            CharTransform t = CharTransform.of(c);
                            // Each code becomes copyBase + i + code - copyOffset.
                            copyChars[copyLen] = t.fromCode(copyBase + copyLen + t.toCode(c) - copyOffset);
                            copyLen++;
                        }
                        PrefsStore.putString(activity, new String(copyChars, 0, copyLen), data.HASH);
                    }

                    boolean autoLogin = isLoginIdAuto;
                    short autoHashBase = (short) (PcgRandom.nextInt() ^ 0xffffe596);
                    short autoHashStep = (short) (PcgRandom.nextInt() ^ 0xffffb575);
                    int[] autoHashChars = new int["".length()];
                    StringCharIterator autoHashIt = new StringCharIterator("");
                    int autoHashLen = 0;
                    while (autoHashIt.hasNext()) {
                        int c = autoHashIt.next();
                        CharTransform t = CharTransform.of(c);
                        int code = t.toCode(c);
                        short[] table = ShortLookupTable.values;
                        // The added term is values[i % len] ^ (2 * autoHashBase + i *
                        // autoHashStep).
                        autoHashChars[autoHashLen] = t.fromCode((table[autoHashLen % table.length] ^ autoHashBase + autoHashBase + autoHashLen * autoHashStep) + code);
                        autoHashLen++;
                    }
                    String lastAutoLoginIdKey = new String(autoHashChars, 0, autoHashLen);

                    short autoFlagBase = (short) (RandomSource3.nextInt() ^ 0xffffaa2f);
                    short autoFlagStep = (short) (RandomSource3.nextInt() ^ 0xffff8e3c);
                    int[] autoFlagChars = new int["".length()];
                    StringCharIterator autoFlagIt = new StringCharIterator("");
                    int autoFlagLen = 0;
                    while (autoFlagIt.hasNext()) {
                        int c = autoFlagIt.next();
                        CharTransform t = CharTransform.of(c);
                        // The added term is (i * autoFlagStep) ^ autoFlagBase.
                        autoFlagChars[autoFlagLen] = t.fromCode((autoFlagLen * autoFlagStep ^ autoFlagBase) + t.toCode(c));
                        autoFlagLen++;
                    }
                    String autoLoginIdKey = new String(autoFlagChars, 0, autoFlagLen);

                    // Auto login is stored only if the toggle is on and the server sent a
                    // non-empty HASH; otherwise the flag is set to false and the stored hash is
                    // blanked.
                    if (autoLogin && !TextUtils.isEmpty(data.HASH)) {
                        PrefsStore.putBoolean(getActivity(), autoLoginIdKey, true);
                        PrefsStore.putString(getActivity(), lastAutoLoginIdKey, data.HASH);
                        FragmentActivity activity = getActivity();
                        String expireKey = ArchiveChecker.decode("", (short) (RandomSource.nextInt() ^ 0x1e95));
                        // The expiry date is written only when none is stored, so later logins do
                        // not push an existing date forward.
                        if (TextUtils.isEmpty(PrefsStore.getString(activity, expireKey))) {
                            //만료일이 존재하지 않는다면 90일 추가 함.
                            Calendar expireCalendar = Calendar.getInstance(Locale.getDefault());
                            int expireFrom = 90;
                            // Calendar.add rolls over month and year ends, so a login on any day
                            // stores the day 90 days later, formatted with the decoded pattern.
                            expireCalendar.add(Calendar.DATE, expireFrom);
                            SimpleDateFormat format = new SimpleDateFormat(CryptoUtil.decodeOffset("", (short) (SeededRandom.nextInt() ^ 0x6a9b), (short) (SeededRandom.nextInt() ^ 0x7f39)), Locale.getDefault());
                            String expireDate = format.format(expireCalendar.getTime());
                            PrefsStore.putString(getActivity(), expireKey, expireDate);
                        }
                    } else {
                        PrefsStore.putBoolean(getActivity(), autoLoginIdKey, false);
                        PrefsStore.putString(getActivity(), lastAutoLoginIdKey, emptyValue);
                    }

                    // Nickname and customer number go into the shared SessionState before
                    // loginTaskIDChange is called.
                    SessionState.getInstance().setNickname(data.getMemId());
                    //고객번호를 가져와서 저장한다.
                    SessionState.getInstance().setAccountNumber(data.getCustomerNo());

                    loginTaskIDChange(data, PlatformUtils.decodeText("", (short) (PcgRandom.nextInt() ^ 0xffffddcb)));
                } else {
                    if (data.resultMsg != null) {
                        DialogHelper.showActivityMessage(getActivity(), data.resultMsg);
                    } else {
                        DialogHelper.showActivityMessage(getActivity(), emsg);
                    }
                }
                return null;
            }

            case 3: {
                Object taskId = args[0];
                Object error = args[1];

                // Each code becomes 2 * errorSeed + i + code; the string is only logged.
                short errorSeed = (short) (RandomSource.nextInt() ^ 0x3d57);
                int[] errorChars = new int["".length()];
                StringCharIterator errorIt = new StringCharIterator("");
                int errorLen = 0;
                while (errorIt.hasNext()) {
                    int c = errorIt.next();
                    CharTransform t = CharTransform.of(c);
                    errorChars[errorLen] = t.fromCode(errorSeed + errorSeed + errorLen + t.toCode(c));
                    errorLen++;
                }
                DebugLog.log(new String(errorChars, 0, errorLen));
                // The error path only logs and closes progress: no dialog is shown and the PIN
                // icons keep their state.
                closeProgress();
                return null;
            }

            case 4:
                // The keypad is closed only when it reports VISIBLE.
                if (nFilter.isNFilterViewVisibility() == View.VISIBLE) nFilter.nFilterClose(View.GONE);
                return null;
            case 5: {
                NFilterTO nFilterTO = (NFilterTO) args[0];

                // This focus value resets the icons and leaves the keypad as it is.
                if (nFilterTO.getFocus() == 1000L) {
                    resetLockNumberUi();
                    return null;
                }
                long focus = nFilterTO.getFocus();

                // 대상 입력 필드 이름
                short fieldSeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffacff);
                int[] fieldChars = new int["".length()];
                StringCharIterator fieldIt = new StringCharIterator("");
                int fieldLen = 0;
                while (fieldIt.hasNext()) {
                    int c = fieldIt.next();
                    CharTransform t = CharTransform.of(c);
                    // Each code becomes 3 * fieldSeed + i + code; keypad results are acted on only
                    // when their field name equals this string.
                    fieldChars[fieldLen] = t.fromCode(fieldSeed + fieldSeed + fieldSeed + fieldLen + t.toCode(c));
                    fieldLen++;
                }
                String targetField = new String(fieldChars, 0, fieldLen);

                // For this focus value, login is requested only when the field matches, but the
                // keypad is closed in either case.
                if (focus == -5743565934200411539L) {
                    if ((new String(nFilterTO.getFieldName())).equals(targetField)) {
                        requestLoginWithLockNumber();
                    }
                    nFilter.nFilterClose(View.GONE);
                    return null;
                }

                if (nFilterTO.getPlainLength() > 0) {
                    String fieldName = new String(nFilterTO.getFieldName());
                    short labelBase = (short) (BitStateHolder.mixState() ^ 0x52ee);
                    short labelOffset = (short) (BitStateHolder.mixState() ^ 0x5de7);
                    int[] labelChars = new int["".length()];
                    StringCharIterator labelIt = new StringCharIterator("");
                    int labelLen = 0;
                    while (labelIt.hasNext()) {
                        int c = labelIt.next();
                        CharTransform t = CharTransform.of(c);
                        // Each code becomes labelBase + i + code + labelOffset; the label is
                        // logged together with the field name.
                        labelChars[labelLen] = t.fromCode(labelBase + labelLen + t.toCode(c) + labelOffset);
                        labelLen++;
                    }
                    DebugLog.log(new String(labelChars, 0, labelLen).concat(fieldName));
                    if (new String(nFilterTO.getFieldName()).equals(targetField)) {// nFilter에 보내진 값이 타겟 니피터와 Id값이 같다면

                        String encData = nFilterTO.getEncData();
                        int plainLength = nFilterTO.getPlainLength();
                        String dummyData = nFilterTO.getDummyData();
                        String plainNormalData = nFilterTO.getPlainNormalData();
                        String plainData = nFilterTO.getPlainData();

                        DebugLog.log(ReflectHelper.decodeString("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc346)) + nFilterTO.getPlainLength());
                        DebugLog.log(ReflectHelper.decodeValue("", (short) (PcgRandom.nextInt() ^ 0xffff87c6), (short) (PcgRandom.nextInt() ^ 0xffffd153)));

                        DebugLog.log(CryptoUtil3.decodeLabel("",
                                (short) (BitStateHolder.mixState() ^ 0x3fe6)));

                        // Stored for every result on the target field, so mEncData always reflects
                        // the latest keypad state.
                        mEncData = encData;

                        if (plainLength == 0) {
                            resetLockNumberUi();
                        } else if (plainLength != 6) {
                            // LockIconAnimator is posted to the UI thread together with the typed
                            // length.
                            getActivity().runOnUiThread(new LockIconAnimator(TabFragment_LockNumber.this, plainLength));
                            etList.get(plainLength).setImageResource(R.drawable.login_lock_number_off);
                        } else {
                            getActivity().runOnUiThread(new LockIconAnimator(TabFragment_LockNumber.this, plainLength));
                            /* PIN번호 6자리 입력시 로그인 처리 */
                            showProgress(getActivity());
                            try {
                                // If the charset is rejected, the catch leaves mEncData unencoded
                                // and the request still goes out.
                                mEncData = URLEncoder.encode(mEncData, PlatformUtils.decodeName("", (short) (LongSlotStore.cachedInt() ^ 0xffffabce), (short) (LongSlotStore.cachedInt() ^ 0xffffb3a3)));
                            } catch (UnsupportedEncodingException e) {
                                e.getStackTrace();
                            }
                            // The keypad is hidden before the request is sent.
                            nFilterHide();
                            requestLoginWithLockNumber();
                        }
                    }
                } else if (nFilterTO.getPlainLength() == 0) {
                    resetLockNumberUi();
                }
                return null;
            }

            case 1:
                final View view = (View) args[0];

                // The toggle only flips the flag and its check icon; the clicked view is not used.
                if (isLoginIdAuto) {//켜져잇는거 꺼준다.

                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_off);
                    isLoginIdAuto = false;
                } else {
                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_on);
                    isLoginIdAuto = true;
                }
                return null;

            case 107:
                nFilterHide();

                // The keypad is hidden before super.onPause, and auto login is turned off
                // afterward, so the toggle never survives a pause.
                super.onPause();

                if (isLoginIdAuto) {//켜져잇는거 꺼준다.
                    isLoginIdAuto = false;
                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_off);
                }
                return null;
        }

        // Passes the reduced key on, so the superclass sees the remainder, not the caller's id.
        return super.invoke(key, args);
    }

    private void resetLockNumberUi() {
        dispatch(416751);
    } // end of resetLockNumberUi

    /**
     * Both listeners are created during field initialization with this fragment, before
     * onCreateView attaches them.
     */
    View.OnClickListener autoLoginClick = new LockNumberClickListener(this);

    View.OnClickListener pinClick = new LockNumberClickListener2(this);

    /**
     * Entry point for the auto-login click; it forwards the view to dispatch.
     */
    public void handlePinTap(View view) {
        dispatch(476257, view);
    } // end of handlePinTap

    /**
     * Variant that sends the login request with the given charset.
     */
    private void requestLoginWithLockNumber(String charSet) {
        dispatch(416750, charSet);
    } // end of requestLoginWithLockNumber

    /**
     * No-argument variant used by the keypad case once six digits, or the matching submit focus,
     * arrive.
     */
    private void requestLoginWithLockNumber() {
        dispatch(64518);
    } // end of requestLoginWithLockNumber

    /**
     * Receives the raw server result; the dispatch case compares it to a sentinel before casting
     * it to String.
     */
    public void handleRequestResult(Object result) throws Exception {
        dispatch(461375, result);
    }

    /**
     * Receives the failed request and its error; the case only logs and closes progress.
     */
    public void handleRequestError(Object request, Object error) {
        dispatch(19847, request, error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity must be non-null here. The same keypad is stored in the host's nfilter2, so
        // the host must be a BCLoginAcitivty or the cast throws ClassCastException.
        nFilter = new NFilter(getActivity());
        // Plain-data output is enabled, which the keypad case relies on for getPlainLength.
        nFilter.setPlainDataEnable(true); // NFilter
        nFilter.setViewTopLayoutable(false);
        nFilter.setParentViewClickable(true);
        nFilter.setUseResetInit(false);
        ((BCLoginAcitivty)getActivity()).nfilter2 = nFilter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_fragment_lock_number, container, false);

        etPin1 = (ImageView) view.findViewById(R.id.login_lock_number_off_1);
        etPin2 = (ImageView) view.findViewById(R.id.login_lock_number_off_2);
        etPin3 = (ImageView) view.findViewById(R.id.login_lock_number_off_3);
        etPin4 = (ImageView) view.findViewById(R.id.login_lock_number_off_4);
        etPin5 = (ImageView) view.findViewById(R.id.login_lock_number_off_5);
        etPin6 = (ImageView) view.findViewById(R.id.login_lock_number_off_6);

        // Clearing first keeps exactly six entries when the view is recreated; the order of the
        // adds fixes which icon maps to which digit position.
        etList.clear();
        etList.add(etPin1);
        etList.add(etPin2);
        etList.add(etPin3);
        etList.add(etPin4);
        etList.add(etPin5);
        etList.add(etPin6);

        LOGIN_PIN_ZONE = (ConstraintLayout) view.findViewById(R.id.LOGIN_PIN_ZONE);
        // Taps anywhere in the PIN zone go to pinClick.
        LOGIN_PIN_ZONE.setOnClickListener(pinClick);

        iv_login_id_auto = (ImageView) view.findViewById(R.id.iv_login_id_auto);
        login_id_auto = (ConstraintLayout) view.findViewById(R.id.login_id_auto);
        // The auto-login row, not the icon itself, carries the click listener; the icon is only
        // redrawn.
        login_id_auto.setOnClickListener(autoLoginClick);

        return view;
    }

    /**
     * NFilter API
     **/

    //실시간 PinBox 리스는 클래스
    public void nFilterResult(NFilterTO nFilterTO) {
        // Called by the keypad on each change, and the dispatch case reads focus, field name and
        // lengths from nFilterTO.
        dispatch(312548, nFilterTO);
    } // end of nFilterResult

    public void nFilterHide() {
        // Closes the keypad if it is visible.
        dispatch(163717);
    } // end of nFilterHide

    @Override
    public void onStop() {
        // The superclass onStop runs only inside the dispatched case, after the keypad is hidden.
        dispatch(14998);
    } // end of onStop

    @Override
    public void onPause() {
        // The superclass onPause runs only inside the dispatched case, between hiding the keypad
        // and clearing auto login.
        dispatch(129093);
    } // end of onPause

    @Override
    public Object invoke(int id, Object... args) {
        // Public route into the private dispatch; the id goes in unreduced and dispatch applies
        // the modulus.
        return dispatch(id, args);
    }
}
