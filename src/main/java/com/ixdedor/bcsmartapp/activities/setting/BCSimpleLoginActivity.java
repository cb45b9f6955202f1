/*
 * Runs the simple-login settings screen: it shows checkboxes for PIN, fingerprint and automatic
 * login, plus a change-PIN button, and keeps them in step with flags held through PrefsStore.
 * onResume reads those flags each time the screen comes forward, so changes made in the confirm
 * screen show up on return. Checking PIN or fingerprint opens BCSimpleLoginConfirmActivity for a
 * result, while unchecking clears the related stored values on the spot. Checking auto-login sends
 * an asynchronous request, and the reply is handled by onRequestResult or onLoginFailure. Every
 * preference key, intent extra and message is built at run time by a per-character code-point
 * loop.
 */
package com.ixdedor.bcsmartapp.activities.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import app.ui.CryptoUtil;
import app.ui.LoginClickListener;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.SimpleLoginClickListener;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.LoginClickListener2;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.LoginRequestListener;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.SimpleLoginClickListener2;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.BCSimpleLoginClickListener;
import app.ui.PcgRandom;
import app.ui.SimpleLoginClickListener3;
import app.ui.PrefsStore;
import app.ui.LoginFailureListener;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.AppUtils;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

/**
 * Result code 1090 is shared with the confirm screen: this activity sets it on cancel and also
 * closes itself when a child returns it.
 */
public class BCSimpleLoginActivity extends BCBaseActivity {
    /**
     * Shown or hidden in onResume and hidden again when PIN login is turned off, based on stored
     * PIN data.
     */
    public Button changePinButton;

    /**
     * Container for the fingerprint option, made visible only when the flag read in onResume is
     * set.
     */
    public LinearLayout fingerZoneLayout;
    public CheckBox pinCheckBox;
    public CheckBox fingerCheckBox;
    /**
     * Set to unchecked on every failure path of the auto-login request, so its state matches what
     * was actually stored.
     */
    public CheckBox autoLoginCheckBox;
    TextView guideText;

    /**
     * Inflates the layout, caches the views, attaches one listener object per button or checkbox
     * (each built with this activity), and then sets the title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_setting_simple_login);
        changePinButton = (Button) findViewById(R.id.SIMPLE_BT_CHANGE_PIN);
        fingerZoneLayout = (LinearLayout) findViewById(R.id.SIMPLE_LL_FINGERZONE);
        pinCheckBox = (CheckBox) findViewById(R.id.SIMPLE_CB_CHECK_PIN);
        fingerCheckBox = (CheckBox) findViewById(R.id.SIMPLE_CB_CHECK_FINGER);
        autoLoginCheckBox = (CheckBox) findViewById(R.id.SIMPLE_CB_CHECK_AUTO);
        guideText = (TextView) findViewById(R.id.txt_setting_simple_guide2);

        // The same view ids are looked up a second time here instead of reusing the cached fields.
        // Each listener gets a reference to this activity.
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new BCSimpleLoginClickListener(this));

        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new SimpleLoginClickListener2(this));

        findViewById(R.id.SIMPLE_BT_CHANGE_PIN).setOnClickListener(new SimpleLoginClickListener3(this));

        findViewById(R.id.SIMPLE_CB_CHECK_FINGER).setOnClickListener(new LoginClickListener2(this));

        findViewById(R.id.SIMPLE_CB_CHECK_PIN).setOnClickListener(new SimpleLoginClickListener(this));

        findViewById(R.id.SIMPLE_CB_CHECK_AUTO).setOnClickListener(new LoginClickListener(this));

        // Called last, after the layout is set, because it only changes the screen title.
        setupListeners();
    }

    // 화면 타이틀 설정
    void setupListeners() {
        // Despite its name, this only sets the activity title, from a string decoded with two
        // seeds.
        setTitle(ApkVerifier.decodeString("",
                (short) (PcgRandom.nextInt() ^ 0xffffdab9), (short) (PcgRandom.nextInt() ^ 0xffffbb7e)));
    }

    /**
     * Re-syncs the button and checkbox state from stored values every time the screen resumes,
     * including after returning from the confirm screen, so it never depends on what the user last
     * clicked.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The short cast keeps only the low 16 bits of the XOR result. In the int arithmetic below
        // the value is sign-extended again.
        short pinKeySeed = (short) (SeedGenerator.getIntSeed() ^ 0xffff9f79);
        // The array is sized by the literal's UTF-16 length. That bound is never exceeded, because
        // each code point takes at least one char, so the count of code points can't be larger.
        // new String(int[], 0, n) then builds the key from the code points actually filled.
        int[] pinKeyCodes = new int["".length()];
        StringCharIterator pinKeyIterator = new StringCharIterator("");
        int pinKeyLength = 0;
        while (pinKeyIterator.hasMore()) {
            int ch = pinKeyIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            int value = transform.extract(ch);
            short[] table = ShortLookupTable.values;
            // Because + binds tighter than ^, this reads table[i % len] ^ (2*seed + i). For
            // example, a table entry of 5, seed 1 and index 2 gives 5 ^ 4 = 1, which is added to
            // the extracted value before restore. The modulo lets the table repeat for literals
            // longer than it.
            pinKeyCodes[pinKeyLength] = transform.restore((table[pinKeyLength % table.length] ^ pinKeySeed + pinKeySeed + pinKeyLength) + value);
            pinKeyLength++;
        }
        // The button is hidden when the stored value is exactly the empty string and shown for any
        // other value.
        if (PrefsStore.getString(this, new String(pinKeyCodes, 0, pinKeyLength)).equals("")) {
            changePinButton.setVisibility(View.GONE);
        } else {
            changePinButton.setVisibility(View.VISIBLE);
        }

        // The fingerprint checkbox state is only read when this flag is true. Otherwise the whole
        // zone is hidden and the checkbox is left as it was.
        if (PrefsStore.getBoolean3(this, ReflectionUtils.decodeString("",
                (short) (LongSlotStore.cachedInt() ^ 0xffffe890), (short) (LongSlotStore.cachedInt() ^ 0xffffee75)))) {
            fingerZoneLayout.setVisibility(View.VISIBLE);

            short fingerSeed = (short) (SeededRandom.nextInt() ^ 0x15fd);
            int[] fingerCodes = new int["".length()];
            StringCharIterator fingerIterator = new StringCharIterator("");
            int fingerLength = 0;
            while (fingerIterator.hasMore()) {
                int ch = fingerIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                // Here the offset is subtracted, not added: with seed s at index i it is 3*s + i.
                // For example, s = 2 and i = 1 gives 7.
                fingerCodes[fingerLength] = transform.restore(transform.extract(ch) - (fingerSeed + fingerSeed + fingerSeed + fingerLength));
                fingerLength++;
            }
            if (PrefsStore.getBoolean3(this, new String(fingerCodes, 0, fingerLength))) {
                fingerCheckBox.setChecked(true);
            } else {
                fingerCheckBox.setChecked(false);
            }
        } else {
            fingerZoneLayout.setVisibility(View.GONE);
        }

        short pinSeed = (short) (BitStateHolder.readState() ^ 0x621f);
        int[] pinCodes = new int["".length()];
        StringCharIterator pinIterator = new StringCharIterator("");
        int pinLength = 0;
        while (pinIterator.hasMore()) {
            int ch = pinIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            // The offset is seed XOR index, so it changes with each position. For example, seed 6
            // at index 3 gives 6 ^ 3 = 5.
            pinCodes[pinLength] = transform.restore((pinSeed ^ pinLength) + transform.extract(ch));
            pinLength++;
        }
        // The PIN checkbox mirrors the stored flag directly, both true and false.
        if (PrefsStore.getBoolean3(this, new String(pinCodes, 0, pinLength))) {
            pinCheckBox.setChecked(true);
        } else {
            pinCheckBox.setChecked(false);
        }

        short autoSeed = (short) (SeededRandom.nextInt() ^ 0x235f);
        int[] autoCodes = new int["".length()];
        StringCharIterator autoIterator = new StringCharIterator("");
        int autoLength = 0;
        while (autoIterator.hasMore()) {
            int ch = autoIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            // The same seed XOR index offset as the PIN key, but subtracted from the extracted
            // value instead of added.
            autoCodes[autoLength] = transform.restore(transform.extract(ch) - (autoSeed ^ autoLength));
            autoLength++;
        }
        if (PrefsStore.getBoolean3(this, new String(autoCodes, 0, autoLength))) {
            autoLoginCheckBox.setChecked(true);
        } else {
            autoLoginCheckBox.setChecked(false);
        }
    }

    /**
     * Public entry points that take a View and only forward to the package-private handlers. The
     * View argument is not used.
     */
    public void onCancelButtonClick(View v) {
        onCancelClick();
    }

    public void onCloseButtonClick(View v) {
        onCloseClick();
    }

    public void onSimpleLoginConfirmClick(View v) {
        openSimpleLoginConfirm();
    }

    public void onFingerCheckBoxClick(View v) {
        onFingerCheckClick();
    }

    public void onPinCheckBoxClick(View v) {
        onPinCheckClick();
    }

    public void onAutoLoginCheckBoxClick(View v) {
        onAutoLoginClick();
    }

    /**
     * Shows a decoded error message and unchecks auto-login, since a failed request leaves nothing
     * stored.
     */
    public void onLoginFailure(Object error, Object param) {
        short messageSeed = (short) (SeededRandom.nextInt() ^ 0x6e51);
        short messageStep = (short) (SeededRandom.nextInt() ^ 0x50cd);
        int[] messageCodes = new int["".length()];
        StringCharIterator messageIterator = new StringCharIterator("");
        int messageLength = 0;
        while (messageIterator.hasMore()) {
            int ch = messageIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            int value = transform.extract(ch);
            short[] table = ShortLookupTable.values;
            // Read as value - (table[i % len] ^ (i*step + seed)), because * and + bind before ^.
            // For example, i = 2, step 3, seed 1 and a table entry of 4 gives 4 ^ 7 = 3, which is
            // subtracted from the value.
            messageCodes[messageLength] = transform.restore(value - (table[messageLength % table.length] ^ messageLength * messageStep + messageSeed));
            messageLength++;
        }
        DialogHelper.showActivityMessage(this, new String(messageCodes, 0, messageLength));
        autoLoginCheckBox.setChecked(false);
    }

    // 간편로그인 요청 결과 처리
    public void onRequestResult(Object data) throws Exception {
        // The value key is derived before the progress indicator closes and before any check,
        // because the try block below reads it several times. Exceptions thrown before that try
        // block, such as from parsing or getString, propagate to the caller, since the method
        // declares throws Exception.
        short valueKeySeed = (short) (PcgRandom.nextInt() ^ 0xffff8d6f);
        int[] valueKeyCodes = new int["".length()];
        StringCharIterator valueKeyIterator = new StringCharIterator("");
        int valueKeyLength = 0;
        while (valueKeyIterator.hasMore()) {
            int ch = valueKeyIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            valueKeyCodes[valueKeyLength] = transform.restore((valueKeySeed ^ valueKeyLength) + transform.extract(ch));
            valueKeyLength++;
        }
        String valueKey = new String(valueKeyCodes, 0, valueKeyLength);

        // Closes the progress indicator shown when the auto-login request started, whatever the
        // outcome.
        closeProgress();

        // A null reply, or one AppUtils.isSuccess rejects, returns quietly. On this path no dialog
        // is shown and the checkbox is not reset.
        if (data == null || !AppUtils.isSuccess(this, data)) {
            return;
        }

        String jsonData = data.toString();
        // The reply's toString() must be a JSON object. Otherwise JSONObject throws a
        // JSONException out of this method.
        JSONObject jo = new JSONObject(jsonData);
        String messageKey = CryptoUtil3.decodeText("", (short) (RandomSource3.nextInt2() ^ 0xffff8039));
        // JSONObject.isNull is true when the key is absent or maps to JSON null, so messageMissing
        // covers both cases.
        boolean messageMissing = jo.isNull(messageKey);

        short fallbackSeed = (short) (RandomSource.nextInt() ^ 0x574a);
        short fallbackOffset = (short) (RandomSource.nextInt() ^ 0x288);
        int[] fallbackCodes = new int["".length()];
        StringCharIterator fallbackIterator = new StringCharIterator("");
        int fallbackLength = 0;
        while (fallbackIterator.hasMore()) {
            int ch = fallbackIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            fallbackCodes[fallbackLength] = transform.restore(fallbackSeed + fallbackLength + transform.extract(ch) - fallbackOffset);
            fallbackLength++;
        }
        String fallbackText = new String(fallbackCodes, 0, fallbackLength);

        // When the message key is present, the dialog shows the reply's value under the fallback
        // key. getString throws if that key is absent.
        if (!messageMissing) {
            DialogHelper.showActivityMessage(this, jo.getString(fallbackText));
            autoLoginCheckBox.setChecked(false);
            return;
        }

        short resultSeed = (short) (RandomSource2.nextInt() ^ 0x5948);
        short resultStep = (short) (RandomSource2.nextInt() ^ 0x1706);
        int[] resultCodes = new int["".length()];
        StringCharIterator resultIterator = new StringCharIterator("");
        int resultLength = 0;
        while (resultIterator.hasMore()) {
            int ch = resultIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            int value = transform.extract(ch);
            short[] table = ShortLookupTable.values;
            resultCodes[resultLength] = transform.restore((table[resultLength % table.length] ^ resultSeed + resultSeed + resultLength * resultStep) + value);
            resultLength++;
        }
        String resultKey = new String(resultCodes, 0, resultLength);

        // An absent or null result field is treated as failure: the reply's value under the
        // fallback key is shown and auto-login is unchecked.
        if (jo.isNull(resultKey)) {
            DialogHelper.showActivityMessage(this, jo.getString(fallbackText));
            autoLoginCheckBox.setChecked(false);
            return;
        }

        // Any result value other than the decoded expected one is a failure. The reply's message
        // is preferred when it is non-empty; otherwise the value under the fallback key is shown.
        if (!jo.getString(resultKey).equals(CipherUtil.decodeString("",
                (short) (PcgRandom.nextInt() ^ 0xfffff0b5), (short) (PcgRandom.nextInt() ^ 0xffffbcb3)))) {
            if (!TextUtils.isEmpty(jo.getString(messageKey))) {
                DialogHelper.showActivityMessage(this, jo.getString(messageKey));
            } else {
                DialogHelper.showActivityMessage(this, jo.getString(fallbackText));
            }
            autoLoginCheckBox.setChecked(false);
            return;
        }

        // From here on, any exception, including a JSONException from a missing key, is caught and
        // turned into the fallback dialog with auto-login unchecked.
        try {
            // An empty value is rejected before anything is stored. This branch shows the fallback
            // text itself rather than looking it up as a key.
            if (TextUtils.isEmpty(jo.getString(valueKey))) {
                DialogHelper.showActivityMessage(this, fallbackText);
                autoLoginCheckBox.setChecked(false);
                return;
            }
            Context applicationContext = getApplicationContext();
            short storeSeed = (short) (SeededRandom.nextInt() ^ 0x2bb2);
            int[] storeCodes = new int["".length()];
            StringCharIterator storeIterator = new StringCharIterator("");
            int storeLength = 0;
            while (storeIterator.hasMore()) {
                int ch = storeIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                storeCodes[storeLength] = transform.restore(transform.extract(ch) - (storeSeed + storeLength));
                storeLength++;
            }
            // The returned value is saved under a derived key through the application context, so
            // the write does not rely on this activity staying alive.
            PrefsStore.putString(applicationContext, new String(storeCodes, 0, storeLength), jo.getString(valueKey));

            Context flagContext = getApplicationContext();
            String flagKey = CryptoUtil.decodeText("",
                    (short) (SeededRandom.nextInt() ^ 0x42bf), (short) (SeededRandom.nextInt() ^ 0x4237));
            // The flag is set to true only after the value itself has been stored.
            PrefsStore.putBoolean(flagContext, flagKey, true);

            Context firstCheckContext = getApplicationContext();
            short firstCheckSeed = (short) (SeededRandom.nextInt() ^ 0x3e91);
            int[] firstCheckCodes = new int["".length()];
            StringCharIterator firstCheckIterator = new StringCharIterator("");
            int firstCheckLength = 0;
            while (firstCheckIterator.hasMore()) {
                int ch = firstCheckIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                firstCheckCodes[firstCheckLength] = transform.restore(firstCheckSeed + firstCheckLength + transform.extract(ch));
                firstCheckLength++;
            }
            // The value is copied under a second key only when this stored flag is already true.
            // The same happens for the next pair of keys.
            if (PrefsStore.getBoolean3(firstCheckContext, new String(firstCheckCodes, 0, firstCheckLength))) {
                Context firstStoreContext = getApplicationContext();
                short firstStoreSeed = (short) (RandomSource3.nextInt2() ^ 0xffff832f);
                int[] firstStoreCodes = new int["".length()];
                StringCharIterator firstStoreIterator = new StringCharIterator("");
                int firstStoreLength = 0;
                while (firstStoreIterator.hasMore()) {
                    int ch = firstStoreIterator.nextCodePoint();
                    CharTransform transform = CharTransform.fromCodePoint(ch);
                    firstStoreCodes[firstStoreLength] = transform.restore(firstStoreSeed + firstStoreSeed + firstStoreLength + transform.extract(ch));
                    firstStoreLength++;
                }
                PrefsStore.putString(firstStoreContext, new String(firstStoreCodes, 0, firstStoreLength), jo.getString(valueKey));
            }

            Context secondCheckContext = getApplicationContext();
            String secondCheckKey = ReflectionUtil.decodeChars("", (short) (RandomSource3.nextInt2() ^ 0xffff901f));
            if (PrefsStore.getBoolean3(secondCheckContext, secondCheckKey)) {
                Context secondStoreContext = getApplicationContext();
                String secondStoreKey = ArchiveChecker.decodeString("",
                        (short) (RandomSource.nextInt() ^ 0x5ab5), (short) (RandomSource.nextInt() ^ 0x28ba));
                PrefsStore.putString(secondStoreContext, secondStoreKey, jo.getString(valueKey));
            }

            Calendar c = Calendar.getInstance(Locale.getDefault());
            // Adding 90 to DAY_OF_MONTH rolls the month and year over as needed, so the saved date
            // is always 90 calendar days from now in the device's default locale.
            c.add(Calendar.DAY_OF_MONTH, 90);

            String datePattern = ReflectHelper.decodeChars("", (short) (PcgRandom.nextInt() ^ 0xffffb1c4));
            Locale currentLocal = Locale.getDefault();
            // The date is formatted with a decoded pattern and the default locale, then saved as a
            // string, so reading it back needs the same pattern.
            String dateStr = new SimpleDateFormat(datePattern, currentLocal).format(c.getTime());
            String dateKey = ReflectHelper.decodeString("",
                    (short) (BitStateHolder.readState() ^ 0x3507), (short) (BitStateHolder.readState() ^ 0x687b));
            PrefsStore.putString(this, dateKey, dateStr);

            short doneSeed = (short) (PcgRandom.nextInt() ^ 0xffffa99c);
            int[] doneCodes = new int["".length()];
            StringCharIterator doneIterator = new StringCharIterator("");
            int doneLength = 0;
            while (doneIterator.hasMore()) {
                int ch = doneIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                doneCodes[doneLength] = transform.restore(transform.extract(ch) - (doneSeed + doneSeed + doneLength));
                doneLength++;
            }
            // The success dialog is shown only after every write above has finished without an
            // exception.
            DialogHelper.showActivityMessage(this, new String(doneCodes, 0, doneLength));
        } catch (Exception e) {
            DialogHelper.showActivityMessage(this, fallbackText);
            autoLoginCheckBox.setChecked(false);
        }
    }

    /**
     * Plain close with no result code set, unlike onCancelClick.
     */
    void onCloseClick() {
        finish();
    }

    /**
     * Records an analytics state, then opens the confirm screen with four extras: one decoded
     * string, two true flags and one decoded string value.
     */
    void openSimpleLoginConfirm() {
        short stateSeed = (short) (RandomSource3.nextInt2() ^ 0xffff989f);
        int[] stateCodes = new int["".length()];
        StringCharIterator stateIterator = new StringCharIterator("");
        int stateLength = 0;
        while (stateIterator.hasMore()) {
            int ch = stateIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            stateCodes[stateLength] = transform.restore(stateSeed + stateLength + transform.extract(ch));
            stateLength++;
        }
        Analytics.trackState(new String(stateCodes, 0, stateLength), null);
        Intent intent = new Intent(this, BCSimpleLoginConfirmActivity.class);

        String firstExtraKey = CipherUtil.decodeChars("", (short) (RandomSource2.nextInt() ^ 0x7ef6));
        short firstValueSeed = (short) (RandomSource2.nextInt() ^ 0x7e9d);
        int[] firstValueCodes = new int["".length()];
        StringCharIterator firstValueIterator = new StringCharIterator("");
        int firstValueLength = 0;
        while (firstValueIterator.hasMore()) {
            int ch = firstValueIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            firstValueCodes[firstValueLength] = transform.restore(firstValueSeed + firstValueSeed + firstValueSeed + firstValueLength + transform.extract(ch));
            firstValueLength++;
        }
        intent.putExtra(firstExtraKey, new String(firstValueCodes, 0, firstValueLength));

        short secondKeySeed = (short) (LongSlotStore.cachedInt() ^ 0xffffa334);
        short secondKeyOffset = (short) (LongSlotStore.cachedInt() ^ 0xffffcfaf);
        int[] secondKeyCodes = new int["".length()];
        StringCharIterator secondKeyIterator = new StringCharIterator("");
        int secondKeyLength = 0;
        while (secondKeyIterator.hasMore()) {
            int ch = secondKeyIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            secondKeyCodes[secondKeyLength] = transform.restore(secondKeySeed + secondKeyLength + transform.extract(ch) + secondKeyOffset);
            secondKeyLength++;
        }
        // The key is built from seed + i + value + offset. For example, seed 1, index 2 and offset
        // 3 add 6 to the extracted value.
        intent.putExtra(new String(secondKeyCodes, 0, secondKeyLength), true);

        short thirdKeySeed = (short) (BitStateHolder.readState() ^ 0x3db9);
        int[] thirdKeyCodes = new int["".length()];
        StringCharIterator thirdKeyIterator = new StringCharIterator("");
        int thirdKeyLength = 0;
        while (thirdKeyIterator.hasMore()) {
            int ch = thirdKeyIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            int value = transform.extract(ch);
            short[] table = ShortLookupTable.values;
            thirdKeyCodes[thirdKeyLength] = transform.restore(value - (table[thirdKeyLength % table.length] ^ thirdKeySeed + thirdKeyLength));
            thirdKeyLength++;
        }
        intent.putExtra(new String(thirdKeyCodes, 0, thirdKeyLength),
                ReflectHelper.decodeString("",
                        (short) (SeedGenerator.getIntSeed() ^ 0xffffb7bb), (short) (SeedGenerator.getIntSeed() ^ 0xffff8922)));

        short fourthKeySeed = (short) (PcgRandom.nextInt() ^ 0xffffe2b0);
        int[] fourthKeyCodes = new int["".length()];
        StringCharIterator fourthKeyIterator = new StringCharIterator("");
        int fourthKeyLength = 0;
        while (fourthKeyIterator.hasMore()) {
            int ch = fourthKeyIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            fourthKeyCodes[fourthKeyLength] = transform.restore(transform.extract(ch) - (fourthKeySeed + fourthKeySeed + fourthKeyLength));
            fourthKeyLength++;
        }
        intent.putExtra(new String(fourthKeyCodes, 0, fourthKeyLength), true);
        // Any exception from TaskRunner2.pause is swallowed, so the confirm screen opens even if
        // pausing fails.
        try {
            TaskRunner2.pause();
        } catch (Exception e) {
        }
        // Request code 1099 is used for every launch of the confirm screen. onActivityResult
        // checks only the result code, not this request code.
        startActivityForResult(intent, 1099);
        overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    // 핀로그인 체크 클릭시
    void onPinCheckClick() {
        // A CheckBox toggles itself before its click listener runs, so isChecked here is the new
        // state. Checked means the user wants to turn PIN login on, which needs the confirm
        // screen.
        if (pinCheckBox.isChecked()) {
            Intent intent = new Intent(this, BCSimpleLoginConfirmActivity.class);
            intent.putExtra(PlatformUtils.decodeChars("", (short) (RandomSource2.nextInt() ^ 0x445e)),
                    CipherUtil.decodeChars("", (short) (SeededRandom.nextInt() ^ 0x2b2f)));
            intent.putExtra(ReflectionUtil.decodeChars("", (short) (RandomSource3.nextInt2() ^ 0xfffff61c)), true);
            String subAction = ArchiveChecker.decodeString("",
                    (short) (RandomSource2.nextInt() ^ 0x2e2e), (short) (RandomSource2.nextInt() ^ 0x698e));
            short subValueSeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffd213);
            int[] subValueCodes = new int["".length()];
            StringCharIterator subValueIterator = new StringCharIterator("");
            int subValueLength = 0;
            while (subValueIterator.hasMore()) {
                int ch = subValueIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                int value = transform.extract(ch);
                short[] table = ShortLookupTable.values;
                subValueCodes[subValueLength] = transform.restore(value - (table[subValueLength % table.length] ^ subValueSeed + subValueLength));
                subValueLength++;
            }
            intent.putExtra(subAction, new String(subValueCodes, 0, subValueLength));

            short flagSeed = (short) (SeededRandom.nextInt() ^ 0x289a);
            short flagOffset = (short) (SeededRandom.nextInt() ^ 0x238a);
            int[] flagCodes = new int["".length()];
            StringCharIterator flagIterator = new StringCharIterator("");
            int flagLength = 0;
            while (flagIterator.hasMore()) {
                int ch = flagIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                flagCodes[flagLength] = transform.restore(transform.extract(ch) - (flagSeed + flagLength) + flagOffset);
                flagLength++;
            }
            intent.putExtra(new String(flagCodes, 0, flagLength), true);
            try {
                TaskRunner2.pause();
            } catch (Exception e) {
            }
            startActivityForResult(intent, 1099);
            overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            return;
        }

        // Turning PIN login off clears its flag and resets a stored string to empty, which matches
        // the empty-string check in onResume.
        PrefsStore.putBoolean(this, CryptoUtil3.decodeChars("", (short) (BitStateHolder.readState() ^ 0x15d4)), false);
        PrefsStore.putString(this, PlatformUtils.decodeString("",
                (short) (SeedGenerator.getIntSeed() ^ 0xffffb39b), (short) (SeedGenerator.getIntSeed() ^ 0xffff8065)), "");
        // Hidden at once, since the stored string was just cleared; the next onResume would reach
        // the same result.
        changePinButton.setVisibility(View.GONE);

        short checkSeed = (short) (BitStateHolder.readState() ^ 0x560a);
        int[] checkCodes = new int["".length()];
        StringCharIterator checkIterator = new StringCharIterator("");
        int checkLength = 0;
        while (checkIterator.hasMore()) {
            int ch = checkIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            int value = transform.extract(ch);
            short[] table = ShortLookupTable.values;
            checkCodes[checkLength] = transform.restore((table[checkLength % table.length] ^ checkSeed + checkSeed + checkLength) + value);
            checkLength++;
        }
        // When this further flag is set, one more stored string is overwritten with a decoded
        // value.
        if (PrefsStore.getBoolean3(this, new String(checkCodes, 0, checkLength))) {
            PrefsStore.putString(this,
                    ReflectionUtils.decodeString("",
                            (short) (SeededRandom.nextInt() ^ 0x2e64), (short) (SeededRandom.nextInt() ^ 0x36e8)),
                    ReflectionUtils.decodeChars("", (short) (SeedGenerator.getIntSeed() ^ 0xffff8053)));
        }
    }

    // 지문로그인 체크 클릭시
    void onFingerCheckClick() {
        // Checked means turning fingerprint login on: an analytics state is recorded and the
        // confirm screen opens with its own extras.
        if (fingerCheckBox.isChecked()) {
            Analytics.trackState(PlatformUtils.decodeString("",
                    (short) (RandomSource.nextInt() ^ 0x32a9), (short) (RandomSource.nextInt() ^ 0x1a0f)), null);
            Intent intent = new Intent(this, BCSimpleLoginConfirmActivity.class);
            short actionSeed = (short) (RandomSource.nextInt() ^ 0x919);
            int[] actionCodes = new int["".length()];
            StringCharIterator actionIterator = new StringCharIterator("");
            int actionLength = 0;
            while (actionIterator.hasMore()) {
                int ch = actionIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                int value = transform.extract(ch);
                short[] table = ShortLookupTable.values;
                actionCodes[actionLength] = transform.restore((table[actionLength % table.length] ^ actionSeed + actionSeed + actionLength) + value);
                actionLength++;
            }
            intent.putExtra(new String(actionCodes, 0, actionLength),
                    ReflectionUtils.decodeString("",
                            (short) (SeedGenerator.getIntSeed() ^ 0xffff86d9), (short) (SeedGenerator.getIntSeed() ^ 0xffffc43b)));
            // This launch passes false for the boolean extra, while the PIN launch passes true
            // under its key.
            intent.putExtra(ReflectionUtils.decodeChars("", (short) (LongSlotStore.cachedInt() ^ 0xffffbbec)), false);
            String subAction = ApkVerifier.decodeChars("", (short) (LongSlotStore.cachedInt() ^ 0xffffa95a));
            short subValueSeed = (short) (RandomSource3.nextInt2() ^ 0xffff9bc3);
            int[] subValueCodes = new int["".length()];
            StringCharIterator subValueIterator = new StringCharIterator("");
            int subValueLength = 0;
            while (subValueIterator.hasMore()) {
                int ch = subValueIterator.nextCodePoint();
                CharTransform transform = CharTransform.fromCodePoint(ch);
                subValueCodes[subValueLength] = transform.restore(transform.extract(ch) - (subValueSeed ^ subValueLength));
                subValueLength++;
            }
            intent.putExtra(subAction, new String(subValueCodes, 0, subValueLength));
            try {
                TaskRunner2.pause();
            } catch (Exception e) {
            }
            startActivityForResult(intent, 1099);
            overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
            return;
        }

        // Turning fingerprint login off clears its flag and empties a stored string, mirroring the
        // PIN branch.
        PrefsStore.putBoolean(this, ApkVerifier.decodeString("",
                (short) (RandomSource3.nextInt2() ^ 0xffffaab2), (short) (RandomSource3.nextInt2() ^ 0xffffa11d)), false);
        PrefsStore.putString(this, CryptoUtil.decodeString("",
                (short) (RandomSource3.nextInt2() ^ 0xffff9bc2), (short) (RandomSource3.nextInt2() ^ 0xfffff328)), "");

        short checkSeed = (short) (RandomSource.nextInt() ^ 0x43a);
        short checkStep = (short) (RandomSource.nextInt() ^ 0x694c);
        int[] checkCodes = new int["".length()];
        StringCharIterator checkIterator = new StringCharIterator("");
        int checkLength = 0;
        while (checkIterator.hasMore()) {
            int ch = checkIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            // The offset is (i*step) ^ seed. For example, index 2, step 3 and seed 1 give 6 ^ 1 =
            // 7, which is added to the extracted value.
            checkCodes[checkLength] = transform.restore((checkLength * checkStep ^ checkSeed) + transform.extract(ch));
            checkLength++;
        }
        if (PrefsStore.getBoolean3(this, new String(checkCodes, 0, checkLength))) {
            PrefsStore.putString(this,
                    ArchiveChecker.decodeChars("", (short) (RandomSource2.nextInt() ^ 0x1877)),
                    CryptoUtil.decodeText("",
                            (short) (LongSlotStore.cachedInt() ^ 0xffffc55d), (short) (LongSlotStore.cachedInt() ^ 0xffffa050)));
        }
    }

    // 자동로그인 체크 클릭시
    void onAutoLoginClick() {
        // Checking auto-login sends a server request instead of saving anything locally. Stored
        // values are written only in onRequestResult once the reply passes its checks.
        if (autoLoginCheckBox.isChecked()) {
            showProgress(this);
            // The request is queued on the shared DataControlManager with two listener objects
            // built on this activity, one for a reply and one for a failure.
            DataControlManager.getInstance()
                    .addSchedule(new DataControlHttpExecutor()
                            .requestSimpleLogin(this,
                                    CryptoUtil.decodeString("",
                                            (short) (RandomSource2.nextInt() ^ 0x7d27), (short) (RandomSource2.nextInt() ^ 0x40d)), "", 4, "",
                                    new LoginRequestListener(this), new LoginFailureListener(this)));
            // The queued command runs asynchronously, so this method returns while the progress
            // indicator is still showing.
            DataControlManager.getInstance().runScheduledCommandOnAsync();
            return;
        }

        // Unchecking clears the stored value with an empty string, sets a flag to false and
        // empties one more string, all without contacting the server.
        PrefsStore.putString(getApplicationContext(),
                CipherUtil.decodeString("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffd1e4), (short) (LongSlotStore.cachedInt() ^ 0xffff86eb)), "");
        Context applicationContext = getApplicationContext();
        short flagSeed = (short) (BitStateHolder.readState() ^ 0x5c17);
        int[] flagCodes = new int["".length()];
        StringCharIterator flagIterator = new StringCharIterator("");
        int flagLength = 0;
        while (flagIterator.hasMore()) {
            int ch = flagIterator.nextCodePoint();
            CharTransform transform = CharTransform.fromCodePoint(ch);
            flagCodes[flagLength] = transform.restore(transform.extract(ch) - (flagSeed + flagLength));
            flagLength++;
        }
        PrefsStore.putBoolean(applicationContext, new String(flagCodes, 0, flagLength), false);
        PrefsStore.putString(this, CryptoUtil.decodeText("",
                (short) (RandomSource3.nextInt2() ^ 0xffffbb7e), (short) (RandomSource3.nextInt2() ^ 0xffff8562)), "");
    }

    /**
     * Sets result 1090 so a parent that handles it the way onActivityResult does here can close in
     * turn.
     */
    void onCancelClick() {
        setResult(1090);
        finish();
    }

    /**
     * The transition is applied after super.finish, so every way this screen closes uses the same
     * slide animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1090 is handled, and it closes this screen too, passing the cancel back
        // up the stack. Any other result leaves the screen open for onResume to refresh.
        if (resultCode == 1090) {
            finish();
        }
    }
}
