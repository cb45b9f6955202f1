/*
 * Shows one card's bill summary inside the usage-statement screen. onCreate keeps the host
 * activity and context and reads a user value from the arguments. onCreateView binds the views,
 * wires two click rows and calls afterViews, which starts the summary request and loads the
 * statement WebView. The request runs asynchronously; its success callback onBillSummaryResponse
 * parses the JSON and fills both the host's header views and this fragment's three lists. State is
 * shared with the host activity: the fragment reads _requestDate and _mbNo from it, stores
 * mBillSummary and header texts on it, and uses its showProgress/closeProgress pair.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementnewActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;
import com.ixdedor.bcsmartapp.vo.exec.bill.summary.BillSummaryBenefitListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.bill.summary.BillSummaryPayInfoListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.bill.summary.BillSummaryResultListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.bill.summary.ExecGetBillSummary;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.ui.CharTransform;
import app.ui.ReceiptHelper;
import app.ui.DebugLog;
import app.ui.DecodeSeed;
import app.ui.DialogHelper;
import app.ui.KeyCodec;
import app.ui.MaskSeed;
import app.ui.OffsetSeed;
import app.ui.PreLaunchCheck;
import app.ui.ShiftSeed;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringCodec;
import app.ui.TextCodec;
import app.ui.BankIconResolver;
import app.ui.XorSeed;

/**
 * Must be hosted by MyIxdeDorUsageStatementnewActivity, because onCreate casts getActivity() to
 * that type and a different host throws ClassCastException there.
 */
public class TabBillSummaryFragment extends Fragment {
    public Context mContext;
    public MyIxdeDorUsageStatementnewActivity mActivity;

    public RecyclerView rv_card_useage_list;
    public RecyclerView rv_card_payment_info_list;
    public TextView tv_card_payment_area_line;
    public LinearLayout ll_card_payment_area;
    public RecyclerView rv_card_payment_benefit_list;

    public TextView tv_usage_statement;
    public ImageView iv_usage_statement;
    public WebView wv_usage_statement_desc;

    /**
     * Starts false, so the first tap on the statement row opens the WebView panel.
     */
    public boolean isUsageStatementOpen = false;

    /**
     * Runs from onCreateView after every view field is bound, so the lists and WebView already
     * exist when the response handler uses them. The request is started before the WebView is set
     * up; its result arrives later through the callbacks in getBillSummary.
     */
    void afterViews() {
        getBillSummary(mActivity._requestDate, mActivity._mbNo);

        wv_usage_statement_desc.getSettings().setJavaScriptEnabled(true);
        wv_usage_statement_desc.loadUrl(URLManager.getDeviceId());
        wv_usage_statement_desc.getSettings().setTextZoom(100);
    }

    /**
     * Each call flips isUsageStatementOpen and swaps the arrow icon and WebView visibility to
     * match. The label is built character by character: every code point is shifted back by a
     * ShortLookupTable entry picked by position, mixed with step and base, which both come from
     * DecodeSeed.
     */
    void clickUsageStatement() {
        // decoded label text, shared by both states
        short base = (short) (DecodeSeed.get() ^ 0x5bd9);
        short step = (short) (DecodeSeed.get() ^ 0x7daa);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            int code = transform.toCode(ch);
            short[] table = ShortLookupTable.TABLE;
            // The index count % table.length wraps around, so a text longer than the table still
            // reads valid entries.
            codes[count] = transform.fromCode(code - (table[count % table.length] ^ count * step + base));
            count++;
        }
        String label = new String(codes, 0, count);

        // Both branches set the same label; only the icon, WebView visibility and flag differ
        // between them.
        if (isUsageStatementOpen) {
            //사용내역서 닫기
            tv_usage_statement.setText(label);
            iv_usage_statement.setImageResource(R.drawable.ic_new_bc_arrow_down_black);
            wv_usage_statement_desc.setVisibility(View.GONE);
            isUsageStatementOpen = false;
        } else {
            //사용내역서 열기
            tv_usage_statement.setText(label);
            iv_usage_statement.setImageResource(R.drawable.ic_new_bc_arrow_up_black);
            wv_usage_statement_desc.setVisibility(View.VISIBLE);
            isUsageStatementOpen = true;
        }
    }

    /**
     * Starts BCMainWebViewActivity with one string extra whose key and value are both computed at
     * run time.
     */
    void clickCardUseInfo() {
        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        // decoded extra key
        short base = (short) (DecodeSeed.get() ^ 0x6a03);
        short offset = (short) (DecodeSeed.get() ^ 0x2023);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Each character is moved back by base plus its position, then forward by offset.
            codes[count] = transform.fromCode(transform.toCode(ch) - (base + count) + offset);
            count++;
        }
        intent.putExtra(new String(codes, 0, count), StringCodec.decode("", (short) (XorSeed.get() ^ 0x3227)));
        try {
            PreLaunchCheck.run();
        } catch (Exception e) {
            // a failed check does not stop the launch
        }
        // The launch and the transition both go through the host activity, so
        // overridePendingTransition applies the left-in/right-out animation to that activity's
        // switch.
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Set only in onCreate when the argument is non-empty; otherwise it stays null and is passed
     * as null to requestBillSummary.
     */
    public String mbUser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        mActivity = (MyIxdeDorUsageStatementnewActivity) getActivity();

        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The argument key is computed at run time from KeyCodec and XorSeed rather than
            // written as a literal.
            String key = KeyCodec.decode("", (short) (XorSeed.get() ^ 0x4926));
            if (!TextUtils.isEmpty(arguments.getString(key))) {
                mbUser = getArguments().getString(key);
                //Fragment가 가지고 있는 액티비티의 인자 받아오기
            }
        }
    }

    /**
     * Shows the progress indicator before scheduling; the response handler closes it on every path
     * it takes. The request is added to the shared DataControlManager schedule, and the scheduled
     * commands are then run asynchronously.
     */
    public void getBillSummary(String _requestDate, String _mbNo) {
        mActivity.showProgress(mContext);

        DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestBillSummary(mContext, _requestDate, _mbNo, mbUser,
                (RequestCompletionListener) o -> onBillSummaryResponse(o),
                new RequestFailureListener() {
                    @Override
                    public void onDataControlFailed(Object actionId, Object o) {
                        // When the context is gone or the activity is no longer alive, nothing is
                        // done, so the progress indicator and login jump are skipped. Otherwise a
                        // failed request closes progress and sends the user back to login.
                        if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
                            mActivity.closeProgress();
                            BCApplication.instance().exitAndGoLogin(mContext);
                        }
                    }
                }));

        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * Checks run in a fixed order: an empty response, then the error marker, then JSON parsing,
     * then the result code. Each path closes progress once before returning or finishing.
     */
    public void onBillSummaryResponse(Object o) {
        if (o.equals("")) {
            mActivity.closeProgress();
            DialogHelper.showMessage(mContext, getResources().getString(R.string.response_msg_error_01));
            return;
        }

        // Logs the raw response after a prefix computed from TextCodec and OffsetSeed.
        DebugLog.logMessage(TextCodec.decode("", (short) (OffsetSeed.get() ^ 0xffffe89e)) + o.toString());

        String response = o.toString();
        // decoded error marker
        short mask = (short) (MaskSeed.get() ^ 0xffffcb9c);
        short step = (short) (MaskSeed.get() ^ 0xffffadfa);
        int[] codes = new int["".length()];
        StringCharIterator iterator = new StringCharIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int ch = iterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            // Each character is moved back by its position times step, XORed with mask.
            codes[count] = transform.fromCode(transform.toCode(ch) - (count * step ^ mask));
            count++;
        }
        // A response that contains the marker anywhere is treated as an error and shows a short
        // toast; this check comes before parsing, so such a body never reaches ObjectMapper.
        if (response.contains(new String(codes, 0, count))) {
            mActivity.closeProgress();
            Toast.makeText(mContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            // The parsed summary is stored on the host activity, not on the fragment, so the host
            // keeps it.
            mActivity.mBillSummary = new ObjectMapper().readValue(o.toString(), ExecGetBillSummary.class);
            String resultCode = mActivity.mBillSummary.resultCode;

            // decoded success code
            short shift = (short) (ShiftSeed.get() ^ 0xffffad76);
            int[] successCodes = new int["$%&'".length()];
            StringCharIterator successIterator = new StringCharIterator("$%&'");
            int successCount = 0;
            while (successIterator.hasNext()) {
                int ch = successIterator.next();
                CharTransform transform = CharTransform.forChar(ch);
                // Each character is moved back by three times shift plus its position.
                successCodes[successCount] = transform.fromCode(transform.toCode(ch) - (shift + shift + shift + successCount));
                successCount++;
            }
            String successCode = new String(successCodes, 0, successCount);

            // Only an exact match fills the screen; any other code closes progress and shows the
            // server's resultMsg in a dialog on the current activity.
            if (resultCode.equals(successCode)) {
                //카드 이미지 로고
                mActivity.iv_selected_card_usege_logo.setImageResource(BankIconResolver.getBankIconRes(mActivity.mBillSummary.mbNo));

                //카드명
                mActivity.tv_selected_card_usege_name.setText(mActivity.mBillSummary.mbNm);

                //기준년월
                mActivity.tv_selected_card_usege_month.setText(mActivity.mBillSummary.month);

                //총 이용금액
                mActivity.tv_selected_card_usage_total.setText(mActivity.mBillSummary.baseSum);

                //결제일
                mActivity.tv_selected_card_usage_date.setText(mActivity.mBillSummary.payDate);

                //결제 계좌
                mActivity.tv_selected_card_usage_account.setText(mActivity.mBillSummary.payAccount);

                //카드이용내역 리스트뷰
                BillSummaryResultListRecyclerAdapter adapter = new BillSummaryResultListRecyclerAdapter(mContext, mActivity.mBillSummary.resultList);
                rv_card_useage_list.setAdapter(adapter);
                rv_card_useage_list.setLayoutManager(new LinearLayoutManager(mContext));
                rv_card_useage_list.setItemAnimator(new DefaultItemAnimator());

                //이용대금 / 납부정보
                if (mActivity.mBillSummary.payInfoList.size() == 0) {
                    ll_card_payment_area.setVisibility(View.GONE);
                    tv_card_payment_area_line.setVisibility(View.GONE);
                } else {
                    BillSummaryPayInfoListRecyclerAdapter adapter2 = new BillSummaryPayInfoListRecyclerAdapter(mContext, mActivity.mBillSummary.payInfoList);
                    rv_card_payment_info_list.setAdapter(adapter2);
                    rv_card_payment_info_list.setLayoutManager(new LinearLayoutManager(mContext));
                    rv_card_payment_info_list.setItemAnimator(new DefaultItemAnimator());
                }

                // The benefit list is bound in every success case, including when benefitList is
                // empty.
                BillSummaryBenefitListRecyclerAdapter adapter3 = new BillSummaryBenefitListRecyclerAdapter(mContext, mActivity.mBillSummary.benefitList);
                rv_card_payment_benefit_list.setAdapter(adapter3);
                rv_card_payment_benefit_list.setLayoutManager(new LinearLayoutManager(mContext));
                rv_card_payment_benefit_list.setItemAnimator(new DefaultItemAnimator());

                mActivity.closeProgress();
            } else {
                mActivity.closeProgress();
                DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mBillSummary.resultMsg);
            }
        } catch (Exception e1) {
            // Any exception from parsing or view binding, such as a missing list in the JSON,
            // takes the same logout path as a network failure, with the same alive-activity guard.
            if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
                mActivity.closeProgress();
                BCApplication.instance().exitAndGoLogin(mContext);
            }
        }

    }

    /**
     * Adapts the row's click callback to clickUsageStatement; the View argument is not used.
     */
    public void onUsageStatementClicked(View v) {
        clickUsageStatement();
    }

    /**
     * Adapts the row's click callback to clickCardUseInfo; the View argument is not used.
     */
    public void onCardUseInfoClicked(View v) {
        clickCardUseInfo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false, since the fragment manager attaches the returned view
        // itself.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_new_bc_card_useage_statement_summary, container, false);

        rv_card_useage_list = (RecyclerView) root.findViewById(R.id.rv_card_useage_list);
        rv_card_payment_info_list = (RecyclerView) root.findViewById(R.id.rv_card_payment_info_list);
        tv_card_payment_area_line = (TextView) root.findViewById(R.id.tv_card_payment_area_line);
        ll_card_payment_area = (LinearLayout) root.findViewById(R.id.ll_card_payment_area);
        rv_card_payment_benefit_list = (RecyclerView) root.findViewById(R.id.rv_card_payment_benefit_list);

        tv_usage_statement = (TextView) root.findViewById(R.id.tv_usage_statement);
        iv_usage_statement = (ImageView) root.findViewById(R.id.iv_usage_statement);
        wv_usage_statement_desc = (WebView) root.findViewById(R.id.wv_usage_statement_desc);

        // The listeners sit on the enclosing rows, so a tap anywhere in a row triggers its action,
        // not just a tap on the text or icon.
        root.findViewById(R.id.ll_usage_statement).setOnClickListener(view -> onUsageStatementClicked(view));
        root.findViewById(R.id.ll_card_use_info).setOnClickListener(view -> onCardUseInfoClicked(view));

        afterViews();
        return root;
    }
}
