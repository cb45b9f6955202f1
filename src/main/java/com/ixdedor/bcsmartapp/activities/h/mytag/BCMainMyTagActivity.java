/*
 * Shows a card user's benefit details for a chosen year and month, tied to a bank picked from a
 * list passed in the launching intent. onCreate wires the views to listener objects and then
 * initialize reads the intent extras, fills the year and month labels and starts the first benefit
 * request. requestBenefit queues an HTTP call whose result and failure listeners report back;
 * handleBenefitResult then fixes bankCode, selectedBankIndex and bankName. The static helpers at
 * the end let code outside the class read and change that shared state and trigger new requests.
 */
package com.ixdedor.bcsmartapp.activities.h.mytag;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import app.ui.ArchiveChecker;
import app.ui.BankInquiryDialog;
import app.ui.BCMainMyTagClickListener;
import app.ui.BenefitDialogCallback;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.LongSlotStore;
import app.ui.MyTagBankCallbacks;
import app.ui.MyTagChoiceListener;
import app.ui.MyTagClickListener;
import app.ui.MyTagClickListener2;
import app.ui.MyTagClickListener3;
import app.ui.MyTagClickListener4;
import app.ui.MyTagClickListener5;
import app.ui.MyTagClickListener6;
import app.ui.MyTagClickListener7;
import app.ui.MyTagClickListener8;
import app.ui.MyTagCloseListener;
import app.ui.MyTagFailureListener;
import app.ui.MyTagResultListener;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TagTouchListener;

public class BCMainMyTagActivity extends BCBaseActivity {
	public TextView yearText, monthText;
	public LinearLayout benefitYesLayout, benefitNoLayout;
	public String bankCode ="", bankName ="", yearValue = "", monthValue = "";
	public ArrayList<rBankResult> bankList = new ArrayList<rBankResult>();
	/**
	 * Index into bankList of the bank in use; stays at its previous value (0 at start) when no
	 * list entry matches bankCode.
	 */
	public int selectedBankIndex = 0;
	/**
	 * Non-null only while a bank inquiry dialog opened by showBankInquiry is showing;
	 * onBackPressed dismisses it and clears it.
	 */
	public BankInquiryDialog dialog = null;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bc_main_mytag);

		yearText = (TextView) findViewById(R.id.CARD_USE_BENEFIT_TV_SELECT_YEAR);
		monthText = (TextView) findViewById(R.id.CARD_USE_BENEFIT_TV_SELECT_MONTH);

		benefitYesLayout = (LinearLayout) findViewById(R.id.mytag_benefit_yes);
		benefitNoLayout = (LinearLayout) findViewById(R.id.mytag_benefit_no);

		findViewById(R.id.USEINQ_RL_CARDZONE).setOnTouchListener(new TagTouchListener(this));

		findViewById(R.id.CARD_USE_BENEFIT_RL_SELECT_YEAR).setOnClickListener(new MyTagClickListener7(this)); // 년도선택

		findViewById(R.id.CARD_USE_BENEFIT_RL_SELECT_MONTH).setOnClickListener(new MyTagClickListener8(this)); // 월 선택

		findViewById(R.id.mybc_rl_mytag).setOnClickListener(new MyTagClickListener2(this));

		findViewById(R.id.CARD_USE_LL_SEARCH).setOnClickListener(new MyTagClickListener3(this)); 	// 조회하기 버튼

		findViewById(R.id.BTN_MY_BENEFIT_DETAIL).setOnClickListener(new MyTagClickListener5(this)); // 자세히 보기 클릭

		findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new MyTagClickListener(this));
		findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new MyTagClickListener4(this));

		findViewById(R.id.mytag_benefit_yes).setOnClickListener(new BCMainMyTagClickListener(this));
		findViewById(R.id.mytag_benefit_no).setOnClickListener(new MyTagClickListener6(this));

		// Must run after the views above are found, because initialize writes into yearText and
		// monthText.
		initialize();
	}


	void initialize() {
    	setTitle(ArchiveChecker.resolveText("", (short) (SeedGenerator.getIntSeed() ^ 0xffffc40a)));
    	Intent intent = getIntent();
    	// decode the extra name character by character
    	short base = (short) (LongSlotStore.cachedInt() ^ 0xffffaa52);
    	// Each character code is shifted down by base plus its index and then by offset, e.g. code
    	// 100 at index 2 with base 5 and offset 3 becomes 100 - 7 - 3 = 90.
    	short offset = (short) (LongSlotStore.cachedInt() ^ 0xfffff55c);
    	int[] codes = new int["".length()];
    	StringCharIterator chars = new StringCharIterator("");
    	int length = 0;
    	while (chars.hasNext()) {
    		int c = chars.next();
    		CharTransform transform = CharTransform.of(c);
    		codes[length] = transform.fromCode(transform.toCode(c) - (base + length) - offset);
    		length++;
    	}
    	// Stays null if the intent carries no extra under that name.
    	bankCode = intent.getStringExtra(new String(codes, 0, length));
    	Intent listIntent = getIntent();
    	short listBase = (short) (SeedGenerator.getIntSeed() ^ 0xffffc1c2);
    	int[] listCodes = new int["".length()];
    	StringCharIterator listChars = new StringCharIterator("");
    	int listLength = 0;
    	while (listChars.hasNext()) {
    		int c = listChars.next();
    		CharTransform transform = CharTransform.of(c);
    		// Unlike the bank code key above, each code here is shifted up by listBase plus its
    		// index.
    		listCodes[listLength] = transform.fromCode(listBase + listLength + transform.toCode(c));
    		listLength++;
    	}
    	// The unchecked cast assumes the sender put an ArrayList of rBankResult under this key.
    	bankList = (ArrayList<rBankResult>) listIntent.getSerializableExtra(new String(listCodes, 0, listLength));
    	yearValue = String.valueOf((new GregorianCalendar(Locale.KOREA)).get(GregorianCalendar.YEAR));
		// Calendar months are zero-based, so one is added below before display.
		int calendarMonth = (new GregorianCalendar(Locale.KOREA)).get(GregorianCalendar.MONTH);
		String monthExtra = getIntent().getStringExtra(CipherUtil.decodeSimple("", (short) (RandomSource2.nextInt() ^ 0x6a27)));
    	// A month extra is accepted only when it is exactly two characters; any other value, or
    	// none, falls back to the current month.
    	if(monthExtra != null && monthExtra.length() == 2) {
			monthValue = "" + monthExtra;
		}
		else {
			monthValue = "" + (calendarMonth + 1);
			if(monthValue.length() == 1) {
				// Single-digit months get a resolved prefix put in front, the same treatment
				// showMonthList gives its entries.
				monthValue = ReflectionUtil.decodeText("", (short) (LongSlotStore.cachedInt() ^ 0xfffff4b5)) + monthValue;
			}
		}
    	yearText.setText(yearValue);
    	monthText.setText(monthValue);
    	// The period is year and month joined with no separator, the same format search() sends.
    	requestBenefit(bankCode, yearValue+monthValue);	//혜택정보 조회
		// The no-benefit layout is shown first; clicking either layout swaps to the other.
		benefitYesLayout.setVisibility(View.GONE);
		benefitNoLayout.setVisibility(View.VISIBLE);
    }

	/**
	 * Builds the year choices from the current year down to 1900 inclusive, newest first, so the
	 * list holds currentYear - 1899 entries.
	 */
	void showYearList()	{
		List<String> tmpYearList = new ArrayList<String>();
		Locale localeCurrent = Locale.KOREA;
		int currentYear = (new GregorianCalendar(localeCurrent)).get(GregorianCalendar.YEAR);
		for(int i=currentYear; i>=1900; i--) {
			tmpYearList.add(String.valueOf(i));
		}
		showSelectionList(tmpYearList, yearText, ReflectionUtil.transformTextShifted("", (short) (RandomSource2.nextInt() ^ 0x76ac)));
	}

	void showMonthList() {
		List<String> tmpMonthList = new ArrayList<String>();
		// Produces the labels 1 to 12, with single-digit months prefixed like the initial month in
		// initialize.
		for(int i=0; i<12; i++) {
			String month = "" + (i+1);
			if(month.length() == 1) {
				month = ReflectHelper.decodeString("", (short) (RandomSource.nextInt() ^ 0x2672)) + month;
			}
			tmpMonthList.add(month);
		}
		// decode the dialog title with the shared lookup table
		short base = (short) (SeedGenerator.getIntSeed() ^ 0xffff9685);
		short step = (short) (SeedGenerator.getIntSeed() ^ 0xffffe5e7);
		int[] codes = new int["".length()];
		StringCharIterator chars = new StringCharIterator("");
		int length = 0;
		while (chars.hasNext()) {
			int c = chars.next();
			CharTransform transform = CharTransform.of(c);
			int code = transform.toCode(c);
			short[] table = ShortLookupTable.values;
			// The table index wraps with modulo, so any length reuses the table; + binds tighter
			// than ^, so the entry is XORed with (length * step + base).
			codes[length] = transform.fromCode(code - (table[length % table.length] ^ length * step + base));
			length++;
		}
		showSelectionList(tmpMonthList, monthText, new String(codes, 0, length));
	}

	public void onYearClick(View v) {
		showYearList();
	}

	public void onMonthClick(View v) {
		showMonthList();
	}

	/**
	 * Shows progress, schedules one benefit request with its result and failure listeners, then
	 * runs the schedule asynchronously; the request must be added before the run call or it would
	 * not be sent.
	 */
	private void requestBenefit(String cardCode, String calcDt) {
		showProgress(this);
		DataControlHttpExecutor httpExecutor = new DataControlHttpExecutor();
		DataControlManager.getInstance().addSchedule(httpExecutor.requestIxdeDorUseMyBenefit(BCMainMyTagActivity.this, CipherUtil.decodePair("", (short) (RandomSource3.nextInt2() ^ 0xffffe80d), (short) (RandomSource3.nextInt2() ^ 0xffff82a4)), cardCode, calcDt, new MyTagResultListener(this), new MyTagFailureListener(this)));
		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	/**
	 * Closes the progress indicator that requestBenefit opened, after resolving the bank.
	 */
	private void handleBenefitResult(UseCardBenefitResult result) {
		showProgress(this);

		// When no bank code came from the intent, the code from the server result is adopted.
		if(bankCode.equalsIgnoreCase("")){
			bankCode = result.MbCd;
		}

		// Linear search stops at the first bank whose bankNo matches; with no match the earlier
		// index is kept.
		for(int i=0, cnt=bankList.size(); i<cnt; i++){
			if(bankCode.equals(bankList.get(i).bankNo)){
				selectedBankIndex = i;
				break;
			}
		}

		// Needs a non-empty bankList, since the index is read without a range check.
		bankName = bankList.get(selectedBankIndex).bankNm;

		closeProgress();
	}

	@Override
	public void onBackPressed() {
		// The base class runs first; the dialog cleanup and logging below follow, then finish
		// closes the activity.
		super.onBackPressed();
		if(dialog != null) {
			dialog.dismiss();
			dialog = null;
			DebugLog.log(CryptoUtil3.decode("", (short) (RandomSource.nextInt() ^ 0xc08)));
		}
		short base = (short) (RandomSource2.nextInt() ^ 0x2d98);
		short offset = (short) (RandomSource2.nextInt() ^ 0x3451);
		int[] codes = new int["".length()];
		StringCharIterator chars = new StringCharIterator("");
		int length = 0;
		while (chars.hasNext()) {
			int c = chars.next();
			CharTransform transform = CharTransform.of(c);
			codes[length] = transform.fromCode(transform.toCode(c) - (base + length) + offset);
			length++;
		}
		DebugLog.log(new String(codes, 0, length));
		finish();
	}

	void showNoBenefit() {
		benefitYesLayout.setVisibility(View.GONE);
		benefitNoLayout.setVisibility(View.VISIBLE);
	}

	void showBenefit() {
		benefitNoLayout.setVisibility(View.GONE);
		benefitYesLayout.setVisibility(View.VISIBLE);
	}

	public void showBankInquiry() {
		// The static closing flag lets only one dialog open at a time; it is set before the dialog
		// is built, and while it is set later calls just log the flag.
		if(!BankInquiryDialog.closing) {
			BankInquiryDialog.closing = true;
			dialog = new BankInquiryDialog(this, 700005, bankList, selectedBankIndex, new MyTagBankCallbacks(this), new BenefitDialogCallback(this), new MyTagCloseListener(this));
			dialog.show();
		}
		else {
			short base = (short) (RandomSource.nextInt() ^ 0x6fef);
			short step = (short) (RandomSource.nextInt() ^ 0x5e64);
			int[] codes = new int["".length()];
			StringCharIterator chars = new StringCharIterator("");
			int length = 0;
			while (chars.hasNext()) {
				int c = chars.next();
				CharTransform transform = CharTransform.of(c);
				// * binds tighter than ^, so each shift is (length * step) XOR base.
				codes[length] = transform.fromCode(transform.toCode(c) - (length * step ^ base));
				length++;
			}
			DebugLog.log(new StringBuilder(new String(codes, 0, length)).append(BankInquiryDialog.closing).toString());
		}
	}

	void search() {
		// Takes the first four characters of the year and first two of the month; shorter label
		// text makes subSequence throw an IndexOutOfBoundsException.
		yearValue = yearText.getText().subSequence(0, 4).toString();
		monthValue = monthText.getText().subSequence(0, 2).toString();
		requestBenefit(bankCode, yearValue+monthValue);
	}

	public void onSearchClick(View v) {
		search();
	}

	/**
	 * The list becomes an array so the choice listener can map the tapped position to its text and
	 * write it into textView; initValue is also handed to that listener.
	 */
	private void showSelectionList(List<String> itemList, TextView textView, String initValue) {
		final CharSequence[] items = itemList.toArray(new String[itemList.size()]);

		AlertDialog.Builder ad = new AlertDialog.Builder(this);
		ad.setItems(items, new MyTagChoiceListener(this, items, textView, initValue));
		ad.show();
	}

	/**
	 * Called by onCardZoneClick; it does nothing.
	 */
	void handleCardZoneClick() {
		// no action for the card zone
	}

	public void onCardZoneClick(View v) {
		handleCardZoneClick();
	}

	void trackDetailView() {
        // Records an analytics page state under a resolved name with no extra context data.
        Analytics.trackState(ArchiveChecker.resolveTextPair("", (short) (RandomSource3.nextInt2() ^ 0xffffc3a0), (short) (RandomSource3.nextInt2() ^ 0xffffe069)), null);
	}

	public void onDetailClick(View v){
		trackDetailView();
	}

	public void onBenefitYesClick(View v){
		// Each benefit layout click switches to the opposite layout.
		showNoBenefit();
	}

	public void onBenefitNoClick(View v){
		showBenefit();
	}

	void goBack() {
		// The page transition is replaced after finish so the page leaves with the right-side
		// animation.
		finish();
		this.overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
	}

	public void onBackClick(View v){
		goBack();
	}

	void closePage() {
		// Does the same as goBack: finish, then the same right-side transition.
		finish();
		this.overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
	}

	public void onCloseClick(View v){
		closePage();
	}

	/**
	 * Static helpers below forward to the private or package members so classes outside this one
	 * can use them.
	 */
	public static void onBenefitResult(BCMainMyTagActivity activity, UseCardBenefitResult result) {
		activity.handleBenefitResult(result);
	}

	public static String getMonthValue(BCMainMyTagActivity activity) {
		return activity.monthValue;
	}

	public static String getYearValue(BCMainMyTagActivity activity) {
		return activity.yearValue;
	}

	public static String getBankCode(BCMainMyTagActivity activity) {
		return activity.bankCode;
	}

	public static void requestBenefitFor(BCMainMyTagActivity activity, String cardCode, String calcDt) {
		activity.requestBenefit(cardCode, calcDt);
	}

	/**
	 * Returns the value it stored, so callers can assign and use it in one expression.
	 */
	public static String setBankCode(BCMainMyTagActivity activity, String bankCode) {
		activity.bankCode = bankCode;
		return bankCode;
	}

}
