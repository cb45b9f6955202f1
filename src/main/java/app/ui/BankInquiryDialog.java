/*
 * A translucent dialog that shows one bank entry, chosen by position from bankResults, in one of
 * four layouts picked by type in onCreate. Each setup method inflates a layout, wires the top
 * buttons and the dismiss area through findTitleView, then fills in the title, logo and name. The
 * two card-list layouts also fill in an amount and a formatted pay date. show() clears cardZone
 * and starts a MessageDispatchThread. onClick acts only while the shown flag is clear; it then
 * sets the flag, starts a ProgressPopupThread and reports a code to the Dispatchable2 callback.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rBankResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;

import java.util.ArrayList;

public class BankInquiryDialog extends Dialog implements View.OnClickListener {
	 public Context context;
	 public int type;
	 /**
	  * onCreate switches on these values; any other type leaves the dialog with no content view.
	  */
	 public static final int TYPE_BANKLIST_ONE = 700001, TYPE_BANKLIST_TWO = 700002, TYPE_DETAILINFO = 700003, TYPE_SIMPLE = 700005;

	 public Handler handler;
	 public RequestManager glide;
	 public ArrayList<rBankResult> bankResults = new ArrayList<rBankResult>();
	 public LinearLayout cardZone;
	 /**
	  * Index into bankResults for the entry each setup method renders. An out-of-range index
	  * throws inside the setup's try block, and the dialog keeps whatever was filled before the
	  * throw.
	  */
	 public int position = 0;
	 /**
	  * Set by show() and by onClick; onClick returns at once while it is true.
	  */
	 public boolean shown = false;
		
	 public Handler imageHandler;  
	 
	 /**
	  * Static, so one value is shared by every instance; onBackPressed sets it to false before
	  * logging it.
	  */
	 public static boolean closing = false;
	 
	 public Dispatchable2 callback;
	 public View.OnClickListener leftListener, rightListener;
	 public RelativeLayout dismissLayout;

	 public AnimationSet enterAnimation;
	 private AnimationSet exitAnimation;
	
	/**
	 * Uses a translucent, no-title theme. Both handlers are given this dialog. The caller's list
	 * object itself is stored, so later changes to that list show up here.
	 */
	public BankInquiryDialog(Context context,int type,ArrayList<rBankResult> rBankResults,int position,Dispatchable2 callback,View.OnClickListener leftListener,View.OnClickListener rightListener) {
        super(context,
                android.R.style.Theme_Translucent_NoTitleBar);
		handler = new BankListHandler(this);
		imageHandler = new AnimationHandler(this);
		this.context = context;
		this.type = type;
		this.bankResults = rBankResults;
		this.position = position;
		this.callback = callback;
		this.leftListener = leftListener;
		this.rightListener = rightListener;
	}
	
	/**
	 * These static accessors expose the context, the type and the enter animation to code that
	 * holds only a dialog reference.
	 */
	public static Context contextOf(BankInquiryDialog dialog) {
		return dialog.context;
	}

	public static int statusOf(BankInquiryDialog dialog) {
		return dialog.type;
	}

	public static AnimationSet animationOf(BankInquiryDialog dialog) {
		return dialog.enterAnimation;
	}

	public static void setAnimationSet(BankInquiryDialog dialog, AnimationSet animationSet) {
		dialog.enterAnimation = animationSet;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A fresh LayoutParams replaces the window's attributes, so every attribute except the dim
		// flag and the 0.4 dim amount takes the default of a new LayoutParams.
		WindowManager.LayoutParams lpWindow = new WindowManager.LayoutParams();
		lpWindow.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lpWindow.dimAmount = 0.4f;
		getWindow().setAttributes(lpWindow);
		// glide has to exist before the switch, because three of the setup methods load the logo
		// through it.
		glide = Glide.with(context);
		switch(type){
		case TYPE_DETAILINFO:
			setupTypeFour();
			break;
		case TYPE_BANKLIST_ONE:
			setupTypeThree();
			break;
		case TYPE_BANKLIST_TWO:
			setupTypeTwo();
			break;
		case TYPE_SIMPLE:
			setupTypeOne();
			break;
		}
	}

	/**
	 * Simple layout. The logo is a local drawable resolved from bankNo, not loaded from a URL.
	 */
	private void setupTypeOne() {
		try {
			setContentView(R.layout.dialog_bc_useinq);
			// findTitleView must run after setContentView, since it wires the buttons and stores
			// the cardZone that show() later clears.
			findTitleView().setText(CryptoUtil3.decodeText("", (short)(RandomSource.nextInt()^0x3dd8)));
			((ImageView)findViewById(R.id.USEINQ_IV_BANKLOGO)).setImageResource(BankIconResolver.getBankIconRes(bankResults.get(position).bankNo));
			((TextView)findViewById(R.id.USEINQ_TV_BANKNM)).setText(bankResults.get(position).bankNm);		
		} catch (Exception e) {
			// a failure while filling the layout leaves the dialog as built so far
		}
	}
	
	/**
	 * Same layout as setupTypeOne, but the logo is loaded through Glide from
	 * URLManager.getPrefix() plus bankImg and cropped to a circle.
	 */
	private void setupTypeTwo() {
		try {
			setContentView(R.layout.dialog_bc_useinq);
			findTitleView().setText(PlatformUtils.decodeName("", (short)(BitStateHolder.nextValue()^0x6693), (short)(BitStateHolder.nextValue()^0x2250)));
			ImageView v = (ImageView)findViewById(R.id.USEINQ_IV_BANKLOGO);
			glide.load(URLManager.getPrefix()+bankResults.get(position).bankImg).transform(new CircleCrop())
					.into(v);
			((TextView)findViewById(R.id.USEINQ_TV_BANKNM)).setText(bankResults.get(position).bankNm);
		} catch (Exception e) {
			// a failure while filling the layout leaves the dialog as built so far
		}
	}
	
	private void setupTypeThree() {
		try {
			// Builds the date separator one character at a time. Because + binds tighter than ^,
			// the character at index i gets code plus (table[i % table.length] ^ (2 * seed + i)).
			// For example, index 3 adds table[3] ^ (2 * seed + 3).
			short separatorSeed = (short)(RandomSource3.nextInt2()^0xffffc79a);
			int[] separatorCodes = new int["".length()];
			CharCursor separatorCursor = new CharCursor("");
			int separatorLength = 0;
			while(separatorCursor.hasNext()){
				int ch = separatorCursor.next();
				CharMapper mapper = CharMapper.of(ch);
				int code = mapper.toCode(ch);
				short[] table = ShortTable.entries;
				separatorCodes[separatorLength] = mapper.fromCode((table[separatorLength % table.length] ^ separatorSeed + separatorSeed + separatorLength) + code);
				separatorLength++;
			}
			String dateSeparator = new String(separatorCodes, 0, separatorLength);
			String datePrefix = LabelDecoder.decode("", (short)(RandomSource3.nextInt2()^0xffffeb27), (short)(RandomSource3.nextInt2()^0xffff95b5));

			setContentView(R.layout.dialog_bc_cardlist);
			TextView title = findTitleView();

			// Each title character's code is lowered by three times the seed plus its index, so
			// index 2 is lowered by 3 * seed + 2.
			short titleSeed = (short)(LongSlotStore.cachedInt()^0xffffeb99);
			int[] titleCodes = new int["".length()];
			CharCursor titleCursor = new CharCursor("");
			int titleLength = 0;
			while(titleCursor.hasNext()){
				int ch = titleCursor.next();
				CharMapper mapper = CharMapper.of(ch);
				titleCodes[titleLength] = mapper.fromCode(mapper.toCode(ch) - (titleSeed + titleSeed + titleSeed + titleLength));
				titleLength++;
			}
			title.setText(new String(titleCodes, 0, titleLength));

			ImageView v = (ImageView)findViewById(R.id.DIALOG_IV_BANKLOGO);
			glide.load(URLManager.getPrefix()+bankResults.get(position).bankImg).transform(new CircleCrop())
					.into(v);
			((TextView)findViewById(R.id.DIALOG_TV_BANKNM)).setText(bankResults.get(position).bankNm);
			// totalPay must parse as an int, and payDate needs at least 8 characters. Characters
			// 0–4, 4–6 and 6–8 are joined after datePrefix with dateSeparator between them, so an
			// 8-digit value splits into 4, 2 and 2 digits. A parse failure or a short payDate
			// throws, is caught, and leaves the later fields unset.
			TextView total = (TextView)findViewById(R.id.DIALOG_TV_TOTAL);
			String totalFormat = FormatDecoder.decode("", (short)(BitStateHolder.nextValue()^0x75d8));
			total.setText(String.format(totalFormat, Integer.parseInt(bankResults.get(position).totalPay)));
			((TextView)findViewById(R.id.DIALOG_TV_PAYDATE)).setText(
					datePrefix+bankResults.get(position).payDate.substring(0, 4)+
					dateSeparator+
					bankResults.get(position).payDate.substring(4, 6)+
					dateSeparator+
					bankResults.get(position).payDate.substring(6, 8));
		} catch (Exception e) {
			// a failure while filling the layout leaves the dialog as built so far
		}
	}
	
	/**
	 * Same card-list layout as setupTypeThree, but the amount comes from amt, and the prefix and
	 * title are built with different character shifts.
	 */
	private void setupTypeFour() {
		try {
			String dateSeparator = CryptoUtil3.decodeAlt("", (short)(LongSlotStore.cachedInt()^0xffff95a0));

			short prefixSeed = (short)(RandomSource3.nextInt2()^0xfffffd51);
			short prefixOffset = (short)(RandomSource3.nextInt2()^0xffffb495);
			int[] prefixCodes = new int["".length()];
			CharCursor prefixCursor = new CharCursor("");
			int prefixLength = 0;
			while(prefixCursor.hasNext()){
				int ch = prefixCursor.next();
				CharMapper mapper = CharMapper.of(ch);
				// New code = prefixSeed + index + old code − prefixOffset; for index 1 that is old
				// code + prefixSeed + 1 − prefixOffset.
				prefixCodes[prefixLength] = mapper.fromCode(prefixSeed + prefixLength + mapper.toCode(ch) - prefixOffset);
				prefixLength++;
			}
			String datePrefix = new String(prefixCodes, 0, prefixLength);

			setContentView(R.layout.dialog_bc_cardlist);
			TextView title = findTitleView();

			short titleSeed = (short)(RandomSource.nextInt()^0x5907);
			short titleStep = (short)(RandomSource.nextInt()^0x1968);
			int[] titleCodes = new int["".length()];
			CharCursor titleCursor = new CharCursor("");
			int titleLength = 0;
			while(titleCursor.hasNext()){
				int ch = titleCursor.next();
				CharMapper mapper = CharMapper.of(ch);
				int code = mapper.toCode(ch);
				short[] table = ShortTable.entries;
				// Adds table[i % table.length] ^ (2 * titleSeed + i * titleStep) to each code;
				// titleStep widens the shift at each index.
				titleCodes[titleLength] = mapper.fromCode((table[titleLength % table.length] ^ titleSeed + titleSeed + titleLength * titleStep) + code);
				titleLength++;
			}
			title.setText(new String(titleCodes, 0, titleLength));

			ImageView v = (ImageView)findViewById(R.id.DIALOG_IV_BANKLOGO);
			glide.load(URLManager.getPrefix()+bankResults.get(position).bankImg).transform(new CircleCrop())
					.into(v);
			((TextView)findViewById(R.id.DIALOG_TV_BANKNM)).setText(bankResults.get(position).bankNm);
			TextView total = (TextView)findViewById(R.id.DIALOG_TV_TOTAL);
			String totalFormat = PatternDecoder.decode("", (short)(SeedSource.value()^0xffffda01), (short)(SeedSource.value()^0xffffd7cd));
			// amt must parse as an int, otherwise the exception ends the setup here.
			total.setText(String.format(totalFormat, Integer.parseInt(bankResults.get(position).amt)));
			((TextView)findViewById(R.id.DIALOG_TV_PAYDATE)).setText(
					datePrefix+bankResults.get(position).payDate.substring(0, 4)+
					dateSeparator+
					bankResults.get(position).payDate.substring(4, 6)+
					dateSeparator+
					bankResults.get(position).payDate.substring(6, 8));
		} catch (Exception e) {
			// a failure while filling the layout leaves the dialog as built so far
		}
	}
	
	/**
	 * Call this only after setContentView. It sends the top-left and top-right buttons to the
	 * caller's listeners, sends the dismiss area to this dialog's onClick, stores cardZone and
	 * returns the title view. A layout missing any of these ids makes a lookup return null, and
	 * the resulting throw lands in the caller's catch.
	 */
	private TextView findTitleView() {
		((ImageButton)findViewById(R.id.TOP_BT_LEFT)).setOnClickListener(leftListener);
		((ImageButton)findViewById(R.id.TOP_BT_RIGHT)).setOnClickListener(rightListener);
		
		dismissLayout = (RelativeLayout)findViewById(R.id.DIALOG_RL_DISMISS);
		dismissLayout.setOnClickListener(this);
		cardZone = (LinearLayout)findViewById(R.id.DIALOG_LL_CARDZONE);
		
		return (TextView)findViewById(R.id.TOP_TV_TITLE);
	}

	/**
	 * Marks the dialog as shown and clears cards left from an earlier showing before the
	 * MessageDispatchThread starts.
	 */
	@Override
	public void show() {
		super.show();
		shown = true;
		
		cardZone.removeAllViews();
		
		MessageDispatchThread numThread = new MessageDispatchThread(this);
		numThread.start();		
	}

	
	@Override
	public void onClick(View v) {
		// Returns without acting while shown is set; setting it here turns any further click into
		// a no-op.
		if(shown)return;
		shown = true;
		ProgressPopupThread popup = new ProgressPopupThread(this);
		popup.start();
		
		// The dismiss area reports 9999; any other view reports its id minus 9000, so id 9003
		// reports 3.
		if(v.getId() == R.id.DIALOG_RL_DISMISS)
			callback.onSelected(9999);
		else
			callback.onSelected(v.getId()-9000);
	}

	
	@Override
	public void onBackPressed(){
		// Resets the shared closing flag and logs a built message followed by its value. Each
		// message character is lowered by seed plus its index. Default back handling then runs.
		closing = false;
		short logSeed = (short)(SeedGenerator.getIntSeed()^0xffffba7f);
		int[] logCodes = new int["".length()];
		CharCursor logCursor = new CharCursor("");
		int logLength = 0;
		while(logCursor.hasNext()){
			int ch = logCursor.next();
			CharMapper mapper = CharMapper.of(ch);
			logCodes[logLength] = mapper.fromCode(mapper.toCode(ch) - (logSeed + logLength));
			logLength++;
		}
		DebugLog.logDebug(new String(logCodes, 0, logLength)+closing);
		super.onBackPressed();
	}

}
