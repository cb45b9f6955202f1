/*
 * Shows the details of one stored user certificate and lets the user delete it. Small wrapper
 * methods (finish, click, touch and dialog callbacks, and helpers) each pass a fixed integer code
 * to the private dispatch method, which switches on a remainder of that code; remainders it does
 * not handle go to the base class. The setup case reads user, issuer, OID, expiry and index extras
 * from the launching Intent, fills the views and looks the certificate up through a
 * CertificateManager. The delete case removes the certificate by that index and reports the
 * outcome in a dialog. certManager, certIndex and certInfo are the state these two cases share.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.lordara.xsafe.cert.CertInfo;
import com.lordara.xsafe.cert.CertificateManager;
import com.melvivio.nfilter.NFilter;

import app.ui.ScrollTask;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.ObfuscatedStringConstants;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.CertDeleteClickListener2;
import app.ui.BCCertDeleteClickListener;
import app.ui.PcgRandom;
import app.ui.CertDeleteClickListener3;
import app.ui.CertDeleteClickListener4;
import app.ui.CertDeleteTouchListener;
import app.ui.LongSlotStore;
import app.ui.CertDeleteClickListener5;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class BCCertDeleteActivity extends BCBaseActivity
{
    /**
     * Request code passed with the onNFilter call made by the touch case.
     */
    static final int REQUEST_CODE_NFILTER = 12334;
    private static final String tag = ObfuscatedStringConstants.stringConst124;
    public Button cancelButton;
    public TextView certExpDateView;
    public TextView certIssuerView;
    public TextView certOidView;
    public TextView certUserView;
    Button submitButton;
    public EditText passwordField;
    public ScrollView scrollView;
    public TextView infoMessageView;
    public TextView infoTitleView;
    public TextView topMessageView;
    public NFilter nFilter;
    /**
     * Copied from Intent extras in the setup case and shown in the views; they start as empty
     * strings, so they are non-null before setup runs.
     */
    public String expDate;
    public String issuerName;
    public String userName;
    /**
     * Created in the setup case and used by the delete case; it stays null until setup reaches its
     * construction.
     */
    public CertificateManager certManager;
    /**
     * Result of getUserCertInfo for certIndex; it stays null if the lookup throws.
     */
    public CertInfo certInfo;
    /**
     * Index of the certificate to act on. The constructor sets -1 and the Intent read also
     * defaults to -1, so -1 appears both before setup and when the extra is absent.
     */
    public int certIndex;
    String pendingString;
    TextView storageTypeView;
    String emptyText;
    
    public BCCertDeleteActivity() {
        this.pendingString = null;
        this.userName = "";
        this.issuerName = "";
        this.expDate = "";
        this.certManager = null;
        this.certIndex = -1;
        this.emptyText = "";
    }
    
    /**
     * Re-enters dispatch with its own fixed code, the same way the public wrappers do.
     */
    private void dismissOnCancel() {
        this.dispatch(89328);
    }
    
    // Routes a call code to its handler; codes not handled here go to the base class.
    private Object dispatch(final int code, final Object... args) {
        // The divisor is 0x5A775CCF XORed with a value from RandomSource2, so which case a code
        // reaches depends on that value. The default branch hands the remainder, not the original
        // code, to dispatchUiCall.
        final int caseId = code % (0x5A775CCF ^ RandomSource2.nextInt());
        switch (caseId) {
            case 17: {
                // post queues ScrollTask on the view's message queue, so it runs after the current
                // work instead of inline.
                this.scrollView.post(new ScrollTask(this));
                // A fresh NFilter replaces the one built in onCreate and gets only
                // setPlainDataEnable(true); the padding, masking and reset settings from onCreate
                // do not carry over to it.
                this.nFilter = new NFilter(this);
                this.nFilter.setPlainDataEnable(true);
                this.setTitle(ReflectionUtil.transformTextShifted("", (short)(LongSlotStore.cachedInt() ^ 0xFFFF8131)));
                final Intent intent = this.getIntent();
                final short userKeyBase = (short)(RandomSource3.nextInt2() ^ 0xFFFFAF53);
                final short userKeyStep = (short)(RandomSource3.nextInt2() ^ 0xFFFFC047);
                // Decodes the extra key code point by code point.
                final int[] userKeyChars = new int["".length()];
                final StringCharIterator userKeyIterator = new StringCharIterator("");
                int userKeyLength = 0;
                while (userKeyIterator.hasNext()) {
                    final int codePoint = userKeyIterator.nextCodePoint();
                    final CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Each output code point is the input's code minus (index * step XOR base),
                    // computed through the CharTransform chosen for that code point. The array is
                    // sized to the source length, with one slot per code point.
                    userKeyChars[userKeyLength] = transform.encode(transform.codeOf(codePoint) - (userKeyLength * userKeyStep ^ userKeyBase));
                    ++userKeyLength;
                }
                // The decoded key selects the extra that is stored in userName and shown in
                // certUserView.
                this.userName = intent.getStringExtra(new String(userKeyChars, 0, userKeyLength));
                this.issuerName = this.getIntent().getStringExtra(ReflectionUtils.decodeKey("", (short)(SeededRandom.nextInt() ^ 0x794C)));
                this.expDate = this.getIntent().getStringExtra(ApkVerifier.decodeName("", (short)(RandomSource2.nextInt() ^ 0x5D54)));
                this.certUserView.setText(this.userName);
                this.certOidView.setText(this.getIntent().getStringExtra(CryptoUtil3.decodeIdentifier("", (short)(PcgRandom.nextInt() ^ 0xFFFFB908))));
                this.certIssuerView.setText(this.issuerName);
                this.certExpDateView.setText(this.expDate);
                // The top, info-title and info-message texts come from fixed string resources, not
                // from the Intent.
                this.topMessageView.setText(this.getResources().getString(R.string.setting_cert_del_2));
                this.infoTitleView.setText(this.getResources().getString(R.string.setting_cert_info_title_1));
                this.infoMessageView.setText(this.getResources().getString(R.string.setting_cert_info_message_1));
                // In this screen state the password field is hidden and the cancel button is
                // shown.
                this.passwordField.setVisibility(View.GONE);
                this.cancelButton.setVisibility(View.VISIBLE);
                // The index read, the filter setup and the certificate lookup share one try block.
                // An IndexOutOfBoundsException anywhere in it shows the alert and leaves certInfo
                // null; certManager is also left null if the exception comes before its
                // construction.
                try {
                    final Intent certIntent = this.getIntent();
                    final short indexKeyBase = (short)(RandomSource.nextInt() ^ 0x47D9);
                    final short indexKeyOffset = (short)(RandomSource.nextInt() ^ 0x92F);
                    final int[] indexKeyChars = new int["".length()];
                    final StringCharIterator indexKeyIterator = new StringCharIterator("");
                    int indexKeyLength = 0;
                    while (indexKeyIterator.hasNext()) {
                        final int codePoint = indexKeyIterator.nextCodePoint();
                        final CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // Here the shift for each position is base + index - offset, and it is
                        // added to the code instead of subtracted.
                        indexKeyChars[indexKeyLength] = transform.encode(indexKeyBase + indexKeyLength + transform.codeOf(codePoint) - indexKeyOffset);
                        ++indexKeyLength;
                    }
                    final String indexKey = new String(indexKeyChars, 0, indexKeyLength);
                    // An absent extra yields -1, the same value the constructor sets.
                    this.certIndex = certIntent.getIntExtra(indexKey, -1);
                    final short filterBase = (short)(SeedGenerator.getIntSeed() ^ 0xFFFFB90A);
                    final short filterStep = (short)(SeedGenerator.getIntSeed() ^ 0xFFFFC2AB);
                    final int[] filterChars = new int["".length()];
                    final StringCharIterator filterIterator = new StringCharIterator("");
                    int filterLength = 0;
                    while (filterIterator.hasNext()) {
                        final int codePoint = filterIterator.nextCodePoint();
                        final CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The shift is (2 * base + index * step) XOR a ShortLookupTable entry
                        // picked by index modulo the table length, so positions past the end of
                        // the table wrap back to its start.
                        filterChars[filterLength] = transform.encode(transform.codeOf(codePoint) + (filterBase + filterBase + filterLength * filterStep ^ ShortLookupTable.table[filterLength % ShortLookupTable.table.length]));
                        ++filterLength;
                    }
                    final String issuerFilter = new String(filterChars, 0, filterLength);
                    // The static issuer filter is set before the manager is constructed and
                    // queried, so both the construction and the getUserCertInfo call come after
                    // it.
                    CertificateManager.setIssuerDnFilter(issuerFilter);
                    this.certManager = new CertificateManager(this);
                    this.certInfo = this.certManager.getUserCertInfo(this.certIndex);
                }
                catch (IndexOutOfBoundsException ex) {
                    ex.getStackTrace();
                    DialogHelper.showActivityMessage(this, this.getResources().getString(R.string.cert_delete_txt_alert_msg_3));
                }
                break;
            }
            case 18: {
                // Sets result code 1090 with no data, then calls finish(), which itself goes back
                // through dispatch.
                this.setResult(1090);
                this.finish();
                break;
            }
            case 19: {
                this.finish();
                break;
            }
            case 20: {
                this.finish();
                break;
            }
            case 21: {
                // args[0] is the DialogInterface passed by onDialogClick; it is dismissed before
                // the result is set and the activity finishes.
                final DialogInterface dialogInterface = (DialogInterface)args[0];
                ((Integer)args[1]).intValue();
                dialogInterface.dismiss();
                final Intent resultIntent = new Intent();
                // The result Intent carries one extra whose key and value are decoded here. It is
                // returned with the same 1090 code the plain result case uses.
                final String resultKey = CipherUtil.decodeString("", (short)(RandomSource2.nextInt() ^ 0x3B9B), (short)(RandomSource2.nextInt() ^ 0x680A));
                resultIntent.putExtra(resultKey, ArchiveChecker.decodeValue("", (short)(BitStateHolder.currentState() ^ 0x42D0)));
                this.setResult(1090, resultIntent);
                this.finish();
                break;
            }
            case 22: {
                // Cases 22 to 25 receive the clicked View as args[0] but only forward to another
                // wrapper, which re-enters dispatch with a different fixed code.
                final View view = (View)args[0];
                this.onSubmitClicked();
                break;
            }
            case 23: {
                final View view = (View)args[0];
                this.onCancelClicked();
                break;
            }
            case 24: {
                final View view = (View)args[0];
                this.onTopLeftClicked();
                break;
            }
            case 25: {
                final View view = (View)args[0];
                this.onDeleteConfirmed();
                break;
            }
            case 26: {
                final View view = (View)args[0];
                final MotionEvent motionEvent = (MotionEvent)args[1];
                // TYPE_NULL is applied on every touch action, before the ACTION_DOWN check, so
                // move and up events set it too.
                this.passwordField.setInputType(InputType.TYPE_NULL);
                // Only ACTION_DOWN calls onNFilter, so one tap, which also produces an ACTION_UP,
                // triggers it once instead of once per event.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    final NFilter filter = this.nFilter;
                    final EditText text = this.passwordField;
                    final short titleBase = (short)(SeedGenerator.getIntSeed() ^ 0xFFFF83AC);
                    final short titleOffset = (short)(SeedGenerator.getIntSeed() ^ 0xFFFFD5B6);
                    final int[] titleChars = new int["".length()];
                    final StringCharIterator titleIterator = new StringCharIterator("");
                    int titleLength = 0;
                    while (titleIterator.hasNext()) {
                        final int codePoint = titleIterator.nextCodePoint();
                        final CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The title shift is base + index + offset, subtracted from each code.
                        titleChars[titleLength] = transform.encode(transform.codeOf(codePoint) - (titleBase + titleLength) - titleOffset);
                        ++titleLength;
                    }
                    final String title = new String(titleChars, 0, titleLength);
                    final short descriptionBase = (short)(RandomSource2.nextInt() ^ 0x7CA2);
                    final int[] descriptionChars = new int["".length()];
                    final StringCharIterator descriptionIterator = new StringCharIterator("");
                    int descriptionLength = 0;
                    while (descriptionIterator.hasNext()) {
                        final int codePoint = descriptionIterator.nextCodePoint();
                        final CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The description shift is base + index, added to each code.
                        descriptionChars[descriptionLength] = transform.encode(descriptionBase + descriptionLength + transform.codeOf(codePoint));
                        ++descriptionLength;
                    }
                    // The field, the decoded title and description, and REQUEST_CODE_NFILTER go to
                    // onNFilter together with fixed numeric arguments.
                    filter.onNFilter(text, 6868156910171058480L, 50, title, new String(descriptionChars, 0, descriptionLength), REQUEST_CODE_NFILTER);
                }
                break;
            }
            case 27: {
                this.dismissOnCancel();
                break;
            }
            case 30: {
                try {
                    // The boolean from deleteUserCert chooses the dialog: true shows the
                    // confirmation with CertDeleteClickListener3, false shows the msg_8 failure
                    // text. If certManager is null, this call throws NullPointerException and ends
                    // in the catch below.
                    if (this.certManager.deleteUserCert(this.certIndex)) {
                        DialogHelper.showConfirmDialog(this, this.getResources().getString(R.string.cert_delete_txt_alert_msg_7), new CertDeleteClickListener3(this));
                    }
                    else {
                        DialogHelper.showActivityMessage(this, this.getResources().getString(R.string.cert_delete_txt_alert_msg_8));
                    }
                }
                catch (Exception ex) {
                    // Any exception is logged with a decoded warning text and then shown with the
                    // same msg_8 text as a false result, so the user sees one failure message
                    // either way.
                    final short messageBase = (short)(RandomSource3.nextInt2() ^ 0xFFFF9164);
                    final short messageStep = (short)(RandomSource3.nextInt2() ^ 0xFFFF98E1);
                    final int[] messageChars = new int["".length()];
                    final StringCharIterator messageIterator = new StringCharIterator("");
                    int messageLength = 0;
                    while (messageIterator.hasNext()) {
                        final int codePoint = messageIterator.nextCodePoint();
                        final CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The shift is (index * step + base) XOR the ShortLookupTable entry at
                        // index modulo the table length, subtracted from each code.
                        messageChars[messageLength] = transform.encode(transform.codeOf(codePoint) - (messageLength * messageStep + messageBase ^ ShortLookupTable.table[messageLength % ShortLookupTable.table.length]));
                        ++messageLength;
                    }
                    DebugLog.logWarning(new String(messageChars, 0, messageLength), ex);
                    DialogHelper.showActivityMessage(this, this.getResources().getString(R.string.cert_delete_txt_alert_msg_8));
                }
                break;
            }
            case 31: {
                // super.finish() is called directly because this class's finish() routes back into
                // dispatch. The page transition is set right after the finish call.
                super.finish();
                this.overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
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
        // All finishing goes through dispatch; a case that needs the real finish calls
        // super.finish() instead.
        this.dispatch(9953);
    }
    
    public Object dispatchOther(final int code, final Object... args) {
        // Gives code outside the class access to the private dispatch, passing the code and
        // arguments through unchanged.
        return this.dispatch(code, args);
    }
    
    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated and every view field is stored before initSecureInput runs,
        // because dispatch cases write to these fields and would fail on null.
        this.setContentView(R.layout.activity_bc_setting_cert_delete);
        this.certUserView = (TextView)this.findViewById(R.id.txtCertUser);
        this.certIssuerView = (TextView)this.findViewById(R.id.txtCertIssuer);
        this.certOidView = (TextView)this.findViewById(R.id.txtCertOid);
        this.certExpDateView = (TextView)this.findViewById(R.id.txtCertExpDt);
        this.storageTypeView = (TextView)this.findViewById(R.id.txvStorageType);
        this.topMessageView = (TextView)this.findViewById(R.id.tvTopMessage);
        this.infoTitleView = (TextView)this.findViewById(R.id.tvInfoTitle);
        this.infoMessageView = (TextView)this.findViewById(R.id.tvInfoMessage);
        this.passwordField = (EditText)this.findViewById(R.id.CERT_ET_PASWW);
        this.submitButton = (Button)this.findViewById(R.id.CERTGET_BT_SUBMIT);
        this.cancelButton = (Button)this.findViewById(R.id.CERTGET_BT_CENCEL);
        this.scrollView = (ScrollView)this.findViewById(R.id.SUBMITSCROLL);
        // Listeners are attached by resource id, and each one receives this activity; submit and
        // cancel are looked up again even though the button fields already hold them.
        this.findViewById(R.id.CERTGET_BT_SUBMIT).setOnClickListener(new CertDeleteClickListener5(this));
        this.findViewById(R.id.CERT_ET_PASWW).setOnTouchListener(new CertDeleteTouchListener(this));
        this.findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CertDeleteClickListener2(this));
        this.findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new BCCertDeleteClickListener(this));
        this.findViewById(R.id.CERTGET_BT_CENCEL).setOnClickListener(new CertDeleteClickListener4(this));
        // This configured instance stays in nFilter until a dispatch case replaces it.
        this.nFilter = new NFilter(this);
        this.nFilter.setNoPadding(false);
        this.nFilter.setPlainDataEnable(true);
        this.nFilter.setMasking(2);
        this.nFilter.setUseResetInit(false);
        this.initSecureInput();
    }
    
    void onDeleteConfirmed() {
        this.dispatch(431626);
    }
    
    void initSecureInput() {
        this.dispatch(317521);
    }
    
    public void onTopRightClick(final View view) {
        this.dispatch(14906, view);
    }
    
    void onSubmitClicked() {
        this.dispatch(262960);
    }
    
    void onTopLeftClicked() {
        this.dispatch(99240);
    }
    
    public void onSubmitButtonClick(final View view) {
        this.dispatch(287760, view);
    }
    
    public void onCancelButtonClick(final View view) {
        this.dispatch(406826, view);
    }
    
    public void onPasswordClick(final View view) {
        this.dispatch(109167, view);
    }
    
    void onCancelClicked() {
        this.dispatch(466352);
    }
    
    public void onPasswordTouch(final View view, final MotionEvent motionEvent) {
        // The view and event are passed in the order the touch case reads them, as args[0] and
        // args[1].
        this.dispatch(34753, view, motionEvent);
    }
    
    public void onDialogClick(final DialogInterface dialogInterface, final int which) {
        // which is autoboxed to an Integer and arrives as args[1].
        this.dispatch(267915, dialogInterface, which);
    }
}
