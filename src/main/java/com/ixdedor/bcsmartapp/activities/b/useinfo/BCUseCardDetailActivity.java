/*
 * Shows one bank's card usage statement and links to related screens. onCreate binds the views and
 * click listeners, then calls setupListeners. setupListeners reads the card id, bank list,
 * selected index and an extra string from the launching Intent, sets up two RecyclerViews and
 * calls reload. reload fills the pay date and bank name and schedules an async statement request;
 * its success listener passes the result to handleUseInqResult through deliverUseInqResult, which
 * rebuilds both item lists and the summary texts. bankList and selectedIndex drive both the
 * request and the logo; remark and detailKey are kept for the follow-up screens.
 */
package com.ixdedor.bcsmartapp.activities.b.useinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;
import com.ixdedor.bcsmartapp.network.json.result.UseInqResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.RS2Result;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rMapResult;
import com.ixdedor.bcsmartapp.smartars.IVRManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.ui.ApkVerifier;
import app.ui.ArchiveChecker;
import app.ui.BankInquiryDialog;
import app.ui.BitStateHolder;
import app.ui.CardDetailCloseListener;
import app.ui.CardDetailLayoutListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.LongSlotStore;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.PrefsStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectionUtil;
import app.ui.ReflectionUtils;
import app.ui.ScrollTopRunnable;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TextDecoder;
import app.ui.ThreadUtil;
import app.ui.UseCardDetailCallback;
import app.ui.UseCardDetailClickListener2;
import app.ui.UseCardDetailClickListener3;
import app.ui.UseCardDetailClickListener4;
import app.ui.UseCardDetailClickListener5;
import app.ui.UseCardDetailClickListener6;
import app.ui.UseCardDetailClickListener7;
import app.ui.UseCardDetailClickListener8;
import app.ui.UseCardDetailClickListener9;
import app.ui.UseCardDetailFailureListener;
import app.ui.UseDetailAdapter;
import app.ui.UseInqSuccessListener;

/**
 * Screen activity for the statement view; each listener object created in onCreate is given this
 * instance.
 */
@Deprecated
public class BCUseCardDetailActivity extends BCBaseActivity  {
	/**
	 * Eleven row titles built in the constructor and handed with infoItems to totalAdapter;
	 * handleUseInqResult adds exactly eleven amounts to infoItems, so title i pairs with amount i.
	 */
	public String[] infoTitles;
	/**
	 * Four row labels paired with detailItems in infoAdapter; handleUseInqResult adds four entries
	 * to detailItems (two dates, a joined name, a period line), keeping one entry per label.
	 */
	public String[] infoLabels;


	/**
	 * Layout managers are created in setupListeners, one per list; they stay null until then.
	 */
	public RecyclerView.LayoutManager totalLayoutManager;
	public RecyclerView.LayoutManager infoLayoutManager;
	/**
	 * totalRecycler shows the amount rows from infoItems; infoRecycler shows the date and name
	 * rows from detailItems.
	 */
	public RecyclerView totalRecycler;
	public RecyclerView infoRecycler;

	/**
	 * Each adapter keeps the list it was given, so the lists are cleared and refilled in place,
	 * followed by notifyDataSetChanged, and are never reassigned.
	 */
	public UseDetailAdapter totalAdapter;
	public UseDetailAdapter infoAdapter;
	/**
	 * Cleared at the start of each result so repeated reloads replace the rows instead of
	 * appending to them.
	 */
	public List<String> infoItems = new ArrayList<String>();
	/**
	 * Rebuilt from the rMap part of each result, in label order.
	 */
	public List<String> detailItems = new ArrayList<String>();

	/**
	 * Scrolled by the ScrollTopRunnable that setupListeners posts.
	 */
	public ScrollView scrollView;

	/**
	 * View references are assigned in onCreate and are null before it runs.
	 */
	public TextView bankNameText;
	public TextView totalText;
	public TextView payDateText;
	public TextView salesText;
	public TextView tvNo;
	public TextView pointText;
	public TextView mileageText;
	public ImageView bankLogo;
	public ImageView smartArsConnect;
	ImageView imageView;

	/**
	 * Holds RETVAL6 of the last result and is forwarded to the use-info screen; it stays empty
	 * until a result has arrived.
	 */
	public String remark = "";
	/**
	 * Both are read from the launching Intent in setupListeners and forwarded to the statement
	 * request; getStringExtra leaves them null when the extra is missing.
	 */
	public String extraString  = "", cardId = "";
	/**
	 * Replaced by the Intent's serializable list in setupListeners; selectedIndex must be a valid
	 * index into it, because every bankList.get(selectedIndex) throws IndexOutOfBoundsException
	 * otherwise.
	 */
	public ArrayList<rBankResult> bankList = new ArrayList<rBankResult>();
	/**
	 * Defaults to 0 when the Intent carries no index.
	 */
	public int selectedIndex = 0;
	/**
	 * Non-null while the bank choice dialog opened by onBankNameClick is held here; onBackPressed
	 * dismisses it and clears the reference.
	 */
	public BankInquiryDialog bankDialog = null;

	/**
	 * Shown or hidden from a stored preference in setupListeners and slid horizontally by
	 * toggleSmartArsZone.
	 */
	public LinearLayout smartArsZone;
	/**
	 * Starts true and flips on every toggleSmartArsZone call.
	 */
	public boolean isExpanded = true;
	/**
	 * Computed once in setupListeners from the hour at that moment and checked by callSmartArs.
	 */
	public boolean isBusinessHours = false;
	/**
	 * Set only through setDetailKey and forwarded to the benefit screen; it stays null until that
	 * call.
	 */
	public String detailKey;

	/**
	 * The titles and labels are built here, before onCreate, because setupListeners hands both
	 * arrays to the adapters.
	 */
	public BCUseCardDetailActivity() {
		// Eleven slots, one for each amount row that handleUseInqResult adds.
		String[] titles = new String[11];
		{
			// Each block like this derives a short key (and sometimes a step) from a key source
			// XOR a constant, walks the source text code point by code point, shifts each value by
			// a position-dependent amount and re-encodes it; the int array is sized by the char
			// length, which is never smaller than the code point count.
			short key = (short) (RandomSource.key() ^ 0x44ba);
			short step = (short) (RandomSource.key() ^ 0x44d8);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				// Java gives + and * higher precedence than ^, so this is table[i] ^ (key + key +
				// count * step), plus the value; count % table.length wraps the table index so
				// text of any length fits.
				codes[count] = transform.encode((table[count % table.length] ^ key + key + count * step) + value);
				count++;
			}
			// Only the first count entries of codes become the string, so unused trailing slots
			// are ignored.
			titles[0] = new String(codes, 0, count);
		}
		{
			short key = (short) (BitStateHolder.key() ^ 0x77b1);
			short step = (short) (BitStateHolder.key() ^ 0x5cc1);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// * binds before ^, so the offset is (count * step) ^ key, added to the decoded
				// value.
				codes[count] = transform.encode((count * step ^ key) + transform.decode(codePoint));
				count++;
			}
			titles[1] = new String(codes, 0, count);
		}
		{
			// The cast keeps only the low 16 bits, so the upper ffff bits of the constant only
			// change bits that are then dropped.
			short key = (short) (PcgRandom.key() ^ 0xffffe27a);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				// Subtracting key + count shifts each later position by one more than the one
				// before.
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count));
				count++;
			}
			titles[2] = new String(codes, 0, count);
		}
		// Some slots use helper decoders that take the same kind of key and step pairs instead of
		// an inline loop.
		titles[3] = CryptoUtil.decode("", (short) (BitStateHolder.key() ^ 0x2c1a),
				(short) (BitStateHolder.key() ^ 0x6a80));
		titles[4] = PlatformUtils.decode("", (short) (RandomSource2.key() ^ 0x7ce1));
		{
			short key = (short) (LongSlotStore.key() ^ 0xffffeb01);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + key + count + transform.decode(codePoint));
				count++;
			}
			titles[5] = new String(codes, 0, count);
		}
		{
			short key = (short) (RandomSource.key() ^ 0x418c);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + key + key + count + transform.decode(codePoint));
				count++;
			}
			titles[6] = new String(codes, 0, count);
		}
		{
			short key = (short) (RandomSource3.key() ^ 0xffff9547);
			short step = (short) (RandomSource3.key() ^ 0xffff9ec7);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + count + transform.decode(codePoint) + step);
				count++;
			}
			titles[7] = new String(codes, 0, count);
		}
		titles[8] = TextDecoder.decode("", (short) (RandomSource.key() ^ 0x2ed5));
		{
			short key = (short) (BitStateHolder.key() ^ 0x3957);
			short step = (short) (BitStateHolder.key() ^ 0x6e7a);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count) + step);
				count++;
			}
			titles[9] = new String(codes, 0, count);
		}
		titles[10] = CryptoUtil3.decode("", (short) (SeededRandom.key() ^ 0x7d72));
		infoTitles = titles;

		// Labels are filled out of order (2, 3, 0, 1); the index, not the order of the statements,
		// decides which row each one labels.
		String[] labels = new String[4];
		{
			short key = (short) (PcgRandom.key() ^ 0xffff87f6);
			short step = (short) (PcgRandom.key() ^ 0xffffdfcf);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				// Parsed as value - (table[i] ^ (count * step + key)), because + binds tighter
				// than ^.
				codes[count] = transform.encode(value - (table[count % table.length] ^ count * step + key));
				count++;
			}
			labels[2] = new String(codes, 0, count);
		}
		labels[3] = ReflectionUtil.decode("", (short) (SeededRandom.key() ^ 0x38a3));
		labels[0] = ReflectionUtils.decodePair("", (short) (RandomSource3.key() ^ 0xffffeac4),
				(short) (RandomSource3.key() ^ 0xffffd574));
		labels[1] = ReflectionUtils.decode("", (short) (RandomSource.key() ^ 0x7d25));
		infoLabels = labels;
	}

	// -----------------------------------------------------------------
	// override methods BEGIN
	// -----------------------------------------------------------------
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before any findViewById call, or each lookup returns null.
		setContentView(R.layout.activity_bc_use_card_detail);

		// A missing id makes findViewById return null, which only fails later when that view is
		// used.
		bankNameText = (TextView)findViewById(R.id.USEDETAIL_TV_BANKNM);
		totalRecycler = (RecyclerView) findViewById(R.id.USE_LV_TOTAL);
		infoRecycler = (RecyclerView) findViewById(R.id.USE_LV_INFO);
		scrollView = (ScrollView)findViewById(R.id.USE_DETAIL_SCROLLVIEW);
		totalText = (TextView)findViewById(R.id.USEDETAIL_TV_TOTAL);
		payDateText= (TextView)findViewById(R.id.USEDETAIL_TV_PAYDATE);
		salesText = (TextView)findViewById(R.id.USE_DETAIL_TV_SALES);
		tvNo = (TextView)findViewById(R.id.USE_DETAIL_TV_NO);
		pointText = (TextView)findViewById(R.id.USE_DETAIL_TV_POINT);
		mileageText = (TextView)findViewById(R.id.USE_DETAIL_TV_MILEAGE);
		bankLogo = (ImageView)findViewById(R.id.USEDETAIL_IV_BANKLOGO);
		smartArsConnect = (ImageView)findViewById(R.id.SMARTARS_CONNECT);

		smartArsZone = (LinearLayout)findViewById(R.id.SMARTARS_ZONE);

		// Every control gets its own listener object holding this activity; the public onXxxClick
		// methods further down are the entry points such listeners can call.
		findViewById(R.id.SMARTARS_CLOSE).setOnClickListener(new UseCardDetailClickListener8(this));
		findViewById(R.id.SMARTARS_CONNECT).setOnClickListener(new UseCardDetailClickListener6(this));
		findViewById(R.id.USE_IB_BUTTON).setOnClickListener(new UseCardDetailClickListener7(this));
		findViewById(R.id.USE_DETAIL_RL_GODETAIL).setOnClickListener(new UseCardDetailClickListener5(this));
		findViewById(R.id.USE_DETAIL_RL_BENEFIT).setOnClickListener(new UseCardDetailClickListener4(this));
		findViewById(R.id.TOP_BT_LEFT).setOnClickListener(new UseCardDetailClickListener2(this));
		findViewById(R.id.TOP_BT_RIGHT).setOnClickListener(new UseCardDetailClickListener9(this));
		findViewById(R.id.USEDETAIL_CARD_ZONE).setOnClickListener(new UseCardDetailClickListener3(this));

		// Must run after the views above are bound, since it uses smartArsConnect, smartArsZone,
		// scrollView and both recyclers.
		setupListeners();
	}

	@Override
	public void finish() {
		super.finish();

		// Applied after super.finish, so every way of closing this screen, back, top button or
		// result code, uses the same slide transition.
		overridePendingTransition(R.anim.anim_page_out_right, R.anim.anim_page_in_right);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result 1090 from any child screen (for example the use-info screen started with request
		// code 1099) is passed up to this screen's own caller, so a chain of screens closes
		// together.
		if(resultCode==1090)
		{
			setResult(1090);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The dialog is dismissed and the reference cleared so a later back press does not touch a
		// stale dialog.
		if (bankDialog != null) {
			bankDialog.dismiss();
			bankDialog = null;
			DebugLog.log(ArchiveChecker.decode("", (short) (BitStateHolder.key() ^ 0x2592)));
		}
		String message;
		{
			short key = (short) (RandomSource.key() ^ 0x7160);
			short step = (short) (RandomSource.key() ^ 0x2248);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count) - step);
				count++;
			}
			message = new String(codes, 0, count);
		}
		DebugLog.log(message);
		finish();
	}
	// -----------------------------------------------------------------
	// override methods END
	// -----------------------------------------------------------------

	// -----------------------------------------------------------------
	// business methods BEGIN
	// -----------------------------------------------------------------
	void setupListeners() {
		// The card id is read first; it is sent with every statement request in reload.
		cardId = getIntent().getStringExtra(ApkVerifier.decode("", (short) (SeededRandom.key() ^ 0x695b)));

		Date date = new Date();
		String hourFormat;
		{
			short key = (short) (LongSlotStore.key() ^ 0xffffa369);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key ^ count));
				count++;
			}
			hourFormat = new String(codes, 0, count);
		}
		// SmartARS calls are only offered between 9 and 17 o'clock
		int hour = Integer.parseInt(new SimpleDateFormat(hourFormat).format(date).toString());
		// The check is strict on both sides, so an hour of 17 (for example 17:59) counts and 18
		// does not; parseInt requires the formatted hour to be all digits, or it throws
		// NumberFormatException.
		if (hour > 8 && hour < 18) {
			isBusinessHours = true;
			smartArsConnect.setImageResource(R.drawable.tab_time_on);
		} else {
			isBusinessHours = false;
			smartArsConnect.setImageResource(R.drawable.tab_time_off);
		}
		// A global layout listener fires after layout, once view sizes are known;
		// toggleSmartArsZone later relies on smartArsConnect.getWidth.
		smartArsConnect.getViewTreeObserver().addOnGlobalLayoutListener(new CardDetailLayoutListener(this));

		// A stored boolean preference decides whether the call zone is shown at all.
		if (PrefsStore.getBoolean(this, ApkVerifier.decodePair("", (short) (RandomSource2.key() ^ 0x4248),
				(short) (RandomSource2.key() ^ 0x2a24)))) {
			smartArsZone.setVisibility(View.VISIBLE);
		} else {
			smartArsZone.setVisibility(View.GONE);
		}

		{
			short key = (short) (LongSlotStore.key() ^ 0xffff9a24);
			short step = (short) (LongSlotStore.key() ^ 0xfffffcde);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				codes[count] = transform.encode((table[count % table.length] ^ key + key + count * step) + value);
				count++;
			}
			setTitle(new String(codes, 0, count));
		}
		// Posting defers the scroll until after the current layout pass, when the scroll view has
		// its content.
		scrollView.post(new ScrollTopRunnable(this));

		{
			short key = (short) (PcgRandom.key() ^ 0xffffe52c);
			short step = (short) (PcgRandom.key() ^ 0xffff935f);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode((count * step ^ key) + transform.decode(codePoint));
				count++;
			}
			// Unchecked cast of the serializable extra; if the extra is missing, bankList becomes
			// null and the Glide call below throws.
			bankList = (ArrayList<rBankResult>) getIntent().getSerializableExtra(new String(codes, 0, count));
		}
		selectedIndex = getIntent().getIntExtra(ArchiveChecker.decode("", (short) (BitStateHolder.key() ^ 0x1b7f)), 0);
		{
			short key = (short) (SeededRandom.key() ^ 0x444f);
			short step = (short) (SeededRandom.key() ^ 0x30f1);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count) - step);
				count++;
			}
			extraString = getIntent().getStringExtra(new String(codes, 0, count));
		}

		// The logo URL is the URLManager prefix plus the bank's image path, cropped to a circle;
		// handleUseInqResult loads it again for each result.
		Glide.with(this)
				.load(URLManager.getPrefix() + bankList.get(this.selectedIndex).bankImg)
				.transform(new CircleCrop())
				.into(bankLogo);

		totalRecycler.setHasFixedSize(true);

		totalLayoutManager = new LinearLayoutManager(this);
		totalRecycler.setLayoutManager(totalLayoutManager);
		// Nested scrolling is off so both lists scroll with the outer ScrollView instead of on
		// their own.
		totalRecycler.setNestedScrollingEnabled(false);
		// The adapters get the list objects themselves, which handleUseInqResult later refills.
		totalAdapter = new UseDetailAdapter(infoItems, infoTitles);
		totalRecycler.setAdapter(totalAdapter);

		infoRecycler.setHasFixedSize(true);

		infoLayoutManager = new LinearLayoutManager(this);
		infoRecycler.setLayoutManager(infoLayoutManager);
		infoRecycler.setNestedScrollingEnabled(false);
		infoAdapter = new UseDetailAdapter(detailItems, infoLabels);
		infoRecycler.setAdapter(infoAdapter);

		// the follow-up step: the statement of the selected bank
		reload();
	}

	private void reload() {
		// A progress indicator is shown before the request; reload runs from setupListeners and
		// again through triggerReload.
		showProgress(this);

		String datePrefix = ArchiveChecker.decode("", (short) (SeededRandom.key() ^ 0x6d76));
		String dateSeparator;
		{
			short key = (short) (BitStateHolder.key() ^ 0x7020);
			short step = (short) (BitStateHolder.key() ^ 0x18bf);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count) - step);
				count++;
			}
			dateSeparator = new String(codes, 0, count);
		}
		// payDate must have at least eight characters: for "12345678" the text becomes the prefix,
		// then "1234", "56" and "78" joined by the separator; a shorter value throws
		// StringIndexOutOfBoundsException.
		payDateText.setText(datePrefix + bankList.get(selectedIndex).payDate.substring(0, 4) + dateSeparator
				+ bankList.get(selectedIndex).payDate.substring(4, 6) + dateSeparator
				+ bankList.get(selectedIndex).payDate.substring(6, 8));
		bankNameText.setText(bankList.get(selectedIndex).bankNm);

		// The request is first queued with addSchedule and only sent by runScheduledCommandOnAsync
		// below; reversing the two would run the queue before this request is in it.
		DataControlManager instance = DataControlManager.getInstance();
		DataControlHttpExecutor executor = new DataControlHttpExecutor();
		String serviceCode;
		{
			short key = (short) (LongSlotStore.key() ^ 0xffffe88c);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + count + transform.decode(codePoint));
				count++;
			}
			serviceCode = new String(codes, 0, count);
		}
		// Arguments in order: service code, extraString, the bank's MbCd, its payDate, six empty
		// strings, cardId, then the success and failure listeners, each bound to this activity.
		instance.addSchedule(executor.requestUseInfoStatement(this, serviceCode, extraString
				, bankList.get(selectedIndex).MbCd
				, bankList.get(selectedIndex).payDate, "", "", "", "", "", "",cardId
				, new UseInqSuccessListener(this), new UseCardDetailFailureListener(this)));

		DataControlManager.getInstance().runScheduledCommandOnAsync();
	}

	private void handleUseInqResult(UseInqResult result) {
		// Separators, prefixes and formats are all built first, then used to fill the two lists
		// and the summary texts.
		String rangeSeparator;
		{
			short key = (short) (RandomSource3.key() ^ 0xffffe00c);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + key + count + transform.decode(codePoint));
				count++;
			}
			rangeSeparator = new String(codes, 0, count);
		}
		String periodPrefix;
		{
			short key = (short) (SeededRandom.key() ^ 0x1781);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + key + key + count + transform.decode(codePoint));
				count++;
			}
			periodPrefix = new String(codes, 0, count);
		}

		Glide.with(this)
				.load(URLManager.getPrefix() + bankList.get(this.selectedIndex).bankImg)
				.transform(new CircleCrop())
				.into(bankLogo);

		// rs2 carries the amount fields for the total list; rMap carries the dates, names and
		// remark.
		RS2Result rs1 = result.rs2;

		infoItems.clear();
		String amountFormat;
		{
			short key = (short) (PcgRandom.key() ^ 0xffffd452);
			short step = (short) (PcgRandom.key() ^ 0xffffe24f);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + count + transform.decode(codePoint) + step);
				count++;
			}
			amountFormat = new String(codes, 0, count);
		}
		String amountSuffix;
		{
			short key = (short) (SeedGenerator.key() ^ 0xffffb614);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				codes[count] = transform.encode(value - (table[count % table.length] ^ key + count));
				count++;
			}
			amountSuffix = new String(codes, 0, count);
		}
		// Each field must hold a plain integer, because Integer.parseInt throws on null or
		// non-digit text; the eleven adds follow title order 0 to 10, so reordering them moves
		// amounts under the wrong titles.
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl22)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl10)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl16)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl13)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl1)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl2)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl19)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl25)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl32)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl28)) + amountSuffix);
		infoItems.add(String.format(amountFormat, Integer.parseInt(rs1.fml_retl27)) + amountSuffix);

		// The adapter is told to redraw only after all eleven rows have been added.
		totalAdapter.notifyDataSetChanged();

		// The grand total uses the same format without the suffix.
		totalText.setText(String.format(amountFormat, Integer.parseInt(rs1.fml_retl31)));


		rMapResult rMap = result.rMap;

		detailItems.clear();

		String dateSeparator;
		{
			short key = (short) (RandomSource3.key() ^ 0xffffca42);
			short step = (short) (RandomSource3.key() ^ 0xffffa9ba);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count) + step);
				count++;
			}
			dateSeparator = new String(codes, 0, count);
		}
		// RETVAL3 and RETVAL4 are split like payDate, as four, two and two characters, and need at
		// least eight characters each.
		detailItems.add(rMap.RETVAL3.substring(0, 4) + dateSeparator + rMap.RETVAL3.substring(4, 6) + dateSeparator + rMap.RETVAL3.substring(6, 8));
		detailItems.add(rMap.RETVAL4.substring(0, 4) + dateSeparator + rMap.RETVAL4.substring(4, 6) + dateSeparator + rMap.RETVAL4.substring(6, 8));

		String nameSeparator;
		{
			short key = (short) (LongSlotStore.key() ^ 0xffff9009);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + key + count));
				count++;
			}
			nameSeparator = new String(codes, 0, count);
		}
		// The third row joins RETVAL1 and RETVAL2 with a separator.
		detailItems.add(rMap.RETVAL1 + nameSeparator + rMap.RETVAL2);

		String periodSeparator;
		{
			short key = (short) (RandomSource3.key() ^ 0xffffe513);
			short step = (short) (RandomSource3.key() ^ 0xfffff722);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				codes[count] = transform.encode(value - (table[count % table.length] ^ count * step + key));
				count++;
			}
			periodSeparator = new String(codes, 0, count);
		}
		// The period row needs RETVAL8 to RETVAL11 to be non-null with at least eight characters
		// each; any exception adds an empty row instead, so detailItems still has four entries
		// matching the four labels.
		try {
			detailItems.add(periodPrefix + rMap.RETVAL8.substring(0, 4) + dateSeparator + rMap.RETVAL8.substring(4, 6) + dateSeparator + rMap.RETVAL8.substring(6, 8)
					+ rangeSeparator + rMap.RETVAL9.substring(0, 4) + dateSeparator + rMap.RETVAL9.substring(4, 6) + dateSeparator + rMap.RETVAL9.substring(6, 8)
					+ periodSeparator + rMap.RETVAL10.substring(0, 4) + dateSeparator + rMap.RETVAL10.substring(4, 6) + dateSeparator + rMap.RETVAL10.substring(6, 8)
					+ rangeSeparator + rMap.RETVAL11.substring(0, 4) + dateSeparator + rMap.RETVAL11.substring(4, 6) + dateSeparator + rMap.RETVAL11.substring(6, 8));
		}catch (Exception e)
		{
			detailItems.add("");
		}

		infoAdapter.notifyDataSetChanged();

		String defaultAmount;
		{
			short key = (short) (SeedGenerator.key() ^ 0xffffc337);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				codes[count] = transform.encode((table[count % table.length] ^ key + key + count) + value);
				count++;
			}
			defaultAmount = new String(codes, 0, count);
		}
		// Missing amounts are replaced with a default before Long.parseLong, which would throw on
		// null; the defaults are written back into the result object itself.
		if(result.saleDc == null) {
			result.saleDc = defaultAmount;
		}
		if(result.freeInt == null) {
			result.freeInt = defaultAmount;
		}
		if(result.point == null) {
			result.point = defaultAmount;
		}
		if(result.mileage == null) {
			result.mileage = defaultAmount;
		}
		if(result.fee == null) {
			result.fee = defaultAmount;
		}

		// These amounts are parsed as long, unlike the Integer parsing used for the list rows.
		salesText.setText(String.format(amountFormat, Long.parseLong(result.saleDc)) + amountSuffix);
		tvNo.setText(String.format(amountFormat, Long.parseLong(result.freeInt)) + amountSuffix);
		String pointSuffix;
		{
			short key = (short) (BitStateHolder.key() ^ 0x219c);
			short step = (short) (BitStateHolder.key() ^ 0x672f);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (count * step ^ key));
				count++;
			}
			pointSuffix = new String(codes, 0, count);
		}
		pointText.setText(String.format(amountFormat, Long.parseLong(result.point)) + pointSuffix);
		mileageText.setText(String.format(amountFormat, Long.parseLong(result.mileage)) + ReflectionUtils.decode("", (short) (SeedGenerator.key() ^ 0xffffcc8a)));

		// Saved for onUseInfoClick, which forwards it to the next screen.
		remark = result.rMap.RETVAL6;
	}
	// -----------------------------------------------------------------
	// business methods END
	// -----------------------------------------------------------------

	// -----------------------------------------------------------------
	// event handlers BEGIN
	// -----------------------------------------------------------------
	public void onLogoClick(View v) {
		// Each public onXxxClick(View) ignores the view and forwards to a no-argument handler
		// below.
		openWebPage();
	}

	public void onConnectClick(View v) {
		toggleSmartArsZone();
	}

	public void onCardZoneClick(View v) {
		onBankNameClick();
	}

	public void onBenefitAreaClick(View v) {
		onBenefitClick();
	}

	public void onDetailClick(View v) {
		onUseInfoClick();
	}

	public void onCloseWithResultClick(View v) {
		closeWithResult();
	}

	public void onCallClick(View v) {
		callSmartArs();
	}

	public void onBackClick(View v) {
		onLeftButtonClick();
	}

	void openWebPage() {
		// Opens the web view screen with one extra built from two helper decoders.
		Intent intent = new Intent(this, BCMainWebViewActivity.class);
		intent.putExtra(CryptoUtil.decodeMixed("", (short) (LongSlotStore.key() ^ 0xffffdebc),
				(short) (LongSlotStore.key() ^ 0xfffff87d)),
				CipherUtil.decodePair("", (short) (RandomSource3.key() ^ 0xffffb7e5),
				(short) (RandomSource3.key() ^ 0xffffa119)));

		try {
			// Any exception from the thread-policy call is ignored, so startActivity still runs.
			ThreadUtil.establishSafeThreadPolicy();
		} catch (Exception e) {}
		startActivity(intent);

		overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
	}

	void onUseInfoClick() {
		// Records an analytics state with no extra context data before opening the screen.
		Analytics.trackState(ReflectionUtil.decodeMixed("", (short) (SeededRandom.key() ^ 0x4653)), null);
		Intent intent = new Intent(this, IxdeDorUseInfoActivity.class);

		String firstKey = ArchiveChecker.decodePair("", (short) (BitStateHolder.key() ^ 0x2f86),
				(short) (BitStateHolder.key() ^ 0x7bc4));
		{
			short key = (short) (RandomSource.key() ^ 0x299a);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				int value = transform.decode(codePoint);
				short[] table = ShortLookupTable.table;
				codes[count] = transform.encode(value - (table[count % table.length] ^ key + count));
				count++;
			}
			intent.putExtra(firstKey, new String(codes, 0, count));
		}
		{
			short key = (short) (SeedGenerator.key() ^ 0xffffbb99);
			short step = (short) (SeedGenerator.key() ^ 0xffffca52);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(transform.decode(codePoint) - (key + count) + step);
				count++;
			}
			// 700001 is the same constant that onBankNameClick passes to BankInquiryDialog.
			intent.putExtra(new String(codes, 0, count), 700001);
		}
		// remark is empty here until a statement result has arrived.
		intent.putExtra(CryptoUtil3.decode("", (short) (RandomSource.key() ^ 0x2569)), remark);
		intent.putExtra(PlatformUtils.decodePair("", (short) (RandomSource2.key() ^ 0x7b0f),
				(short) (RandomSource2.key() ^ 0x35bf)), bankList);
		intent.putExtra(ReflectionUtil.decode("", (short) (RandomSource2.key() ^ 0x4889)), selectedIndex);
		intent.putExtra(ReflectionUtils.decodePair("", (short) (RandomSource.key() ^ 0x50ed),
				(short) (RandomSource.key() ^ 0x70c7)), cardId);
		try {
			ThreadUtil.establishSafeThreadPolicy();
		} catch (Exception e) {}
		// Started for a result with code 1099; a 1090 result from it closes this screen as well,
		// through onActivityResult.
		startActivityForResult(intent, 1099);
		overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
	}

	void onLeftButtonClick() {
		finish();
	}

	void closeWithResult() {
		// 1090 tells the caller to close too, matching the handling in onActivityResult.
		setResult(1090);
		finish();
	}

	void onBankNameClick() {
		// While the static flag is set, a tap only logs and returns; the flag is set before the
		// dialog is built, so a second tap cannot open another dialog until the flag is cleared.
		if (BankInquiryDialog.closing) {
			DebugLog.log(PlatformUtils.decode("", (short) (LongSlotStore.key() ^ 0xffffbef8)) + BankInquiryDialog.closing);
			return;
		}

		BankInquiryDialog.closing = true;
		// The same close listener type is used for two callbacks, as two separate instances; the
		// callback and both listeners hold this activity.
		bankDialog = new BankInquiryDialog(this, 700001, bankList, selectedIndex, new UseCardDetailCallback(this),
				new CardDetailCloseListener(this), new CardDetailCloseListener(this));

		bankDialog.show();
	}

	void onBenefitClick() {
		Analytics.trackState(ReflectionUtils.decode("", (short) (RandomSource3.key() ^ 0xffffc9fc)), null);
		Intent intent = new Intent(this, IxdeDorUseBenefitActivity.class);

		{
			short key = (short) (BitStateHolder.key() ^ 0x7717);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode((key ^ count) + transform.decode(codePoint));
				count++;
			}
			// detailKey is null here unless setDetailKey has run.
			intent.putExtra(new String(codes, 0, count), detailKey);
		}
		ArrayList<rBankResult> bankList2;
		bankList2 = new ArrayList<rBankResult>();

		// Copies each bank into a new rBankResult carrying only bankNo (taken from MbCd), name and
		// image; add(i, ...) keeps the original order.
		int size = bankList.size();
		for(int i=0; i<size; i++)
		{
			rBankResult bResult = new rBankResult();
			bResult.bankNo = bankList.get(i).MbCd;
			bResult.bankNm = bankList.get(i).bankNm;
			bResult.bankImg = bankList.get(i).bankImg;
			bankList2.add(i, bResult);
		}
		intent.putExtra(CryptoUtil3.decodeMixed("", (short) (BitStateHolder.key() ^ 0x12a9)), bankList2);

		// Takes characters 9 and 10 of the displayed pay date, so it depends on the prefix and
		// separator lengths set in reload, and throws if the text is shorter than eleven
		// characters.
		String payMonth = payDateText.getText().toString().substring(9, 11);
		{
			short key = (short) (RandomSource.key() ^ 0x5f18);
			short step = (short) (RandomSource.key() ^ 0x7569);
			int[] codes = new int["".length()];
			StringCharIterator iterator = new StringCharIterator("");
			int count = 0;
			while (iterator.hasNext()) {
				int codePoint = iterator.next();
				CharTransform transform = CharTransform.forCodePoint(codePoint);
				codes[count] = transform.encode(key + count + transform.decode(codePoint) - step);
				count++;
			}
			intent.putExtra(new String(codes, 0, count), payMonth);
		}

		try {
			ThreadUtil.establishSafeThreadPolicy();
		} catch (Exception e) {}
		startActivity(intent);
		overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
	}

	void toggleSmartArsZone() {
		// With isExpanded true, the zone slides to x offset 0 and the flag turns false; the next
		// call slides it right by the connect button's width. animate() returns at once while the
		// motion plays.
		if (isExpanded) {
			smartArsZone.animate().translationX(0);
			isExpanded = !isExpanded;
		} else {
			smartArsZone.animate().translationX(smartArsConnect.getWidth());
			isExpanded = !isExpanded;
		}
	}

	void callSmartArs() {
		// isBusinessHours is not recomputed here, so a screen left open past the cut-off hour
		// still allows the call.
		if (isBusinessHours) {
			IVRManager.getInstance(this).callToAsCenter(this);
		} else {
			DialogHelper.showActivityMessage(this, getResources().getString(R.string.txt_smart_ars_business_hours_are_over));
		}
	}
	// -----------------------------------------------------------------
	// event handlers END
	// -----------------------------------------------------------------

	public static void triggerReload(BCUseCardDetailActivity activity) {
		// Static bridges that let code holding only an activity reference reload the statement,
		// set detailKey or deliver a result to the private handlers.
		activity.reload();
	}

	public static String setDetailKey(BCUseCardDetailActivity activity, String key) {
		// Returns the same key it stored, so a caller can use the value directly.
		activity.detailKey = key;
		return key;
	}

	public static void deliverUseInqResult(BCUseCardDetailActivity activity, UseInqResult result) {
		// Runs handleUseInqResult on the given activity, which assumes its views and adapters were
		// already set up in onCreate.
		activity.handleUseInqResult(result);
	}
}
