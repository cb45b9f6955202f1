/*
 * Drives a ten-key digit pad whose key order comes from a byte block fetched from the engine, and
 * reports every change in the entered digits to the registered click listeners. isKeyValid,
 * reached from onKeyboardLayout, binds the keypad view, sizes the control bar and its three
 * buttons, and wires the delete and toggle buttons. It then fetches a key order and renders it
 * through applyKeys. Entered digits live in keyLabels2 and keyCodes, with pressCount as the count
 * of used slots, and the static accessors let separate listener classes read and change that
 * shared state. dispatchInput packs the current state into one NFilterTO per listener, and
 * onKeypadShown drops the last entry before dispatching again.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

public class ButtonKeypad extends NFilterKeypadController {

	/**
	 * Sizes keyButtons, the block fetched from the engine and the render loop, so each of the ten
	 * keys maps to one fetched value.
	 */
	private final int DIGIT_COUNT = 10;
	private String[] keyLabels2 = null;

	/**
	 * One byte per entered digit, parallel to keyLabels2. Cleared slots hold -1, which is the same
	 * byte as the (byte) 0xff that applyKeys writes.
	 */
	private byte[] keyCodes = null;
	/**
	 * Number of digits entered, so the last entry sits at pressCount - 1. Both arrays are
	 * maxLength2 long, so slots run from 0 to maxLength2 - 1.
	 */
	private int pressCount = 0;

	/**
	 * The default of 64 is replaced by config.getMaxLength() in both constructors before the
	 * arrays are allocated.
	 */
	private int maxLength2 = 64;
	/**
	 * Replaced in isKeyValid before setupButtons and renderButtons apply it to the button heights.
	 */
	private int buttonHeight = 50;
	private LinearLayout.LayoutParams buttonParams = null;
	private ViewGroup parentView;

	/**
	 * Pool of strings that makeDummyData draws from, one pick per entered digit.
	 */
	private String[] dummyChars = { TextDecoder.decodeText(""), KeypadView.decodeText(""), TextDecoder.decodeText(""),
			KeypadView.decodeText(""), TextDecoder.decodeText(""), KeypadView.decodeText(""), TextDecoder.decodeText(""),
			KeypadView.decodeText(""), TextDecoder.decodeText(""), KeypadView.decodeText("") };
	private int unusedCount;
	/**
	 * Passed to computeButtonSizeSimple and never changed in this class.
	 */
	private int layoutOffset = 0;

	/**
	 * Sent with each dispatch. It is set in onKeypadShown when the delete mode is nonzero, and
	 * listeners can set it through setDeleting.
	 */
	private boolean deleting = false;
	/**
	 * Only the three-argument constructor sets this, from usePlainNormalData(). When it is true,
	 * the plain data is also sent as normal data.
	 */
	private boolean useNormalData;
	private String encodedMarker = NFilterUtils.getInstance().base64Encode(TextDecoder.decodeText("").getBytes());

	private ImageButton clearButton = null;
	private ImageButton deleteButton = null;
	/**
	 * Button height sz comes from config, or from computeButtonSizeSimple when config gives 0,
	 * minus a 10 px margin that is added back for the bar height. For example, a computed 60 gives
	 * buttons 50 high and a bar 60 high. The default width cols[1] is getPageCount() rounded up by
	 * half, so 7 gives 7 - 3 = 4.
	 */
	private void layoutButtons(GridLayoutCalculator gridLayoutCalculator){
		ImageButton button;
		LinearLayout.LayoutParams layoutParams;
		int[] cols = new int[2];
		// every control button gets the larger half of the page width
		cols[0] = gridLayoutCalculator.getPageCount();
		cols[1] = cols[0] - cols[0] / 2;
		
		int sz = -1;
		if( config.getButtonHeight() == 0 ){ 
			sz = computeButtonSizeSimple(gridLayoutCalculator, 5, layoutOffset);
		}else{
			sz = config.getButtonHeight();
		}
		
		int heightMargin = 10;
		sz -= heightMargin;

		ViewGroup vg;
		vg = (ViewGroup)parentView.findViewById(resources.getIdentifier(TextDecoder.decodeText(""), KeypadView.decodeText(""), packageName));

		// Without useSizeFromLayout the bar is hidden and none of the three buttons receive
		// listeners or sizes.
		if( !useSizeFromLayout ){ vg.setVisibility(View.GONE); return; }

		if( !config.keepLayoutSize() ){
			layoutParams = (LinearLayout.LayoutParams) vg.getLayoutParams();
			// A nonzero getControlBarHeight() overrides the derived sz + heightMargin.
			layoutParams.height = (config.getControlBarHeight() == 0 ? sz + heightMargin : config.getControlBarHeight());
			vg.setLayoutParams(layoutParams);
		}

		button = (ImageButton) parentView.findViewById( resources.getIdentifier(TextDecoder.decodeText(""), KeypadView.decodeText(""), packageName));
		button.setOnClickListener( new FirstButtonClickListener(this) );
		if( config.getFirstButtonSize() == null ){
			setButtonSize(button, cols[1], sz);
		}else{
			// The configured size string is split into width then height. A non-numeric part
			// throws NumberFormatException, and a single part throws
			// ArrayIndexOutOfBoundsException.
			String[] label = config.getFirstButtonSize().split(TextDecoder.decodeText(""));
			setButtonSize(button, Integer.parseInt(label[0]), Integer.parseInt(label[1]));
		}

		button = (ImageButton) parentView.findViewById(resources.getIdentifier(KeypadView.decodeText(""), TextDecoder.decodeText(""), packageName));
		button.setOnClickListener( new ShuffleClickListener(this) );
		if( config.getSecondButtonSize() == null ){
			setButtonSize(button, cols[1], sz);
		}else{
			String[] label = config.getSecondButtonSize().split(KeypadView.decodeText(""));
			setButtonSize(button, Integer.parseInt(label[0]), Integer.parseInt(label[1]));
		}

		button = (ImageButton) parentView.findViewById(resources.getIdentifier(TextDecoder.decodeText(""), KeypadView.decodeText(""), packageName));
		button.setOnClickListener( new ActionClickListener2(this) );
		if( config.getThirdButtonSize() == null ){
			setButtonSize(button, cols[1], sz);
		}else{
			String[] label = config.getThirdButtonSize().split(TextDecoder.decodeText(""));
			setButtonSize(button, Integer.parseInt(label[0]), Integer.parseInt(label[1]));
		}
	}
	/**
	 * Does nothing when keepLayoutSize() is set, so the layout's own sizes stay. The cast requires
	 * the button to sit in a RelativeLayout, or a ClassCastException is thrown.
	 */
	private void setButtonSize(ImageButton button, int width, int height){
		if ( config.keepLayoutSize() ) return;
		RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) button.getLayoutParams();
		layoutParams1.width = width;
		layoutParams1.height = height;
		button.setLayoutParams(layoutParams1);

	}

	/**
	 * Recycles the bitmap behind a button's drawable when it is a BitmapDrawable, then detaches
	 * the drawable's callback.
	 */
	private void clearButton(ImageButton imageButton){
		Drawable d = imageButton.getDrawable();
		if (d instanceof BitmapDrawable)
			((BitmapDrawable)d).getBitmap().recycle();
		d.setCallback(null);
	}

	/**
	 * Needs parentView and buttonHeight, which isKeyValid sets first. The delete button gets
	 * click, long-click and touch handling, and its touch listener removes handler message 0 when
	 * the finger lifts. The clear button gets only a click listener.
	 */
	private void setupButtons() {

		deleteButton = (ImageButton) parentView.findViewById(resources.getIdentifier(TextDecoder.decodeText(""), KeypadView.decodeText(""), packageName));
		deleteButton.setContentDescription(TextDecoder.decodeText(""));

		buttonParams = (LinearLayout.LayoutParams) deleteButton.getLayoutParams();
		buttonParams.height = buttonHeight;
		deleteButton.setLayoutParams(buttonParams);
		deleteButton.setOnClickListener(new BackspaceClickListener(this));
		deleteButton.setOnLongClickListener(new LongClickListener(this));
		deleteButton.setOnTouchListener( new ButtonTouchListener(this) );

		clearButton = (ImageButton) parentView.findViewById(resources.getIdentifier(KeypadView.decodeText(""), TextDecoder.decodeText(""), packageName));
		clearButton.setContentDescription(KeypadView.decodeText(""));

		buttonParams = (LinearLayout.LayoutParams) clearButton.getLayoutParams();
		buttonParams.height = buttonHeight;
		clearButton.setLayoutParams(buttonParams);
		clearButton.setOnClickListener(new ToggleClickListener(this));

	}

	/**
	 * Allocates both entry arrays at config.getMaxLength() slots, so a max length of 0 leaves no
	 * room for any digit.
	 */
	public ButtonKeypad(Context context, String clsName, KeypadConfig config){
		super(context, clsName, config);
		this.maxLength2 = config.getMaxLength();
		this.keyButtons = new NFilterButton[DIGIT_COUNT];
		this.keyLabels2 = new String[maxLength2];
		this.keyCodes = new byte[maxLength2];
		if ( config.usePlainNormalData() ) this.useNormalData = true;
	}

	/**
	 * Same as the three-argument form, except useNormalData keeps its default of false.
	 */
	public ButtonKeypad(Context context, KeypadConfig config){
		super(context, config);
		this.maxLength2 = config.getMaxLength();
		this.keyButtons = new NFilterButton[DIGIT_COUNT];
		this.keyLabels2 = new String[maxLength2];
		this.keyCodes = new byte[maxLength2];
	}

	// accessors used by the listener classes
	public static int getMaxLength(ButtonKeypad keypad){
		return keypad.maxLength2;
	}

	/**
	 * Returns the count before incrementing, which is the slot for the digit being stored. From 2
	 * it returns 2 and leaves pressCount at 3.
	 */
	public static int incrementPressCount(ButtonKeypad keypad){
		return keypad.pressCount++;
	}

	public static int getPressCount(ButtonKeypad keypad){
		return keypad.pressCount;
	}

	public static ViewGroup getParentView(ButtonKeypad keypad){
		return keypad.parentView;
	}

	public static void dispatchInputFocus(ButtonKeypad keypad, long focus){
		keypad.dispatchInput(focus);
	}

	public static void applyKeys(ButtonKeypad keypad, int[] keys, boolean reshuffle){
		keypad.applyKeys(keys, reshuffle);
	}

	public static boolean setDeleting(ButtonKeypad keypad, boolean deleting){
		keypad.deleting = deleting;
		return deleting;
	}

	/**
	 * Returns the live array, so writes by listeners change the keypad's state directly.
	 */
	public static byte[] getKeyCodes(ButtonKeypad keypad){
		return keypad.keyCodes;
	}

	public static int[] fetchKeys(ButtonKeypad keypad){
		return keypad.fetchKeys();
	}

	public static String[] getKeyLabels(ButtonKeypad keypad){
		return keypad.keyLabels2;
	}

	@Override
	public void onInit() {
		
		this.keyLabels2 = new String[maxLength2];
		this.keyCodes = new byte[maxLength2];
		pressCount = 0;
	}

	@Override
	public void onKeyboardLayout(GridLayoutCalculator gridLayoutCalculator) {
		isKeyValid(gridLayoutCalculator);

	}

	@Override
	public void onKeypadShown() {
		if( (pressCount - 1) == -1 ){
			dispatchInput(0L);
			return;
		}
		keyLabels2[pressCount-1] = null;
		keyCodes[pressCount-1] = -1;

		if ( pressCount > 0 ){
			pressCount = pressCount - 1;
		}
		if ( config.getDeleteMode() != 0 ) {
			this.deleting = true;
		}

		String pinPlain = "";

		for ( int i = 0; i<pressCount; ++i ){
			if ( !keyLabels2[i].equals(null)){
				pinPlain = pinPlain + keyLabels2[i];
			}else{
				NFilterLOG.i(KeypadView.decodeText(""), TextDecoder.decodeText(""));
			}
		}

		// Erase on Back Space
		engine.resetCore();
		config.setInputBytes(pinPlain.getBytes());

		dispatchInput(0L);
	}

	@Override
	public void destroy() {
		clearButton.setImageDrawable(null);
		clearButton.setBackgroundDrawable(null);
		deleteButton.setImageDrawable(null);
		deleteButton.setBackgroundDrawable(null);

		for(int i = 0, j = keyButtons.length; i < j; i++) {
			keyButtons[i].setImageDrawable(null);
			keyButtons[i].setBackgroundDrawable(null);
		}
	}

	@Override
	public boolean isKeyValid(GridLayoutCalculator gcs) {
		if ( ! prepare() ) return false;
		
		parentView = (ViewGroup)config.getKeypadView();
		if ( parentView == null ) { NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("")); return false; }

		if ( config.useTopMarginOffset()){
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) parentView.getLayoutParams();
			NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + layoutParams.topMargin);
			NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + gcs.getWidth());
			// The view is pulled up by the calculator width; for example, a width of 300 gives a
			// top margin of -300.
			layoutParams.topMargin =  -gcs.getWidth() ;
			parentView.setLayoutParams(layoutParams);
		}

		// Without secure input, the keypad view stops taking clicks and loses its background
		// colour.
		if ( ! useSecureInput ){ 
			parentView.setClickable(useSecureInput);
			if ( ! useSecureInput ){ 
				parentView.setBackgroundColor(Color.TRANSPARENT);
			}
		}

		// Only in secure-input landscape mode does tapping the keypad background hide it.
		if ( useSecureInput && isLandscape ) {
				parentView.setOnClickListener(new HideClickListener(this));
		}

		// get sz (button size)
		buttonHeight = (config.getButtonHeight() == 0 ? gcs.getItemSize() + 0 : config.getButtonHeight() );
		
		layoutButtons(gcs);

		setupButtons();
		
		applyKeys( fetchKeys() , true);

		return true;

	}

	/**
	 * Converts each fetched byte to an unsigned int, so -1 becomes 255. If the first fetch returns
	 * null, up to five new SecureInput engines are tried, and each one replaces the field. If
	 * every try returns null, the array keeps its zero values.
	 */
	private int[] fetchKeys() {
		int[] keys = new int[DIGIT_COUNT];
		byte[] tmp = engine.fetchBlock(DIGIT_COUNT);
		if ( tmp == null ) {
			// Retry
			for (int i = 0; i < 5; i++ ) {
				engine = new SecureInput(activity);
				tmp = engine.fetchBlock(DIGIT_COUNT);
				if ( tmp != null ) {
					for (int j = 0 ; j < tmp.length; j ++ ) keys[j] = tmp[j] & 0xff;
					break;
				}
			}
		} else {
			for (int i = 0 ; i < tmp.length; i ++ ) keys[i] = tmp[i] & 0xff;
		}

		return keys;
	}

	/**
	 * Linear search that returns the first position of key in keys, or -1 when it is absent.
	 */
	private int indexOf(Integer key, int[] keys ) {
		NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + key);
		int idx = -1;

		for( int i=0, n=keys.length; i < n; i++) {
			if( key.intValue() == keys[i] ) {
				idx = i;
				break;
			}
		}
		NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + idx);
		return idx;
	}
	/**
	 * For each position i, looks up a drawable named by a prefix plus keys[i]. When it exists,
	 * button i + 1 from the layout gets that image, the shared height, tag i and the key value as
	 * content description. For example, keys[0] = 7 puts the image for 7 on the first button with
	 * tag 0. Buttons are cached in keyButtons after the first lookup.
	 */
	private void renderButtons(int[] keys){
		// renderer - draw buttons
		int identifier;

		String label="";

		NFilterLOG.i(KeypadView.decodeText(""), TextDecoder.decodeText(""));
		String prefix = KeypadView.decodeText("");

		for ( int i = 0; i < DIGIT_COUNT; i++ ) {
			// digit label
			label = new String(prefix + keys[i]);

			// identifier ( button resouce ) retrieving
			identifier = resources.getIdentifier(label, TextDecoder.decodeText(""), packageName);
			if ( identifier > 0 ) {
				if ( keyButtons[i] == null )
					keyButtons[i] = (NFilterButton) parentView
					.findViewById(resources.getIdentifier(KeypadView.decodeText("")+(i+1),
							TextDecoder.decodeText(""), packageName));
				if ( keyButtons[i] == null ) {
					NFilterLOG.i(KeypadView.decodeText(""), TextDecoder.decodeText(""));
				}
				buttonParams = (LinearLayout.LayoutParams) keyButtons[i].getLayoutParams();
				buttonParams.height = buttonHeight;
				keyButtons[i].setLayoutParams(buttonParams);

				keyButtons[i].setTag(i);
				NFilterLOG.i(KeypadView.decodeText(""), TextDecoder.decodeText("") + i);
				keyButtons[i].setContentDescription(String.valueOf(keys[i]) ); 
				// Each button gets its own listener holding this keys array, so a reshuffle
				// replaces every listener along with the images.
				keyButtons[i].setOnClickListener(new KeypadClickListener2(this, keys));

				try {
					keyButtons[i].setImageDrawable(resources.getDrawable(identifier));
					if ( config.getKeyBackground() != null ){
						NFilterLOG.i(KeypadView.decodeText(""), TextDecoder.decodeText("") + config.getKeyBackground());
						identifier = resources.getIdentifier(config.getKeyBackground(), KeypadView.decodeText(""), packageName);
						if (identifier != 0)
							keyButtons[i].setBackgroundResource(identifier);
					}

				} catch (Exception ex) {
					NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + i);
				}
			} else {
				NFilterLOG.i(KeypadView.decodeText(""), TextDecoder.decodeText("")+label);
			}
		}
	}

	// focus distinction for dispatch
	private void dispatchInput(long focus){
		
		int count = clickListeners.size();
		for (int i=0; i<count; i++){
			NFilterOnClickListener listener = clickListeners.elementAt(i);
			NFilterTO to = new NFilterTO();
			to.setFieldName(config.getFieldName());
			to.setKeyPadType(-2516352365369848050L);
			to.setFocus(focus);

			if ( pressCount > 0 ) {

				if ( focus == 0 ) {
					// Copies only the pressCount used slots, so cleared slots are never decrypted
					// or sent.
					byte[] kc = new byte[pressCount];
					for(int k=0;k<pressCount;k++)  kc[k] = keyCodes[k];

					// The stored key codes are decrypted and then re-encoded as Base64 text for
					// the plain data.
					String tmpPlain = NFilterUtils.getInstance().encryptBase64(NFilterUtils.getInstance().decrypt(kc));

					to.setPlainData(tmpPlain);
					to.setPlainLength(pressCount);
					if ( useNormalData ) to.setPlainNormalData(tmpPlain);

					to.setDeleting(deleting);

					String dat4tr = engine.encodeToText(config.getHashSource());

					NFilterUtils.getInstance();
					String sext = NFilterUtils.base64Encode(KeypadView.decodeText("").getBytes());
					// Encrypted data is the engine block text, then an encoded separator unless
					// skipEncodedPrefix() is set, then the engine's encoding of the hash source.
					if ( config.skipEncodedPrefix() ) {
						to.setEncData(engine.getBlockText() + dat4tr);
					} else {
						to.setEncData(engine.getBlockText() + sext + dat4tr);
						NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + engine.getBlockText());
						NFilterLOG.i(TextDecoder.decodeText(""), KeypadView.decodeText("") + dat4tr);
					}

					to.setDummyData(makeDummyData(pressCount));
				}
			}else{
				to.setPlainData(null);
				to.setEncData("");
				to.setDummyData("");
				to.setPlainLength(0);
			}
			listener.onNFilterClick(to);
		}
	}
	/**
	 * Makes one random pick from dummyChars per entered digit, so a plainLength of 0 yields the
	 * empty string.
	 */
	private String makeDummyData(int plainLength){
		String dummy = "";
		for(int i=0;i<plainLength;i++){
			// random number
			int tmp = (int) (Math.random()*(dummyChars.length-1));

			// concatenate dummy string
			if(dummy.equals("")){
				dummy = dummyChars[tmp];
			}else{
				dummy = dummy + dummyChars[tmp];
			}
		}

		return dummy;
	}
	/**
	 * A null keys array returns before anything is drawn or sent. With reshuffle, every used slot
	 * is reset and the count goes to 0 before the state is dispatched, so listeners see an empty
	 * entry.
	 */
	private void applyKeys(int[] keys, boolean reshuffle){
		if ( keys == null ) return;
		
		renderButtons(keys);
		// if reshuffle then clear all data.
		if (reshuffle) {
			for (int i=0; i< pressCount; i++){
				keyLabels2[i] = null;
				keyCodes[i] = (byte) 0xff;
			}
			pressCount = 0;
		}
		dispatchInput(0L);
	}
}
