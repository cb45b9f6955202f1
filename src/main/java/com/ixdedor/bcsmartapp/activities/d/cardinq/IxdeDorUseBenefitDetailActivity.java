package com.ixdedor.bcsmartapp.activities.d.cardinq;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitDetailResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.usecardbenefit.DetailList;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.ui.BankInquiryDialog;
import app.ui.BenefitDetailClickListener;
import app.ui.BenefitDetailClickListener3;
import app.ui.BenefitDetailClickListener5;
import app.ui.BenefitDetailDialogListener;
import app.ui.BenefitDetailListener;
import app.ui.BenefitDetailTouchListener;
import app.ui.BenefitDismissListener;
import app.ui.BenefitFailureListener;
import app.ui.BenefitOptionListener;
import app.ui.CipherUtil;
import app.ui.RandomSource2;
import app.ui.UseBenefitAdapter;

/**
 * The benefit detail of a card company for a month: the uses that earned a benefit, one row each.
 */
public class IxdeDorUseBenefitDetailActivity extends BCBaseActivity {
    /**
     * Holds the chosen month; getParamSuffix reads its first two characters back.
     */
    public TextView monthText;
    public String bankCode = "", year = "", month = "";
    public ArrayList<rBankResult> benefitList = new ArrayList<>();
    public int selectedIndex = 0;
    // the bank selection popup
    public BankInquiryDialog dialog = null;
    /**
     * The adapter was built on this list. handleResult clears it before each result's rows are
     * added.
     */
    public ArrayList<DetailList> details = new ArrayList<>();
    public UseBenefitAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_use_benefit_detail);
        monthText = (TextView) findViewById(R.id.CARD_USE_BENEFIT_TV_SELECT_MONTH);
        RecyclerView listView = (RecyclerView) findViewById(R.id.USE_LV_INFO);
        listView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UseBenefitAdapter(details, R.color.white, this);
        listView.setAdapter(adapter);
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new BenefitDetailClickListener3(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new BenefitDetailClickListener5(this));
        findViewById(R.id.USEINQ_RL_CARDZONE).setOnTouchListener(new BenefitDetailTouchListener(this));
        findViewById(R.id.CARD_USE_BENEFIT_RL_SELECT_MONTH).setOnClickListener(new BenefitDetailClickListener(this));
        initialize();
    }

    void initialize() {
        setTitle(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x1c5a)));
        Intent intent = getIntent();
        // A missing extra becomes "", so the emptiness test in handleResult never meets null.
        if ((bankCode = intent.getStringExtra(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x5e17)))) == null) {
            bankCode = "";
        }
        ArrayList<rBankResult> banks = (ArrayList<rBankResult>) intent.getSerializableExtra(CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x2c6d)));
        // When the extra is missing, the empty list is kept, so the loop in handleResult and the
        // isEmpty test in showBankList still work.
        if (banks != null) {
            benefitList = banks;
        }
        GregorianCalendar calendar = new GregorianCalendar(Locale.KOREA);
        year = String.valueOf(calendar.get(GregorianCalendar.YEAR));
        month = String.format(Locale.KOREA, "%02d", calendar.get(GregorianCalendar.MONTH) + 1);
        // Only the month is shown; the year stays at the current one for every request.
        monthText.setText(month);
        // getInquiryKey does not use its argument.
        requestInquiry(getInquiryKey(this), year + month);
    }

    /**
     * The bank comes from the field, not from a parameter, so setSelectedBankCode must run before
     * a request for another bank.
     */
    private void requestInquiry(String exec, String calcDt) {
        showProgress(this);
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestIxdeDorUseMyBenefit(this, exec, bankCode, calcDt,
                new BenefitDetailListener(this), new BenefitFailureListener(this)));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    private void handleResult(UseCardBenefitDetailResult result) {
        if (bankCode.equalsIgnoreCase("")) {
            bankCode = result.MbCd;
        }
        for (int i = 0, cnt = benefitList.size(); i < cnt; i++) {
            if (bankCode.equals(benefitList.get(i).bankNo)) {
                selectedIndex = i;
                break;
            }
        }
        details.clear();
        // A result without a detail list leaves no rows. notifyDataSetChanged still runs, so the
        // earlier rows disappear.
        if (result.detailListList != null) {
            for (DetailList detail : result.detailListList) {
                adapter.addDetail(detail);
            }
        }
        adapter.notifyDataSetChanged();
    }

    void showBankList() {
        // No popup opens without banks. closing is the static flag shared with the other screens
        // that use this popup.
        if (!BankInquiryDialog.closing && !benefitList.isEmpty()) {
            BankInquiryDialog.closing = true;
            dialog = new BankInquiryDialog(this, BankInquiryDialog.TYPE_SIMPLE, benefitList, selectedIndex,
                    new BenefitDetailDialogListener(this), new BenefitDismissListener(this), new BenefitDismissListener(this));
            dialog.show();
        }
    }

    void showMonthList() {
        CharSequence[] items = new CharSequence[12];
        // "01" to "12", the same two-digit form that getParamSuffix reads back from monthText.
        for (int i = 0; i < 12; i++) {
            items[i] = String.format(Locale.KOREA, "%02d", i + 1);
        }
        new AlertDialog.Builder(this).setItems(items, new BenefitOptionListener(this, items, monthText,
                CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x4e08)))).show();
    }

    public void handleTouch() {
        showBankList();
    }

    public void onDetailClick(View v) {
        showMonthList();
    }

    public void onBenefitClick(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    public static void updateResult(IxdeDorUseBenefitDetailActivity activity, UseCardBenefitDetailResult result) {
        activity.handleResult(result);
    }

    public static String setSelectedBankCode(IxdeDorUseBenefitDetailActivity activity, String bankCode) {
        activity.bankCode = bankCode;
        return bankCode;
    }

    /**
     * The activity argument is not used; the key is the same one that IxdeDorUseBenefitActivity
     * sends.
     */
    public static String getInquiryKey(IxdeDorUseBenefitDetailActivity activity) {
        return CipherUtil.decode("", (short) (RandomSource2.nextInt() ^ 0x71a2));
    }

    public static String getParamPrefix(IxdeDorUseBenefitDetailActivity activity) {
        return activity.year;
    }

    /** The month the list dialog put into the month text (its first two characters). */
    public static String getParamSuffix(IxdeDorUseBenefitDetailActivity activity) {
        // This also overwrites the month field. The text must hold at least two characters.
        activity.month = activity.monthText.getText().subSequence(0, 2).toString();
        return activity.month;
    }

    public static void requestInquiry(IxdeDorUseBenefitDetailActivity activity, String exec, String calcDt) {
        activity.requestInquiry(exec, calcDt);
    }
}
