/*
 * Shows the receipt for one card payment. onCreate inflates the layout, binds four text views and
 * a RecyclerView, locks portrait orientation and then calls loadFromIntent. Every action goes
 * through dispatch with an integer opcode, which is reduced by a modulus taken from
 * RandomSource2.stateA() and routed to one of three handlers; other codes go to the base class's
 * dispatchUiCall. The load handler reads a serialized CardPaymentDetail from the intent and passes
 * it to showReceipt, or shows a toast if the extra is absent. showReceipt fills the header views
 * and builds the items list of label/value rows that RecentApprovalAdapter2 displays. Labels, the
 * separator and the format strings are all built at runtime by character-transform loops or decode
 * helpers keyed by the seed classes.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import app.ui.BitStateHolder;
import app.ui.CardPaymentDetail;
import app.ui.CharTransform;
import app.ui.ApkVerifier;
import app.ui.CryptoUtil3;
import app.ui.KeyValuePair;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReceiptClickListener;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.RecentApprovalAdapter2;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;

/**
 * The view fields stay null until onCreate has run setContentView and findViewById, so the receipt
 * handler in dispatch must only run after that point.
 */
public class MyIxdeDorUsageStatementReceiptActivity extends BCBaseActivity {

    public TextView storeView;
    public TextView cardNameView;
    public TextView useInfoView;
    public TextView useMoneyView;
    public RecyclerView detailsList;

    /**
     * This one list is reused for every receipt. The receipt handler clears it before adding rows,
     * and the adapter is given this same list, not a copy made here.
     */
    public ArrayList<KeyValuePair> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, or the findViewById calls below would return null.
        setContentView(R.layout.activity_bc_card_usage_statement_receipt);

        this.storeView = (TextView)findViewById(R.id.tv_rad_stroe);
        this.cardNameView = (TextView)findViewById(R.id.tv_rad_card_name);
        this.useInfoView = (TextView)findViewById(R.id.tv_rad_card_use_info);
        this.useMoneyView = (TextView)findViewById(R.id.tv_rad_card_use_money);
        this.detailsList = (RecyclerView) findViewById(R.id.rv_rad_card_details_list);

        // The close button's listener is given this activity. Closing is done by onCloseClick,
        // which routes to the finish handler in dispatch.
        findViewById(R.id.iv_rad_btn_close).setOnClickListener(new ReceiptClickListener(this));

        // setRequestedOrientation can throw IllegalStateException for some window configurations.
        // It is caught and logged so that activity creation still finishes.
        try{
            this.setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }catch(IllegalStateException e){
            e.printStackTrace();
        }

        // Loading runs last because the receipt handler writes into the views bound above.
        this.loadFromIntent();
    }

    /**
     * Public entry that forwards any opcode and arguments unchanged to dispatch and returns
     * whatever it returns.
     */
    public Object invokeMethod(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    /**
     * Passes the clicked view as args[0]. The finish handler reads args[0], so the call must
     * supply an argument.
     */
    public void onCloseClick(View view) {
        dispatch(342327, view);
    }

    // Reduces the opcode and runs the matching handler; unknown ones go to the base class.
    private Object dispatch(int opcode, Object... args) {
        // Java's % keeps the sign of the dividend, so a positive opcode maps into 0 up to one less
        // than a positive modulus. A modulus that works out to zero would throw
        // ArithmeticException. Only reduced values 17, 18 and 20 are handled here.
        int code = opcode % (0x5a775ccf ^ RandomSource2.stateA());
        switch(code) {
            case 17:
                // Load handler: looks up the payment extra by a key name that is built character
                // by character below.
                Intent intent1 = this.getIntent();
                // Two keys are taken from PcgRandom.seed(). Each code point becomes
                // transform(offsetOf(c) + (s + i) - s2), where i is the character's position, so
                // the same character decodes differently at different positions.
                short s = (short) (PcgRandom.seed() ^ 0xfffffc34);
                short s2 = (short) (PcgRandom.seed() ^ 0xffffcc65);
                int[] iArr = new int[""
                        .length()];
                StringCharIterator chars = new StringCharIterator("");
                int count = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    int i2 = count ;
                    iArr[i2] = transform.transform(transform.offsetOf(codePoint) + (s + i2) - s2);
                    ++count;
                }
                // getSerializableExtra returns null when the key is missing. A present extra of
                // another type would fail the cast to CardPaymentDetail with ClassCastException.
                Serializable serializableExtra = intent1.getSerializableExtra(new String(iArr, 0, count));
                if (serializableExtra != null) {
                    showReceipt((CardPaymentDetail)serializableExtra);
                    break;
                }
                // Fallback message built with keys from RandomSource2.stateA(). Each character
                // also XORs in the ShortLookupTable entry at index i modulo the table length, so
                // the table wraps around for longer text.
                short s3 = (short) (RandomSource2.stateA() ^ 0x194a);
                short s4 = (short) (RandomSource2.stateA() ^ 0x3a01);
                int[] iArr2 = new int[""
                        .length()];
                StringCharIterator chars3 = new StringCharIterator("");
                int count2 = 0;
                while (chars3.hasNext()) {
                    int codePoint2 = chars3.next();
                    CharTransform transform4 = CharTransform.forCodePoint(codePoint2);
                    int i3 = count2 ;
                    iArr2[i3] = transform4.transform(transform4.offsetOf(codePoint2) + (s3 + s3 + (i3 * s4) ^ ShortLookupTable.table[count2 %
                            ShortLookupTable.table.length]));
                    ++count2;
                }
                // The activity stays open after the toast, with its header views and list left
                // unfilled.
                Toast.makeText(this, new String(iArr2, 0, count2), Toast.LENGTH_SHORT).show();
                break;
            case 18:
                // Close handler. args[0] is read and cast before finish, so calling it with no
                // argument throws.
                View view = (View)args[0];
                this.finish();
                break;
            case 20:
                // Receipt handler. args[0] must be a CardPaymentDetail, and its result field must
                // be non-null because every optional row below reads from it.
                CardPaymentDetail cardPaymentDetail = (CardPaymentDetail)args[0];
                this.storeView.setText(cardPaymentDetail.store);
                this.cardNameView.setText(cardPaymentDetail.cardNmAnduseType);
                this.useInfoView.setText(cardPaymentDetail.dateAndTime);
                this.useMoneyView.setText(cardPaymentDetail.useMoney);
                // Clearing first keeps rows from an earlier call from being duplicated.
                this.items.clear();
                // Each optional row is added only when its value is non-null and non-empty. Rows
                // appear in a fixed order: phone, address, coNo, repNm, coTp, authNo, brndCardNo,
                // isAcpt, then the payment rows.
                if (cardPaymentDetail.result.telNo != null && !cardPaymentDetail.result.telNo.equals("")) {
                    KeyValuePair keyValuePair2 = new KeyValuePair();
                    // One key here. Each character is transform(offsetOf(c) - (s16 + i)).
                    short s16 = (short) (SeedGenerator.getIntSeed() ^ 0xffff9949);
                    int[] iArr11 = new int[""
                            .length()];
                    StringCharIterator chars21 = new StringCharIterator("");
                    int count11 = 0;
                    while (chars21.hasNext()) {
                        int codePoint11 = chars21.next();
                        CharTransform transform22 = CharTransform.forCodePoint(codePoint11);
                        iArr11[count11] = transform22.transform(transform22.offsetOf(codePoint11) - (s16 + count11));
                        ++count11;
                    }
                    keyValuePair2.setKey(new String(iArr11, 0, count11));
                    keyValuePair2.setValue(cardPaymentDetail.result.telNo);
                    this.items.add(keyValuePair2);
                }
                if (cardPaymentDetail.result.addr != null && !cardPaymentDetail.result.addr.equals(
                        "")) {
                    KeyValuePair keyValuePair3 = new KeyValuePair();
                    short s5 = (short) (RandomSource2.stateA() ^ 0x29be);
                    short s6 = (short) (RandomSource2.stateA() ^ 0x489d);
                    int[] iArr3 = new int[""
                            .length()];
                    StringCharIterator chars5 = new StringCharIterator("");
                    int count3 = 0;
                    while (chars5.hasNext()) {
                        int codePoint3 = chars5.next();
                        CharTransform transform6 = CharTransform.forCodePoint(codePoint3);
                        int i4 = count3 ;
                        iArr3[i4] = transform6.transform(transform6.offsetOf(codePoint3) - (s5 + i4) - s6);
                        ++count3;
                    }
                    keyValuePair3.setKey(new String(iArr3, 0, count3));
                    keyValuePair3.setValue(cardPaymentDetail.result.addr);
                    this.items.add(keyValuePair3);
                }
                if (cardPaymentDetail.result.coNo != null && !cardPaymentDetail.result.coNo.equals(
                        "")) {
                    KeyValuePair keyValuePair4 = new KeyValuePair();
                    // The label comes from a decode helper that takes the source text and a short
                    // key taken from RandomSource.
                    keyValuePair4.setKey(PlatformUtils.decodeText("", (short) (RandomSource.nextInt() ^ 0x29cb)));
                    keyValuePair4.setValue(cardPaymentDetail.result.coNo);
                    this.items.add(keyValuePair4);
                }
                if (cardPaymentDetail.result.repNm != null && !cardPaymentDetail.result.repNm.equals(
                        "")) {
                    KeyValuePair keyValuePair5 = new KeyValuePair();
                    short s7 = (short) (BitStateHolder.nextState() ^ 0x477);
                    int[] iArr4 = new int[""
                            .length()];
                    StringCharIterator chars7 = new StringCharIterator("");
                    int count4 = 0;
                    while (chars7.hasNext()) {
                        int codePoint4 = chars7.next();
                        CharTransform transform8 = CharTransform.forCodePoint(codePoint4);
                        // The key is added twice along with the position: transform(2*s7 + i +
                        // offsetOf(c)).
                        iArr4[count4] = transform8.transform(s7 + s7 + count4 + transform8.offsetOf(codePoint4));
                        ++count4;
                    }
                    keyValuePair5.setKey(new String(iArr4, 0, count4));
                    keyValuePair5.setValue(cardPaymentDetail.result.repNm);
                    this.items.add(keyValuePair5);
                }
                if (cardPaymentDetail.result.coTp != null && !cardPaymentDetail.result.coTp.equals(
                        "")) {
                    KeyValuePair keyValuePair6 = new KeyValuePair();
                    keyValuePair6.setKey(ReflectionUtil.transformText("", (short) (SeededRandom.nextInt() ^ 0x23d)));
                    keyValuePair6.setValue(cardPaymentDetail.result.coTp);
                    this.items.add(keyValuePair6);
                }
                if (cardPaymentDetail.authNo != null && !cardPaymentDetail.authNo.equals("")) {
                    KeyValuePair keyValuePair7 = new KeyValuePair();
                    short s8 = (short) (PcgRandom.seed() ^ 0xffffd922);
                    short s9 = (short) (PcgRandom.seed() ^ 0xffffde98);
                    int[] iArr5 = new int[""
                            .length()];
                    StringCharIterator chars9 = new StringCharIterator("");
                    int count5 = 0;
                    while (chars9.hasNext()) {
                        int codePoint5 = chars9.next();
                        CharTransform transform10 = CharTransform.forCodePoint(codePoint5);
                        int i5 = count5 ;
                        iArr5[i5] = transform10.transform(s8 + i5 + transform10.offsetOf(codePoint5) + s9);
                        ++count5;
                    }
                    keyValuePair7.setKey(new String(iArr5, 0, count5));
                    keyValuePair7.setValue(cardPaymentDetail.authNo);
                    this.items.add(keyValuePair7);
                }
                if (cardPaymentDetail.brndCardNo != null && !cardPaymentDetail.brndCardNo.equals(
                        "")) {
                    KeyValuePair keyValuePair8 = new KeyValuePair();
                    short s10 = (short) (SeededRandom.nextInt() ^ 0x4d6);
                    int[] iArr6 = new int[""
                            .length()];
                    StringCharIterator chars11 = new StringCharIterator("");
                    int count6 = 0;
                    while (chars11.hasNext()) {
                        int codePoint6 = chars11.next();
                        CharTransform transform12 = CharTransform.forCodePoint(codePoint6);
                        int i6 = count6 ;
                        // The position-shifted key is XORed with the wrapping ShortLookupTable
                        // entry before it is subtracted.
                        iArr6[i6] = transform12.transform(transform12.offsetOf(codePoint6) - (s10 + i6 ^ ShortLookupTable.table[count6 %
                                ShortLookupTable.table.length]));
                        ++count6;
                    }
                    keyValuePair8.setKey(new String(iArr6, 0, count6));
                    keyValuePair8.setValue(cardPaymentDetail.brndCardNo);
                    this.items.add(keyValuePair8);
                }
                if (cardPaymentDetail.isAcpt != null && !cardPaymentDetail.isAcpt.equals(
                        "")) {
                    KeyValuePair keyValuePair9 = new KeyValuePair();
                    keyValuePair9.setKey(ReflectHelper.decodeLabel("", (short) (RandomSource3.nextInt2() ^ 0xffffa7fd), (short) (RandomSource3.nextInt2() ^ 0xffff8bcd)));
                    keyValuePair9.setValue(cardPaymentDetail.isAcpt);
                    this.items.add(keyValuePair9);
                }
                // The whole payment block depends on payFee being non-empty and made only of
                // digits. If payFee is empty or contains any other character, no installment,
                // amount or fee row is added.
                if (!TextUtils.isEmpty(cardPaymentDetail.payFee) && TextUtils.isDigitsOnly(cardPaymentDetail.payFee)) {
                    // The installment row needs both payCount and allPayMonth. Its value is
                    // payCount, then a decoded separator, then allPayMonth, then a decoded suffix.
                    if (!TextUtils.isEmpty(cardPaymentDetail.payCount) && !TextUtils.isEmpty(cardPaymentDetail.allPayMonth)) {
                        KeyValuePair keyValuePair10 = new KeyValuePair();
                        keyValuePair10.setKey(CryptoUtil3.decodeCaption("", (short) (RandomSource3.nextInt2() ^ 0xffffb335)));
                        String separator = PlatformUtils.decodeWithKeys("", (short) (SeedGenerator.getIntSeed() ^ 0xffff920b), (short) (SeedGenerator.getIntSeed() ^ 0xffffe9f1));
                        short s11 = (short) (RandomSource3.nextInt2() ^ 0xffffd235);
                        int[] iArr7 = new int[""
                                .length()];
                        StringCharIterator chars13 = new StringCharIterator("");
                        int count7 = 0;
                        while (chars13.hasNext()) {
                            int codePoint7 = chars13.next();
                            CharTransform transform14 = CharTransform.forCodePoint(codePoint7);
                            iArr7[count7] = transform14.transform(transform14.offsetOf(codePoint7) + (s11 + s11 + count7 ^
                                    ShortLookupTable.table[count7 % ShortLookupTable.table.length]));
                            ++count7;
                        }
                        keyValuePair10.setValue(cardPaymentDetail.payCount + separator + cardPaymentDetail.allPayMonth + new String(iArr7, 0, count7));
                        this.items.add(keyValuePair10);
                    }
                    // Whether payAmount is empty is recorded here, before the shared strings are
                    // built. The amount row below uses it.
                    boolean bl = TextUtils.isEmpty(cardPaymentDetail.payAmount);
                    short s12 = (short) (BitStateHolder.nextState() ^ 0x5bfa);
                    short s13 = (short) (BitStateHolder.nextState() ^ 0x668c);
                    int[] iArr8 = new int[""
                            .length()];
                    StringCharIterator chars15 = new StringCharIterator("");
                    int count8 = 0;
                    while (chars15.hasNext()) {
                        int codePoint8 = chars15.next();
                        CharTransform transform16 = CharTransform.forCodePoint(codePoint8);
                        int i7 = count8 ;
                        iArr8[i7] = transform16.transform(transform16.offsetOf(codePoint8) - (s12 ^ i7 * s13));
                        ++count8;
                    }
                    // The suffix appended after each formatted number. It is shared by the amount
                    // row and the fee row.
                    String string = new String(iArr8, 0, count8);
                    short s14 = (short) (BitStateHolder.nextState() ^ 0x7710);
                    int[] iArr9 = new int[""
                            .length()];
                    StringCharIterator chars17 = new StringCharIterator("");
                    int count9 = 0;
                    while (chars17.hasNext()) {
                        int codePoint9 = chars17.next();
                        CharTransform transform18 = CharTransform.forCodePoint(codePoint9);
                        int i8 = count9 ;
                        iArr9[i8] = transform18.transform(transform18.offsetOf(codePoint9) - (s14 + s14 + s14 + i8));
                        ++count9;
                    }
                    // The format pattern passed to String.format together with one int. Because
                    // Locale.getDefault() is used, any locale-aware formatting in the pattern
                    // follows the device settings.
                    String string2 = new String(iArr9, 0, count9);
                    // The amount row needs a digits-only payAmount. Integer.parseInt throws
                    // NumberFormatException for a digits-only value above 2147483647, for example
                    // "3000000000".
                    if (!bl && TextUtils.isDigitsOnly(cardPaymentDetail.payAmount)) {
                        KeyValuePair keyValuePair11 = new KeyValuePair();
                        keyValuePair11.setKey(ApkVerifier.decodeHint("", (short) (SeededRandom.nextInt() ^ 0x2861)));
                        int cnt = Integer.parseInt(cardPaymentDetail.payAmount);
                        keyValuePair11.setValue(String.format(Locale.getDefault(), string2, cnt) + string);
                        this.items.add(keyValuePair11);
                    }
                    // Once the payFee check has passed, the fee row is always added, even when the
                    // amount and installment rows are skipped.
                    KeyValuePair keyValuePair12 = new KeyValuePair();
                    short s15 = (short) (RandomSource3.nextInt2() ^ 0xffff9568);
                    int[] iArr10 = new int[""
                            .length()];
                    StringCharIterator chars19 = new StringCharIterator("");
                    int count10 = 0;
                    while (chars19.hasNext()) {
                        int codePoint10 = chars19.next();
                        CharTransform transform20 = CharTransform.forCodePoint(codePoint10);
                        int i9 = count10 ;
                        iArr10[i9] = transform20.transform(transform20.offsetOf(codePoint10) - (s15 ^ i9));
                        ++count10;
                    }
                    keyValuePair12.setKey(new String(iArr10, 0, count10));
                    // payFee has already been checked to be digits-only, so only a value beyond
                    // the int range would make this throw.
                    int cnt1 = Integer.parseInt(cardPaymentDetail.payFee);
                    keyValuePair12.setValue(String.format(Locale.getDefault(), string2, cnt1) + string);
                    this.items.add(keyValuePair12);
                }
                // A new adapter and layout manager are attached after the list is complete. Each
                // receipt call replaces the previous ones.
                this.detailsList.setAdapter(new RecentApprovalAdapter2(this, this.items));
                this.detailsList.setLayoutManager(new LinearLayoutManager(this));
                this.detailsList.setItemAnimator(new DefaultItemAnimator());
                break;
            default:
                // Codes not handled here return the base class's result. The three handled cases
                // return null.
                return super.dispatchUiCall(code, args);
        }
        return null;
    }

    /**
     * Forwards the detail to dispatch as args[0] with a fixed opcode, which is expected to reduce
     * to the receipt handler.
     */
    private void showReceipt(CardPaymentDetail cardPaymentDetail) {
        dispatch(491159, cardPaymentDetail);
    }

    /**
     * Package-private so that onCreate can trigger the load handler through dispatch with a fixed
     * opcode and no arguments.
     */
    void loadFromIntent() {
        dispatch(109159);
    }
}
