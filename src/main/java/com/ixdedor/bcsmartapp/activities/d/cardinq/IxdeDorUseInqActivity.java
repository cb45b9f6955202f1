/*
 * Shows card-usage totals for one bank over a date range and lets the user open detail screens, a
 * bank picker or a smart ARS call. The week, one-month and two-month tabs, or a validated custom
 * search, fill beforeDate with the range end and afterDate with the range start. Some of them also
 * set queryDate. requestCardUseInq then queues an asynchronous request built from those three
 * fields and selectBankNo. onUseInqSuccess takes a CardUseInqResult and writes domestic, abroad
 * and transport figures into the bound views, resolving the chosen bank through selectPosition
 * into bankList. openUseInfo forwards the same state to IxdeDorUseInfoActivity, and dispatch maps
 * numeric ids onto the handlers.
 */
package com.ixdedor.bcsmartapp.activities.d.cardinq;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.CardUseInqResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.AbroadUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.DomesticUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransportationUseResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import app.ui.ReceiptHelper;
import app.ui.CryptoUtil;
import app.ui.CardUseInqListener;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.CardUseInqClickListener;
import app.ui.SeedGenerator;
import app.ui.ServiceChecker;
import app.ui.CardUseDateSetListener;
import app.ui.UseInqFailureListener;
import app.ui.RandomSource2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.CardInquiryClickListener;
import app.ui.DetailViewHolder2;
import app.ui.ZipEntryVerifier;
import app.ui.CardUseInqClickListener2;
import app.ui.CardUseInqSecondClickListener;
import app.ui.CharTransform;
import app.ui.CardUseInqClickListener3;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.UseInqClickListener;
import app.ui.SeededRandom;
import app.ui.CardUseDateListener;
import app.ui.ReflectionUtil;
import app.ui.CardInqClickListener;
import app.ui.DatePickerAfterClickListener;
import app.ui.ApkVerifier;
import app.ui.CardUseInqClickListener4;
import app.ui.PlatformUtils;
import app.ui.TaskRunner2;
import app.ui.CardUseInqCloseListener;
import app.ui.IxdeDorUseInqClickListener;
import app.ui.UseInqClickListener2;
import app.ui.PcgRandom;
import app.ui.BankSelectListener;
import app.ui.CloseDialogClickListener;
import app.ui.CardUseInqClickListener5;
import app.ui.TransportationUseAdapter;
import app.ui.PrefsStore;
import app.ui.SlideInLayoutListener;
import app.ui.LongSlotStore;
import app.ui.CardUseInqClickListener6;
import app.ui.CardUseInqTouchListener;
import app.ui.ReflectionUtils;
import app.ui.IxdeDorUseInqClickListener2;
import app.ui.BankInquiryDialog;
import app.ui.RandomSource3;
import app.ui.AppUtils;
import app.ui.ShortLookupTable;
import app.ui.ArchiveChecker;

public class IxdeDorUseInqActivity extends BCBaseActivity {
    /**
     * Bank number read from the launching intent in initView, or "" when that extra is absent. On
     * the first result it is matched against bankList entries to pick selectPosition.
     */
    public String selectBankNo = "";
    /**
     * Query type sent with every request and every detail launch. The week tabs clear it; the
     * month tabs and the month search set it to a string built at run time.
     */
    public String queryDate = "";
    /**
     * End of the search range, which each tab builds from today's date. search() and
     * showBeforeDatePicker parse it as year at positions 0-4, month at 4-6 and day at 6-8. It is
     * sent as endDate, although its text is shown in dateAfterView.
     */
    public String beforeDate = "";
    /**
     * Start of the search range, built by stepping back from today. It is sent as startDate,
     * although its text is shown in dateBeforeView, so field names and view names run opposite
     * ways.
     */
    public String afterDate = "";
    /**
     * Bank entries indexed by selectPosition. onUseInqSuccess reads it, and it is handed to the
     * bank dialog and the detail screen; nothing in this class adds to it.
     */
    public ArrayList<rBankResult> bankList = new ArrayList<>();
    /**
     * Index into bankList of the bank whose logo, name and figures are shown. It stays 0 unless
     * the first result finds selectBankNo in the list.
     */
    public int selectPosition = 0;
    /**
     * True only after the custom month-search tab is chosen; search() does nothing while it is
     * false.
     */
    public boolean isMonthSearch = false;
    /**
     * Slide state of the smart ARS panel, flipped on every toggleSmartArsZone call; because it
     * starts true, the first toggle animates to translation 0.
     */
    public boolean isSmartArsZoneOpen = true;
    /**
     * Set once in initView from the current hour and not recomputed later, so connectSmartArs
     * keeps the value from when the screen was built.
     */
    public boolean isOpenSmartArs = false;
    /**
     * Dialog opened by showBankPopup, kept so onBackPressed can dismiss it and clear the
     * reference.
     */
    public BankInquiryDialog bankDialog = null;
    /**
     * Cleared only after the first result when selectBankNo is not empty, so the bank-number
     * lookup runs at most once in that case.
     */
    public boolean isFirst = true;
    public ImageView bankLogoView;
    public TextView bankNameView;
    public TextView dateBeforeView;
    public TextView dateAfterView;
    public Button searchButton;
    public TextView abroadLoanAmount;
    public TextView domeLoanLabel;
    public TextView abroadOneLabel;
    public TextView abroadLoanLabel;
    public TextView domeOneAmount;
    public TextView abroadOneAmount;
    public TextView domeMonthLabel;
    public TextView domeOneLabel;
    public TextView abroadTotalAmount;
    public RecyclerView useList;
    public RecyclerView.LayoutManager layoutManager;
    public View week1BeforeUnderline;
    public View monthSearchUnderline;
    public TextView domeLoanAmount;
    public Button monthSearchButton;
    public View month1BeforeUnderline;
    public TextView abroadTotalLabel;
    public Button month1BeforeButton;
    public LinearLayout smartArsZone;
    public TextView domeTotalLabel;
    public View month2BeforeUnderline;
    ImageView iconImage;
    public ImageView smartArsConnect;
    public TextView domeMonthAmount;
    public Button week1BeforeButton;
    public TextView domeTotalAmount;
    public Button month2BeforeButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be inflated before any findViewById call below, or every lookup returns
        // null.
        setContentView(R.layout.activity_bc_card_use_inq);
        // All views are bound before initView runs, because initView and the first request it
        // starts write into smartArsConnect, smartArsZone, useList and the date and tab views.
        domeTotalAmount = (TextView) findViewById(R.id.CARD_USE_TV_DOME_TOTAL);
        domeOneAmount = (TextView) findViewById(R.id.CARD_USE_TV_DOME_ONE);
        domeMonthAmount = (TextView) findViewById(R.id.CARD_USE_TV_DOME_MONTH);
        domeLoanAmount = (TextView) findViewById(R.id.CARD_USE_TV_DOME_LOAN);
        domeTotalLabel = (TextView) findViewById(R.id.CARD_USE_TV_DOME_TOTAL_TEXT);
        domeOneLabel = (TextView) findViewById(R.id.CARD_USE_TV_DOME_ONE_TEXT);
        domeMonthLabel = (TextView) findViewById(R.id.CARD_USE_TV_DOME_MONTH_TEXT);
        domeLoanLabel = (TextView) findViewById(R.id.CARD_USE_TV_DOME_LOAN_TEXT);
        abroadTotalAmount = (TextView) findViewById(R.id.CARD_USE_TV_ABRO_TOTAL);
        abroadOneAmount = (TextView) findViewById(R.id.CARD_USE_TV_ABRO_ONE);
        abroadLoanAmount = (TextView) findViewById(R.id.CARD_USE_TV_ABRO_LOAN);
        abroadTotalLabel = (TextView) findViewById(R.id.CARD_USE_TV_ABRO_TOTAL_TEXT);
        abroadOneLabel = (TextView) findViewById(R.id.CARD_USE_TV_ABRO_ONE_TEXT);
        abroadLoanLabel = (TextView) findViewById(R.id.CARD_USE_TV_ABRO_LOAN_TEXT);
        week1BeforeButton = (Button) findViewById(R.id.USE_INQ_BT_WEEK_1BEFORE);
        month1BeforeButton = (Button) findViewById(R.id.USE_INQ_BT_MONTH_1BEFORE);
        month2BeforeButton = (Button) findViewById(R.id.USE_INQ_BT_MONTH_2BEFORE);
        monthSearchButton = (Button) findViewById(R.id.USE_INQ_BT_MONTH_SEARCH);
        week1BeforeUnderline = findViewById(R.id.USE_INQ_BT_WEEK_1BEFORE_UNDER);
        month1BeforeUnderline = findViewById(R.id.USE_INQ_BT_MONTH_1BEFORE_UNDER);
        month2BeforeUnderline = findViewById(R.id.USE_INQ_BT_MONTH_2BEFORE_UNDER);
        monthSearchUnderline = findViewById(R.id.USE_INQ_BT_MONTH_SEARCH_UNDER);
        searchButton = (Button) findViewById(R.id.CARD_USE_LL_SEARCH);
        dateBeforeView = (TextView) findViewById(R.id.CARD_USE_TV_DATEPICKER_BEFORE);
        dateAfterView = (TextView) findViewById(R.id.CARD_USE_TV_DATEPICKER_AFTER);
        bankLogoView = (ImageView) findViewById(R.id.USEINQ_IV_BANKLOGO);
        bankNameView = (TextView) findViewById(R.id.USEINQ_TV_BANKNM);
        useList = (RecyclerView) findViewById(R.id.USE_LIST);
        smartArsConnect = (ImageView) findViewById(R.id.SMARTARS_CONNECT);
        smartArsZone = (LinearLayout) findViewById(R.id.SMARTARS_ZONE);
        // Each listener is built with this activity. The ids wired here are the panel close and
        // connect buttons, the card zone touch area, the two top buttons, four range tabs, the
        // search button, two date buttons and three detail rows.
        findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new CardUseInqClickListener6(this));
        findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new CardInquiryClickListener(this));
        findViewById(R.id.USEINQ_RL_CARDZONE).setOnTouchListener(new CardUseInqTouchListener(this));
        findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new CardUseInqSecondClickListener(this));
        findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new UseInqClickListener2(this));
        findViewById(R.id.USE_INQ_BT_WEEK_1BEFORE).setOnClickListener(new CardUseInqClickListener3(this));
        findViewById(R.id.USE_INQ_BT_MONTH_1BEFORE).setOnClickListener(new IxdeDorUseInqClickListener2(this));
        findViewById(R.id.USE_INQ_BT_MONTH_2BEFORE).setOnClickListener(new CardInqClickListener(this));
        findViewById(R.id.USE_INQ_BT_MONTH_SEARCH).setOnClickListener(new CardUseInqClickListener2(this));
        findViewById(R.id.CARD_USE_LL_SEARCH).setOnClickListener(new CardUseInqClickListener4(this));
        findViewById(R.id.CARD_USE_BT_DATEPICKER_BEFORE).setOnClickListener(new CardUseInqClickListener5(this));
        findViewById(R.id.CARD_USE_BT_DATEPICKER_AFTER).setOnClickListener(new DatePickerAfterClickListener(this));
        findViewById(R.id.CARD_USE_LL_DOME_DETAIL).setOnClickListener(new IxdeDorUseInqClickListener(this));
        findViewById(R.id.CARD_USE_LL_ABROAD_DETAIL).setOnClickListener(new UseInqClickListener(this));
        findViewById(R.id.CARD_USE_LL_TRANS_DETAIL).setOnClickListener(new CardUseInqClickListener(this));
        // initView runs last because it reads the hour, fills the title and bank number, and
        // starts the first one-week request.
        initView();
    }

    void initView() {
        Date date = new Date();
        // Builds the date pattern one code point at a time. Each character goes through its
        // CharTransform, is shifted by a RandomSource3 key, its position and a step, and is turned
        // back into a code point.
        short hourKey = (short) (RandomSource3.key() ^ 0xffff9ef6);
        short hourStep = (short) (RandomSource3.key() ^ 0xffffb781);
        int[] hourCodes = new int["".length()];
        StringCharIterator hourChars = new StringCharIterator("");
        int hourLength = 0;
        while (hourChars.hasNext()) {
            int ch = hourChars.next();
            CharTransform transform = CharTransform.of(ch);
            hourCodes[hourLength] = transform.fromValue(hourKey + hourLength + transform.toValue(ch) + hourStep);
            hourLength++;
        }
        String hourPattern = new String(hourCodes, 0, hourLength);
        // The formatted time is parsed as an int, so a pattern that yields non-digits would throw
        // NumberFormatException. In the window test below, 8 fails the first bound, 17 passes both
        // and 18 fails the second.
        int hour = Integer.parseInt(new SimpleDateFormat(hourPattern).format(date).toString());
        // the smart ARS connection is only offered from 9 to 17 o'clock
        if (hour > 8 && hour < 18) {
            isOpenSmartArs = true;
            // The icon image follows the same flag, so the panel shows whether calling is
            // available before the user taps it.
            smartArsConnect.setImageResource(R.drawable.tab_time_on);
        } else {
            isOpenSmartArs = false;
            smartArsConnect.setImageResource(R.drawable.tab_time_off);
        }
        // The listener gets both the panel and the icon. toggleSmartArsZone later reads the icon
        // width, which is only measured after a layout pass.
        smartArsConnect.getViewTreeObserver().addOnGlobalLayoutListener(new SlideInLayoutListener(smartArsZone, smartArsConnect));
        // A stored boolean, read from PrefsStore under a key built at run time, decides whether
        // the panel is shown at all.
        if (PrefsStore.getBoolean(this, ReflectHelper.decode("", (short) (RandomSource3.key() ^ 0xffffde3e)))) {
            smartArsZone.setVisibility(View.VISIBLE);
        } else {
            smartArsZone.setVisibility(View.GONE);
        }
        // Fixed size plus disabled nested scrolling lets the list sit inside the page's own scroll
        // instead of scrolling on its own.
        useList.setHasFixedSize(true);
        // The same manager is kept in the layoutManager field and set on the list.
        LinearLayoutManager manager = (LinearLayoutManager) (layoutManager = new LinearLayoutManager(this));
        useList.setLayoutManager(manager);
        useList.setNestedScrollingEnabled(false);
        short titleKey = (short) (SeedGenerator.key() ^ 0xffff8df3);
        short titleStep = (short) (SeedGenerator.key() ^ 0xffff8251);
        int[] titleCodes = new int["".length()];
        StringCharIterator titleChars = new StringCharIterator("");
        int titleLength = 0;
        while (titleChars.hasNext()) {
            int ch = titleChars.next();
            CharTransform transform = CharTransform.of(ch);
            titleCodes[titleLength] = transform.fromValue(transform.toValue(ch) - (titleKey + titleLength) + titleStep);
            titleLength++;
        }
        // The title is a string rebuilt from codes with a SeedGenerator key and step.
        setTitle(new String(titleCodes, 0, titleLength));
        Intent intent = getIntent();
        short extraKey = (short) (PcgRandom.key() ^ 0xffff851d);
        int[] extraCodes = new int["".length()];
        StringCharIterator extraChars = new StringCharIterator("");
        int extraLength = 0;
        while (extraChars.hasNext()) {
            int ch = extraChars.next();
            CharTransform transform = CharTransform.of(ch);
            extraCodes[extraLength] = transform.fromValue(transform.toValue(ch) - (extraKey + extraKey + extraLength));
            extraLength++;
        }
        // The extra key is rebuilt from codes. A null result becomes "" so the equals calls in
        // onUseInqSuccess cannot throw.
        if ((selectBankNo = intent.getStringExtra(new String(extraCodes, 0, extraLength))) == null) {
            selectBankNo = "";
        }
        // The screen opens on the one-week range, which also fires the first request.
        loadWeekBefore();
    }

    /**
     * Top-left button handler; it only finishes, which runs the cleanup in finish().
     */
    void closeByTopLeft() {
        finish();
    }

    /**
     * Top-right button handler, identical to the left one.
     */
    void closeByTopRight() {
        finish();
    }

    /**
     * Highlights exactly one range tab. All four tabs are first reset to the normal text and
     * underline colours, then the given button and view get the selected colour.
     */
    private void selectTab(Button button, View view) {
        Button weekButton = this.week1BeforeButton;
        // The normal colours come from decode helpers. Color.parseColor throws
        // IllegalArgumentException if a string is not a colour it accepts.
        String textColor = PlatformUtils.decode("", (short) (LongSlotStore.key() ^ 0xffffaa9e));
        weekButton.setTextColor(Color.parseColor(textColor));
        View weekUnderline = this.week1BeforeUnderline;
        String lineColor = CipherUtil.decode("", (short) (RandomSource3.key() ^ 0xffffaa69));
        weekUnderline.setBackgroundColor(Color.parseColor(lineColor));
        // The same two colours are reused for every tab, so after this block no tab stays
        // highlighted from an earlier choice.
        this.month1BeforeButton.setTextColor(Color.parseColor(textColor));
        this.month1BeforeUnderline.setBackgroundColor(Color.parseColor(lineColor));
        this.month2BeforeButton.setTextColor(Color.parseColor(textColor));
        this.month2BeforeUnderline.setBackgroundColor(Color.parseColor(lineColor));
        this.monthSearchButton.setTextColor(Color.parseColor(textColor));
        this.monthSearchUnderline.setBackgroundColor(Color.parseColor(lineColor));
        short colorKey = (short) (SeedGenerator.key() ^ 0xffff803f);
        int[] colorCodes = new int["".length()];
        StringCharIterator colorChars = new StringCharIterator("");
        int colorLength = 0;
        while (colorChars.hasNext()) {
            int ch = colorChars.next();
            CharTransform transform = CharTransform.of(ch);
            colorCodes[colorLength] = transform.fromValue(colorKey + colorKey + colorKey + colorLength + transform.toValue(ch));
            colorLength++;
        }
        String selectedColor = new String(colorCodes, 0, colorLength);
        // The selected colour is applied both to the button text and to its underline view, so the
        // pair always matches.
        button.setTextColor(Color.parseColor(selectedColor));
        view.setBackgroundColor(Color.parseColor(selectedColor));
    }

    /**
     * Slides the smart ARS panel between translation 0 and a shift to the right equal to the icon
     * width, flipping isSmartArsZoneOpen each time.
     */
    void toggleSmartArsZone() {
        if (this.isSmartArsZoneOpen) {
            this.smartArsZone.animate().translationX(0.0F);
            this.isSmartArsZoneOpen = !this.isSmartArsZoneOpen;
        } else {
            // Before the first layout the icon width is 0, so this branch moves nothing until the
            // view has been measured.
            this.smartArsZone.animate().translationX((float) this.smartArsConnect.getWidth());
            this.isSmartArsZoneOpen = !this.isSmartArsZoneOpen;
        }

    }

    /**
     * Public View-taking entry for the panel close button; it only toggles the slide.
     */
    public void onSmartArsCloseClick(View view) {
        toggleSmartArsZone();
    }

    /**
     * Starts the IVR call only when initView found the hour inside the window; otherwise it shows
     * the business-hours-over text from resources.
     */
    void connectSmartArs() {
        if (this.isOpenSmartArs) {
            IVRManager.getInstance(this).callToAsCenter(this);
        } else {
            DialogHelper.showMessage(this, this.getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
        }

    }

    /**
     * Public View-taking entry for the connect icon.
     */
    public void onSmartArsConnectClick(View view) {
        connectSmartArs();
    }

    /**
     * One-week tab: sets the end to today and the start six days earlier (seven days inclusive),
     * clears queryDate, requests, and disables the search button.
     */
    void searchWeekBefore() {
        try {
            this.selectTab(this.week1BeforeButton, this.week1BeforeUnderline);
            this.isMonthSearch = false;
            this.queryDate = "";
            Calendar calendar = Calendar.getInstance();
            TextView afterView = this.dateAfterView;
            int year = calendar.get(1);
            // Separator placed between year, month and day in the two visible date texts.
            String separator = ApkVerifier.decode("", (short) (RandomSource2.key() ^ 0x29d1),
                    (short) (RandomSource2.key() ^ 0x2eff));
            // Calendar months are zero-based, so +1 turns get(2) into the shown month number;
            // get(1) is the year and get(5) the day.
            afterView.setText(year + separator + (calendar.get(2) + 1) + separator + calendar.get(5));
            StringBuilder builder = new StringBuilder().append(calendar.get(1)).append("");
            Object[] monthArgs = {calendar.get(2) + 1};
            // The zero-padding format for month and day is rebuilt from codes mixed with
            // ShortLookupTable values. It must give two characters each so the end date parses at
            // fixed positions later.
            short formatKey = (short) (PcgRandom.key() ^ 0xffffbdaf);
            short formatStep = (short) (PcgRandom.key() ^ 0xffffbca3);
            int[] formatCodes = new int["".length()];
            StringCharIterator formatChars = new StringCharIterator("");
            int formatLength = 0;
            while (formatChars.hasNext()) {
                int ch = formatChars.next();
                CharTransform transform = CharTransform.of(ch);
                int value = transform.toValue(ch);
                short[] table = ShortLookupTable.values;
                formatCodes[formatLength] = transform.fromValue(
                        (table[formatLength % table.length] ^ formatKey + formatKey + formatLength * formatStep) + value);
                formatLength++;
            }
            String format = new String(formatCodes, 0, formatLength);
            this.beforeDate = builder.append(String.format(format, monthArgs)).append("")
                    .append(String.format(format, Integer.valueOf(calendar.get(5)))).toString();
            // Stepping back six days lets Calendar cross month and year borders. Example: day 3 of
            // a month that follows a 30-day month becomes day 27 of that earlier month.
            calendar.add(5, -6);
            this.dateBeforeView.setText(calendar.get(1) + separator + (calendar.get(2) + 1) + separator + calendar.get(5));
            // The start is written after the step, so afterDate is the earlier date and beforeDate
            // stays today.
            this.afterDate = calendar.get(1) + String.format(format, Integer.valueOf(calendar.get(2) + 1))
                    + String.format(format, Integer.valueOf(calendar.get(5)));
            String bankNo = this.selectBankNo;
            // The request reads queryDate, afterDate and beforeDate, so all three must be set
            // before this call.
            this.requestCardUseInq(bankNo);
            // The custom search button is disabled because a fixed range needs no confirmation.
            this.searchButton.setEnabled(false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public View-taking entry for the one-week tab.
     */
    public void onWeekBeforeTabClick(View view) {
        searchWeekBefore();
    }

    /**
     * One-month tab: the end is today and the start is one month back plus one day. It then sets
     * queryDate, requests, and disables search.
     */
    void searchMonth1Before() {
        try {
            this.isMonthSearch = false;
            this.selectTab(this.month1BeforeButton, this.month1BeforeUnderline);
            Calendar calendar = Calendar.getInstance();
            TextView afterView = this.dateAfterView;
            StringBuilder builder = new StringBuilder().append(calendar.get(1));
            // The separator is rebuilt here with this method's own keys rather than shared with
            // the other tabs.
            short separatorKey = (short) (RandomSource2.key() ^ 0x74d7);
            short separatorStep = (short) (RandomSource2.key() ^ 0x298e);
            int[] separatorCodes = new int["".length()];
            StringCharIterator separatorChars = new StringCharIterator("");
            int separatorLength = 0;
            while (separatorChars.hasNext()) {
                int ch = separatorChars.next();
                CharTransform transform = CharTransform.of(ch);
                int value = transform.toValue(ch);
                short[] table = ShortLookupTable.values;
                separatorCodes[separatorLength] = transform.fromValue(
                        value - (table[separatorLength % table.length] ^ separatorLength * separatorStep + separatorKey));
                separatorLength++;
            }
            String separator = new String(separatorCodes, 0, separatorLength);
            afterView.setText(builder.append(separator).append(calendar.get(2) + 1).append(separator)
                    .append(calendar.get(5)).toString());
            int year = calendar.get(1);
            Object[] monthArgs = {calendar.get(2) + 1};
            String format = ReflectionUtil.decode("", (short) (LongSlotStore.key() ^ 0xffff8b9c));
            // The end date is built before the calendar is moved, so it holds today.
            this.beforeDate = year + String.format(format, monthArgs)
                    + String.format(format, Integer.valueOf(calendar.get(5)));
            // Subtracting a month clamps to the target month length, then one day is added.
            // Example: day 15 gives day 16 of the previous month; day 31 when the previous month
            // has 30 days gives day 30, then day 1 of the current month.
            calendar.add(2, -1);
            calendar.add(5, 1);
            this.dateBeforeView.setText(calendar.get(1) + separator + (calendar.get(2) + 1) + separator + calendar.get(5));
            this.afterDate = calendar.get(1) + String.format(format, Integer.valueOf(calendar.get(2) + 1))
                    + String.format(format, Integer.valueOf(calendar.get(5)));
            // queryDate is set after the dates, unlike the week tabs which clear it.
            this.queryDate = ReflectionUtils.decode("", (short) (RandomSource3.key() ^ 0xffffebed),
                    (short) (RandomSource3.key() ^ 0xffffe53d));
            String bankNo = this.selectBankNo;
            this.requestCardUseInq(bankNo);
            this.searchButton.setEnabled(false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public View-taking entry for the one-month tab.
     */
    public void onMonth1BeforeTabClick(View view) {
        searchMonth1Before();
    }

    /**
     * Two-month tab: same steps as the one-month tab but moves back two months before adding one
     * day.
     */
    void searchMonth2Before() {
        try {
            this.isMonthSearch = false;
            this.selectTab(this.month2BeforeButton, this.month2BeforeUnderline);
            Calendar calendar = Calendar.getInstance();
            TextView afterView = this.dateAfterView;
            int year = calendar.get(1);
            String separator = PlatformUtils.decode("", (short) (RandomSource2.key() ^ 0x5a7f));
            afterView.setText(year + separator + (calendar.get(2) + 1) + separator + calendar.get(5));
            int currentYear = calendar.get(1);
            Object[] monthArgs = {calendar.get(2) + 1};
            // Format and separator come from different decode helpers than in the other tabs. The
            // end date must still come out as four year digits plus two each for month and day.
            String format = CipherUtil.decode("", (short) (BitStateHolder.key() ^ 0x318));
            this.beforeDate = currentYear + String.format(format, monthArgs)
                    + String.format(format, Integer.valueOf(calendar.get(5)));
            // Example: day 15 becomes day 15 two months earlier, then day 16. Clamping applies as
            // in the one-month case when that month is shorter.
            calendar.add(2, -2);
            calendar.add(5, 1);
            this.dateBeforeView.setText(calendar.get(1) + separator + (calendar.get(2) + 1) + separator + calendar.get(5));
            this.afterDate = calendar.get(1) + String.format(format, Integer.valueOf(calendar.get(2) + 1))
                    + String.format(format, Integer.valueOf(calendar.get(5)));
            // queryDate gets its own string from ReflectionUtil.decodeText.
            this.queryDate = ReflectionUtil.decodeText("", (short) (RandomSource.key() ^ 0x77e1));
            String bankNo = this.selectBankNo;
            this.requestCardUseInq(bankNo);
            this.searchButton.setEnabled(false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public View-taking entry for the two-month tab.
     */
    public void onMonth2BeforeTabClick(View view) {
        searchMonth2Before();
    }

    /**
     * Switches to custom mode only. It highlights the tab and enables the search button, but
     * leaves dates and queryDate unchanged and sends nothing.
     */
    void selectMonthSearch() {
        this.isMonthSearch = true;
        this.selectTab(this.monthSearchButton, this.monthSearchUnderline);
        this.searchButton.setEnabled(true);
    }

    /**
     * Public View-taking entry for the custom month tab.
     */
    public void onMonthSearchTabClick(View view) {
        selectMonthSearch();
    }

    /**
     * Checks the custom range and requests only in month-search mode; any other mode returns
     * without action.
     */
    void search() {
        try {
            if (this.isMonthSearch) {
                short typeKey = (short) (PcgRandom.key() ^ 0xfffff782);
                int[] typeCodes = new int["".length()];
                StringCharIterator typeChars = new StringCharIterator("");
                int typeLength = 0;
                while (typeChars.hasNext()) {
                    int ch = typeChars.next();
                    CharTransform transform = CharTransform.of(ch);
                    typeCodes[typeLength] = transform.fromValue(transform.toValue(ch) - (typeKey + typeKey + typeLength));
                    typeLength++;
                }
                // queryDate is set before validation, so a rejected search still leaves it
                // changed.
                this.queryDate = new String(typeCodes, 0, typeLength);
                Calendar today = Calendar.getInstance();
                Calendar beforeCalendar = Calendar.getInstance();
                // An empty end date leaves beforeCalendar at the current moment instead of
                // parsing.
                boolean beforeEmpty = this.beforeDate.equals("");
                int dayCount = 0;
                if (!beforeEmpty) {
                    beforeCalendar.set(Integer.parseInt(this.beforeDate.substring(0, 4)),
                            Integer.parseInt(this.beforeDate.substring(4, 6)) - 1,
                            Integer.parseInt(this.beforeDate.substring(6, 8)));
                }

                // Three calendars get the start date: one to compare, one stepped forward to count
                // days, and one to test ordering against the end.
                Calendar afterCalendar = Calendar.getInstance();
                Calendar countCalendar = Calendar.getInstance();
                Calendar checkCalendar = Calendar.getInstance();
                if (!this.afterDate.equals("")) {
                    afterCalendar.set(Integer.parseInt(this.afterDate.substring(0, 4)), Integer.parseInt(this.afterDate.substring(4, 6)) - 1, Integer.parseInt(this.afterDate.substring(6, 8)));
                    countCalendar.set(Integer.parseInt(this.afterDate.substring(0, 4)), Integer.parseInt(this.afterDate.substring(4, 6)) - 1, Integer.parseInt(this.afterDate.substring(6, 8)));
                    checkCalendar.set(Integer.parseInt(this.afterDate.substring(0, 4)), Integer.parseInt(this.afterDate.substring(4, 6)) - 1, Integer.parseInt(this.afterDate.substring(6, 8)));
                }

                // Both the start and the end are compared with the current moment; either one
                // lying later gives the same message.
                int afterCompare = today.compareTo(afterCalendar);
                short futureKey = (short) (PcgRandom.key() ^ 0xfffff5d8);
                short futureStep = (short) (PcgRandom.key() ^ 0xfffffcc1);
                int[] futureCodes = new int["".length()];
                StringCharIterator futureChars = new StringCharIterator("");
                int futureLength = 0;
                while (futureChars.hasNext()) {
                    int ch = futureChars.next();
                    CharTransform transform = CharTransform.of(ch);
                    int value = transform.toValue(ch);
                    short[] table = ShortLookupTable.values;
                    futureCodes[futureLength] = transform.fromValue(
                            value - (table[futureLength % table.length] ^ futureLength * futureStep + futureKey));
                    futureLength++;
                }
                String futureMessage = new String(futureCodes, 0, futureLength);
                if (afterCompare < 0) {
                    DialogHelper.showMessage(this, futureMessage);
                    return;
                }
                if (today.compareTo(beforeCalendar) < 0) {
                    DialogHelper.showMessage(this, futureMessage);
                    return;
                }
                // From here today holds the current moment minus six months. A start or end on or
                // before that point is rejected with a second message.
                today.add(2, -6);
                int pastCompare = today.compareTo(afterCalendar);
                String pastMessage = ReflectionUtil.decode("", (short) (SeedGenerator.key() ^ 0xffffea3e));
                if (pastCompare >= 0) {
                    DialogHelper.showMessage(this, pastMessage);
                    return;
                }
                if (today.compareTo(beforeCalendar) >= 0) {
                    DialogHelper.showMessage(this, pastMessage);
                    return;
                }
                // Adds one for each day step from the start that is not after the end. When both
                // calendars share a time of day, day 1 to day 3 counts 3.
                while (!countCalendar.after(beforeCalendar)) {
                    dayCount++;
                    countCalendar.add(5, 1);
                }
                // a search covers at most 62 days
                if (dayCount > 62) {
                    // The rejection text for ranges over the limit is rebuilt from codes with
                    // PcgRandom key and step.
                    short rangeKey = (short) (PcgRandom.key() ^ 0xffffca27);
                    short rangeStep = (short) (PcgRandom.key() ^ 0xffff8ac9);
                    int[] rangeCodes = new int["".length()];
                    StringCharIterator rangeChars = new StringCharIterator("");
                    int rangeLength = 0;
                    while (rangeChars.hasNext()) {
                        int ch = rangeChars.next();
                        CharTransform transform = CharTransform.of(ch);
                        rangeCodes[rangeLength] = transform.fromValue(transform.toValue(ch) - (rangeLength * rangeStep ^ rangeKey));
                        rangeLength++;
                    }
                    DialogHelper.showMessage(this, new String(rangeCodes, 0, rangeLength));
                    return;
                }
                // A start later than the end is rejected here. Such a range counts 0 days above,
                // so it passes the length check and reaches this test.
                if (checkCalendar.compareTo(beforeCalendar) == 1) {
                    DialogHelper.showMessage(this, ReflectionUtils.decode("", (short) (SeedGenerator.key() ^ 0xffff8d91)));
                    return;
                }
                String bankNo = this.selectBankNo;
                // Unlike the tab methods, a custom search leaves the search button enabled so it
                // can be run again.
                this.requestCardUseInq(bankNo);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Public View-taking entry for the search button.
     */
    public void onSearchTabClick(View view) {
        search();
    }

    /**
     * Initial one-week load called from initView. It sets the same fields and requests the same
     * way as searchWeekBefore, but rebuilds its separator and format with its own keys.
     */
    void loadWeekBefore() {
        try {
            this.selectTab(this.week1BeforeButton, this.week1BeforeUnderline);
            this.isMonthSearch = false;
            this.queryDate = "";
            Calendar calendar = Calendar.getInstance();
            TextView afterView = this.dateAfterView;
            StringBuilder builder = new StringBuilder().append(calendar.get(1));
            short separatorKey = (short) (PcgRandom.key() ^ 0xffffe005);
            short separatorStep = (short) (PcgRandom.key() ^ 0xffffbec8);
            int[] separatorCodes = new int["".length()];
            StringCharIterator separatorChars = new StringCharIterator("");
            int separatorLength = 0;
            while (separatorChars.hasNext()) {
                int ch = separatorChars.next();
                CharTransform transform = CharTransform.of(ch);
                separatorCodes[separatorLength] = transform.fromValue(
                        transform.toValue(ch) - (separatorKey + separatorLength) - separatorStep);
                separatorLength++;
            }
            String separator = new String(separatorCodes, 0, separatorLength);
            afterView.setText(builder.append(separator).append(calendar.get(2) + 1).append(separator)
                    .append(calendar.get(5)).toString());
            StringBuilder dateBuilder = new StringBuilder().append(calendar.get(1)).append("");
            Object[] monthArgs = {calendar.get(2) + 1};
            short formatKey = (short) (PcgRandom.key() ^ 0xffffdc8b);
            int[] formatCodes = new int["".length()];
            StringCharIterator formatChars = new StringCharIterator("");
            int formatLength = 0;
            while (formatChars.hasNext()) {
                int ch = formatChars.next();
                CharTransform transform = CharTransform.of(ch);
                formatCodes[formatLength] = transform.fromValue(formatKey + formatLength + transform.toValue(ch));
                formatLength++;
            }
            String format = new String(formatCodes, 0, formatLength);
            this.beforeDate = dateBuilder.append(String.format(format, monthArgs)).append("")
                    .append(String.format(format, Integer.valueOf(calendar.get(5)))).toString();
            // Example: on day 10 the start becomes day 4, giving a seven-day window that ends
            // today.
            calendar.add(5, -6);
            this.dateBeforeView.setText(calendar.get(1) + separator + (calendar.get(2) + 1) + separator + calendar.get(5));
            this.afterDate = calendar.get(1) + String.format(format, Integer.valueOf(calendar.get(2) + 1))
                    + String.format(format, Integer.valueOf(calendar.get(5)));
            String bankNo = this.selectBankNo;
            // This request is what fills the screen the first time it opens.
            this.requestCardUseInq(bankNo);
            this.searchButton.setEnabled(false);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens details with the type string returned by CipherUtil.decode.
     */
    void openDomeDetail() {
        this.openUseInfo(CipherUtil.decode("", (short) (RandomSource.key() ^ 0x7a06)));
    }

    /**
     * Opens details with a type rebuilt from codes with a RandomSource3 key used three times.
     */
    void openAbroadDetail() {
        short typeKey = (short) (RandomSource3.key() ^ 0xffff995f);
        int[] typeCodes = new int["".length()];
        StringCharIterator typeChars = new StringCharIterator("");
        int typeLength = 0;
        while (typeChars.hasNext()) {
            int ch = typeChars.next();
            CharTransform transform = CharTransform.of(ch);
            typeCodes[typeLength] = transform.fromValue(typeKey + typeKey + typeKey + typeLength + transform.toValue(ch));
            typeLength++;
        }
        this.openUseInfo(new String(typeCodes, 0, typeLength));
    }

    /**
     * Opens details with a literal type argument instead of a built one.
     */
    void openTransDetail() {
        this.openUseInfo("");
    }

    /**
     * Public View-taking entry for the first detail row.
     */
    public void onDomeDetailClick(View view) {
        openDomeDetail();
    }

    /**
     * Public View-taking entry for the second detail row.
     */
    public void onAbroadDetailClick(View view) {
        openAbroadDetail();
    }

    /**
     * Public View-taking entry for the third detail row.
     */
    public void onTransDetailClick(View view) {
        openTransDetail();
    }

    @Override
    public void onBackPressed() {
        // The base behaviour runs first; the dialog cleanup and the explicit finish below follow
        // it.
        super.onBackPressed();
        // If a bank dialog is showing it is dismissed and the reference cleared, so nothing later
        // touches the stale dialog. A debug line is logged as well.
        BankInquiryDialog popup = this.bankDialog;
        if (popup != null) {
            popup.dismiss();
            this.bankDialog = null;
            short logKey = (short) (RandomSource3.key() ^ 0xffffc717);
            short logStep = (short) (RandomSource3.key() ^ 0xffffaa12);
            int[] logCodes = new int["".length()];
            StringCharIterator logChars = new StringCharIterator("");
            int logLength = 0;
            while (logChars.hasNext()) {
                int ch = logChars.next();
                CharTransform transform = CharTransform.of(ch);
                logCodes[logLength] = transform.fromValue(transform.toValue(ch) - (logKey + logLength) + logStep);
                logLength++;
            }
            DebugLog.logMessage(new String(logCodes, 0, logLength));
        }

        // A log line is written in both branches before the screen finishes.
        DebugLog.logMessage(CryptoUtil3.decodeText("", (short) (PcgRandom.key() ^ 0xffff84a7)));
        this.finish();
    }

    @Override
    public void finish() {
        // Pending tasks are drained and ZipEntryVerifier.verify runs before the activity actually
        // finishes.
        TaskRunner2.drainTasks();
        ZipEntryVerifier.verify();
        super.finish();
        // The slide-out animation is set right after super.finish, so the screen leaves to the
        // right.
        overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
        // When ServiceChecker.exitRequested is set, state is reset and the whole process ends with
        // System.exit(0) after this screen closes.
        if (ServiceChecker.exitRequested) {
            ReceiptHelper.resetState();
            System.exit(0);
        }
    }

    /**
     * Public View-taking entry for the top-left button.
     */
    public void onTopLeftClick(View view) {
        closeByTopLeft();
    }

    /**
     * Public View-taking entry for the top-right button.
     */
    public void onTopRightClick(View view) {
        closeByTopRight();
    }

    /**
     * Launches IxdeDorUseInfoActivity for one usage type and passes everything it needs to repeat
     * the search: bank list, position, type, queryDate and both range dates.
     */
    void openUseInfo(String type) {
        short screenKey = (short) (RandomSource2.key() ^ 0x177f);
        short screenStep = (short) (RandomSource2.key() ^ 0x4885);
        int[] screenCodes = new int["".length()];
        StringCharIterator screenChars = new StringCharIterator("");
        int screenLength = 0;
        while (screenChars.hasNext()) {
            int ch = screenChars.next();
            CharTransform transform = CharTransform.of(ch);
            screenCodes[screenLength] = transform.fromValue(screenKey + screenLength + transform.toValue(ch) + screenStep);
            screenLength++;
        }
        // A screen state is reported through Analytics.trackState with a name built from codes and
        // no extra context data.
        Analytics.trackState(new String(screenCodes, 0, screenLength), null);
        Intent intent = new Intent(this, IxdeDorUseInfoActivity.class);
        intent.putExtra(ReflectHelper.decode("", (short) (LongSlotStore.key() ^ 0xfffff504)),
                ReflectHelper.decode("", (short) (RandomSource2.key() ^ 0x1c1d), (short) (RandomSource2.key() ^ 0x3e74)));
        short codeKey = (short) (SeededRandom.key() ^ 0x4d0c);
        int[] codeCodes = new int["".length()];
        StringCharIterator codeChars = new StringCharIterator("");
        int codeLength = 0;
        while (codeChars.hasNext()) {
            int ch = codeChars.next();
            CharTransform transform = CharTransform.of(ch);
            codeCodes[codeLength] = transform.fromValue(transform.toValue(ch) - (codeKey + codeKey + codeLength));
            codeLength++;
        }
        // The number 700002 is also passed to BankInquiryDialog in showBankPopup.
        intent.putExtra(new String(codeCodes, 0, codeLength), 700002);
        short listKey = (short) (RandomSource2.key() ^ 0x5756);
        short listStep = (short) (RandomSource2.key() ^ 0x1f64);
        int[] listCodes = new int["".length()];
        StringCharIterator listChars = new StringCharIterator("");
        int listLength = 0;
        while (listChars.hasNext()) {
            int ch = listChars.next();
            CharTransform transform = CharTransform.of(ch);
            int value = transform.toValue(ch);
            short[] table = ShortLookupTable.values;
            listCodes[listLength] = transform.fromValue(
                    value - (table[listLength % table.length] ^ listLength * listStep + listKey));
            listLength++;
        }
        // ArrayList is sent as a Serializable extra, so its rBankResult elements must be
        // serializable when the intent is delivered.
        intent.putExtra(new String(listCodes, 0, listLength), this.bankList);
        // selectPosition goes along with bankList so the detail screen can resolve the same bank.
        intent.putExtra(ReflectionUtil.decode("", (short) (LongSlotStore.key() ^ 0xffff84a4)), this.selectPosition);
        short typeKey = (short) (SeedGenerator.key() ^ 0xfffff7f4);
        short typeStep = (short) (SeedGenerator.key() ^ 0xffffe326);
        int[] typeCodes = new int["".length()];
        StringCharIterator typeChars = new StringCharIterator("");
        int typeLength = 0;
        while (typeChars.hasNext()) {
            int ch = typeChars.next();
            CharTransform transform = CharTransform.of(ch);
            typeCodes[typeLength] = transform.fromValue(transform.toValue(ch) - (typeLength * typeStep ^ typeKey));
            typeLength++;
        }
        intent.putExtra(new String(typeCodes, 0, typeLength), type);
        intent.putExtra(ReflectionUtils.decode("", (short) (SeedGenerator.key() ^ 0xfffffa6a)), this.queryDate);
        short dateKey = (short) (SeedGenerator.key() ^ 0xffffcf48);
        int[] dateCodes = new int["".length()];
        StringCharIterator dateChars = new StringCharIterator("");
        int dateLength = 0;
        while (dateChars.hasNext()) {
            int ch = dateChars.next();
            CharTransform transform = CharTransform.of(ch);
            dateCodes[dateLength] = transform.fromValue((dateKey ^ dateLength) + transform.toValue(ch));
            dateLength++;
        }
        // Both range fields are passed under separate keys: beforeDate (the end) first, then
        // afterDate (the start).
        intent.putExtra(new String(dateCodes, 0, dateLength), this.beforeDate);
        intent.putExtra(CryptoUtil3.decode("", (short) (RandomSource.key() ^ 0x1cbb)), this.afterDate);

        try {
            // Any Exception from draining tasks is swallowed, so the detail screen still opens.
            TaskRunner2.drainTasks();
        } catch (Exception e) {
        }

        // Request code 1099 is used, but onActivityResult acts on resultCode alone.
        this.startActivityForResult(intent, 1099);
        this.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
    }

    /**
     * Shows the bank picker unless BankInquiryDialog.closing is already set; in that case it only
     * logs the flag's value.
     */
    public void showBankPopup() {
        if (BankInquiryDialog.closing) {
            short logKey = (short) (RandomSource.key() ^ 0x4629);
            short logStep = (short) (RandomSource.key() ^ 0x77d3);
            int[] logCodes = new int["".length()];
            StringCharIterator logChars = new StringCharIterator("");
            int logLength = 0;
            while (logChars.hasNext()) {
                int ch = logChars.next();
                CharTransform transform = CharTransform.of(ch);
                int value = transform.toValue(ch);
                short[] table = ShortLookupTable.values;
                logCodes[logLength] = transform.fromValue(
                        value - (table[logLength % table.length] ^ logLength * logStep + logKey));
                logLength++;
            }
            String logPrefix = new String(logCodes, 0, logLength);
            DebugLog.logMessage(new StringBuilder(logPrefix).append(BankInquiryDialog.closing).toString());
        } else {
            // The static flag is set before the dialog is built, so a second call while it is set
            // only logs; this class never clears it.
            BankInquiryDialog.closing = true;
            ArrayList<rBankResult> list = this.bankList;
            int position = this.selectPosition;
            BankSelectListener selectListener = new BankSelectListener(this);
            CardUseInqCloseListener closeListener = new CardUseInqCloseListener(this);
            // Three listeners built with this activity are handed to the dialog together with the
            // list and the current position.
            CloseDialogClickListener dialogClickListener = new CloseDialogClickListener(this);
            (this.bankDialog = new BankInquiryDialog(this, 700002, list, position, selectListener, closeListener,
                    dialogClickListener)).show();
        }

    }

    /**
     * Switches to custom mode first, then opens a spinner date picker seeded from beforeDate.
     * Today is used when beforeDate is empty or not exactly eight characters.
     */
    void showBeforeDatePicker() {
        selectMonthSearch();
        GregorianCalendar calendar = new GregorianCalendar();
        // The length check keeps the substring parse from throwing on a missing date. Non-digit
        // content would still throw NumberFormatException.
        if (!TextUtils.isEmpty(this.beforeDate) && this.beforeDate.length() == 8) {
            calendar.set(Integer.parseInt(this.beforeDate.substring(0, 4)),
                    Integer.parseInt(this.beforeDate.substring(4, 6)) - 1,
                    Integer.parseInt(this.beforeDate.substring(6, 8)));
        }
        CardUseDateListener listener = new CardUseDateListener(this);
        int year = calendar.get(1);
        // get(2) is zero-based, as DatePickerDialog expects, so no +1 here.
        int month = calendar.get(2);
        int day = calendar.get(5);
        new DatePickerDialog(this, R.style.DatePickerSpinner, listener, year, month, day).show();
    }

    /**
     * Same as showBeforeDatePicker but seeded from afterDate, with CardUseDateSetListener
     * receiving the chosen date.
     */
    void showAfterDatePicker() {
        selectMonthSearch();
        GregorianCalendar calendar = new GregorianCalendar();
        if (!TextUtils.isEmpty(this.afterDate) && this.afterDate.length() == 8) {
            calendar.set(Integer.parseInt(this.afterDate.substring(0, 4)),
                    Integer.parseInt(this.afterDate.substring(4, 6)) - 1,
                    Integer.parseInt(this.afterDate.substring(6, 8)));
        }
        CardUseDateSetListener listener = new CardUseDateSetListener(this);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        new DatePickerDialog(this, R.style.DatePickerSpinner, listener, year, month, day).show();
    }

    /**
     * Public View-taking entry for the end-date picker.
     */
    public void onDateBeforeClick(View view) {
        showBeforeDatePicker();
    }

    /**
     * Public View-taking entry for the start-date picker.
     */
    public void onDateAfterClick(View view) {
        showAfterDatePicker();
    }

    /**
     * Shows progress and schedules a card-usage request for the given bank on the
     * DataControlManager singleton, then starts the queue asynchronously. The method returns
     * before any response arrives.
     */
    private void requestCardUseInq(String bankNo) {
        this.showProgress(this);
        DataControlHttpExecutor executor = new DataControlHttpExecutor();
        String queryType = this.queryDate;
        // The start is taken from afterDate and the end from beforeDate, matching how the tab
        // methods fill them.
        String startDate = this.afterDate;
        String endDate = this.beforeDate;
        // The success and failure listeners each get this activity; the two responses are handled
        // through them.
        CardUseInqListener successListener = new CardUseInqListener(this);
        UseInqFailureListener failureListener = new UseInqFailureListener(this);
        DataControlManager.getInstance().addSchedule(executor.requestCardUseInq(this, bankNo, queryType, startDate,
                endDate, successListener, failureListener));
        DataControlManager.getInstance().runScheduledCommandOnAsync();
    }

    /**
     * Static entry into the private request method for callers holding the activity; any Throwable
     * is rethrown unchanged.
     */
    public static void requestFor(IxdeDorUseInqActivity activity, String bankNo) {
        try {
            activity.requestCardUseInq(bankNo);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills the screen from one result. It requires bankList to hold an entry at selectPosition,
     * since an empty list makes get throw IndexOutOfBoundsException.
     */
    public void onUseInqSuccess(CardUseInqResult result) {
        // Only the first result with a bank number searches bankList. The first matching bankNo
        // wins; with no match selectPosition stays as it was.
        if (this.isFirst && !this.selectBankNo.equals("")) {
            for (int i = 0; i < this.bankList.size(); ++i) {
                if (this.selectBankNo.equals(this.bankList.get(i).bankNo)) {
                    this.selectPosition = i;
                    break;
                }
            }

            this.isFirst = false;
        }

        ((RequestBuilder) Glide.with(this).load(URLManager.getPrefix() + this.bankList.get(this.selectPosition).bankImg)
                .transform(new CircleCrop())).into(this.bankLogoView);
        // The logo above loads URLManager.getPrefix() plus the entry's bankImg with a circle crop.
        // The name comes from the same entry.
        this.bankNameView.setText(this.bankList.get(this.selectPosition).bankNm);
        // Domestic figures come from rsMGA0100R1600; odd-numbered fields 3, 5 and 7 are amounts,
        // and even-numbered 2, 4 and 6 are counts.
        DomesticUseResult domestic = result.rsMGA0100R1600;
        String fmlRetd3 = domestic.fml_retd3;
        // Each raw field is passed through AppUtils.orDefault with defaultValue before use.
        String defaultValue = ApkVerifier.decode("", (short) (RandomSource2.key() ^ 0x52fb),
                (short) (RandomSource2.key() ^ 0x74e1));
        // The domestic total is the integer sum of the three amounts. Example: 1000, 2500 and 0
        // give 3500; non-numeric text throws NumberFormatException.
        int domesticTotal = Integer.parseInt(AppUtils.orDefault(fmlRetd3, defaultValue))
                + Integer.parseInt(AppUtils.orDefault(domestic.fml_retd5, defaultValue))
                + Integer.parseInt(AppUtils.orDefault(domestic.fml_retd7, defaultValue));
        TextView totalView = this.domeTotalAmount;
        StringBuilder totalBuilder = new StringBuilder();
        Object[] totalArgs = {domesticTotal};
        // One amount format serves all four domestic amount views.
        String amountFormat = CryptoUtil.decodeText("", (short) (RandomSource2.key() ^ 0x20eb),
                (short) (RandomSource2.key() ^ 0x7b5a));
        StringBuilder totalText = totalBuilder.append(String.format(amountFormat, totalArgs));
        short unitKey = (short) (SeedGenerator.key() ^ 0xffffb92a);
        short unitStep = (short) (SeedGenerator.key() ^ 0xffffa1ef);
        int[] unitCodes = new int["".length()];
        StringCharIterator unitChars = new StringCharIterator("");
        int unitLength = 0;
        while (unitChars.hasNext()) {
            int ch = unitChars.next();
            CharTransform transform = CharTransform.of(ch);
            unitCodes[unitLength] = transform.fromValue((unitLength * unitStep ^ unitKey) + transform.toValue(ch));
            unitLength++;
        }
        // The unit suffix is built once and appended to the total and to each of the three
        // amounts.
        String amountUnit = new String(unitCodes, 0, unitLength);
        totalView.setText(totalText.append(amountUnit).toString());
        // Amount fields map to views in pairs: field 3 to domeOneAmount, 5 to domeMonthAmount and
        // 7 to domeLoanAmount.
        this.domeOneAmount.setText(String.format(amountFormat,
                Integer.valueOf(Integer.parseInt(AppUtils.orDefault(domestic.fml_retd3, defaultValue)))) + amountUnit);
        this.domeMonthAmount.setText(String.format(amountFormat,
                Integer.valueOf(Integer.parseInt(AppUtils.orDefault(domestic.fml_retd5, defaultValue)))) + amountUnit);
        this.domeLoanAmount.setText(String.format(amountFormat,
                Integer.valueOf(Integer.parseInt(AppUtils.orDefault(domestic.fml_retd7, defaultValue)))) + amountUnit);
        TextView totalLabel = this.domeTotalLabel;
        short totalKey = (short) (RandomSource2.key() ^ 0xc84);
        int[] totalCodes = new int["".length()];
        StringCharIterator totalChars = new StringCharIterator("");
        int totalLength = 0;
        while (totalChars.hasNext()) {
            int ch = totalChars.next();
            CharTransform transform = CharTransform.of(ch);
            totalCodes[totalLength] = transform.fromValue(transform.toValue(ch) - (totalKey + totalLength));
            totalLength++;
        }
        // The total prefix is kept for reuse by the abroad total label further down.
        String totalPrefix = new String(totalCodes, 0, totalLength);
        // The total count is the sum of count fields 2, 4 and 6. Example: 2, 1 and 0 give the text
        // prefix, 3 and the count unit.
        StringBuilder countBuilder = new StringBuilder(totalPrefix)
                .append(Integer.parseInt(AppUtils.orDefault(domestic.fml_retd2, defaultValue))
                + Integer.parseInt(AppUtils.orDefault(domestic.fml_retd4, defaultValue))
                + Integer.parseInt(AppUtils.orDefault(domestic.fml_retd6, defaultValue)));
        short countKey = (short) (BitStateHolder.key() ^ 0x7111);
        short countStep = (short) (BitStateHolder.key() ^ 0x65db);
        int[] countCodes = new int["".length()];
        StringCharIterator countChars = new StringCharIterator("");
        int countLength = 0;
        while (countChars.hasNext()) {
            int ch = countChars.next();
            CharTransform transform = CharTransform.of(ch);
            countCodes[countLength] = transform.fromValue(transform.toValue(ch) - (countKey + countLength) - countStep);
            countLength++;
        }
        // The count unit is built once and ends all six count labels, domestic and abroad.
        String countUnit = new String(countCodes, 0, countLength);
        totalLabel.setText(countBuilder.append(countUnit).toString());
        TextView oneLabel = this.domeOneLabel;
        short oneKey = (short) (RandomSource2.key() ^ 0x7165);
        int[] oneCodes = new int["".length()];
        StringCharIterator oneChars = new StringCharIterator("");
        int oneLength = 0;
        while (oneChars.hasNext()) {
            int ch = oneChars.next();
            CharTransform transform = CharTransform.of(ch);
            oneCodes[oneLength] = transform.fromValue(oneKey + oneLength + transform.toValue(ch));
            oneLength++;
        }
        // The prefix for the first domestic count, field 2, is also reused for the abroad label
        // built from fml_ret3.
        String onePrefix = new String(oneCodes, 0, oneLength);
        oneLabel.setText(new StringBuilder(onePrefix).append(AppUtils.orDefault(domestic.fml_retd2, defaultValue))
                .append(countUnit).toString());
        TextView monthLabel = this.domeMonthLabel;
        short monthKey = (short) (SeedGenerator.key() ^ 0xffff996e);
        int[] monthCodes = new int["".length()];
        StringCharIterator monthChars = new StringCharIterator("");
        int monthLength = 0;
        while (monthChars.hasNext()) {
            int ch = monthChars.next();
            CharTransform transform = CharTransform.of(ch);
            monthCodes[monthLength] = transform.fromValue(monthKey + monthKey + monthLength + transform.toValue(ch));
            monthLength++;
        }
        // The prefix for domestic count field 4 is used only here.
        String monthPrefix = new String(monthCodes, 0, monthLength);
        monthLabel.setText(new StringBuilder(monthPrefix).append(AppUtils.orDefault(domestic.fml_retd4, defaultValue))
                .append(countUnit).toString());
        TextView loanLabel = this.domeLoanLabel;
        short loanKey = (short) (RandomSource.key() ^ 0x34ab);
        int[] loanCodes = new int["".length()];
        StringCharIterator loanChars = new StringCharIterator("");
        int loanLength = 0;
        while (loanChars.hasNext()) {
            int ch = loanChars.next();
            CharTransform transform = CharTransform.of(ch);
            loanCodes[loanLength] = transform.fromValue(loanKey + loanKey + loanKey + loanLength + transform.toValue(ch));
            loanLength++;
        }
        // The prefix for domestic count field 6 is also reused for the abroad label built from
        // fml_ret4.
        String loanPrefix = new String(loanCodes, 0, loanLength);
        loanLabel.setText(new StringBuilder(loanPrefix).append(AppUtils.orDefault(domestic.fml_retd6, defaultValue))
                .append(countUnit).toString());
        // Abroad amounts from rsMGB0100R0300 are shown as text, not parsed, so any number form in
        // them survives except the removed substring.
        AbroadUseResult abroad = result.rsMGB0100R0300;
        String abroadTotal = AppUtils.orDefault(abroad.fml_ret5, defaultValue);
        String abroadOne = AppUtils.orDefault(abroad.fml_ret6, defaultValue);
        String abroadLoan = AppUtils.orDefault(abroad.fml_ret7, defaultValue);
        TextView abroadTotalView = this.abroadTotalAmount;
        StringBuilder abroadBuilder = new StringBuilder();
        short removeKey = (short) (RandomSource.key() ^ 0x6c2e);
        short removeStep = (short) (RandomSource.key() ^ 0xac1);
        int[] removeCodes = new int["".length()];
        StringCharIterator removeChars = new StringCharIterator("");
        int removeLength = 0;
        while (removeChars.hasNext()) {
            int ch = removeChars.next();
            CharTransform transform = CharTransform.of(ch);
            removeCodes[removeLength] = transform.fromValue(removeKey + removeLength + transform.toValue(ch) + removeStep);
            removeLength++;
        }
        // The substring built here is deleted from every abroad amount before the currency unit is
        // appended.
        String removed = new String(removeCodes, 0, removeLength);
        StringBuilder abroadText = abroadBuilder.append(abroadTotal.replace(removed, ""));
        short currencyKey = (short) (LongSlotStore.key() ^ 0xffffe8dd);
        int[] currencyCodes = new int["".length()];
        StringCharIterator currencyChars = new StringCharIterator("");
        int currencyLength = 0;
        while (currencyChars.hasNext()) {
            int ch = currencyChars.next();
            CharTransform transform = CharTransform.of(ch);
            int value = transform.toValue(ch);
            short[] table = ShortLookupTable.values;
            currencyCodes[currencyLength] = transform.fromValue(
                    value - (table[currencyLength % table.length] ^ currencyKey + currencyLength));
            currencyLength++;
        }
        String currencyUnit = new String(currencyCodes, 0, currencyLength);
        // The abroad total is fml_ret5, used as given rather than summed, unlike the domestic
        // total.
        abroadTotalView.setText(abroadText.append(currencyUnit).toString());
        // fml_ret6 goes to abroadOneAmount and fml_ret7 to abroadLoanAmount, each with the same
        // removal and unit.
        this.abroadOneAmount.setText(abroadOne.replace(removed, "") + currencyUnit);
        this.abroadLoanAmount.setText(abroadLoan.replace(removed, "") + currencyUnit);
        ArrayList<TransportationUseResult> after6100 = result.after6100;
        RecyclerView.Adapter<DetailViewHolder2> adapter;
        // A null or empty after6100 list falls through to a single placeholder row, so the list
        // area is never left without a row.
        if (after6100 != null && after6100.size() != 0) {
            ArrayList<TransportationUseResult> transportList = result.after6100;
            adapter = new TransportationUseAdapter(transportList);
            this.useList.setAdapter(adapter);
        } else {
            ArrayList<TransportationUseResult> emptyList = new ArrayList<>();
            // The placeholder uses defaultValue for fml_ret3 and fml_ret4 and a literal for
            // fml_ret5.
            TransportationUseResult emptyItem = new TransportationUseResult();
            emptyItem.fml_ret3 = defaultValue;
            emptyItem.fml_ret4 = defaultValue;
            emptyItem.fml_ret5 = "";
            emptyList.add(emptyItem);
            adapter = new TransportationUseAdapter(emptyList);
            this.useList.setAdapter(adapter);
        }
        // A new adapter is set on every result, replacing the previous one before it is notified.
        adapter.notifyDataSetChanged();
        // Abroad count labels reuse the domestic prefixes and countUnit, with counts from
        // fml_ret2, fml_ret3 and fml_ret4.
        this.abroadTotalLabel.setText(new StringBuilder(totalPrefix).append(AppUtils.orDefault(abroad.fml_ret2, defaultValue))
                .append(countUnit).toString());
        this.abroadOneLabel.setText(new StringBuilder(onePrefix).append(AppUtils.orDefault(abroad.fml_ret3, defaultValue))
                .append(countUnit).toString());
        this.abroadLoanLabel.setText(new StringBuilder(loanPrefix).append(AppUtils.orDefault(abroad.fml_ret4, defaultValue))
                .append(countUnit).toString());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child screen returning resultCode 1090 closes this screen as well, whatever the
        // request code.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1090) {
            this.finish();
        }

    }

    // routes id-based calls from the base activity to this screen's handlers
    public Object dispatch(int id, Object... args) {
        // The id is reduced modulo a key-derived number. Java's remainder keeps the sign of id, so
        // a negative id gives a negative index and reaches the default branch.
        int index = id % (0x5a775ccf ^ RandomSource2.key());
        switch (index) {
            case 17:
                initView();
                break;
            case 18:
                closeByTopLeft();
                break;
            case 19:
                closeByTopRight();
                break;
            case 20:
                searchMonth1Before();
                break;
            case 21:
                searchWeekBefore();
                break;
            case 22:
                searchMonth2Before();
                break;
            case 23:
                connectSmartArs();
                break;
            case 24:
                toggleSmartArsZone();
                break;
            case 25:
                search();
                break;
            case 26:
                selectMonthSearch();
                break;
            case 27:
                loadWeekBefore();
                break;
            case 28:
                openDomeDetail();
                break;
            case 29:
                openAbroadDetail();
                break;
            case 30:
                openTransDetail();
                break;
            case 31:
                // Handlers that take arguments cast args[0] or args[1], so wrong types throw
                // ClassCastException and too few arguments throw ArrayIndexOutOfBoundsException.
                openUseInfo((String) args[0]);
                break;
            case 32:
                onUseInqSuccess((CardUseInqResult) args[0]);
                break;
            case 33:
                onSmartArsCloseClick((View) args[0]);
                break;
            case 34:
                onSmartArsConnectClick((View) args[0]);
                break;
            case 35:
                onDateBeforeClick((View) args[0]);
                break;
            case 36:
                onAbroadDetailClick((View) args[0]);
                break;
            case 57:
                onDomeDetailClick((View) args[0]);
                break;
            case 58:
                onTransDetailClick((View) args[0]);
                break;
            case 59:
                onTopLeftClick((View) args[0]);
                break;
            case 60:
                onTopRightClick((View) args[0]);
                break;
            case 61:
                onWeekBeforeTabClick((View) args[0]);
                break;
            case 62:
                onMonth1BeforeTabClick((View) args[0]);
                break;
            case 63:
                onMonth2BeforeTabClick((View) args[0]);
                break;
            case 64:
                onMonthSearchTabClick((View) args[0]);
                break;
            case 65:
                onSearchTabClick((View) args[0]);
                break;
            case 66:
                onDateAfterClick((View) args[0]);
                break;
            case 67:
                showBeforeDatePicker();
                break;
            case 68:
                showBankPopup();
                break;
            case 69:
                showAfterDatePicker();
                break;
            case 77:
                requestCardUseInq((String) args[0]);
                break;
            case 78:
                selectTab((Button) args[0], (View) args[1]);
                break;
            case 79:
                finish();
                break;
            case 80:
                // The three arguments are unboxed from Integer, so a null request or result code
                // throws NullPointerException.
                onActivityResult((Integer) args[0], (Integer) args[1], (Intent) args[2]);
                break;
            case 81:
                onBackPressed();
                break;
            default:
                // Indices not listed here go to the base class with the reduced index, not the
                // original id.
                return super.dispatchUiCall(index, args);
        }
        // Every handled index returns null; only the base-class branch can return something else.
        return null;
    }

    /**
     * Throws any Throwable, checked ones included, without declaring it. The cast to T is erased,
     * and the RuntimeException return type lets callers write throw sneakyThrow(...) so Java's
     * flow rules see the statement as ending the method.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
