/*
 * Shows the details of one card approval and can save its receipt as a file. readIntentData reads
 * a serialized CardPaymentDetail and a boolean from the launching Intent, then calls showDetails.
 * showDetails fills the header views, shows or hides the tax section, and builds label/value rows
 * for the RecyclerView. Labels, keys and suffixes are built from empty inputs through helper
 * decoders or inline loops, each with seeds XORed with values from runtime generators. showDetails
 * may store the approval number in authNo, and saveReceipt needs that number to build the file
 * name.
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
import java.util.Locale;

import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.KeyValuePair;
import app.ui.PcgRandom;
import app.ui.ReceiptHelper;
import app.ui.ReflectHelper;
import app.ui.RecentApprovalClickListener;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.SeededRandom;
import app.ui.ApprovalDetailsClickListener;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.PlatformUtils;
import app.ui.RandomSource2;
import app.ui.SeedGenerator;
import app.ui.LongSlotStore;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.RecentApprovalAdapter2;
import app.ui.CardPaymentDetail;
import app.ui.ArchiveChecker;

/**
 * The views bound in onCreate are shared state for showDetails and saveReceipt, so every binding
 * must happen before readIntentData runs.
 */
public class MyBcRecentApprovalDetailsActivity extends BCBaseActivity {
    public TextView storeName;
    public TextView cardName;
    public TextView cardUseInfo;
    TextView currencyUnit;
    public TextView useMoney;
    public TextView supAmount;
    public TextView vatAmount;
    public TextView svcfAmount;
    public TextView vatGuide;
    public RecyclerView detailsList;
    /**
     * One list serves as the adapter's backing data; showDetails clears it first, so calling it
     * twice does not duplicate rows.
     */
    public ArrayList<KeyValuePair> detailItems = new ArrayList<>();
    public LinearLayout saveArea;
    public LinearLayout taxArea;
    public ImageView saveButton;
    public ImageView topStamp;
    /**
     * Set only when the shown item has a non-empty approval number; otherwise it stays null, or
     * keeps the value from an earlier showDetails call.
     */
    public String authNo;
    /**
     * Binds every view before reading the Intent, because showDetails writes straight into these
     * fields and would hit null views if it ran first.
     */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_recent_approval_details);
        saveButton = findViewById(R.id.iv_rad_btn_save);
        storeName = findViewById(R.id.tv_rad_stroe);
        cardName = findViewById(R.id.tv_rad_card_name);
        cardUseInfo = findViewById(R.id.tv_rad_card_use_info);
        useMoney = findViewById(R.id.tv_rad_card_use_money);
        currencyUnit = findViewById(R.id.tv_rad_currency_unit);
        supAmount = findViewById(R.id.tv_rad_sup_amount);
        vatAmount = findViewById(R.id.tv_rad_vat);
        svcfAmount = findViewById(R.id.tv_rad_svcf_amount);
        vatGuide =  findViewById(R.id.tv_rad_vat_guide);
        detailsList = findViewById(R.id.rv_rad_card_details_list);
        saveArea = findViewById(R.id.ll_receip_save_area);
        taxArea = findViewById(R.id.ll_receipt_tax);
        topStamp = findViewById(R.id.iv_rad_top_stamp);
        findViewById(R.id.iv_rad_btn_close).setOnClickListener(new ApprovalDetailsClickListener(this));
        // The same view is also bound to saveButton, so hiding saveButton in showDetails hides
        // this clickable control too.
        findViewById(R.id.iv_rad_btn_save).setOnClickListener(new RecentApprovalClickListener(this));
        // The orientation request is wrapped so that an IllegalStateException is only logged and
        // does not stop the screen from opening.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        readIntentData();
    }

    //화면 종료
    void closeScreen() {
        finish();
    }

    //디테일 화면 영수증 생성 및 담기
    private void showDetails(CardPaymentDetail item, boolean moreTaxinvoice){
        /**** layout view 정보 초기화 ****/
        storeName.setText(item.store);
        cardName.setText(item.cardNmAnduseType);
        cardUseInfo.setText(item.dateAndTime);
        useMoney.setText(item.useMoney);

        // TextUtils.isEmpty treats null and "" alike, so a missing topYn hides the stamp; only an
        // exact, case-sensitive match with the decoded marker shows it.
        if(!TextUtils.isEmpty(item.result.topYn) && item.result.topYn.equals(ArchiveChecker.decodeValue("", (short) (LongSlotStore.cachedInt() ^ 0xfffff699), (short) (LongSlotStore.cachedInt() ^ 0xfffff722)))){
            topStamp.setVisibility(View.VISIBLE);
        }else {
            topStamp.setVisibility(View.GONE);
        }

        // The flag controls the tax area and the save button together; when false, both are hidden
        // and no amount fields are filled.
        if(moreTaxinvoice) {
            taxArea.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            boolean supAmtEmpty = TextUtils.isEmpty(item.supAmt);
            // Appended to each amount that is present; a missing amount gets emptyAmount instead,
            // without this suffix.
            String currencySuffix = ReflectHelper.decodeString("", (short) (BitStateHolder.currentState() ^ 0x503b));
            // decoded text shown when an amount is missing
            short emptySeed = (short) (BitStateHolder.currentState() ^ 0x5b36);
            short emptyOffset = (short) (BitStateHolder.currentState() ^ 0x611);
            // Sized by char count. The iterator yields code points, so fewer entries may be
            // filled, which is why the String is built from emptyLength and not from the array
            // length.
            int[] emptyCodes = new int["".length()];
            StringCharIterator emptyIterator = new StringCharIterator("");
            int emptyLength = 0;
            while (emptyIterator.hasNext()) {
                int codePoint = emptyIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // For each code point at index i, subtracts seed plus i and then adds the offset;
                // CharTransform is chosen per code point, so read and write use the same mapping.
                emptyCodes[emptyLength] = transform.write(transform.read(codePoint) - (emptySeed + emptyLength) + emptyOffset);
                emptyLength++;
            }
            // Built once and reused for the supply, VAT and service-fee fields.
            String emptyAmount = new String(emptyCodes, 0, emptyLength);
            if(!supAmtEmpty) {
                supAmount.setText(item.supAmt + currencySuffix);
            }else{
                supAmount.setText(emptyAmount);
            }

            if(!TextUtils.isEmpty(item.vat)){
                vatAmount.setText(item.vat + currencySuffix);
            }else{
                vatAmount.setText(emptyAmount);
            }

            // The guide shows when VAT is empty or equals the decoded value ignoring case, and is
            // hidden for any other VAT text.
            if(!TextUtils.isEmpty(item.vat)){
                String vat = item.vat;
                // decoded value the VAT is compared with
                short vatSeed = (short) (RandomSource2.nextInt() ^ 0x44ad);
                int[] vatCodes = new int["".length()];
                StringCharIterator vatIterator = new StringCharIterator("");
                int vatLength = 0;
                while (vatIterator.hasNext()) {
                    int codePoint = vatIterator.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Here the shift is twice the seed plus the index, subtracted from each code
                    // point.
                    vatCodes[vatLength] = transform.write(transform.read(codePoint) - (vatSeed + vatSeed + vatLength));
                    vatLength++;
                }
                if(!vat.equalsIgnoreCase(new String(vatCodes, 0, vatLength))){
                    vatGuide.setVisibility(View.GONE);
                }else{
                    vatGuide.setVisibility(View.VISIBLE);
                }
            }else{
                vatGuide.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(item.svcfAmt)) {
                svcfAmount.setText(item.svcfAmt + currencySuffix);
            }else{
                svcfAmount.setText(emptyAmount);
            }

        }else{
            taxArea.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        }

        /**** RecyclerView 관련 리소스 설정 ****/
        detailItems.clear();
        if(item.result.telNo != null && !item.result.telNo.equals("")){
            KeyValuePair pair = new KeyValuePair();
            pair.setKey(PlatformUtils.decodeName("", (short) (RandomSource3.nextInt2() ^ 0xffffbf84), (short) (RandomSource3.nextInt2() ^ 0xffff9d7f)));
            pair.setValue(item.result.telNo);
            detailItems.add(pair);
        }
        if(item.result.addr != null && !item.result.addr.equals("")){
            KeyValuePair pair = new KeyValuePair();
            pair.setKey(ReflectionUtil.transformTextShifted("", (short) (BitStateHolder.currentState() ^ 0x2592)));
            pair.setValue(item.result.addr);
            detailItems.add(pair);
        }
        if(item.result.coNo != null && !item.result.coNo.equals("")){
            KeyValuePair pair = new KeyValuePair();
            // decoded label
            short seed = (short) (SeededRandom.nextInt() ^ 0xfde);
            short step = (short) (SeededRandom.nextInt() ^ 0x45dd);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // Multiplication binds tighter than XOR, so the shift is (index*step)^seed; with
                // index 2, step 3 and seed 1 that is 6^1 = 7.
                codes[length] = transform.write(transform.read(codePoint) - (length * step ^ seed));
                length++;
            }
            pair.setKey(new String(codes, 0, length));
            pair.setValue(item.result.coNo);
            detailItems.add(pair);
        }
        if(item.result.repNm != null && !item.result.repNm.equals("")){
            KeyValuePair pair = new KeyValuePair();
            pair.setKey(ReflectionUtils.resolveText("", (short) (BitStateHolder.currentState() ^ 0x1826)));
            pair.setValue(item.result.repNm);
            detailItems.add(pair);
        }
        if(item.result.coTp != null && !item.result.coTp.equals("")){
            KeyValuePair pair = new KeyValuePair();
            pair.setKey(ApkVerifier.decodeLabel("", (short) (LongSlotStore.cachedInt() ^ 0xffffd606)));
            pair.setValue(item.result.coTp);
            detailItems.add(pair);
        }
        if(item.authNo != null && !item.authNo.equals("")){
            KeyValuePair pair = new KeyValuePair();
            pair.setKey(CryptoUtil3.decodeSingle("", (short) (SeededRandom.nextInt() ^ 0x4ae2)));
            pair.setValue(item.authNo);
            detailItems.add(pair);
            // The only place authNo is written, so saveReceipt works only after an item with an
            // approval number has been shown.
            authNo = item.authNo;
        }
        if(item.brndCardNo != null && !item.brndCardNo.equals("")){
            KeyValuePair pair = new KeyValuePair();
            pair.setKey(ApkVerifier.decodeTwoKeys("", (short) (SeedGenerator.getIntSeed() ^ 0xffffbcc9), (short) (SeedGenerator.getIntSeed() ^ 0xfffff0a2)));
            pair.setValue(item.brndCardNo);
            detailItems.add(pair);
        }
        if(item.isAcpt != null && !item.isAcpt.equals("")){
            KeyValuePair pair = new KeyValuePair();
            // decoded label
            short seed = (short) (RandomSource2.nextInt() ^ 0x5ef2);
            short step = (short) (RandomSource2.nextInt() ^ 0x5ca8);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                int value = transform.read(codePoint);
                short[] table = ShortLookupTable.values;
                // Addition binds tighter than XOR, so the table entry is XORed with (2*seed +
                // index*step) before value is added; the modulo wraps the table, so index 5 with a
                // 4-entry table uses entry 1.
                codes[length] = transform.write((table[length % table.length] ^ seed + seed + length * step) + value);
                length++;
            }
            pair.setKey(new String(codes, 0, length));
            pair.setValue(item.isAcpt);
            detailItems.add(pair);
        }
        if(!TextUtils.isEmpty(item.subMallName)){
            KeyValuePair pair = new KeyValuePair();
            // decoded label
            short seed = (short) (SeededRandom.nextInt() ^ 0x3e2a);
            short step = (short) (SeededRandom.nextInt() ^ 0x6482);
            int[] codes = new int["".length()];
            StringCharIterator iterator = new StringCharIterator("");
            int length = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // Same key as the coNo loop's form but added rather than subtracted: with index 1,
                // step 4 and seed 2, 4^2 = 6 is added.
                codes[length] = transform.write((length * step ^ seed) + transform.read(codePoint));
                length++;
            }
            pair.setKey(new String(codes, 0, length));
            pair.setValue(item.subMallName);
            detailItems.add(pair);
        }

        // A new adapter is created on each call over the shared detailItems list, then the layout
        // manager and animator are attached.
        RecentApprovalAdapter2 adapter = new RecentApprovalAdapter2(this, detailItems);
        detailsList.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        detailsList.setLayoutManager(layoutManager);
        RecyclerView.ItemAnimator animator = new DefaultItemAnimator();
        detailsList.setItemAnimator(animator);
    }

    //인텐트 처리
    void readIntentData() {
        // getSerializableExtra returns null when the key is absent, which leads to the toast
        // branch instead of showDetails.
        Intent intent = getIntent();
        // decoded extra key
        short keySeed = (short) (RandomSource3.nextInt2() ^ 0xffff8bb9);
        int[] keyCodes = new int["".length()];
        StringCharIterator keyIterator = new StringCharIterator("");
        int keyLength = 0;
        while (keyIterator.hasNext()) {
            int codePoint = keyIterator.next();
            CharTransform transform = CharTransform.forCodePoint(codePoint);
            // Each code point at index i is reduced by seed plus i to form the extra key.
            keyCodes[keyLength] = transform.write(transform.read(codePoint) - (keySeed + keyLength));
            keyLength++;
        }
        // The cast throws ClassCastException if the extra exists but holds another Serializable
        // type.
        CardPaymentDetail item = (CardPaymentDetail) intent.getSerializableExtra(new String(keyCodes, 0, keyLength));
        // Defaults to false when the extra is missing, so the tax section and save button start
        // hidden.
        boolean isShowInvoice = getIntent().getBooleanExtra(CryptoUtil.decodeOffset("", (short) (BitStateHolder.currentState() ^ 0x554f), (short) (BitStateHolder.currentState() ^ 0x43a5)),false);
        if(item != null) {
            showDetails(item, isShowInvoice);
        }else{
            Toast.makeText(this, PlatformUtils.decodeText("" , (short) (RandomSource3.nextInt2() ^ 0xffffd286)),Toast.LENGTH_SHORT).show();
        }
    }

    void saveReceipt(){
        // Without an approval number the method returns silently, so no file is written and no
        // message is shown.
        if(!TextUtils.isEmpty(authNo)) {
            // Turns on the drawing cache of saveArea before ReceiptHelper receives the layout.
            saveArea.setDrawingCacheEnabled(true);
            // The pattern comes from a decoder and is formatted with the current time and default
            // locale, so the same receipt saved twice at different times gets different names.
            String date = new SimpleDateFormat(CipherUtil.decodeSimple("", (short) (PcgRandom.nextInt() ^ 0xffff8560)), Locale.getDefault()).format(new Date());
            // decoded separator placed before the approval number
            short separatorSeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffa226);
            int[] separatorCodes = new int["".length()];
            StringCharIterator separatorIterator = new StringCharIterator("");
            int separatorLength = 0;
            while (separatorIterator.hasNext()) {
                int codePoint = separatorIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // Each code point at index i gains three times the seed plus i.
                separatorCodes[separatorLength] = transform.write(separatorSeed + separatorSeed + separatorSeed + separatorLength + transform.read(codePoint));
                separatorLength++;
            }
            String separator = new String(separatorCodes, 0, separatorLength);
            // decoded suffix placed after the approval number
            short suffixSeed = (short) (PcgRandom.nextInt() ^ 0xffff8c2e);
            short suffixOffset = (short) (PcgRandom.nextInt() ^ 0xffff9105);
            int[] suffixCodes = new int["".length()];
            StringCharIterator suffixIterator = new StringCharIterator("");
            int suffixLength = 0;
            while (suffixIterator.hasNext()) {
                int codePoint = suffixIterator.next();
                CharTransform transform = CharTransform.forCodePoint(codePoint);
                // Each code point at index i gains seed plus i plus the offset.
                suffixCodes[suffixLength] = transform.write(suffixSeed + suffixLength + transform.read(codePoint) + suffixOffset);
                suffixLength++;
            }
            // Joined as time text, separator, approval number, suffix; for authNo 12345678 the
            // name is the formatted time, the separator, 12345678, then the suffix.
            String fileName = date
                    + separator
                    + authNo
                    + new String(suffixCodes, 0, suffixLength);

            //디스크 저장
            ReceiptHelper.saveReceipt(this, saveArea, fileName);
        }
    }

    //닫기
    public void onCloseClick(View v) {
        closeScreen();
    }
    //저장
    public void onSaveClick(View v){
        // Goes through saveReceipt, so the authNo check still applies when triggered this way.
        saveReceipt();
    }
}
