/*
 * Shows a card billing statement screen with a summary tab and a detail tab, each a fragment
 * swapped into one frame layout. onCreate binds the views, wires the click listeners, reads a user
 * string from the launching intent, then calls afterViews, which opens the summary tab and asks
 * ReceiptHelper whether calling is currently allowed. NOW_TAB records the tab on screen so that
 * clickSummary and clickDetails do nothing when the same tab is tapped again. A side panel slides
 * in and out through clickOnNOff, and clickCall either starts a call through IVRManager or shows
 * an out-of-hours message, depending on the flag set in afterViews.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueDetailsFragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.TabDueSummaryFragment;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.ExecGetDueDetail;
import com.ixdedor.bcsmartapp.vo.exec.due.summary.ExecGetDueSummary;

import app.ui.ReceiptHelper;
import app.ui.CryptoUtil;
import app.ui.DialogHelper;
import app.ui.TaskRunner2;
import app.ui.RandomSource3;

public class MyIxdeDorPaymentAmountnewActivity extends BCBaseActivity {

    /**
     * Starts at -1, which matches neither tab constant, so the first clickSummary call gets past
     * the same-tab check and actually loads a fragment.
     */
    public int NOW_TAB = -1;
    public int TAB_DUE_SUMMARY = 0x0;
    public int TAB_DUE_DETAIL = 0x1;

    // 청구요금
    public TextView tv_summary;
    public TextView tv_details;
    public TextView tv_summary_line;
    public TextView tv_details_line;

    // 결제 및 청구 서머리/상세 하단 탭바
    FrameLayout fl_card_usage_statement_new_content;
    public TabDueSummaryFragment mTabDueSummaryFragment;
    public TabDueDetailsFragment mTabDueDetailsFragment;

    public ScrollView      sv_bc_list_content;

    public LinearLayout SMARTARS_ZONE;
    public ImageView SMARTARS_CONNECT;
    ImageView SMARTARS_CLOSE;

    public Context mContext;

    public String 		_mbUser;
    public ExecGetDueSummary mDueSummary;
    public ExecGetDueDetail mDueDetail;

    public ImageView iv_selected_card_usege_logo;
    public TextView tv_selected_card_usege_name;
    public TextView tv_selected_card_usege_month;
    public TextView tv_selected_card_usage_total;
    public TextView tv_selected_card_usage_date;
    public TextView tv_selected_card_usage_account;


    /**
     * Set only in afterViews from ReceiptHelper.setupThumbnail; clickCall reads it to choose
     * between calling and showing the business-hours message.
     */
    public boolean mShowARS_IsCallTime = false;
    /**
     * True while the panel is in its hidden position; clickOnNOff flips it on every tap.
     */
    public boolean mShowARS_isHide = true;

    /**
     * Must run after onCreate has bound the views and set mContext, because clickSummary touches
     * the tab text views and setupThumbnail receives mContext, SMARTARS_ZONE and SMARTARS_CONNECT.
     */
    void afterViews() {

        clickSummary();

        mShowARS_IsCallTime = ReceiptHelper.setupThumbnail(this.mContext, SMARTARS_ZONE, SMARTARS_CONNECT);
    }

    public void clickSummary() {

        // The details fragment reference is cleared before the same-tab check, so it is dropped
        // even when the method returns early.
        mTabDueDetailsFragment = null;

        // 선택된 페이지와 클릭한 페이지가 동일 할 시 아무런 행동 하지 않음
        if(NOW_TAB == TAB_DUE_SUMMARY)
            return;

        NOW_TAB = TAB_DUE_SUMMARY;
        tv_summary.setTextColor(getResources().getColor(R.color.black));
        tv_summary_line.setVisibility(View.VISIBLE);

        tv_details.setTextColor(getResources().getColor(R.color.txt_ixdedor_gray));
        tv_details_line.setVisibility(View.GONE);

        FragmentManager manager = getSupportFragmentManager();
        try{
            // Any exception from TaskRunner2.delay is swallowed, so a failure there never stops
            // the tab switch.
            TaskRunner2.delay();
        }catch(Exception e){
        }
        
        FragmentTransaction transaction = manager.beginTransaction();

        mTabDueSummaryFragment = new TabDueSummaryFragment();
        
        try{
            TaskRunner2.delay();
        }catch(Exception e){
        }
        // replace removes whatever fragment the container holds, so only one tab's fragment is
        // attached through this path at a time.
        transaction.replace(R.id.fl_card_usage_statement_new_content, mTabDueSummaryFragment);

        // commit only schedules the transaction; the new fragment is attached later on the main
        // thread, not before this method returns.
        transaction.commit();

    }

    // 청구 상세 클절시
    public void clickDetails() {

        // Mirrors clickSummary: the summary reference is cleared first, even if the details tab is
        // already showing and the method returns.
        mTabDueSummaryFragment = null;

        // 선택된 페이지와 클릭한 페이지가 동일 할 시 아무런 행동 하지 않음
        if(NOW_TAB == TAB_DUE_DETAIL)
            return;

        NOW_TAB = TAB_DUE_DETAIL;
        tv_details.setTextColor(getResources().getColor(R.color.black));
        tv_details_line.setVisibility(View.VISIBLE);

        tv_summary.setTextColor(getResources().getColor(R.color.txt_ixdedor_gray));
        tv_summary_line.setVisibility(View.GONE);

        FragmentManager manager = getSupportFragmentManager();
        try{
            TaskRunner2.delay();
        }catch(Exception e){
        }
        FragmentTransaction transaction = manager.beginTransaction();

        mTabDueDetailsFragment = new TabDueDetailsFragment();
        try{
            TaskRunner2.delay();
        }catch(Exception e){
        }
        transaction.replace(R.id.fl_card_usage_statement_new_content, mTabDueDetailsFragment);



        transaction.commit();
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bc_card_payment_amount_new);

        SMARTARS_CLOSE = (ImageView) findViewById(R.id.SMARTARS_CLOSE);
        SMARTARS_CONNECT = (ImageView) findViewById(R.id.SMARTARS_CONNECT);
        SMARTARS_ZONE = (LinearLayout) findViewById(R.id.SMARTARS_ZONE);

        // Header(카드사 이미지, 선택된 월, 전체 금액, 결재일, 결재계좌)
        iv_selected_card_usege_logo = (ImageView) findViewById(R.id.iv_selected_card_usege_logo);
        tv_selected_card_usege_name = (TextView) findViewById(R.id.tv_selected_card_usege_name);
        tv_selected_card_usege_month = (TextView) findViewById(R.id.tv_selected_card_usege_month);
        tv_selected_card_usage_total = (TextView) findViewById(R.id.tv_selected_card_usage_total);
        tv_selected_card_usage_date = (TextView) findViewById(R.id.tv_selected_card_usage_date);
        tv_selected_card_usage_account = (TextView) findViewById(R.id.tv_selected_card_usage_account);

        // 스크롤 전체 레이아웃
        sv_bc_list_content = (ScrollView) findViewById(R.id.sv_bc_list_content);

        // 청구 서머리
        tv_summary = (TextView) findViewById(R.id.tv_summary);
        tv_summary_line = (TextView) findViewById(R.id.tv_summary_line);
        // 청구 상세
        tv_details = (TextView) findViewById(R.id.tv_details);
        tv_details_line = (TextView) findViewById(R.id.tv_details_line);

        // 아래 TAB Contents
        fl_card_usage_statement_new_content = (FrameLayout) findViewById(R.id.fl_card_usage_statement_new_content);

        // 청구 서머리
        tv_summary.setOnClickListener(view -> clickSummary());
        // 청구 상세
        tv_details.setOnClickListener(view -> clickDetails());

        findViewById(R.id.iv_menu_nav_btn_close).setOnClickListener(view -> clickNaviCloseNext());
        findViewById(R.id.iv_navi_btn_prev).setOnClickListener(view -> clickNaviBtnPrev());
        SMARTARS_CLOSE.setOnClickListener(view -> clickOnNOff());
        SMARTARS_CONNECT.setOnClickListener(view -> clickCall());

        // Assigned before afterViews, which passes it to ReceiptHelper.setupThumbnail.
        mContext = getBaseContext();
        
        Intent intent = this.getIntent();
        // The extra's key is built at runtime by CryptoUtil.decodeOffset from the literal and two
        // values derived from RandomSource3.seed(); _mbUser stays null if the intent carries no
        // such extra.
        _mbUser = intent.getStringExtra(CryptoUtil.decodeOffset(")\u001f\u00132%3", (short) (RandomSource3.seed() ^ 0xffff8fbd), (short) (RandomSource3.seed() ^ 0xffffe3ac)));

        afterViews();
    }

    //finish
    @Override
    public void finish() {
        // Every finish, whether from the close button, the back button on the navigation bar or
        // elsewhere, gets the same right-slide transition here.
        super.finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
    }

    /**
     * Behaves the same as clickNaviCloseNext: both close the screen with the right-slide
     * transition.
     */
    void clickNaviBtnPrev() {

        finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);

    }

    void clickNaviCloseNext() {

        finish();
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);

    }


    /**
     * Showing sets translationX to 0; hiding shifts the panel right by the current width of
     * SMARTARS_CONNECT, so a 120-pixel button moves it 120 pixels, and before layout the width is
     * 0 and nothing moves.
     */
    void clickOnNOff() {
        if(mShowARS_isHide){
            SMARTARS_ZONE.animate().translationX(0.00f);
            mShowARS_isHide = !mShowARS_isHide;
        }else {
        	SMARTARS_ZONE.animate().translationX(SMARTARS_CONNECT.getWidth());
            mShowARS_isHide = !mShowARS_isHide;
        }

    }

    /**
     * The choice depends only on the flag captured once in afterViews, so a screen left open past
     * business hours still offers the call.
     */
    void clickCall() {

        if(mShowARS_IsCallTime)
        {
            IVRManager.getInstance(MyIxdeDorPaymentAmountnewActivity.this).callToAsCenter(MyIxdeDorPaymentAmountnewActivity.this);
        }else {
            DialogHelper.showActivityMessage(MyIxdeDorPaymentAmountnewActivity.this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
        }
    }
}
