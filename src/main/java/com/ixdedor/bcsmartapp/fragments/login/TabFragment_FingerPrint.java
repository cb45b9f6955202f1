/*
 * Runs the fingerprint login tab. onCreateView inflates the layout, picks the visible panel from a
 * stored flag, and prepares a keystore-backed cipher wrapped in a CryptoObject so a callback
 * helper can listen for a fingerprint. A recognized fingerprint calls onAuthenticated, which
 * starts a worker and a background fetcher. requestLoginByFP(String), which helpers reach through
 * access$100, schedules an asynchronous simple-login request. The success lambda parses the JSON
 * reply, stores the returned HASH under preference keys chosen by the auto-login toggle, and
 * passes the result to loginTaskIDChange. onError counts failures down from failCount, and onPause
 * stops listening and clears the toggle.
 */
package com.ixdedor.bcsmartapp.fragments.login;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.os.Looper;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.xml.result.LoginResult;

import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.FingerPrintWorker;
import app.ui.SeedGenerator;
import app.ui.LoginFragment;
import app.ui.FingerPrintDialogListener;
import app.ui.RandomSource2;
import app.ui.FingerprintMessageHandler;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.FingerprintCallbackFactory;
import app.ui.FingerprintAuthCallback;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.FingerPrintLoginRunnable;
import app.ui.FingerPrintCompletionListener;
import app.ui.PrefsStore;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.AuthCallback;
import app.ui.AdvertisingIdFetcher;
import app.ui.ArchiveChecker;
import app.ui.FingerPrintFailureListener;
import app.ui.FingerprintStage;

/**
 * Implements AuthCallback so the fingerprint helper built in setupFingerPrintUIHelper can report
 * onAuthenticated and onError back here, and View.OnClickListener for the four views registered in
 * onCreateView.
 */
public class TabFragment_FingerPrint extends LoginFragment implements AuthCallback, View.OnClickListener {

    /**
     * Set in onCreateView; onActivityCreated and onClick read its loginMode, so both depend on
     * onCreateView having run first.
     */
    public BCLoginAcitivty mActivity;

    /**
     * Its background supplies the AnimationDrawable kept in drawable, and access$000 exposes it to
     * helper classes.
     */
    public ImageView FINGER_IMAGE;

    private ImageView btn_set_fingerprint;
    private ConstraintLayout login_id_auto;
    public ImageView iv_login_id_auto;

    private ConstraintLayout ll_fingerprint_nok;
    private ConstraintLayout ll_fingerprint_ok;

    /**
     * Computed once when the class loads, from two random-source calls, in the static block below.
     */
    static final String KEY_NAME;

    static {
        // The short passed on is seed XOR mask, written as (~seed & mask | ~mask & seed) and
        // truncated to 16 bits.
        int seed = RandomSource3.nextInt() ^ (~392681391 & 0x43637268 | ~1130590824 & 0x1767d7af);
        int mask = RandomSource.nextInt();
        KEY_NAME = ReflectionUtils.decodeKeyName("", (short) (~seed & mask | ~mask & seed));
    }

    /**
     * Moved to LISTENING by setupFingerPrintUIHelper once a CryptoObject has been built.
     */
    public FingerprintStage mStage = FingerprintStage.IDLE;
    /**
     * Wraps FingerprintManagerCompat; it is created on every setup call, even when no fingerprint
     * is enrolled.
     */
    public FingerprintCallbackFactory mFingerprintUiHelperBuilder;
    /**
     * Stays null when no fingerprints are enrolled, which is why startFingerprintListening re-runs
     * setup before using it and stopFingerprintListening checks for null.
     */
    public FingerprintAuthCallback mFingerprintUiHelper;
    /**
     * Null until createKey runs; initCipher treats null as the signal to generate the key first.
     */
    public KeyStore mKeyStore;

    public FingerprintManager fingerprintManager;
    public Cipher mCipher;

    /**
     * Remaining attempts before the lockout dialog: onError pre-decrements it, so the fifth error
     * brings it from 1 to 0 and shows the dialog.
     */
    public int failCount = 5;
    /**
     * Toggled by the login_id_auto click, read by the success lambda to decide whether HASH is
     * kept for automatic login, and cleared in onPause.
     */
    public boolean isLoginIdAuto = false;
    public FingerprintManagerCompat.CryptoObject mCryptoObject;
    public Thread thread;
    /**
     * Captured once from FINGER_IMAGE's background in onCreateView and stopped both in onStop and
     * when the login request finishes.
     */
    public AnimationDrawable drawable = null;

    // Accessors used by the helper classes
    public static ImageView access$000(TabFragment_FingerPrint fragment) {
        return fragment.FINGER_IMAGE;
    }

    /**
     * Lets helper classes start the network login with a response string, since the overload it
     * calls is private.
     */
    public static void access$100(TabFragment_FingerPrint fragment, String response) {
        fragment.requestLoginByFP(response);
    }

    /**
     * Assigns useTaskSimpleLogin, a field not declared in this class, and returns the new value as
     * the assignment's result.
     */
    static boolean access$203(TabFragment_FingerPrint fragment, boolean value) {
        return fragment.useTaskSimpleLogin = value;
    }

    /**
     * Always builds the callback factory, but builds the cipher, CryptoObject, stage and listening
     * helper only when the device has at least one enrolled fingerprint.
     */
    private void setupFingerPrintUIHelper() {
        FingerprintManagerCompat managerCompat = FingerprintManagerCompat.from(getActivity());
        mFingerprintUiHelperBuilder = new FingerprintCallbackFactory(managerCompat);
        // the decoded name is stripped: the service is asked by the type it is cast to
        this.fingerprintManager = getActivity().getSystemService(android.hardware.fingerprint.FingerprintManager.class);

        if (fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints()) {
            // Its boolean result is not checked, so the CryptoObject below is built from whatever
            // mCipher holds after the attempt.
            initCipher();
            FingerprintManagerCompat.CryptoObject cryptoObject = new FingerprintManagerCompat.CryptoObject(mCipher);
            setCryptoObject(cryptoObject);
            setStage(FingerprintStage.LISTENING);
            mFingerprintUiHelper = mFingerprintUiHelperBuilder.create(this);
        }

    }

    /**
     * Handles the server reply of the simple login. An empty-value reply shows the generic error
     * and stops. A reply whose resultCd differs from the expected code is tracked as an analytics
     * state and reported with the server's message, or the generic one. A matching reply stores
     * HASH, updates the auto-login preferences and session, then calls loginTaskIDChange.
     */
    public void _lambda$requestLoginByFP$0$com_ixdedor_bcsmartapp_fragments_login_TabFragment_FingerPrint(Object fingerPrintResponse) throws Exception {
        DebugLog.log(ReflectHelper.decode("", (short) (PcgRandom.nextInt() ^ 0xffffed1a), (short) (PcgRandom.nextInt() ^ 0xfffffe3a)));
        // Built before any branch because both the empty-reply case and the failure case fall back
        // to it.
        String errorMessage = CryptoUtil3.decodeKeyed("", (short) (SeedGenerator.nextSeed() ^ 0xffffc0c6));
        String emptyValue = ApkVerifier.decodePlain("");
        // equals is called on emptyValue, so a null response is not caught here and goes on to the
        // cast and the parser.
        if (emptyValue.equals(fingerPrintResponse)) {
            DialogHelper.showActivityMessage(getActivity(), errorMessage);
            return;
        }

        LoginResult result = new BCJsonParser().parsingLoginById((String) fingerPrintResponse);
        String resultCd = result.resultCd;

        // Decode the obfuscated string
        String successCode;
        {
            // Each code point at index count is lowered by TABLE[count % TABLE.length] XOR (count
            // * step + base); for count 2 that is TABLE[2] ^ (2 * step + base), and the modulo
            // makes indices past the table's end reuse entries from its start.
            short base = (short) (PcgRandom.nextInt() ^ 0xffffa74d);
            short step = (short) (PcgRandom.nextInt() ^ 0xffffda03);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (ShortLookupTable.TABLE[count % ShortLookupTable.TABLE.length] ^ (count * step + base)));
                count++;
            }
            successCode = new String(codes, 0, count);
        }

        // Only an exact string match counts as success; any other resultCd, including a
        // differently cased one, takes the failure path.
        if (!resultCd.equals(successCode)) {
            String stateName;
            {
                short seed = (short) (RandomSource2.nextInt() ^ 0x8c);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int count = 0;
                while (chars.hasNext()) {
                    int ch = chars.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Here the table entry is XORed with (2 * seed + count) and added, not
                    // subtracted, so index 1 adds TABLE[1] ^ (2 * seed + 1).
                    codes[count] = transform.fromCode((ShortLookupTable.TABLE[count % ShortLookupTable.TABLE.length] ^ (seed + seed + count)) + transform.toCode(ch));
                    count++;
                }
                stateName = new String(codes, 0, count);
            }
            Analytics.trackState(stateName, null);
            // The server's own resultMsg takes priority, and the generic message is shown only
            // when the server sent none.
            if (result.resultMsg != null) {
                DialogHelper.showActivityMessage(getActivity(), result.resultMsg);
                return;
            }
            DialogHelper.showActivityMessage(getActivity(), errorMessage);
            return;
        }

        // Cleared before any preferences are written, so a later step that throws still leaves the
        // flag off.
        useTaskSimpleLogin = false;

        String hashKey;
        {
            short base = (short) (PcgRandom.nextInt() ^ 0xffffca0e);
            short step = (short) (PcgRandom.nextInt() ^ 0xffff8c3b);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Subtracts (count * step) XOR base, so unlike the loop above it no table entry is
                // mixed in.
                codes[count] = transform.fromCode(transform.toCode(ch) - ((count * step) ^ base));
                count++;
            }
            hashKey = new String(codes, 0, count);
        }
        // This copy of HASH is written on every successful login, whatever the toggles hold.
        PrefsStore.putString(getActivity(), hashKey, result.HASH);

        String flagKey;
        {
            short seed = (short) (BitStateHolder.stateValue() ^ 0x4a5c);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Each character is lowered by 3 * seed + count, so index 0 uses 3 * seed and
                // index 4 uses 3 * seed + 4.
                codes[count] = transform.fromCode(transform.toCode(ch) - (seed + seed + seed + count));
                count++;
            }
            flagKey = new String(codes, 0, count);
        }
        // A second copy of HASH is kept only when this stored boolean is already true.
        if (PrefsStore.getBoolean(getActivity(), flagKey)) {
            String flaggedHashKey;
            {
                short seed = (short) (LongSlotStore.cachedInt() ^ 0xffffbaec);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int count = 0;
                while (chars.hasNext()) {
                    int ch = chars.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    codes[count] = transform.fromCode((seed ^ count) + transform.toCode(ch));
                    count++;
                }
                flaggedHashKey = new String(codes, 0, count);
            }
            PrefsStore.putString(getActivity(), flaggedHashKey, result.HASH);
        }

        // A local copy is read once, so the branch below uses the value from before any click that
        // happens during this callback.
        boolean isLoginIdAuto = this.isLoginIdAuto;
        String autoHashKey;
        {
            short seed = (short) (SeedGenerator.nextSeed() ^ 0xffffb8d2);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (seed ^ count));
                count++;
            }
            autoHashKey = new String(codes, 0, count);
        }
        String autoLoginKey = ApkVerifier.decodePair("", (short) (RandomSource2.nextInt() ^ 0x4bf8), (short) (RandomSource2.nextInt() ^ 0x486e));

        // Auto-login is enabled only when the toggle is on and the server returned a non-empty
        // HASH; otherwise the else branch turns the flag off and overwrites the stored hash with
        // emptyValue.
        if (isLoginIdAuto && !TextUtils.isEmpty(result.HASH)) {
            PrefsStore.putBoolean(getActivity(), autoLoginKey, true);
            PrefsStore.putString(getActivity(), autoHashKey, result.HASH);
            String expiryKey = CryptoUtil.decodeOffset("", (short) (LongSlotStore.cachedInt() ^ 0xffffb295), (short) (LongSlotStore.cachedInt() ^ 0xffffce06));
            // The expiry is written only when none is stored, so repeated logins keep the first
            // expiry instead of pushing it 90 days further each time.
            if (TextUtils.isEmpty(PrefsStore.getString(getActivity(), expiryKey))) {
                // Store a date 90 days ahead
                Calendar calendar = Calendar.getInstance(Locale.getDefault());
                // Calendar.add rolls month and year over as needed, so 90 days from late in a
                // month lands correctly in a later month.
                calendar.add(Calendar.DATE, 90);
                String pattern;
                {
                    short base = (short) (BitStateHolder.stateValue() ^ 0x2d42);
                    short step = (short) (BitStateHolder.stateValue() ^ 0x2d0c);
                    int[] codes = new int["".length()];
                    StringCharIterator chars = new StringCharIterator("");
                    int count = 0;
                    while (chars.hasNext()) {
                        int ch = chars.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[count] = transform.fromCode(((count * step) ^ base) + transform.toCode(ch));
                        count++;
                    }
                    pattern = new String(codes, 0, count);
                }
                // Formatted with the default locale, and read back later as a string under
                // expiryKey.
                String expiryDate = new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
                PrefsStore.putString(getActivity(), expiryKey, expiryDate);
            }
        } else {
            PrefsStore.putBoolean(getActivity(), autoLoginKey, false);
            PrefsStore.putString(getActivity(), autoHashKey, emptyValue);
        }

        // The session takes its nickname from memId and its account number from customerNo of the
        // same result.
        SessionState.getInstance().setNickname(result.getMemId());
        SessionState.getInstance().setAccountNumber(result.getCustomerNo());

        String loginType;
        {
            short seed = (short) (RandomSource2.nextInt() ^ 0x3240);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (seed + count));
                count++;
            }
            loginType = new String(codes, 0, count);
        }
        // Login hands off to loginTaskIDChange together with a login-type string built just above.
        loginTaskIDChange(result, loginType);
    }

    /**
     * Run when the request completes; the null check covers a call that arrives before
     * onCreateView has captured the animation.
     */
    public void _lambda$requestLoginByFP$1$com_ixdedor_bcsmartapp_fragments_login_TabFragment_FingerPrint() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * Both error arguments are ignored, and a runnable is posted to the UI thread; nothing runs if
     * the fragment is no longer attached to an activity.
     */
    public void _lambda$requestLoginByFP$2$com_ixdedor_bcsmartapp_fragments_login_TabFragment_FingerPrint(Object errCd, Object errMsg) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new FingerPrintLoginRunnable(this));
        }
    }


    /**
     * Generates a secret key in a keystore whose type is built at runtime, with encrypt and
     * decrypt purposes, a block mode, a padding, and user authentication required. Any failure
     * shows a message dialog instead of throwing, and mKeyStore keeps whatever was assigned before
     * the failure.
     */
    public void createKey() {

        String m_strkey_type = CryptoUtil.decodeOffset("", (short) (SeedGenerator.nextSeed() ^ 0xffffddc2), (short) (SeedGenerator.nextSeed() ^ 0xffffe5fa));
        try {

            mKeyStore = KeyStore.getInstance(m_strkey_type);
            // A KeyStore must be loaded before any query; passing null loads it with no input
            // stream.
            mKeyStore.load(null);

            String m_strAlgoName = CipherUtil.decodePair("", (short) (BitStateHolder.stateValue() ^ 0x40be), (short) (BitStateHolder.stateValue() ^ 0x7b4b));
            // The generator comes from the same keystore provider, so the key is created inside
            // that keystore and not in memory.
            KeyGenerator keyGenerator = KeyGenerator.getInstance( m_strAlgoName, m_strkey_type );

            String absName = ArchiveChecker.decodeCheck("", (short) (RandomSource3.nextInt() ^ 0xffffcd8f));
            // Requiring user authentication means the key can be used only after an authentication
            // succeeds, which is what the fingerprint CryptoObject supplies.
            KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder( absName, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT  )
                    .setBlockModes( CryptoUtil.decodeShifted("", (short) (LongSlotStore.cachedInt() ^ 0xfffff123), (short) (LongSlotStore.cachedInt() ^ 0xffff88c8)) )
                    .setUserAuthenticationRequired(true)
                    .setEncryptionPaddings(PlatformUtils.decodeText("", (short) (RandomSource2.nextInt() ^ 0x4ae1)));

            keyGenerator.init( builder.build() );
            //KeyGenerator 노드에서 키값을 생성하면 된다.
            keyGenerator.generateKey();

        }catch (Exception e){
            DialogHelper.showActivityMessage(getActivity(), CipherUtil.decodeSimple("", (short) (LongSlotStore.cachedInt() ^ 0xffffd6b6)));
        }
    }

    /**
     * Returns true once mCipher is initialized for encryption with the stored secret key. A
     * KeyPermanentlyInvalidatedException, which the platform raises when the key is no longer
     * usable, returns false quietly; any other exception shows a message and returns false.
     */
    boolean initCipher() {
        try {

            if (mKeyStore == null) {
                createKey();
            }

            // The store is reloaded on every call, including right after createKey has loaded it.
            mKeyStore.load(null);
            // The key is fetched by an alias built at runtime, with no password.
            SecretKey SecretKey = (SecretKey) mKeyStore.getKey( ReflectionUtil.transformText("", (short) (RandomSource3.nextInt() ^ 0xffff9509)), null);

            short base = (short) (RandomSource2.nextInt() ^ 0x1d1c);
            short offset = (short) (RandomSource2.nextInt() ^ 0x602c);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Adds base + count + offset to each character, so index 0 adds base + offset and
                // every following index adds one more.
                codes[count] = transform.fromCode(base + count + transform.toCode(ch) + offset);
                count++;
            }

            mCipher = Cipher.getInstance( new String(codes, 0, count) );
            // Initialized now; with a key that requires user authentication, it becomes usable
            // once the fingerprint inside the CryptoObject is accepted.
            mCipher.init( Cipher.ENCRYPT_MODE, SecretKey );
            return true;
        }
        catch (KeyPermanentlyInvalidatedException e) {
            // Invalidated key: fail without a message
            return false;
        }
        catch (Exception e) {
            short seed = (short) (SeedGenerator.nextSeed() ^ 0xffff81c9);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - (ShortLookupTable.TABLE[count % ShortLookupTable.TABLE.length] ^ (seed + count)));
                count++;
            }
            DialogHelper.showActivityMessage(getActivity(), new String(codes, 0, count));
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast assumes the host is BCLoginAcitivty; any other activity throws
        // ClassCastException here.
        mActivity = (BCLoginAcitivty) getActivity();

        View result = inflater.inflate(R.layout.tab_fragment_finger_print, container, false);

        FINGER_IMAGE = (ImageView) result.findViewById(R.id.FINGER_IMAGE);
        // The fingerprint image and the OK panel both lead to the same onClick branch.
        FINGER_IMAGE.setOnClickListener(this);
        ll_fingerprint_nok = result.findViewById(R.id.ll_fingerprint_nok);

        ll_fingerprint_ok = result.findViewById(R.id.ll_fingerprint_ok);
        ll_fingerprint_ok.setOnClickListener(this);

        btn_set_fingerprint = (ImageView)result.findViewById(R.id.btn_set_fingerprint);
        btn_set_fingerprint.setOnClickListener(this);

        iv_login_id_auto = result.findViewById(R.id.iv_login_id_auto);
        login_id_auto = result.findViewById(R.id.login_id_auto);
        login_id_auto.setOnClickListener(this);

        // The Boolean is unboxed in the if below, so the stored flag alone decides which of the
        // two panels is shown.
        Boolean isSet = PrefsStore.getBoolean(getActivity(), CryptoUtil3.decodeKeyed("", (short) (SeedGenerator.nextSeed() ^ 0xffff9f50)));
        if(isSet){
            ll_fingerprint_nok.setVisibility(View.GONE);
            ll_fingerprint_ok.setVisibility(View.VISIBLE);
        }else{
            ll_fingerprint_nok.setVisibility(View.VISIBLE);
            ll_fingerprint_ok.setVisibility(View.GONE);

        }

        // Captured only on the first view creation; the cast requires the image's background to be
        // an AnimationDrawable.
        if( drawable == null )
            drawable = (AnimationDrawable) FINGER_IMAGE.getBackground();


        // The helper is set up before the activity gets its reference, so the activity sees a
        // fragment already prepared to listen.
        setupFingerPrintUIHelper();
        mActivity.mBioFragment = this;
        return result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Automatic listening starts only in loginMode 2, and only when the stored boolean under
        // the key built below is true.
        if( mActivity.loginMode == 2 ){
            short base = (short) (RandomSource2.nextInt() ^ 0x7cbc);
            short offset = (short) (RandomSource2.nextInt() ^ 0x3638);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Lowers each character by (base + count) and then by offset, so index 3 is
                // lowered by base + 3 + offset.
                codes[count] = transform.fromCode(transform.toCode(ch) - (base + count) - offset);
                count++;
            }
            if (PrefsStore.getBoolean(getActivity(), new String(codes, 0, count))) {
                startFingerprintListening();
            }
        }
    }

    /**
     * Starts the background AdvertisingIdFetcher on a new plain thread, with a handler bound to
     * the main looper and to this fragment.
     */
    private void requestLoginByFP() {
        Context context = getContext();
        Looper mainLooper = Looper.getMainLooper();
        FingerprintMessageHandler handler = new FingerprintMessageHandler(this, mainLooper);
        AdvertisingIdFetcher fetcher = new AdvertisingIdFetcher(context, handler);
        new Thread(fetcher).start();
    }

    // SSO 인증, 지문
    private void requestLoginByFP(String fingerPrintResponse) {
        String savedValue = PrefsStore.getString(getActivity(), ApkVerifier.decodeSingle("", (short) (LongSlotStore.cachedInt() ^ 0xffffc006)));
        // Schedules a simple-login request of type 3 with an empty third argument, the saved
        // preference value and the fingerprint response, and gives both listeners this fragment;
        // the next line runs the scheduled commands asynchronously.
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestSimpleLogin(getActivity(), CryptoUtil3.decodeAlt("", (short) (SeededRandom.nextInt() ^ 0x5bc2)), "", 3, savedValue, fingerPrintResponse, new FingerPrintCompletionListener(this), new FingerPrintFailureListener(this)));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }


    @Override
    public void onAuthenticated() {
        // Fingerprint recognized: start the worker thread and request the login
        thread = new FingerPrintWorker(this);
        // The worker is started at the highest thread priority just before the login request
        // begins, so both run at once.
        thread.setPriority(Thread.MAX_PRIORITY);
        thread.start();
        requestLoginByFP();
    }

    @Override
    public void onError() {
        // Pre-decrement: starting from 5, errors one to four show the remaining count, and the
        // fifth reaches 0 and shows the dialog instead. Errors after that go below zero, skip the
        // dialog and show the negative count.
        if (--failCount == 0) {
            DialogHelper.showDialogWithListener(getActivity(), PlatformUtils.decodeName("", (short) (PcgRandom.nextInt() ^ 0xffffecfd), (short) (PcgRandom.nextInt() ^ 0xffff8739)), new FingerPrintDialogListener(this));
            return;
        }

        String prefix;
        {
            short seed = (short) (SeededRandom.nextInt() ^ 0x493e);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Each character is raised by TABLE[count % length] XOR (2 * seed + count).
                codes[count] = transform.fromCode((ShortLookupTable.TABLE[count % ShortLookupTable.TABLE.length] ^ (seed + seed + count)) + transform.toCode(ch));
                count++;
            }
            prefix = new String(codes, 0, count);
        }
        String suffix;
        {
            short base = (short) (RandomSource.nextInt() ^ 0x42ae);
            short step = (short) (RandomSource.nextInt() ^ 0x47f6);
            int[] codes = new int["".length()];
            StringCharIterator chars = new StringCharIterator("");
            int count = 0;
            while (chars.hasNext()) {
                int ch = chars.next();
                CharTransform transform = CharTransform.forChar(ch);
                codes[count] = transform.fromCode(transform.toCode(ch) - ((count * step) ^ base));
                count++;
            }
            suffix = new String(codes, 0, count);
        }
        // The message is the prefix, the remaining attempts and the suffix, so after the first
        // error it contains 4.
        DialogHelper.showActivityMessage(getActivity(), prefix + failCount + suffix);
    }

    @Override
    public Object dispatch(int code, Object... args) {
        // Forwards every code and argument unchanged to invoke, which this class does not declare.
        return invoke(code, args);
    }

    public void setStage(FingerprintStage stage) {
        mStage = stage;
    }

    public void setCryptoObject(FingerprintManagerCompat.CryptoObject cryptoObject) {
        this.mCryptoObject = cryptoObject;
    }

    // 초기화 설정
    @Override
    public void onPause() {
        super.onPause();
        // Listening is stopped whenever the fragment leaves the foreground, so the helper does not
        // keep listening in the background.
        stopFingerprintListening();

        // The auto-login choice lasts only while the fragment is visible and must be chosen again
        // after each pause.
        if( isLoginIdAuto ){
            isLoginIdAuto = false ;
            iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_off);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Stopped here, not in onPause, so the animation keeps running while the fragment is only
        // partly hidden.
        if( drawable != null) {
            drawable.stop();
        }
    }

    // Destroy component
    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void startFingerprintListening() {
        // Setup can leave the helper null when nothing is enrolled; the call below then throws,
        // and the catch absorbs it.
        if (mFingerprintUiHelper == null) {
            setupFingerPrintUIHelper();
        }
        try {
            mFingerprintUiHelper.startListening(mCryptoObject);
        } catch (Exception e) {
            // Listening simply does not start
        }
    }

    public void stopFingerprintListening() {
        if ( mFingerprintUiHelper != null ){
            mFingerprintUiHelper.stopListening();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_fingerprint_ok:
            case R.id.FINGER_IMAGE : {
                // Taps start listening only in loginMode 2 and only when the stored boolean under
                // the key built below is true.
                if ( mActivity.loginMode == 2 ) {
                    short seed = (short) (RandomSource.nextInt() ^ 0x4e08);
                    int[] codes = new int["".length()];
                    StringCharIterator chars = new StringCharIterator("");
                    int count = 0;
                    while (chars.hasNext()) {
                        int ch = chars.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        codes[count] = transform.fromCode(transform.toCode(ch) - (ShortLookupTable.TABLE[count % ShortLookupTable.TABLE.length] ^ (seed + count)));
                        count++;
                    }
                    if( PrefsStore.getBoolean(getActivity(), new String(codes, 0, count)) ) {
                        // With enrolled fingerprints, listening is stopped and started again so
                        // each tap begins a fresh session; the message built next goes to standard
                        // output.
                        if ( fingerprintManager.hasEnrolledFingerprints() ){
                            stopFingerprintListening();
                            startFingerprintListening();
                            short base = (short) (RandomSource.nextInt() ^ 0x606a);
                            short offset = (short) (RandomSource.nextInt() ^ 0x34e9);
                            int[] messageCodes = new int["".length()];
                            StringCharIterator messageChars = new StringCharIterator("");
                            int messageCount = 0;
                            while (messageChars.hasNext()) {
                                int ch = messageChars.next();
                                CharTransform transform = CharTransform.forChar(ch);
                                // Lowers each character by (base + index) and then raises it by
                                // offset, so index 2 changes by offset - base - 2.
                                messageCodes[messageCount] = transform.fromCode(transform.toCode(ch) - (base + messageCount) + offset);
                                messageCount++;
                            }
                            System.out.println(new String(messageCodes, 0, messageCount));
                        }else{
                            startFingerprintListening();

                        }
                    }
                }

                break ;
            }

            case R.id.btn_set_fingerprint : {
                // Whatever isSet holds, both branches below show the same message, reset the tab
                // labels to 0 and store strFingerSet under fingerSetKey.
                Boolean isSet = PrefsStore.getBoolean(getActivity(), PlatformUtils.decodeText("", (short) (PcgRandom.nextInt() ^ 0xffffc4db)));

                String strFingerSet = CipherUtil.decodeSimple("", (short) (RandomSource.nextInt() ^ 0x5b43));

                short seed = (short) (RandomSource2.nextInt() ^ 0x35a7);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int count = 0;
                while (chars.hasNext()) {
                    int ch = chars.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    // Raises each character by 3 * seed + count, so index 1 gains 3 * seed + 1.
                    codes[count] = transform.fromCode(seed + seed + seed + count + transform.toCode(ch));
                    count++;
                }
                String fingerSetKey = new String(codes, 0, count);
                String message = ArchiveChecker.decodeRange("", (short) (BitStateHolder.stateValue() ^ 0x1d6), (short) (BitStateHolder.stateValue() ^ 0xf52));

                if(isSet){
                    DialogHelper.showActivityMessage(getActivity(), message);
                    mActivity.updateTabLabels(0);
                    PrefsStore.putString(getActivity(), fingerSetKey, strFingerSet);
                }else{
                    DialogHelper.showActivityMessage(getActivity(), message);
                    mActivity.updateTabLabels(0);
                    PrefsStore.putString(getActivity(), fingerSetKey, strFingerSet);
                }
                break;
            }

            case R.id.login_id_auto :
                // Flips the auto-login toggle and swaps the check icon to match; the success
                // lambda reads the flag when a login completes.
                if( isLoginIdAuto ){
                    isLoginIdAuto = false ;
                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_off);

                }else{
                    isLoginIdAuto = true ;
                    iv_login_id_auto.setImageResource(R.drawable.ic_check_circle_on);

                }
                break;
        }
    }

}
