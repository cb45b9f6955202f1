/*
 * Drives a two-step PIN change screen: the user types six digits on a secure keypad, types them
 * again, and the encrypted PIN goes out in a simple login request when both entries match.
 * onCreate checks which activity started this one, builds the keypad only for an accepted caller,
 * and wires the click listeners. Every action, finish included, goes through handle, which picks a
 * case from the remainder of an index; the cases share firstPin, retypedPin, pinLength,
 * confirming, initialized and pinImages. Keypad events update pinLength and the indicators, and
 * the submit case moves to confirmation, reports a mismatch or sends the request.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.melvivio.nfilter.NFilter;
import com.melvivio.nfilter.command.view.NFilterTO;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.ui.CryptoUtil;
import app.ui.ChangePinClickListener;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.ChangePinClickListener2;
import app.ui.PinChangeCompletionListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.PinChangeResponseListener;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.ChangePinClickListener3;
import app.ui.PcgRandom;
import app.ui.CardNumberAnimationRunner;
import app.ui.ChangePinClickListener4;
import app.ui.ChangePinClickListener5;
import app.ui.LongSlotStore;
import app.ui.ChangePinClickListener6;
import app.ui.RandomSource3;
import app.ui.DismissDialogListener2;
import app.ui.ArchiveChecker;

public class BCSimpleChangePinActivity extends BCBaseActivity {
    public ImageView pinImage1;
    public ImageView pinImage2;
    public ImageView pinImage3;
    public ImageView pinImage4;
    public ImageView pinImage5;
    public ImageView pinImage6;
    LinearLayout pinZone;
    Button submitButton;
    public TextView commentView;
    /**
     * Holds the plain digits of the first entry once six have been typed; it is compared with
     * retypedPin before anything is sent.
     */
    public String firstPin = "";
    /**
     * Holds the plain digits of the second entry, stored only while confirming is true.
     */
    public String retypedPin = "";
    /**
     * Digit count last reported by the keypad; the submit case goes on only when it equals 6 and
     * then resets it to 0.
     */
    public int pinLength = 0;
    /**
     * False during the first entry and true during the repeat; the back step and the submit case
     * both branch on it.
     */
    public boolean confirming = false;
    /**
     * Set by the setup case and by the submit case; once it is true, a completed first entry
     * switches the screen to confirmation.
     */
    public boolean initialized = false;
    /**
     * Six digit indicators in display order, filled by the setup case; a typed length n touches
     * the indicator at index n, so all six must be present before input arrives.
     */
    public List<ImageView> pinImages = new ArrayList<>();
    /**
     * Secure keypad, created only when the caller passes the check in onCreate; it stays null if
     * the activity was started without a caller.
     */
    public NFilter nFilter;
    /**
     * Encrypted PIN from the keypad, URL-encoded in place just before the login request.
     */
    public String encryptedData;

    /**
     * Static index switch that reads nFilter (case 33) or writes confirming (case 34) on the
     * activity in args[0]; the case is the remainder of index by a modulus taken from
     * RandomSource2, and any other remainder returns null.
     */
    public static Object access(int index, Object... args) {
        Object result;
        switch (index % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 33:
                result = ((BCSimpleChangePinActivity) args[0]).nFilter;
                break;
            case 34:
                // The assigned value is the result, so the caller gets back the boolean it set.
                result = ((BCSimpleChangePinActivity) args[0]).confirming = (Boolean) args[1];
                break;
            default:
                return null;
        }
        return result;
    }

    /**
     * Passes a fixed index to access and casts the result to NFilter, so it yields the keypad only
     * when that index lands on case 33.
     */
    public static NFilter getNFilter(BCSimpleChangePinActivity activity) {
        return (NFilter) access(357225, activity);
    }

    /**
     * Passes the activity and the new flag to access; the returned value is the flag as stored by
     * case 34.
     */
    public static boolean setConfirming(BCSimpleChangePinActivity activity, boolean value) {
        return (Boolean) access(446524, activity, value);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_simple_change_pin);

        // Binds the six indicators in display order; the setup case later copies them into
        // pinImages in the same order.
        this.pinImage1 = (ImageView) findViewById(R.id.SIMPLE_IV_PIN1);
        this.pinImage2 = (ImageView) findViewById(R.id.SIMPLE_IV_PIN2);
        this.pinImage3 = (ImageView) findViewById(R.id.SIMPLE_IV_PIN3);
        this.pinImage4 = (ImageView) findViewById(R.id.SIMPLE_IV_PIN4);
        this.pinImage5 = (ImageView) findViewById(R.id.SIMPLE_IV_PIN5);
        this.pinImage6 = (ImageView) findViewById(R.id.SIMPLE_IV_PIN6);
        this.submitButton = (Button) findViewById(R.id.SIMPLE_BT_SUBMIT_PIN);
        this.pinZone = (LinearLayout) findViewById(R.id.SIMPLE_LL_PIN_ZONE);
        this.commentView = (TextView) findViewById(R.id.CHANGEPIN_TV_COMMENT);

        // Each listener is given this activity; the targets are the pin zone, both title-bar
        // buttons, the keypad done key, cancel and submit.
        this.findViewById(R.id.SIMPLE_LL_PIN_ZONE).setOnClickListener(new ChangePinClickListener5(this));
        this.findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new ChangePinClickListener6(this));
        this.findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new ChangePinClickListener3(this));
        this.findViewById(R.id.nf_fun_key_done).setOnClickListener(new ChangePinClickListener2(this));
        this.findViewById(R.id.SIMPLE_BT_CANCLE).setOnClickListener(new ChangePinClickListener(this));
        this.findViewById(R.id.SIMPLE_BT_SUBMIT_PIN).setOnClickListener(new ChangePinClickListener4(this));

        // getCallingActivity is non-null only when the activity was started for a result, so a
        // plain start gives an empty name and falls to the closing branch.
        ComponentName callingActivity = getCallingActivity();
        String className = callingActivity != null ? callingActivity.getClassName() : "";
        if(!TextUtils.isEmpty(className)) {
            // The caller name is compared with three candidate names built at run time; matching
            // any one of them skips the rejection.
            if(!className.equals(CryptoUtil.resolve("",
                    (short) (BitStateHolder.getState() ^ 0x6f6), (short) (BitStateHolder.getState() ^ 0x795f)))) {
                // Decodes the embedded string
                short key = (short) (RandomSource.nextInt() ^ 0x4e60);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int ch = iterator.next();
                    CharTransform transform = CharTransform.of(ch);
                    codes[index] = transform.fromCode(key + index + transform.toCode(ch));
                    index++;
                }
                if(!className.equals(new String(codes, 0, index))) {
                    if(!className.equals(CipherUtil.decode("", (short) (LongSlotStore.cachedInt() ^ 0xffffc588)))) {
                        // A caller that matches none closes the activity, still runs pin-pad
                        // setup, and returns before the keypad is created.
                        this.finish();
                        this.initPinPad();
                        return;
                    }
                }
            }

            // Plain data is enabled, so each keypad event carries the digits as well as the
            // encrypted form, and the input case reads both.
            this.nFilter = new NFilter(this);
            this.nFilter.setPlainDataEnable(true);
            this.nFilter.setViewTopLayoutable(false);
            this.nFilter.setParentViewClickable(true);
            this.nFilter.setUseResetInit(false);
        } else {
            // No caller at all: the activity closes without creating the keypad.
            this.finish();
        }

        // Setup runs on every path that reaches here, the no-caller branch included.
        this.initPinPad();
    }

    /**
     * This and the following wrappers pass fixed indexes to handle; which case runs depends on the
     * remainder taken there.
     */
    void initPinPad() {
        this.handle(223262);
    }

    private void clearPin() {
        this.handle(163748);
    }

    @Override
    public void finish() {
        // Overrides finish so every close, including those in onCreate, goes through handle
        // instead of the platform method; case 36 is where super.finish is called.
        this.handle(382033);
    }

    /**
     * Public click entry points forward the clicked view to handle, each with its own index.
     */
    public void onPinZoneClick(View view) {
        this.handle(34749, view);
    }

    public void onTopLeftClick(View view) {
        this.handle(377063, view);
    }

    public void onTopRightClick(View view) {
        this.handle(44673, view);
    }

    public void onDoneClick(View view) {
        this.handle(362176, view);
    }

    public void onCancelClick(View view) {
        this.handle(79401, view);
    }

    public void onSubmitClick(View view) {
        this.handle(382023, view);
    }

    void handleDone() {
        this.handle(228225);
    }

    void handleSubmit() {
        this.handle(372096);
    }

    void handleTopLeft() {
        this.handle(243109);
    }

    void handleTopRight() {
        this.handle(173653);
    }

    void handleCancel() {
        this.handle(94289);
    }

    void onCancelStep() {
        this.handle(69485);
    }

    /**
     * Receives keypad input events and hands the transfer object to handle.
     */
    public void onNFilterInput(NFilterTO to) {
        this.handle(39717, to);
    }

    public void submitPin() {
        this.handle(431635);
    }

    /**
     * Public entry that lets other classes run any case of handle with their own index and
     * arguments.
     */
    public Object dispatch(int index, Object... args) {
        return handle(index, args);
    }

    // Runs the action selected by the index
    private Object handle(int index, Object... args) {
        // The case is the remainder of index by 0x5a775ccf XOR the RandomSource2 value, so an
        // index maps to a case only for a given value of that source; unmatched remainders go to
        // the base class.
        int action = index % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (action) {
            // Setup: marks initialized, sets the title and prompt text, and fills pinImages with
            // the six indicators in order.
            case 17:
                {
                    initialized = true;
                    short titleKey = (short) (PcgRandom.nextInt() ^ 0xffff9ef3);
                    short titleStep = (short) (PcgRandom.nextInt() ^ 0xffff8f6a);
                    int[] titleCodes = new int["".length()];
                    StringCharIterator titleIterator = new StringCharIterator("");
                    int titleLength = 0;
                    while (titleIterator.hasNext()) {
                        int ch = titleIterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        // Each character is shifted down by titleLength * titleStep XOR titleKey,
                        // so the shift changes with position.
                        titleCodes[titleLength] = transform.fromCode(transform.toCode(ch) - (titleLength * titleStep ^ titleKey));
                        titleLength++;
                    }
                    setTitle(new String(titleCodes, 0, titleLength));
                    TextView view = commentView;
                    short commentKey = (short) (RandomSource.nextInt() ^ 0x5eeb);
                    int[] commentCodes = new int["".length()];
                    StringCharIterator commentIterator = new StringCharIterator("");
                    int commentLength = 0;
                    while (commentIterator.hasNext()) {
                        int ch = commentIterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        // The shift here is three times commentKey plus the character position.
                        commentCodes[commentLength] = transform.fromCode(transform.toCode(ch) - (commentKey + commentKey + commentKey + commentLength));
                        commentLength++;
                    }
                    view.setText(new String(commentCodes, 0, commentLength));
                    // Adding in order pairs index i with indicator i + 1; each further run appends
                    // another six entries.
                    pinImages.add(pinImage1);
                    pinImages.add(pinImage2);
                    pinImages.add(pinImage3);
                    pinImages.add(pinImage4);
                    pinImages.add(pinImage5);
                    pinImages.add(pinImage6);
                    break;
                }
            case 18:
                // Plain close through the overridden finish.
                finish();
                break;
            case 19:
                // Hands result code 1090 back to the caller before closing.
                setResult(1090);
                finish();
                break;
            case 20:
                // Clears the indicators, shows progress and schedules a public key request whose
                // reply goes to PinChangeCompletionListener, then runs the schedule
                // asynchronously.
                clearPin();
                showProgress(this);
                DataControlManager.getInstance()
                        .addSchedule(new DataControlHttpExecutor().requestPublicKey(this, new PinChangeCompletionListener(this), null));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            case 21:
                // Back step: during confirmation it returns to the first entry and resets the
                // prompt instead of closing; otherwise the activity closes.
                if (confirming) {
                    confirming = false;
                    commentView.setText(ApkVerifier.decode("",
                            (short) (BitStateHolder.getState() ^ 0x4e)));
                    break;
                }
                finish();
                break;
            case 22:
                {
                    // Cases 22 to 27 take the clicked view from args[0] and forward to the
                    // matching handler; the view itself is not used.
                    View view = (View) args[0];
                    handleTopLeft();
                    break;
                }
            case 23:
                {
                    View view = (View) args[0];
                    handleTopRight();
                    break;
                }
            case 24:
                {
                    View view = (View) args[0];
                    handleDone();
                    break;
                }
            case 25:
                {
                    View view = (View) args[0];
                    handleCancel();
                    break;
                }
            case 26:
                {
                    View view = (View) args[0];
                    handleSubmit();
                    break;
                }
            case 27:
                {
                    View view = (View) args[0];
                    onCancelStep();
                    break;
                }
            case 28:
                // Closes the keypad with 8 when its visibility query returns 0; this relies on
                // onCreate having created nFilter.
                if (nFilter.isNFilterViewVisibility() == 0) {
                    nFilter.nFilterClose(8);
                }
                break;
            case 29:
                {
                    NFilterTO to = (NFilterTO) args[0];
                    // A focus value of 1000 resets the indicators and ignores the rest of the
                    // event.
                    if (to.getFocus() == 1000L) {
                        clearPin();
                        break;
                    }
                    // Input with digits logs the field name, then acts only if that name equals
                    // the expected field built below.
                    if (to.getPlainLength() > 0) {
                        byte[] fieldName = to.getFieldName().getBytes();
                        String fieldText = new String(fieldName);
                        short logKey = (short) (RandomSource.nextInt() ^ 0x28fe);
                        int[] logCodes = new int["".length()];
                        StringCharIterator logIterator = new StringCharIterator("");
                        int logLength = 0;
                        while (logIterator.hasNext()) {
                            int ch = logIterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            logCodes[logLength] = transform.fromCode(transform.toCode(ch) - (logKey ^ logLength));
                            logLength++;
                        }
                        DebugLog.log(new String(logCodes, 0, logLength).concat(fieldText));
                        byte[] fieldNameBytes = to.getFieldName().getBytes();
                        String fieldNameText = new String(fieldNameBytes);
                        short fieldKey = (short) (SeedGenerator.getIntSeed() ^ 0xffffa58b);
                        short fieldOffset = (short) (SeedGenerator.getIntSeed() ^ 0xffffbe1f);
                        int[] fieldCodes = new int["".length()];
                        StringCharIterator fieldIterator = new StringCharIterator("");
                        int fieldLength = 0;
                        while (fieldIterator.hasNext()) {
                            int ch = fieldIterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            fieldCodes[fieldLength] = transform.fromCode(fieldKey + fieldLength + transform.toCode(ch) - fieldOffset);
                            fieldLength++;
                        }
                        // Matching field: the digit count and encrypted data are kept, the plain
                        // length, dummy data and an encrypted-data prefix are logged, and the
                        // indicators update.
                        if (fieldNameText.equals(new String(fieldCodes, 0, fieldLength))) {
                            String encData = to.getEncData();
                            int plainLength = to.getPlainLength();
                            to.getDummyData();
                            to.getPlainNormalData();
                            String plainData = to.getPlainData();
                            String lengthPrefix = CryptoUtil.decode("",
                                    (short) (RandomSource2.nextInt() ^ 0x394a), (short) (RandomSource2.nextInt() ^ 0x6eb3));
                            DebugLog.log(new StringBuilder(lengthPrefix).append(to.getPlainLength()).toString());
                            short dummyKey = (short) (LongSlotStore.cachedInt() ^ 0xfffff003);
                            short dummyStep = (short) (LongSlotStore.cachedInt() ^ 0xffff92ae);
                            int[] dummyCodes = new int["".length()];
                            StringCharIterator dummyIterator = new StringCharIterator("");
                            int dummyLength = 0;
                            while (dummyIterator.hasNext()) {
                                int ch = dummyIterator.next();
                                CharTransform transform = CharTransform.of(ch);
                                dummyCodes[dummyLength] = transform.fromCode((dummyLength * dummyStep ^ dummyKey) + transform.toCode(ch));
                                dummyLength++;
                            }
                            String dummyPrefix = new String(dummyCodes, 0, dummyLength);
                            DebugLog.log(new StringBuilder(dummyPrefix).append(to.getDummyData()).toString());
                            String encPrefix = ArchiveChecker.resolve("",
                                    (short) (SeedGenerator.getIntSeed() ^ 0xffffe6fa));
                            DebugLog.log(encPrefix);
                            // Stored before the length checks so the submit case can later verify
                            // that six digits were entered.
                            pinLength = plainLength;
                            encryptedData = encData;
                            // A reported length of 0 means the entry was erased, so all indicators
                            // reset.
                            if (plainLength == 0) {
                                clearPin();
                                break;
                            }
                            // The animation runner is posted to the UI thread with the current
                            // digit count.
                            runOnUiThread(new CardNumberAnimationRunner(this, plainLength));
                            // Below six, the indicator at index plainLength is set to the number
                            // drawable; for example length 3 sets pinImages.get(3), the fourth; at
                            // six that index would be out of range, so the branch is skipped.
                            if (plainLength != 6) {
                                pinImages.get(plainLength).setImageResource(R.drawable.number);
                                break;
                            }
                            // Six digits: submit runs first, then the plain digits are stored as
                            // the retyped PIN during confirmation or as the first PIN otherwise.
                            submitPin();
                            if (confirming) {
                                retypedPin = plainData;
                                break;
                            }
                            firstPin = plainData;
                        }
                        break;
                    }
                    // A field with no digits left resets the indicators.
                    if (to.getPlainLength() == 0) {
                        clearPin();
                    }
                    break;
                }
            case 30:
                // Forwards to submitPin.
                submitPin();
                break;
            case 31:
                // A submit with any count other than six shows an alert and clears the entry.
                if (pinLength != 6) {
                    DialogHelper.showAlert(this,
                            ReflectionUtil.decode("",
                            (short) (BitStateHolder.getState() ^ 0x1116)));
                    clearPin();
                    break;
                }
                // Resets the count and indicators before choosing the step, so the next entry
                // starts from zero.
                pinLength = 0;
                clearPin();
                if (confirming) {
                    // The second entry differs from the first: a dialog with a single dismiss
                    // button is shown and nothing is sent.
                    if (!retypedPin.equals(firstPin)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        DismissDialogListener2 dismissListener = new DismissDialogListener2(this);
                        short buttonKey = (short) (PcgRandom.nextInt() ^ 0xffffee67);
                        short buttonOffset = (short) (PcgRandom.nextInt() ^ 0xfffff1a3);
                        int[] buttonCodes = new int["".length()];
                        StringCharIterator buttonIterator = new StringCharIterator("");
                        int buttonLength = 0;
                        while (buttonIterator.hasNext()) {
                            int ch = buttonIterator.next();
                            CharTransform transform = CharTransform.of(ch);
                            buttonCodes[buttonLength] = transform.fromCode(buttonKey + buttonLength + transform.toCode(ch) + buttonOffset);
                            buttonLength++;
                        }
                        builder.setPositiveButton(new String(buttonCodes, 0, buttonLength), dismissListener);
                        builder.setMessage(ReflectHelper.decode("",
                                (short) (PcgRandom.nextInt() ^ 0xffff9887)));
                        builder.show();
                        break;
                    }
                    try {
                        // Matching entries: the encrypted PIN is URL-encoded with a charset named
                        // at run time; if that charset is not supported, encryptedData keeps its
                        // previous value and the request still goes out.
                        String charsetName = ReflectHelper.resolve("", (short) (PcgRandom.nextInt() ^ 0xffffe51b),
                                (short) (PcgRandom.nextInt() ^ 0xffffe14c));
                        encryptedData = URLEncoder.encode(encryptedData, charsetName);
                    } catch (UnsupportedEncodingException e) {
                        e.getStackTrace();
                    }
                    // Schedules a simple login request carrying the encoded PIN and type 2, with
                    // PinChangeResponseListener handling the reply, then runs it asynchronously.
                    showProgress(this);
                    DataControlManager instance = DataControlManager.getInstance();
                    DataControlHttpExecutor executor = new DataControlHttpExecutor();
                    short loginKey = (short) (RandomSource3.nextInt() ^ 0xffffd45a);
                    int[] loginCodes = new int["".length()];
                    StringCharIterator loginIterator = new StringCharIterator("");
                    int loginLength = 0;
                    while (loginIterator.hasNext()) {
                        int ch = loginIterator.next();
                        CharTransform transform = CharTransform.of(ch);
                        loginCodes[loginLength] = transform.fromCode(transform.toCode(ch) - (loginKey + loginKey + loginLength));
                        loginLength++;
                    }
                    instance.addSchedule(executor.requestSimpleLogin(this, new String(loginCodes, 0, loginLength), encryptedData, 2, "",
                            new PinChangeResponseListener(this), null));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                    break;
                }
                // First completed entry after setup: the prompt changes and confirming turns on,
                // so the next six digits fill retypedPin.
                if (initialized) {
                    commentView.setText(PlatformUtils.decode("",
                            (short) (RandomSource3.nextInt() ^ 0xffffd7b5), (short) (RandomSource3.nextInt() ^ 0xffff9883)));
                    confirming = true;
                    break;
                }
                // If initialized was still false, only the prompt changes and the flag is set, so
                // the next full entry starts confirmation.
                commentView.setText(ReflectionUtil.resolve("",
                        (short) (RandomSource3.nextInt() ^ 0xffffb79a)));
                initialized = true;
                break;
            case 35:
                // Resets every indicator to the number drawable.
                for (int i = 0; i < pinImages.size(); i++) {
                    pinImages.get(i).setImageResource(R.drawable.number);
                }
                break;
            case 36:
                // Runs submitPin, then the platform finish with a slide-right transition; calling
                // super.finish here avoids re-entering the overridden finish.
                submitPin();
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            default:
                // Unmatched actions go to the base activity together with the already reduced
                // action value.
                return super.dispatchUiCall(action, args);
        }
        return null;
    }
}
