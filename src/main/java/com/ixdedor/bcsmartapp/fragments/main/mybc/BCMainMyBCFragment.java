package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementReceiptActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import java.util.ArrayList;

import app.ui.CardPaymentDetail;
import app.ui.CardUsageAdapter;
import app.ui.CardUseAmountAdapter2;
import app.ui.DialogHelper;
import app.ui.RandomSource;
import app.ui.ReceiptHelper;
import app.ui.ReflectHelper;
import app.ui.SeededRandom;
import app.ui.SessionState;
import app.ui.TaskRunner2;

/**
 * The main screen's first tab ("My BC"): the amount used on each of the member's cards this month
 * (CardUseAmountAdapter2) and the member's recent card approvals, ten a page (CardUsageAdapter).
 */
public class BCMainMyBCFragment extends Fragment {

    public Context mContext;
    public BCMainActivityNew mActivity;
    public ScrollView sv_main_mybc;
    public RecyclerView rv_main_mybc_card_use_amount;
    public RecyclerView rv_main_mybc_card_usage;

    public MyBcVo mMyBcVo;
    public ArrayList<MyIxdeDorAuthResultList> mResultList = new ArrayList<>();
    public String mNextKey = "";

    // isRun: a page of approvals is being loaded or none is left; CardUsageAdapter clears it when it
    // binds the last row of a list that has a next page. mLoadingEnd_1/3: the adapters bound their last row.
    public boolean isRun;
    public boolean mLoadingEnd_1;
    public boolean mLoadingEnd_3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = (BCMainActivityNew) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bc_main_mybc, container, false);
        sv_main_mybc = view.findViewById(R.id.sv_main_mybc);
        rv_main_mybc_card_use_amount = view.findViewById(R.id.rv_main_mybc_card_use_amount);
        rv_main_mybc_card_usage = view.findViewById(R.id.rv_main_mybc_card_usage);

        // Reaching the bottom of the scroll view loads the next page of approvals.
        sv_main_mybc.getViewTreeObserver().addOnScrollChangedListener(this::onScrolled);

        // Both requests run at once; only the first shows the progress indicator, and only its
        // completion closes it.
        getMyBcMain();
        getCardAuth("");
        return view;
    }

    void getMyBcMain() {
        mLoadingEnd_1 = false;
        mActivity.showProgress(mContext);
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestMybcMain(mContext, "",
                this::onMyBcMainCompleted, this::onRequestFailed));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    void onMyBcMainCompleted(Object responseObject) {
        mActivity.closeProgress();
        if (responseObject == null || TextUtils.isEmpty(responseObject.toString())) {
            DialogHelper.showMessage(mContext, getResources().getString(R.string.response_msg_error_01));
            return;
        }
        try {
            mMyBcVo = new ObjectMapper().readValue(responseObject.toString(), MyBcVo.class);
        } catch (Exception ex) {
            // An unreadable response is handled like a failed request, which logs the member out.
            onRequestFailed(responseObject, ex);
            return;
        }
        // Kept in the session for the other screens.
        SessionState.getInstance().setBcVo(mMyBcVo);
        rv_main_mybc_card_use_amount.setAdapter(new CardUseAmountAdapter2(mContext, mActivity, this,
                CardUseAmountAdapter2.USE_MYBC_MAIN, mMyBcVo.cardUseAmtList));
        rv_main_mybc_card_use_amount.setLayoutManager(new LinearLayoutManager(mContext));
        rv_main_mybc_card_use_amount.setItemAnimator(new DefaultItemAnimator());
    }

    /** Loads the page of approvals that nextKey names ("": the first page). */
    void getCardAuth(String nextKey) {
        // isRun is set before the request so that onScrolled cannot ask for the same page a second
        // time.
        isRun = true;
        mLoadingEnd_3 = false;
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestCardAuth(mContext, nextKey,
                response -> onCardAuthCompleted(nextKey, response), this::onRequestFailed));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    void onCardAuthCompleted(String nextKey, Object responseObject) {
        if (responseObject == null || TextUtils.isEmpty(responseObject.toString())) {
            DialogHelper.showMessage(mContext, getResources().getString(R.string.response_msg_error_01));
            return;
        }
        MyIxdeDorAuth auth;
        try {
            auth = new ObjectMapper().readValue(responseObject.toString(), MyIxdeDorAuth.class);
        } catch (Exception ex) {
            onRequestFailed(responseObject, ex);
            return;
        }
        int lastIndex = 0;
        // "" means the first page, which replaces the list. A later page is appended, and
        // lastIndex keeps the view at the last old row. For example, with 10 rows loaded and 10
        // more arriving, lastIndex is 9 and the list holds 20.
        if (nextKey.equals("")) {
            mResultList = auth.resultList;
        } else {
            lastIndex = mResultList.size() - 1;
            mResultList.addAll(auth.resultList);
        }
        mNextKey = auth.nextKey;
        // A new adapter is made for each page. mNextKey tells it whether another page follows.
        rv_main_mybc_card_usage.setAdapter(new CardUsageAdapter(mContext, this, mNextKey, mResultList));
        rv_main_mybc_card_usage.setLayoutManager(new LinearLayoutManager(mContext));
        rv_main_mybc_card_usage.setItemAnimator(new DefaultItemAnimator());
        rv_main_mybc_card_usage.scrollToPosition(lastIndex);
    }

    void onScrolled() {
        // The content's bottom edge is within the visible area, that is, its bottom ≤ visible
        // height + scroll offset.
        if (sv_main_mybc.getChildAt(0).getBottom() <= sv_main_mybc.getHeight() + sv_main_mybc.getScrollY() && !isRun) {
            getCardAuth(mNextKey);
        }
    }

    /**
     * Any failure logs the member out and goes to the login screen, but only while the activity is
     * still alive.
     */
    void onRequestFailed(Object requestObject, Object errorObject) {
        if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
            mActivity.closeProgress();
            BCApplication.instance().exitAndGoLogin(mContext);
        }
    }

    /** A row of the card use amounts: this month's amounts of all cards (MyBcListActivity). */
    public void clickAmountCardUse() {
        if (mMyBcVo == null || !ReceiptHelper.isActivityAlive(mActivity)) {
            return;
        }
        Intent intent = new Intent(mContext, MyBcListActivity.class);
        intent.putExtra(ReflectHelper.decodeKeyed("", (short) (SeededRandom.nextInt() ^ 0x670b), (short) (SeededRandom.nextInt() ^ 0xcd)), mMyBcVo.yyyyMM);
        try {
            // A failure here does not stop the navigation.
            TaskRunner2.runPending();
        } catch (Exception e) {
            // failures here are ignored
        }
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /** An approval's receipt: asked for by the approval's key (storeNo), shown by the receipt screen. */
    public void getReceiptInfo(MyIxdeDorAuthResultList item) {
        mActivity.showProgress(mContext);
        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestCardAuthPag(mContext, item.storeNo,
                response -> onReceiptCompleted(item, response), this::onRequestFailed));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    void onReceiptCompleted(MyIxdeDorAuthResultList item, Object responseObject) {
        mActivity.closeProgress();
        if (responseObject == null || TextUtils.isEmpty(responseObject.toString())) {
            DialogHelper.showMessage(mContext, getResources().getString(R.string.response_msg_error_01));
            return;
        }
        CardPaymentDetail cardPaymentDetail;
        try {
            cardPaymentDetail = new ObjectMapper().readValue(responseObject.toString(), CardPaymentDetail.class);
        } catch (Exception ex) {
            onRequestFailed(responseObject, ex);
            return;
        }
        // Fields that the receipt response lacks are taken from the tapped row. A missing time
        // leaves only the date.
        cardPaymentDetail.store = item.store;
        // The card name and the use type are joined with no separator.
        cardPaymentDetail.cardNmAnduseType = item.cardNm + item.useType;
        cardPaymentDetail.dateAndTime = item.date + (item.time == null ? "" : item.time);
        cardPaymentDetail.useMoney = item.useMoney;
        Intent intent = new Intent(mContext, MyIxdeDorUsageStatementReceiptActivity.class);
        intent.putExtra(ReflectHelper.decodeSimple("", (short) (RandomSource.nextInt() ^ 0x4d17)), cardPaymentDetail);
        try {
            TaskRunner2.runPending();
        } catch (Exception e) {
            // failures here are ignored
        }
        mActivity.startActivity(intent);
    }
}
