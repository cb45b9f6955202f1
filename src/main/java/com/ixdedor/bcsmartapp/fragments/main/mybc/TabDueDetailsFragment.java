/*
 * Shows the usage details for the host payment-amount activity's selected period and handles
 * paging, filtering and receipt lookups for them. onCreate captures the context and host activity;
 * onCreateView binds the views and calls afterViews, which registers a scroll listener and loads
 * the first page through getDueDetail. Requests go through DataControlHttpExecutor and
 * DataControlManager, and the listener wrapper classes route responses to onDueDetailCompleted or
 * onReceiptInfoCompleted and failures to the matching Failed methods. Parsed results live on the
 * activity as mDueDetail and here in mResultList. isRun, which onScrollChanged sets and the error
 * and failure paths clear, blocks further page requests.
 */
package com.ixdedor.bcsmartapp.fragments.main.mybc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorPaymentAmountnewActivity;
import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyIxdeDorUsageStatementReceiptActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.DueDetailFlagListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.DueDetailResultListRecyclerAdapter;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.ExecGetDueDetail;
import com.ixdedor.bcsmartapp.vo.exec.due.detial.ResultList;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

import app.ui.BitSeedHelper;
import app.ui.BitStateHolder;
import app.ui.CardPaymentDetail;
import app.ui.CharDecoder;
import app.ui.CharTransform;
import app.ui.CodeDecoder;
import app.ui.ConstantDecoder;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.LaunchGuard;
import app.ui.LiteralDecoder;
import app.ui.LongSlotStore;
import app.ui.MessageDecoder;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReceiptHelper;
import app.ui.SeedCache;
import app.ui.SeedGenerator;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringDecoder;
import app.ui.TextDecoder;

public class TabDueDetailsFragment extends Fragment {
    /**
     * Captured in onCreate; the failure handlers check it for null before going to login.
     */
    public Context mContext;
    /**
     * Runs at the end of onCreateView, so mActivity must already be set by onCreate. It does
     * nothing while the host activity is not alive, and it requests the first page only when the
     * activity already has mDueSummary.
     */
    void afterViews() {
        if (ReceiptHelper.isActivityAlive(mActivity)) {
            if (mActivity.sv_bc_list_content != null) {
                mActivity.sv_bc_list_content.getViewTreeObserver().addOnScrollChangedListener(new TabDueDetailsFragment$$ExternalSyntheticLambda4(this));
            }
            if(mActivity.mDueSummary != null) {
                // The same value goes in as both flag and nextKey; getDueDetail returns without a
                // request if it is empty.
                String flag = TextDecoder.decode("", (short)(LongSlotStore.cachedInt() ^ 0xfffff8c7));
                getDueDetail(mActivity.mDueSummary.mbUser, mActivity.mDueSummary.yyyyMMdd, flag, flag);
            }
        }
    }

    /**
     * Host activity, cast in onCreate; that cast fails with ClassCastException if this fragment is
     * placed in any other activity.
     */
    public MyIxdeDorPaymentAmountnewActivity mActivity;

    /**
     * Set by onScrollChanged before a page request and cleared on the error, empty-response and
     * failure paths; while it is true, reaching the bottom sends nothing.
     */
    public boolean isRun        = false;
    /**
     * Whether ll_card_payment_details_list is expanded; clickListSelect flips it.
     */
    public boolean isListShow   = false;
    /**
     * Label shown in the select title, and the filter value that onScrollChanged resends with each
     * next-page request; getDueDetail and clicCardPaymentDetailListShowAll both update them.
     */
    public String  mNowFlagName = "";
    public String  mNowFlag     = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext  = getContext();
        mActivity = (MyIxdeDorPaymentAmountnewActivity) getActivity();
    }

    /**
     * Rows from all loaded pages. The first page's resultList replaces it, and each later page
     * rebuilds it as the old rows plus the new ones.
     */
    public ArrayList<ResultList> mResultList;

    public LinearLayout ll_card_payment_details_list_select;
    public TextView     tv_card_payment_details_list_select_title;
    public ImageView    iv_card_payment_details_list_select_arrow;
    public LinearLayout ll_card_payment_details_list;
    public RecyclerView rv_card_payment_details_list;
    public RecyclerView rv_card_payment_list;

    public void onSelectClick(View view) {
        clickListSelect();
    }

    public void onCardLimitClick(View view) {
        clickCardLimit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_new_bc_card_payment_amount_details, container, false);
        ll_card_payment_details_list_select        = rootView.findViewById(R.id.ll_card_payment_details_list_select);
        tv_card_payment_details_list_select_title  = rootView.findViewById(R.id.tv_card_payment_details_list_select_title);
        iv_card_payment_details_list_select_arrow  = rootView.findViewById(R.id.iv_card_payment_details_list_select_arrow);
        ll_card_payment_details_list               = rootView.findViewById(R.id.ll_card_payment_details_list);
        rv_card_payment_details_list               = rootView.findViewById(R.id.rv_card_payment_details_list);
        rv_card_payment_list                       = rootView.findViewById(R.id.rv_card_payment_list);

        // The listener wrappers forward these clicks to onSelectClick and onCardLimitClick.
        rootView.findViewById(R.id.ll_card_payment_details_list_select).setOnClickListener(new TabDueDetailsFragment$$ExternalSyntheticLambda2(this));
        rootView.findViewById(R.id.ll_cardlimit).setOnClickListener(new TabDueDetailsFragment$$ExternalSyntheticLambda3(this));

        // Called after every view field above is bound, because getDueDetail may write to
        // tv_card_payment_details_list_select_title.
        afterViews();

        return rootView;
    }

    // 카드별 한도
    void clickCardLimit() {
        // Opens the web view screen with one string extra; both the extra's key and its value are
        // produced at run time by the helper calls below.
        Context context = mContext;
        Intent i = new Intent(context, BCMainWebViewActivity.class);
        short base = (short)(LongSlotStore.cachedInt() ^ 0xffffe42e);
        short step = (short)(LongSlotStore.cachedInt() ^ 0xffffd2ca);
        int[] codes = new int["".length()];
        StringCharIterator iter = new StringCharIterator("");
        int len = 0;
        while (iter.hasNext()) {
            int ch = iter.next();
            CharTransform transform = CharTransform.of(ch);
            // Each code point is shifted down by (len * step) ^ base, since * binds tighter than
            // ^; at index 2 the shift is (2 * step) ^ base.
            codes[len] = transform.encode(transform.decode(ch) - (len * step ^ base));
            len++;
        }
        i.putExtra(new String(codes, 0, len), LiteralDecoder.decode("", (short)(SeedCache.current() ^ 0xffff87a1)));
        try {
            // Any exception from LaunchGuard.check is swallowed, so startActivity runs either way.
            LaunchGuard.check();
        } catch (Exception e) {
        }


        startActivity(i);
        // The transition is set right after startActivity so that it applies to this launch.
        mActivity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Toggles the filter list, reloads the details with a computed flag used as both flag and
     * nextKey, then shows a computed label. mActivity.mDueSummary must be non-null here, because
     * it is read without a check.
     */
    public void clicCardPaymentDetailListShowAll() {
        clickListSelect();

        short flagBase = (short)(SeedGenerator.getIntSeed() ^ 0xffff900b);
        short flagStep = (short)(SeedGenerator.getIntSeed() ^ 0xffffa668);
        int[] flagCodes = new int["".length()];
        StringCharIterator flagIter = new StringCharIterator("");
        int flagLen = 0;
        while (flagIter.hasNext()) {
            int ch = flagIter.next();
            CharTransform transform = CharTransform.of(ch);
            int value = transform.decode(ch);
            short[] table = ShortLookupTable.table;
            // The shift per index is table[i % table.length] ^ (i * flagStep + flagBase), because
            // ^ binds weaker than * and +; the modulo lets the index run past the table length.
            flagCodes[flagLen] = transform.encode(value - (table[flagLen % table.length] ^ flagLen * flagStep + flagBase));
            flagLen++;
        }
        String flag = new String(flagCodes, 0, flagLen);
        getDueDetail(mActivity.mDueSummary.mbUser, mActivity.mDueSummary.yyyyMMdd, flag, flag);

        short nameKey = (short)(RandomSource2.nextInt() ^ 0x158b);
        int[] nameCodes = new int["".length()];
        StringCharIterator nameIter = new StringCharIterator("");
        int nameLen = 0;
        while (nameIter.hasNext()) {
            int ch = nameIter.next();
            CharTransform transform = CharTransform.of(ch);
            int value = transform.decode(ch);
            short[] table = ShortLookupTable.table;
            // Here the parentheses give table[i % table.length] ^ (2 * nameKey + i), and that
            // amount is added to the decoded value.
            nameCodes[nameLen] = transform.encode((table[nameLen % table.length] ^ nameKey + nameKey + nameLen) + value);
            nameLen++;
        }
        mNowFlagName = new String(nameCodes, 0, nameLen);
        // These are set after getDueDetail returns, so they override any title and mNowFlag that
        // getDueDetail set for the reset flag.
        mNowFlag     = flag;
        tv_card_payment_details_list_select_title.setText(mNowFlagName);
    }

    // 목록 펼치기/접기
    public void clickListSelect() {
        // Both branches set the same background; only the visibility, the arrow image and
        // isListShow differ.
        if (!isListShow) {
            ll_card_payment_details_list.setVisibility(View.VISIBLE);
            ll_card_payment_details_list_select.setBackgroundResource(R.drawable.ic_new_bc_item_noround_border_gray_bg);
            iv_card_payment_details_list_select_arrow.setImageResource(R.drawable.ic_new_bc_arrow_up_black);
            isListShow = true;
        } else {
            ll_card_payment_details_list.setVisibility(View.GONE);
            ll_card_payment_details_list_select.setBackgroundResource(R.drawable.ic_new_bc_item_noround_border_gray_bg);
            iv_card_payment_details_list_select_arrow.setImageResource(R.drawable.ic_new_bc_arrow_down_black);
            isListShow = false;
        }
    }

    // 이용내역 조회
    public void getDueDetail(String mbUser, String yyyyMMdd, String flag, String nextKey) {
        // Sends one page request: flag picks the filter and nextKey picks the page. mActivity and
        // the title view must be ready, and the progress shown here is closed by the response
        // handlers.
        String requestKey = "";
        // An empty nextKey means there is no page to fetch, so nothing is shown or sent. Paging
        // from onScrollChanged stops here when the server returns an empty nextKey.
        if(nextKey.equals(""))
            return;

        String str = ConstantDecoder.decode("", (short)(RandomSource3.nextInt2() ^ 0xffff8120));
        // When flag equals that value, the filter resets: mNowFlag is cleared, the title gets a
        // computed label and the request goes out with an empty flag.
        if(flag.equals(str)) {
            mNowFlag = "";
            short key = (short)(BitStateHolder.getState() ^ 0x6f0d);
            int[] codes = new int["".length()];
            StringCharIterator iter = new StringCharIterator("");
            int len = 0;
            while (iter.hasNext()) {
                int ch = iter.next();
                CharTransform transform = CharTransform.of(ch);
                // The shift is key ^ index; at index 3 the code point drops by key ^ 3.
                codes[len] = transform.encode(transform.decode(ch) - (key ^ len));
                len++;
            }
            mNowFlagName = new String(codes, 0, len);
            tv_card_payment_details_list_select_title.setText(mNowFlagName);
            flag = "";
        }

        // When nextKey equals the same value, requestKey stays empty. The request then counts as a
        // first page, and onDueDetailCompleted replaces mResultList instead of appending to it.
        if(!nextKey.equals(str)) {
            requestKey = nextKey;
        }
        mActivity.showProgress(mContext);
        DataControlHttpExecutor exec = new DataControlHttpExecutor();
        // The completion wrapper keeps requestKey so that the handler knows whether to replace or
        // append.
        DataControlHttpExecutor dataControl = exec.requestDueDetail(mContext,
                mbUser,
                yyyyMMdd,
                flag,
                requestKey,
                new TabDueDetailsFragment$$ExternalSyntheticLambda5(this, requestKey),
                new TabDueDetailsFragment$$ExternalSyntheticLambda6(this));
        // The request is queued first and then the queue is run off the calling thread; results
        // come back through the two wrappers.
        DataControlManager.getInstance().addSchedule(dataControl);
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    // 이용내역 response
    public void onDueDetailCompleted(String nextKey, Object response) throws Exception{
        // Handles a due-detail response. It logs the response and rejects it if it contains a
        // marker string; otherwise it parses it into ExecGetDueDetail and acts on resultCode.
        // Parsing or UI errors in that branch send the user to login.
        if(response != null && !TextUtils.isEmpty(response.toString())) {

            short prefixBase = (short)(BitSeedHelper.getIntSeed() ^ 0x3466);
            short prefixStep = (short)(BitSeedHelper.getIntSeed() ^ 0x3823);
            int[] prefixCodes = new int["".length()];
            StringCharIterator prefixIter = new StringCharIterator("");
            int prefixLen = 0;
            while (prefixIter.hasNext()) {
                int ch = prefixIter.next();
                CharTransform transform = CharTransform.of(ch);
                // Each code point becomes prefixBase + index + value - prefixStep.
                prefixCodes[prefixLen] = transform.encode(prefixBase + prefixLen + transform.decode(ch) - prefixStep);
                prefixLen++;
            }
            DebugLog.log(new String(prefixCodes, 0, prefixLen) + response.toString());

            // A response that contains this marker is treated as an error: progress closes, a
            // short toast appears and isRun clears.
            if (response.toString().contains(StringDecoder.decode("", (short)(BitStateHolder.getState() ^ 0x18ec), (short)(BitStateHolder.getState() ^ 0x44ad)))) {
                mActivity.closeProgress();
                Toast.makeText(mContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
                isRun = false;
            } else {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    // Stored on the activity so that onScrollChanged can read nextKey from it for
                    // the following page.
                    mActivity.mDueDetail = mapper.readValue(response.toString(), ExecGetDueDetail.class);

                    // The flag list adapter is rebuilt from every response, later pages included.
                    rv_card_payment_list.setAdapter(new DueDetailFlagListRecyclerAdapter(mContext, this, mActivity.mDueDetail.flagList));
                    rv_card_payment_list.setLayoutManager(new LinearLayoutManager(mContext));
                    rv_card_payment_list.setItemAnimator(new DefaultItemAnimator());

                    short codeKey = (short)(RandomSource2.nextInt() ^ 0x59d6);
                    int[] codes = new int["UVWY".length()];
                    StringCharIterator iter = new StringCharIterator("UVWY");
                    int len = 0;
                    while (iter.hasNext()) {
                        int ch = iter.next();
                        CharTransform transform = CharTransform.of(ch);
                        // Four characters go in and four come out; each is lowered by codeKey +
                        // index.
                        codes[len] = transform.encode(transform.decode(ch) - (codeKey + len));
                        len++;
                    }
                    String clearListCode = new String(codes, 0, len);

                    // Success: the first page (empty nextKey) replaces mResultList, and a later
                    // page is appended into a fresh list that holds the old rows.
                    if(mActivity.mDueDetail.resultCode.equals(CharDecoder.decode("", (short)(BitSeedHelper.getIntSeed() ^ 0x1c2e), (short)(BitSeedHelper.getIntSeed() ^ 0x6048)))) {
                        int nextPoint = 0;
                        if(nextKey.equals("")) {
                            mResultList = mActivity.mDueDetail.resultList;
                        } else {
                            ArrayList<ResultList> newResultList = new ArrayList<>();
                            newResultList.addAll(mResultList);
                            // Points at the last row loaded before: with 20 old rows, nextPoint is
                            // 19, so the view stays at the join. On the first page it stays 0.
                            nextPoint = mResultList.size() - 1;
                            newResultList.addAll(mActivity.mDueDetail.resultList);
                            mResultList = newResultList;
                        }

                        // A new adapter over the whole list is set each time, so every row is
                        // bound again.
                        rv_card_payment_details_list.setAdapter(new DueDetailResultListRecyclerAdapter(mContext, this, mResultList));
                        // TabDueDetailsFragment$1 keeps the list from scrolling on its own, which
                        // leaves scrolling and paging to the activity's scroll view.
                        rv_card_payment_details_list.setLayoutManager(new TabDueDetailsFragment$1(this, mContext));
                        rv_card_payment_details_list.setItemAnimator(new DefaultItemAnimator());
                        rv_card_payment_details_list.scrollToPosition(nextPoint);

                        mActivity.closeProgress();
                    } else if(mActivity.mDueDetail.resultCode.equals(clearListCode)) {
                        isRun = false;
                        mActivity.closeProgress();

                        rv_card_payment_details_list.setAdapter(null);
                        DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mDueDetail.resultMsg);
                    } else if(mActivity.mDueDetail.resultCode.equals(StringDecoder.reveal("", (short)(BitSeedHelper.getIntSeed() ^ 0x723f), (short)(BitSeedHelper.getIntSeed() ^ 0x4da4)))) {
                        isRun = false;
                        mActivity.closeProgress();

                        DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mDueDetail.resultMsg);
                    } else {
                        isRun = false;
                        mActivity.closeProgress();

                        DialogHelper.showMessage(BCApplication.currentActivity(), mActivity.mDueDetail.resultMsg);
                    }
                } catch (Exception e) {
                    // 응답 처리 실패 시 로그인 화면으로 이동
                    if(mContext != null) {
                        // Acts only when the activity is alive and, from the enclosing check,
                        // mContext is set.
                        if (ReceiptHelper.isActivityAlive(mActivity)) {
                            isRun = false;
                            mActivity.closeProgress();
                            BCApplication.instance().exitAndGoLogin(mContext);
                        }
                    }
                }
            }
        } else {
            // Null or empty response: progress closes, a dialog shows and isRun clears.
            mActivity.closeProgress();
            DialogHelper.showMessage(mContext, getResources().getString(R.string.response_msg_error_01));
            isRun = false;
        }
    }

    // 이용내역 실패 response
    public void onDueDetailFailed(Object errorOjbect, Object error) {
        // Any network failure of the due-detail request closes progress and logs the user out;
        // both arguments are ignored.
        if(mContext != null) {
            if (ReceiptHelper.isActivityAlive(mActivity)) {
                isRun = false;
                mActivity.closeProgress();
                BCApplication.instance().exitAndGoLogin(mContext);
            }
        }
    }

    // 영수증 정보 조회
    public void getReceiptInfo(ResultList data) {
        // Looks up receipt data by the row's storeNo. The row itself travels in the completion
        // wrapper so that the handler can copy its fields.
        mActivity.showProgress(mContext);
        DataControlHttpExecutor exec = new DataControlHttpExecutor();
        DataControlHttpExecutor dataControl = exec.requestCardAuthPag(
                mContext,
                data.storeNo,
                new TabDueDetailsFragment$$ExternalSyntheticLambda0(this, data),
                new TabDueDetailsFragment$$ExternalSyntheticLambda1(this));
        DataControlManager.getInstance().addSchedule(dataControl);
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    // 영수증 정보 response
    public void onReceiptInfoCompleted(ResultList data, Object response) throws Exception {
        // On success, the parsed CardPaymentDetail is filled from the tapped row and sent to the
        // receipt screen. Other result codes show resultMsg, and parsing errors go to login; isRun
        // is not touched here.
        if(response != null && !TextUtils.isEmpty(response.toString())) {
            String str = MessageDecoder.decode("", (short)(RandomSource3.nextInt2() ^ 0xffff8356));
            DebugLog.log(str + response.toString());

            if(response.toString().contains(CharDecoder.reveal("", (short)(BitStateHolder.getState() ^ 0x293e)))) {
                mActivity.closeProgress();
                Toast.makeText(mContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
            } else {
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    CardPaymentDetail dueCardPaymentDetail = mapper.readValue(response.toString(), CardPaymentDetail.class);

                    if(dueCardPaymentDetail.resultCode.equals(CodeDecoder.decode("", (short)(LongSlotStore.cachedInt() ^ 0xffffa032)))) {

                        // Fields that the receipt screen needs but the response lacks are copied
                        // from the row.
                        dueCardPaymentDetail.store           = data.store;

                        short sepBase = (short)(SeedGenerator.getIntSeed() ^ 0xffff99ae);
                        short sepStep = (short)(SeedGenerator.getIntSeed() ^ 0xffffc945);
                        int[] sepCodes = new int["".length()];
                        StringCharIterator sepIter = new StringCharIterator("");
                        int sepLen = 0;
                        while (sepIter.hasNext()) {
                            int ch = sepIter.next();
                            CharTransform transform = CharTransform.of(ch);
                            sepCodes[sepLen] = transform.encode(sepBase + sepLen + transform.decode(ch) + sepStep);
                            sepLen++;
                        }
                        // Card name and use type are joined with a separator built at run time.
                        dueCardPaymentDetail.cardNmAnduseType = data.cardNm + new String(sepCodes, 0, sepLen) + data.useType;

                        short dateKey = (short)(RandomSource2.nextInt() ^ 0x33e9);
                        int[] dateCodes = new int["".length()];
                        StringCharIterator dateIter = new StringCharIterator("");
                        int dateLen = 0;
                        while (dateIter.hasNext()) {
                            int ch = dateIter.next();
                            CharTransform transform = CharTransform.of(ch);
                            int value = transform.decode(ch);
                            short[] table = ShortLookupTable.table;
                            // The shift is table[i % table.length] ^ (dateKey + i).
                            dateCodes[dateLen] = transform.encode(value - (table[dateLen % table.length] ^ dateKey + dateLen));
                            dateLen++;
                        }
                        // A null time adds nothing, so the date stands alone after the separator.
                        dueCardPaymentDetail.dateAndTime     = data.date + new String(dateCodes, 0, dateLen) + ((data.time == null) ? "" : data.time);
                        dueCardPaymentDetail.useMoney        = data.useMoney;

                        mActivity.closeProgress();

                        Intent i = new Intent(mContext, MyIxdeDorUsageStatementReceiptActivity.class);
                        short keyBase = (short)(LongSlotStore.cachedInt() ^ 0xffff9596);
                        short keyShift = (short)(LongSlotStore.cachedInt() ^ 0xffff81c8);
                        int[] keyCodes = new int["".length()];
                        StringCharIterator keyIter = new StringCharIterator("");
                        int keyLen = 0;
                        while (keyIter.hasNext()) {
                            int ch = keyIter.next();
                            CharTransform transform = CharTransform.of(ch);
                            // Each code point becomes value - (keyBase + index) + keyShift.
                            keyCodes[keyLen] = transform.encode(transform.decode(ch) - (keyBase + keyLen) + keyShift);
                            keyLen++;
                        }
                        // For this putExtra overload to compile, CardPaymentDetail must be
                        // Serializable or Parcelable.
                        i.putExtra(new String(keyCodes, 0, keyLen), dueCardPaymentDetail);
                        try {
                            LaunchGuard.check();
                        } catch (Exception e) {
                        }

                        // Started from the host activity, not from the fragment.
                        mActivity.startActivity(i);
                    } else {
                        mActivity.closeProgress();
                        DialogHelper.showMessage(BCApplication.currentActivity(), dueCardPaymentDetail.resultMsg);
                    }
                } catch (Exception e) {
                    // 응답 처리 실패 시 로그인 화면으로 이동
                    if (mContext != null) {
                        if (ReceiptHelper.isActivityAlive(mActivity)) {
                            mActivity.closeProgress();
                            BCApplication.instance().exitAndGoLogin(mContext);
                        }
                    }
                }
            }
        } else {
            mActivity.closeProgress();
            // This path passes getActivity() to the dialog instead of mContext.
            DialogHelper.showMessage(getActivity(), getResources().getString(R.string.response_msg_error_01));
        }
    }

    // 영수증 정보 실패 response
    public void onReceiptInfoFailed(Object data, Object error) {
        // Any failure of the receipt request closes progress and goes to login, as long as the
        // context exists and the activity is alive.
        if(mContext != null) {
            if (ReceiptHelper.isActivityAlive(mActivity)) {
                mActivity.closeProgress();
                BCApplication.instance().exitAndGoLogin(mContext);
            }
        }
    }

    // 목록 끝까지 스크롤하면 다음 페이지 조회
    public void onScrollChanged() {
        // The bottom counts as reached when the first child's bottom is at most height + scrollY:
        // with bottom 2400, height 800 and scrollY 1600, 2400 <= 2400 fires. getChildAt(0) assumes
        // the scroll view has a child.
        if (mActivity.sv_bc_list_content != null && mActivity.sv_bc_list_content.getChildAt(0).getBottom() <= (mActivity.sv_bc_list_content.getHeight() + mActivity.sv_bc_list_content.getScrollY())) {
            // Requires that no request is in flight and that both the summary and an earlier
            // detail exist, because nextKey comes from mDueDetail.
            if (!isRun && mActivity.mDueSummary != null && mActivity.mDueDetail != null) {
                // Pages only while the activity's NOW_TAB equals TAB_DUE_DETAIL.
                if (mActivity.NOW_TAB == mActivity.TAB_DUE_DETAIL) {
                    isRun = true;
                    getDueDetail(mActivity.mDueSummary.mbUser, mActivity.mDueSummary.yyyyMMdd, mNowFlag, mActivity.mDueDetail.nextKey);
                }
            }
        }

    }

    // 번호로 멤버를 호출하는 디스패처
    public Object invoke(int i, Object... args) {
        // Maps the remainder of i by the masked value to one member, numbered 1 through 13, and
        // casts args as each member needs; any other remainder does nothing. It always returns
        // null, and checked exceptions are rethrown unwrapped.
        try {
            switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 1:
                    afterViews();
                    break;
                case 2:
                    clicCardPaymentDetailListShowAll();
                    break;
                case 3:
                    clickCardLimit();
                    break;
                case 4:
                    clickListSelect();
                    break;
                case 5:
                    getDueDetail((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
                    break;
                case 6:
                    getReceiptInfo((ResultList) args[0]);
                    break;
                case 7:
                    onScrollChanged();
                    break;
                case 8:
                    onDueDetailCompleted((String) args[0], args[1]);
                    break;
                case 9:
                    onDueDetailFailed(args[0], args[1]);
                    break;
                case 10:
                    onReceiptInfoCompleted((ResultList) args[0], args[1]);
                    break;
                case 11:
                    onReceiptInfoFailed(args[0], args[1]);
                    break;
                case 12:
                    onSelectClick((View) args[0]);
                    break;
                case 13:
                    onCardLimitClick((View) args[0]);
                    break;
                default:
                    return null;
            }
        } catch (Exception e) {
            throw rethrow(e);
        }
        return null;
    }

    /**
     * The unchecked cast lets a checked exception leave a method that does not declare it; the
     * return type exists only so that throw rethrow(e) compiles.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
