/*
 * Shows a settlement receipt built from one string extra in the launching Intent, and can save the
 * receipt area as an image. onCreate binds the views and click listeners, locks portrait
 * orientation and calls initReceipt. Every action method passes an integer code to invoke, which
 * picks a handler from the remainder of that code against a runtime value, and otherwise falls
 * back to the base activity's dispatchUiCall. loadExtras parses the extra into the extras map, and
 * bindReceipt fills the views and the details list from that map through getExtraValue.
 * exportReceiptImage reads storeName, which only bindReceipt sets, so saving needs binding to have
 * run first.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.ui.ReceiptHelper;
import app.ui.CryptoUtil;
import app.ui.KeyValuePair;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.RecentApprovalAdapter;
import app.ui.RandomSource2;
import app.ui.CryptoUtil3;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

/**
 * Holds the view references found in onCreate, the extras parsed from the Intent, and the rows
 * shown in the details list.
 */
public class MyBcOverseasSettlementReceiptActivity extends BCBaseActivity {

    public TextView storeNameView;
    public TextView cardNameView;
    public TextView cardUseInfoView;
    public TextView cardUseMoneyView;
    TextView currencyUnitView;
    public TextView monetaryUnitView;
    public TextView supAmountView;
    public RecyclerView detailsList;
    /**
     * Set only by bindReceipt from one extra value; exportReceiptImage refuses to save while it is
     * null or empty, and otherwise puts it in the saved name.
     */
    public String storeName;
    public LinearLayout saveArea;
    public LinearLayout taxLayout;
    public ImageView saveButton;
    /**
     * Rows for the details list. bindReceipt clears it and then adds up to four pairs, each only
     * when its extra value is non-empty.
     */
    public ArrayList<KeyValuePair> items = new ArrayList();
    /**
     * Filled by loadExtras from the split Intent extra; a later entry with the same key replaces
     * an earlier one. getExtraValue reads from this map.
     */
    public Map<String, String> extras = new HashMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_bc_overseas_settlement_receipt);


        this.saveButton = ((ImageView) findViewById(R.id.iv_rad_btn_save));
        this.storeNameView = ((TextView) findViewById(R.id.tv_rad_stroe));
        this.cardNameView = ((TextView) findViewById(R.id.tv_rad_card_name));
        this.cardUseInfoView = ((TextView) findViewById(R.id.tv_rad_card_use_info));
        this.cardUseMoneyView = ((TextView) findViewById(R.id.tv_rad_card_use_money));
        this.currencyUnitView = ((TextView) findViewById(R.id.tv_rad_currency_unit));
        this.monetaryUnitView = ((TextView) findViewById(R.id.tv_monetary_unit));
        this.supAmountView = ((TextView) findViewById(R.id.tv_rad_sup_amount));
        this.detailsList = ((RecyclerView) findViewById(R.id.rv_rad_card_details_list));
        this.saveArea = ((LinearLayout) findViewById(R.id.ll_receip_save_area));
        this.taxLayout = ((LinearLayout) findViewById(R.id.ll_receipt_tax));
        // Both listeners forward to the public click methods, so clicks go through the same code
        // routing in invoke as every other action.
        findViewById(R.id.iv_rad_btn_close).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyBcOverseasSettlementReceiptActivity.this.onCloseClicked(v);
            }
        });
        findViewById(R.id.iv_rad_btn_save).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MyBcOverseasSettlementReceiptActivity.this.onSaveClicked(v);
            }
        });
        // The platform can throw IllegalStateException when a fixed orientation is requested; it
        // is logged so that initialization still runs.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // Runs last, so every view field is assigned before any routed handler can use it.
        initReceipt();

    }

    /**
     * Like the other small action methods below, this forwards a fixed code; which handler runs
     * depends on the remainder computed in invoke.
     */
    public void onCloseClicked(View v) {
        invoke(471315, v);
    }

    public void onSaveClicked(View v) {
        invoke(248071, v);
    }

    void initReceipt() {
        invoke(233184);
    }

    void requestClose() {
        invoke(327444);
    }

    void requestSave() {
        invoke(327445);
    }

    private void saveReceipt() {
        invoke(466358);
    }

    /**
     * Reads one string extra whose name is built at runtime, splits it into entries and each entry
     * into key and value, and stores pairs with at least two parts. A non-empty map continues to
     * saveReceipt; an empty one shows the error toast and finishes the activity.
     */
    private void loadExtras() {
        // Decoded before the try so that both the empty-result path and the catch path can show
        // the same text.
        String errorMessage = CryptoUtil.decodeOffset("",
                (short) (PcgRandom.nextInt() ^ 0xffff9bb0), (short) (PcgRandom.nextInt() ^ 0xfffffcdb));
        try {
            Intent params = getIntent();
            // The extra's name is built one character at a time: each source character goes
            // through its CharTransform with the seed plus the position plus the transform's own
            // offset, so equal characters at different positions give different codes.
            short keySeed = (short) (RandomSource2.nextInt() ^ 0x450d);
            int[] keyCodes = new int["".length()];
            StringCharIterator keyChars = new StringCharIterator("");
            int keyLength = 0;
            while (keyChars.hasNext()) {
                int ch = keyChars.next();
                CharTransform transform = CharTransform.of(ch);
                keyCodes[keyLength] = transform.apply(keySeed + keyLength + transform.offsetOf(ch));
                keyLength++;
            }
            // getStringExtra returns null when the extra is absent; the split below then throws
            // NullPointerException, which the catch turns into the error toast and finish.
            String extra = params.getStringExtra(new String(keyCodes, 0, keyLength));
            // The extra holds a list of "key<sep>value" entries
            for (String s : extra.split(CipherUtil.decodeSimple("", (short) (SeedGenerator.getIntSeed() ^ 0xffffeda0)))) {
                // String.split treats the decoded separator as a regular expression. An entry that
                // splits into three parts keeps only parts 0 and 1, and an entry without the
                // separator gives one part and is skipped.
                String[] s2 = s.split(ReflectionUtil.transformText("", (short) (PcgRandom.nextInt() ^ 0xffffbe9b)));
                if (s2.length > 1) {
                    extras.put(s2[0], s2[1]);
                }
            }
            if (!extras.isEmpty()) {
                saveReceipt();
                return;
            }
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            finish();
        } catch (IndexOutOfBoundsException | NullPointerException e) {
            e.printStackTrace();
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void closeReceipt() {
        finish();
    }

    /**
     * Saves saveArea under a name made of a timestamp, a separator, storeName and a suffix,
     * through ReceiptHelper.saveReceipt. Without a storeName it only shows a long toast.
     */
    private void exportReceiptImage() {
        if (!TextUtils.isEmpty(this.storeName)) {
            // Enables the view's drawing cache before the layout is handed to the helper.
            this.saveArea.setDrawingCacheEnabled(true);
            short patternSeed1 = (short) (RandomSource3.nextInt() ^ 0xffff9dd5);
            short patternSeed2 = (short) (RandomSource3.nextInt() ^ 0xffffe789);
            int[] patternCodes = new int["".length()];
            StringCharIterator patternChars = new StringCharIterator("");
            int patternLength = 0;
            while (patternChars.hasNext()) {
                int ch = patternChars.next();
                CharTransform transform = CharTransform.of(ch);
                patternCodes[patternLength] = transform.apply(patternSeed1 + patternLength + transform.offsetOf(ch) + patternSeed2);
                patternLength++;
            }
            String pattern = new String(patternCodes, 0, patternLength);
            Locale locale = Locale.getDefault();
            // The date pattern is built at runtime and formatted in the device's default locale,
            // so the name depends on both the current time and the locale.
            String timestamp = new SimpleDateFormat(pattern, locale).format(new Date());
            StringBuilder builder = new StringBuilder().append(timestamp);
            short separatorSeed = (short) (RandomSource2.nextInt() ^ 0x7083);
            int[] separatorCodes = new int["\f".length()];
            StringCharIterator separatorChars = new StringCharIterator("\f");
            int separatorLength = 0;
            while (separatorChars.hasNext()) {
                int ch = separatorChars.next();
                CharTransform transform = CharTransform.of(ch);
                int offset = transform.offsetOf(ch);
                short[] keys = ShortLookupTable.keys;
                // Java binds + tighter than ^, so this is keys[i] ^ (seed + i). Taking i modulo
                // the table length keeps the lookup inside the table at every position. Example:
                // key 5, seed 3, i 0 gives 5 ^ 3 = 6, and the code becomes offset - 6.
                separatorCodes[separatorLength] = transform.apply(offset - (keys[separatorLength % keys.length] ^ separatorSeed + separatorLength));
                separatorLength++;
            }
            builder.append(new String(separatorCodes, 0, separatorLength)).append(this.storeName);
            short suffixSeed1 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd27a);
            short suffixSeed2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffad2f);
            int[] suffixCodes = new int["".length()];
            StringCharIterator suffixChars = new StringCharIterator("");
            int suffixLength = 0;
            while (suffixChars.hasNext()) {
                int ch = suffixChars.next();
                CharTransform transform = CharTransform.of(ch);
                suffixCodes[suffixLength] = transform.apply(transform.offsetOf(ch) - (suffixSeed1 + suffixLength) + suffixSeed2);
                suffixLength++;
            }
            String append = builder.append(new String(suffixCodes, 0, suffixLength)).toString();
            // The local alias passes the activity both as the helper's first argument and as the
            // owner of saveArea.
            MyBcOverseasSettlementReceiptActivity MyBcOverseasSettlementReceiptActivity = this;
            ReceiptHelper.saveReceipt(MyBcOverseasSettlementReceiptActivity, MyBcOverseasSettlementReceiptActivity.saveArea, append);
            return;
        }
        Toast.makeText(this, CryptoUtil3.decodeMessage("", (short) (RandomSource2.nextInt() ^ 0x6ee1)), Toast.LENGTH_LONG).show();
    }

    /**
     * Fills the store, card name, use info, amount, supplementary amount and monetary unit views,
     * then rebuilds the details list. Each key is derived at runtime and read through
     * getExtraValue, which returns an empty string for absent keys, so missing values appear blank
     * rather than null.
     */
    private void bindReceipt() {
        this.storeNameView.setText(getExtraValue(PlatformUtils.decodeSlot("", (short) (LongSlotStore.cachedInt() ^ 0xffffc611))));

        short cardNameSeed = (short) (RandomSource2.nextInt() ^ 0x33be);
        int[] codes1 = new int["".length()];
        StringCharIterator chars1 = new StringCharIterator("");
        int count1 = 0;
        while (chars1.hasNext()) {
            int ch = chars1.next();
            CharTransform transform = CharTransform.of(ch);
            codes1[count1] = transform.apply(cardNameSeed + cardNameSeed + count1 + transform.offsetOf(ch));
            count1++;
        }
        this.cardNameView.setText(getExtraValue(new String(codes1, 0, count1)));

        // The use-info line joins, in order, a value, a literal, a value, a literal and a value.
        StringBuilder builder = new StringBuilder()
                .append(getExtraValue(ReflectionUtil.transformText("", (short) (SeededRandom.nextInt() ^ 0x28b0))))
                .append(ArchiveChecker.decodeRange("", (short) (RandomSource.nextInt() ^ 0x6024),
                        (short) (RandomSource.nextInt() ^ 0x44d8)));
        short seed2 = (short) (RandomSource2.nextInt() ^ 0x6d4a);
        int[] codes2 = new int["".length()];
        StringCharIterator chars2 = new StringCharIterator("");
        int count2 = 0;
        while (chars2.hasNext()) {
            int ch = chars2.next();
            CharTransform transform = CharTransform.of(ch);
            int offset = transform.offsetOf(ch);
            short[] keys = ShortLookupTable.keys;
            // Same precedence as the separator above: the table entry is XORed with (seed2 +
            // count2), and the result is subtracted from the offset.
            codes2[count2] = transform.apply(offset - (keys[count2 % keys.length] ^ seed2 + count2));
            count2++;
        }
        builder.append(getExtraValue(new String(codes2, 0, count2)));
        short seed3 = (short) (BitStateHolder.nextValue() ^ 0x62a0);
        short seed4 = (short) (BitStateHolder.nextValue() ^ 0x4098);
        int[] codes3 = new int["".length()];
        StringCharIterator chars3 = new StringCharIterator("");
        int count3 = 0;
        while (chars3.hasNext()) {
            int ch = chars3.next();
            CharTransform transform = CharTransform.of(ch);
            codes3[count3] = transform.apply(transform.offsetOf(ch) - (seed3 + count3) + seed4);
            count3++;
        }
        builder.append(new String(codes3, 0, count3));
        short seed5 = (short) (SeededRandom.nextInt() ^ 0x40ed);
        int[] codes4 = new int["".length()];
        StringCharIterator chars4 = new StringCharIterator("");
        int count4 = 0;
        while (chars4.hasNext()) {
            int ch = chars4.next();
            CharTransform transform = CharTransform.of(ch);
            codes4[count4] = transform.apply(transform.offsetOf(ch) - (seed5 + seed5 + count4));
            count4++;
        }
        // Kept in a variable because the same value is used again as the last row of the details
        // list.
        String useInfoKey = new String(codes4, 0, count4);
        this.cardUseInfoView.setText(builder.append(getExtraValue(useInfoKey)).toString());

        short seed7 = (short) (LongSlotStore.cachedInt() ^ 0xffff991e);
        short seed8 = (short) (LongSlotStore.cachedInt() ^ 0xffffc04b);
        int[] codes5 = new int["".length()];
        StringCharIterator chars5 = new StringCharIterator("");
        int count5 = 0;
        while (chars5.hasNext()) {
            int ch = chars5.next();
            CharTransform transform = CharTransform.of(ch);
            int offset = transform.offsetOf(ch);
            short[] keys = ShortLookupTable.keys;
            codes5[count5] = transform.apply(offset - (keys[count5 % keys.length] ^ count5 * seed8 + seed7));
            count5++;
        }
        this.cardUseMoneyView.setText(getExtraValue(new String(codes5, 0, count5)));
        // The tax area and save button are shown whenever binding runs, whatever the extra values
        // are.
        this.taxLayout.setVisibility(View.VISIBLE);
        this.saveButton.setVisibility(View.VISIBLE);

        short seed9 = (short) (LongSlotStore.cachedInt() ^ 0xffffd852);
        int[] codes6 = new int["".length()];
        StringCharIterator chars6 = new StringCharIterator("");
        int count6 = 0;
        while (chars6.hasNext()) {
            int ch = chars6.next();
            CharTransform transform = CharTransform.of(ch);
            int offset = transform.offsetOf(ch);
            short[] keys = ShortLookupTable.keys;
            codes6[count6] = transform.apply((keys[count6 % keys.length] ^ seed9 + seed9 + count6) + offset);
            count6++;
        }
        String stringBuilder = new String(codes6, 0, count6);
        // The lookup runs twice on the same map entry, so the text set matches the value tested.
        if (!TextUtils.isEmpty(getExtraValue(stringBuilder))) {
            this.supAmountView.setText(getExtraValue(stringBuilder));
        } else {
            this.supAmountView.setText("");
        }

        short seed11 = (short) (RandomSource.nextInt() ^ 0x3dc9);
        short seed12 = (short) (RandomSource.nextInt() ^ 0x4e62);
        int[] codes7 = new int["".length()];
        StringCharIterator chars7 = new StringCharIterator("");
        int count7 = 0;
        while (chars7.hasNext()) {
            int ch = chars7.next();
            CharTransform transform = CharTransform.of(ch);
            codes7[count7] = transform.apply(transform.offsetOf(ch) - (count7 * seed12 ^ seed11));
            count7++;
        }
        String stringBuilder2 = new String(codes7, 0, count7);
        if (!TextUtils.isEmpty(getExtraValue(stringBuilder2))) {
            this.monetaryUnitView.setText(getExtraValue(stringBuilder2));
        } else {
            this.monetaryUnitView.setText("");
        }
        // Clearing first keeps a repeated bind from duplicating rows.
        this.items.clear();
        String stringBuilder3 = ReflectionUtils.decodeText("", (short) (RandomSource3.nextInt() ^ 0xffff8ceb));
        if (!TextUtils.isEmpty(getExtraValue(stringBuilder3))) {
            KeyValuePair keyValuePair = new KeyValuePair();
            keyValuePair.setKey(ApkVerifier.decodeEntry("", (short) (RandomSource.nextInt() ^ 0x6574)));
            keyValuePair.setValue(getExtraValue(stringBuilder3));
            this.items.add(keyValuePair);
        }

        short seed15 = (short) (SeededRandom.nextInt() ^ 0x30cd);
        int[] codes8 = new int["".length()];
        StringCharIterator chars8 = new StringCharIterator("");
        int count8 = 0;
        while (chars8.hasNext()) {
            int ch = chars8.next();
            CharTransform transform = CharTransform.of(ch);
            codes8[count8] = transform.apply(transform.offsetOf(ch) - (seed15 ^ count8));
            count8++;
        }
        String stringBuilder4 = new String(codes8, 0, count8);
        if (!TextUtils.isEmpty(getExtraValue(stringBuilder4))) {
            KeyValuePair keyValuePair2 = new KeyValuePair();
            short keySeed1 = (short) (RandomSource.nextInt() ^ 0x7f71);
            short keySeed2 = (short) (RandomSource.nextInt() ^ 0x5615);
            int[] keyCodes = new int["".length()];
            StringCharIterator keyChars = new StringCharIterator("");
            int keyLength = 0;
            while (keyChars.hasNext()) {
                int ch = keyChars.next();
                CharTransform transform = CharTransform.of(ch);
                keyCodes[keyLength] = transform.apply(keySeed1 + keyLength + transform.offsetOf(ch) - keySeed2);
                keyLength++;
            }
            keyValuePair2.setKey(new String(keyCodes, 0, keyLength));
            keyValuePair2.setValue(getExtraValue(stringBuilder4));
            this.items.add(keyValuePair2);
            // storeName is set only here and only for a non-empty value, which is what lets
            // exportReceiptImage save.
            this.storeName = getExtraValue(stringBuilder4);
        }

        short seed17 = (short) (SeedGenerator.getIntSeed() ^ 0xffff90b0);
        short seed18 = (short) (SeedGenerator.getIntSeed() ^ 0xfffff4cb);
        int[] codes9 = new int["".length()];
        StringCharIterator chars9 = new StringCharIterator("");
        int count9 = 0;
        while (chars9.hasNext()) {
            int ch = chars9.next();
            CharTransform transform = CharTransform.of(ch);
            int offset = transform.offsetOf(ch);
            short[] keys = ShortLookupTable.keys;
            // Parsed as keys[i] ^ (seed17 + seed17 + count9 * seed18), and the offset is then
            // added to that result.
            codes9[count9] = transform.apply((keys[count9 % keys.length] ^ seed17 + seed17 + count9 * seed18) + offset);
            count9++;
        }
        String stringBuilder5 = new String(codes9, 0, count9);
        if (!TextUtils.isEmpty(getExtraValue(stringBuilder5))) {
            KeyValuePair keyValuePair3 = new KeyValuePair();
            short keySeed3 = (short) (SeededRandom.nextInt() ^ 0x2fb);
            short keySeed4 = (short) (SeededRandom.nextInt() ^ 0x22e8);
            int[] keyCodes2 = new int["".length()];
            StringCharIterator keyChars2 = new StringCharIterator("");
            int keyLength2 = 0;
            while (keyChars2.hasNext()) {
                int ch = keyChars2.next();
                CharTransform transform = CharTransform.of(ch);
                keyCodes2[keyLength2] = transform.apply((keyLength2 * keySeed4 ^ keySeed3) + transform.offsetOf(ch));
                keyLength2++;
            }
            keyValuePair3.setKey(new String(keyCodes2, 0, keyLength2));
            keyValuePair3.setValue(getExtraValue(stringBuilder5));
            this.items.add(keyValuePair3);
        }
        if (!TextUtils.isEmpty(getExtraValue(useInfoKey))) {
            KeyValuePair keyValuePair4 = new KeyValuePair();
            keyValuePair4.setKey(ArchiveChecker.decodeLabel("", (short) (BitStateHolder.nextValue() ^ 0x27a1)));
            keyValuePair4.setValue(getExtraValue(useInfoKey));
            this.items.add(keyValuePair4);
        }
        // The adapter is created after items is filled and receives that list; the layout manager
        // and animator are attached after it.
        this.detailsList.setAdapter(new RecentApprovalAdapter(this, this.items));
        this.detailsList.setLayoutManager(new LinearLayoutManager(this));
        this.detailsList.setItemAnimator(new DefaultItemAnimator());

    }

    // Routes an action code to its handler; unknown codes go to the base activity.
    private Object invoke(int symbolTypeIndex, Object... params) {
        // Stays null on every case except the extra lookup, so only that path returns a value.
        String str = null;
        // The divisor is 0x5a775ccf XORed with a runtime value, so the case reached depends on
        // both the passed code and that value. For example, with a divisor of 1000, code 233184
        // leaves 184, which matches no case and goes to dispatchUiCall; a divisor of zero would
        // throw ArithmeticException.
        int caseIndex = symbolTypeIndex % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (caseIndex) {
            case 17:
                loadExtras();
                break;
            case 18:
                closeReceipt();
                break;
            case 19:
                exportReceiptImage();
                break;
            case 20: {
                // Needs at least one argument that is a View; otherwise the access or cast throws
                // before the handler runs.
                View view = (View) params[0];
                requestClose();
                break;
            }
            case 21: {
                View view = (View) params[0];
                requestSave();
                break;
            }
            case 23: {
                String key = (String) params[0];
                // Returns an empty string for an absent key or a null value, so callers can pass
                // the result straight to TextUtils.isEmpty and setText.
                str = this.extras.get(key) != null ? this.extras.get(key) : "";
                break;
            }
            case 24:
                bindReceipt();
                break;
            default:
                // Remainders with no case go to the base activity together with the original
                // arguments, and its return value is passed back.
                return super.dispatchUiCall(caseIndex, params);
        }
        return str;
    }

    /**
     * Public entry for callers outside the class; it uses the same routing as invoke.
     */
    public Object dispatch(int symbolTypeIndex, Object... params) {
        return invoke(symbolTypeIndex, params);
    }

    // / <param name="v">코드값</param>
    // / <returns>값</returns>
    private String getExtraValue(String v) {
        // Casts whatever invoke returns, so the String result holds only when code 23 reaches the
        // lookup case; any other route may give null or whatever the base dispatcher returns.
        return (String) invoke(23, v);
    }
}
