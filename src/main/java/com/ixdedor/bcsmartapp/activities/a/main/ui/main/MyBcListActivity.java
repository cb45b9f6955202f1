/*
 * Shows a user's card usage amounts for one billing month: totals, a statement list, a due-amount
 * list, a month picker and an expandable statement WebView. Each wrapper method, from lifecycle
 * and click callbacks to dialog and response callbacks, calls handle with a fixed sequence number,
 * and handle selects the work by switch case. One case stores the requested month, shows progress
 * and schedules an async request. Another case parses a JSON reply with Jackson into cardUseAmt,
 * fills the views and decides which month arrows show. The month navigation cases then read
 * cardUseAmt, monthIndex and selectedMonth, which that reply case keeps current.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVo;
import com.ixdedor.bcsmartapp.fragments.main.mybc.CardUseAmtVoYyyyMMList;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.fasterxml.jackson.databind.ObjectMapper;

import app.ui.ReceiptHelper;
import app.ui.RandomSource;
import app.ui.MyBcListCompletionListener;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.CardUseAmountAdapter;
import app.ui.MyBcListClickListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.MyBcListClickListener2;
import app.ui.MyBcListClickListener3;
import app.ui.ListDialogClickListener;
import app.ui.MyBcListDialogClickListener;
import app.ui.MyBcFailureListener;
import app.ui.MyIxdeDorUseAdapter;
import app.ui.MyBcListClickListener4;
import app.ui.CardUsageMonthAdapter;
import app.ui.MyBcListClickListener5;
import app.ui.MyBcListClickListener6;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.MyBcListClickListener7;
import app.ui.ArchiveChecker;

/**
 * 마이 비씨 카드별 이용금액 ActivityNew
 */
public class MyBcListActivity extends BCBaseActivity {

    /**
     * Set to getBaseContext() in onCreate and used for toasts, error dialogs, adapters, layout
     * managers and the usage request, so it is null until onCreate reaches that assignment.
     */
    public Context appContext;

    ScrollView contentScroll;

    public TextView usageTotal;
    public TextView usageStatementTotal;
    public RecyclerView usageStatementList;
    public LinearLayout usageTitleArea;
    public RelativeLayout usageListArea;

    public TextView amountToBePaidTotal;
    public RecyclerView amountToBePaidList;
    public LinearLayout amountToBePaidTitleArea;
    public RelativeLayout amountToBePaidListArea;

    public LinearLayout noUsedCardsArea;

    public TextView selectedMonthText;
    public RecyclerView usageMonthList;
    public LinearLayout selectUsageMonthArea;

    TextView usageStatementLabel;
    public WebView usageStatementWebView;
    public ImageView usageStatementArrow;

    public ImageView monthNextButton;
    public ImageView monthPrevButton;

    /**
     * Last parsed reply, assigned before its result code is checked, so it can hold a reply that
     * failed that check; the navigation cases read its yyyyMMList.
     */
    public CardUseAmtVo cardUseAmt;
    /**
     * Most recently requested month, stored as an empty string when null; the reply case looks it
     * up in yyyyMMList to set monthIndex.
     */
    public String selectedMonth;

    /**
     * Starts false and is flipped only by the toggle case, which also swaps the arrow icon to
     * match.
     */
    public boolean statementExpanded = false;
    /**
     * Position of selectedMonth in cardUseAmt.yyyyMMList; left unchanged when the month is not in
     * the list.
     */
    public int monthIndex = 0;

    /**
     * Returns null for every case handled here and otherwise returns the base class's result.
     */
    private Object handle(int seq, Object... args) {
        // The case comes from seq modulo a divisor computed from RandomSource2 at call time, not
        // from seq itself; Java's % keeps the dividend's sign, so the positive seq values the
        // wrappers pass give non-negative case ids.
        int caseId = seq % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (caseId) {
            case 17: {
                // Without an intent there is no month to load, so the screen reports an error and
                // closes.
                if(getIntent() == null) {
                    Toast.makeText(this, R.string.response_msg_error_03, Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                }

                // getStringExtra returns null when the extra is absent, and that null is passed on
                // to loadMonth.
                String yyyyMM = getIntent().getStringExtra(CryptoUtil3.decodeWithKey("", (short) (RandomSource3.nextInt2() ^ 0xffffbddf)));
                loadMonth(yyyyMM);

                usageStatementWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
                usageStatementWebView.loadUrl(URLManager.getToken());
                // A text zoom of 100 keeps the page at its own size whatever the system font scale
                // is.
                usageStatementWebView.getSettings().setTextZoom(100);
                break;
            }
            case 58: {
                // super.finish skips the overriding finish, which would re-enter handle;
                // overridePendingTransition must follow finish directly to replace the exit
                // animation.
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
                break;
            }
            case 18: {
                // Loads the entry before monthIndex. The break inside the if leaves the whole
                // switch, so the dialog below shows only when cardUseAmt or its list is missing or
                // monthIndex is already 0.
                if (cardUseAmt != null) {
                    if (cardUseAmt.yyyyMMList != null && !cardUseAmt.yyyyMMList.isEmpty()) {
                        if (monthIndex > 0) {
                            try {
                                loadMonth(cardUseAmt.yyyyMMList.get(monthIndex - 1).yyyyMM);
                            } catch (IndexOutOfBoundsException | NullPointerException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                if (ReceiptHelper.isActivityAlive(this)) {
                    DialogHelper.showActivityDialog(this, getString(R.string.response_msg_error_03), new MyBcListDialogClickListener(this));
                }
                break;
            }
            case 19: {
                if (cardUseAmt != null) {
                    if (cardUseAmt.yyyyMMList != null && !cardUseAmt.yyyyMMList.isEmpty()) {
                        // Mirror of the previous case: with 3 months, indexes 0 and 1 can move to
                        // +1, while index 2 falls through to the error dialog.
                        if (monthIndex < cardUseAmt.yyyyMMList.size() - 1) {
                            try {
                                loadMonth(cardUseAmt.yyyyMMList.get(monthIndex + 1).yyyyMM);
                            } catch (IndexOutOfBoundsException | NullPointerException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }

                if (ReceiptHelper.isActivityAlive(this)) {
                    DialogHelper.showActivityDialog(this, getString(R.string.response_msg_error_03), new ListDialogClickListener(this));
                }
                break;
            }
            case 20: //fall-through
            case 21: {
                finish();
                break;
            }
            case 22: {
                // INVISIBLE rather than GONE keeps the WebView's space in the layout while the
                // statement is collapsed.
                if (statementExpanded) {
                    usageStatementWebView.setVisibility(View.INVISIBLE);
                    usageStatementArrow.setImageResource(R.drawable.ic_new_bc_arrow_down_white);
                    statementExpanded = false;
                } else {
                    usageStatementWebView.setVisibility(View.VISIBLE);
                    usageStatementArrow.setImageResource(R.drawable.ic_new_bc_arrow_up_white);
                    statementExpanded = true;
                }
                break;
            }
            case 23: {
                selectUsageMonthArea.setVisibility(View.VISIBLE);
                break;
            }
            case 24: {
                // GONE takes the month picker out of the layout entirely.
                selectUsageMonthArea.setVisibility(View.GONE);
                break;
            }
            case 25: {
                finish();
                break;
            }
            case 26: {
                finish();
                break;
            }
            // Cases 27 to 33 forward to package methods, each of which re-enters handle with its
            // own seq.
            case 27: {
                showUsageArea();
                break;
            }
            case 28: {
                hideUsageArea();
                break;
            }
            case 29: {
                showAmountArea();
                break;
            }
            case 30: {
                hideAmountArea();
                break;
            }
            case 31: {
                onStatementClick();
                break;
            }
            case 32: {
                onMonthSelected();
                break;
            }
            case 33: {
                onCloseAll();
                break;
            }
            case 34: {
                closeProgress();
                BCApplication.instance().exitAndGoLogin(this);
                break;
            }
            case 35: {
                // An empty reply counts as a failed request: progress closes and a generic error
                // dialog shows. args[0] must be non-null here.
                if (args[0].equals("")) {
                    closeProgress();
                    DialogHelper.showErrorDialog(appContext,  getResources().getString(R.string.response_msg_error_01));
                    break;
                }
                // Builds a log prefix: each source character is mapped by CharTransform with a
                // shift of baseKey + position - offsetKey, one code per character in an array
                // sized to the source.
                short baseKey = (short) (BitStateHolder.nextStateWord() ^ 0x5f09);
                short offsetKey = (short) (BitStateHolder.nextStateWord() ^ 0x2d16);
                int[] logPrefixCodes = new int["".length()];
                StringCharIterator prefixChars = new StringCharIterator("");
                int prefixLength = 0;
                while (prefixChars.hasNext()) {
                    int ch = prefixChars.nextChar();
                    CharTransform transform = CharTransform.forChar(ch);
                    logPrefixCodes[prefixLength] = transform.fromCode(baseKey + prefixLength + transform.toCode(ch) - offsetKey);
                    prefixLength++;
                }
                DebugLog.log(new StringBuilder(new String(logPrefixCodes, 0, prefixLength)).append(args[0].toString()).toString());

                // Builds a marker string the same way, but takes its shift from ShortLookupTable.
                short xorKey = (short) (RandomSource2.nextInt() ^ 0x1f7d);
                short stepKey = (short) (RandomSource2.nextInt() ^ 0x5cd7);
                int[] errorMarkerCodes = new int["".length()];
                StringCharIterator markerChars = new StringCharIterator("");
                int markerLength = 0;
                while (markerChars.hasNext()) {
                    int ch = markerChars.nextChar();
                    CharTransform transform = CharTransform.forChar(ch);
                    int code = transform.toCode(ch);
                    short[] table = ShortLookupTable.table;
                    // Because + binds tighter than ^, the shift is table[i % length] XOR (2 *
                    // xorKey + i * stepKey), and the character's code is added after that.
                    errorMarkerCodes[markerLength] = transform.fromCode((table[markerLength % table.length] ^ xorKey + xorKey + markerLength * stepKey) + code);
                    markerLength++;
                }
                // a stripped (empty) marker is in every answer: it marks none
                if (markerLength > 0 && args[0].toString().contains(new String(errorMarkerCodes, 0, markerLength))) {
                    closeProgress();
                    Toast.makeText(appContext, getResources().getString(R.string.response_msg_error_00), Toast.LENGTH_SHORT).show();
                    break;
                }
                try {
                    // Stores the reply in cardUseAmt before any check. A parse error, or a null
                    // field or list read below, throws into the catch and ends at the login exit.
                    CardUseAmtVo amountVo =  cardUseAmt = new ObjectMapper().readValue(args[0].toString(), CardUseAmtVo.class);

                    // On an unexpected result code the server's resultMsg shows on the current
                    // activity, and the views keep their earlier contents.
                    if(!amountVo.resultCode.equals(CipherUtil.decodeString("", (short) (RandomSource3.nextInt2() ^ 0xffff9ed4), (short) (RandomSource3.nextInt2() ^ 0xffff9864)))) {
                        closeProgress();
                        DialogHelper.showErrorDialog(BCApplication.currentActivity(), amountVo.resultMsg);
                        break;
                    }

                    for(int k = 0 ; k < amountVo.yyyyMMList.size(); k++) {
                        CardUseAmtVoYyyyMMList yyyyMMList =  amountVo.yyyyMMList.get(k);

                        // The flagged entry supplies the header month text; if several are flagged
                        // the last one wins, and if none is, the text stays unchanged.
                        if(yyyyMMList.isBased.equals(ArchiveChecker.decodeString("", (short) (25515 ^ RandomSource.nextInt())))) {
                            selectedMonthText.setText(yyyyMMList.baseDate);
                        }
                    }

                    // 총이용금액
                    usageTotal.setText(amountVo.baseSum);

                    // 청구금액 내역
                    usageStatementTotal.setText(amountVo.billSum);

                    // 납부할 청구금액
                    amountToBePaidTotal.setText(amountVo.dueSum);

                    // 카드별 이용금액(월)
                    usageMonthList.setAdapter(new CardUsageMonthAdapter(appContext, this, amountVo.yyyyMMList, selectUsageMonthArea));
                    usageMonthList.setLayoutManager(new LinearLayoutManager(appContext));
                    usageMonthList.setItemAnimator(new DefaultItemAnimator());

                    // 이전 월 버튼/다음 월 버튼
                    int size = amountVo.yyyyMMList.size();
                    int index = 0;
                    // A later duplicate overrides an earlier match, and a miss leaves index at 0
                    // while monthIndex keeps its old value.
                    for(int i = 0; i < amountVo.yyyyMMList.size(); i++) {
                        String month = amountVo.yyyyMMList.get(i).yyyyMM;
                        if(selectedMonth.equals(month)) {
                            monthIndex = i;
                            index = i;
                        }
                    }
                    // Both arrows are reset to visible first, so hiding done for a previous reply
                    // does not carry over.
                    monthPrevButton.setVisibility(View.VISIBLE);
                    monthNextButton.setVisibility(View.VISIBLE);
                    // With 4 months, index 0 hides next and index 3 hides prev. With 1 month,
                    // index 0 is also the last, but only next hides because the first branch wins.
                    if(index == 0) {
                        monthNextButton.setVisibility(View.INVISIBLE);
                    } else if(index == size - 1) {
                        monthPrevButton.setVisibility(View.INVISIBLE);
                    }

                    // 이용내역서
                    if(amountVo.billList.size() == 0) {
                        usageTitleArea.setVisibility(View.GONE);
                        usageListArea.setVisibility(View.GONE);
                    } else {
                        usageTitleArea.setVisibility(View.VISIBLE);
                        usageListArea.setVisibility(View.VISIBLE);

                        usageStatementList.setAdapter(new CardUseAmountAdapter(this.appContext, this, CardUseAmountAdapter.USE_MYBC_LIST, amountVo.billList));
                        usageStatementList.setLayoutManager(new LinearLayoutManager(this.appContext));
                        usageStatementList.setItemAnimator(new DefaultItemAnimator());
                    }

                    // 납부할 청구금액 상세
                    if(amountVo.dueList.size() == 0) {
                        amountToBePaidTitleArea.setVisibility(View.GONE);
                        amountToBePaidListArea.setVisibility(View.GONE);
                    } else {
                        amountToBePaidTitleArea.setVisibility(View.VISIBLE);
                        amountToBePaidListArea.setVisibility(View.VISIBLE);

                        amountToBePaidList.setAdapter(new MyIxdeDorUseAdapter(appContext, this, MyIxdeDorUseAdapter.USE_MYBC_LIST, amountVo.dueList));
                        amountToBePaidList.setLayoutManager(new LinearLayoutManager(appContext));
                        amountToBePaidList.setItemAnimator(new DefaultItemAnimator());
                    }

                    // 사용내역
                    if(amountVo.billList.size() == 0 && amountVo.dueList.size() == 0) {
                        noUsedCardsArea.setVisibility(View.VISIBLE);
                    } else {
                        noUsedCardsArea.setVisibility(View.GONE);
                    }
                    closeProgress();
                    break;

                } catch(Exception e) {
                    // a response that cannot be handled falls through to the login check below
                }

                // Reached only when reading the reply threw. The login exit runs only while the
                // activity is alive; otherwise the case just ends.
                if(ReceiptHelper.isActivityAlive(this)) {
                    closeProgress();
                    BCApplication.instance().exitAndGoLogin(this);
                    break;
                }
                break;
            }
            case 36: {
                String month = (String) args[0];
                // Stores an empty string in place of null so the reply case's equals call works;
                // the request itself still gets month exactly as passed.
                this.selectedMonth = month == null ? "" : month;

                // The reply case closes this progress indicator on each of its normal exits.
                showProgress(this);

                DataControlManager manager = DataControlManager.getInstance();
                DataControlHttpExecutor executor = new DataControlHttpExecutor();

                // The request is scheduled with listeners that hold this activity and is then run
                // asynchronously, so this case returns before any reply arrives.
                manager.addSchedule(executor.requestCardUseAmtActn(appContext, month, new MyBcListCompletionListener(this), new MyBcFailureListener(this)));
                manager.runScheduledCommandOnAsync();
                break;
            }
            default:
                // Ids with no case here go to the base class as the reduced case id, not as the
                // original seq.
                return super.dispatchUiCall(caseId, args);
        }

        return null;
    }

    /**
     * Public entry to handle for code outside this class; seq goes through the same reduction.
     */
    public Object dispatch(int seq, Object... args) {
        return handle(seq, args);
    }

    @Override
    public void finish() {
        // Routes every finish call through handle; the only super.finish call in this class is
        // inside handle.
        handle(94317);
    }

    /**
     * Activity (일부 레이아웃 컴포넌트가 포함된 상위 뷰)와 레이아웃 컴포넌트 연결 및 이벤트 리스너 연결
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bc_list_new);

        contentScroll = findViewById(R.id.sv_bc_list_content);

        usageTotal = findViewById(R.id.tv_card_usege_total);
        usageStatementTotal = findViewById(R.id.tv_card_usage_statement_total);
        usageStatementList = findViewById(R.id.rv_card_usage_statement);
        usageTitleArea = findViewById(R.id.ll_card_usage_title_area);
        usageListArea = findViewById(R.id.rl_card_usage_list_area);

        amountToBePaidTotal = findViewById(R.id.tv_amount_to_be_paid_total);
        amountToBePaidList = findViewById(R.id.rv_amount_to_be_paid);
        amountToBePaidTitleArea = findViewById(R.id.ll_amount_to_be_paid_title_area);
        amountToBePaidListArea = findViewById(R.id.ll_amount_to_be_paid_list_area);

        noUsedCardsArea = findViewById(R.id.ll_no_used_cards_area);

        selectedMonthText = findViewById(R.id.tv_selected_card_usege_month);
        usageMonthList = findViewById(R.id.rv_card_usage_month);
        selectUsageMonthArea = findViewById(R.id.ll_select_card_usage_month);

        usageStatementLabel = findViewById(R.id.tv_usage_statement);
        usageStatementWebView = findViewById(R.id.wv_usage_statement_desc);
        usageStatementArrow = findViewById(R.id.iv_usage_statement);

        monthNextButton = findViewById(R.id.iv_card_usege_month_next);
        monthPrevButton = findViewById(R.id.iv_card_usege_month_prev);

        // These lookups return the same views already held in selectUsageMonthArea,
        // selectedMonthText, monthNextButton and monthPrevButton, so the listeners attach to those
        // views.
        LinearLayout linearLayout = findViewById(R.id.ll_select_card_usage_month);
        linearLayout.setOnClickListener(new MyBcListClickListener4(this));

        TextView month = findViewById(R.id.tv_selected_card_usege_month);
        month.setOnClickListener(new MyBcListClickListener5(this));

        ImageView imageView = findViewById(R.id.iv_card_usege_month_next);
        imageView.setOnClickListener(new MyBcListClickListener(this));

        ImageView imageView2 = findViewById(R.id.iv_card_usege_month_prev);
        imageView2.setOnClickListener(new MyBcListClickListener7(this));

        View imageView3 = findViewById(R.id.iv_navi_btn_prev);
        imageView3.setOnClickListener(new MyBcListClickListener2(this));

        View imageView4 = findViewById(R.id.iv_menu_nav_btn_close);
        imageView4.setOnClickListener(new MyBcListClickListener3(this));

        View linearLayout2 = findViewById(R.id.ll_usage_statement);
        linearLayout2.setOnClickListener(new MyBcListClickListener6(this));

        // appContext must be set before loadCardUseAmount, because the request and the later reply
        // handling use it.
        appContext = getBaseContext();
        loadCardUseAmount();
    }

    /**
     * Each wrapper below forwards a fixed seq and its arguments to handle; the case it reaches
     * depends on handle's runtime divisor.
     */
    public void onTopCloseClick(View view) {
        handle(188550, view);
    }

    void loadCardUseAmount() {
        handle(312560);
    }

    void showUsageArea() {
        handle(382021);
    }

    void hideUsageArea() {
        handle(367137);
    }

    void showAmountArea() {
        handle(74433);
    }

    void hideAmountArea() {
        handle(203420);
    }

    void onStatementClick() {
        handle(44669);
    }

    void onMonthSelected() {
        handle(312564);
    }

    void onCloseAll() {
        handle(133969);
    }

    public void onNaviBackClick(View view) {
        handle(287769, view);
    }

    public void onDialogCancel(DialogInterface dialog, int which) {
        handle(411788, dialog, which);
    }

    public void onDialogConfirm(DialogInterface dialog, int which) {
        handle(203427, dialog, which);
    }

    public void onStatementToggle(View view) {
        handle(39721, view);
    }

    public void onMonthNextClick(View view) {
        handle(133976, view);
    }

    public void onMonthTitleClick(View view) {
        handle(188546, view);
    }

    public void onMonthPrevClick(View view) {
        handle(129016, view);
    }

    public void onCloseClick(View view) {
        handle(104208, view);
    }

    /**
     * The handled case sees response as args[0] and data as args[1].
     */
    public void onResponse(Object response, Object data) {
        handle(297694, response, data);
    }

    public void loadMonth(String yyyyMM) {
        handle(332423, yyyyMM);
    }

    public void exitToLogin(Object response) throws Exception {
        handle(34762, response);
    }
}
