/*
 * Shows the details of one stored user certificate, takes its password through the NFilter secure
 * keypad, and sends identity-check and revocation requests to the server. Every method except
 * onCreate forwards an integer key to handleCall or to the static dispatch. Each of those reduces
 * the key modulo a value built from RandomSource2.nextInt() and runs the case that matches the
 * remainder. onCreate binds the views and listeners and sets up the keypad before it calls
 * initFromIntent, so the case that reads the intent extras and loads certInfo runs only after
 * every view field is assigned. Network work is queued on the DataControlManager singleton and
 * started with runScheduledCommandOnAsync, and each listener object is built with this activity.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.melvivio.nfilter.NFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.ui.CryptoUtil;
import app.ui.ScrollToTopRunnable;
import app.ui.SeedGenerator;
import app.ui.CertCancelKeyListener;
import app.ui.CertCancelClickListener;
import app.ui.RandomSource2;
import app.ui.ObfuscatedStringConstants;
import app.ui.DialogHelper;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.CertCancelFailureListener;
import app.ui.SeededRandom;
import app.ui.CertCancelFailureListener2;
import app.ui.CertCancelClickListener2;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.TouchListener;
import app.ui.CertCancelClickListener3;
import app.ui.PcgRandom;
import app.ui.CertCancelClickListener4;
import app.ui.CertCancelResponseListener;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.CertCancelListener;

public class BCCertCancelActivity extends BCBaseActivity {
    /**
     * Request code given to the keypad in the touch case; the result case stores a password only
     * when onActivityResult returns this same code.
     */
    static final int REQUEST_CODE = 12334;
    /**
     * Read by other classes through dispatch and getResultKey; its text comes from the shared
     * constants table.
     */
    final public static String RESULT_KEY = ObfuscatedStringConstants.stringConst220;

    public EditText passwordField;
    Button submitButton;
    public ScrollView submitScroll;
    public NFilter nFilter;
    public String selectedCertId = null;
    /**
     * These three start non-null, but getStringExtra returns null for an absent extra, so after
     * initialization they may be null.
     */
    public String userName = "";
    public String issuerName = "";
    public String expDate = "";
    /**
     * Built during initialization, after the static issuer DN filter is set, and used once to look
     * up the certificate at certIndex.
     */
    public CertificateManager certManager = null;

    /**
     * Stays -1 until read from the intent, and stays -1 if the extra is absent because -1 is the
     * getIntExtra default.
     */
    public int certIndex = -1;

    public TextView userView;
    TextView storageTypeView; // 보관매체 text view
    public TextView issuerView;
    public TextView oidView;
    public TextView expDateView;
    /**
     * Result of getUserCertInfo(certIndex), exposed to other classes through getCertInfo.
     */
    public CertInfo certInfo;

    private String pendingText = "";

    private Resources resources = null;

    /**
     * Set only in the result case, when the request code matches and the returned intent is
     * non-null.
     */
    public String resultPassword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class must be set up before the layout is inflated and the views are looked up.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_setting_cert_cancel);

        this.userView = (TextView) findViewById(R.id.txtCertUser);
        this.issuerView = (TextView) findViewById(R.id.txtCertIssuer);
        this.oidView = (TextView) findViewById(R.id.txtCertOid);
        this.expDateView = (TextView) findViewById(R.id.txtCertExpDt);
        this.storageTypeView = (TextView) findViewById(R.id.txvStorageType);
        this.passwordField = (EditText) findViewById(R.id.CERT_ET_PASWW);
        this.submitButton = (Button) findViewById(R.id.CERTGET_BT_SUBMIT);
        this.submitScroll = (ScrollView) findViewById(R.id.SUBMITSCROLL);

        // Each listener is built with this activity so that it can reach the activity's handlers
        // and fields.
        View v = findViewById(R.id.CERTGET_BT_SUBMIT);
        v.setOnClickListener(new CertCancelClickListener3(this));

        View eNFilter = findViewById(R.id.CERT_ET_PASWW);
        // The password field gets a touch listener rather than normal keyboard input; the touch
        // case also sets its input type to TYPE_NULL.
        eNFilter.setOnTouchListener(new TouchListener(this));

        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CertCancelClickListener4(this));

        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CertCancelClickListener(this));

        // The keypad is configured here, before initFromIntent, so it is ready before any touch
        // reaches the password field.
        this.nFilter = new NFilter(this);
        this.nFilter.setNoPadding(false);
        this.nFilter.setPlainDataEnable(true);
        this.nFilter.setMasking(2);

        // Called last, because the initialization case writes to the views and fields assigned
        // above.
        initFromIntent();
    }

    // Runs the body that belongs to a method key; keys not handled here go to the base class.
    private Object handleCall(final int eventType, final Object... params) {
        // Java's % keeps the sign of the dividend, and every key passed in this class is a
        // positive literal, so the remainder is never negative. Each wrapper's constant has to
        // keep reducing to the case it is meant to reach.
        int index = eventType % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (index) {
            // Initialization: scroll the form to the top, set the title, queue the public-key
            // request, and then load the certificate details from the intent.
            case 17: {
                submitScroll.post(new ScrollToTopRunnable(this));
                setTitle(ReflectionUtils.decodeString("", (short) (PcgRandom.nextInt() ^ 0xffffeeb5)));
                // Re-enters handleCall with a different key, so the key request is queued and
                // started before any extra is read.
                requestPublicKey();

                // Each loop below decodes an intent extra key before it is read.
                Intent intent = getIntent();
                short userNameKey = (short) (RandomSource3.nextInt() ^ 0xffffdd1f);
                int[] userNameCodes = new int["".length()];
                StringCharIterator userNameChars = new StringCharIterator("");
                int userNameLength = 0;
                while (userNameChars.hasNext()) {
                    int ch = userNameChars.next();
                    CharTransform transform = CharTransform.of(ch);
                    // The key XOR the position is added to the character's code, and CharTransform
                    // turns the sum back into a character of the same kind.
                    userNameCodes[userNameLength] = transform.charOf((userNameKey ^ userNameLength) + transform.codeOf(ch));
                    userNameLength++;
                }
                userName = intent.getStringExtra(new String(userNameCodes, 0, userNameLength));

                Intent issuerIntent = getIntent();
                short issuerKey = (short) (SeedGenerator.nextInt() ^ 0xffffb3b5);
                int[] issuerCodes = new int["".length()];
                StringCharIterator issuerChars = new StringCharIterator("");
                int issuerLength = 0;
                while (issuerChars.hasNext()) {
                    int ch = issuerChars.next();
                    CharTransform transform = CharTransform.of(ch);
                    // Here the key XOR the position is subtracted from the code instead of added.
                    issuerCodes[issuerLength] = transform.charOf(transform.codeOf(ch) - (issuerKey ^ issuerLength));
                    issuerLength++;
                }
                issuerName = issuerIntent.getStringExtra(new String(issuerCodes, 0, issuerLength));

                expDate = getIntent().getStringExtra(ApkVerifier.decodeString("", (short) (SeededRandom.nextInt() ^ 0x6d5c),
                        (short) (SeededRandom.nextInt() ^ 0x5695)));

                userView.setText(userName);

                TextView view = oidView;
                Intent oidIntent = getIntent();
                short oidKey = (short) (SeededRandom.nextInt() ^ 0x50d8);
                short oidStep = (short) (SeededRandom.nextInt() ^ 0xecf);
                int[] oidCodes = new int["".length()];
                StringCharIterator oidChars = new StringCharIterator("");
                int oidLength = 0;
                while (oidChars.hasNext()) {
                    int ch = oidChars.next();
                    CharTransform transform = CharTransform.of(ch);
                    int code = transform.codeOf(ch);
                    short[] table = ShortLookupTable.values;
                    // Because + binds tighter than ^, the table entry picked by position modulo
                    // the table length is XORed with the whole sum oidKey + oidKey + oidLength *
                    // oidStep. That result is then added to the code.
                    oidCodes[oidLength] = transform.charOf((table[oidLength % table.length] ^ oidKey + oidKey + oidLength * oidStep) + code);
                    oidLength++;
                }
                // The OID is only displayed and is not kept in a field.
                view.setText(oidIntent.getStringExtra(new String(oidCodes, 0, oidLength)));

                issuerView.setText(issuerName);
                expDateView.setText(expDate);
                // Read after the text views are filled; a missing extra leaves the index at -1.
                certIndex = getIntent().getIntExtra(CipherUtil.decodeString("",
                        (short) (PcgRandom.nextInt() ^ 0xffffef03), (short) (PcgRandom.nextInt() ^ 0xffffcefc)), -1);

                short filterKey = (short) (LongSlotStore.nextInt() ^ 0xffffe268);
                int[] filterCodes = new int["".length()];
                StringCharIterator filterChars = new StringCharIterator("");
                int filterLength = 0;
                while (filterChars.hasNext()) {
                    int ch = filterChars.next();
                    CharTransform transform = CharTransform.of(ch);
                    filterCodes[filterLength] = transform.charOf(transform.codeOf(ch) - (filterKey + filterLength));
                    filterLength++;
                }
                // This static filter is set before the manager is constructed and queried, so
                // getUserCertInfo runs with it in place.
                CertificateManager.setIssuerDnFilter(new String(filterCodes, 0, filterLength));

                certManager = new CertificateManager(this);
                certInfo = certManager.getUserCertInfo(certIndex);
                break;
            }
            case 18:
                // Code 1090 is set before finishing, so the caller's onActivityResult receives it
                // instead of the default result.
                setResult(1090);
                // This is the class's own finish override, which routes back through handleCall
                // and not straight to Activity.finish.
                finish();
                break;
            case 19:
                finish();
                break;
            // The clicked view is cast but not used; the case only calls the handler, which
            // re-enters handleCall with its own key.
            case 20: {
                View view = (View) params[0];
                onSubmitClick();
                break;
            }
            case 21: {
                View view = (View) params[0];
                onCancelClick();
                break;
            }
            case 22: {
                View view = (View) params[0];
                onCloseClick();
                break;
            }
            // Shows progress, queues a public-key request answered by CertCancelKeyListener, and
            // starts the queue on a background thread.
            case 23:
                showProgress(this);
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestPublicKey(
                        this,
                        new CertCancelKeyListener(this), null));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            case 24: {
                View view = (View) params[0];
                MotionEvent event = (MotionEvent) params[1];
                // The input type is cleared on every touch event so the system keyboard does not
                // open. The keypad is launched only on ACTION_DOWN, so a tap opens it once rather
                // than again on move or up.
                passwordField.setInputType(InputType.TYPE_NULL);
                if (event.getAction() == event.ACTION_DOWN) {
                    NFilter filter = nFilter;
                    EditText text = passwordField;
                    String firstOption = ReflectionUtil.decodeString("", (short) (RandomSource3.nextInt() ^ 0xffffdd0e));
                    short optionKey = (short) (RandomSource2.nextInt() ^ 0x1d41);
                    short optionOffset = (short) (RandomSource2.nextInt() ^ 0x1538);
                    int[] optionCodes = new int["".length()];
                    StringCharIterator optionChars = new StringCharIterator("");
                    int optionLength = 0;
                    while (optionChars.hasNext()) {
                        int ch = optionChars.next();
                        CharTransform transform = CharTransform.of(ch);
                        optionCodes[optionLength] = transform.charOf(optionKey + optionLength + transform.codeOf(ch) + optionOffset);
                        optionLength++;
                    }
                    // The keypad's result comes back through onActivityResult tagged with
                    // REQUEST_CODE.
                    filter.onNFilter(text, 6868156910171058480L, 50, firstOption,
                            new String(optionCodes, 0, optionLength), REQUEST_CODE);
                }
                break;
            }
            case 25:
                // The confirmation alert passes its button handling to CertCancelClickListener2.
                DialogHelper.showMessage(this, getResources().getString(R.string.cert_cencel_txt_alert_msg_1),
                        new CertCancelClickListener2(this));
                break;
            case 34: {
                // The keypad result text is sent to the identity check; a success goes to
                // CertCancelResponseListener, which also receives the text, and a failure goes to
                // CertCancelFailureListener.
                String resultText = (String) params[0];
                //본인 인증
                showProgress(this);
                try {
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short charsetKey = (short) (RandomSource2.nextInt() ^ 0x6d21);
                    short charsetStep = (short) (RandomSource2.nextInt() ^ 0x6b3c);
                    int[] charsetCodes = new int["".length()];
                    StringCharIterator charsetChars = new StringCharIterator("");
                    int charsetLength = 0;
                    while (charsetChars.hasNext()) {
                        int ch = charsetChars.next();
                        CharTransform transform = CharTransform.of(ch);
                        int code = transform.codeOf(ch);
                        short[] table = ShortLookupTable.values;
                        charsetCodes[charsetLength] = transform.charOf(code - (table[charsetLength % table.length] ^ charsetLength * charsetStep + charsetKey));
                        charsetLength++;
                    }
                    String charsetName = new String(charsetCodes, 0, charsetLength);
                    instance.addSchedule(executor.requestCertCertification(this, resultText,
                            "",
                            URLEncoder.encode("", charsetName),
                            "", new CertCancelResponseListener(this, resultText),
                            new CertCancelFailureListener(this)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // On that exception nothing is queued and progress is closed, but the queue is
                    // still started after the catch.
                    closeProgress();
                }
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 35: {
                // 전자인증서 폐지
                String resultText = (String) params[0];
                showProgress(this);
                try {
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short certNoKey = (short) (RandomSource3.nextInt() ^ 0xffff8b55);
                    int[] certNoCodes = new int["".length()];
                    StringCharIterator certNoChars = new StringCharIterator("");
                    int certNoLength = 0;
                    while (certNoChars.hasNext()) {
                        int ch = certNoChars.next();
                        CharTransform transform = CharTransform.of(ch);
                        int code = transform.codeOf(ch);
                        short[] table = ShortLookupTable.values;
                        // The same precedence applies as in the OID loop: the table entry is XORed
                        // with certNoKey + certNoKey + certNoLength, and the result is added to
                        // the code.
                        certNoCodes[certNoLength] = transform.charOf((table[certNoLength % table.length] ^ certNoKey + certNoKey + certNoLength) + code);
                        certNoLength++;
                    }
                    String certNo = new String(certNoCodes, 0, certNoLength);

                    short charsetKey = (short) (BitStateHolder.nextInt() ^ 0x66e7);
                    short charsetStep = (short) (BitStateHolder.nextInt() ^ 0x13c3);
                    int[] charsetCodes = new int["".length()];
                    StringCharIterator charsetChars = new StringCharIterator("");
                    int charsetLength = 0;
                    while (charsetChars.hasNext()) {
                        int ch = charsetChars.next();
                        CharTransform transform = CharTransform.of(ch);
                        charsetCodes[charsetLength] = transform.charOf(transform.codeOf(ch) - (charsetLength * charsetStep ^ charsetKey));
                        charsetLength++;
                    }
                    String charsetName = new String(charsetCodes, 0, charsetLength);
                    instance.addSchedule(executor.requestCertMangement(this, certNo, resultText,
                            "",
                            URLEncoder.encode("", charsetName),
                            new CertCancelListener(this), new CertCancelFailureListener2(this)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    closeProgress();
                }
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 36:
                // Calls Activity.finish directly, because this class's finish re-enters
                // handleCall.
                super.finish();
                // Must follow finish for the slide animation to apply to this exit.
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            case 57: {
                int requestCode = (Integer) params[0];
                int resultCode = (Integer) params[1];
                Intent data = (Intent) params[2];
                // The base class runs first, so it still sees every result, including request
                // codes other than this screen's.
                super.onActivityResult(requestCode, resultCode, data);
                if (REQUEST_CODE == requestCode && data != null) {
                    resultPassword = data.getStringExtra(CryptoUtil.decodeString("", (short) (BitStateHolder.nextInt() ^ 0x1735),
                            (short) (BitStateHolder.nextInt() ^ 0x1d8)));
                    String char_len = "";
                    // The count is read from the returned intent on each pass and defaults to 0,
                    // so no text is appended when it is missing. A count of 4 appends four
                    // generated pieces.
                    for (int i = 0; i < data.getIntExtra(PlatformUtils.decodeString("",
                            (short) (RandomSource2.nextInt() ^ 0x4439)), 0); i++) {
                        short maskKey = (short) (PcgRandom.nextInt() ^ 0xffff9959);
                        int[] maskCodes = new int["".length()];
                        StringCharIterator maskChars = new StringCharIterator("");
                        int maskLength = 0;
                        while (maskChars.hasNext()) {
                            int ch = maskChars.next();
                            CharTransform transform = CharTransform.of(ch);
                            maskCodes[maskLength] = transform.charOf(maskKey + maskKey + maskLength + transform.codeOf(ch));
                            maskLength++;
                        }
                        char_len += new String(maskCodes, 0, maskLength);
                    }
                    // The field shows only the built display text; the value returned by the
                    // keypad is kept in resultPassword.
                    passwordField.setText(char_len);
                }
                break;
            }
            default:
                // The base class gets the reduced index, not the original key, together with the
                // same params.
                return super.dispatchUiCall(index, params);
        }
        // Every case handled here returns null; only the default path can return a value.
        return null;
    }

    /**
     * Public entry point for outside callers; it returns null for a case handled here, or
     * otherwise whatever the base class's dispatchUiCall gives.
     */
    public Object callMethod(final int eventType, final Object... params) {
        return handleCall(eventType, params);
    }

    /**
     * Static counterpart for code that holds an instance: args[0] is the activity and args[1] is
     * an optional text. A key that matches no case returns null.
     */
    public static Object dispatch(final int methodKey, final Object... args) {
        Object result = null;
        switch (methodKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 28: {
                final BCCertCancelActivity subject = (BCCertCancelActivity) args[0];
                // The int field is autoboxed here, and getCertIndex unboxes it again.
                result = subject.certIndex;
                break;
            }
            case 29: {
                result = BCCertCancelActivity.RESULT_KEY;
                break;
            }
            case 30: {
                final BCCertCancelActivity subject = (BCCertCancelActivity) args[0];
                result = subject.certInfo;
                break;
            }
            case 31: {
                final BCCertCancelActivity subject = (BCCertCancelActivity) args[0];
                final String resultText = (String) args[1];
                // Private instance methods are reached through this switch and then forward into
                // handleCall.
                subject.applyResultValue(resultText);
                break;
            }
            case 32: {
                final BCCertCancelActivity subject = (BCCertCancelActivity) args[0];
                result = subject.nFilter;
                break;
            }
            case 33: {
                final BCCertCancelActivity subject = (BCCertCancelActivity) args[0];
                final String resultText = (String) args[1];
                subject.applyResultText(resultText);
                break;
            }
            default:
                return null;
        }
        return result;
    }

    public static void callApplyResultValue(final BCCertCancelActivity subject, final String resultText) {
        // The return value is dropped because that case sets no result.
        dispatch(183588, subject, resultText);
    }

    public static NFilter getNFilter(final BCCertCancelActivity subject) {
        return (NFilter) dispatch(262965, subject);
    }

    public static int getCertIndex(final BCCertCancelActivity subject) {
        // The cast unboxes the Integer put into result by the matching case.
        return (Integer) dispatch(441557, subject);
    }

    private void applyResultValue(final String text) {
        handleCall(243123, text);
    }

    public static CertInfo getCertInfo(final BCCertCancelActivity subject) {
        return (CertInfo) dispatch(327456, subject);
    }

    public static void callApplyResultText(final BCCertCancelActivity subject, final String resultText) {
        dispatch(282810, subject, resultText);
    }

    private void applyResultText(final String text) {
        handleCall(352266, text);
    }

    public static String getResultKey() {
        // No args are passed because the case that returns the constant reads no instance.
        return (String) dispatch(282806);
    }

    @Override
    public void finish() {
        // Every finish, including the calls in the close and cancel cases, goes through handleCall
        // instead of Activity.finish.
        handleCall(416760);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // The boxed request code, the boxed result code and the intent are passed as params, in
        // that order.
        handleCall(203458, requestCode, resultCode, data);
    }

    void initFromIntent() {
        handleCall(133964);
    }

    void onSubmitClick() {
        handleCall(233192);
    }

    void onCloseClick() {
        handleCall(203420);
    }

    public void onPasswordTouch(final View view, final MotionEvent event) {
        // View first, then event, in the order the touch case casts params[0] and params[1].
        handleCall(34751, view, event);
    }

    public void onSubmitButtonClick(final View view) {
        handleCall(416744, view);
    }

    public void onLeftButtonClick(final View view) {
        handleCall(188540, view);
    }

    void onCancelClick() {
        handleCall(84355);
    }

    public void onRightButtonClick(final View view) {
        handleCall(257993, view);
    }

    /**
     * Protected so subclasses can override it; initialization calls it before reading the intent
     * extras.
     */
    protected void requestPublicKey() {
        handleCall(124048);
    }
}
