package com.ixdedor.bcsmartapp.activities.c.settinginfo;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;

import java.util.ArrayList;

import app.ui.BankInquiryDialog;
import app.ui.DialogHelper;
import app.ui.SettingInfoClickListener2;
import app.ui.SettingInfoCompletionListener;
import app.ui.SettingInfoDetailClickListener;
import app.ui.SettingInfoDetailClickListener3;
import app.ui.SettingInfoDetailCloseListener;
import app.ui.SettingInfoFailureListener;
import app.ui.SettingInfoLayoutListener2;
import app.ui.SettingInfoListener;
import app.ui.SettingInfoTouchListener;
import app.ui.StringDecoder;
import app.ui.KeySalt;

/**
 * Settlement detail of one bank of SettingCardFragment's list (opened by RBankClickListener with the
 * bank list, the chosen position and the month): its account, payment day and amount; the bank zone
 * opens the bank list to switch banks.
 */
public class BCMainSettingInfoDetailActivity extends BCBaseActivity {

    public ArrayList<rBankResult> bankList = new ArrayList<>();
    public int selectedIndex = 0;
    public String selectedDate = "";
    public BankInquiryDialog dialog;

    public View contentView;
    public View detailPanel;
    public boolean panelOpen = true;
    public boolean inBusinessHours;

    TextView bankNameText, accountText, payDateText, amountText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_setting_info_detail);

        // contentView and detailPanel are the views the click and layout listeners move and
        // measure.
        contentView = findViewById(R.id.SMARTARS_CONNECT);
        detailPanel = findViewById(R.id.SMARTARS_ZONE);
        bankNameText = findViewById(R.id.SETTINGDETAIL_TV_BANKNM);
        accountText = findViewById(R.id.SETTINGDETAIL_TV_ACCOUNT);
        payDateText = findViewById(R.id.SETTINGDETAIL_TV_PAYDATE);
        amountText = findViewById(R.id.SETTINGDETAIL_TV_AMT);

        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new SettingInfoClickListener2(this));
        findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new SettingInfoDetailClickListener(this));
        findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new SettingInfoDetailClickListener3(this));
        findViewById(R.id.SETTINGDETAIL_LL_BANKZONE).setOnTouchListener(new SettingInfoTouchListener(this));
        // SettingInfoLayoutListener2 runs once the connect view has been laid out and has a width.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new SettingInfoLayoutListener2(this));

        int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
        // Smart ARS hours are 9:00 to 17:59 by the device clock. For example, 8:59 gives hour 8
        // (closed) and 17:30 gives hour 17 (open). The value is read once here and is not
        // refreshed while the screen stays open.
        inBusinessHours = hour > 8 && hour < 18;

        // the extras RBankClickListener puts: the bank list, the chosen position and the month
        @SuppressWarnings("unchecked")
        ArrayList<rBankResult> banks = (ArrayList<rBankResult>) getIntent().getSerializableExtra(StringDecoder.decodeWithTwoKeys("",
                (short) (KeySalt.value() ^ 0xffff8126), (short) (KeySalt.value() ^ 0xffffda19)));
        // A missing bank list keeps the empty list, so requestInfo sends nothing.
        if (banks != null) {
            bankList = banks;
        }
        // A missing position defaults to the first bank.
        selectedIndex = getIntent().getIntExtra(StringDecoder.decodeWithTwoKeys("",
                (short) (KeySalt.value() ^ 0xffff8127), (short) (KeySalt.value() ^ 0xffffda1a)), 0);
        String date = getIntent().getStringExtra(StringDecoder.decodeWithTwoKeys("",
                (short) (KeySalt.value() ^ 0xffff8128), (short) (KeySalt.value() ^ 0xffffda1b)));
        // A missing month becomes an empty string, never null.
        selectedDate = date == null ? "" : date;

        requestInfo();
    }

    /** Asks for the settlement of the chosen bank in the chosen month. */
    void requestInfo() {
        // An out-of-range position, as with an empty list, sends no request and shows no progress.
        if (selectedIndex < 0 || selectedIndex >= bankList.size()) {
            return;
        }
        showProgress(this);
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestSettingInfo(this, "",
                selectedDate, bankList.get(selectedIndex).bankNo,
                new SettingInfoCompletionListener(this), new SettingInfoFailureListener(this)));
        // The request is queued first and then run off the UI thread; completion and failure go to
        // the listeners.
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    public static void updateInfo(BCMainSettingInfoDetailActivity activity) {
        activity.requestInfo();
    }

    /**
     * Fields are set as they come; a null field sets empty text.
     */
    public static void applySettingInfo(BCMainSettingInfoDetailActivity activity, SettingInfoResult result) {
        activity.bankNameText.setText(result.payBankNm);
        activity.accountText.setText(result.payAcNo);
        activity.payDateText.setText(result.payDate);
        activity.amountText.setText(result.amt);
    }

    /** The bank zone: the bank list opens to choose another bank. */
    public void onScreenTouched() {
        // A static flag blocks a second list from repeated touches; it is set before the dialog is
        // built.
        if (BankInquiryDialog.closing) {
            return;
        }
        BankInquiryDialog.closing = true;
        dialog = new BankInquiryDialog(this, BankInquiryDialog.TYPE_SIMPLE, bankList, selectedIndex,
                new SettingInfoListener(this), new SettingInfoClickListener2(this), new SettingInfoDetailCloseListener(this));
        dialog.show();
    }

    /**
     * Any open bank list is dismissed before the screen finishes.
     */
    public void onSettingInfoClick(View view) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        finish();
    }

    public void onConnectClick(View view) {
        // Outside business hours only a message is shown and no call is placed.
        if (inBusinessHours) {
            IVRManager.getInstance(this).callToAsCenter(this);
        } else {
            DialogHelper.showActivityMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
        }
    }

    public void onSettingItemClick(View view) {
        // Alternates between 0 and the connect view's width; the first call moves the panel to 0.
        detailPanel.animate().translationX(panelOpen ? 0 : contentView.getWidth());
        panelOpen = !panelOpen;
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish, so it applies to every way of leaving,
        // including back.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }
}
