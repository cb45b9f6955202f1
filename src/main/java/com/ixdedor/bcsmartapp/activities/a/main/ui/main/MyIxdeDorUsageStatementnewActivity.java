/*
 * Shows a card usage statement screen with two tabs, a summary and a details view, each shown by a
 * fragment placed into one frame container. onCreate binds the views, reads three string extras
 * from the launching Intent, wires the click handlers and then calls afterViews, which opens the
 * summary tab and decides once whether the call button may dial. NOW_TAB records the tab on
 * screen, so a repeated tap on the same tab does nothing, while a switch builds a fresh fragment
 * and replaces the container's content. A sliding call zone can be toggled, and during call time
 * its button starts a call through IVRManager.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabBillDetailsFragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabBillSummaryFragment;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.ExecGetBillDetail;
import com.ixdedor.bcsmartapp.vo.exec.bill.summary.ExecGetBillSummary;

import app.ui.ReceiptHelper;
import app.ui.ReflectHelper;
import app.ui.DialogHelper;
import app.ui.CharTransform;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.PcgRandom;
import app.ui.LongSlotStore;
import app.ui.ArchiveChecker;

/**
 * MyBC카드 > 이용대금명세서
 */

public class MyIxdeDorUsageStatementnewActivity extends BCBaseActivity {

    public TabBillSummaryFragment mTabBillSummaryFragment;
    public TabBillDetailsFragment mTabBillDetailsFragment;


    /**
     * NOW_TAB starts at -1, which matches neither tab, so the first clickSummary from afterViews
     * is not skipped.
     */
    public int NOW_TAB = -1;
    public int TAB_BILL_SUMMARY = 0;
    public int TAB_BILL_DETAIL = 1;


    public Context mContext;
    public String _requestDate;
    public String _mbNo;


    public ExecGetBillDetail mBillDetail;
    public ExecGetBillSummary mBillSummary;

    /**
     * Set once in afterViews from ReceiptHelper.setupThumbnail; clickCall reads it to choose
     * between dialing and showing the business-hours message.
     */
    public boolean mShowARS_IsCallTime = false;

    /**
     * Passed to whichever tab fragment is built, but only when it is non-empty.
     */
    public String _mbUser;

    ImageView SMARTARS_CLOSE;
    public ImageView SMARTARS_CONNECT;
    public LinearLayout SMARTARS_ZONE;
    public ImageView iv_selected_card_usege_logo;
    public TextView
                    tv_selected_card_usege_name,
                    tv_selected_card_usege_month,
                    tv_selected_card_usage_total,
                    tv_selected_card_usage_date,
                    tv_selected_card_usage_account,
                    tv_summary,
                    tv_summary_line,
                    tv_details,
                    tv_details_line;

    public ScrollView sv_bc_list_content;
    FrameLayout fl_card_usage_statement_new_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_bc_card_usage_statement_new);

        SMARTARS_CLOSE                   = findViewById(R.id.SMARTARS_CLOSE);
        SMARTARS_CONNECT                   = findViewById(R.id.SMARTARS_CONNECT);
        SMARTARS_ZONE                   = findViewById(R.id.SMARTARS_ZONE);



        iv_selected_card_usege_logo     = findViewById(R.id.iv_selected_card_usege_logo);
        tv_selected_card_usege_name     = findViewById(R.id.tv_selected_card_usege_name);
        tv_selected_card_usege_month    = findViewById(R.id.tv_selected_card_usege_month);
        tv_selected_card_usage_total    = findViewById(R.id.tv_selected_card_usage_total);
        tv_selected_card_usage_date     = findViewById(R.id.tv_selected_card_usage_date);
        tv_selected_card_usage_account  = findViewById(R.id.tv_selected_card_usage_account);



        sv_bc_list_content              = findViewById(R.id.sv_bc_list_content);



        tv_summary                      = findViewById(R.id.tv_summary);
        tv_summary_line                 = findViewById(R.id.tv_summary_line);
        tv_details                      = findViewById(R.id.tv_details);
        tv_details_line                 = findViewById(R.id.tv_details_line);
        fl_card_usage_statement_new_content = findViewById(R.id.fl_card_usage_statement_new_content);

        // mContext is the base context, later handed to ReceiptHelper.setupThumbnail in
        // afterViews.
        mContext = this.getBaseContext();

        // decode the intent extra key for the request date
        short dateKey = (short) (LongSlotStore.cachedInt() ^ 0xffffec39);
        short dateOffset = (short) (LongSlotStore.cachedInt() ^ 0xffffadee);
        int[] dateCodes = new int["".length()];
        StringCharIterator dateIterator = new StringCharIterator("");
        int dateLength = 0;
        // Each code point goes through its CharTransform: its value, less the key and its index,
        // plus the offset, becomes the output code, and the collected codes form the name of the
        // extra that is read.
        while (dateIterator.hasNext()) {
            int c = dateIterator.next();
            CharTransform transform = CharTransform.forChar(c);
            dateCodes[dateLength] = transform.fromValue(transform.getValue(c) - (dateKey + dateLength) + dateOffset);
            dateLength++;
        }
        _requestDate = getIntent().getStringExtra(new String(dateCodes, 0, dateLength));

        // decode the intent extra key for the member number
        short mbNoKey = (short) (PcgRandom.currentValue() ^ 0xffffa9a4);
        int[] mbNoCodes = new int["".length()];
        StringCharIterator mbNoIterator = new StringCharIterator("");
        int mbNoLength = 0;
        while (mbNoIterator.hasNext()) {
            int c = mbNoIterator.next();
            CharTransform transform = CharTransform.forChar(c);
            // Here the shift is twice the key plus the index, with no added offset.
            mbNoCodes[mbNoLength] = transform.fromValue(transform.getValue(c) - (mbNoKey + mbNoKey + mbNoLength));
            mbNoLength++;
        }
        _mbNo        = getIntent().getStringExtra(new String(mbNoCodes, 0, mbNoLength));

        // The third extra's name comes from PlatformUtils.decodeKey with two keys; _mbUser stays
        // null if the extra is absent, which the later TextUtils.isEmpty checks allow for.
        _mbUser        = getIntent().getStringExtra(PlatformUtils.decodeKey("", (short) (PcgRandom.currentValue() ^ 0xffffbc40), (short) (PcgRandom.currentValue() ^ 0xffffc962)));

        SMARTARS_CONNECT.setOnClickListener(v -> clickCall());
        SMARTARS_CLOSE.setOnClickListener(v -> clickOnNOff());
        findViewById(R.id.iv_navi_btn_prev).setOnClickListener(v -> clickNaviBtnPrev());
        findViewById(R.id.iv_menu_nav_btn_close).setOnClickListener(v -> clickNaviCloseNext());

        tv_summary.setOnClickListener(v -> clickSummary());
        tv_details.setOnClickListener(v -> clickDetails());

        // afterViews must run after every view is bound, since clickSummary changes the tab labels
        // and setupThumbnail works on SMARTARS_ZONE and SMARTARS_CONNECT.
        afterViews();
    }

    void afterViews() {
        // Opening the summary tab here makes it the default view.
        clickSummary();
        mShowARS_IsCallTime = ReceiptHelper.setupThumbnail(mContext , SMARTARS_ZONE, SMARTARS_CONNECT);
    }

    @Override
    public void finish() {
        super.finish();
        // Every finish, including those from both navigation buttons, leaves with the right-slide
        // animation pair.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    void clickOnNOff() {
        // mShowARS_isHide starts true, so the first tap moves the zone to translationX 0 and the
        // next slides it right by the call button's width; each tap flips the flag after starting
        // the animation.
        if ( mShowARS_isHide ) {
            SMARTARS_ZONE.animate().translationX(0);
            mShowARS_isHide = ! mShowARS_isHide;
        } else {
            SMARTARS_ZONE.animate().translationX(SMARTARS_CONNECT.getWidth());
            mShowARS_isHide = ! mShowARS_isHide;
        }
    }

    public boolean mShowARS_isHide = true;



    void clickSummary() {
        // The other tab's fragment reference is cleared even when the early return below then
        // fires.
        mTabBillDetailsFragment = null;

            // A second tap on the selected tab returns here, so the shown fragment is kept and
            // nothing is rebuilt.
            if (NOW_TAB == TAB_BILL_SUMMARY) return;
            NOW_TAB = TAB_BILL_SUMMARY;

            // The selected label turns black with its underline shown; the other turns gray and
            // its underline is removed from layout with GONE.
            tv_summary.setTextColor( getResources().getColor(R.color.black));
            tv_summary_line.setVisibility(View.VISIBLE);

            tv_details.setTextColor(getResources().getColor(R.color.txt_ixdedor_gray));
            tv_details_line.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        try {
            TaskRunner2.pause();
        } catch (Exception e) {
            // ignored
        }
        FragmentTransaction ft = fm.beginTransaction();

        // A new fragment is made on every switch, and replace removes the previous one from the
        // container.
        mTabBillSummaryFragment = new TabBillSummaryFragment();

        // Without a member user the fragment gets no arguments bundle at all.
        if ( !TextUtils.isEmpty(_mbUser) ) {

            Bundle args = new Bundle();
            args.putString(ReflectHelper.decode("", (short) (BitStateHolder.stateValue() ^ 0x622e)), _mbUser);
            mTabBillSummaryFragment.setArguments(args);


        }
        try {
            TaskRunner2.pause();
        } catch (Exception e) {
            // ignored
        }
        ft.replace(R.id.fl_card_usage_statement_new_content , mTabBillSummaryFragment);
        // commit schedules the transaction to run later on the main thread rather than at once.
        ft.commit();
    }

    void clickDetails() {
        mTabBillSummaryFragment = null;

        // Same guard as in clickSummary, mirrored for the details tab, so NOW_TAB and the label
        // styling stay in step with the fragment shown.
        if (NOW_TAB == TAB_BILL_DETAIL) return;
        NOW_TAB = TAB_BILL_DETAIL;

        tv_details.setTextColor( getResources().getColor(R.color.black));
        tv_details_line.setVisibility(View.VISIBLE);

        tv_summary.setTextColor(getResources().getColor(R.color.txt_ixdedor_gray));
        tv_summary_line.setVisibility(View.GONE);

        FragmentManager fm = getSupportFragmentManager();
        try {
            TaskRunner2.pause();
        } catch (Exception e) {
            // ignored
        }
        FragmentTransaction ft = fm.beginTransaction();

        mTabBillDetailsFragment = new TabBillDetailsFragment();


        if ( !TextUtils.isEmpty(_mbUser) ) {

            Bundle args = new Bundle();
            // The argument key here comes from ArchiveChecker.decodeName, not from the helper that
            // clickSummary uses.
            args.putString(ArchiveChecker.decodeName("", (short) (LongSlotStore.cachedInt() ^ 0xffffc377), (short) (LongSlotStore.cachedInt() ^ 0xffffabdd)), _mbUser);
            mTabBillDetailsFragment.setArguments(args);


        }
        TabBillDetailsFragment detailsFragment = mTabBillDetailsFragment;
        try {
            TaskRunner2.pause();
        } catch (Exception e) {
            // ignored
        }
        ft.replace(R.id.fl_card_usage_statement_new_content , detailsFragment);
        ft.commit();
    }

    void clickNaviBtnPrev() {
        finish();
        // finish already applies this same transition, so it is set again here with the same
        // resources.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    /**
     * Ends the screen exactly as clickNaviBtnPrev does.
     */
    public void clickNaviCloseNext() {
        finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }


    void clickCall() {
        // The center is dialed through IVRManager only when afterViews found it within call time;
        // otherwise a dialog shows the business-hours-over text.
        if( mShowARS_IsCallTime) {
            IVRManager.getInstance(this).callToAsCenter(MyIxdeDorUsageStatementnewActivity.this);
        } else {
            DialogHelper.showMessage(MyIxdeDorUsageStatementnewActivity.this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over) );
        }
    }
}
