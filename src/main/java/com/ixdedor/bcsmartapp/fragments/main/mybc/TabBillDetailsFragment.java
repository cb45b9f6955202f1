/*
 * Shows a card's bill details as a paged list inside the hosting statement activity, and opens a
 * receipt screen for a chosen row. afterViews sends the first bill-detail request using the
 * activity's bill summary. Later pages are requested by onScrolled when the activity's scroll view
 * reaches its bottom, using the nextKey from the last parsed response. Responses come back through
 * the listener classes into onBillDetailCompleted, which stores the parsed result on the activity,
 * replaces or extends mResultList and rebuilds the adapter. mPreNextKey and isRun together keep
 * the same page from being fetched twice, and getReceiptInfo follows the same request-and-callback
 * pattern for a single row.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementReceiptActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementnewActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.BillDetailResultListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.ExecGetBillDetail;
import com.ixdedor.bcsmartapp.vo.exec.bill.detial.ResultList;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import app.ui.ApkVerifier;
import app.ui.BitStateHolder;
import app.ui.CardPaymentDetail;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CipherUtil2;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil2;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.PcgRandom;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.ReceiptHelper;
import app.ui.ReflectHelper;
import app.ui.SeededRandom;
import app.ui.SeedGenerator;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TaskRunner2;

public class TabBillDetailsFragment extends Fragment {

    public LinearLayout ll_card_usage_statement_details_list;
    public LinearLayout ll_card_usage_statement_details_list_select;
    public ImageView iv_card_usage_statement_details_list_select_arrow;
    public RecyclerView rv_card_useage_statement_details_list;
    public Context mContext;
    public MyIxdeDorUsageStatementnewActivity mActivity;
    /**
     * Rows shown in the list. They are replaced on a first page and rebuilt as old rows plus new
     * rows on later pages.
     */
    public ArrayList<ResultList> mResultList;

    /**
     * Optional value read from the fragment arguments in onCreate and sent with each bill-detail
     * request. It stays null when that argument is absent or empty.
     */
    public String mbUser;
    /**
     * Key of the last page handled. getBillDetail returns early when it is asked for this same key
     * again.
     */
    public String mPreNextKey = "";
    /**
     * Set when a scroll-triggered request starts, and cleared on the error and no-data paths.
     * onScrolled starts no new request while it is true.
     */
    public boolean isRun = false;
    /**
     * Whether the drop-down list is expanded; clickListSelect flips it.
     */
    public boolean isListShow = false;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_bc_card_useage_statement_details, container, false);
        ll_card_usage_statement_details_list_select = view.findViewById(R.id.ll_card_usage_statement_details_list_select);
        ll_card_usage_statement_details_list = view.findViewById(R.id.ll_card_usage_statement_details_list);
        iv_card_usage_statement_details_list_select_arrow = view.findViewById(R.id.iv_card_usage_statement_details_list_select_arrow);
        rv_card_useage_statement_details_list = view.findViewById(R.id.rv_card_useage_statement_details_list);

        view.findViewById(R.id.ll_card_use_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickCardUseInfo();
            }
        });

        view.findViewById(R.id.ll_card_usage_statement_details_list_select).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListSelect();
            }
        });

        // Called only after the views above are bound, because the response handler later sets the
        // adapter on the recycler view found here.
        afterViews();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getContext();
        // The cast requires the host to be the statement activity; any other host throws
        // ClassCastException.
        mActivity = (MyIxdeDorUsageStatementnewActivity) getActivity();


        if (getArguments() != null) {
            Bundle arguments = getArguments();
            // The argument key is derived at runtime. mbUser is set only when the argument under
            // that key is non-empty.
            String userKey = ReflectHelper.decodeSimple("", (short) (RandomSource.nextInt() ^ 0x4864));
            if (!TextUtils.isEmpty(arguments.getString(userKey))) {
                mbUser = getArguments().getString(userKey);
            }
        }

    }

    void afterViews() {
        // Nothing happens if the activity is gone, since both the scroll listener and the first
        // request depend on it.
        if (ReceiptHelper.isActivityAlive(mActivity)) {
            if (mActivity.sv_bc_list_content != null) {
                // Every scroll of the activity's outer scroll view calls onScrolled, which decides
                // whether to load the next page.
                mActivity.sv_bc_list_content.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        onScrolled();
                    }
                });
            }

            // Without a bill summary no request is made, because every request parameter comes
            // from it.
            if (mActivity.mBillSummary != null) {
                String bookingDate = mActivity.mBillSummary.yyyyMMdd;
                String mbNo = mActivity.mBillSummary.mbNo;
                String saleNo = mActivity.mBillSummary.saleNo;
                String nhNo = mActivity.mBillSummary.NhNo;
                String nhYn = mActivity.mBillSummary.NhYn;

                // Initial paging key
                short firstKeySeed = (short) (SeedGenerator.getIntSeed() ^ 0xffffe5bc);
                // Builds the first key one character at a time. Each code is lowered by the table
                // entry XORed with the sum of the seed and the position, then converted back.
                int[] firstKeyCodes = new int["".length()];
                StringCharIterator firstKeyIterator = new StringCharIterator("");
                int firstKeyLength = 0;
                while (firstKeyIterator.hasNext()) {
                    int ch = firstKeyIterator.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.values;
                    firstKeyCodes[firstKeyLength] = transform.fromCode(code - (table[firstKeyLength % table.length] ^ firstKeySeed + firstKeyLength));
                    firstKeyLength++;
                }
                // The built key goes in as nextKey. getBillDetail skips it if it equals
                // mPreNextKey, and only records it if it is empty.
                getBillDetail(bookingDate, mbNo, saleNo, nhNo, nhYn, new String(firstKeyCodes, 0, firstKeyLength));
            }
        }
    }

    /**
     * Starts one asynchronous bill-detail request for the page named by nextKey, after skipping
     * keys already handled. The key actually sent may differ from nextKey, and that sent key is
     * also given to the completion listener, which uses it to choose between replacing and
     * appending rows.
     */
    private void getBillDetail(String bookingDate, String mbNo, String atoNo, String shopNo ,String nhyn, String nextKey) {
        DebugLog.log(ReflectHelper.decodeSimple("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa2e1)) + mPreNextKey
                + CryptoUtil2.decodeText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffa4c3)) + nextKey);

        // A repeat of the last handled key is dropped, so repeated scroll events at the bottom do
        // not refetch the same page.
        if (mPreNextKey.equals(nextKey)) {
            return;
        }

        String requestKey = "";
        // An empty key is only recorded as handled and sends nothing. A later empty key is then
        // stopped by the check above.
        if (nextKey.equals("")) {
            mPreNextKey = nextKey;
            return;
        }

        // Key value that is sent as an empty key
        short emptyKeySeed = (short) (BitStateHolder.readState() ^ 0xffffe973);
        short emptyKeyOffset = (short) (BitStateHolder.readState() ^ 0xffff84ef);
        int[] emptyKeyCodes = new int["".length()];
        StringCharIterator emptyKeyIterator = new StringCharIterator("");
        int emptyKeyLength = 0;
        while (emptyKeyIterator.hasNext()) {
            int ch = emptyKeyIterator.next();
            CharTransform transform = CharTransform.forChar(ch);
            emptyKeyCodes[emptyKeyLength] = transform.fromCode(emptyKeySeed + emptyKeyLength + transform.toCode(ch) + emptyKeyOffset);
            emptyKeyLength++;
        }
        if (!nextKey.equals(new String(emptyKeyCodes, 0, emptyKeyLength))) {
            requestKey = nextKey;
        }

        // Progress is shown before scheduling; the response and failure callbacks close it again.
        mActivity.showProgress(mContext);

        // Queues the request with both listeners. The completion listener carries requestKey, not
        // nextKey, so first-page detection follows what was actually sent.
        DataControlManager.getInstance().addSchedule(
                new DataControlHttpExecutor().requestBillDetail(mContext,
                        bookingDate,
                        mbNo,
                        atoNo,
                        shopNo,
                        nhyn,
                        requestKey,
                        mbUser,
                        new BillDetailCompletionListener(this, requestKey),
                        new BillDetailFailureListener(this)));
        // Starts the queued schedule; results arrive later through the two listeners.
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * Opens the web-view screen with one string extra, using a slide transition.
     */
    void clickCardUseInfo() {
        Intent intent = new Intent(mContext, BCMainWebViewActivity.class);
        intent.putExtra(CipherUtil.decodeWithKeys("", (short) (SeedGenerator.getIntSeed() ^ 0xffffaf61), (short) (SeedGenerator.getIntSeed() ^ 0xffff9fd6)), CryptoUtil3.decodeValue("", (short) (SeededRandom.nextInt() ^ 0x57d9)));
        // Any exception from TaskRunner2.run is swallowed, so navigation still happens.
        try {
            TaskRunner2.run();
        } catch (Exception ex) {
            // failures here are ignored
        }
        mActivity.startActivity(intent);
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Toggles the expandable list. Both branches set the same background and differ only in
     * visibility, arrow icon and flag.
     */
    void clickListSelect() {
        if (isListShow) {
            ll_card_usage_statement_details_list.setVisibility(View.GONE);
            ll_card_usage_statement_details_list_select.setBackgroundResource(R.drawable.ic_new_bc_item_noround_border_gray_bg);
            iv_card_usage_statement_details_list_select_arrow.setImageResource(R.drawable.ic_new_bc_arrow_down_black);
            isListShow = false;
        } else {
            ll_card_usage_statement_details_list.setVisibility(View.VISIBLE);
            ll_card_usage_statement_details_list_select.setBackgroundResource(R.drawable.ic_new_bc_item_noround_border_gray_bg);
            iv_card_usage_statement_details_list_select_arrow.setImageResource(R.drawable.ic_new_bc_arrow_up_black);
            isListShow = true;
        }
    }

    /**
     * Loads the next page when the outer scroll view reaches the end of its content.
     */
    void onScrolled() {
        if (ReceiptHelper.isActivityAlive(mActivity) && mActivity.sv_bc_list_content != null) {
            // The bottom is reached when the content child's bottom edge is at or above the
            // viewport's bottom, which is height plus scroll offset. Example: height 800 and
            // scrollY 1200 give 2000, so a child bottom of 2000 passes (2000 <= 2000) and loading
            // starts.
            if (mActivity.sv_bc_list_content.getChildAt(0).getBottom() <= (mActivity.sv_bc_list_content.getHeight() + mActivity.sv_bc_list_content.getScrollY())) {
                // Needs an earlier response in mBillDetail to supply nextKey, and isRun false, so
                // one burst of scrolling starts one request.
                if (!isRun && mActivity.mBillSummary != null && mActivity.mBillDetail != null) {
                    // Only the bill-detail tab may trigger paging, so scrolling while another tab
                    // of the activity is shown does nothing here.
                    if (mActivity.NOW_TAB == mActivity.TAB_BILL_DETAIL) {
                        isRun = true;
                        getBillDetail(mActivity.mBillSummary.yyyyMMdd, mActivity.mBillSummary.mbNo, mActivity.mBillSummary.saleNo, mActivity.mBillSummary.NhNo, mActivity.mBillSummary.NhYn, mActivity.mBillDetail.nextKey);
                    }
                }
            }
        }
    }

    /**
     * Handles a bill-detail response. nextKey is the key the request was sent with, and an empty
     * key means a first page. It parses the JSON into the activity's mBillDetail; on success it
     * replaces or appends rows, and on any other result code it shows the server message.
     */
    void onBillDetailCompleted(String nextKey, Object responseObject) {
        if (responseObject != null && !TextUtils.isEmpty(responseObject.toString())) {

            // Builds a log prefix. Each character code is lowered by the table entry XORed with
            // the position times the step plus the seed.
            short logSeed = (short) (CryptoUtil.xorSeed() ^ 0x5878);
            short logStep = (short) (CryptoUtil.xorSeed() ^ 0x32c0);
            int[] logCodes = new int["".length()];
            StringCharIterator logIterator = new StringCharIterator("");
            int logLength = 0;
            while (logIterator.hasNext()) {
                int ch = logIterator.next();
                CharTransform transform = CharTransform.forChar(ch);
                int code = transform.toCode(ch);
                short[] table = ShortLookupTable.values;
                logCodes[logLength] = transform.fromCode(code - (table[logLength % table.length] ^ logLength * logStep + logSeed));
                logLength++;
            }
            DebugLog.log(new String(logCodes, 0, logLength) + responseObject.toString());

            // A response containing a derived marker text is treated as an error before parsing:
            // progress closes, a short toast shows and paging is re-enabled.
            if (responseObject.toString().contains(CryptoUtil2.decodeString("", (short) (PcgRandom.nextInt() ^ 0xffffec3f)))) {
                mActivity.closeProgress();
                Toast.makeText(mContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
                isRun = false;
                return;
            }

            try {
                // The parsed result is stored on the activity, so onScrolled reads the next page's
                // key from it.
                mActivity.mBillDetail = new ObjectMapper().readValue(responseObject.toString(), ExecGetBillDetail.class);
                String resultCode = mActivity.mBillDetail.resultCode;

                // Rebuilds the success code. Each character code is lowered by the position times
                // the step, XORed with the seed.
                short successSeed = (short) (RandomSource.nextInt() ^ 0x6211);
                short successStep = (short) (RandomSource.nextInt() ^ 0x41c5);
                int[] successCodes = new int["".length()];
                StringCharIterator successIterator = new StringCharIterator("");
                int successLength = 0;
                while (successIterator.hasNext()) {
                    int ch = successIterator.next();
                    CharTransform transform = CharTransform.forChar(ch);
                    successCodes[successLength] = transform.fromCode(transform.toCode(ch) - (successLength * successStep ^ successSeed));
                    successLength++;
                }

                if (resultCode.equals(new String(successCodes, 0, successLength))) {
                    // Scroll target after the adapter is rebuilt; it stays 0 for a first page.
                    int mLastIndex = 0;
                    // An empty key means a first page, so rows are replaced rather than appended.
                    if (nextKey.equals("")) {
                        mResultList = mActivity.mBillDetail.resultList;

                        // mPreNextKey is reset to a derived value, built by lowering each code by
                        // three times the seed plus the position.
                        short resetSeed = (short) (PcgRandom.nextInt() ^ 0xffffc271);
                        int[] resetCodes = new int["".length()];
                        StringCharIterator resetIterator = new StringCharIterator("");
                        int resetLength = 0;
                        while (resetIterator.hasNext()) {
                            int ch = resetIterator.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            resetCodes[resetLength] = transform.fromCode(transform.toCode(ch) - (resetSeed + resetSeed + resetSeed + resetLength));
                            resetLength++;
                        }
                        mPreNextKey = new String(resetCodes, 0, resetLength);
                    } else {
                        // Later page: old rows are copied, then new rows are added. Example: 20
                        // old rows and 20 new rows give 40 rows and mLastIndex 19, so the view
                        // returns to the last row shown before the append. mResultList must
                        // already hold a first page; addAll on null throws, and the catch below
                        // handles that.
                        ArrayList<ResultList> tmpResultList = new ArrayList<>();
                        tmpResultList.addAll(mResultList);
                        mLastIndex = mResultList.size()-1;
                        tmpResultList.addAll(mActivity.mBillDetail.resultList);
                        mResultList = tmpResultList;
                        // Recording the key makes getBillDetail refuse this page if it is asked
                        // for again.
                        mPreNextKey = nextKey;
                    }
                    // A new adapter and layout manager are set on each response rather than
                    // updating the old adapter; the adapter also receives this fragment.
                    rv_card_useage_statement_details_list.setAdapter(new BillDetailResultListRecyclerAdapter(mContext, TabBillDetailsFragment.this, mResultList));
                    rv_card_useage_statement_details_list.setLayoutManager(new BillDetailLayoutManager(TabBillDetailsFragment.this, mContext));
                    rv_card_useage_statement_details_list.setItemAnimator(new DefaultItemAnimator());
                    rv_card_useage_statement_details_list.scrollToPosition(mLastIndex);

                    mActivity.closeProgress();
                } else {
                    // Non-success path. It compares against a second code derived from a
                    // four-character text, with each code raised by the seed XORed with the
                    // position.
                    short noDataSeed = (short) (PcgRandom.nextInt() ^ 0xfffff2a3);
                    int[] noDataCodes = new int["#$%'".length()];
                    StringCharIterator noDataIterator = new StringCharIterator("#$%'");
                    int noDataLength = 0;
                    while (noDataIterator.hasNext()) {
                        int ch = noDataIterator.next();
                        CharTransform transform = CharTransform.forChar(ch);
                        noDataCodes[noDataLength] = transform.fromCode((noDataSeed ^ noDataLength) + transform.toCode(ch));
                        noDataLength++;
                    }

                    // All three branches close progress, show the server message and re-enable
                    // paging. Only the first also clears the list by removing its adapter.
                    if (mActivity.mBillDetail.resultCode.equals(new String(noDataCodes, 0, noDataLength))) {
                        mActivity.closeProgress();
                        rv_card_useage_statement_details_list.setAdapter(null);
                        DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mBillDetail.resultMsg);
                        isRun = false;
                    } else if (mActivity.mBillDetail.resultCode.equals(CryptoUtil3.decodeShifted("", (short) (SeededRandom.nextInt() ^ 0x4a9c)))) {
                        mActivity.closeProgress();
                        DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mBillDetail.resultMsg);
                        isRun = false;
                    } else {
                        mActivity.closeProgress();
                        DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mBillDetail.resultMsg);
                        isRun = false;
                    }
                }
            } catch (Exception ex) {
                // A parse or processing failure re-enables paging, closes progress and exits to
                // login, but only while the context and activity are still available.
                if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
                    isRun = false;
                    mActivity.closeProgress();
                    BCApplication.instance().exitAndGoLogin(mContext);
                }
            }
        } else {
            // A null or empty response shows a generic error dialog and re-enables paging.
            mActivity.closeProgress();
            DialogHelper.showMessage(mContext, getResources().getString(R.string.response_msg_error_01));
            isRun = false;
        }
    }

    /**
     * Transport failure for bill detail. Both arguments are ignored, and the user is sent to login
     * while the activity is alive.
     */
    void onBillDetailFailed(Object requestObject, Object errorObject) {
        if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
            isRun = false;
            mActivity.closeProgress();
            BCApplication.instance().exitAndGoLogin(mContext);
        }
    }

    /**
     * Requests receipt data for a row by its store number. The row is handed to the completion
     * listener so its fields can be merged into the result.
     */
    public void getReceiptInfo(ResultList resultList) {
        mActivity.showProgress(mContext);

        DataControlManager.getInstance().addSchedule(
                new DataControlHttpExecutor().requestCardAuthPag(mContext,
                        resultList.storeNo,
                        new ReceiptCompletionListener(this, resultList),
                        new ReceiptFailureListener(this)));

        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * Handles a receipt response. It checks the raw text for an error marker, parses JSON into
     * CardPaymentDetail, fills in display fields from the tapped row and opens the receipt screen.
     */
    void onReceiptCompleted(ResultList resultList, Object responseObject) {
        if (responseObject != null && !TextUtils.isEmpty(responseObject.toString())) {

            DebugLog.log(ApkVerifier.decodeTwoKeys("", (short) (SeededRandom.nextInt() ^ 0x3108), (short) (SeededRandom.nextInt() ^ 0x7057)) + responseObject.toString());

            // Builds the error marker by adding to each code the table entry XORed with twice the
            // seed plus the position times the step.
            short errorSeed = (short) (CryptoUtil.xorSeed() ^ 0x4f54);
            short errorStep = (short) (CryptoUtil.xorSeed() ^ 0x61c8);
            int[] errorCodes = new int["".length()];
            StringCharIterator errorIterator = new StringCharIterator("");
            int errorLength = 0;
            while (errorIterator.hasNext()) {
                int ch = errorIterator.next();
                CharTransform transform = CharTransform.forChar(ch);
                int code = transform.toCode(ch);
                short[] table = ShortLookupTable.values;
                errorCodes[errorLength] = transform.fromCode((table[errorLength % table.length] ^ errorSeed + errorSeed + errorLength * errorStep) + code);
                errorLength++;
            }

            // If the marker appears in the raw text, progress closes, a toast shows and nothing is
            // parsed.
            if (responseObject.toString().contains(new String(errorCodes, 0, errorLength))) {
                mActivity.closeProgress();
                Toast.makeText(mContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    CardPaymentDetail cardPaymentDetail = new ObjectMapper().readValue(responseObject.toString(), CardPaymentDetail.class);
                    String resultCode = cardPaymentDetail.resultCode;
                    if (resultCode.equals(ReflectHelper.decodeWithKeys("", (short) (PcgRandom.nextInt() ^ 0xfffff110), (short) (PcgRandom.nextInt() ^ 0xffff9506)))) {
                        // These display fields come from the list row, not from the response: the
                        // store, card name plus separator plus use type, and date plus separator
                        // plus time.
                        cardPaymentDetail.store = resultList.store;

                        short separatorSeed = (short) (BitStateHolder.readState() ^ 0xffff9723);
                        int[] separatorCodes = new int["".length()];
                        StringCharIterator separatorIterator = new StringCharIterator("");
                        int separatorLength = 0;
                        while (separatorIterator.hasNext()) {
                            int ch = separatorIterator.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            // Each separator code is lowered by the seed plus the position.
                            separatorCodes[separatorLength] = transform.fromCode(transform.toCode(ch) - (separatorSeed + separatorLength));
                            separatorLength++;
                        }

                        cardPaymentDetail.cardNmAnduseType = resultList.cardNm + new String(separatorCodes, 0, separatorLength) + resultList.useType;
                        // A null time adds nothing, instead of appending the text null.
                        cardPaymentDetail.dateAndTime = resultList.date + CipherUtil2.decodeOffset("", (short) (SeededRandom.nextInt() ^ 0x1c8e), (short) (SeededRandom.nextInt() ^ 0x556b)) + (resultList.time == null ? "" : resultList.time);
                        cardPaymentDetail.useMoney = resultList.useMoney;

                        // Installment fields are copied only when payFee is non-empty and all
                        // digits; otherwise the values parsed from the response remain.
                        if(!TextUtils.isEmpty(resultList.payFee) && TextUtils.isDigitsOnly(resultList.payFee)) {
                            cardPaymentDetail.payFee = resultList.payFee;
                            cardPaymentDetail.payAmount = resultList.payAmount;
                            cardPaymentDetail.payCount = resultList.payCount;
                            cardPaymentDetail.allPayMonth = resultList.allPayMonth;
                        }

                        mActivity.closeProgress();
                        Intent intent = new Intent(mContext, MyIxdeDorUsageStatementReceiptActivity.class);

                        // Builds the extra key by adding the seed plus the position to each code;
                        // the receipt detail is attached under this key.
                        short extraSeed = (short) (RandomSource.nextInt() ^ 0x4d17);
                        int[] extraCodes = new int["".length()];
                        StringCharIterator extraIterator = new StringCharIterator("");
                        int extraLength = 0;
                        while (extraIterator.hasNext()) {
                            int ch = extraIterator.next();
                            CharTransform transform = CharTransform.forChar(ch);
                            extraCodes[extraLength] = transform.fromCode(extraSeed + extraLength + transform.toCode(ch));
                            extraLength++;
                        }

                        intent.putExtra(new String(extraCodes, 0, extraLength), cardPaymentDetail);
                        // As in clickCardUseInfo, failures from TaskRunner2 are ignored, so the
                        // receipt screen still opens.
                        try {
                            TaskRunner2.run();
                        } catch (Exception ignored) {
                            // failures here are ignored
                        }
                        mActivity.startActivity(intent);
                    } else {
                        // A non-success code shows the server message on the current activity.
                        mActivity.closeProgress();
                        DialogHelper.showMessage(BCApplication.currentActivity(), cardPaymentDetail.resultMsg);
                    }
                } catch (Exception ex) {

                    // A parse failure goes to login only while the context and activity are still
                    // available; otherwise nothing happens.
                    if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
                        mActivity.closeProgress();
                        BCApplication.instance().exitAndGoLogin(mContext);
                    }
                }
            }
        } else {
            // A null or empty response shows a generic error dialog on the fragment's activity.
            mActivity.closeProgress();
            DialogHelper.showMessage(getActivity(), getResources().getString(R.string.response_msg_error_01));
        }
    }

    /**
     * Failure ignores both arguments. It closes progress and goes to login while the activity is
     * alive.
     */
    void onReceiptFailed(Object requestObject, Object errorObject) {
        if (mContext != null && ReceiptHelper.isActivityAlive(mActivity)) {
            mActivity.closeProgress();
            BCApplication.instance().exitAndGoLogin(mContext);
        }
    }

    // Runs the member selected by the given code
    public Object invoke(int i, Object... objects) {
        // The code is reduced modulo a divisor computed at call time. Results 1 to 11 and 13 map
        // to methods, with 2 and 10 both opening card info and 3 and 11 both toggling the list; 12
        // or anything else does nothing. Arguments are cast in order, so a wrong type throws
        // ClassCastException, and every path returns null.
        switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 1:
                afterViews();
                break;
            case 2:
                clickCardUseInfo();
                break;
            case 3:
                clickListSelect();
                break;
            case 4:
                getReceiptInfo((ResultList) objects[0]);
                break;
            case 5:
                onScrolled();
                break;
            case 6:
                onBillDetailCompleted((String) objects[0], objects[1]);
                break;
            case 7:
                onBillDetailFailed(objects[0], objects[1]);
                break;
            case 8:
                onReceiptCompleted((ResultList) objects[0], objects[1]);
                break;
            case 9:
                onReceiptFailed(objects[0], objects[1]);
                break;
            case 10:
                clickCardUseInfo();
                break;
            case 11:
                clickListSelect();
                break;
            case 13:
                getBillDetail((String) objects[0], (String) objects[1], (String) objects[2],
                        (String) objects[3], (String) objects[4], (String) objects[5]);
                break;
            default:
                return null;
        }
        return null;
    }
}
