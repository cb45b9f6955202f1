/*
 * Runs the ID-and-password login tab. On view creation it restores the saved ID, and it takes the
 * password through an NFilter keypad instead of the system keyboard. nFilterResult stores the
 * encrypted password in mEncData and calls requestLoginByID(), which starts an
 * AdvertisingIdFetcher on a worker thread; requestLoginByID(String), exposed through access$400,
 * then queues the HTTP login on DataControlManager. onLoginByIdResponse parses the reply, saves
 * the auto-login and saved-ID preferences, and hands off to loginTaskPasswordChange, which either
 * shows a password-change dialog or continues to loginTaskIDChange. The steps share mEncData,
 * mResult and the two checkbox flags, and bus events reach this fragment only while it is
 * registered.
 */
package com.ixdedor.bcsmartapp.fragments.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.squareup.otto.Subscribe;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.LoginFragment;
import app.ui.LoginIdClickListener;
import app.ui.MainThreadBus;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.TabFocusListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PasswordChangeDialogListener;
import app.ui.TabFragmentHandler;
import app.ui.EnterKeyListener;
import app.ui.PcgRandom;
import app.ui.IdFocusChangeListener;
import app.ui.LoginCompletionListener2;
import app.ui.SessionState;
import app.ui.PrefsStore;
import app.ui.LongSlotStore;
import app.ui.LoginIdFailureListener;
import app.ui.ReflectionUtils;
import app.ui.ActivityResult;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.AdvertisingIdFetcher;
import app.ui.ArchiveChecker;
import app.ui.LoginConfirmClickListener2;
import app.ui.TabIdCompletionListener;

/**
 * Calls showProgress, closeProgress, loginTaskIDChange and requestRegeneratedPublicKey, which are
 * not defined here and so come from LoginFragment. It handles clicks on the two checkbox rows
 * itself through onClick.
 */
public class TabFragment_Id extends LoginFragment implements View.OnClickListener {

    /**
     * ID input. It is filled on restore and read when the login request is built.
     * getPublickKeyAndOpenKeypad and nFilterResult check it for null before checking its length.
     */
    public EditText mIdView;
    /**
     * Shows the password only. Its input type is TYPE_NULL, so input comes from the NFilter
     * keypad, and nFilterResult fills it with masking text while the real value stays in mEncData.
     */
    public EditText mPasswordView;
    public NFilter nFilter;
    /**
     * Encrypted password from the keypad, set in nFilterResult. It must be non-empty before
     * nFilterResult starts requestLoginByID(), and requestLoginByID(String) URL-encodes it into
     * the request.
     */
    public String mEncData;
    /**
     * Last parsed login reply. onLoginByIdResponse sets it, and onActivityResult reads it again to
     * resume the login.
     */
    public LoginResult mResult;
    /**
     * Host activity, cast in onCreate. onCreateView relies on it already being set because it
     * writes idEditText on it.
     */
    public BCLoginAcitivty mAcitivty;
    /**
     * Request code that onActivityResult checks. Only a RESULT_OK reply carrying 5555 resumes the
     * login.
     */
    private final int REQUEST_CODE_CHANGE_PW = 5555;
    private ConstraintLayout login_id_auto;
    public ImageView iv_login_id_auto;
    private ConstraintLayout login_id_save;
    public ImageView iv_login_id_save;
    /**
     * Auto-login choice. It is sent with the login request, overridden to false in
     * onLoginByIdResponse when the reply has no HASH, and reset on every onPause.
     */
    public boolean isLoginIdAuto = false;
    /**
     * Save-ID choice. onCreateView loads it from preferences and onClick toggles it; when it is
     * true, a successful login stores the typed ID.
     */
    public boolean isLoginIdSave = false;

    /**
     * Registers with the main-thread bus so onActivityResultEvent receives ActivityResult events.
     * onDestroyView unregisters, and the two calls must stay paired because the Otto bus throws
     * when asked to unregister an object it does not hold.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        MainThreadBus.getInstance().register(this);
    }

    @Override
    public void onDestroyView() {

        MainThreadBus.getInstance().unregister(this);
        super.onDestroyView();
    }


    /**
     * Creates one NFilter keypad per fragment instance and hands it to the activity as nfilter1.
     * The cast to BCLoginAcitivty throws ClassCastException if any other activity hosts this
     * fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAcitivty = (BCLoginAcitivty) getActivity();

        nFilter = new NFilter(getActivity());
        nFilter.setPlainDataEnable(true);
        nFilter.setViewTopLayoutable(false);
        nFilter.setParentViewClickable(true);
        nFilter.setUseResetInit(false);
        mAcitivty.nfilter1 = this.nFilter;

    }
    /**
     * Inflates the tab and wires the ID field, the password field and the two checkbox rows. It
     * then restores the save-ID checkbox and, only when that flag is set, the stored ID.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab_fragment_id, container, false);

        mIdView = rootView.findViewById(R.id.id);
        mIdView.setOnFocusChangeListener(idFocus);
        mIdView.setOnKeyListener(new EnterKeyListener(this));

        mPasswordView = rootView.findViewById(R.id.password);
        mPasswordView.setInputType(InputType.TYPE_NULL);        // nfilter
        mPasswordView.setOnFocusChangeListener(pwFocus);
        mPasswordView.setOnClickListener(pwClick);
        // The activity receives the password field under the name idEditText.
        mAcitivty.idEditText = mPasswordView;

        iv_login_id_auto = rootView.findViewById(R.id.iv_login_id_auto);
        login_id_auto = rootView.findViewById(R.id.login_id_auto);
        login_id_auto.setOnClickListener(this);
        iv_login_id_save = rootView.findViewById(R.id.iv_login_id_save);
        login_id_save = rootView.findViewById(R.id.login_id_save);
        login_id_save.setOnClickListener(this);


        FragmentActivity activity = getActivity();
        // 문자열 복호화
        String saveFlagKey;
        {
            // Builds the preference key for the save-ID flag one character at a time.
            // CharTransform turns each character into a code, the code is shifted by key, key2 and
            // its position, and the result is mapped back.
            short key = (short) (RandomSource.seed() ^ 0x64fc);
            short key2 = (short) (RandomSource.seed() ^ 0x472e);
            // One int slot per input character. new String(codes, 0, count) reads the slots as
            // Unicode code points and throws IllegalArgumentException if a shifted value is not a
            // valid code point.
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(key + count + transform.toCode(ch) + key2);
                count++;
            }
            saveFlagKey = new String(codes, 0, count);
        }
        // The stored flag picks the initial checkbox image, and only a set flag leads to reading
        // the saved ID.
        isLoginIdSave = PrefsStore.getBoolean3(activity, saveFlagKey);
        if(isLoginIdSave) {
            iv_login_id_save.setImageResource(R.drawable.ic_check_circle_on);
            // The cast to short keeps only the low 16 bits, so the ffff in the upper half of the
            // mask has no effect on the key.
            String id = PrefsStore.getString(getActivity(),
                    ReflectHelper.decode("", (short) (RandomSource3.seed() ^ 0xffffc8ae)));
            mIdView.setText(id);
        }else{
            iv_login_id_save.setImageResource(R.drawable.ic_check_circle_off);
        }

        return rootView;
    }

    /**
     * Clears the auto-login choice whenever the fragment pauses, so it must be ticked again on
     * return. The save-ID choice is left as it is.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (isLoginIdAuto) {
            isLoginIdAuto = false;
            iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_off);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Auto-login toggle changes only the flag and the image. Nothing is stored until a
            // login succeeds.
            case R.id.login_id_auto:
                if (isLoginIdAuto) {
                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_off);
                    isLoginIdAuto = false;
                } else {
                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_on);
                    isLoginIdAuto = true;
                }

                break;
            // Save-ID toggle is persisted at once. Turning it on writes only the flag, and the ID
            // itself is written after a successful login; turning it off writes false and also
            // stores null under the saved-ID key.
            case R.id.login_id_save:
                // 문자열 복호화
                String saveFlagKey;
                {
                    // Same character-shift scheme as in onCreateView, here with an offset of twice
                    // key plus the position.
                    short key = (short) (RandomSource2.seed() ^ 0x2a80);
                    int[] codes = new int["".length()];
                    StringCharIterator iter = new StringCharIterator("");
                    int count = 0;
                    while (iter.hasNext()) {
                        int ch = iter.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[count] = transform.fromCode(key + key + count + transform.toCode(ch));
                        count++;
                    }
                    saveFlagKey = new String(codes, 0, count);
                }
                if(isLoginIdSave){
                    PrefsStore.putBoolean(getActivity(),saveFlagKey,false);
                    iv_login_id_save.setImageResource(R.drawable.ic_check_circle_off);
                    FragmentActivity activity = getActivity();
                    String savedIdKey;
                    {
                        // Offset is three times key plus the position. For example, with key 10
                        // the character at position 3 is shifted by 33.
                        short key = (short) (RandomSource.seed() ^ 0x1467);
                        int[] codes = new int["".length()];
                        StringCharIterator iter = new StringCharIterator("");
                        int count = 0;
                        while (iter.hasNext()) {
                            int ch = iter.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[count] = transform.fromCode(key + key + key + count + transform.toCode(ch));
                            count++;
                        }
                        savedIdKey = new String(codes, 0, count);
                    }
                    PrefsStore.putString(activity,savedIdKey,null);
                    isLoginIdSave = false;
                }else{
                    PrefsStore.putBoolean(getActivity(),saveFlagKey,true);
                    iv_login_id_save.setImageResource(R.drawable.ic_check_circle_on);
                    isLoginIdSave = true;
                }
                break;
        }

    }

    ///////////////////////////////////////////////////////////////////////
    //////////////////////////////////Listener/////////////////////////////
    ///////////////////////////////////////////////////////////////////////
    View.OnFocusChangeListener idFocus = new IdFocusChangeListener(this);

    /**
     * These listener fields are created when the fragment is constructed, so they exist before
     * onCreateView attaches them. Each one receives this fragment.
     */
    View.OnFocusChangeListener pwFocus = new TabFocusListener(this);
    View.OnClickListener pwClick = new LoginIdClickListener(this);


    ///////////////////////////////////////////////////////////////////////
    //////////////////////////////////Request//////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    public static EditText access$000(TabFragment_Id fragment) {
        return fragment.mIdView;
    }

    /**
     * Static accessors let code that holds a fragment reference reach its fields and private
     * methods. access$300 runs the public-key step, and access$400 runs the login step that takes
     * an advertising ID.
     */
    public static BCLoginAcitivty access$100(TabFragment_Id fragment) {
        return fragment.mAcitivty;
    }

    public static NFilter access$200(TabFragment_Id fragment) {
        return fragment.nFilter;
    }

    public static void access$300(TabFragment_Id fragment) {
        fragment.getPublickKeyAndOpenKeypad();
    }

    public static void access$400(TabFragment_Id fragment, String advertisingId) {
        fragment.requestLoginByID(advertisingId);
    }

    /**
     * Checks that an ID was typed, then asks the server for a public key, with the reply going to
     * a TabIdCompletionListener that holds this fragment. With no ID it shows a message and
     * returns before any progress indicator appears, so nothing needs closing.
     */
    private void getPublickKeyAndOpenKeypad() {
        // public key 요청
        if (null == mIdView || 0 == mIdView.length()) {
            String message;
            {
                short key = (short) (SeededRandom.seed() ^ 0x36fc);
                short key2 = (short) (SeededRandom.seed() ^ 0x3fa7);
                int[] codes = new int["".length()];
                StringCharIterator iter = new StringCharIterator("");
                int count = 0;
                while (iter.hasNext()) {
                    int ch = iter.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    // Java precedence groups this as code - (table[i] ^ ((count * key2) + key)),
                    // because XOR binds looser than + and *. The table index wraps, so when count
                    // is table.length + 1, entry 1 is used again.
                    codes[count] = transform.fromCode(code - (table[count % table.length] ^ count * key2 + key));
                    count++;
                }
                message = new String(codes, 0, count);
            }
            DialogHelper.showActivityMessage(mAcitivty, message);
            return;
        }


        // Clearing focus fires the ID field's focus-change listener if the field held focus.
        mIdView.clearFocus();
        showProgress(getActivity());

        // addSchedule only queues the request. runScheduledCommandOnAsync then starts the queue,
        // so the queue call must come first.
        DataControlManager.getInstance()
                .addSchedule(new DataControlHttpExecutor()
                        .requestPublicKey(getActivity(), new TabIdCompletionListener(this), null));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * First login step. It shows progress and starts an AdvertisingIdFetcher on a new thread.
     * TabFragmentHandler is bound to the main looper, so the messages it handles run on the UI
     * thread.
     */
    protected void requestLoginByID(){
        showProgress(getActivity());

        Context context = getContext();
        Looper looper = Looper.getMainLooper();
        TabFragmentHandler tabFragmentHandler = new TabFragmentHandler(this, looper);
        AdvertisingIdFetcher advertisingIdFetcher = new AdvertisingIdFetcher(context, tabFragmentHandler);
        new Thread(advertisingIdFetcher).start();

    }

    /**
     * Second login step. It sends the typed ID, the URL-encoded mEncData, the auto-login flag and
     * the advertising ID. LoginCompletionListener2 receives success and LoginIdFailureListener
     * receives failure.
     */
    private void requestLoginByID(String advertisingId) {
        DebugLog.log(ApkVerifier.decodeWithKeys("",
                (short) (SeedGenerator.seed() ^ 0xffff826d), (short) (SeedGenerator.seed() ^ 0xffff9f62)));
        try {
            DataControlManager instance = DataControlManager.getInstance();
            DataControlHttpExecutor executor = new DataControlHttpExecutor();
            FragmentActivity activity = getActivity();
            // The ID is read at send time, so edits made while the advertising ID was being
            // fetched are included.
            String id = mIdView.getText().toString();
            String encData = mEncData;
            // 문자열 복호화
            String charset;
            {
                // Derives the charset name passed to URLEncoder.encode. Each code gets table[i] ^
                // (2*key + count*key2) added to it, since XOR binds looser than the additions.
                short key = (short) (RandomSource3.seed() ^ 0xffffd2f3);
                short key2 = (short) (RandomSource3.seed() ^ 0xffffaac4);
                int[] codes = new int["".length()];
                StringCharIterator iter = new StringCharIterator("");
                int count = 0;
                while (iter.hasNext()) {
                    int ch = iter.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count * key2) + code);
                    count++;
                }
                charset = new String(codes, 0, count);
            }
            instance.addSchedule(executor.requestAppLoginByID(activity, id,
                    URLEncoder.encode(encData, charset), isLoginIdAuto, advertisingId,
                    new LoginCompletionListener2(this), new LoginIdFailureListener(this)));
        } catch (UnsupportedEncodingException e) {
            e.getStackTrace();
            // If the charset is rejected, no login is queued and the progress indicator is closed.
            // The run call below still executes anything else already queued.
            closeProgress();
        }
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * Receives keypad events. A focus value equal to the fixed constant leads to the login checks,
     * and any other value is treated as an input update that refreshes the mask and mEncData.
     */
    public void nFilterResult(NFilterTO nFilterTO) {

        long focus = nFilterTO.getFocus();
        // 문자열 복호화
        String fieldKey;
        {
            // Field name compared with each event's field name; both branches act only when the
            // two match. The shift here subtracts 3*key plus the position from each code.
            short key = (short) (SeededRandom.seed() ^ 0x6083);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (key + key + key + count));
                count++;
            }
            fieldKey = new String(codes, 0, count);
        }
        if (focus == -5743565934200411539L) {
            String filedName = new String(nFilterTO.getFieldName());
            if(filedName.equals(fieldKey)){

                // Checks run in this order. With an ID and mEncData present, it starts
                // requestLoginByID() and closes the keypad. With an ID but no mEncData, it shows a
                // message and leaves the keypad open. With no ID, it shows another message and
                // closes the keypad if it is visible.
                if (mIdView != null && mIdView.length() > 0) {
                    if (mEncData != null && mEncData.length() > 0) {
                        requestLoginByID();
                        nFilter.nFilterClose(View.GONE);
                        return;
                    }
                    DialogHelper.showActivityMessage(mAcitivty,
                            ApkVerifier.decodeWithKey("", (short) (RandomSource3.seed() ^ 0xffff9bb2)));
                    return;
                }
                DialogHelper.showActivityMessage(mAcitivty,
                        CryptoUtil3.decode("", (short) (BitStateHolder.seed() ^ 0x1c3f)));
                if (nFilter.isNFilterViewVisibility() == View.VISIBLE) {
                    nFilter.nFilterClose(View.GONE);
                }

            }
        }else {
            // Update branch. A positive plain length means characters are present, while zero
            // clears the password field.
            int length = nFilterTO.getPlainLength();
            String txt = "";
            if (length > 0) {

                String name = new String(nFilterTO.getFieldName());
                DebugLog.log(ApkVerifier.decodeWithKeys("",
                        (short) (RandomSource.seed() ^ 0x6e1c), (short) (RandomSource.seed() ^ 0x59bc)).concat(name));
                String filedName = new String(nFilterTO.getFieldName());
                if(filedName.equals(fieldKey)){
                    // Dummy data is shown first and is overwritten a few lines later by the mask
                    // built below.
                    mPasswordView.setText(new String(nFilterTO.getDummyData()));
                    String encData = nFilterTO.getEncData();
                    int dummyLength = nFilterTO.getPlainLength();
                    nFilterTO.getDummyData();
                    nFilterTO.getPlainNormalData();
                    nFilterTO.getPlainData();

                    String lengthPrefix;
                    {
                        short key = (short) (SeedGenerator.seed() ^ 0xffffb317);
                        short key2 = (short) (SeedGenerator.seed() ^ 0xffffe3a9);
                        int[] codes = new int["".length()];
                        StringCharIterator iter = new StringCharIterator("");
                        int count = 0;
                        while (iter.hasNext()) {
                            int ch = iter.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            int code = transform.toCode(ch);
                            short[] table = ShortLookupTable.TABLE;
                            codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count * key2) + code);
                            count++;
                        }
                        lengthPrefix = new String(codes, 0, count);
                    }
                    DebugLog.log(lengthPrefix + nFilterTO.getPlainLength());
                    DebugLog.log(CipherUtil.decode("",
                            (short) (SeedGenerator.seed() ^ 0xffff8af0), (short) (SeedGenerator.seed() ^ 0xffffeb24))
                            + nFilterTO.getDummyData());

                    // Builds the display mask by appending the string from CryptoUtil.decode once
                    // per entered character. For example, a plain length of 4 yields that string
                    // four times, so the field never shows the real input.
                    for (int i = 0; i < dummyLength; i++) {
                        txt = txt + CryptoUtil.decode("", (short) (PcgRandom.seed() ^ 0xffffbc52),
                                (short) (PcgRandom.seed() ^ 0xffffd707));
                    }

                    mPasswordView.setText(txt);
                    // Only the encrypted value is kept, and requestLoginByID(String) later
                    // URL-encodes and sends it.
                    mEncData = encData;
                }
            } else {
                String filedName = new String(nFilterTO.getFieldName());
                if(filedName.equals(fieldKey)){
                    mPasswordView.setText("");
                }
            }
        }
    }


    ///////////////////////////////////////////////////////////////////////
    //////////////////////////////////Response/////////////////////////////
    ///////////////////////////////////////////////////////////////////////

    /**
     * 아이디 로그인
     * @param response
     */
    public void onLoginByIdResponse(Object response) throws Exception {

        // 문자열 복호화
        {
            // Handles the login reply, which must be a String because it is cast before parsing. A
            // success code saves the auto-login state, session data and saved ID, then continues
            // through loginTaskPasswordChange. Any other code may request a regenerated public key
            // and then shows a message.
            short key = (short) (RandomSource2.seed() ^ 0x7120);
            short key2 = (short) (RandomSource2.seed() ^ 0x3860);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                // XOR binds looser than *, so each code gets (count*key2) ^ key added to it.
                codes[count] = transform.fromCode((count * key2 ^ key) + transform.toCode(ch));
                count++;
            }
            DebugLog.log(new String(codes, 0, count));
        }
        // Fallback message. It is used when the reply equals defaultText and when a failed reply
        // has no resultMsg.
        String errorMessage;
        {
            short key = (short) (RandomSource2.seed() ^ 0x354e);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (key + count));
                count++;
            }
            errorMessage = new String(codes, 0, count);
        }
        String defaultText = ApkVerifier.decode("");

        // This early exit closes progress, refocuses the ID field and skips parsing entirely.
        if (defaultText.equals(response)) {
            closeProgress();
            mPasswordView.setText(defaultText);
            mIdView.requestFocus();
            DialogHelper.showActivityMessage(getActivity(), errorMessage);
            return;
        }

        final BCJsonParser httpResult = new BCJsonParser();
        mResult = httpResult.parsingLoginById((String) response);

        // A null result code is replaced so that the equals calls below cannot throw.
        String resultCode = mResult.resultCd;
        if (resultCode == null) {
            resultCode = defaultText;
        }

        // 아이디 로그인 성공 시
        if (resultCode.equals(CryptoUtil.decode("", (short) (SeedGenerator.seed() ^ 0xffff98bc),
                (short) (SeedGenerator.seed() ^ 0xffffeb58)))) {

            // 아이디 - 자동로그인 체크
            boolean flag = isLoginIdAuto;
            // loginKey stores the returned HASH and isAutoKey stores the auto-login flag.
            String loginKey = ArchiveChecker.decodeWithKeys("",
                    (short) (RandomSource3.seed() ^ 0xffffa2a3), (short) (RandomSource3.seed() ^ 0xffffef60));
            String isAutoKey = ReflectHelper.decode("", (short) (RandomSource3.seed() ^ 0xffffacc2));
            // Auto-login is saved only when the reply carries a non-empty HASH. Otherwise the
            // user's choice is overridden and the else branch stores the off state.
            if (null == mResult.HASH || mResult.HASH.isEmpty()) {
                flag = false;
            }
            if (flag) {
                PrefsStore.putBoolean(getActivity(), isAutoKey, true);
                PrefsStore.putString(getActivity(), loginKey, mResult.HASH);

                FragmentActivity activity = getActivity();
                String dateLimitKey;
                {
                    short key = (short) (SeedGenerator.seed() ^ 0xfffff39a);
                    short key2 = (short) (SeedGenerator.seed() ^ 0xffffb26c);
                    int[] codes = new int["".length()];
                    StringCharIterator iter = new StringCharIterator("");
                    int count = 0;
                    while (iter.hasNext()) {
                        int ch = iter.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[count] = transform.fromCode(transform.toCode(ch) - (key + count) + key2);
                        count++;
                    }
                    dateLimitKey = new String(codes, 0, count);
                }
                // The limit date is written only when none is stored, so later auto-logins do not
                // push it forward.
                if (TextUtils.isEmpty(PrefsStore.getString(activity, dateLimitKey))) {

                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    // Calendar.add rolls over month and year boundaries, so the limit lies 90 days
                    // after the current day in the device time zone.
                    cal.add(Calendar.DAY_OF_MONTH, 90);
                    String datePattern;
                    {
                        short key = (short) (RandomSource2.seed() ^ 0xe85);
                        int[] codes = new int["".length()];
                        StringCharIterator iter = new StringCharIterator("");
                        int count = 0;
                        while (iter.hasNext()) {
                            int ch = iter.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            codes[count] = transform.fromCode(transform.toCode(ch) - (key + key + count));
                            count++;
                        }
                        datePattern = new String(codes, 0, count);
                    }
                    SimpleDateFormat sdf = new SimpleDateFormat(datePattern, Locale.getDefault());
                    String strDate = sdf.format(cal.getTime());
                    PrefsStore.putString(getActivity(), dateLimitKey, strDate);
                }
            } else {
                // Without auto-login, the flag is stored as false and the login key is overwritten
                // with defaultText, which drops any earlier HASH.
                PrefsStore.putBoolean(getActivity(), isAutoKey, false);
                PrefsStore.putString(getActivity(), loginKey, defaultText);
            }

            // SessionState 초기화
            SessionState.getInstance().setNickname(mResult.getMemId());
            // Session fields are filled before the follow-up steps run.
            SessionState.getInstance().setAccountNumber(mResult.getCustomerNo());
            // Progress is not closed on this path. loginTaskPasswordChange closes it only before
            // its dialog and otherwise passes on to loginTaskIDChange.
            loginTaskPasswordChange(mResult);

            //아이디 저장 체크
             if(isLoginIdSave) {
                 // The typed ID is stored only after a successful login, and only when save-ID is
                 // on.
                 FragmentActivity activity = getActivity();
                 String id = mIdView.getText().toString();
                 PrefsStore.putString(activity, PlatformUtils.decode("",
                         (short) (SeededRandom.seed() ^ 0x112b), (short) (SeededRandom.seed() ^ 0x7dc9)), id);
             }
            {
                short key = (short) (PcgRandom.seed() ^ 0xffffc782);
                int[] codes = new int["".length()];
                StringCharIterator iter = new StringCharIterator("");
                int count = 0;
                while (iter.hasNext()) {
                    int ch = iter.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.TABLE;
                    codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count) + code);
                    count++;
                }
                DebugLog.log(new String(codes, 0, count));
            }
        } else { // 로그인 실패 시

            // Failure path. It closes progress, sets the password field to defaultText and moves
            // focus back to the ID field before any dialog.
            closeProgress();

            mPasswordView.setText(defaultText);
            mIdView.requestFocus();


            String firstCode;
            {
                short key = (short) (RandomSource2.seed() ^ 0x6e66);
                int[] codes = new int["".length()];
                StringCharIterator iter = new StringCharIterator("");
                int count = 0;
                while (iter.hasNext()) {
                    int ch = iter.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    codes[count] = transform.fromCode(key + count + transform.toCode(ch));
                    count++;
                }
                firstCode = new String(codes, 0, count);
            }
            // Two separately derived result codes both lead to requestRegeneratedPublicKey(). Any
            // other code only reports the error.
            if (resultCode.equals(firstCode)) {
                // 공개키 재생성
                requestRegeneratedPublicKey();

            } else {
                String secondCode;
                {
                    short key = (short) (RandomSource3.seed() ^ 0xffffe39b);
                    int[] codes = new int["".length()];
                    StringCharIterator iter = new StringCharIterator("");
                    int count = 0;
                    while (iter.hasNext()) {
                        int ch = iter.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[count] = transform.fromCode(key + key + count + transform.toCode(ch));
                        count++;
                    }
                    secondCode = new String(codes, 0, count);
                }
                if (resultCode.equals(secondCode)) {
                    requestRegeneratedPublicKey();
                }

            }

            // Every failed reply, whatever its code, is recorded through Analytics.trackState.
            Analytics.trackState(ReflectionUtil.decode("", (short) (RandomSource3.seed() ^ 0xffffac4e)), null);

            // The server's resultMsg is preferred, and errorMessage covers a null message.
            if (mResult.resultMsg != null) {
                DialogHelper.showActivityMessage(getActivity(), mResult.resultMsg);
            } else {
                DialogHelper.showActivityMessage(getActivity(), errorMessage);
            }

        }

    }

    /**
     * Transport-level failure. It only logs and closes progress, leaving the fields, mEncData and
     * mResult as they were.
     */
    public void onLoginByIdError(Object request, Object error) {
        DebugLog.log(ReflectionUtils.decodeWithKeys("",
                (short) (BitStateHolder.seed() ^ 0x3088), (short) (BitStateHolder.seed() ^ 0x5830)));
        closeProgress();
    }

    /**
     * Decides what follows a successful login. If a stored date is numerically later than today,
     * the prompt is skipped. Otherwise the password-change dialog appears only when isPaswdChng
     * and NEW_STIP_CNST_YN both match yesCode, and every other case goes to loginTaskIDChange with
     * storageKey.
     */
    private void loginTaskPasswordChange(LoginResult loginResult) {
        // 문자열 복호화
        {
            short key = (short) (LongSlotStore.seed() ^ 0xffffcffd);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                int code = transform.toCode(ch);
                short[] table = ShortLookupTable.TABLE;
                codes[count] = transform.fromCode((table[count % table.length] ^ key + key + count) + code);
                count++;
            }
            DebugLog.log(new String(codes, 0, count));
        }

        FragmentActivity activity = getActivity();
        String savedDateKey;
        {
            short key = (short) (RandomSource2.seed() ^ 0x3b6d);
            short key2 = (short) (RandomSource2.seed() ^ 0x4602);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (count * key2 ^ key));
                count++;
            }
            savedDateKey = new String(codes, 0, count);
        }

        // A non-empty savedDate must be a digit string that fits an int, because it is parsed with
        // Integer.parseInt.
        String savedDate = PrefsStore.getString(activity, savedDateKey);
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        String twoDigitFormat = ReflectionUtils.decodeWithKey("", (short) (SeededRandom.seed() ^ 0x2edf));
        // Calendar.MONTH counts from 0, so 1 is added before formatting. Month and day use the
        // same format string.
        String month = String.format(twoDigitFormat, cal.get(Calendar.MONTH) + 1);
        String day = String.format(twoDigitFormat, Integer.valueOf(cal.get(Calendar.DAY_OF_MONTH)));

        // This is string concatenation, not addition: year, month and day form one digit string.
        // The numeric comparison orders dates correctly only if the stored date uses the same
        // layout.
        String curDate = year + month + day;
        boolean isEmptyDate = savedDate.equals("");
        String storageKey;
        {
            short key = (short) (RandomSource.seed() ^ 0x3ed2);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Each code gets key ^ position added to it.
                codes[count] = transform.fromCode((key ^ count) + transform.toCode(ch));
                count++;
            }
            storageKey = new String(codes, 0, count);
        }
        if(!isEmptyDate) {

            int intSavedDate = Integer.parseInt(savedDate);
            int intCurDate = Integer.parseInt(curDate);

            // Only a strictly later date skips the prompt; a saved date equal to today falls
            // through to the check below.
            if(intSavedDate>intCurDate) {
                loginTaskIDChange(loginResult, storageKey);
                return;
            }
        }

        String isPaswdChng = loginResult.getIsPaswdChng();
        String yesCode;
        {
            short key = (short) (RandomSource3.seed() ^ 0xffffa910);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int count = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (key ^ count));
                count++;
            }
            yesCode = new String(codes, 0, count);
        }
        // isPaswdChng is compared case-sensitively. NEW_STIP_CNST_YN is compared
        // case-insensitively, and only when it is non-empty.
        if (isPaswdChng.equals(yesCode)
                && !TextUtils.isEmpty(loginResult.NEW_STIP_CNST_YN)
                && loginResult.NEW_STIP_CNST_YN.equalsIgnoreCase(yesCode)) {

            // Progress is closed before the dialog. PasswordChangeDialogListener and
            // LoginConfirmClickListener2 each receive loginResult for their button.
            closeProgress();

            DialogHelper.showTitledDialog(getActivity(),
                    getResources().getString(R.string.alert_private_password_title),
                    getResources().getString(R.string.alert_private_password_message),
                    getResources().getString(R.string.alert_private_password_positive_btn_txt),
                    getResources().getString(R.string.alert_private_password_negative_btn_txt),
                    new PasswordChangeDialogListener(this, loginResult), new LoginConfirmClickListener2(this, loginResult));
            return;
        }
        loginTaskIDChange(loginResult, storageKey);
    }

    /**
     * Bus entry point that forwards a posted ActivityResult into onActivityResult. It fires only
     * while the fragment is registered, between onActivityCreated and onDestroyView.
     */
    @Subscribe
    public void onActivityResultEvent(ActivityResult event) {
        onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
    }

    /**
     * Resumes the login after an activity result. Only RESULT_OK with REQUEST_CODE_CHANGE_PW
     * continues, using mResult from the last reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        getActivity();
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHANGE_PW) {

            // Progress is shown again because this path continues the login into
            // loginTaskIDChange.
            showProgress(getActivity());
            LoginResult loginResult = mResult;
            // 문자열 복호화
            String storageKey;
            {
                // This storageKey adds key plus the position to each code. It is derived
                // independently of the storageKey in loginTaskPasswordChange.
                short key = (short) (RandomSource3.seed() ^ 0xfffffc4c);
                int[] codes = new int["".length()];
                StringCharIterator iter = new StringCharIterator("");
                int count = 0;
                while (iter.hasNext()) {
                    int ch = iter.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    codes[count] = transform.fromCode(key + count + transform.toCode(ch));
                    count++;
                }
                storageKey = new String(codes, 0, count);
            }
            loginTaskIDChange(loginResult, storageKey);
        }
    }

}
