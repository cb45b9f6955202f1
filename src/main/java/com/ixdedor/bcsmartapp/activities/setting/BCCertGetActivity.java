/*
 * Takes an eight-character value typed across two fields and starts certificate retrieval tasks.
 * Wrapper methods pass fixed integer codes to a private dispatch that switches on a remainder of
 * the code, and getNFilter uses a static counterpart of it. On submit the two fields are joined,
 * checked for length and handed to CertGetTask. Another case shows progress and queues a
 * public-key request on DataControlManager with PublicKeyCallback2. A result for
 * REQUEST_CODE_CERT_GET starts CertGetTask2 with a string extra from the returned Intent as its
 * password.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.lordara.xsafe.cert.CertificateManager;
import com.melvivio.nfilter.NFilter;

import app.ui.ReceiptHelper;
import app.ui.CertGetClickListener;
import app.ui.CertGetTask;
import app.ui.RandomSource;
import app.ui.ServiceChecker;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.CertGetTask2;
import app.ui.PcgRandom;
import app.ui.CertGetClickListener2;
import app.ui.PublicKeyCallback2;
import app.ui.CertGetClickListener3;
import app.ui.ReflectionUtils;

public class BCCertGetActivity extends BCBaseActivity
{
    /**
     * Request code checked in onActivityResult; only results with this code and a non-null Intent
     * start CertGetTask2.
     */
    public static final int REQUEST_CODE_CERT_GET = 8878;
    Button submitButton;
    /**
     * The two halves of the input; submit joins the first and then the second and requires eight
     * characters in total.
     */
    public EditText firstPartField;
    public EditText secondPartField;
    public NFilter nFilter;
    public String pendingValue;
    public CertificateManager certManager;
    public String pendingText;
    /**
     * The most recent joined input; it is stored before the length check, so it keeps the value
     * even when the check fails.
     */
    public String inputKey;
    // What the server hands over: the certificate to copy in (CertGetTask), then CertGetTask2's answer.
    public String certBytes;
    
    public BCCertGetActivity() {
        this.pendingValue = null;
        this.certManager = null;
        this.pendingText = "";
        this.inputKey = "";
    }
    
    public static NFilter getNFilter(final BCCertGetActivity activity) {
        // Reads the nFilter field through dispatchStatic; it returns null if the code does not
        // land on the field-access case.
        return (NFilter)dispatchStatic(297686, activity);
    }
    
    // Static counterpart of dispatch; only the field accessor code is handled.
    public static Object dispatchStatic(final int code, final Object... args) {
        // Uses the same runtime divisor as the instance dispatch, but a remainder that is not
        // handled returns null here and is not passed to a base class.
        switch (code % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 26: {
                return ((BCCertGetActivity)args[0]).nFilter;
            }
            default: {
                return null;
            }
        }
    }
    
    // Routes a call code to its handler; codes not handled here go to the base class.
    private Object dispatch(final int code, final Object... args) {
        final int caseId = code % (0x5A775CCF ^ RandomSource2.nextInt());
        switch (caseId) {
            case 17: {
                // Sets the title, runs initViews (which re-enters dispatch), then stores a new
                // CertificateManager.
                this.setTitle(ReflectionUtils.decodeTitle("", (short)(RandomSource2.nextInt() ^ 0x4D4A), (short)(RandomSource2.nextInt() ^ 0x2422)));
                this.initViews();
                this.certManager = new CertificateManager(this);
                break;
            }
            case 18: {
                this.setResult(1090);
                this.finish();
                break;
            }
            case 19: {
                // Example: "1234" + "5678" has length 8 and starts the task, while "123" + "4567"
                // has length 7 and shows the decoded message instead.
                this.inputKey = (this.firstPartField.getText().toString() + this.secondPartField.getText().toString());
                if (this.inputKey.length() != 8) {
                    DialogHelper.showActivityMessage(this, ReflectionUtils.decodeKey("", (short)(RandomSource.nextInt() ^ 0x5FEB)));
                    break;
                }
                // Each valid submit creates a new CertGetTask holding the joined value and runs it
                // with an empty Integer array.
                final CertGetTask certGetTask = new CertGetTask(this);
                certGetTask.setInputValue(this.inputKey);
                certGetTask.execute(new Integer[0]);
                break;
            }
            case 20: {
                this.finish();
                break;
            }
            case 21: {
                final View view = (View)args[0];
                this.onSubmitClicked();
                break;
            }
            case 22: {
                final View view = (View)args[0];
                this.onCancelClicked();
                break;
            }
            case 23: {
                final View view = (View)args[0];
                this.onTopLeftClicked();
                break;
            }
            case 24: {
                // Progress is shown before the public-key request is queued on the
                // DataControlManager singleton; the queue is then run asynchronously, with
                // PublicKeyCallback2 built on this activity as the request's callback.
                this.showProgress(this);
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestPublicKey(this, new PublicKeyCallback2(this), null));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 27: {
                // Calls super.finish() directly because finish() routes back into dispatch, then
                // sets the page transition.
                super.finish();
                this.overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                // When ServiceChecker.serviceRunning is set, the service is stopped and
                // System.exit(0) ends the whole process right after this finish.
                if (ServiceChecker.serviceRunning) {
                    ReceiptHelper.stopSmartService();
                    System.exit(0);
                    break;
                }
                break;
            }
            case 28: {
                final int requestCode = (Integer)args[0];
                final int resultCode = (Integer)args[1];
                final Intent intent = (Intent)args[2];
                // The base onActivityResult runs first for every result. resultCode is not
                // checked, so any result with this request code and a non-null Intent continues.
                super.onActivityResult(requestCode, resultCode, intent);
                if (requestCode == REQUEST_CODE_CERT_GET && intent != null) {
                    final short keyBase = (short)(PcgRandom.nextInt() ^ 0xFFFFF414);
                    // Decodes the extra key code point by code point.
                    final int[] keyChars = new int["".length()];
                    int keyLength = 0;
                    for (final StringCharIterator keyIterator = new StringCharIterator(""); keyIterator.hasNext(); ++keyLength) {
                        final int codePoint = keyIterator.nextCodePoint();
                        final CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The shift for each position is index XOR base, added to the code.
                        keyChars[keyLength] = transform.encode(transform.codeOf(codePoint) + (keyLength ^ keyBase));
                    }
                    final String stringExtra = intent.getStringExtra(new String(keyChars, 0, keyLength));
                    final CertGetTask2 certGetTask2 = new CertGetTask2(this);
                    // The extra becomes CertGetTask2's password; getStringExtra gives null when
                    // the key is absent.
                    certGetTask2.setPassword(stringExtra);
                    certGetTask2.execute(new Integer[0]);
                    break;
                }
                break;
            }
            default: {
                return super.dispatchUiCall(caseId, args);
            }
        }
        return null;
    }
    
    @Override
    public void finish() {
        this.dispatch(24832);
    }
    
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // The arguments go in as requestCode, resultCode and intent, in that order, with the ints
        // autoboxed to match the casts in the result case.
        this.dispatch(466362, requestCode, resultCode, intent);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_bc_setting_cert_get);
        this.firstPartField = (EditText)this.findViewById(R.id.CERTGET_ET_1);
        this.secondPartField = (EditText)this.findViewById(R.id.CERTGET_ET_2);
        this.findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CertGetClickListener(this));
        this.findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CertGetClickListener2(this));
        this.findViewById(R.id.CERTGET_BT_SUBMIT).setOnClickListener(new CertGetClickListener3(this));
        this.nFilter = new NFilter(this);
        this.nFilter.setNoPadding(false);
        this.nFilter.setPlainDataEnable(true);
        this.nFilter.setMasking(2);
        this.nFilter.setUseResetInit(false);
        // initNFilter runs only after the NFilter settings above have been applied.
        this.initNFilter();
    }
    
    void onCancelClicked() {
        this.dispatch(461393);
    }
    
    public Object dispatchOther(final int code, final Object... args) {
        // Gives code outside the class access to the private dispatch, passing the code and
        // arguments through unchanged.
        return this.dispatch(code, args);
    }
    
    public void onSubmitButtonClick(final View view) {
        this.dispatch(292720, view);
    }
    
    protected void initViews() {
        this.dispatch(347294);
    }
    
    public void onCancelButtonClick(final View view) {
        this.dispatch(332410, view);
    }
    
    void initNFilter() {
        this.dispatch(19861);
    }
    
    void onSubmitClicked() {
        this.dispatch(54589);
    }
    
    void onTopLeftClicked() {
        this.dispatch(143888);
    }
    
    public void onTopLeftButtonClick(final View view) {
        this.dispatch(74437, view);
    }
}
