/*
 * Runs an on-screen keypad of 36 key buttons whose labels come from one of four row tables, with
 * key images, tags and random gaps rebuilt each time the keypad state changes. The constructor
 * copies options from the config; isKeyValid, also reached through onKeyboardLayout, finds the
 * container view, sizes the bars and control buttons, wires their listeners and calls applyState,
 * which picks a table and hands it to setKeyButtons. Each key press goes through onButtonClicked,
 * which stores one encrypted byte per entry in byteBuffer at inputIndex and, while the display is
 * shown, a masked text chunk in stringBuffer; dispatchListeners then sends an NFilterTO to every
 * registered listener. onKeypadShown and onBackspace remove the last entry, while release and
 * destroy clear the buffers and detach the views. The static access methods let the listener
 * classes read fields and call private methods.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Debug;
import android.os.SystemClock;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.command.view.NFilterToolTipView;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.Arrays;

public class SecureKeypadController extends NFilterKeypadController
{
	private static int sharedCount;
	private static LinearLayout.LayoutParams sharedLayoutParams;

	private final int maxKeys = 36;
	
	/**
	 * Opaque markers for the keypad state. The state field only ever takes stateA, stateB or
	 * stateC; applyState also accepts stateD, which swaps between stateB and stateA, stateE, which
	 * returns to stateB, and stateF, which repaints the current state.
	 */
	private final long stateA = -6247240307665525874L;
	private final long stateB = -4249568308525616876L;
	private final long stateC = -7938207085153043026L;
	private final long stateD = 854218771530054135L;
	private final long stateE = -8357371130264045198L;
	private final long stateF = -339311549335331991L;
	
	/**
	 * Set or cleared by each applyState call; when true and flushMode is on, setKeyButtons wipes
	 * the entered input after repainting the keys.
	 */
	private boolean pendingFlush = false;
	/**
	 * Holds the popup opened by showPopup with shouldAttachLeft true, while keyPopup holds the
	 * other kind; dismissPopups closes and clears both.
	 */
	private PopupWindow tipPopup;
	private ImageButton firstButton;
	private ImageButton secondButton;
	private ImageButton deleteButton;
	private ImageButton shiftButton;
	private ImageButton thirdButton;
	private ImageButton fourthButton;
	private ImageButton fifthButton;
	private PopupWindow keyPopup;
	/**
	 * Starts in stateB, the state that paints tableDefault with keyMode modeNormal.
	 */
	private long state = stateB;
	
	private final long stateG = 2986451623921606016L;
	/**
	 * Compared with lastValue, which the constructors replace with config.getKeypadOption(); when
	 * they match, setupButtons picks the fifth button image itself and hides the third button.
	 */
	private final long defaultValue = 4634733121445232331L;
	private long lastValue = defaultValue;
	
	/**
	 * keyMode takes one of these values in applyState and decides in keyCodeFor how a key index
	 * becomes the key code written into each key tag; the mode itself is also appended to the tag.
	 */
	private final int modeNormal = 1001;
	private final int modeB = 2001;
	private final int modeC = 2002;
	private final int modeD = 3001;
	/**
	 * Length of shuffleTable; charForTag adds 33 to a position in it, so positions 0 to 94 map to
	 * characters 33 to 127.
	 */
	private final int symbolCount = 95;
	
	private int keyMode = modeNormal;
	
	/**
	 * Each table has four rows of 10, 10, 9 and 7 labels, 36 in all, matching the 36 key buttons;
	 * tableDefault serves stateB, tableSecondary or tableAlternate serve stateA depending on
	 * useAltLayout, and tableThird serves stateC.
	 */
	private final String[][] tableDefault;
	private final String[][] tableSecondary;
	private final String[][] tableAlternate;
	private final String[][] tableThird;
	/**
	 * Pool of 28 entries from which randomSymbols draws.
	 */
	private final String[] symbolTable;
		
	/**
	 * Key size and gap taken from the GridLayoutCalculator in isKeyValid and applyLayout;
	 * keyHeight uses config.getKeyHeight() instead when that is nonzero, and keyGap is the unit of
	 * extra margin that layoutKeyButton adds per random match.
	 */
	private int keyHeight = 0;
	private int keyWidth = 0;
	private int keyGap = 0;
	private int spareCount = 0;
	/**
	 * Maximum number of entries; the constructors cap config.getMaxInputLength() at 64 and size
	 * byteBuffer, stringBuffer and charBuffer with it, and hasRoom stops input once inputIndex + 1
	 * reaches it.
	 */
	private int buttonCount = 64;

	/**
	 * Base64 texts that dispatchListeners puts between the engine block text and the encoded
	 * display data when the display is shown; release nulls encodedPrefixB.
	 */
	private String encodedPrefixA;
	private String encodedPrefixB;
		
	private boolean shuffled = false;
	/**
	 * One encrypted byte per entered key, indexed 0 to inputIndex.
	 */
	private byte[] byteBuffer = null;
	/**
	 * Masked display chunk per entered key, filled only while the display is shown; onKeypadShown
	 * and onButtonClicked concatenate entries 0 to inputIndex into the display data.
	 */
	private String[] stringBuffer = null;
	private char[] charBuffer = null;

	/**
	 * Index of the last entered key in the buffers; -1 means nothing has been entered.
	 */
	private int inputIndex = -1;
	private String inputText = "";
	/**
	 * When true, dispatchListeners also sends the Base64 of the encrypted bytes as plain normal
	 * data.
	 */
	private boolean includePlainNormal = false;
	/**
	 * Set by onKeypadShown when config.getDeleteMode() is nonzero, cleared by every key press, and
	 * passed on to listeners with each non-empty result.
	 */
	private boolean deleting = false;
	/**
	 * Set at the end of showToolTip from the decoded container tag.
	 */
	private String containerTag = "";
	private boolean useAltLayout = false;
	private boolean secureMode = false;
	private boolean hideSpecialKeys = false;
	/**
	 * Read with config.isToolTipEnabled() to choose between showToolTip and showDefaultButtons,
	 * and in showPopup to choose between dismissing all popups and only removing the tool tip
	 * view.
	 */
	private boolean tipVisible = false;

	/**
	 * Copied from the GridLayoutCalculator; layoutKeyButton has branches for values 1 and 2 only,
	 * and setLayoutSize skips resizing for value 1 on phones without a configured key height.
	 */
	private int layoutMode = -1;
	/**
	 * 95 unsigned bytes from the engine, reloaded on every layout; charForTag turns a key code
	 * into the position where it occurs here.
	 */
	private int[] shuffleTable = null;
	private boolean useTalkbackViaSpeaker = false;
	/**
	 * Defaults to true; when false, applyState never requests a flush from isKeyValid and
	 * dispatchListeners drops focus 1000 events without calling any listener.
	 */
	private boolean flushMode = true;

	private String deleteLabel = null;
	private String noHeadsetDescription = null;
	private String customImageName = null;
	private String customBgName = null;
	private boolean encryptAesKey = false;
	private boolean useTalkbackWithKorean = false;
	private String buttonDescription = null;
	
	/**
	 * The view that holds the keypad, found by resource id or taken from
	 * config.getContainerView(); every button lookup made without resource lookup searches inside
	 * it.
	 */
	private ViewGroup keypadContainer = null;
	/**
	 * Created anew in each showToolTip; configureTip places it, removeToolTip detaches it and
	 * onButtonClicked redraws it when the tip is visible.
	 */
	private NFilterToolTipView toolTipView = null;

	/**
	 * Makes layoutKeyButton log the first key's right margin once per controller.
	 */
	private boolean marginLogged = false;	
	private int tipIndex = -1;

	/**
	 * Only created in setupButtons when gestures are enabled, so it stays null otherwise.
	 */
	private GestureDetector gestureDetector;
	private GestureDetector.OnGestureListener gestureListener;
	private GestureDetector.OnDoubleTapListener doubleTapListener;
	
	/**
	 * Builds the label tables and prefixes, then copies every option it needs from config; no view
	 * is touched here, that waits for isKeyValid.
	 */
	public SecureKeypadController(Context context, KeypadConfig config)
	{
		super(context, config);

		tableDefault = new String[][] {
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") }
		};
		tableSecondary = new String[][] {
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") }
		};
		tableAlternate = new String[][] {
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") }
		};
		tableThird = new String[][] {
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") }
		};
		symbolTable = new String[] {
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("")
		};

		// Replaced below depending on secureMode.
		encodedPrefixA = NFilterUtils.base64Encode(SecureInput.unscrambleString("").getBytes());
		encodedPrefixB = NFilterUtils.base64Encode(NSaferCryptoWrapper.xorDecode("").getBytes());

		gestureListener = new EmptyGestureListener(this);
		doubleTapListener = new DoubleTapListener(this);

		// Entries stay null until setKeyButtons looks each button up by name.
		keyButtons = new ImageButton[maxKeys];

		int maxLength = config.getMaxInputLength();
		buttonCount = maxLength;
		// Caps the input length at 64, so a maximum of 100 gives 64 and a maximum of 8 gives 8.
		buttonCount = (maxLength > 64 ? 64 : maxLength);
		includePlainNormal = config.isPlainNormalDataEnabled();
		lastValue = config.getKeypadOption();
		useAltLayout = config.isAltLayout();
		
		// All three buffers are sized to buttonCount so onButtonClicked can write at any
		// inputIndex that hasRoom allows; onInit reallocates them at the same size.
		byteBuffer = new byte[buttonCount];
		stringBuffer = new String[buttonCount];
		charBuffer = new char[buttonCount];
		secureMode = config.isSecureMode();
		
		// secureMode decides which decoded text becomes encodedPrefixA, and later whether
		// dispatchListeners adds the AES and plain data fields.
		if(secureMode) 
			encodedPrefixA = NFilterUtils.base64Encode(SecureInput.unscrambleString("").getBytes());
		else 
			encodedPrefixA = NFilterUtils.base64Encode(NSaferCryptoWrapper.xorDecode("").getBytes());
		
		hideSpecialKeys = config.isHideSpecialKeys();
		useTalkbackViaSpeaker = config.isTalkbackViaSpeaker();
		useTalkbackWithKorean = config.isTalkbackWithKorean();
		flushMode = config.isFlushMode();
		deleteLabel = config.getDeleteLabel();
		noHeadsetDescription = config.getNoHeadsetDescription();
		customImageName = config.getCustomImageName();
		customBgName = config.getCustomBgName();
		
		encryptAesKey = config.isEncryptAesKey();
		buttonDescription = config.getButtonDescription();
	}

	/**
	 * Does the same steps as the other constructor, with the permission also passed to the
	 * superclass.
	 */
	public SecureKeypadController(Context context, String permission, KeypadConfig config)
	{
		super(context, permission, config);

		tableDefault = new String[][] {
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") }
		};
		tableSecondary = new String[][] {
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") }
		};
		tableAlternate = new String[][] {
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") }
		};
		tableThird = new String[][] {
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") },
			{ NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""),
			  SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") },
			{ SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			  NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") }
		};
		symbolTable = new String[] {
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""),
			NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("")
		};

		encodedPrefixA = NFilterUtils.base64Encode(NSaferCryptoWrapper.xorDecode("").getBytes());
		encodedPrefixB = NFilterUtils.base64Encode(SecureInput.unscrambleString("").getBytes());

		gestureListener = new EmptyGestureListener(this);
		doubleTapListener = new DoubleTapListener(this);

		keyButtons = new ImageButton[maxKeys];

		int maxLength = config.getMaxInputLength();
		buttonCount = maxLength;
		buttonCount = (maxLength > 64 ? 64 : maxLength);
		includePlainNormal = config.isPlainNormalDataEnabled();
		lastValue = config.getKeypadOption();
		useAltLayout = config.isAltLayout();
		
		byteBuffer = new byte[buttonCount];
		stringBuffer = new String[buttonCount];
		charBuffer = new char[buttonCount];

		secureMode = config.isSecureMode();
		
		if(secureMode) 
			encodedPrefixA = NFilterUtils.base64Encode(NSaferCryptoWrapper.xorDecode("").getBytes());
		else 
			encodedPrefixA = NFilterUtils.base64Encode(SecureInput.unscrambleString("").getBytes());
		
		hideSpecialKeys = config.isHideSpecialKeys();
		useTalkbackViaSpeaker = config.isTalkbackViaSpeaker();
		useTalkbackWithKorean = config.isTalkbackWithKorean();
		flushMode = config.isFlushMode();
		deleteLabel = config.getDeleteLabel();
		noHeadsetDescription = config.getNoHeadsetDescription();
		customImageName = config.getCustomImageName();
		customBgName = config.getCustomBgName();
		encryptAesKey = config.isEncryptAesKey();
		buttonDescription = config.getButtonDescription();
	}

	// Accessors used by the listener classes

	public static long getLastValue(SecureKeypadController controller) {
		return controller.lastValue;
	}

	public static String getCustomImageName(SecureKeypadController controller) {
		return controller.customImageName;
	}

	public static void accessRemoveToolTip(SecureKeypadController controller) {
		controller.removeToolTip();
	}

	public static void accessApplyState(SecureKeypadController controller, long state) {
		controller.applyState(state);
	}

	public static boolean isTipVisible(SecureKeypadController controller) {
		return controller.tipVisible;
	}

	public static String getCustomBgName(SecureKeypadController controller) {
		return controller.customBgName;
	}

	public static boolean accessHasRoom(SecureKeypadController controller) {
		return controller.hasRoom();
	}

	public static int getTipIndex(SecureKeypadController controller) {
		return controller.tipIndex;
	}

	/**
	 * Stores index and returns it unchanged.
	 */
	public static int setTipIndex(SecureKeypadController controller, int index) {
		controller.tipIndex = index;
		return index;
	}

	public static long getState(SecureKeypadController controller) {
		return controller.state;
	}

	public static GestureDetector getGestureDetector(SecureKeypadController controller) {
		return controller.gestureDetector;
	}

	public static ViewGroup getKeypadContainer(SecureKeypadController controller) {
		return controller.keypadContainer;
	}

	public static NFilterToolTipView getToolTipView(SecureKeypadController controller) {
		return controller.toolTipView;
	}

	public static String getButtonDescription(SecureKeypadController controller) {
		return controller.buttonDescription;
	}

	public static void accessDismissPopups(SecureKeypadController controller) {
		controller.dismissPopups();
	}

	public static void accessDispatchListeners(SecureKeypadController controller, long focus) {
		controller.dispatchListeners(focus);
	}

	/**
	 * With isFlushState true and flushMode on, the repaint also clears the engine session and the
	 * entered input.
	 */
	public static void accessApplyStateWithFlush(SecureKeypadController controller, long state, boolean isFlushState) {
		controller.applyState(state, isFlushState);
	}

	public static void accessOnButtonClicked(SecureKeypadController controller, View keyView) {
		controller.onButtonClicked(keyView);
	}

	/**
	 * shouldAttachLeft selects whether the new popup is kept in tipPopup or keyPopup, and whether
	 * existing popups are closed first.
	 */
	public static void accessShowPopup(SecureKeypadController controller, View keyView, int keyIndex, boolean shouldAttachLeft) {
		controller.showPopup(keyView, keyIndex, shouldAttachLeft);
	}

	public static void accessShowTip(SecureKeypadController controller, int[] resourceInfo, int[] layoutInfo) {
		controller.showTip(resourceInfo, layoutInfo);
	}

	public static void accessConfigureTip(SecureKeypadController controller, int[] resourceInfo, int[] fakeInfo, int[] layoutInfo) {
		controller.configureTip(resourceInfo, fakeInfo, layoutInfo);
	}

	public static boolean isShuffled(SecureKeypadController controller) {
		return controller.shuffled;
	}

	public static boolean setShuffled(SecureKeypadController controller, boolean value) {
		controller.shuffled = value;
		return value;
	}

	public static int[] accessAnchorPosition(SecureKeypadController controller, View v) {
		return controller.anchorPosition(v);
	}

	public static int[] accessResolveResourceInfo(SecureKeypadController controller, View v, int keyIndex) {
		return controller.resolveResourceInfo(v, keyIndex);
	}

	public static int[] accessComputePopupPosition(SecureKeypadController controller, View keyView, View tipView) {
		return controller.computePopupPosition(keyView, tipView);
	}

	/**
	 * Builds a new full-size tool tip view, finds the keypad container and adds the tool tip to it
	 * after removing any earlier tool tip view. The container id comes from a fixed name for one
	 * layout type and otherwise from config.getContainerIdName(), falling back to a fixed name
	 * when that is empty.
	 */
	private void showToolTip(){
		
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		toolTipView = new NFilterToolTipView(context);
		toolTipView.setLayoutParams(lp);
		
		int viewID;
		
		if(config.getLayoutType().equals(SecureInput.unscrambleString(""))) {
			viewID = getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.ID);
			if(viewID == 0) NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
		}
		else {
			viewID = getResourceId(config.getContainerIdName().equals("") ? SecureInput.unscrambleString("") : config.getContainerIdName(), ResourceIds.ID);
			if(viewID == 0) NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
		}
		
		// Without a container id the keypad cannot be built, so the controller finishes with error
		// code 950 and returns before touching keypadContainer.
		if(viewID == 0) {
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + viewID);
			finishWithError(950);
			return;
		}
		
		// When resource lookup is off, the config supplies the container view directly and the id
		// found above is only used for the zero check.
		if(!config.isUseResourceLookup()){
			keypadContainer = (ViewGroup) config.getContainerView();
		} else {
			keypadContainer = (ViewGroup) findViewById(viewID);
		}

		// Drop any tool tip view left over from a previous layout
		for(int i = 0; i<keypadContainer.getChildCount(); i++){
			// The exact-class comparison means a subclass of the tool tip view is not removed.
			Class c = keypadContainer.getChildAt(i).getClass();		
			if(c.equals(NFilterToolTipView.class))
				keypadContainer.removeView(keypadContainer.getChildAt(i));
		}

		keypadContainer.addView(toolTipView, lp);
	
		// A top margin of minus the full window height moves the container up by one window
		// height.
		if(!config.getLayoutType().equals(NSaferCryptoWrapper.xorDecode("")) && config.isShiftAboveWindow()) {
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) keypadContainer.getLayoutParams(); 
			marginParams.topMargin = -activity.getWindow().getDecorView().getHeight();
			keypadContainer.setLayoutParams(marginParams);
		}
	
		// Inside this branch useSecureInput is true, so the container becomes non-clickable and
		// gets a transparent background.
		if(!config.getLayoutType().equals(SecureInput.unscrambleString("")) && useSecureInput) {
			keypadContainer.setClickable(!useSecureInput);
			keypadContainer.setBackgroundColor(Color.TRANSPARENT);
		}		
	
		// In landscape without secure input, a tap on the container goes to HideClickListener3.
		if(!useSecureInput && isLandscape) 
			keypadContainer.setOnClickListener(new HideClickListener3(this));
		
		// The cast requires the container tag to be a String or null.
		containerTag = ExtraDecoder.decode((String)keypadContainer.getTag());
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + containerTag);
	}
	
	/**
	 * Shows the tool tip view at the position computed by computePopupPosition. layoutInfo indexes
	 * 0 and 1 give x and y, 2 and 3 go to the bitmap size, 4 picks the background name through
	 * resourceNameFor, and 5 to 9 describe the second image when fakeInfo is given.
	 */
	private void configureTip(int[] resourceInfo, int[] fakeInfo, int[] layoutInfo){
		
		// addView throws when the view already has a parent, so the catch removes it from the
		// container and adds it again with the same full-size parameters.
		try{
			toolTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			keypadContainer.addView(toolTipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}catch(Exception e){
			keypadContainer.removeView(toolTipView);
			toolTipView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			keypadContainer.addView(toolTipView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

		toolTipView.invalidate();
		
		// resourceInfo comes from resolveResourceInfo: index 0 is the drawable id and index 1 the
		// resource type 0, 1 or 2.
		int resource = resourceInfo[0];
		int resType = resourceInfo[1];
		
		toolTipView.setVisibility(View.VISIBLE);

		toolTipView.setResourceID(resource);
		toolTipView.setResourceType(resType);

		int xPos = layoutInfo[2];
		int yPos = layoutInfo[1];
		int btmYPos = layoutInfo[3];

		toolTipView.setX(layoutInfo[0]);
		toolTipView.setY(layoutInfo[1]);
		
		toolTipView.setBitmapWidth(layoutInfo[2]);
		toolTipView.setBitmapHeight(layoutInfo[3]);

		// With no fakeInfo, as from showTip, the second image fields are reset to 0 so an image
		// from an earlier call is not kept.
		if(fakeInfo != null)
		{
			int fakeRes = fakeInfo[0];
			int fakeType = fakeInfo[1];
			
			toolTipView.setFakeResourceID(fakeRes);
			toolTipView.setFakeResourceType(fakeType);
			toolTipView.setFakeX(layoutInfo[5]);
			toolTipView.setFakeY(layoutInfo[6]);
			String tail = resourceNameFor(layoutInfo[7], fakeType);
			int newFakeBG = resources.getIdentifier(tail, NSaferCryptoWrapper.xorDecode(""), packageName);

			toolTipView.setFakeBgResourceID(newFakeBG);
			toolTipView.setFakeBitmapWidth(layoutInfo[8]);
			toolTipView.setFakeBitmapHeight(layoutInfo[9]);
		}
		else
		{
			toolTipView.setFakeResourceID(0);
			toolTipView.setFakeX(0);
			toolTipView.setFakeY(0);
			toolTipView.setFakeBgResourceID(0);
		}
		
		// The background name depends on both the edge position in layoutInfo[4] and the resource
		// type, and is looked up as an identifier in the app package.
		String bgName = resourceNameFor(layoutInfo[4], resType);
		int bgRes = resources.getIdentifier(bgName, SecureInput.unscrambleString(""), packageName);

		toolTipView.setBgResourceID(bgRes);

	}

	/**
	 * Finds the keypad container like showToolTip but without adding a tool tip and without
	 * finishing on a missing id, then sets its clickability and optional background color.
	 */
	private void showDefaultButtons(){
		
		int validID;
		
		if(config.getLayoutType().equals(NSaferCryptoWrapper.xorDecode(""))){
		
			validID = getResourceId(SecureInput.unscrambleString(""), ResourceIds.ID);
			if(validID == 0) NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
		
		} else{

			validID = getResourceId(config.getContainerIdName().equals("") ? NSaferCryptoWrapper.xorDecode("") : config.getContainerIdName(), ResourceIds.ID);
	
			if(validID == 0) NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));

		}

		NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") + validID);
		
		if(!config.isUseResourceLookup()){
			keypadContainer = (ViewGroup) config.getContainerView();
		} else {
			keypadContainer = (ViewGroup) findViewById(validID);
		}
		
		if(!config.getLayoutType().equals(SecureInput.unscrambleString("")) && config.isShiftAboveWindow()){
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) keypadContainer.getLayoutParams(); 
			marginParams.topMargin = -activity.getWindow().getDecorView().getHeight();
			keypadContainer.setLayoutParams(marginParams);
		}
		
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + useSecureInput);
		
		// The first branch makes the container non-clickable and transparent with secure input;
		// the second, without secure input, makes it clickable.
		if(!config.getLayoutType().equals(NSaferCryptoWrapper.xorDecode("")) && useSecureInput){

			keypadContainer.setClickable(!useSecureInput);
			keypadContainer.setBackgroundColor(Color.TRANSPARENT);

		} else if(!config.getLayoutType().equals(SecureInput.unscrambleString("")) && !useSecureInput){

			keypadContainer.setClickable(!useSecureInput);

		}

		if(!useSecureInput && isLandscape)
			keypadContainer.setOnClickListener(new HideClickListener2(this));
	
		// A configured color of 0 leaves the named layout's background untouched, so 0 cannot be
		// applied through this option.
		if(config.getBackgroundColor() != 0){

			int bgColor = config.getBackgroundColor();

			LinearLayout layout = (LinearLayout) findViewByName(NSaferCryptoWrapper.xorDecode(""));
			
			if(layout != null)
				layout.setBackgroundColor(bgColor);
		
		}
	}

	/**
	 * Sizes the top bar and its delete, submit and close buttons, then stores the key size and gap
	 * from glc.
	 */
	private void applyLayout(GridLayoutCalculator glc){

		glc.getItemSize();
		int keyH = glc.getPageCount();
		// Control buttons are one seventh shorter than a key: a key height of 70 gives 70 - 10 =
		// 60.
		int shorterLength = keyH - keyH / 7;
		// Default control button width is twice the status bar height, taken from the activity or
		// from the root view's context depending on useActivity.
		int barHeight = (useActivity ? NFilterUtils.getStatusBarHeight(activity) : NFilterUtils.getStatusBarHeight(rootView.getContext())) * 2;
		
		RelativeLayout keypadLayout;

		if(!config.isUseResourceLookup()){
			keypadLayout = ((RelativeLayout)keypadContainer.findViewById(resources.getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), packageName)));
		} else {
			keypadLayout = ((RelativeLayout)findViewByName(SecureInput.unscrambleString("")));
		}

		if(keypadLayout != null)
		{
			// Without layout-provided sizes the whole top bar is hidden and its buttons are not
			// wired.
			if(!useSizeFromLayout)
			{
				keypadLayout.setVisibility(View.GONE);
			}
			else
			{

				// A configured top bar height of 0 falls back to twice the status bar height.
				if(!config.isFixedButtonSize() && useActivity){
					
					LinearLayout.LayoutParams keypadLp = (LinearLayout.LayoutParams)keypadLayout.getLayoutParams();
					keypadLp.height = config.getTopBarHeight() == 0 ? NFilterUtils.getStatusBarHeight(activity) * 2 : config.getTopBarHeight();
					keypadLayout.setLayoutParams(keypadLp);
				
				}
				
				ImageButton delButton;

				if(!config.isUseResourceLookup()){
					delButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), packageName)));
				} else {
					delButton = ((ImageButton)findViewByName(NSaferCryptoWrapper.xorDecode("")));
				}
				
				if(delButton != null)
				{
					delButton.setOnClickListener(new SecureKeypadControllerClickListener(this));
					
					// With no configured size the button gets barHeight as width and shorterLength
					// as height; a configured string must split into two integers, width then
					// height, or parseInt throws.
					if(config.getDelButtonSize() == null)
						setButtonDimensions(delButton, barHeight, shorterLength);
					else
					{
						String[] btnSizes = config.getDelButtonSize().split(SecureInput.unscrambleString(""));
						setButtonDimensions(delButton, Integer.parseInt(btnSizes[0]), Integer.parseInt(btnSizes[1]));
					}
				}
				
				ImageButton submitButton;

				if(!config.isUseResourceLookup()){
					submitButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), packageName)));
				} else {
					submitButton = ((ImageButton)findViewByName(NSaferCryptoWrapper.xorDecode("")));
				}
				
				if(submitButton != null)
				{
					submitButton.setOnClickListener(new SubmitClickListener(this));
					
					if(config.getSubmitButtonSize() == null)
						setButtonDimensions(submitButton, barHeight, shorterLength);
					else
					{
						String[] btnSizes = config.getSubmitButtonSize().split(SecureInput.unscrambleString(""));
						setButtonDimensions(submitButton, Integer.parseInt(btnSizes[0]), Integer.parseInt(btnSizes[1]));
					}
				}
				
				ImageButton closeButton;

				if(!config.isUseResourceLookup()){
					closeButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), packageName)));						
				} else {
					closeButton = ((ImageButton)findViewByName(NSaferCryptoWrapper.xorDecode("")));
				}
				
				if(closeButton != null)
				{
					closeButton.setOnClickListener(new ButtonClickListener(this));
					
					if(config.getCloseButtonSize() == null)
						setButtonDimensions(closeButton, barHeight, shorterLength);
					else
					{
						String[] btnSizes = config.getCloseButtonSize().split(SecureInput.unscrambleString(""));
						setButtonDimensions(closeButton, Integer.parseInt(btnSizes[0]), Integer.parseInt(btnSizes[1]));
					}
				}
			}
			
		}
				
		// Same values isKeyValid stores before calling this method.
		keyHeight = config.getKeyHeight() == 0 ? glc.getPageCount() : config.getKeyHeight();
		keyWidth = glc.getItemSize();
		keyGap = glc.getKeyGap();
	}

	/**
	 * Builds and paints the whole keypad and returns false only when prepare() fails. The order
	 * matters: setupButtons needs the container and key size found first, and applyState needs the
	 * shift button from setupButtons.
	 */
	@Override
	public boolean isKeyValid(GridLayoutCalculator glc)
	{

		if(!prepare())
			return false;
		
		// The shuffle table is reloaded on every layout, so the mapping charForTag uses changes
		// each time.
		shuffleTable = loadShuffleTable();
		
		if(config.isToolTipEnabled() && tipVisible) 
			showToolTip();
		else 
			showDefaultButtons();
		
		keyHeight = (config.getKeyHeight() == 0 ? glc.getPageCount() : config.getKeyHeight());
		keyWidth = glc.getItemSize();
		keyGap = glc.getKeyGap();
		layoutMode = glc.layoutMode;
		applyLayout(glc);
		setupButtons();

		// stateF repaints the current state; with flushMode the repaint also discards any entered
		// input and tells listeners.
		if(flushMode) 
			applyState(stateF, true);
		else 
			applyState(stateF);
		
		// Runs after the keys are painted, so it finds the container again and reapplies its
		// clickability and background color.
		showDefaultButtons();
		 
		return true;
	}

	/**
	 * Closes popups, reloads the shuffle table and finds the container, then rebuilds everything
	 * through isKeyValid, which repeats those lookups.
	 */
	@Override
	public void onKeyboardLayout(GridLayoutCalculator glc){
		
		dismissPopups();
		
		shuffleTable = loadShuffleTable();
		
		if(config.isToolTipEnabled() && tipVisible) 
			showToolTip();
		else 
			showDefaultButtons();
	
		isKeyValid(glc);

	}
	
	/**
	 * Maps an edge position (1 left, 2 right, anything else middle) and a resource type (2 or
	 * anything else) to one of six drawable names.
	 */
	private String resourceNameFor(int id, int type){

		String src = null;

		switch(id){
			case 1:
				if(type == 2){
					src = NSaferCryptoWrapper.xorDecode("");
				} else {
					src = SecureInput.unscrambleString("");
				}
				break;
			case 2:
				if(type == 2){
					src = NSaferCryptoWrapper.xorDecode("");
				} else {
					src = SecureInput.unscrambleString("");
				}
				break;    
			default: 
				if(type == 2){
					src = NSaferCryptoWrapper.xorDecode("");
				} else {
					src = SecureInput.unscrambleString("");
				}
				break;
		}
 
		return src;
	}
	
	/**
	 * A tip without a second image.
	 */
	private void showTip(int[] resourceInfo, int[] layoutInfo)
	{
		configureTip(resourceInfo, null, layoutInfo);
	}
	
	private void removeToolTip(){
	
		if(keypadContainer != null)
			keypadContainer.removeView(toolTipView);

	}
	
	/**
	 * Looks up the control buttons, each by name, and for those found sets background, height,
	 * sound, content description and listeners; a button that is not found is skipped.
	 */
	private void setupButtons(){
		
		ImageButton tmpBtn = null;

		// Touches on the shift button go to this detector only when gestures are enabled;
		// otherwise it gets a plain click listener.
		if(config.isGestureEnabled()){
			gestureDetector = new GestureDetector(context, gestureListener);
			gestureDetector.setOnDoubleTapListener(doubleTapListener);
		}

		LinearLayout.LayoutParams keypadBtnLP = new LinearLayout.LayoutParams(keyWidth + keyGap, keyHeight);

		if(!config.isUseResourceLookup()){

			firstButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), packageName)));

		} else {

			firstButton = ((ImageButton)findViewByName(NSaferCryptoWrapper.xorDecode("")));

		}

		if(firstButton != null)
		{
			
			firstButton.setBackground(resources.getDrawable(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE)));
			
			setLayoutSize(firstButton, 0, keyHeight);
			
			firstButton.setSoundEffectsEnabled(!config.isSoundDisabled());
			
			// Each content description is one of two texts chosen by the system language.
			if(NFilterUtils.getInstance().getSystemLanguage(context).equals(NSaferCryptoWrapper.xorDecode(""))){
				firstButton.setContentDescription(SecureInput.unscrambleString(""));	
			} else {
				firstButton.setContentDescription(NSaferCryptoWrapper.xorDecode(""));
			}

			firstButton.setOnClickListener(new FirstButtonClickListener(this));
			firstButton.setOnLongClickListener(new FirstButtonLongClickListener(this));
			firstButton.setOnTouchListener(new ButtonTouchListener2(this));
			
			// With custom key backgrounds the resource background replaces the drawable set above.
			if(config.isCustomKeyBackground()){ 
				tmpBtn = firstButton;
				tmpBtn.setBackgroundResource(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE));
			}
		
		}
		
		if(!config.isUseResourceLookup()){
			secondButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), packageName)));
		} else {
			secondButton = ((ImageButton)findViewByName(NSaferCryptoWrapper.xorDecode("")));
		}	
	
		if(secondButton != null)
		{
			secondButton.setBackground(resources.getDrawable(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE)));
		
			setLayoutSize(secondButton, 0, keyHeight);
		
			if(NFilterUtils.getInstance().getSystemLanguage(context).equals(NSaferCryptoWrapper.xorDecode("")))
			{
				secondButton.setContentDescription(SecureInput.unscrambleString(""));
			}
			else
			{
				secondButton.setContentDescription(NSaferCryptoWrapper.xorDecode(""));
			}
			
			secondButton.setSoundEffectsEnabled(!config.isSoundDisabled());
			secondButton.setOnClickListener(new ReloadClickListener(this));
			
			if(config.isCustomKeyBackground()) {
				tmpBtn = secondButton;
				tmpBtn.setBackgroundResource(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE));
			}
		}
				
		if(!config.isUseResourceLookup()){
			deleteButton = ((ImageButton) keypadContainer.findViewById(resources.getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), packageName)));
		} else {
			deleteButton = ((ImageButton)findViewByName(NSaferCryptoWrapper.xorDecode("")));
		}

		if(deleteButton != null)
		{
			// The delete button is shown only with random ordering and a layout type other than
			// one fixed value; otherwise it is removed from the layout with GONE.
			if(useRandomOrder && !config.getLayoutType().equals(SecureInput.unscrambleString("")))
			{
				deleteButton.setVisibility(View.VISIBLE);
			
				setLayoutSize(deleteButton, 0, keyHeight);
			
				if(deleteLabel != null)
				{
					if(NFilterUtils.getInstance().getSystemLanguage(context).equals(NSaferCryptoWrapper.xorDecode("")))
					{
						deleteButton.setContentDescription(deleteLabel);
					}
					else
					{
						deleteButton.setContentDescription(SecureInput.unscrambleString(""));
					}
				}
				else
				{
					if(NFilterUtils.getInstance().getSystemLanguage(context).equals(NSaferCryptoWrapper.xorDecode("")))
					{
						deleteButton.setContentDescription(SecureInput.unscrambleString(""));
					}
					else
					{
						deleteButton.setContentDescription(NSaferCryptoWrapper.xorDecode(""));
					}
				}
			
				deleteButton.setSoundEffectsEnabled(!config.isSoundDisabled());
				deleteButton.setOnClickListener(new RetryClickListener(this));
			}
			else
			{
				deleteButton.setVisibility(View.GONE);
			}
		
		}

		if(!config.isUseResourceLookup()){
			shiftButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), packageName)));
		} else {
			shiftButton = ((ImageButton)findViewByName(SecureInput.unscrambleString("")));
		}

		if(shiftButton != null)
		{
			shiftButton.setBackground(resources.getDrawable(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE)));
		
			setLayoutSize(shiftButton, 0, keyHeight);
		
			shiftButton.setContentDescription(SecureInput.unscrambleString(""));
		
			shiftButton.setSoundEffectsEnabled(!config.isSoundDisabled());
		
			if(!config.isGestureEnabled()) {
				shiftButton.setOnClickListener(new ShiftClickListener(this));
			}
			else {
				
				shiftButton.setOnTouchListener(new GestureTouchListener(this));
			
			}

			if(config.isCustomKeyBackground()){
				tmpBtn = shiftButton;
				tmpBtn.setBackgroundResource(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE));
			}
		
		}

		if(!config.isUseResourceLookup()){
			fifthButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), packageName)));
		} else {
			fifthButton = ((ImageButton)findViewByName(SecureInput.unscrambleString("")));
		}

		if(fifthButton != null)
		{
			fifthButton.setBackground(resources.getDrawable(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE)));
			setLayoutSize(fifthButton, 0, keyHeight);
			
			if(NFilterUtils.getInstance().getSystemLanguage(context).equals(SecureInput.unscrambleString("")))
			{
				fifthButton.setContentDescription(NSaferCryptoWrapper.xorDecode(""));
			}
			else
			{
				fifthButton.setContentDescription(SecureInput.unscrambleString(""));
			}
			
			fifthButton.setSoundEffectsEnabled(!config.isSoundDisabled());
			
			int fifthBtnMode = config.getButtonMode();
			
			// Only in this case does the code choose the fifth button image: in stateC
			// customImageName is used if set, in other states customBgName, each with a built-in
			// fallback.
			if(lastValue == defaultValue){
				if(state == stateC){
					if(customImageName != null && customImageName.length() != 0)
						fifthButton.setImageResource(getResourceId(customImageName, ResourceIds.DRAWABLE));
					else
						fifthButton.setImageResource(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE));
				}else{
					if(customBgName != null && customBgName.length() != 0) {
						fifthButton.setImageResource(getResourceId(customBgName, ResourceIds.DRAWABLE));
					} else {
						fifthButton.setImageResource(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE));
					}
				}
			}

			// Button mode 2 hides the fifth and fourth buttons; the third is hidden when mode 2
			// comes with a nonzero input type.
			if(fifthBtnMode != 2) {
				fifthButton.setOnClickListener(new ModeButtonClickListener(this));
			} else {
				fifthButton.setVisibility(View.GONE);
			}
			
			if(config.isCustomKeyBackground()) {
				tmpBtn = fifthButton;
				tmpBtn.setBackgroundResource(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE));
			}

		}

		if(!config.isUseResourceLookup()){
			thirdButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), packageName)));
		} else {
			thirdButton = ((ImageButton)findViewByName(SecureInput.unscrambleString("")));
		}
		
		if(thirdButton != null)
		{
			thirdButton.setBackground(resources.getDrawable(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE)));
			
			int thirdBtnMode = config.getButtonMode();

			setLayoutSize(thirdButton, 0, keyHeight);
			
			if(buttonDescription != null)
				thirdButton.setContentDescription(buttonDescription);
			else
				if(NFilterUtils.getInstance().getSystemLanguage(context).equals(SecureInput.unscrambleString(""))){
					thirdButton.setContentDescription(NSaferCryptoWrapper.xorDecode(""));
				} else {
					thirdButton.setContentDescription(SecureInput.unscrambleString(""));
				}

			fifthButton.setSoundEffectsEnabled(!config.isSoundDisabled());

			// The third button is also hidden whenever lastValue equals defaultValue.
			if((thirdBtnMode == 2 && config.getInputType() != 0) || lastValue == defaultValue){
				thirdButton.setVisibility(View.GONE);
			} else {
				thirdButton.setOnClickListener(new EmptyClickListener(this));
			}

			if(config.isCustomKeyBackground()){ 
				tmpBtn = thirdButton;
				tmpBtn.setBackgroundResource(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE));
			}
		
		}
		
		if(!config.isUseResourceLookup()){ 
			fourthButton = ((ImageButton)keypadContainer.findViewById(resources.getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), packageName)));
		} else {
			fourthButton = ((ImageButton)findViewByName(SecureInput.unscrambleString("")));
		}

		if(fourthButton != null){
			fourthButton.setBackground(resources.getDrawable(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE)));

			int fourthBtnMode = config.getButtonMode();
			setLayoutSize(fourthButton, 0, keyHeight);
			
			if(NFilterUtils.getInstance().getSystemLanguage(context).equals(SecureInput.unscrambleString("")))
				fourthButton.setContentDescription(NSaferCryptoWrapper.xorDecode(""));
			else 
				fourthButton.setContentDescription(SecureInput.unscrambleString(""));

			fourthButton.setSoundEffectsEnabled(!config.isSoundDisabled());

			if(fourthBtnMode != 2){
				fourthButton.setTag(NSaferCryptoWrapper.xorDecode(""));
				fourthButton.setOnClickListener(new FourthButtonClickListener(this));
			} else {
				fourthButton.setVisibility(View.GONE);
			}

			if(config.isCustomKeyBackground()){
				tmpBtn = fourthButton;
				tmpBtn.setBackgroundResource(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE));
			}

		}

	}

	/**
	 * Zero width or height keeps the current value, so setupButtons passes width 0 to change only
	 * the height.
	 */
	private void setLayoutSize(ImageButton btn, int width, int height){

		// On a phone in layoutMode 1 with no configured key height the size from the layout is
		// kept.
		if (!NFilterUtils.isTablet(context) && layoutMode == 1 && config.getKeyHeight() == 0)
			return;
			
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) btn.getLayoutParams(); 
		
		if(width != 0) 
			lp.width = width;
		if(height != 0) 
			lp.height = height;
		
		btn.setLayoutParams(lp);

	}

	/**
	 * Does nothing when the config fixes button sizes; otherwise sets both width and height.
	 */
	private void setButtonDimensions(ImageButton button, int width, int height)
	{
		if(config.isFixedButtonSize())
			return;
		ViewGroup.LayoutParams lp = button.getLayoutParams();

		lp.width = width;
		lp.height = height;

		button.setLayoutParams(lp);
	}
	
	/**
	 * Detaches the listeners from all 36 key buttons and the control buttons before the superclass
	 * handles hiding; every one of those buttons must have been found by then.
	 */
	@Override
	public void onKeypadHidden()
	{
		for(int i=0 ; i<keyButtons.length ; i++) {
			keyButtons[i].setOnClickListener(null);
			keyButtons[i].setOnTouchListener(null);
		}
		firstButton.setOnClickListener(null);
		firstButton.setOnTouchListener(null);
		firstButton.setOnLongClickListener(null);

		secondButton.setOnClickListener(null);
		deleteButton.setOnClickListener(null);
		thirdButton.setOnClickListener(null);
		fourthButton.setOnClickListener(null);
		shiftButton.setOnClickListener(null);

		fourthButton.setOnLongClickListener(null);
		
		super.onKeypadHidden();
	}
	
	/**
	 * Turns a requested state into the current state, a label table, an image name prefix and a
	 * keyMode, updates the shift image and repaints the keys through setKeyButtons.
	 */
	private void applyState(long state, boolean isFlushState)
	{
		if(config == null)
			return;
		
		// Adjust the requested state to what the configured input type allows
		if(state != stateC)
		{
			// Example with input type 2: current stateB and request stateE become current stateA
			// and request stateF, so the stateA table is repainted. With input type 1 and current
			// stateB, any request other than stateC becomes stateE, which paints tableDefault.
			if(config.getInputType() == 2 && this.state == stateC && state == stateE)
			{
				this.state = stateA;
				state = stateF;
			}
			else if(config.getInputType() == 2 && state == stateE) 
			{
				this.state = stateA;
				state = stateF;
			}
			else if(config.getInputType() == 2 && this.state == stateB)
			{
				this.state = stateA;
			}
			else if(config.getInputType() == 1 && this.state == stateC && state == stateE)
			{
				this.state = stateB;
				state = stateE;
			}
			else if(config.getInputType() == 1 && this.state == stateB)
			{
				this.state = stateB;
				state = stateE;
			}
		}
		
		int fourthBtnMode = config.getButtonMode();
		String[][] tempTable = null;
		String tempFormat = "";
		
		boolean tempFlag = true;
		
		// stateC is refused with button mode 2: the recursive call repaints the current state, and
		// this call then reaches setKeyButtons with no table, which only logs.
		if(state == stateC)
		{
			if(fourthBtnMode != 2)
			{
				this.state = stateC;
				tempTable = tableThird;
				tempFormat = NSaferCryptoWrapper.xorDecode("");
				keyMode = modeD;
			}
			else
			{
				applyState(stateF);
			}

		}
		else if(state == stateE)
		{
			if(this.state == stateB || this.state == stateA)
			{
				this.state = stateB;
				tempTable = tableDefault;
				tempFormat = SecureInput.unscrambleString("");
				keyMode = modeNormal;
			}
			else if(this.state == stateC)
			{
				this.state = stateB;
				tempTable = tableDefault;
				tempFormat = NSaferCryptoWrapper.xorDecode("");
				keyMode = modeNormal;
			}
		}
		else if(state == stateD)
		{
			// tempFlag false tells setKeyButtons to keep the current key margins and listeners
			// when stateD swaps tables; every other request re-lays out the keys with fresh random
			// gaps.
			tempFlag = false;
			
			if(this.state == stateB || this.state == stateA)
			{
				long tempMode;
				
				if(this.state == stateB)
					tempMode = stateA;
				else
					tempMode = stateB;
				
				this.state = tempMode;
				
				// The swap goes stateB to stateA, painting tableAlternate with modeC or
				// tableSecondary with modeB per useAltLayout, and stateA back to stateB with
				// tableDefault and modeNormal.
				tempTable = ((tempMode == stateB) ? tableDefault : (useAltLayout ? tableAlternate : tableSecondary));
				keyMode = ((tempMode == stateB) ? modeNormal : (useAltLayout ? modeC : modeB));
				tempFormat = tempMode == stateB ? SecureInput.unscrambleString("") : NSaferCryptoWrapper.xorDecode("");
			}
		}
		else if(state == stateF)
		{
			// A stateF request keeps the current state and only repaints it; in stateC it uses
			// tableThird with modeD.
			if(this.state == stateB || this.state == stateA)
			{
				tempTable = ((this.state == stateB) ? tableDefault : (useAltLayout ? tableAlternate  : tableSecondary));
				keyMode = this.state == stateB ? modeNormal : (useAltLayout ? modeC : modeB);
				
				tempFormat = this.state == stateB ? SecureInput.unscrambleString("") : NSaferCryptoWrapper.xorDecode("");
			}
			else if(this.state == stateC)
			{
				tempTable = tableThird;
				tempFormat = SecureInput.unscrambleString("");
				keyMode = modeD;
			}
		}
		
		// stateA has its own shift image; for every other state a failure to set the image is
		// ignored.
		if(this.state == stateA)
			shiftButton.setImageResource(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.DRAWABLE));
		else {
			try{ shiftButton.setImageResource(getResourceId(SecureInput.unscrambleString(""), ResourceIds.DRAWABLE)); } catch(Exception e){}
		}
		
		if(isFlushState) 
			pendingFlush = true;
		else 
			pendingFlush = false;
		
		// table stays null when a request matched none of the cases above, and setKeyButtons then
		// only logs.
		setKeyButtons(tempTable, tempFormat, tempFlag);
	}

	/**
	 * Removes the last entry and notifies listeners with focus 0; with nothing entered it only
	 * notifies. Any exception is swallowed.
	 */
	@Override
	public void onKeypadShown()
	{
		
		try {
			
			if(inputIndex > -1){
				
				if(config.getDeleteMode() != 0){
					
					deleting = true;
					
				}
				
				// The removed byte and char slots are zeroed before inputIndex drops.
				byteBuffer[inputIndex] = 0;
				charBuffer[inputIndex] = 0;
				
				inputIndex = inputIndex - 1;
				
				if(!config.isHideDisplay()){
					
					String oDisplay = "";

					// Rebuilds the display from the remaining chunks: with inputIndex now 1,
					// chunks 0 and 1 are joined. Null chunks are logged and skipped.
					for(int i = 0; i<inputIndex+1; i++){
						if(stringBuffer[i] != null){
							oDisplay += stringBuffer[i];
						} else {
							NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
						}
					}
				
					// Resets the engine core before the shortened display data is set.
					engine.resetCore();
			
					config.setDisplayData(oDisplay.getBytes());
				}
			
				dispatchListeners(0L);
				return;

			}

			dispatchListeners(0L);
		} catch(Exception e){ }
	}
	
	/**
	 * Closes popups, optionally cancels touches on every key, clears the buffers and then lets the
	 * superclass release; after this, byteBuffer and stringBuffer are null until onInit allocates
	 * new ones.
	 */
	@Override
	public void release(){
		
		dismissPopups();
		
		// An ACTION_CANCEL at position 0,0 ends any press still in progress on each key.
		if(keyButtons != null && config != null && config.isCancelTouchOnRelease()){
			for(int i=0 ; i<keyButtons.length ; i++) {
				long downTime = SystemClock.uptimeMillis();
				long eventTime = SystemClock.uptimeMillis();
				int metaState = 0;
				MotionEvent me = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_CANCEL, 0, 0, metaState); 
				keyButtons[i].dispatchTouchEvent(me);
			}
		}
		
		for(int i=0, length = stringBuffer.length; i<length; i++) 
			if(stringBuffer[i] != null) 
				stringBuffer[i] = null;
		
		for(int i=0, length=byteBuffer.length; i<length; i++) 
			if(byteBuffer[i] != 0) 
				byteBuffer[i] = 0;
		
		stringBuffer = null;
		byteBuffer = null;
		keyButtons = null;
		
		encodedPrefixB = null;
		
		super.release();

	}
	
	/**
	 * Recycles the key and control buttons and clears the container's listeners and animation; the
	 * finally block runs release even when the catch returns early.
	 */
	@Override
	public void destroy(){
		
		try {
			for(int i=0,length = keyButtons.length;i < length;i++){
				recycleView(keyButtons[i]);
				keyButtons[i] = null;
			}
			keyButtons = null;
		
			recycleView(this.firstButton);
			recycleView(this.secondButton);
			recycleView(this.deleteButton);
			recycleView(this.thirdButton);
			recycleView(this.fourthButton);
			recycleView(this.shiftButton);
			recycleView(this.fourthButton);
	
			keypadContainer.setOnClickListener(null);
			keypadContainer.setOnTouchListener(null);
			keypadContainer.setOnLongClickListener(null);
			keypadContainer.setAnimation(null);

		} catch (Exception e) {
			return;
		} finally {
			release();
		}

	}
	
	/**
	 * Starts a new input with empty buffers sized buttonCount and inputIndex at -1, clearing the
	 * engine session when the display is shown.
	 */
	@Override
	public void onInit()
	{

		byteBuffer = new byte[buttonCount];
		stringBuffer = new String[buttonCount];
		charBuffer = new char[buttonCount];
		inputIndex = -1;

		if(!config.isHideDisplay())
			engine.clearSession();
	}

	/**
	 * Sets the image of key index from a drawable named prefix plus a suffix: the key index in
	 * stateC, otherwise the tableDefault label at row and column.
	 */
	private void setKeyImage(String[][] table, String prefix, int index, int row, int column)
	{
		if(table == null)
		{
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + prefix);
			return;
		}

		long currentState = state;
		StringBuilder builder = new StringBuilder().insert(0, prefix);

		if(currentState == stateC)
			builder.append(index);
		else
			builder.append(tableDefault[row][column]);

		String imageName = builder.toString();
		int resId = getResourceId(imageName, ResourceIds.DRAWABLE);

		// Fall back to the generic key images when the specific one is missing
		if(resId <= 0)
		{
			// The fallback applies only in stateB or stateA and to the first 10 keys; other keys
			// end with resId 0, which leaves the key without an image.
			try {
				long fallbackState = state;

				if((fallbackState != stateB && fallbackState != stateA) || index >= 10)
				{
					resId = 0;
				}
				else
				{
					// stateB, and stateA with the alternate layout, share one fallback base name;
					// stateA with the standard layout uses the other.
					if(fallbackState != stateB && (fallbackState != stateA || !useAltLayout))
						imageName = SecureInput.unscrambleString("");
					else
						imageName = NSaferCryptoWrapper.xorDecode("");

					int fallbackId;

					// In stateA with the standard layout the suffix is the key index.
					if(state == stateA && !useAltLayout)
						fallbackId = getResourceId(new StringBuilder().insert(0, imageName).append(index).toString(), ResourceIds.DRAWABLE);
					else
						fallbackId = getResourceId(new StringBuilder().insert(0, imageName).append(table[row][index]).toString(), ResourceIds.DRAWABLE);

					if(fallbackId <= 0)
					{
						NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(imageName).append(table[row][column]).toString());
						Log.e(NSaferCryptoWrapper.xorDecode(""), new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(imageName).append(table[row][column]).toString());
					}

					resId = fallbackId;
				}
			} catch(Exception e) {
				Log.e(NSaferCryptoWrapper.xorDecode(""), new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(imageName).append(table[row][column]).append(NSaferCryptoWrapper.xorDecode("")).append(e.getMessage()).toString());
			}
		}

		try {
			keyButtons[index].setImageResource(resId);

			if(config.isCustomKeyBackground())
			{
				// The first 10 keys, indexes 0 to 9, get one custom background and the rest
				// another.
				String bgName = index > 9 ? SecureInput.unscrambleString("") : NSaferCryptoWrapper.xorDecode("");
				keyButtons[index].setBackgroundResource(getResourceId(bgName, ResourceIds.DRAWABLE));
				return;
			}
		} catch(OutOfMemoryError e) {
			System.gc();
			Log.e(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(e.getMessage()).toString());
			Log.d(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(Debug.getNativeHeapSize()).toString());
			Log.d(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(Debug.getNativeHeapFreeSize()).toString());
			Log.d(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(Debug.getNativeHeapAllocatedSize()).toString());
			Log.d(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(Runtime.getRuntime().totalMemory() / 1048576L).append(SecureInput.unscrambleString("")).toString());
			Log.d(NSaferCryptoWrapper.xorDecode(""), new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(Runtime.getRuntime().maxMemory() / 1048576L).append(NSaferCryptoWrapper.xorDecode("")).toString());
			Log.d(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(Runtime.getRuntime().freeMemory() / 1048576L).append(SecureInput.unscrambleString("")).toString());
			Log.d(NSaferCryptoWrapper.xorDecode(""), new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(Runtime.getRuntime().freeMemory()).toString());
			Log.d(NSaferCryptoWrapper.xorDecode(""), new StringBuilder().insert(0, SecureInput.unscrambleString("")).append((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1048576L).append(NSaferCryptoWrapper.xorDecode("")).toString());
			return;
		} catch(Exception e) {
			Log.e(SecureInput.unscrambleString(""), new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(imageName).append(table[row][column]).append(SecureInput.unscrambleString("")).append(e.getMessage()).toString());
		}
	}

	/**
	 * Same as onKeypadShown: drops the last entry and notifies listeners.
	 */
	@Override
	public void onBackspace()
	{
		onKeypadShown();
	}
	
	/**
	 * Repaint without a flush.
	 */
	private void applyState(long state)
	{
		applyState(state, false);
	}

	/**
	 * Without resource lookup, names resolve to ids in the app package and are searched only
	 * inside keypadContainer, which must already be set.
	 */
	@Override
	public View findViewByName(String name)
	{
		if(!config.isUseResourceLookup())
			return keypadContainer.findViewById(resources.getIdentifier(name, NSaferCryptoWrapper.xorDecode(""), packageName));
		return super.findViewByName(name);
	}

	/**
	 * Sends one NFilterTO per registered listener, each built afresh. With focus 0 it carries the
	 * current input; with any other focus only the field name, key pad type and focus are set.
	 */
	private void dispatchListeners(long focus)
	{
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));

		if(clickListeners == null)
		{
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
			return;
		}

		int size = clickListeners.size();

		// With flushMode off a focus of 1000 is dropped before any listener is called.
		if(!flushMode && focus == 1000L)
		{
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
			return;
		}

		int i = 0;
		while(i < size)
		{
			NFilterOnClickListener listener = clickListeners.elementAt(i);
			NFilterTO to = new NFilterTO();
			to.setFieldName(config.getFieldName());
			to.setKeyPadType(6868156910171058480L);
			to.setFocus(focus);

			if(focus == 0L)
			{
				int lastIndex = inputIndex;

				// Empty input sends empty strings, length 0 and no plain data.
				if(lastIndex == -1)
				{
					NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
					to.setEncData("");
					to.setPlainLength(0);
					to.setDummyData("");
					to.setPlainData(null);
				}
				else
				{
					// Only entries 0 to inputIndex are copied: with inputIndex 3, four bytes are
					// Base64-encoded and the plain length sent is 4.
					byte[] encrypted = new byte[lastIndex + 1];
					System.arraycopy(byteBuffer, 0, encrypted, 0, lastIndex + 1);
					String encoded = NFilterUtils.base64Encode(encrypted);

					// With a hidden display the encrypted bytes are decrypted and the plain bytes
					// are encoded after the engine block text; with a shown display the encoded
					// display data follows the two prefixes instead.
					if(config.isHideDisplay())
					{
						byte[] plain = NFilterUtils.getInstance().decrypt(encrypted);
						to.setEncData(new StringBuilder().insert(0, engine.getBlockText()).append(engine.encodeToText(plain)).toString());

						if(secureMode)
						{
							to.setPlainData(NFilterUtils.base64Encode(encrypted));
							try {
								// The AES key bytes come from the engine key text; when
								// encryptAesKey is on they are also sent encrypted with the RSA
								// public key, and the key bytes are zeroed afterwards. A failure
								// is printed and leaves these fields unset.
								byte[] aesKey = secureBytes(engine.getKeyText());
								to.setAESEncData(CryptoHelper.getInstance().encryptToHex(aesKey, plain));
								if(encryptAesKey)
									to.setEncAESKeyData(RsaEncryptor.getInstance().encryptWithPublicKey(engine.getKeyText(), aesKey));
								for(int j = 0; j < aesKey.length; j++)
									aesKey[j] = 0;
							} catch(Exception e) {
								e.printStackTrace();
							}
						}

						// Plain bytes are zeroed after use in both branches.
						for(int j = 0; j < plain.length; j++)
							plain[j] = 0;
					}
					else
					{
						to.setEncData(new StringBuilder().insert(0, engine.getBlockText()).append(encodedPrefixB).append(encodedPrefixA).append(engine.encodeToText(config.getDisplayData())).toString());

						if(secureMode)
						{
							to.setPlainData(NFilterUtils.base64Encode(encrypted));
							try {
								byte[] plain = NFilterUtils.getInstance().decrypt(encrypted);
								byte[] aesKey = secureBytes(engine.getKeyText());
								to.setAESEncData(CryptoHelper.getInstance().encryptToHex(aesKey, plain));
								if(encryptAesKey)
									to.setEncAESKeyData(RsaEncryptor.getInstance().encryptWithPublicKey(engine.getKeyText(), aesKey));
								for(int j = 0; j < plain.length; j++)
									plain[j] = 0;
								for(int j = 0; j < aesKey.length; j++)
									aesKey[j] = 0;
							} catch(Exception e) {
								e.printStackTrace();
							}
						}
					}

					to.setPlainLength(inputIndex + 1);
					// The dummy data is the SHA-256 text of the Base64 string, reordered and cut
					// to the input length by permuteChars.
					to.setDummyData(permuteChars(NFilterUtils.getInstance().getSHA256(encoded), inputIndex + 1));

					if(includePlainNormal)
						to.setPlainNormalData(encoded);

					to.setDeleting(deleting);
				}
			}

			i++;
			listener.onNFilterClick(to);
		}
	}
	
	/**
	 * Walks the four rows, gives each key its tag and image, and re-lays out keys when layout is
	 * true. ROW_KEY_COUNTS gives the keys per row and counter runs across rows, so a key's index
	 * is the sum of the earlier row counts plus its column.
	 */
	private void setKeyButtons(String[][] table, String mode, boolean layout)
	{
		if(table == null)
		{
			NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + state);
			return;
		}
	
		ImageButton button = null;
		String keyButtonBase = NSaferCryptoWrapper.xorDecode("");	
		int[] sizeTable = ROW_KEY_COUNTS;
		int counter = 0;
		int[] sizeSource = ROW_GAP_BOUNDS;
		
		for(int i=0 ; i<4 ; i++)
		{
			// Each row draws twice its key count of random bytes from the engine with
			// ROW_GAP_BOUNDS[i], sorted; layoutKeyButton counts how often a column number occurs
			// in them to size that key's extra gap.
			int[] tempTable = sortedRandomBytes(sizeSource[i], sizeTable[i]*2);
			
			for(int j = 0 ; j<sizeTable[i] ; j++)
			{
				// Buttons are looked up once, by a fixed base name plus counter + 1, so the names
				// run 1 to 36; an entry cleared by releaseButtonImages is looked up again here.
				if(keyButtons[counter] == null)
				{
					String resource = new StringBuilder().insert(0, keyButtonBase).append(counter+1).toString();
					int id = getResourceId(resource, ResourceIds.ID);
					
					if(!config.isUseResourceLookup()){
						keyButtons[counter] = ((ImageButton)keypadContainer.findViewById(id)); 
					} else {
						keyButtons[counter] = ((ImageButton)findViewById(id)); 
					}
						
				}
				
				button = keyButtons[counter];
				
				// The tag joins row, column, key code and keyMode; tagBytes later reads the row
				// and column from the first two split parts and charForTag the key code from the
				// next-to-last part.
				button.setTag(new StringBuilder().insert(0, i).append(SecureInput.unscrambleString("")).append(j).append(NSaferCryptoWrapper.xorDecode("")).append(keyCodeFor(counter)).append(SecureInput.unscrambleString("")).append(keyMode).toString());
			
				setKeyImage(table, mode, counter, i, j);
			
				if(layout) 
					setupKeyButton(counter, tempTable, j);
			
				// With hideSpecialKeys in stateC, five keys (row 1 column 7, row 2 columns 0, 1
				// and 8, row 3 column 3) stay visible but disabled and blank, and the other keys
				// keep their previous visibility and enabled state.
				if(state == stateC && hideSpecialKeys)
				{
					if(i == 1 && j == 7)
					{
						button.setVisibility(View.VISIBLE);
						button.setEnabled(false);
						button.setImageResource(0);
					}
				
					if(i == 2 && (j == 0 || j == 1 || j == 8))
					{
						button.setVisibility(View.VISIBLE);
						button.setEnabled(false);
						button.setImageResource(0);
					}
				
					if(i == 3 && j == 3)
					{
						button.setVisibility(View.VISIBLE);
						button.setEnabled(false);
						button.setImageResource(0);
					}
				}
				else
				{
					button.setVisibility(View.VISIBLE);
					button.setEnabled(true);
				}
			
				counter = counter + 1;
			}			
		}
		
		// A flush requested through applyState clears the engine session, zeroes stored bytes,
		// resets inputIndex to -1 and tells listeners the input is now empty.
		if(pendingFlush && flushMode) {
			
			engine.clearSession();
			
			for(int i=0; i<inputIndex; i++){
				byteBuffer[i] = 0;
			}
			
			inputIndex = -1;
			dispatchListeners(0L);
		
		}
	}

	private void updatePopup(View anchorView){
		
		if(keyPopup != null) {
			int w = anchorView.getWidth() * 2;
			int h = (int)(anchorView.getHeight() * 2.5);	
			keyPopup.update(anchorView, -(w/4), -h, w, h);
		}

	}
	
	/**
	 * Computes where a tool tip for keyView, and optionally a second one for tipView, should
	 * appear. It returns ten values: x, y, twice the width, bottom y and edge position for the
	 * key, then x, y, edge position, twice the width and bottom y for tipView in indexes 5 to 9.
	 */
	private int[] computePopupPosition(View keyView, View tipView){
		
		int linePos = 2;
		int[] loc = new int[2];
		keyView.getLocationOnScreen(loc);
				
		keypadContainer.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		int width = keyView.getWidth();
		int height = keyView.getHeight();
		
		int screenDimension[] = NFilterUtils.getRealDisplaySize(context);
		int posFake = 0;
		int screenWidth = screenDimension[0];
		int posX = loc[0];
		int halfWidth = width / 2;

		// Edge test with screen width 1080 and key width 100: x 1000 ends past 1030, so x becomes
		// 900 with position 2; x 30 is under 50, so position 1 with x unchanged; x 500 becomes 450
		// with position 0.
		if(posX + width > screenWidth - halfWidth){
			posX = posX - width;
		} else if(posX < halfWidth){
			linePos = 1;
		} else {
			posX = posX - halfWidth;
			linePos = 0;
		}

		int statusBarHeight = NFilterUtils.getStatusBarHeight(activity);
		int titleBarHeight = config.getTitleBarHeight();
		
		// The tip top is 2.5 key heights above the key top: a key at y 1500 with height 100 gives
		// 1500 + 100 - 350 = 1250, less the configured title bar height.
		int posY = loc[1] + height - (int)(height * 3.5) - titleBarHeight;
		
		Rect rect = new Rect();
		// context must be an Activity, or this cast throws.
		Window window = ((Activity) context).getWindow();
		window.getDecorView().getWindowVisibleDisplayFrame(rect);
		// Offset of the content view below the status bar; when nonzero it is subtracted from the
		// y values so they are relative to the content area.
		int contentOffset = window.findViewById(android.R.id.content).getTop() - statusBarHeight;
		
		int[] newResourceInfo = new int[10];

		newResourceInfo[0] = posX;
		newResourceInfo[1] = contentOffset != 0 ? posY - contentOffset : posY;
		newResourceInfo[2] = width * 2;
		newResourceInfo[3] = (contentOffset != 0 ? loc[1] + height - statusBarHeight - contentOffset : loc[1] + height - statusBarHeight) - titleBarHeight;
		newResourceInfo[4] = linePos;
		
		if(tipView != null){
			int[] loc2 = new int[2];
			tipView.getLocationOnScreen(loc2);
			int width2 = tipView.getWidth();
			int height2 = tipView.getHeight();
			int posX2 = loc2[0];
			int posY2 = loc2[1];
			int posY3 = posY2 + height2 - (int)(height2 * 3.5) - titleBarHeight;
			int halfWidth2 = width2 / 2;

			// posFake uses 2 for the right edge and 1 for the left, the same numbering
			// resourceNameFor expects; the middle stays 0.
			if(posX2 + width2 > screenWidth - halfWidth2) {
				posX2 = posX2 - width2;
				posFake = 2;
			} else if(posX2 < halfWidth2) {
				posFake = 1;
			} else{
				posX2 = posX2 - halfWidth2;
			}

			newResourceInfo[5] = posX2;
			newResourceInfo[6] = contentOffset != 0 ? posY3 - contentOffset : posY3;
			newResourceInfo[7] = posFake;
			newResourceInfo[8] = width2 * 2;
			int haloYPos2 = posY2 + height2 - statusBarHeight;
			newResourceInfo[9] = (contentOffset != 0 ? haloYPos2 - contentOffset : haloYPos2) - titleBarHeight;
		}				
		
		return newResourceInfo;
	
	}

	/**
	 * Records one key press: ignored when the input is full, otherwise it stores an encrypted byte
	 * for the key's label, updates the masked display when shown and notifies listeners.
	 */
	private void onButtonClicked(View keyView){

		if(!hasRoom())
			return;
		deleting = false;
		inputIndex = inputIndex + 1;
		// The label bytes for the key's row and column in the current state's table; only the
		// first byte is used.
		byte[] tag = tagBytes(keyView.getTag());
		
		if(!config.isHideDisplay()){			
			NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
			// The key code from the tag is mapped through the shuffle table to a printable
			// character, used as the real character when secureMode is off.
			char code = charForTag(keyView.getTag(), shuffleTable);
			// The engine gives a byte pair: the first, read unsigned, is the length of the masked
			// chunk and the second the position of the real character in it.
			byte[] buffer = engine.getBlockSlice(1, 10);
			int keyLength = buffer[0] & 0xFF;
			int keyIndex = buffer[1] & 0xFF;
			byte[] key = engine.mapToKeyChars(keyLength);

			key[keyIndex] = (secureMode ? tag[0] : (byte) code);
			
			// Hide the real character among printable dummy characters
			StringBuffer overlay = new StringBuffer();
			for(int i=0, ml = key.length; i<ml; i++){
				// Filler bytes become printable characters 33 to 126: a byte of 200 gives 200 % 94
				// + 33 = 45, a dash.
				char c = (char)((i == keyIndex) ? ((key[i] & 0xFF)) : ((key[i] & 0xFF) % 94 + 33));
				overlay.append(c);
			}

			stringBuffer[inputIndex] = overlay.toString();

		}
		
		// The byte goes at position inputIndex of an array that long, the whole array is encrypted
		// and only the byte at that position is kept; the plain copy is zeroed right after.
		byte[] oneData = new byte[inputIndex+1];

		oneData[inputIndex] = tag[0];
		
		byteBuffer[inputIndex] = NFilterUtils.getInstance().nSaferEncryptIntenal(oneData)[inputIndex];
		oneData[inputIndex] = 0;
	
		if(toolTipView != null && tipVisible) 
			toolTipView.invalidate();

		if(!config.isHideDisplay()){
				
			String display = "";

			// The display data is the concatenation of every stored chunk from 0 to inputIndex.
			for(int i = 0; i<inputIndex+1; i++){

				if(!stringBuffer[i].equals(null)){
					display += stringBuffer[i];
				} else {
					NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
				}
			}
			
			config.setDisplayData(display.getBytes());
		}
		
		dispatchListeners(0L);
	
	}

	/**
	 * Shows an enlarged key image above keyView in a popup twice the key width and 2.5 times its
	 * height, with a background chosen by screen edge.
	 */
	private void showPopup(View keyView, int keyIndex, boolean shouldAttachLeft){
		
		// Opening a key popup first closes the previous ones, or only removes the tool tip view
		// when the tip is visible; a left-attached popup leaves the others open.
		if(keyPopup != null && !shouldAttachLeft){
			
			if(!tipVisible){
				dismissPopups();
			} else{
				removeToolTip();
			}

		}
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(NSaferCryptoWrapper.xorDecode(""));
		View layout = inflater.inflate(getResourceId(SecureInput.unscrambleString(""), ResourceIds.LAYOUT), null);
		
		ImageView bg2 = (ImageView)layout.findViewById(getResourceId(NSaferCryptoWrapper.xorDecode(""), ResourceIds.ID));
		ImageView lp = (ImageView)layout.findViewById(getResourceId(SecureInput.unscrambleString(""), ResourceIds.ID));
		LinearLayout.LayoutParams layParams = (LinearLayout.LayoutParams)lp.getLayoutParams();
		
		int linePos = popupDirection(keyView);
		int[] resourceInfo = resolveResourceInfo(keyView, keyIndex);
		int width = keyView.getWidth() * 2;
		int height = (int)(keyView.getHeight() * 2.5);

		CustomPopupWindow popup = new CustomPopupWindow(layout, width, height);

		popup.setAnimationStyle(0);
		
		// Width 100 gives a popup 200 wide: at the left edge it starts at the key's x, at the
		// right edge it shifts left by 100, and in the middle by 50 so it is centred over the key.
		switch(linePos)
		{
			case 1:
				bg2.setBackgroundResource(getResourceId(resourceNameFor(1, resourceInfo[1]), ResourceIds.DRAWABLE));
				layParams.rightMargin = layParams.rightMargin + 20;
				popup.showAsDropDown(keyView, 0, -height);
				break;
			case 2:
				bg2.setBackgroundResource(getResourceId(resourceNameFor(2, resourceInfo[1]), ResourceIds.DRAWABLE));
				layParams.leftMargin = layParams.leftMargin + 20;
				popup.showAsDropDown(keyView, -(width/2), -height);
				break;
			default:
				popup.showAsDropDown(keyView, -(width/4), -height);
				break;
		}
		
		Drawable originDrawable = resources.getDrawable(resourceInfo[0]);
		lp.setImageDrawable(originDrawable);
		lp.setLayoutParams(layParams);
		
		if(shouldAttachLeft) 
			tipPopup = popup;
		else 
			keyPopup = popup;
	
	}

	/**
	 * Builds a string of len characters taken from str at positions given by a permutation of
	 * buttonCount; len must not exceed buttonCount and every index must be inside str.
	 */
	private String permuteChars(String str, int len)
	{
		char[] chars = new char[len];
		int[] table = NFilterUtils.getInstance().permutation(buttonCount);
		
		for(int i=0,limit=len;i<limit;i++){
			char c = str.charAt(table[i]);
			chars[i] = c;
		}
		return new String(chars);
	}

	/**
	 * Lays out one key with its random gap, gives it the shared click listener and a touch
	 * listener that knows its index, and passes talkback options only to buttons whose class is
	 * exactly NFilterButton.
	 */
	private void setupKeyButton(int index, int[] btnLayoutInfo, int keyIndex){
		
		ImageButton button = keyButtons[index];

		layoutKeyButton(button, btnLayoutInfo, keyIndex);
		
		button.setSoundEffectsEnabled(!config.isSoundDisabled());
		button.setOnClickListener(new EmptyClickListener(this));

		if(keyButtons[index].getClass() == NFilterButton.class)
		{
			((NFilterButton)keyButtons[index]).setUseTalkbackViaSpeaker(useTalkbackViaSpeaker);
			((NFilterButton)keyButtons[index]).setUseTalkbackWithKorean(useTalkbackWithKorean);
			((NFilterButton)keyButtons[index]).setNoHeadsetDescription(noHeadsetDescription);
		}
		
		button.setOnTouchListener(new KeyTouchListener2(this, button, index));

	}

	/**
	 * Clears each key's drawing cache and image and empties the array slots, which setKeyButtons
	 * fills again by lookup.
	 */
	public void releaseButtonImages() {

		for(int i=0, stack = keyButtons.length; i<stack; i++){
			keyButtons[i].destroyDrawingCache();
			keyButtons[i].setImageBitmap(null);
			keyButtons[i] = null;
		}

	}
	
	/**
	 * Example: with buttonCount 8 the eighth key press leaves inputIndex at 7, after which this
	 * returns false and further presses are ignored.
	 */
	private boolean hasRoom(){
		return buttonCount != inputIndex + 1;
	}
	
	/**
	 * Resets a key's side margins to a small dp value and then adds keyGap once per occurrence of
	 * its column number in the row's random table, on one random side.
	 */
	private void layoutKeyButton(ImageButton keyButton, int[] randomTable, int index){
	
		keyButton.invalidate();
		LinearLayout.LayoutParams lp = null;
		int specialKeyCount = countMatches(randomTable, index);

		switch(layoutMode){
			
			case 1:
				lp = (LinearLayout.LayoutParams) keyButton.getLayoutParams();

				if(NFilterUtils.isTablet(context)) 
					lp.height = keyHeight;
			
				if(!marginLogged){
					
					int rightMargin = lp.rightMargin;
					marginLogged = true;
					NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + rightMargin);
				
				}
			
				lp.leftMargin = (int)NFilterUtils.convertDpToPixel(0.5f, context);
				lp.rightMargin = (int)NFilterUtils.convertDpToPixel(0.5f, context);
			
				// (int)(Math.random() * 3) gives 0, 1 or 2 and dividing by 2 gives 0, 0 or 1, so
				// the extra gap goes to the right about two times in three. Example: keyGap 6 with
				// two matches adds 12 pixels.
				if(specialKeyCount != 0){

					// Spread the extra gap randomly to the left or right of the key
					if((int)(Math.random()*3.0)/2 == 0)						
					{
						lp.rightMargin = lp.rightMargin + (keyGap * specialKeyCount);
					} else {
						lp.leftMargin = lp.leftMargin + (keyGap * specialKeyCount);
					}
				
				} else {

					lp.rightMargin = (int)NFilterUtils.convertDpToPixel(0.5f, context);
				
				}					
				
				lp.height = config.getKeyHeight() == 0 ? lp.height : config.getKeyHeight();
				
				keyButton.setLayoutParams(lp);

				break;
			// Layout mode 2 always sets the height to keyHeight and uses 1 dp base margins; the
			// extra gap is added to that base.
			case 2:

				lp = (LinearLayout.LayoutParams) keyButton.getLayoutParams();
				lp.height = keyHeight;
				
				if(!marginLogged){
					
					int rightMargin = lp.rightMargin;
					marginLogged = true;
					NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + rightMargin);
				
				}

				lp.leftMargin = (int)NFilterUtils.convertDpToPixel(1f, context);
				lp.rightMargin = (int)NFilterUtils.convertDpToPixel(1f, context);
					
				if(specialKeyCount != 0){
					if((int)(Math.random()*3.0)/2 == 0)						
					{
						lp.rightMargin = keyGap * specialKeyCount + (int)NFilterUtils.convertDpToPixel(1f, context);
					}
					else
					{
						lp.leftMargin = keyGap * specialKeyCount + (int)NFilterUtils.convertDpToPixel(1f, context);
					}
				} else {

					lp.rightMargin = (int)NFilterUtils.convertDpToPixel(1f, context);
				
				}

				keyButton.setLayoutParams(lp);
			
				break;
		}
	}
	
	/**
	 * Reads 36 bytes from the engine as unsigned values; on null it creates a new engine up to
	 * five times, replacing the shared engine field, and returns all zeros if every attempt fails.
	 */
	private int[] loadPermutation()
	{
		byte[] permutation = engine.getSecureBlock(maxKeys);
		int[] ret = new int[maxKeys];
		
		if(permutation == null)
		{
			for(int retry=0; retry<5; retry++)
			{
				engine = new SecureInput(activity);
			
				permutation = engine.getSecureBlock(maxKeys);
			
				if(permutation != null)
				{
					for(int i=0, length=permutation.length; i<length; i++)
					{
						ret[i] = permutation[i] & 0xFF;
					}
					break;
				}
			}
		
			return ret;
		}
		else
		{
			for(int i=0, length=permutation.length; i<length; i++)
				ret[i] = permutation[i] & 0xFF;
		}
		
		return ret;
		
	}
	
	/**
	 * Joins candidateCount randomly picked symbolTable entries; a count of 0 gives an empty
	 * string.
	 */
	private String randomSymbols(int candidateCount)
	{
		String rand = "";
			
		for(int i=0; i<candidateCount; i++) {
			int symbolIndex = (int)(Math.random()*(symbolTable.length-1));
			if(rand.equals(""))
				rand = symbolTable[symbolIndex];
			else
				rand = new StringBuilder().insert(0, rand).append(symbolTable[symbolIndex]).toString();
		}
			
		return rand;
	}

	/**
	 * Picks a drawable base name from the state and whether the key is among the first 10, appends
	 * either the key index or the key label in lower case, and returns the drawable id with a
	 * resource type of 0, 1 or 2 for resourceNameFor.
	 */
	private int[] resolveResourceInfo(View v, int keyIndex){
		
		long currentState = state;
		String resourceName;

		if(currentState == stateB){

			if(keyIndex > 9) {
				resourceName = SecureInput.unscrambleString("");
			}
			else {
				resourceName = NSaferCryptoWrapper.xorDecode("");
			}

		} else if(currentState == stateA) {

			if(useAltLayout)
			{
				if(keyIndex <= 9){				
					resourceName = NSaferCryptoWrapper.xorDecode("");
				}
				else{
					resourceName = SecureInput.unscrambleString("");
				}
			}
			else
			{
				if(keyIndex <= 9) 
					resourceName = NSaferCryptoWrapper.xorDecode("");
				else
					resourceName = SecureInput.unscrambleString("");
			}

		} else if(currentState == stateC){
			resourceName = SecureInput.unscrambleString("");
		} else {
			resourceName = "";
		}
		
		// One base name takes the key index as suffix; all others take the label from tagBytes.
		byte[] resTag = resourceName.equals(NSaferCryptoWrapper.xorDecode("")) ? ("" + keyIndex).getBytes() : tagBytes(v.getTag());
		int resType = 0;
		int keyImageIdentifier = resources.getIdentifier(new StringBuilder().insert(0, resourceName).append(new String(resTag).toLowerCase()).toString(), SecureInput.unscrambleString(""), packageName);

		int[] lastResourceInfo = new int[2];

		lastResourceInfo[0] = keyImageIdentifier;

		// Type 1 for two of the base names, 2 for a third, and 0 otherwise, including the empty
		// name used outside stateA, stateB and stateC.
		if(!resourceName.equals(NSaferCryptoWrapper.xorDecode("")) && !resourceName.equals(SecureInput.unscrambleString(""))) {
			if(resourceName.equals(NSaferCryptoWrapper.xorDecode("")))
				resType = 2;
		} else {
			resType = 1;
		}

		lastResourceInfo[1] = resType;

		return lastResourceInfo;

	}
	
	/**
	 * Each popup is dismissed and its reference cleared, so a second call only removes the tool
	 * tip view again.
	 */
	private void dismissPopups(){
	
		if(keyPopup != null){

			keyPopup.dismiss();			
			keyPopup = null;

		}
		
		if(tipPopup != null){

			tipPopup.dismiss();			
			tipPopup = null;

		}
		
		removeToolTip();
	}

	/**
	 * Worked values: modeNormal gives index + 1, so 0 to 35 become 1 to 36; modeB maps index 3 to
	 * 66 and 15 to 42; modeC maps 3 to 4 and 15 to 42; any other keyMode gives 0.
	 */
	private int keyCodeFor(int index) {

		int keyCode = 0;
		
		switch(keyMode)
		{
		case modeB:
			if(index < 10) {
				keyCode = index+63;	
			} else {
				keyCode = index+27;
			}
			break;
		case modeC:
			if(index < 10) {
				keyCode = index+1;	
			} else {
				keyCode = index+27;
			}
			break;
		// In modeD the last four keys are mirrored before adding 63: index 33 becomes 2 and gives
		// 65, while index 20 gives 83.
		case modeD:
			int tempNum = 35 - index;		
			if(index > 31) 
				index = tempNum;				
			keyCode = index + 63;			
			break;
		case modeNormal: 
			keyCode = index + 1;
			break;
		}

		return keyCode;

	}
	
	/**
	 * Returns the label bytes for a key tag from the current state's table; a tag whose last part
	 * equals one fixed marker returns fixed bytes, and a state other than stateA, stateB or stateC
	 * gives null.
	 */
	private byte[] tagBytes(Object object)
	{
		String tag = (String)object;

		String[] parts = tag.split(SecureInput.unscrambleString(""));
		
		if(parts[parts.length - 1].equals(NSaferCryptoWrapper.xorDecode(""))) {
			return SecureInput.unscrambleString("").getBytes();
		} else if(state == stateB) {
			return tableDefault[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])].getBytes();
		} else if(state == stateA) {
			if(useAltLayout)
			{
				return tableAlternate[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])].getBytes();
			}
			else
			{
				return tableSecondary[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])].getBytes();
			}
		} else if(state == stateC) {
			return tableThird[Integer.parseInt(parts[0])][Integer.parseInt(parts[1])].getBytes();
		}
		
		return null;	
	}
	
	/**
	 * Example: a key code of 5 becomes 4; if shuffleTable[10] is 4 the result is (char) 43, a plus
	 * sign, and a code missing from the table gives 32, a space. The first match wins.
	 */
	private char charForTag(Object tag, int[] shuffleTable){
		String[] parts = ((String) tag).split(NSaferCryptoWrapper.xorDecode(""));
		
		// With more than two parts the next-to-last part is the code, otherwise the last.
		int rawTag = parts.length > 2 ? Integer.parseInt(parts[parts.length-2]) : Integer.parseInt(parts[parts.length-1]);
		
		rawTag = rawTag - 1;
		
		int position = -1;
		
		for(int i=0; i<shuffleTable.length; i++){
			if(shuffleTable[i] == rawTag) {
				position = i;
				break;
			}
		}
		
		return (char)(position+33);
	}

	/**
	 * Draws num bytes from the engine with temW, turns them into 0 to 255 and sorts them
	 * ascending; the order does not matter to countMatches, which only counts.
	 */
	private int[] sortedRandomBytes(int temW, int num){

		byte[] tData = engine.getBlockRange(temW, num);
		int[] sortData = new int[tData.length];

		for(int i=0; i<tData.length; i++){
			sortData[i] = (tData[i] & 0xFF);
		}

		Arrays.sort(sortData);
		
		return sortData;
	}
	
	/**
	 * inSampleSize 2 decodes at half width and half height, a quarter of the pixels.
	 */
	private BitmapFactory.Options createBitmapOptions()
	{
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inSampleSize = 2;
		options.inPurgeable = true;
		options.inDither = true;
		
		return options;
	}
		
	/**
	 * Same edge test as computePopupPosition: 2 when the view ends within half its width of the
	 * right edge, 1 when it starts within half its width of the left edge, else 0; the right edge
	 * wins when both hold.
	 */
	private int popupDirection(View v)
	{
		int[] loc = new int[2];
		v.getLocationOnScreen(loc);
		
		int width = v.getWidth();
		int realScreenMetrics[] = NFilterUtils.getRealDisplaySize(context);
		int screenWidth = realScreenMetrics[0];
		int posX = loc[0];
		
		if(posX + width > screenWidth - width / 2) {
			return 2;
		}
		if(posX < width / 2) {
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Unsigned shuffle values; entries past the length the engine returns stay 0.
	 */
	private int[] loadShuffleTable(){
		
		int[] temp = new int[symbolCount];
		byte[] shuffle = engine.getBlock(symbolCount);
		
		for(int i=0;i<shuffle.length;i++){
			temp[i] = (shuffle[i] & 0xFF);
		}
		return temp;
		
	}

	/**
	 * Counts how often index appears among all table entries except the last.
	 */
	private int countMatches(int[] table, int index){

		int count = 0;

		for(int i=0;i<table.length-1;i++){
			if(table[i] == index){
				count++;
			}
		}

		return count;

	}

	/**
	 * Recycles the image bitmap when it is a BitmapDrawable and detaches the drawable's callback;
	 * the button must have a drawable.
	 */
	private void recycleDrawable(ImageButton button)
	{
		Drawable drawable = button.getDrawable();
		if(drawable instanceof BitmapDrawable)
			((BitmapDrawable) drawable).getBitmap().recycle();
		drawable.setCallback(null);
	}
	
	/**
	 * Position data for a single tip, leaving indexes 5 to 9 at 0.
	 */
	private int[] anchorPosition(View v){
		
		return computePopupPosition(v, null);

	}
	
}
