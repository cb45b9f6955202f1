/*
 * Runs the steps that follow a sign-in on a login screen. It shows and hides one shared loading
 * dialog, queues mobile-receipt, public-key, push-agreement and launch-URL requests on the
 * DataControlManager singleton, and records login-derived values in PrefsStore. It also asks the
 * user about push consent and simple login, then opens the main screens and closes the login task.
 * Apart from onCreate and the two switch methods, each method only forwards its arguments to
 * dispatch with a numeric action code, so the logic lives in the switch cases. Network, dialog and
 * SDK callbacks re-enter dispatch or dispatchStatic with further codes, which lets one flow hop
 * across several cases. The progress dialog field is the shared state: request cases open it, and
 * callback cases close it.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.common.util.pms.OpenMenuData;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;
import com.ixdedor.bcsmartapp.network.xml.result.SmartBenefitResult;
import com.melvivio.nfilter.NFilter;
import com.tms.sdk.api.request.Login;
import com.tms.sdk.api.request.SetConfig;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosted by a FragmentActivity, and several cases behave differently when that host is a
 * BCLoginAcitivty. Most cases call getActivity() and assume it is non-null; only cases 15, 17 and
 * 188 check for null first.
 */
public class LoginFragment extends Fragment {

    /**
     * Log tag string, built once per instance from a literal and two keys drawn from RandomSource.
     */
    private final String TAG = TextDecoder.decodeKeyed("",
            (short) (RandomSource.nextInt() ^ 0xffffa831), (short) (RandomSource.nextInt() ^ 0xfffff649));

    /**
     * Created in onCreate with the host activity, so it is available before any other method of
     * this fragment uses it.
     */
    public NFilter filter;
    /**
     * At most one loading dialog exists per fragment. Case 19 creates it lazily and case 7
     * dismisses it and sets it back to null, so the next showProgress builds a fresh one.
     */
    public LoadingDialog customProgressDialog = null;
    /**
     * Set only in onCreate, from a boolean stored in PrefsStore under a key that is computed at
     * run time.
     */
    boolean isSupportFingerPrint;       //지문 사용 가능 여부
    /**
     * Static, so it is shared by every instance of this fragment and outlives any single one. Case
     * 17 falls back to it when the login intent carries no menu data.
     */
    public static OpenMenuData mOpenMenuData;


    /**
     * Configures the NFilter instance first, then loads the fingerprint flag. The stored key is
     * produced by shifting each code point of a literal by the key and offset, minus the index,
     * through CharTransform.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setPlainDataEnable and setUseResetInit are applied right after construction, so every
        // later use of filter sees these settings.
        filter = new NFilter(getActivity());
        filter.setPlainDataEnable(true);
        filter.setUseResetInit(false);

        FragmentActivity activity = getActivity();
        // key and offset come from SeededRandom and are fixed for the whole loop. Only the index
        // changes from one character to the next.
        short key = (short) (SeededRandom.nextInt() ^ 0xfffffe2b);
        short offset = (short) (SeededRandom.nextInt() ^ 0xffffe0ec);
        int[] codes = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharTransform transform = CharTransform.of(codePoint);
            codes[index] = transform.encode(transform.decode(codePoint) - (key + index) + offset);
            index++;
        }
        // PrefsStore.getBoolean is read with the host activity as the context.
        isSupportFingerPrint = PrefsStore.getBoolean(activity, new String(codes, 0, index));
    }

    /**
     * Starts as null. It is public, so the value can be assigned from outside this class.
     */
    public String nFilterPublicKey = null;
    /**
     * When true, the main-screen branch of dispatch also opens BCMainWebViewSecureActivity after
     * launching the main screen.
     */
    public boolean isPWChange = false;

    /**
     * When false, the main-screen branch skips the simple-login confirm dialog and goes straight
     * to the main screen, whatever date is stored.
     */
    public boolean useTaskSimpleLogin = true;


    /**
     * Passes the context on as the only argument. Callers pass the activity, or getContext() in
     * case 192.
     */
    public void showProgress(Context context) {
        dispatch(178615, context);
    }

    /**
     * Takes no arguments, so it can be called when the dialog was never shown. The dismiss path
     * checks for null first.
     */
    public void closeProgress() {
        dispatch(441536);
    }

    /**
     * Forwards to dispatch with no arguments. The public-key request in case 18 is the only shown
     * case that shows progress and then calls requestPublicKey.
     */
    public void requestRegeneratedPublicKey() {
        dispatch(39706);
    }

    /**
     * Forwards with no arguments. The join variant of the mobile-receipt request differs from the
     * change variant only in its literals and listener classes.
     */
    public void joinMobileRece() {
        dispatch(128994);
    }

    /**
     * Protected forwarder for the change variant of the mobile-receipt request.
     */
    protected void changeMobileRece() {
        dispatch(218290);
    }

    /**
     * 메인 화면을 Launching 한다.
     */
    public void moveToBCMainActivity() {
        // Case 16 calls this method before it handles the push or secure screens and finishes the
        // host activity, so this launch comes first.
        dispatch(406819);
    }

    /**
     * Forwards requestCode, resultCode and data, in that order. Case 86 reads them in the same
     * order and passes them on to super.onActivityResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch(64579, requestCode, resultCode, data);
    }

    /**
     * super.onDestroy is called only from inside a dispatch case. Fragment teardown therefore
     * depends on this code reaching that case.
     */
    @Override
    public void onDestroy() {
        dispatch(248146);
    }

    /**
     * mdRet and wireID are passed through unchanged. Case 15 reads a LoginResult and a String in
     * this order and calls equals on wireID, so wireID must not be null.
     */
    public void loginTaskIDChange(LoginResult mdRet, String wireID) {
        dispatch(183572, mdRet, wireID);
    }

    /**
     * Case 86 calls this after a 4631 result with RESULT_OK, and case 187 calls it when no
     * simple-login screen is started.
     */
    protected void loginTaskSimpleLogin() {
        dispatch(421701);
    }

    /**
     * The argument is the terms-consent value from a LoginResult. Case 187 compares it
     * case-insensitively before deciding whether to open the simple-login web view.
     */
    private void checkNewTermsAndConditions(String simplelogin) {
        dispatch(153978, simplelogin);
    }

    /**
     * Case 15 calls this as its last step, once the login-derived preferences are written.
     */
    private void checkSmartBenefitPushAgree(LoginResult retDat) {
        dispatch(486366, retDat);
    }

    /**
     * 푸시설정 수신동의 요청 API 호출
     */
    private void requestPushSettingAgree(String agreeYN, boolean chkPushReg) {
        // agreeYN is passed through as the terms-consent value, not the push value. Case 192
        // builds the push value itself from chkPushReg.
        dispatch(332579, agreeYN, chkPushReg);
    }

    /**
     * Gives code outside the class a way into every dispatch case, including the ones behind
     * private methods. Each case in the switch returns null, so so does this method for them.
     */
    public Object invoke(int action, Object... args) {
        return dispatch(action, args);
    }

    // Runs the implementation selected by the action code
    private Object dispatch(int action, Object... args) {
        // Picks the case from the remainder of action divided by a constant XORed with
        // DispatchKey.value(). Java's % keeps the sign of the dividend, so the positive codes used
        // here give non-negative remainders. A code whose remainder has no case falls to default
        // and does nothing.
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            // Change variant of the mobile-receipt request. It is queued with a literal built from
            // SeedSource keys, an empty third argument, and listeners built with this fragment.
            case 6:
                {
                    DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor()
                            .requestMobilReceipt(
                                    getActivity(),
                                    StringCodec.decodeKeyed("", (short) (SeedSource.nextInt() ^ 0x34a4),
                                            (short) (SeedSource.nextInt() ^ 0x43c0)),
                                    "",
                                    new ChangeMobileCompletionListener(this),
                                    new ChangeMobileFailureListener(this)
                            )
                    );
                    // Each request case in this switch follows addSchedule with this call. The
                    // response then comes back through the listener objects rather than as a
                    // return value.
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                }
                return null;
            // Dismisses the dialog and drops the reference. The try block keeps a failing dismiss
            // from escaping into callers such as onDestroy.
            case 7:
                {
                    try {
                        if (this.customProgressDialog != null) {
                            this.customProgressDialog.dismiss();
                            // Clearing the field makes the null check in case 19 true again, so a
                            // later showProgress creates a new dialog instead of reusing a
                            // dismissed one.
                            this.customProgressDialog = null;
                        }
                    } catch (Exception e) {
                        // The warning text is built per character with RandomSource and
                        // KeyTable.KEYS, and the caught exception is logged with it. Execution
                        // then continues normally.
                        short key = (short) (RandomSource.nextInt() ^ 0xffff856f);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int value = transform.decode(codePoint);
                            short[] keys = KeyTable.KEYS;
                            codes[index] = transform.encode((keys[index % keys.length] ^ key + key + index) + value);
                            index++;
                        }
                        DebugLog.logWarning(new String(codes, 0, index), e);
                    }
                }
                return null;
            // Same flow as the change request, but the second and third arguments are literals
            // decoded through TextCodec, and the results go to the join listener classes.
            case 8:
                {
                    DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor()
                            .requestMobilReceipt(
                                    getActivity(),
                                    TextCodec.decodeKeyed("", (short) (NoiseSource.nextInt() ^ 0x18ed),
                                            (short) (NoiseSource.nextInt() ^ 0x7217)),
                                    TextCodec.decode("  ", (short) (RandomSource.nextInt() ^ 0xffffd7fc)),
                                    new JoinMobileCompletionListener(this),
                                    new JoinMobileFailureListener(this)
                            )
                    );
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                }
                return null;
            // Dialog choice handler that turns push on. Its arguments match the choice callbacks
            // built in case 188, which pass (mdRet, dialog, which), and only mdRet is needed to
            // pass on the terms value.
            case 9:
                {
                    LoginResult ret = ((LoginResult) args[0]);
                    DialogInterface d = ((DialogInterface) args[1]);
                    int w = (Integer) args[2];
                    requestPushSettingAgree(ret.NEW_STIP_CNST_YN, true);
                }
                return null;
            // Counterpart of case 9 for the other dialog button. The only difference is false for
            // chkPushReg.
            case 10:
                {
                    LoginResult ret = ((LoginResult) args[0]);
                    DialogInterface d = ((DialogInterface) args[1]);
                    int w = (Integer) args[2];
                    requestPushSettingAgree(ret.NEW_STIP_CNST_YN, false);
                }
                return null;
            // Handles one response object. It parses the object as JSON, reads a nested object and
            // an error-code field, and compares that code with a string built in place. Whatever
            // the outcome, the login task is closed with finishAffinity.
            case 11:
                {
                    Object result = args[0];
                    // Closed before parsing, so the spinner is gone even if parsing throws.
                    closeProgress();
                    short key = (short) (SeededRandom.nextInt() ^ 0xffffa025);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.encode((key ^ index) + transform.decode(codePoint));
                        index++;
                    }
                    // Built before the null check, so the null, mismatch and parse-failure paths
                    // all log the same text.
                    String errorMessage = new String(codes, 0, index);
                    if (result != null) {
                        try {
                            // result.toString() is parsed, so any object whose string form is a
                            // JSON object text is accepted.
                            JSONObject rspIntent = new JSONObject(result.toString());

                            rspIntent = rspIntent.getJSONObject(StringDecoder.decodeKey("",
                                    (short) (RandomSource.nextInt() ^ 0xffffb286)));

                            String errorCode = rspIntent.getString(TextDecoder.decodeKeyed("",
                                    (short) (BitStateHolder.currentState() ^ 0xffff8e1e),
                                    (short) (BitStateHolder.currentState() ^ 0xffffe3c8)));
                            // An empty code skips the comparison and falls through to the error
                            // log below.
                            if (!TextUtils.isEmpty(errorCode)) {
                                short codeKey = (short) (BitStateHolder.currentState() ^ 0xffff9714);
                                short codeStep = (short) (BitStateHolder.currentState() ^ 0xffff9864);
                                int[] codeChars = new int["".length()];
                                CodePointReader codeReader = new CodePointReader("");
                                int codeIndex = 0;
                                while (codeReader.hasNext()) {
                                    int codePoint = codeReader.next();
                                    CharTransform transform = CharTransform.of(codePoint);
                                    int value = transform.decode(codePoint);
                                    short[] keys = KeyTable.KEYS;
                                    codeChars[codeIndex] = transform.encode(
                                            (keys[codeIndex % keys.length] ^ codeKey + codeKey + codeIndex * codeStep) + value);
                                    codeIndex++;
                                }
                                String expectedCode = new String(codeChars, 0, codeIndex);
                                // The only path that logs at info level instead of error. It still
                                // returns through the finally block.
                                if (errorCode.equals(expectedCode)) {
                                    DebugLog.logInfo(StringUnmasker.decodeKeyed("",
                                            (short) (PcgRandom.nextInt() ^ 0x1f2a),
                                            (short) (PcgRandom.nextInt() ^ 0x3717)));
                                    // The return runs the finally block first. For example, a
                                    // matching code logs at info, this return executes, and the
                                    // task is still finished.
                                    return null;
                                }
                            }
                            // Reached when the code differs from the expected one. The catch below
                            // logs the same message when the body is not JSON or lacks the nested
                            // object or field.
                            DebugLog.logError(errorMessage);
                        } catch (JSONException | NullPointerException e) {
                            DebugLog.logError(errorMessage);
                        } finally {
                            // Because this sits in finally, every non-null result ends with the
                            // whole task finished, whether it matched, mismatched or failed to
                            // parse.
                            ActivityCompat.finishAffinity(getActivity());
                        }
                        return null;
                    }

                    // A null result skips parsing entirely: it logs the error and closes the task.
                    DebugLog.logError(errorMessage);

                    ActivityCompat.finishAffinity(getActivity());
                }
                return null;
            // Failure handler shaped like the (error, data) callbacks. It logs, closes progress
            // and finishes the task, and neither argument is inspected.
            case 12:
                {
                    Object error = args[0];
                    Object data = args[1];
                    DebugLog.logError(StringShifter.decode("", (short) (NoiseSource.nextInt() ^ 0x641e)));
                    closeProgress();
                    // finishAffinity closes this activity and the ones below it in the same task,
                    // so the user leaves the login flow entirely.
                    ActivityCompat.finishAffinity(getActivity());
                }
                return null;
            // Success handler with arguments in the order the case 192 success lambda passes them:
            // push flag, terms value, response.
            case 13:
                {
                    // The unboxing casts assume exactly these types in these slots. A Boolean in
                    // args[0] and a SmartBenefitResult in args[2] are required.
                    boolean chkPushReg = (Boolean) args[0];
                    String stipCnstYn = (String) args[1];
                    Object response = args[2];
                    closeProgress();
                    DebugLog.logInfo(TextUnmasker.decodeKeyed("",
                            (short) (SequenceSource.current() ^ 0x710f), (short) (SequenceSource.current() ^ 0x786)));

                    // A response that is not a SmartBenefitResult fails this cast. A null
                    // benefitCode fails the equals call below.
                    String code = (((SmartBenefitResult) response).benefitCode);
                    short key = (short) (SeedSource.nextInt() ^ 0x5ff0);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.encode(key + index + transform.decode(codePoint));
                        index++;
                    }
                    // Only a matching benefit code applies the push choice. Any other code skips
                    // both the SetConfig request and the stored flag.
                    if (code.equals(new String(codes, 0, index))) {
                        SetConfig s = new SetConfig(getActivity());
                        // The SDK result goes to dispatchStatic. That lambda captures only its
                        // parameters, so it holds no reference to this fragment.
                        s.request(true, chkPushReg, (resultCode, json) -> dispatchStatic(119255, resultCode, json));
                        // Stores the same chkPushReg value that was just sent to SetConfig, so the
                        // saved flag matches the request.
                        PrefsStore.putBoolean(getActivity(),
                                StringUnmasker.decode("", (short) (SequenceSource.current() ^ 0x602a)), chkPushReg);
                    }

                    // Runs whether or not the code matched, so the terms check always follows a
                    // successful push-agreement response.
                    checkNewTermsAndConditions(stipCnstYn);
                }
                return null;
            // Failure handler for the push-agreement request. Its arguments match the case 192
            // failure lambda: terms value, error, data.
            case 14:
                {
                    String stipCnstYn = (String) args[0];
                    Object error = args[1];
                    Object data = args[2];
                    // A failed push request only closes progress and logs. Unlike the failure
                    // handler in case 12, it does not finish the task.
                    closeProgress();
                    short key = (short) (SequenceSource.current() ^ 0x123f);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.encode(key + key + key + index + transform.decode(codePoint));
                        index++;
                    }
                    DebugLog.logInfo(new String(codes, 0, index));
                    // Goes on to the terms check with the value that was passed through the
                    // request, exactly as the success path does.
                    checkNewTermsAndConditions(stipCnstYn);
                }
                return null;
            // Stores login data and starts the post-login requests. It does nothing when the
            // fragment has no activity.
            case 15:
                {
                    LoginResult mdRet = (LoginResult) args[0];
                    String wireID = (String) args[1];
                    // Without an activity, no progress, request or preference write happens, and
                    // the call returns null.
                    if (getActivity() != null) {
                        showProgress(getActivity());
                        // A BCLoginAcitivty host with a non-empty launchUrl takes a separate
                        // route: a POST to the URL prefix plus a built path plus launchUrl.
                        if (getActivity() instanceof BCLoginAcitivty
                                && !TextUtils.isEmpty(((BCLoginAcitivty) getActivity()).launchUrl)) {

                            String url = URLManager.getPrefix()
                                    + StringShifter.decodeKeyed("", (short) (RandomSource.nextInt() ^ 0xffffdf04),
                                    (short) (RandomSource.nextInt() ^ 0xffffb9b0))
                                    + ((BCLoginAcitivty) getActivity()).launchUrl;
                            // The POST's success and failure lambdas re-enter dispatch with one
                            // and two arguments, the shapes cases 11 and 12 read.
                            DataControlManager.getInstance().addSchedule(
                                    new DataControlHttpExecutor().POST(getContext(),
                                            url,
                                            response -> dispatch(54582, response),
                                            (error, data) -> dispatch(24817, error, data)
                                    )
                            );
                            DataControlManager.getInstance().runScheduledCommandOnAsync();
                            // Returning here skips the wire-ID storage, the Login and SetConfig
                            // requests, the member-id write and the push-consent step.
                            return null;
                        }

                        // Up to four candidate strings are built, each one only if wireID did not
                        // match the one before.
                        short key = (short) (BitStateHolder.currentState() ^ 0xffffa768);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int value = transform.decode(codePoint);
                            short[] keys = KeyTable.KEYS;
                            codes[index] = transform.encode(value - (keys[index % keys.length] ^ key + index));
                            index++;
                        }
                        String firstType = new String(codes, 0, index);
                        // wireID must be non-null because equals is called on it directly.
                        boolean equals = wireID.equals(firstType);
                        String typeKey = TextShifter.decodeKeyed("",
                                (short) (LongSlotStore.cachedInt() ^ 0xffff9392), (short) (LongSlotStore.cachedInt() ^ 0xffffb5b3));
                        // The first candidate that matches is saved under typeKey. If none
                        // matches, nothing is written and any value stored earlier stays.
                        if (equals) {
                            PrefsStore.putString(getActivity(), typeKey, firstType);
                        } else {
                            // The second candidate subtracts twice secondKey plus the index from
                            // each code point and does not use KeyTable.
                            short secondKey = (short) (SequenceSource.current() ^ 0x6937);
                            int[] secondCodes = new int["".length()];
                            CodePointReader secondReader = new CodePointReader("");
                            int secondIndex = 0;
                            while (secondReader.hasNext()) {
                                int codePoint = secondReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                secondCodes[secondIndex] = transform.encode(
                                        transform.decode(codePoint) - (secondKey + secondKey + secondIndex));
                                secondIndex++;
                            }
                            String secondType = new String(secondCodes, 0, secondIndex);
                            if (wireID.equals(secondType)) {
                                PrefsStore.putString(getActivity(), typeKey, secondType);
                            } else {
                                short thirdKey = (short) (RandomSource.nextInt() ^ 0xfffff914);
                                short thirdStep = (short) (RandomSource.nextInt() ^ 0xffffd62c);
                                int[] thirdCodes = new int["".length()];
                                CodePointReader thirdReader = new CodePointReader("");
                                int thirdIndex = 0;
                                while (thirdReader.hasNext()) {
                                    int codePoint = thirdReader.next();
                                    CharTransform transform = CharTransform.of(codePoint);
                                    int value = transform.decode(codePoint);
                                    short[] keys = KeyTable.KEYS;
                                    thirdCodes[thirdIndex] = transform.encode(
                                            value - (keys[thirdIndex % keys.length] ^ thirdIndex * thirdStep + thirdKey));
                                    thirdIndex++;
                                }
                                String thirdType = new String(thirdCodes, 0, thirdIndex);
                                // The third candidate mixes KeyTable entries with the index times
                                // thirdStep plus thirdKey.
                                if (wireID.equals(thirdType)) {
                                    PrefsStore.putString(getActivity(), typeKey, thirdType);
                                } else {
                                    short fourthKey = (short) (SeededRandom.nextInt() ^ 0xffffb39f);
                                    int[] fourthCodes = new int["".length()];
                                    CodePointReader fourthReader = new CodePointReader("");
                                    int fourthIndex = 0;
                                    while (fourthReader.hasNext()) {
                                        int codePoint = fourthReader.next();
                                        CharTransform transform = CharTransform.of(codePoint);
                                        int value = transform.decode(codePoint);
                                        short[] keys = KeyTable.KEYS;
                                        fourthCodes[fourthIndex] = transform.encode(
                                                (keys[fourthIndex % keys.length] ^ fourthKey + fourthKey + fourthIndex) + value);
                                        fourthIndex++;
                                    }
                                    String fourthType = new String(fourthCodes, 0, fourthIndex);
                                    // Last candidate. A mismatch here ends the chain silently, and
                                    // the rest of the case still runs.
                                    if (wireID.equals(fourthType)) {
                                        PrefsStore.putString(getActivity(), typeKey, fourthType);
                                    }
                                }
                            }
                        }

                        // Sends the CI from the login result with a null second argument. The
                        // callback goes to dispatchStatic, which reads the response as a String
                        // and a JSONObject.
                        Login login = new Login(getActivity());
                        login.request(mdRet.ci, null, (code, json) -> dispatchStatic(69643, code, json));

                        // mdRet.pushAgreeYn must be non-null, since equalsIgnoreCase is called on
                        // it.
                        String pushAgreeYn = mdRet.pushAgreeYn;
                        short agreeKey = (short) (NoiseSource.nextInt() ^ 0x60d8);
                        short agreeStep = (short) (NoiseSource.nextInt() ^ 0x787f);
                        int[] agreeCodes = new int["".length()];
                        CodePointReader agreeReader = new CodePointReader("");
                        int agreeIndex = 0;
                        while (agreeReader.hasNext()) {
                            int codePoint = agreeReader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            agreeCodes[agreeIndex] = transform.encode(
                                    transform.decode(codePoint) - (agreeIndex * agreeStep ^ agreeKey));
                            agreeIndex++;
                        }
                        // The comparison ignores case. Its boolean result is stored in PrefsStore
                        // and also sent as the second argument of SetConfig.request, so the two
                        // stay consistent.
                        boolean equalsIgnoreCase = pushAgreeYn.equalsIgnoreCase(new String(agreeCodes, 0, agreeIndex));
                        PrefsStore.putBoolean(getActivity(),
                                TextCodec.decode("", (short) (SequenceSource.current() ^ 0x403a)),
                                equalsIgnoreCase);
                        // The first argument is true in this request, and the push flag derived
                        // just above is the second.
                        new SetConfig(getActivity()).request(true, equalsIgnoreCase,
                                (code, json) -> dispatchStatic(29956, code, json));
                        // The member id from the login result is stored under a key built through
                        // TextDecoder.
                        PrefsStore.putString(getActivity(),
                                TextDecoder.decode("", (short) (BitStateHolder.currentState() ^ 0xffffdbd3)),
                                mdRet.getMemId());
                        // Hands the same login result to the push-consent check, which decides
                        // between the consent dialog and the terms check.
                        checkSmartBenefitPushAgree(mdRet);
                    }
                }
                return null;
            // Main-screen branch. It either goes straight to the main screen, or first asks about
            // simple login when two stored strings are empty and a stored date does not lie ahead.
            case 16:
                {
                    short key = (short) (BitStateHolder.currentState() ^ 0xffffc170);
                    int[] codes = new int["".length()];
                    CodePointReader reader = new CodePointReader("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[index] = transform.encode(transform.decode(codePoint) - (key ^ index));
                        index++;
                    }
                    DebugLog.logInfo(new String(codes, 0, index));
                    // storedEmpty is true only when the stored string for the first key is empty.
                    boolean storedEmpty = PrefsStore.getString(getActivity(),
                            TextDecoder.decodeKeyed("", (short) (PcgRandom.nextInt() ^ 0x48e7),
                            (short) (PcgRandom.nextInt() ^ 0x1a0c))).equals("");
                    String secureExtraValue = TextUnmasker.decodeShifted("",
                            (short) (LongSlotStore.cachedInt() ^ 0xffffd8fe), (short) (LongSlotStore.cachedInt() ^ 0xffffb1ea));
                    String secureExtraKey = StringUnmasker.decodeKeyed("", (short) (LongSlotStore.cachedInt() ^ 0xfffff16b),
                            (short) (LongSlotStore.cachedInt() ^ 0xffff92a7));
                    String trackStateName = StringShifter.decode("",
                            (short) (RandomSource.nextInt() ^ 0xffffce24));
                    short extraKey = (short) (PcgRandom.nextInt() ^ 0x74a6);
                    short extraOffset = (short) (PcgRandom.nextInt() ^ 0x39ba);
                    int[] extraCodes = new int["".length()];
                    CodePointReader extraReader = new CodePointReader("");
                    int extraIndex = 0;
                    while (extraReader.hasNext()) {
                        int codePoint = extraReader.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        extraCodes[extraIndex] = transform.encode(
                                transform.decode(codePoint) - (extraKey + extraIndex) - extraOffset);
                        extraIndex++;
                    }
                    String pushExtraKey = new String(extraCodes, 0, extraIndex);
                    // Both stored strings must be empty to reach the date check. If either has
                    // content, control skips to the main-screen path after this block.
                    if (storedEmpty) {
                        FragmentActivity activity = getActivity();
                        short prefKey = (short) (NoiseSource.nextInt() ^ 0x6bfe);
                        int[] prefCodes = new int["".length()];
                        CodePointReader prefReader = new CodePointReader("");
                        int prefIndex = 0;
                        while (prefReader.hasNext()) {
                            int codePoint = prefReader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            prefCodes[prefIndex] = transform.encode(prefKey + prefIndex + transform.decode(codePoint));
                            prefIndex++;
                        }
                        if (PrefsStore.getString(activity, new String(prefCodes, 0, prefIndex)).equals("")) {
                            FragmentActivity currentActivity = getActivity();
                            short dateKey = (short) (SeedSource.nextInt() ^ 0x4166);
                            int[] dateCodes = new int["".length()];
                            CodePointReader dateReader = new CodePointReader("");
                            int dateIndex = 0;
                            while (dateReader.hasNext()) {
                                int codePoint = dateReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                dateCodes[dateIndex] = transform.encode(
                                        dateKey + dateKey + dateIndex + transform.decode(codePoint));
                                dateIndex++;
                            }
                            String storedDate = PrefsStore.getString(currentActivity, new String(dateCodes, 0, dateIndex));
                            // Today's number joins the year with the 1-based month (Calendar.MONTH
                            // counts from 0, hence the +1) and the day. Month and day use the same
                            // format string.
                            Calendar calendar = Calendar.getInstance();
                            int year = calendar.get(Calendar.YEAR);
                            Object[] monthArgs = {calendar.get(Calendar.MONTH) + 1};
                            String dayFormat = StringMixer.decode("", (short) (SeedSource.nextInt() ^ 0x922));
                            String today = year + String.format(dayFormat, monthArgs)
                                    + String.format(dayFormat, calendar.get(Calendar.DATE));
                            // Java reads this as (stored date present and greater than today) or
                            // simple login disabled. With useTaskSimpleLogin false the direct path
                            // is taken even with no stored date. parseInt runs only on a non-empty
                            // stored value, and both strings must be valid ints.
                            if (!storedDate.equals("") && Integer.parseInt(storedDate) > Integer.parseInt(today)
                                    || !useTaskSimpleLogin) {
                                moveToBCMainActivity();
                                // The boolean extra defaults to false, so an intent without it
                                // opens no push screen.
                                if (getActivity().getIntent().getBooleanExtra(pushExtraKey, false)) {
                                    Analytics.trackState(trackStateName, null);
                                    Intent homepushIntent = new Intent(getActivity(), BCPushActivity.class);
                                    try {
                                        // runPending runs before each startActivity here, and its
                                        // exceptions are ignored, so the launch happens even if it
                                        // fails.
                                        TaskRunner2.runPending();
                                    } catch (Exception e) {
                                    }
                                    // 9908 is not handled in case 86, so this screen's result
                                    // reaches only super.onActivityResult.
                                    startActivityForResult(homepushIntent, 9908);
                                }
                                // The secure web view gets a string extra built in this case. It
                                // is launched after the main screen and any push screen.
                                if (isPWChange) {
                                    Intent secureIntent = new Intent(getActivity(), BCMainWebViewSecureActivity.class);
                                    secureIntent.putExtra(secureExtraKey, secureExtraValue);
                                    try {
                                        TaskRunner2.runPending();
                                    } catch (Exception e) {
                                    }
                                    startActivity(secureIntent);
                                }
                                // The host activity is finished after the launches, so the login
                                // screen is not left on the back stack.
                                getActivity().finish();
                                return null;
                            }
                            // Progress is closed before the confirm dialog appears. The two
                            // listener objects receive this fragment and handle the user's answer.
                            closeProgress();
                            DialogHelper.showConfirmDialog(getActivity(),
                                    getResources().getString(R.string.alert_private_simplelogin_message),
                                    new SimpleLoginConfirmListener(this), new SimpleLoginCancelListener(this));
                            return null;
                        }
                    }
                    // Same sequence as the direct path inside the date check. It is reached when
                    // either stored string has content.
                    moveToBCMainActivity();
                    if (getActivity().getIntent().getBooleanExtra(pushExtraKey, false)) {
                        Analytics.trackState(trackStateName, null);
                        Intent homepushIntent = new Intent(getActivity(), BCPushActivity.class);
                        try {
                            TaskRunner2.runPending();
                        } catch (Exception e) {
                        }
                        startActivityForResult(homepushIntent, 9908);
                    }
                    if (isPWChange) {
                        Intent secureIntent = new Intent(getActivity(), BCMainWebViewSecureActivity.class);
                        secureIntent.putExtra(secureExtraKey, secureExtraValue);
                        try {
                            TaskRunner2.runPending();
                        } catch (Exception e) {
                        }
                        startActivity(secureIntent);
                    }
                    // Finishes the host here as well, so every path through this case ends with
                    // the login activity gone or a dialog showing.
                    getActivity().finish();
                }
                return null;
            // Starts BCMainActivityNew, passing on any OpenMenuData. It acts only when hosted by a
            // BCLoginAcitivty.
            case 17:
                {
                    DebugLog.logInfo(StringShifter.decodeKeyed("",
                            (short) (SeedSource.nextInt() ^ 0x1b97), (short) (SeedSource.nextInt() ^ 0x7f41)));
                    BCLoginAcitivty activity;
                    // instanceof is already false for null, so the extra null check does not
                    // change which branch is taken.
                    if (getActivity() != null && getActivity() instanceof BCLoginAcitivty) {
                        activity = (BCLoginAcitivty) getActivity();
                    } else {
                        activity = null;
                    }
                    // A host of any other type makes this case only log.
                    if (activity != null) {
                        Intent homeIntent = new Intent(getActivity(), BCMainActivityNew.class);
                        Intent loginIntent = activity.getIntent();
                        short key = (short) (NoiseSource.nextInt() ^ 0x1400);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int value = transform.decode(codePoint);
                            short[] keys = KeyTable.KEYS;
                            codes[index] = transform.encode(value - (keys[index % keys.length] ^ key + index));
                            index++;
                        }
                        String menuExtraKey = new String(codes, 0, index);
                        // The parcelable extra from the login intent wins. The extra key is reused
                        // so the main activity reads it under the same name.
                        OpenMenuData menuIntent = loginIntent.getParcelableExtra(menuExtraKey);
                        if (menuIntent != null) {
                            homeIntent.putExtra(menuExtraKey, menuIntent);
                        } else {
                            // With no extra and no static data, the home intent goes out without
                            // menu data.
                            if (mOpenMenuData != null) {
                                homeIntent.putExtra(menuExtraKey, mOpenMenuData);
                            }
                        }

                        //메인화면으로 이동
                        try {
                            // As in the other launches, failures in runPending are swallowed so
                            // startActivity still runs.
                            TaskRunner2.runPending();
                        } catch (Exception e) {
                        }
                        startActivity(homeIntent);
                    }
                }
                return null;
            // Shows progress, then queues a public-key request. FilterKeyListener receives this
            // fragment, and the failure listener is null.
            case 18:
                {
                    showProgress(getActivity());

                    DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor()
                            .requestPublicKey(
                                    getActivity(),
                                    new FilterKeyListener(this),
                                    null
                            )
                    );
                    // Progress shown above stays open until something later calls closeProgress.
                    // No close appears in this case.
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                }
                return null;
            // Shows the shared loading dialog, creating it with the given context only when none
            // exists.
            case 19:
                {
                    Context context = (Context) args[0];
                    try {
                        // The dialog keeps the context of its first creation. Later calls with a
                        // different context reuse it until case 7 clears the field.
                        if (this.customProgressDialog == null) {
                            this.customProgressDialog = new LoadingDialog(context);
                        }

                        // Returns early when already showing, so repeated showProgress calls never
                        // stack dialogs.
                        if (this.customProgressDialog.isShowing()) {
                            return null;
                        }

                        // A ColorDrawable with value 0 is fully transparent, so only the dialog's
                        // own content shows over the screen.
                        this.customProgressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        this.customProgressDialog.show();
                    } catch (Exception e) {
                        DebugLog.logWarning(StringDecoder.decodeTag("", (short) (PcgRandom.nextInt() ^ 0x5bc9)), e);
                    }
                }
                return null;
            // Passes the result to super first. It then continues simple login only for request
            // code 4631, the code case 187 uses for the web view, and only with RESULT_OK.
            case 86:
                {
                    int requestCode = ((Integer) args[0]);
                    int resultCode = ((Integer) args[1]);
                    Intent data = ((Intent) args[2]);
                    super.onActivityResult(requestCode, resultCode, data);
                    // A cancelled or failed simple-login screen, or any other request code, does
                    // nothing further.
                    if (requestCode == 4631 && resultCode == Activity.RESULT_OK) {
                        loginTaskSimpleLogin();
                    }
                }
                return null;
            // Runs the framework teardown, then dismisses the loading dialog so it does not
            // outlive the fragment.
            case 96:
                {
                    super.onDestroy();
                    closeProgress();
                }
                return null;
            // Terms check. A non-empty value that matches a built string opens the simple-login
            // web view. Otherwise simple login continues directly.
            case 187:
                {
                    String simplelogin = ((String) args[0]);
                    // An empty or null value skips the comparison and goes straight to
                    // loginTaskSimpleLogin.
                    if (!TextUtils.isEmpty(simplelogin)) {
                        short key = (short) (SequenceSource.current() ^ 0x394c);
                        short step = (short) (SequenceSource.current() ^ 0x22ed);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            int value = transform.decode(codePoint);
                            short[] keys = KeyTable.KEYS;
                            codes[index] = transform.encode((keys[index % keys.length] ^ key + key + index * step) + value);
                            index++;
                        }
                        // Compared ignoring case, like the push-consent checks in cases 15 and
                        // 188.
                        if (simplelogin.equalsIgnoreCase(new String(codes, 0, index))) {
                            Intent simpleloginIntent = new Intent(getActivity(), BCMainWebViewActivity.class);
                            short extraKey = (short) (SequenceSource.current() ^ 0x1cca);
                            short extraStep = (short) (SequenceSource.current() ^ 0x6b48);
                            int[] extraCodes = new int["".length()];
                            CodePointReader extraReader = new CodePointReader("");
                            int extraIndex = 0;
                            while (extraReader.hasNext()) {
                                int codePoint = extraReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                extraCodes[extraIndex] = transform.encode(
                                        (extraIndex * extraStep ^ extraKey) + transform.decode(codePoint));
                                extraIndex++;
                            }
                            String extraName = new String(extraCodes, 0, extraIndex);
                            short valueKey = (short) (PcgRandom.nextInt() ^ 0x6011);
                            int[] valueCodes = new int["".length()];
                            CodePointReader valueReader = new CodePointReader("");
                            int valueIndex = 0;
                            while (valueReader.hasNext()) {
                                int codePoint = valueReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                valueCodes[valueIndex] = transform.encode(
                                        transform.decode(codePoint) - (valueKey + valueIndex));
                                valueIndex++;
                            }
                            // The string extra's name and value are each built in their own loop
                            // with separate keys.
                            simpleloginIntent.putExtra(extraName, new String(valueCodes, 0, valueIndex));
                            short flagKey = (short) (SequenceSource.current() ^ 0x45fe);
                            short flagOffset = (short) (SequenceSource.current() ^ 0x6ee2);
                            int[] flagCodes = new int["".length()];
                            CodePointReader flagReader = new CodePointReader("");
                            int flagIndex = 0;
                            while (flagReader.hasNext()) {
                                int codePoint = flagReader.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                flagCodes[flagIndex] = transform.encode(
                                        transform.decode(codePoint) - (flagKey + flagIndex) - flagOffset);
                                flagIndex++;
                            }
                            // A boolean extra set to true is added under a third built name.
                            simpleloginIntent.putExtra(new String(flagCodes, 0, flagIndex), true);
                            try {
                                TaskRunner2.runPending();
                            } catch (Exception e) {
                            }
                            // 4631 matches the code checked in case 86, so a RESULT_OK return from
                            // this screen resumes loginTaskSimpleLogin.
                            startActivityForResult(simpleloginIntent, 4631);
                            return null;
                        }
                    }
                    // Reached for an empty value or a non-matching one.
                    loginTaskSimpleLogin();
                }
                return null;
            // Push-consent check. It shows the consent dialog only when the push flag matches
            // agreeValue and the terms flag does not. Every other case goes straight to the terms
            // check.
            case 188:
                {
                    LoginResult mdRet = ((LoginResult) args[0]);
                    // Without an activity or with an empty push flag, control drops to the terms
                    // check at the end.
                    if (getActivity() != null && !TextUtils.isEmpty(mdRet.NEW_PUSH_CNST_YN)) {
                        String pushCnstYn = mdRet.NEW_PUSH_CNST_YN;
                        String agreeValue = StringCodec.decode("", (short) (SeedSource.nextInt() ^ 0x5be8));
                        // agreeValue is built once and used for both the push and the terms
                        // comparisons.
                        if (pushCnstYn.equalsIgnoreCase(agreeValue)) {

                            // Both flags matching means no dialog is needed, and the terms check
                            // runs at once.
                            if (!TextUtils.isEmpty(mdRet.NEW_STIP_CNST_YN)
                                    && mdRet.NEW_STIP_CNST_YN.equalsIgnoreCase(agreeValue)) {
                                checkNewTermsAndConditions(mdRet.NEW_STIP_CNST_YN);
                                return null;
                            }
                            // 팝업 출력
                            Context context = getContext();
                            // The two button callbacks re-enter dispatch with (mdRet, dialog,
                            // which), the shape cases 9 and 10 read, and those cases differ only
                            // in the push flag sent.
                            DialogHelper.showChoiceDialog(context,
                                    StringUnmasker.decode("", (short) (SeedSource.nextInt() ^ 0xe89))
                                    , (dialog, which) -> dispatch(446499, mdRet, dialog, which)
                                    , (dialog, which) -> dispatch(352241, mdRet, dialog, which));
                            return null;
                        }
                    }
                    // Covers a missing activity, an empty push flag, and a push flag that does not
                    // match.
                    checkNewTermsAndConditions(mdRet.NEW_STIP_CNST_YN);
                }
                return null;
            // Sends the push-agreement request for the current member with progress showing. The
            // success and failure lambdas carry the terms value through so the terms check can
            // follow.
            case 192:
                {
                    String NEW_STIP_CNST_YN = ((String) args[0]);
                    boolean chkPushReg = ((Boolean) args[1]);
                    showProgress(getContext());
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    FragmentActivity activity = getActivity();
                    String agreeCode = TextShifter.decode("", (short) (SeedSource.nextInt() ^ 0x429b));
                    // The member id comes from the SessionState singleton, not from the login
                    // result.
                    String pushk = SessionState.getInstance().getMemberId();
                    String pushAgreeYn;
                    // chkPushReg chooses between two strings built in place for the push-agree
                    // argument.
                    if (chkPushReg) {
                        pushAgreeYn = TextShifter.decodeKeyed("", (short) (SeededRandom.nextInt() ^ 0xffff9cd4),
                                (short) (SeededRandom.nextInt() ^ 0xffffe983));
                    } else {
                        short key = (short) (SeededRandom.nextInt() ^ 0xffffdd4e);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            codes[index] = transform.encode(transform.decode(codePoint) - (key + key + index));
                            index++;
                        }
                        pushAgreeYn = new String(codes, 0, index);
                    }

                    // The success lambda passes (chkPushReg, terms value, response) and the
                    // failure lambda passes (terms value, error, data), matching cases 13 and 14.
                    instance.addSchedule(executor.requestPushAgree(
                            activity,
                            agreeCode,
                            pushk,
                            pushAgreeYn,
                            response -> dispatch(173648, chkPushReg, NEW_STIP_CNST_YN, response),
                            (error, data) -> dispatch(158766, NEW_STIP_CNST_YN, error, data)
                    ));
                    // Queued and run like the other requests. Progress is closed only in the
                    // callbacks.
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Static counterpart of dispatch for SDK callbacks that need no fragment. It uses the same
     * divisor, so the codes are reduced against the same key.
     */
    public static Object dispatchStatic(int action, Object... args) {
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            // Logs the response at verbose level, prefixed with a built string, and reads args[0]
            // as a String and args[1] as a JSONObject.
            case 189:
                {
                    String url = ((String) args[0]);
                    JSONObject rspData = ((JSONObject) args[1]);
                    String LOG = StringMixer.decode("", (short) (RandomSource.nextInt() ^ 0xffffeb06));
                    // If building the text throws, for example when rspData is null, the catch
                    // logs the exception text instead.
                    try {
                        DebugLog.logVerbose((new StringBuilder(LOG)).append(rspData.toString()).toString());
                    } catch (Exception e) {
                        short key = (short) (NoiseSource.nextInt() ^ 0x77f1);
                        short offset = (short) (NoiseSource.nextInt() ^ 0x1461);
                        int[] codes = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int index = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            codes[index] = transform.encode(key + index + transform.decode(codePoint) + offset);
                            index++;
                        }
                        String errorPrefix = new String(codes, 0, index);
                        // The fallback prefix is built with its own key and offset, so it differs
                        // from the normal prefix.
                        DebugLog.logVerbose((new StringBuilder(errorPrefix)).append(e.toString()).toString());
                    }

                }
                return null;
            case 190:
                {
                    String url = ((String) args[0]);
                    JSONObject rspData = ((JSONObject) args[1]);
                }
                return null;
            case 191:
                {
                    String url = ((String) args[0]);
                    JSONObject rspData = ((JSONObject) args[1]);
                }
                return null;
            // Codes with no matching case return null with no side effect, the same as default in
            // dispatch.
            default:
                return null;
        }
    }
}
