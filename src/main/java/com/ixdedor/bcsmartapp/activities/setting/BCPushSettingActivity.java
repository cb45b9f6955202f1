/*
 * A settings screen for one push-notification consent checkbox. onCreate inflates the layout,
 * binds pushCheckBox, attaches click listeners built with this activity to the checkbox, terms
 * link, receipt button and both top-bar buttons, and then calls loadPushState. Each public and
 * package-level method forwards a fixed integer and its arguments to the private dispatch method,
 * which reduces the integer by a runtime-computed divisor and switches to one case body. Codes
 * that match no case go to the base class's dispatchUiCall. The cases share the pushCheckBox
 * field, so any case that reads or sets it needs onCreate to have run first.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.tms.sdk.api.request.SetConfig;

import org.json.JSONObject;

import app.ui.PushAgreeErrorListener;
import app.ui.CryptoUtil;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.PushSettingClickListener;
import app.ui.RandomSource2;
import app.ui.ReceiptDetailDialog;
import app.ui.TermsOfUseDialog;
import app.ui.PushSettingClickListener3;
import app.ui.CharTransform;
import app.ui.PushSettingCompletionListener;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.PushSettingApiCallback;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.SessionState;
import app.ui.PrefsStore;
import app.ui.PushSettingCallback;
import app.ui.PushSettingClickListener4;
import app.ui.PushSettingClickListener6;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;
import app.ui.PushSettingClickListener8;

public class BCPushSettingActivity extends BCBaseActivity {

    /**
     * Bound in onCreate to the PUSH_CB_BENEFIT view and null until then, so a case that touches it
     * before onCreate fails with a NullPointerException.
     */
    public CheckBox pushCheckBox;

    // Routes a command code to its handler; the code is reduced modulo a key computed at runtime.
    // The string literals below are rebuilt character by character from their encoded form.
    private Object dispatch(int cmd, Object... args) {
        // The divisor is a constant XORed with RandomSource2.nextInt(), so the case a given cmd
        // reaches depends on that call. A zero divisor would throw ArithmeticException, and a
        // negative cmd yields a negative remainder that matches no case.
        int command = cmd % (0x5A775CCF ^ RandomSource2.nextInt());
        switch (command) {
            case 17: {
                // Each key is cast to short, so only the low 16 bits of the XOR are kept. The
                // per-character shift then adds the key and the character index and subtracts the
                // offset, so equal input characters at different positions map to different
                // outputs.
                short titleKey = (short) (RandomSource.nextInt() ^ 0x35c);
                short titleOffset = (short) (RandomSource.nextInt() ^ 0x6a4c);
                int[] titleChars = new int["".length()];
                StringCharIterator titleIterator = new StringCharIterator("");
                int titleLength = 0;
                while (titleIterator.hasNext()) {
                    int codePoint = titleIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    titleChars[titleLength] = transform.fromValue(titleKey + titleLength + transform.toValue(codePoint) - titleOffset);
                    titleLength++;
                }
                // The title is set before the checkbox state is read, so the screen is labelled
                // even if the preference lookup throws.
                setTitle(new String(titleChars, 0, titleLength));
                short prefKey = (short) (RandomSource3.nextInt() ^ 0xffffe36d);
                short prefStep = (short) (RandomSource3.nextInt() ^ 0xffffe971);
                int[] prefChars = new int["".length()];
                StringCharIterator prefIterator = new StringCharIterator("");
                int prefLength = 0;
                while (prefIterator.hasNext()) {
                    int codePoint = prefIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.values;
                    // Since + binds tighter than ^, this is table[i] ^ (2*prefKey + i*prefStep).
                    // With prefKey 2, prefStep 3 and i 1, the table entry is XORed with 7. The
                    // index wraps with i % table.length, so a table shorter than the string is
                    // reused.
                    prefChars[prefLength] = transform.fromValue((table[prefLength % table.length] ^ prefKey + prefKey + prefLength * prefStep) + value);
                    prefLength++;
                }
                // The stored boolean under the built key sets the checkbox, so the screen shows
                // the last saved consent. The two branches are equivalent to a single setChecked
                // call with the result.
                if (PrefsStore.getBoolean(this, new String(prefChars, 0, prefLength)))
                    pushCheckBox.setChecked(true);
                else
                    pushCheckBox.setChecked(false);
                break;
            }
            case 18:
                // The result code is set before finish so the calling activity receives it.
                setResult(1090);
                // finish() is overridden below and re-enters dispatch with its own code, so this
                // line does not close the activity directly.
                finish();
                break;
            case 19: {
                // The state is read once, before the asynchronous request, and the same value is
                // handed to the completion listener. Later taps therefore do not change what the
                // listener applies.
                boolean checked = pushCheckBox.isChecked();
                showCancelabelProgress(this);
                String pushType;
                if (checked) {
                    // The request type string depends on the checkbox. The checked branch gets its
                    // string from CipherUtil, and the unchecked branch builds it locally.
                    pushType = CipherUtil.decode("", (short) (BitStateHolder.getState() ^ 0x3218),
                            (short) (BitStateHolder.getState() ^ 0xaf8));
                } else {
                    short typeKey = (short) (LongSlotStore.getValue() ^ 0xffffc62b);
                    int[] typeChars = new int["".length()];
                    StringCharIterator typeIterator = new StringCharIterator("");
                    int typeLength = 0;
                    while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The shift is the key plus the index. With typeKey 10, the character at
                        // index 2 has 12 subtracted from its value.
                        typeChars[typeLength] = transform.fromValue(transform.toValue(codePoint) - (typeKey + typeLength));
                        typeLength++;
                    }
                    pushType = new String(typeChars, 0, typeLength);
                }
                DataControlManager dcm = DataControlManager.getInstance();
                DataControlHttpExecutor executor = new DataControlHttpExecutor();
                short urlKey = (short) (PcgRandom.nextInt() ^ 0xffff8fdf);
                short urlOffset = (short) (PcgRandom.nextInt() ^ 0xfffff9a4);
                int[] urlChars = new int["".length()];
                StringCharIterator urlIterator = new StringCharIterator("");
                int urlLength = 0;
                while (urlIterator.hasNext()) {
                    int codePoint = urlIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    urlChars[urlLength] = transform.fromValue(transform.toValue(codePoint) - (urlKey + urlLength) - urlOffset);
                    urlLength++;
                }
                // addSchedule only queues the request. Nothing is sent until
                // runScheduledCommandOnAsync on the next line runs the queue, so the two calls
                // must stay in this order.
                dcm.addSchedule(
                        executor
                                .requestPushAgree(this, new String(urlChars, 0, urlLength),
                                        SessionState.getInstance().getMemberId(), pushType,
                                        new PushSettingCompletionListener(this, checked), new PushAgreeErrorListener(this))
                );
                // getInstance is called again rather than reusing dcm. The schedule and the run
                // only line up if this returns the same manager instance.
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 20:
                // The dialog is constructed with this activity as its context and shown at once.
                // No result is read back here.
                ReceiptDetailDialog paybooDialog = new ReceiptDetailDialog(this);
                paybooDialog.show();
                break;
            case 21:
                TermsOfUseDialog termsDialog = new TermsOfUseDialog(this);
                termsDialog.show();
                break;
            case 22:
                // This goes through the overridden finish, which dispatches again, rather than
                // closing the activity directly.
                finish();
                break;
            case 23: {
                // args must be a String followed by a JSONObject. A different type throws
                // ClassCastException here, outside the try, so it is not caught below.
                String strUrl = (String) args[0];
                JSONObject jsonParams = (JSONObject) args[1];
                short logKey = (short) (SeededRandom.nextInt() ^ 0x6cb);
                int[] logChars = new int["".length()];
                StringCharIterator logIterator = new StringCharIterator("");
                int logLength = 0;
                while (logIterator.hasNext()) {
                    int codePoint = logIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    logChars[logLength] = transform.fromValue(logKey + logLength + transform.toValue(codePoint));
                    logLength++;
                }
                String logPrefix = new String(logChars, 0, logLength);
                // Both fields start empty so the comparison and toast below still work when
                // parsing throws. If the code is read but the message lookup fails, the code keeps
                // its value and the message stays empty.
                String resultMessage = "";
                String resultCode = "";
                try {
                    // Logging sits inside the try. A null jsonParams throws here and is caught,
                    // leaving both fields empty.
                    DebugLog.log(logPrefix + jsonParams.toString());
                    String codeKey = CipherUtil.decodeSingle("", (short) (SeededRandom.nextInt() ^ 0x52d8));
                    // org.json's getString throws when the key is missing, which sends control to
                    // the catch block instead of returning null.
                    resultCode = jsonParams.getString(codeKey);
                    short messageKey = (short) (RandomSource.nextInt() ^ 0x3725);
                    int[] messageChars = new int["".length()];
                    StringCharIterator messageIterator = new StringCharIterator("");
                    int messageLength = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The key is added three times plus the index. With messageKey 4 at index
                        // 1, the value is shifted by 13.
                        messageChars[messageLength] = transform.fromValue(messageKey + messageKey + messageKey + messageLength + transform.toValue(codePoint));
                        messageLength++;
                    }
                    resultMessage = jsonParams.getString(new String(messageChars, 0, messageLength));
                } catch (Exception e) {
                    // Parsing failures are only logged. Execution continues to the result
                    // comparison with whatever values were set before the throw.
                    String errorPrefix = ArchiveChecker.decode("",
                            (short) (SeededRandom.nextInt() ^ 0x766e), (short) (SeededRandom.nextInt() ^ 0x6ec7));
                    DebugLog.log(errorPrefix + e.toString());
                }
                short successKey = (short) (RandomSource3.nextInt() ^ 0xffffbf1e);
                int[] successChars = new int["".length()];
                StringCharIterator successIterator = new StringCharIterator("");
                int successLength = 0;
                while (successIterator.hasNext()) {
                    int codePoint = successIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.values;
                    // Since + binds before ^, the subtracted amount is table[i] ^ (successKey +
                    // i).
                    successChars[successLength] = transform.fromValue(value - (table[successLength % table.length] ^ successKey + successLength));
                    successLength++;
                }
                // Only a mismatch with the built success code shows a toast to the user. A match
                // is only logged.
                if (resultCode.equals(new String(successChars, 0, successLength))) {
                    DebugLog.logError(ReflectHelper.decode("",
                            (short) (SeedGenerator.nextSeed() ^ 0xffff803b), (short) (SeedGenerator.nextSeed() ^ 0xffffa40e)));
                } else {
                    short failKey = (short) (SeedGenerator.nextSeed() ^ 0xffff95c6);
                    int[] failChars = new int["".length()];
                    StringCharIterator failIterator = new StringCharIterator("");
                    int failLength = 0;
                    while (failIterator.hasNext()) {
                        int codePoint = failIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The subtracted shift is twice the key plus the index. With failKey 3 at
                        // index 2, it is 8.
                        failChars[failLength] = transform.fromValue(transform.toValue(codePoint) - (failKey + failKey + failLength));
                        failLength++;
                    }
                    DebugLog.logError(new String(failChars, 0, failLength));
                    // The toast text is built in this order: server message, a separator, the
                    // result code, and then the suffix built below.
                    StringBuilder builder = new StringBuilder().append(resultMessage)
                            .append(PlatformUtils.decode("", (short) (RandomSource3.nextInt() ^ 0xffff9f5b),
                                    (short) (RandomSource3.nextInt() ^ 0xfffffd0f))).append(resultCode);
                    short suffixKey = (short) (SeedGenerator.nextSeed() ^ 0xffff9f36);
                    int[] suffixChars = new int["".length()];
                    StringCharIterator suffixIterator = new StringCharIterator("");
                    int suffixLength = 0;
                    while (suffixIterator.hasNext()) {
                        int codePoint = suffixIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] table = ShortLookupTable.values;
                        // As in the preference key loop, the expression groups as table[i] ^
                        // (2*suffixKey + i), and the result is added to the character value.
                        suffixChars[suffixLength] = transform.fromValue((table[suffixLength % table.length] ^ suffixKey + suffixKey + suffixLength) + value);
                        suffixLength++;
                    }
                    // Toast.LENGTH_SHORT gives a brief message. The text is the builder with the
                    // suffix appended last.
                    Toast.makeText(this, builder.append(new String(suffixChars, 0, suffixLength)).toString(), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 24: {
                // This case has the same argument layout and the same control flow as the result
                // handler above: log, read the code and message, compare with a built success
                // code, and toast on mismatch. Only the keys and helper classes used to build the
                // strings differ.
                String strUrll = (String) args[0];
                JSONObject jsonParamss = (JSONObject) args[1];
                short logKey = (short) (RandomSource.nextInt() ^ 0x4ea0);
                short logStep = (short) (RandomSource.nextInt() ^ 0x5370);
                int[] logChars = new int["".length()];
                StringCharIterator logIterator = new StringCharIterator("");
                int logLength = 0;
                while (logIterator.hasNext()) {
                    int codePoint = logIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Since * binds before ^, the shift is (i*logStep) ^ logKey. With logStep 3,
                    // logKey 5 and i 2, the shift is 6 ^ 5 = 3.
                    logChars[logLength] = transform.fromValue(transform.toValue(codePoint) - (logLength * logStep ^ logKey));
                    logLength++;
                }
                String logPrefix = new String(logChars, 0, logLength);
                String resultMessage = "";
                String resultCode = "";
                try {
                    DebugLog.log(logPrefix + jsonParamss.toString());
                    String codeKey = ReflectionUtils.decodeSingle("", (short) (SeededRandom.nextInt() ^ 0x1ca2));
                    resultCode = jsonParamss.getString(codeKey);
                    short messageKey = (short) (LongSlotStore.getValue() ^ 0xffffb224);
                    int[] messageChars = new int["".length()];
                    StringCharIterator messageIterator = new StringCharIterator("");
                    int messageLength = 0;
                    while (messageIterator.hasNext()) {
                        int codePoint = messageIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // Here the key is XORed with the index instead of added. With messageKey 6
                        // at index 1, the shift is 7.
                        messageChars[messageLength] = transform.fromValue((messageKey ^ messageLength) + transform.toValue(codePoint));
                        messageLength++;
                    }
                    resultMessage = jsonParamss.getString(new String(messageChars, 0, messageLength));
                } catch (Exception e) {
                    short errorKey = (short) (SeedGenerator.nextSeed() ^ 0xffff915b);
                    int[] errorChars = new int["".length()];
                    StringCharIterator errorIterator = new StringCharIterator("");
                    int errorLength = 0;
                    while (errorIterator.hasNext()) {
                        int codePoint = errorIterator.next();
                        CharTransform transform = CharTransform.forCodePoint(codePoint);
                        // The error prefix uses the same key-XOR-index shift but subtracts it.
                        errorChars[errorLength] = transform.fromValue(transform.toValue(codePoint) - (errorKey ^ errorLength));
                        errorLength++;
                    }
                    String errorPrefix = new String(errorChars, 0, errorLength);
                    DebugLog.log(errorPrefix + e.toString());
                }
                short successKey = (short) (PcgRandom.nextInt() ^ 0xffffa99e);
                short successOffset = (short) (PcgRandom.nextInt() ^ 0xffffdd97);
                int[] successChars = new int["".length()];
                StringCharIterator successIterator = new StringCharIterator("");
                int successLength = 0;
                while (successIterator.hasNext()) {
                    int codePoint = successIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // The shift is key plus index minus offset, the same form used for the screen
                    // title.
                    successChars[successLength] = transform.fromValue(successKey + successLength + transform.toValue(codePoint) - successOffset);
                    successLength++;
                }
                if (resultCode.equals(new String(successChars, 0, successLength))) {
                    DebugLog.logError(CryptoUtil.decode("",
                            (short) (RandomSource.nextInt() ^ 0x19bb), (short) (RandomSource.nextInt() ^ 0x3abc)));
                } else {
                    DebugLog.logError(CipherUtil.decode("",
                            (short) (SeededRandom.nextInt() ^ 0xf15), (short) (SeededRandom.nextInt() ^ 0x4260)));
                    // The toast concatenates message, separator, code and suffix in one expression
                    // instead of using a builder.
                    Toast.makeText(this,
                            resultMessage + ArchiveChecker.decodeSingle("", (short) (SeededRandom.nextInt() ^ 0x3fcb)) + resultCode
                                    + CryptoUtil.decodeAlternate("", (short) (BitStateHolder.getState() ^ 0x3c4b),
                                    (short) (BitStateHolder.getState() ^ 0xf9e)), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 25:
                // Cases 25 through 29 each cast args[0] to View, so a non-View argument throws
                // ClassCastException. Each then calls a package method that re-enters dispatch
                // with another code.
                View v = (View) args[0];
                onAgreeClick();
                break;
            case 26:
                View v2 = (View) args[0];
                showAgreeDialog();
                break;
            case 27:
                View v3 = (View) args[0];
                showErrorDialog();
                break;
            case 28:
                View v1 = (View) args[0];
                requestPushAgree();
                break;
            case 29:
                View v6 = (View) args[0];
                closePage();
                break;
            case 32:
                // Unboxing args[0] throws NullPointerException if it is null. The SDK request
                // always passes true first and the checkbox state second, and each state gets a
                // different callback class.
                boolean isCheck = (boolean) args[0];
                if (isCheck)
                    new SetConfig(this).request(true, true, new PushSettingCallback(this));
                else
                    new SetConfig(this).request(true, false, new PushSettingApiCallback(this));
                break;
            case 33:
                // This calls the base finish directly, so it does not loop back through the
                // overridden finish. overridePendingTransition must follow finish immediately for
                // Android to apply the exit animation.
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            default:
                // The base handler receives the reduced command, not the original cmd, so both
                // classes must agree on the same divisor.
                return super.dispatchUiCall(command, args);
        }
        return null;
    }

    /**
     * This uses the same divisor as dispatch. Only one case is handled, and any other code returns
     * null with no effect. args must be the activity and then a boolean.
     */
    public static Object dispatchStatic(int cmd, Object... args) {
        switch (cmd % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 31:
                BCPushSettingActivity activity = (BCPushSettingActivity) args[0];
                boolean isPushAgree = (boolean) args[1];
                // This goes back through the instance method setPushChecked, so the update runs
                // inside the activity's own dispatch.
                activity.setPushChecked(isPushAgree);
                return null;
        }
        return null;
    }

    /**
     * The ctx array is passed on as the varargs array, so dispatch sees the caller's arguments
     * unchanged.
     */
    public Object dispatchCommand(int cmd, Object... ctx) {
        return dispatch(cmd, ctx);
    }

    private void setPushChecked(boolean isPushAgree) {
        // The boolean is autoboxed into args, where the receiving case unboxes it as args[0].
        dispatch(133979, isPushAgree);
    }

    public static void updatePushChecked(BCPushSettingActivity activity, boolean isPushAgree) {
        // This is the static entry point. The call passes through dispatchStatic and then
        // setPushChecked before reaching instance dispatch.
        dispatchStatic(178627, activity, isPushAgree);
    }

    @Override
    public void finish() {
        // Every finish() call, including those made from inside dispatch, is redirected through
        // dispatch. Whether and how the activity closes depends on the case reached.
        dispatch(29799);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run before setContentView, and both must run before any findViewById
        // lookup.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_setting_push);

        // The same view id is looked up again on the next line. The field keeps the CheckBox cast,
        // and the untyped View receives the listener.
        pushCheckBox = (CheckBox) findViewById(R.id.PUSH_CB_BENEFIT);

        View checkBox = findViewById(R.id.PUSH_CB_BENEFIT);
        checkBox.setOnClickListener(new PushSettingClickListener8(this));

        View termsView = findViewById(R.id.tv_terms);
        termsView.setOnClickListener(new PushSettingClickListener6(this));

        View paybookBtn = findViewById(R.id.btn_paybook);
        paybookBtn.setOnClickListener(new PushSettingClickListener(this));

        View rightBtn = findViewById(R.id.TOP_BT_RIGHT);
        rightBtn.setOnClickListener(new PushSettingClickListener4(this));

        View leftBtn = findViewById(R.id.TOP_BT_LEFT);
        leftBtn.setOnClickListener(new PushSettingClickListener3(this));

        // This runs last because the state it loads is written into pushCheckBox, which is only
        // bound above.
        loadPushState();
    }

    public void onPushSettingClick(View v) {
        dispatch(481242, v);
    }

    public void onPushAgreeResult(String Url, JSONObject params) {
        // The Url and params are passed in that order, matching the String-then-JSONObject layout
        // the result-handling cases cast from args.
        dispatch(233191, Url, params);
    }

    public void onTermsClick(View v) {
        dispatch(19871, v);
    }

    public void onPaybookClick(View v) {
        dispatch(104210, v);
    }

    public void onPushAgreeFailed(String Url, JSONObject params) {
        // This uses the same argument layout as onPushAgreeResult. Only the integer code differs.
        dispatch(481240, Url, params);
    }

    public void onLeftButtonClick(View v) {
        dispatch(233195, v);
    }

    public void onRightButtonClick(View v) {
        dispatch(386984, v);
    }

    void showErrorDialog() {
        // These package-level methods take no arguments and are reached from the View-casting
        // cases. Each re-enters dispatch with its own code.
        dispatch(218304);
    }

    void loadPushState() {
        // This is called at the end of onCreate to show the stored consent on the checkbox.
        dispatch(69471);
    }

    void requestPushAgree() {
        // This leads to the request case, which reads pushCheckBox at call time. Listeners should
        // reach it only after the checkbox has been toggled.
        dispatch(466352);
    }

    void onAgreeClick() {
        dispatch(262952);
    }

    void showAgreeDialog() {
        dispatch(456433);
    }

    void closePage() {
        // This leads to a close path. Since finish is overridden, closing always goes through
        // dispatch.
        dispatch(253033);
    }

}
