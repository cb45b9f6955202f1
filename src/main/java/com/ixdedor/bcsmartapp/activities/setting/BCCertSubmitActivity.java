/*
 * Shows the details of one stored user certificate and collects the ID number, password and
 * agreement needed to submit it to the server. onCreate binds the views, attaches listener objects
 * that call back into the activity, and configures the NFilter keypad. Nearly every other method
 * only passes an integer code and its arguments to handleCall, whose switch on the reduced code
 * does the real work; handleStaticCall and dispatch let the listener classes reach private state
 * and handlers. Results from the keypad and path screens come back through onActivityResult and
 * fill certSerial and selectedPath, which the submit task and the queued server requests later
 * read.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.melvivio.nfilter.NFilter;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.CertSubmitTask;
import app.ui.CertSubmitClickListener;
import app.ui.BCCertSubmitListener;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.InterestFreeDialog;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.CertSubmitClickListener2;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.CertSubmitTouchListener;
import app.ui.CertSubmitCompletionListener;
import app.ui.BCCertSubmitFailureListener;
import app.ui.CertSubmitTouchListener2;
import app.ui.CertSubmitClickListener3;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.CertSubmitFailureHandler;
import app.ui.CertSubmitClickListener4;
import app.ui.CertSubmitScrollTask;
import app.ui.CertSubmitClickListener5;
import app.ui.CertSubmitCompletionListener2;

public class BCCertSubmitActivity extends BCBaseActivity {

    /**
     * Built once, when the class loads, by appending a string from ReflectionUtils.decode to the
     * prefix that URLManager supplies.
     */
    public static final String CERT_URL = URLManager.getPrefix()
            + ReflectionUtils.decode("",
            (short) (SeededRandom.nextInt() ^ 0x7cf9), (short) (SeededRandom.nextInt() ^ 0x195e));

    /**
     * Request code that marks a result coming back from the path screen; onActivityResult stores
     * selectedPath and fills idBackEdit only when it sees this value.
     */
    static final int CERT_PATH_REQUEST = 62745;
    /**
     * Request code handed to nFilter.onNFilter; the keypad result must return with this value for
     * certSerial and the masked password text to be set.
     */
    static final int PASSWORD_REQUEST = 12334;


    public TextView userView, issuerView, certOidView, expiryDateView;
    TextView storageTypeView;
    LinearLayout agreeLayout;
    RelativeLayout seeLayout;

    public EditText idFrontEdit, idBackEdit, passwordEdit;
    Button submitButton;
    public ImageView checkImage;
    public ScrollView submitScroll;

    public NFilter nFilter;

    public CertInfo certInfo;

    public String certPath = null, certUser = "", issuerName = "", expiryDate = "";

    public CertificateManager certManager = null;
    /**
     * Stays -1 until the intent supplies an index; the same default is used when the extra is
     * absent, and the value is passed unchanged to getUserCertInfo.
     */
    public int certIndex = -1;

    private String pendingValue = "";
    private Resources cachedResources = null;

    /**
     * Filled from the keypad result and sent as the first argument of CertSubmitTask, so
     * submitting before the keypad returns sends an empty string.
     */
    public String certSerial = "";
    /**
     * Set from the path screen's result and URL-encoded before it is placed in either server
     * request.
     */
    public String selectedPath = "";
    /**
     * Flipped by the agreement toggle; the submit check refuses to proceed while it is false.
     */
    public boolean agreeChecked = false;

    /**
     * Static wrappers such as this one let listener classes outside the activity read or set
     * private members through handleStaticCall.
     */
    public static CertInfo getCertInfo(BCCertSubmitActivity activity) {
        return (CertInfo) handleStaticCall(406837, activity);
    }

    private void setStatusText(String text) {
        handleCall(396940, text);
    }

    public static int getCertIndex(BCCertSubmitActivity activity) {
        return (Integer) handleStaticCall(446523, activity);
    }

    public static NFilter getNFilter(BCCertSubmitActivity activity) {
        return (NFilter) handleStaticCall(416781, activity);
    }

    public static String getCertUrl() {
        return (String) handleStaticCall(124059);
    }

    public static void setStatusTextStatic(BCCertSubmitActivity activity, String text) {
        handleStaticCall(272913, activity, text);
    }

    // Routes a call code to its handler; the divisor is computed at run time.
    public static Object handleStaticCall(int code, Object... params) {
        // Stays null for the cases that only call a setter, so those wrappers ignore the return
        // value.
        Object result = null;
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 33:
                result = ((BCCertSubmitActivity) params[0]).certIndex;
                break;
            case 34:
                result = CERT_URL;
                break;
            case 35:
                result = ((BCCertSubmitActivity) params[0]).certInfo;
                break;
            case 36:
                ((BCCertSubmitActivity) params[0]).setCertPath((String) params[1]);
                break;
            case 57:
                result = ((BCCertSubmitActivity) params[0]).nFilter;
                break;
            case 58:
                ((BCCertSubmitActivity) params[0]).setStatusText((String) params[1]);
                break;
            default:
                // A code that reduces to no listed case yields null without touching any field.
                return null;
        }
        return result;
    }

    private void setCertPath(String value) {
        handleCall(114162, value);
    }

    public static void setCertPathStatic(BCCertSubmitActivity activity, String path) {
        handleStaticCall(382033, activity, path);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are looked up and stored before any listener is attached, because the listeners
        // call back into methods that read these fields.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bc_setting_cert_submit);

        this.userView = (TextView) findViewById(R.id.txtCertUser);
        this.issuerView = (TextView) findViewById(R.id.txtCertIssuer);
        this.certOidView = (TextView) findViewById(R.id.txtCertOid);
        this.expiryDateView = (TextView) findViewById(R.id.txtCertExpDt);
        this.storageTypeView = (TextView) findViewById(R.id.txvStorageType);
        this.agreeLayout = (LinearLayout) findViewById(R.id.CERT_AGREE);
        this.seeLayout = (RelativeLayout) findViewById(R.id.CERT_SEE);
        this.idFrontEdit = (EditText) findViewById(R.id.CERTGET_ET_1);
        this.idBackEdit = (EditText) findViewById(R.id.CERTGET_ET_2);
        this.passwordEdit = (EditText) findViewById(R.id.CERT_ET_PASWW);
        this.submitButton = (Button) findViewById(R.id.CERTGET_BT_SUBMIT);
        this.checkImage = (ImageView) findViewById(R.id.CERT_IV_CHECK);
        this.submitScroll = (ScrollView) findViewById(R.id.SUBMITSCROLL);

        // Each listener gets this activity and forwards its event to one of the public handler
        // methods below; the submit button, agreement row, back field, password field and both top
        // buttons are wired here.
        findViewById(R.id.CERTGET_BT_SUBMIT).setOnClickListener(new CertSubmitClickListener4(this));
        findViewById(R.id.CERT_SEE).setOnClickListener(new CertSubmitClickListener5(this));
        findViewById(R.id.CERT_AGREE).setOnClickListener(new CertSubmitClickListener3(this));
        findViewById(R.id.CERTGET_ET_2).setOnTouchListener(new CertSubmitTouchListener(this));
        findViewById(R.id.CERT_ET_PASWW).setOnTouchListener(new CertSubmitTouchListener2(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CertSubmitClickListener2(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CertSubmitClickListener(this));

        // The keypad is configured before initNFilter runs, so whatever that call dispatches to
        // finds nFilter already set.
        this.nFilter = new NFilter(this);
        this.nFilter.setNoPadding(false);
        this.nFilter.setPlainDataEnable(true);
        this.nFilter.setMasking(2);
        this.nFilter.setUseResetInit(false);

        // Runs last so the dispatched setup sees all views and nFilter assigned.
        initNFilter();
    }

    public void onSubmitClick(View view) {
        handleCall(451473, view);
    }

    void submitCert() {
        handleCall(327456);
    }

    public void onIdBackTouch(View view, MotionEvent event) {
        handleCall(183586, view, event);
    }

    public void onPasswordTouch(View view, MotionEvent event) {
        handleCall(148858, view, event);
    }

    protected void onPasswordPad() {
        handleCall(248077);
    }

    public void onRightClick(View view) {
        handleCall(203427, view);
    }

    void closeScreen() {
        handleCall(9943);
    }

    public void onLeftClick(View view) {
        handleCall(277841, view);
    }

    void closeWithResult() {
        handleCall(471313);
    }

    @Override
    public void finish() {
        // finish is routed through the dispatcher too, so code that closes this screen must reach
        // super.finish through a dispatched case, not by calling finish again.
        handleCall(416785);
    }

    public void onCheckClick(View view) {
        handleCall(119088, view);
    }

    void onAgreeClick() {
        handleCall(153810);
    }

    public void onDialogClick(View view) {
        handleCall(148853, view);
    }

    void onFilterClick() {
        handleCall(461393);
    }

    void initNFilter() {
        handleCall(153808);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        handleCall(282839, requestCode, resultCode, data);
    }

    /**
     * Public entry that lets helper classes run any dispatched case, including ones behind private
     * methods.
     */
    public Object dispatch(int code, Object... params) {
        return handleCall(code, params);
    }

    // Routes a call code to its handler; the divisor is computed at run time.
    private Object handleCall(int code, Object... params) {
        // The reduced index, not the raw code, selects the case and is also what the default
        // branch forwards to the superclass.
        int reqIndex = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (reqIndex) {
            case 17: {
                // Scrolling is posted to the view's queue, so it runs after the current layout
                // pass instead of immediately.
                this.submitScroll.post(new CertSubmitScrollTask(this));
                setTitle(ApkVerifier.decode("",
                        (short) (SeedGenerator.getIntSeed() ^ 0xfffffd79), (short) (SeedGenerator.getIntSeed() ^ 0xffff9378)));
                Intent intent = getIntent();
                // Builds an extra key one character at a time through CharTransform, mixing each
                // character's value with two keys, a table entry and its position; the resulting
                // string is the name used to read certUser from the intent.
                short userKeyA = (short) (BitStateHolder.getState() ^ 0x7598);
                short userKeyB = (short) (BitStateHolder.getState() ^ 0x344f);
                int[] userCodes = new int["".length()];
                StringCharIterator userIterator = new StringCharIterator("");
                int userLength = 0;
                while (userIterator.hasNext()) {
                    int ch = userIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    int value = transform.toValue(ch);
                    short[] table = ShortLookupTable.TABLE;
                    userCodes[userLength] = transform.fromValue((table[userLength % table.length] ^ userKeyA + userKeyA + userLength * userKeyB) + value);
                    userLength++;
                }
                this.certUser = intent.getStringExtra(new String(userCodes, 0, userLength));
                this.issuerName = getIntent().getStringExtra(CipherUtil.decode("", (short) (RandomSource.nextInt() ^ 0x6a2a),
                        (short) (RandomSource.nextInt() ^ 0x3969)));
                // Same pattern with one key and the position subtracted, producing the extra name
                // under which expiryDate is read.
                Intent expiryIntent = getIntent();
                short expiryKey = (short) (RandomSource.nextInt() ^ 0x5c15);
                int[] expiryCodes = new int["".length()];
                StringCharIterator expiryIterator = new StringCharIterator("");
                int expiryLength = 0;
                while (expiryIterator.hasNext()) {
                    int ch = expiryIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    expiryCodes[expiryLength] = transform.fromValue(transform.toValue(ch) - (expiryKey + expiryLength));
                    expiryLength++;
                }
                this.expiryDate = expiryIntent.getStringExtra(new String(expiryCodes, 0, expiryLength));
                this.userView.setText(this.certUser);

                this.certOidView.setText(getIntent().getStringExtra(CryptoUtil.decode("", (short) (RandomSource3.nextInt() ^ 0xffffd3b0),
                        (short) (RandomSource3.nextInt() ^ 0xffffe1ff))));
                this.issuerView.setText(this.issuerName);
                this.expiryDateView.setText(this.expiryDate);
                // A missing index extra leaves certIndex at -1.
                this.certIndex = getIntent().getIntExtra(PlatformUtils.decodeSingle("",
                        (short) (LongSlotStore.getSeed() ^ 0xffff9fb2)), -1);
                // The issuer filter is static and is set before the manager is created, so the new
                // manager and its lookup for certIndex run with this filter in place.
                CertificateManager.setIssuerDnFilter(CipherUtil.decodeSingle("", (short) (RandomSource2.nextInt() ^ 0x2ea0)));
                this.certManager = new CertificateManager(this);
                this.certInfo = this.certManager.getUserCertInfo(this.certIndex);
                break;
            }
            case 18: {
                // The result code is set before finish so the calling screen receives it when this
                // one closes.
                setResult(1090);
                finish();
                break;
            }
            case 19: {
                // Visibility is chosen from the old flag, then the flag flips; after each toggle
                // the check image is VISIBLE exactly when agreeChecked is true.
                if (this.agreeChecked) {
                    this.checkImage.setVisibility(View.GONE);
                } else {
                    this.checkImage.setVisibility(View.VISIBLE);
                }
                this.agreeChecked = !this.agreeChecked;
                break;
            }
            case 20: {
                new InterestFreeDialog(this).show();
                break;
            }
            case 21: {
                finish();
                break;
            }
            case 22: {
                // Cases 22 to 26 turn a view callback into the matching no-argument action.
                View view = (View) params[0];
                submitCert();
                break;
            }
            case 23: {
                View view = (View) params[0];
                onFilterClick();
                break;
            }
            case 24: {
                View view = (View) params[0];
                onAgreeClick();
                break;
            }
            case 25: {
                View view = (View) params[0];
                closeWithResult();
                break;
            }
            case 26: {
                View view = (View) params[0];
                closeScreen();
                break;
            }
            case 27: {
                // Progress is shown before the public-key request is queued, and the queue is
                // started only after the request is added, so the request is sure to run.
                showProgress(this);
                DataControlManager manager = DataControlManager.getInstance();
                manager.addSchedule(new DataControlHttpExecutor().requestPublicKey(this, new CertSubmitCompletionListener2(this), null));
                manager.runScheduledCommandOnAsync();
                break;
            }
            case 28: {
                View view = (View) params[0];
                MotionEvent event = (MotionEvent) params[1];
                // TYPE_NULL gives the field no text input type, so the system keyboard does not
                // take over the field the custom keypad is meant to fill.
                this.passwordEdit.setInputType(InputType.TYPE_NULL);
                // Only ACTION_DOWN opens the keypad, so one touch opens it once and the later MOVE
                // and UP events do nothing.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    onPasswordPad();
                    break;
                } else {
                    break;
                }
            } case 29: {
                View view = (View) params[0];
                MotionEvent event = (MotionEvent) params[1];
                this.passwordEdit.setInputType(InputType.TYPE_NULL);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Builds the first text argument for the keypad with the same
                    // character-by-character pattern, subtracting twice the key plus the position.
                    short padKey = (short) (LongSlotStore.getSeed() ^ 0xffffd10c);
                    int[] padCodes = new int["".length()];
                    StringCharIterator padIterator = new StringCharIterator("");
                    int padLength = 0;
                    while (padIterator.hasNext()) {
                        int ch = padIterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        padCodes[padLength] = transform.fromValue(transform.toValue(ch) - (padKey + padKey + padLength));
                        padLength++;
                    }
                    // The keypad fills passwordEdit, and its result returns to onActivityResult
                    // tagged with PASSWORD_REQUEST.
                    this.nFilter.onNFilter(this.passwordEdit, 6868156910171058480L, 50, new String(padCodes, 0, padLength),
                            PlatformUtils.decode("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffbb37), (short) (SeedGenerator.getIntSeed() ^ 0xffffd246)),
                            PASSWORD_REQUEST);
                    break;
                } else {
                    break;
                }
            } case 30: {
                // Checks run in order: agreement first, then length; each failure shows its own
                // message and stops the submit.
                if (this.agreeChecked) {
                    // The front and back parts are joined untrimmed and must total 13 characters,
                    // so spaces count; for example, 6 front plus 7 back characters pass, while 6
                    // plus 6 shows the second alert.
                    if ((this.idFrontEdit.getText().toString() + this.idBackEdit.getText().toString()).length() != 13) {
                        DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_regist_txt_alert_msg_2));
                        break;
                    } else {
                        // Only the trimmed front part is sent, together with the serial from the
                        // keypad result.
                        new CertSubmitTask(this).execute(new String[]{this.certSerial, this.idFrontEdit.getText().toString().trim()});
                        break;
                    }
                } else {
                    DialogHelper.showActivityMessage(this, getResources().getString(R.string.cert_regist_txt_alert_msg_1));
                    break;
                }
            } case 59: {
                // Receives the public key as its only argument and forwards it both to the request
                // and to the completion listener.
                String publicKey = (String) params[0];
                showProgress(this);
                try {
                    DataControlManager manager = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    String frontId = this.idFrontEdit.getText().toString();
                    String certPath = this.selectedPath;
                    String charset = ReflectionUtils.decodeSingle("", (short) (RandomSource3.nextInt() ^ 0xffffc149));
                    // URLEncoder makes the path safe for a request field; for example, a space
                    // becomes '+'.
                    String encodedPath = URLEncoder.encode(certPath, charset);
                    manager.addSchedule(executor.requestCertCertification(this, publicKey, frontId, encodedPath, "", new CertSubmitCompletionListener(this, publicKey), new BCCertSubmitFailureListener(this)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    closeProgress();
                }
                // Runs outside the try, so any requests already scheduled are started whether or
                // not encoding failed.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            } case 60: {
                String publicKey = (String) params[0];
                try {
                    DataControlManager manager = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    // Builds the type string passed to the management request by XORing the key
                    // with each position and adding it to the character's value.
                    short typeKey = (short) (RandomSource.nextInt() ^ 0x7e3f);
                    int[] typeCodes = new int["".length()];
                    StringCharIterator typeIterator = new StringCharIterator("");
                    int typeLength = 0;
                    while (typeIterator.hasNext()) {
                        int ch = typeIterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        typeCodes[typeLength] = transform.fromValue((typeKey ^ typeLength) + transform.toValue(ch));
                        typeLength++;
                    }
                    String certType = new String(typeCodes, 0, typeLength);
                    String frontId = this.idFrontEdit.getText().toString();
                    String certPath = this.selectedPath;
                    String charset = CryptoUtil3.decodeSingle("", (short) (LongSlotStore.getSeed() ^ 0xffffc561));
                    String encodedPath = URLEncoder.encode(certPath, charset);
                    manager.addSchedule(executor.requestCertMangement(this, certType, publicKey, frontId, encodedPath, new BCCertSubmitListener(this), new CertSubmitFailureHandler(this)));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    closeProgress();
                }
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            } case 61: {
                // Calls the superclass directly, since the overridden finish dispatches back here
                // and would never close the screen.
                super.finish();
                // The page transition is set right after finishing so the exit animation replaces
                // the default one.
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            } case 62: {
                int requestCode = (Integer) params[0];
                int resultCode = (Integer) params[1];
                Intent data = (Intent) params[2];
                // The superclass sees every result before this case handles its own two request
                // codes.
                super.onActivityResult(requestCode, resultCode, data);

                // Builds emptyValue, the unit repeated to mask a field, and backupMark, the extra
                // name holding how many units to repeat; both use the per-character pattern with
                // different keys.
                short markKey = (short) (RandomSource3.nextInt() ^ 0xffff8750);
                int[] markCodes = new int["".length()];
                StringCharIterator markIterator = new StringCharIterator("");
                int markLength = 0;
                while (markIterator.hasNext()) {
                    int ch = markIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    markCodes[markLength] = transform.fromValue(markKey + markKey + markKey + markLength + transform.toValue(ch));
                    markLength++;
                }
                String emptyValue = new String(markCodes, 0, markLength);
                short countKeyA = (short) (SeedGenerator.getIntSeed() ^ 0xffffa699);
                short countKeyB = (short) (SeedGenerator.getIntSeed() ^ 0xffffaded);
                int[] countCodes = new int["".length()];
                StringCharIterator countIterator = new StringCharIterator("");
                int countLength = 0;
                while (countIterator.hasNext()) {
                    int ch = countIterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    countCodes[countLength] = transform.fromValue(countKeyA + countLength + transform.toValue(ch) + countKeyB);
                    countLength++;
                }
                String backupMark = new String(countCodes, 0, countLength);
                // Starts empty for each result; each branch appends to it only for the one request
                // it handles.
                String placeholder = "";

                if (requestCode == PASSWORD_REQUEST) {
                    // A cancelled keypad result with no data leaves certSerial and the password
                    // field unchanged.
                    if (data == null) {
                        break;
                    }
                    this.certSerial = data.getStringExtra(ReflectHelper.decodeSingle("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffffcf64)));

                    // The field gets emptyValue repeated once per entered character rather than
                    // the real text; a count of 4 gives four copies, and a missing count extra
                    // gives 0 and an empty field.
                    for (int i = 0; i < data.getIntExtra(backupMark, 0); i++) {
                        placeholder += emptyValue;
                    }

                    this.passwordEdit.setText(placeholder);
                    // Ends here, so the path branch below never runs for a keypad result.
                    break;
                }
                // A path result without data is ignored; request codes other than the two handled
                // ones fall through to the final break and change nothing.
                if (requestCode == CERT_PATH_REQUEST && data != null) {
                    // Builds the extra name for the chosen path by subtracting the first key plus
                    // the position and adding the second key.
                    short pathKeyA = (short) (RandomSource2.nextInt() ^ 0x6c00);
                    short pathKeyB = (short) (RandomSource2.nextInt() ^ 0x3b4);
                    int[] pathCodes = new int["".length()];
                    StringCharIterator pathIterator = new StringCharIterator("");
                    int pathLength = 0;
                    while (pathIterator.hasNext()) {
                        int ch = pathIterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        pathCodes[pathLength] = transform.fromValue(transform.toValue(ch) - (pathKeyA + pathLength) + pathKeyB);
                        pathLength++;
                    }
                    this.selectedPath = data.getStringExtra(new String(pathCodes, 0, pathLength));
                    for (int i = 0; i < data.getIntExtra(backupMark, 0); i++) {
                        placeholder += emptyValue;
                    }
                    // The back part of the ID is shown as masking units of the reported length
                    // while the real value stays in selectedPath.
                    this.idBackEdit.setText(placeholder);
                }
                break;
            }
            default:
                // Indexes with no case here are handed to the base activity's dispatcher along
                // with the original arguments.
                return super.dispatchUiCall(reqIndex, params);
        }
        return null;
    }
}
