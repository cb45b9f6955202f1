package com.ixdedor.bcsmartapp.activities.d.cardinq;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.ui.BankInquiryDialog;
import app.ui.BenefitActivityClickListener;
import app.ui.BenefitClickListener2;
import app.ui.BenefitDialogClickListener2;
import app.ui.BenefitDialogListener;
import app.ui.BenefitRequestFailureListener;
import app.ui.BenefitSelectionListener;
import app.ui.CardBenefitClickListener;
import app.ui.CardBenefitClickListener2;
import app.ui.CardUseBenefitClickListener;
import app.ui.CipherUtil;
import app.ui.RandomSource2;
import app.ui.UseBenefitCompletionListener;

/**
 * The card use benefit screen: asks the server for bankCode's benefits in the month year+month and
 * lets the user pick another bank or year.
 */
public class IxdeDorUseBenefitActivity extends BCBaseActivity {
    public TextView yearText;
    /**
     * An empty bankCode means no bank was chosen yet; the first result fills it in from its MbCd.
     */
    public String bankCode = "", year = "", month = "";
    public ArrayList<rBankResult> benefitList = new ArrayList<>();
    /**
     * The position of bankCode in benefitList, preselected in the bank popup; it stays at its last
     * value (0 at first) when no row matches.
     */
    public int selectedIndex = 0;
    // the bank selection popup (callers reach it under this name)
    public BankInquiryDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_main_mytag);
        yearText = (TextView) findViewById(R.id.CARD_USE_BENEFIT_TV_SELECT_YEAR);
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new BenefitActivityClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new CardBenefitClickListener2(this));
        findViewById(R.id.USEINQ_RL_CARDZONE).setOnClickListener(new BenefitClickListener2(this));
        findViewById(R.id.CARD_USE_BENEFIT_RL_SELECT_YEAR).setOnClickListener(new CardBenefitClickListener(this));
        findViewById(R.id.CARD_USE_LL_SEARCH).setOnClickListener(new CardUseBenefitClickListener(this));
        initialize();
    }

    void initialize() {
        setTitle(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x3b41)));
        Intent intent = getIntent();
        // A missing extra becomes "", so the emptiness test in handleBenefitResult never meets
        // null.
        if ((bankCode = intent.getStringExtra(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x5e17)))) == null) {
            bankCode = "";
        }
        benefitList = (ArrayList<rBankResult>) intent.getSerializableExtra(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x2c6d)));
        GregorianCalendar calendar = new GregorianCalendar(Locale.KOREA);
        year = String.valueOf(calendar.get(GregorianCalendar.YEAR));
        // MONTH counts from 0, hence the +1. "%02d" pads it, so March gives "03" and calcDt is
        // always the four-digit year followed by the two-digit month.
        month = String.format(Locale.KOREA, "%02d", calendar.get(GregorianCalendar.MONTH) + 1);
        yearText.setText(year);
        requestBenefit(bankCode, year + month);
    }

    private void requestBenefit(String cardCode, String calcDt) {
        showProgress(this);
        DataControlHttpExecutor httpExecutor = new DataControlHttpExecutor();
        DataControlManager.getInstance().addSchedule(httpExecutor.requestIxdeDorUseMyBenefit(this,
                CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x71a2)), cardCode, calcDt,
                new UseBenefitCompletionListener(this), new BenefitRequestFailureListener(this)));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    private void handleBenefitResult(UseCardBenefitResult result) {
        // The server's card company code is used only when none came with the intent.
        if (bankCode.equalsIgnoreCase("")) {
            bankCode = result.MbCd;
        }
        for (int i = 0, cnt = benefitList.size(); i < cnt; i++) {
            if (bankCode.equals(benefitList.get(i).bankNo)) {
                selectedIndex = i;
                break;
            }
        }
    }

    void showBankList() {
        // closing is static and shared by every screen that opens this popup. It is set before the
        // popup opens so that a second tap opens no second popup, and until something clears it no
        // popup opens at all.
        if (!BankInquiryDialog.closing) {
            BankInquiryDialog.closing = true;
            progressDialog = new BankInquiryDialog(this, BankInquiryDialog.TYPE_SIMPLE, benefitList, selectedIndex,
                    new BenefitSelectionListener(this), new BenefitDialogClickListener2(this), new BenefitDialogClickListener2(this));
            progressDialog.show();
        }
    }

    void showYearList() {
        List<String> yearList = new ArrayList<>();
        int currentYear = new GregorianCalendar(Locale.KOREA).get(GregorianCalendar.YEAR);
        // The years run from the current one down to 1900, newest first.
        for (int i = currentYear; i >= 1900; i--) {
            yearList.add(String.valueOf(i));
        }
        CharSequence[] items = yearList.toArray(new String[yearList.size()]);
        new AlertDialog.Builder(this).setItems(items, new BenefitDialogListener(this, items, yearText,
                CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x4e08)))).show();
    }

    void search() {
        // Only the first four characters of the year text are used, so the text must hold at least
        // that many. The month is not changed here, so a search asks for the chosen year with the
        // month set in initialize.
        year = yearText.getText().subSequence(0, 4).toString();
        requestBenefit(bankCode, year + month);
    }

    public void onBenefitClick(View v) {
        finish();
    }

    public void onItemClick(View v) {
        showBankList();
    }

    public void handleClick(View v) {
        showYearList();
    }

    public void onRequestClick(View v) {
        search();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The popup is closed and dropped so that it does not outlive the screen.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        finish();
    }

    /**
     * These static methods let the listener classes reach the private methods and the fields of
     * this screen.
     */
    public static void applyResult(IxdeDorUseBenefitActivity activity, UseCardBenefitResult result) {
        activity.handleBenefitResult(result);
    }

    public static String setBankCode(IxdeDorUseBenefitActivity activity, String bankCode) {
        activity.bankCode = bankCode;
        return bankCode;
    }

    public static String getBankCode(IxdeDorUseBenefitActivity activity) {
        return activity.bankCode;
    }

    public static String getYear(IxdeDorUseBenefitActivity activity) {
        return activity.year;
    }

    public static String getMonth(IxdeDorUseBenefitActivity activity) {
        return activity.month;
    }

    public static void requestBenefit(IxdeDorUseBenefitActivity activity, String cardCode, String calcDt) {
        activity.requestBenefit(cardCode, calcDt);
    }
}
