/*
 * Runs a screen for changing a stored certificate's password. onCreate binds the views, attaches
 * listeners and sets up a secure NFilter keypad. Every other method forwards a numeric code and
 * its arguments into one private dispatch switch. Touching a password field opens the keypad with
 * a request code, and the keypad's result comes back through onActivityResult, which stores the
 * plain value in a String field and shows a mask of the same length. Submitting checks the three
 * fields, verifies the current password with CertificateManager, and only then offers a
 * confirmation dialog.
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
import com.lordara.xsafe.cert.CertificateManager;
import com.lordara.xsafe.cert.INIXSAFEException;
import com.melvivio.nfilter.NFilter;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.ObfuscatedStringConstants;
import app.ui.DialogHelper;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.ScrollToTopRunnable2;
import app.ui.SeededRandom;
import app.ui.CertTouchListener;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.CertModifyTouchListener;
import app.ui.PcgRandom;
import app.ui.CertModifyClickListener;
import app.ui.CertModifyClickListener2;
import app.ui.CertModifyTouchListener2;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.CertModifyDialogClickListener;
import app.ui.CertModifyClickListener3;
import app.ui.ArchiveChecker;
import app.ui.PublicKeyCompletionListener;

public class BCCertModifyActivity extends BCBaseActivity {
    private static final String TAG = ObfuscatedStringConstants.stringConst124;
    /**
     * Request codes handed to the keypad. The result branch of dispatch compares against these
     * same three values to decide which field a returned password belongs to.
     */
    static final int REQUEST_PASSWORD = 1234;
    static final int REQUEST_NEW_PASSWORD = 6775;
    static final int REQUEST_CONFIRM_PASSWORD = 6776;
    /**
     * Created in onCreate and created again by the setup branch of dispatch, so the later
     * assignment replaces the earlier instance. staticDispatch reads this field for callers
     * outside the class.
     */
    public NFilter nFilter = null;
    public String pendingCertPath = null;
    public String certUser = "";
    public String certIssuer = "";
    public String certExpiry = "";
    public CertificateManager certificateManager = null;
    /**
     * Index of the certificate in the manager. It stays -1 until the setup branch reads it from
     * the intent, where -1 is also the default when the extra is missing.
     */
    public int certIndex = -1;
    private String tempText = "";
    private Resources resources = null;
    Button submitButton;
    /**
     * Plain password values, set only from keypad results. They start as empty strings, which the
     * submit checks treat as not entered.
     */
    public String currentPassword = "";
    public String newPassword = "";
    public String confirmPassword = "";
    public TextView userView;
    public TextView issuerView;
    public TextView oidView;
    public TextView expiryView;
    public ScrollView scrollView;
    TextView storageTypeView;
    /**
     * These fields only ever receive mask characters; the real values live in the String fields
     * above.
     */
    public EditText currentPasswordEdit;
    public EditText newPasswordEdit;
    public EditText confirmPasswordEdit;

    // Routes a call id to its implementation; unknown ids go to the base activity.
    private Object dispatch(int code,
                            Object... args) {
        // The switch key is the call code modulo a value computed on every call from
        // RandomSource2, so a code's branch depends on that source's output at call time. Any
        // index without a case here falls through to the base activity.
        int index = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (index) {
            case 17:
                // Setup branch: posts the scroll reset so it runs after layout, then builds a
                // fresh keypad with plain data enabled.
                scrollView.post(new ScrollToTopRunnable2(this));
                this.nFilter = new NFilter(this);
                this.nFilter.setPlainDataEnable(true);
                short intSeed = (short) (SeedGenerator.getIntSeed() ^ 58857);
                short intSeed2 = (short) (SeedGenerator.getIntSeed() ^ 61058);
                int[] iArr = new int["".length()];
                StringCharIterator stringCharIterator = new StringCharIterator("");
                int i2 = "".length();
                while (stringCharIterator.hasNext()) {
                    int next = stringCharIterator.next();
                    CharTransform charTransform = CharTransform.of(next);
                    iArr[i2] = charTransform.transform((intSeed ^ i2 * intSeed2) + charTransform.offsetOf(next));
                    i2++;
                }
                // The title text comes from a per-character transform loop of the same form used
                // below to build intent keys.
                setTitle(new String(iArr, "".length(), i2));
                // Re-enters dispatch with another code while still inside this branch, so whatever
                // that code runs happens before the intent extras are read.
                onSecureKeypadShown();
                Intent intent = getIntent();
                short nextInt = (short) (PcgRandom.nextInt() ^ 54941);
                int[] iArr2 = new int["".length()];
                StringCharIterator stringCharIterator2 = new StringCharIterator("");
                int i3 = "".length();
                while (stringCharIterator2.hasNext()) {
                    int next2 = stringCharIterator2.next();
                    CharTransform charTransform2 = CharTransform.of(next2);
                    iArr2[i3] = charTransform2.transform(charTransform2.offsetOf(next2) - (nextInt + i3));
                    i3++;
                }
                // Certificate user, issuer and expiry come from string extras whose keys are
                // computed at run time. getStringExtra yields null for a missing key, and that
                // value goes straight to the fields and views.
                this.certUser = intent.getStringExtra(new String(iArr2, "".length(), i3));
                this.certIssuer = getIntent().getStringExtra(CryptoUtil.decodeOffset("", (short) (RandomSource3.nextInt2() ^ 38045), (short) (RandomSource3.nextInt2() ^ 39082)));
                this.certExpiry = getIntent().getStringExtra(PlatformUtils.decodeText("", (short) (SeededRandom.nextInt() ^ 32468)));
                this.userView.setText(this.certUser);
                TextView textView = this.oidView;
                Intent intent2 = getIntent();
                short nextInt2 = (short) (PcgRandom.nextInt() ^ 45953);
                int[] iArr3 = new int["".length()];
                StringCharIterator stringCharIterator3 = new StringCharIterator("");
                int i4 = "".length();
                while (stringCharIterator3.hasNext()) {
                    int next3 = stringCharIterator3.next();
                    CharTransform charTransform3 = CharTransform.of(next3);
                    iArr3[i4] = charTransform3.transform(nextInt2 + nextInt2 + i4 + charTransform3.offsetOf(next3));
                    i4++;
                }
                textView.setText(intent2.getStringExtra(new String(iArr3, "".length(), i4)));
                this.issuerView.setText(this.certIssuer);
                this.expiryView.setText(this.certExpiry);
                Intent intent3 = getIntent();
                short nextInt3 = (short) (RandomSource2.nextInt() ^ 5540);
                int[] iArr4 = new int["".length()];
                StringCharIterator stringCharIterator4 = new StringCharIterator("");
                int i5 = "".length();
                while (stringCharIterator4.hasNext()) {
                    int next4 = stringCharIterator4.next();
                    CharTransform charTransform4 = CharTransform.of(next4);
                    iArr4[i5] = charTransform4.transform(nextInt3 + nextInt3 + nextInt3 + i5 + charTransform4.offsetOf(next4));
                    i5++;
                }
                // The -1 default matches the field's initial value, so a missing extra leaves the
                // index at -1.
                this.certIndex = intent3.getIntExtra(new String(iArr4, "".length(), i5), -1);
                // The static issuer filter is set before the manager is constructed, so the new
                // instance is created with the filter already in place.
                CertificateManager.setIssuerDnFilter(ArchiveChecker.decodeNamed("", (short) (PcgRandom.nextInt() ^ 64094), (short) (PcgRandom.nextInt() ^ 41779)));
                this.certificateManager = new CertificateManager(this);
                return null;
            case 18:
                // Sets result code 1090 before closing. finish() here goes back through this
                // class's override and therefore into dispatch again.
                setResult(1090);
                finish();
                return null;
            case 19:
                // Calls the overridden finish(), which routes through dispatch rather than closing
                // directly.
                finish();
                return null;
            case 20:
                onSaveClicked();
                return null;
            case 21:
                onSubmitClicked();
                return null;
            case 22:
                initCertInfo();
                return null;
            case 23:
                // Shows a progress indicator, then queues a public key request whose result goes
                // to PublicKeyCompletionListener. The request is added to the schedule before the
                // scheduled commands are started asynchronously.
                showProgress(this);
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestPublicKey(this, new PublicKeyCompletionListener(this), null));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                return null;
            case 24:
                // Keypad branches: TYPE_NULL keeps the field from taking normal text input.
                // args[1] must be the MotionEvent, as the touch wrappers pass it.
                this.currentPasswordEdit.setInputType(InputType.TYPE_NULL);
                // Only ACTION_DOWN opens the keypad, so a tap made of down, move and up events
                // launches it once rather than once per event.
                if (((MotionEvent) args[1]).getAction() != MotionEvent.ACTION_DOWN) {
                    return null;
                }
                NFilter nFilter = this.nFilter;
                EditText editText = this.currentPasswordEdit;
                long j = 6868156910171058480L;
                short nextInt4 = (short) (PcgRandom.nextInt() ^ 50245);
                short nextInt5 = (short) (PcgRandom.nextInt() ^ 62910);
                int[] iArr5 = new int["".length()];
                StringCharIterator stringCharIterator5 = new StringCharIterator("");
                int i6 = "".length();
                while (stringCharIterator5.hasNext()) {
                    int next5 = stringCharIterator5.next();
                    CharTransform charTransform5 = CharTransform.of(next5);
                    int offsetOf = charTransform5.offsetOf(next5);
                    short[] sArr = ShortLookupTable.table;
                    iArr5[i6] = charTransform5.transform(offsetOf - (sArr[i6 % sArr.length] ^ ((i6 * nextInt5) + nextInt4)));
                    i6++;
                }
                // Opens the keypad for the current password field tagged REQUEST_PASSWORD; the
                // activity-result branch matches its result by that code.
                nFilter.onNFilter(editText, j, 50, new String(iArr5, "".length(), i6), ReflectionUtil.transformTextShifted("", (short) (SeededRandom.nextInt() ^ 23719)), REQUEST_PASSWORD);
                return null;
            case 25:
                this.newPasswordEdit.setInputType(InputType.TYPE_NULL);
                if (((MotionEvent) args[1]).getAction() != MotionEvent.ACTION_DOWN) {
                    return null;
                }
                // Same pattern for the new password field, tagged REQUEST_NEW_PASSWORD.
                this.nFilter.onNFilter(this.newPasswordEdit, 6868156910171058480L, 50, ReflectionUtils.decodeString("", (short) (PcgRandom.nextInt() ^ 35043), (short) (PcgRandom.nextInt() ^ 47884)), ReflectionUtils.decodeSuffix("", (short) (LongSlotStore.cachedInt() ^ 49429)), REQUEST_NEW_PASSWORD);
                return null;
            case 26:
                this.confirmPasswordEdit.setInputType(InputType.TYPE_NULL);
                if (((MotionEvent) args[1]).getAction() != MotionEvent.ACTION_DOWN) {
                    return null;
                }
                NFilter nFilter2 = this.nFilter;
                EditText editText2 = this.confirmPasswordEdit;
                long j2 = 6868156910171058480L;
                String decodeKey = ApkVerifier.decodeKey("", (short) (PcgRandom.nextInt() ^ 64246));
                short nextInt6 = (short) (SeededRandom.nextInt() ^ 29463);
                int[] iArr6 = new int["".length()];
                StringCharIterator stringCharIterator6 = new StringCharIterator("");
                int i7 = "".length();
                while (stringCharIterator6.hasNext()) {
                    int next6 = stringCharIterator6.next();
                    CharTransform charTransform6 = CharTransform.of(next6);
                    iArr6[i7] = charTransform6.transform(charTransform6.offsetOf(next6) - (nextInt6 ^ i7));
                    i7++;
                }
                // Same pattern for the confirmation field, tagged REQUEST_CONFIRM_PASSWORD.
                nFilter2.onNFilter(editText2, j2, 50, decodeKey, new String(iArr6, "".length(), i7), REQUEST_CONFIRM_PASSWORD);
                return null;
            case 27:
                // Submit branch: the checks run in a fixed order and the first failure shows its
                // own message and stops. For example, an empty current password is reported even
                // when new and confirm also differ.
                if (this.currentPassword.equals("")) {
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_2));
                    return null;
                } else if (this.newPassword.equals("")) {
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_3));
                    return null;
                } else if (this.confirmPassword.equals("")) {
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_4));
                    return null;
                } else if (!this.newPassword.equals(this.confirmPassword)) {
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_5));
                    return null;
                } else {
                    try {
                        // Verifies the current password for certificate certIndex before any
                        // change is attempted; the trailing 1 is passed as given.
                        this.certificateManager.checkSignCertPassword(this.certIndex, this.currentPassword.toCharArray(), 1);
                    } catch (INIXSAFEException e) {
                        String errorCode = e.getErrorCode();
                        short nextInt7 = (short) (PcgRandom.nextInt() ^ 34421);
                        short nextInt8 = (short) (PcgRandom.nextInt() ^ 42184);
                        int[] iArr7 = new int["".length()];
                        StringCharIterator stringCharIterator7 = new StringCharIterator("");
                        int i8 = "".length();
                        while (stringCharIterator7.hasNext()) {
                            int next7 = stringCharIterator7.next();
                            CharTransform charTransform7 = CharTransform.of(next7);
                            iArr7[i8] = charTransform7.transform((nextInt7 + i8 + charTransform7.offsetOf(next7)) - nextInt8);
                            i8++;
                        }
                        // Only the two error codes compared here stop the flow with the
                        // wrong-password message. An exception carrying any other code is caught
                        // without a message, and execution continues to the change step below.
                        if (errorCode.equals(new String(iArr7, "".length(), i8)) || errorCode.equals(CryptoUtil.decodeShifted("", (short) (RandomSource2.nextInt() ^ 16432), (short) (RandomSource2.nextInt() ^ 31367)))) {
                            DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_6));
                            return null;
                        }
                    }
                    // A true result shows a confirmation dialog handled by
                    // CertModifyDialogClickListener; false shows a failure message instead.
                    if (isPasswordChangeValid(this.certIndex, this.currentPassword, this.newPassword, this.confirmPassword)) {
                        DialogHelper.showDialogWithListener(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_7), new CertModifyDialogClickListener(this));
                        return null;
                    }
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_8));
                    return null;
                }
            case 31: {
                String oldPwd = (String) args[1];
                String newPwd = (String) args[2];
                String confirmPwd = (String) args[3];
                boolean changed = false;
                // Change branch: all three strings must be non-null and new must equal confirm,
                // otherwise changePassword is never called and false is returned. For example, new
                // "abc" with confirm "abd" returns false without touching the manager.
                if (oldPwd != null && newPwd != null && confirmPwd != null && newPwd.equals(confirmPwd)) {
                    try {
                        // Uses the certIndex field, not an argument, so the value in args slot 0
                        // does not choose the certificate here.
                        changed = this.certificateManager.changePassword(this.certIndex, oldPwd.toCharArray(), newPwd.toCharArray(), 1);
                    } catch (INIXSAFEException e) {
                        // Exceptions are printed and leave changed as false, so the caller sees
                        // any manager failure the same as an unchanged password.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return Boolean.valueOf(changed);
            }
            case 32:
                // Calls the real Activity.finish and applies the slide-out animation. This is the
                // only branch here that closes the screen without coming back through the finish
                // override.
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                return null;
            case 33:
                int requestCode = ((Integer) args[0]).intValue();
                int resultCode = ((Integer) args[1]).intValue();
                Intent data = (Intent) args[2];
                // Result branch: the parent handler runs first. Which field is filled depends only
                // on requestCode and on whether data is non-null.
                super.onActivityResult(requestCode, resultCode, data);
                String maskChar = ReflectHelper.decodeString("", (short) (RandomSource3.nextInt2() ^ 55752));
                String masked = "";
                String passwordKey = ReflectHelper.decodeSecond("", (short) (RandomSource3.nextInt2() ^ 51154), (short) (RandomSource3.nextInt2() ^ 58737));
                short nextInt9 = (short) (SeededRandom.nextInt() ^ 10964);
                int[] iArr8 = new int["".length()];
                StringCharIterator stringCharIterator8 = new StringCharIterator("");
                int i9 = "".length();
                while (stringCharIterator8.hasNext()) {
                    int next8 = stringCharIterator8.next();
                    CharTransform charTransform8 = CharTransform.of(next8);
                    iArr8[i9] = charTransform8.transform(charTransform8.offsetOf(next8) - (nextInt9 + nextInt9 + i9));
                    i9++;
                }
                String lengthKey = new String(iArr8, "".length(), i9);
                // The current password accepts any returned length; the new and confirm branches
                // below reject lengths under 10.
                if (requestCode == REQUEST_PASSWORD) {
                    if (data == null) {
                        return null;
                    }
                    this.currentPassword = data.getStringExtra(passwordKey);
                    // Builds the mask by repeating maskChar once per reported character, so a
                    // length extra of 8 gives eight mask characters. The length extra is read
                    // again on each loop test, and a missing extra gives 0 and an empty mask.
                    for (int i = 0; i < data.getIntExtra(lengthKey, 0); i++) {
                        masked = masked + maskChar;
                    }
                    this.currentPasswordEdit.setText(masked);
                } else if (requestCode == REQUEST_NEW_PASSWORD) {
                    if (data == null) {
                        return null;
                    }
                    // A reported length below 10, such as 9, shows the length message and returns
                    // before newPassword is assigned, so any earlier value and mask stay in place.
                    if (data.getIntExtra(lengthKey, 0) < 10) {
                        DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_1));
                        return null;
                    }
                    this.newPassword = data.getStringExtra(passwordKey);
                    for (int i = 0; i < data.getIntExtra(lengthKey, 0); i++) {
                        masked = masked + maskChar;
                    }
                    this.newPasswordEdit.setText(masked);
                } else if (requestCode == REQUEST_CONFIRM_PASSWORD && data != null) {
                    if (data.getIntExtra(lengthKey, 0) < 10) {
                        DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_pw_change_txt_alert_msg_1));
                        return null;
                    }
                    this.confirmPassword = data.getStringExtra(passwordKey);
                    for (int i = 0; i < data.getIntExtra(lengthKey, 0); i++) {
                        masked = masked + maskChar;
                    }
                    this.confirmPasswordEdit.setText(masked);
                }
                return null;
            default:
                // Forwards the reduced index, not the original code, to the base activity's
                // handler.
                return super.dispatchUiCall(index, args);
        }
    }

    private boolean isPasswordChangeValid(int index, String currentPwd,
                                          String newPwd, String confirmPwd) {
        // The result is cast to Boolean, so a null return would fail at booleanValue. In this
        // switch only the changePassword branch returns a Boolean, and it reads the strings from
        // args positions 1 to 3.
        return ((Boolean) dispatch(198471, index, currentPwd, newPwd, confirmPwd)).booleanValue();
    }

    public static NFilter getNFilter(BCCertModifyActivity activity) {
        // Returns the given activity's keypad field when the code reaches case 30; any other
        // result gives null.
        return (NFilter) staticDispatch(258002, activity);
    }

    // Static counterpart of dispatch for accessors used by other classes.
    public static Object staticDispatch(int code,
                                        Object... args) {
        // Reduces the code with the same expression as dispatch. Only index 30 is handled, and
        // everything else returns null.
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 30:
                return ((BCCertModifyActivity) args[0]).nFilter;
            default:
                return null;
        }
    }

    @Override
    public void finish() {
        // Routes through dispatch. The branch that calls super.finish closes the screen, while
        // branches that call finish() re-enter this override.
        dispatch(253043);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Packs the three callback parameters as args 0 to 2, in the order the result branch
        // unpacks them.
        dispatch(322498, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_setting_cert_modify);
        this.userView = (TextView) findViewById(R.id.txtCertUser);
        this.issuerView = (TextView) findViewById(R.id.txtCertIssuer);
        this.oidView = (TextView) findViewById(R.id.txtCertOid);
        this.expiryView = (TextView) findViewById(R.id.txtCertExpDt);
        this.storageTypeView = (TextView) findViewById(R.id.txvStorageType);
        this.currentPasswordEdit = (EditText) findViewById(R.id.CERT_ET_PASWW);
        this.newPasswordEdit = (EditText) findViewById(R.id.CERT_ET_CPW1);
        this.confirmPasswordEdit = (EditText) findViewById(R.id.CERT_ET_CPW2);
        this.submitButton = (Button) findViewById(R.id.CERTGET_BT_SUBMIT);
        this.scrollView = (ScrollView) findViewById(R.id.SUBMITSCROLL);
        // Each listener receives this activity. The submit button, the three password fields and
        // the two top-bar buttons each get their own listener instance.
        findViewById(R.id.CERTGET_BT_SUBMIT).setOnClickListener(new CertModifyClickListener(this));
        findViewById(R.id.CERT_ET_PASWW).setOnTouchListener(new CertModifyTouchListener(this));
        findViewById(R.id.CERT_ET_CPW1).setOnTouchListener(new CertTouchListener(this));
        findViewById(R.id.CERT_ET_CPW2).setOnTouchListener(new CertModifyTouchListener2(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CertModifyClickListener2(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CertModifyClickListener3(this));
        // This keypad is configured with setNoPadding(false), plain data, setUseResetInit(false)
        // and masking value 2 before setupNFilter runs. The setup branch of dispatch later creates
        // a second instance with only plain data enabled.
        this.nFilter = new NFilter(this);
        this.nFilter.setNoPadding(false);
        this.nFilter.setPlainDataEnable(true);
        this.nFilter.setUseResetInit(false);
        this.nFilter.setMasking(2);
        // Runs only after every view field is bound, since dispatch branches read those fields.
        setupNFilter();
    }

    void initCertInfo() {
        dispatch(89317);
    }

    @Override
    public Object dispatchUiCall(int code,
                       Object... args) {
        // Overrides the base method so codes from outside reach this class's switch; the varargs
        // array is passed on as it is.
        return dispatch(code, args);
    }

    protected void onSecureKeypadShown() {
        // Routes to dispatch; the setup branch calls this while it initialises the screen.
        dispatch(491162);
    }

    /**
     * Touch wrappers pass the view and then the event, so the MotionEvent lands at args[1], where
     * the keypad branches read it.
     */
    public void onCurrentPasswordTouched(View view, MotionEvent motionEvent) {
        dispatch(317530, view, motionEvent);
    }

    void onSubmitClicked() {
        dispatch(486196);
    }

    public void onConfirmClicked(View view) {
        // Click wrappers pass the clicked view as args[0].
        dispatch(218305, view);
    }

    public void onNewPasswordTouched(View view, MotionEvent motionEvent) {
        dispatch(59556, view, motionEvent);
    }

    public void onCancelClicked(View view) {
        dispatch(203421, view);
    }

    public void onKeypadClicked(View view) {
        dispatch(357214, view);
    }

    public void onPasswordTouched(View view, MotionEvent motionEvent) {
        dispatch(228231, view, motionEvent);
    }

    void onSaveClicked() {
        dispatch(203428);
    }

    void setupNFilter() {
        // Called last in onCreate, after the first keypad has been configured.
        dispatch(302638);
    }
}
