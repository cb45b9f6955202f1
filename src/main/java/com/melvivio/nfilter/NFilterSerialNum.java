/*
 * Collects a serial number through an on-screen keypad inside a screenshot-protected window.
 * onCreate copies the launch-intent extras into fields, builds a KeypadConfig for the keypad
 * controller and a GridLayoutCalculator for grid sizing, then calls onConfigurationChanged itself,
 * so the first layout takes the same path as a rotation. configureLayout builds the
 * SecureEditLayout once and wires its cancel and submit buttons. Each key press reaches
 * onNFilterClick, which decrypts the typed text, builds a masked display string according to
 * maskMode, stores the encrypted results in public fields, fills the edit fields and zeroes the
 * decrypted bytes. Handler messages 100 and 200 are scheduled after input and are removed on
 * reconfiguration, finish and destroy. The static getters give helper classes access to private
 * state.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

// 일련번호 처리 Activity
public class NFilterSerialNum extends Activity implements NFilterOnClickListener, KeyListener {
	/**
	 * When true, configureLayout sets the layout's compact flag and returns early, so the compact
	 * extra below has no effect.
	 */
	private boolean layoutOnly;
	private GridLayoutCalculator keypadConfig = null;
	private String caption = "";
	private String labelValue = "";
	private String labelColor = null;
	private int layoutMode = 0;
	private int labelTextUnit = 0;
	private String normalKey = "";
	private String messageText = null;
	private int messageTextSize = 0;
	private Intent launchIntent = null;
	private String appPackage = "";
	private boolean compact = false;
	private boolean useFullLayout = true;
	private boolean pinMode = false;
	public NFilterKeypadController controller = null;
	private boolean showPlain = false;
	private boolean disabled = false;
	private boolean showImage = false;
	private boolean keyboardEnabled = true;
	private boolean deleting = false;
	private boolean checkIntegrity = false;
	private String labelText = null;
	private String hintText = null;
	private String backgroundName = null;
	private boolean forceSecure = false;
	/**
	 * Selects how onNFilterClick masks the display string. It stays 1 (all characters masked
	 * except the last typed) unless the launch intent supplies a non-empty value.
	 */
	private int maskMode = 1;
	private int inputTextSize = 0;
	private int fixedHeight = 0;
	/**
	 * Copied into editLayout.gravity by configureLayout. The default of 3 applies when the extra
	 * is absent.
	 */
	private int inputType = 3;
	private String pinValue = "";
	private String buttonPrefix = "";
	private String groupSpec = "";
	/**
	 * Set to 13 in pin mode and otherwise to the parsed extra or 64. It is also the cell count for
	 * grouped or button layouts and the number of parts splitText produces for them.
	 */
	private int maxLength = 0;
	private boolean focusLock = false;
	private boolean showButtons = false;
	private boolean clearOnError = false;
	private Bitmap backgroundImage = null;
	private String launchText = null;
	private boolean localized = false;
	private int screenWidth = 0;
	private int screenHeight = 0;
	private boolean localeRequested = false;
	private boolean keyboardLock = false;
	private String prefixText = null;
	private String suffixText = null;
	private String extraDescription = null;
	private int keyRows = 0;
	private int digitCount = 0;
	private float textScale = 0f;
	private int keyCols = 0;
	private boolean vibrate = false;
	private String fontName = "";
	private int rowCount = 0;
	private int columnCount = 0;
	private int paddingSize = 0;
	private int digitSize = 1;
	private boolean lowDensity = true;
	private boolean showSeparators = true;
	private HashMap<Integer, String> stringKeyMap = null;
	private String keyMapText = null;
	private String[] keyLabels = new String[2];
	private String[] secondaryLabels = new String[2];
	private boolean reverseOrder = false;
	private boolean reuseCache = false;
	private boolean keepController = true;
	private String indexText = null;
	private String footerText = null;
	private String extraText = null;
	private boolean autoSubmit = false;
	private boolean splitMode = false;
	private int minHeight = 0;
	private boolean aesEnabled = false;
	private String backgroundColor = ViewUtils.decodeText("");
	/**
	 * Delayed messages 100 and 200 are posted here. onDestroy nulls this field, and every later
	 * user checks for null first.
	 */
	public Handler handler = new KeypadHandler(this);
	/**
	 * Registered at the very start of onCreate and unregistered in onDestroy, so registration
	 * happens even if onCreate returns early.
	 */
	private BroadcastReceiver receiver = new SerialNumReceiver(this);
	private SecureEditLayout editLayout = null;
	/**
	 * Holds Base64 text that NFilterUtils decrypts into the typed characters. The public fields
	 * are written on every key press by onNFilterClick.
	 */
	public String plainData = null;
	public String encData = "";
	public String dummyData = null;
	public int plainLength = 0;
	private byte[] fieldNameBytes = null;
	private String plainNormalData = null;
	private String aesEncData = null;
	private String encAesKey = null;
	private View progressView = null;

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays, so
		// the keypad and typed digits cannot be captured that way.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
		// Registering before any early return guarantees that the unconditional unregister in
		// onDestroy has a matching registration.
		registerConfigReceiver();
		this.launchIntent = getIntent();
		this.launchText = this.launchIntent.getStringExtra(NFilterTO.decodeString(""));
		this.localeRequested = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		// The locale must change before setContentView so that the inflated resources use the
		// requested language.
		if (this.localeRequested) {
			setLocale(this.launchText);
		}
		// Android requires requestWindowFeature before setContentView; calling it later throws an
		// AndroidRuntimeException.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText(""));
		try {
			// Every later resource lookup by name passes this package to getIdentifier, so a
			// failed lookup here leaves it as the empty string.
			this.appPackage = getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
			if (this.appPackage.equals("") && this.appPackage.equals(null)) {
				NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText(""));
			}
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + e);
		}
		int layoutId = getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage);
		// getIdentifier returns 0 when no resource matches. The activity then stays empty, with no
		// controller and no edit layout.
		if (layoutId == 0) {
			NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText(""));
			return;
		}
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + layoutId);
		setContentView(layoutId);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText(""));
		// These two byte extras and two text extras are held until the KeypadConfig is built
		// further down.
		byte[] byteArrayExtra = this.launchIntent.getByteArrayExtra(NFilterTO.decodeString(""));
		String decode = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		byte[] byteArrayExtra2 = this.launchIntent.getByteArrayExtra(NFilterTO.decodeString(""));
		String decode2 = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		// The next two flags are read only to be logged.
		boolean booleanExtra = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), true);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + booleanExtra);
		boolean booleanExtra1 = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), true);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + booleanExtra1);
		this.keyboardEnabled = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), true);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.keyboardEnabled);
		boolean reuseFlag = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.showPlain = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		this.localized = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.screenWidth = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 0);
		this.screenHeight = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.pinMode = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		String stringExtra = this.launchIntent.getStringExtra(ViewUtils.decodeText(""));
		this.disabled = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		this.forceSecure = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.forceSecure);
		this.caption = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.caption);
		this.labelValue = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		this.labelColor = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.labelColor);
		this.layoutMode = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.labelTextUnit = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 0);
		this.normalKey = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		this.messageText = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.messageText);
		this.messageTextSize = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.checkIntegrity = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.checkIntegrity);
		// The integrity flag starts a DialogHelper before any layout work and is also exposed
		// through isCheckIntegrity.
		if (this.checkIntegrity) {
			new DialogHelper(this).run(true);
		}
		this.focusLock = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.maxLength = 0;
		// Pin mode ignores any supplied length. splitText later splits the pin display after its
		// sixth character.
		if (this.pinMode) {
			this.maxLength = 13;
		} else {
			String decode3 = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
			if (!decode3.equals("")) {
				// A value that is not a number throws NumberFormatException out of onCreate.
				this.maxLength = Integer.parseInt(decode3);
				NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.maxLength);
			} else {
				this.maxLength = 64;
				NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.maxLength);
			}
		}
		this.layoutOnly = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.layoutOnly);
		this.compact = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.compact);
		this.useFullLayout = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), true);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.useFullLayout);
		boolean booleanExtra3 = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		this.showImage = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		// checkLicense runs only when the image option is on. The preceding flag decides whether a
		// missing stored flag is created as true.
		if (this.showImage) {
			checkLicense(booleanExtra3);
		}
		String decode4 = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + decode4);
		if (!decode4.equals("")) {
			// An empty value keeps the default mode of 1.
			this.maskMode = Integer.parseInt(decode4);
		}
		this.labelText = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.labelText);
		this.hintText = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.hintText);
		this.backgroundName = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		this.inputTextSize = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 0);
		this.fixedHeight = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.inputType = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 3);
		this.showButtons = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.clearOnError = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		// These display extras are copied into the edit layout by configureLayout. Those read
		// without ExtraDecoder are null when absent.
		this.backgroundImage = (Bitmap) this.launchIntent.getParcelableExtra(ViewUtils.decodeText(""));
		this.pinValue = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.pinValue);
		this.buttonPrefix = ExtraDecoder.decode(this.launchIntent.getStringExtra(ViewUtils.decodeText("")));
		this.groupSpec = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		this.keyboardLock = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.prefixText = this.launchIntent.getStringExtra(NFilterTO.decodeString(""));
		this.suffixText = this.launchIntent.getStringExtra(ViewUtils.decodeText(""));
		this.extraDescription = this.launchIntent.getStringExtra(NFilterTO.decodeString(""));
		this.keyRows = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.digitCount = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 0);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.prefixText);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.suffixText);
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + this.extraDescription);
		this.keyCols = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.vibrate = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		this.fontName = this.launchIntent.getStringExtra(ViewUtils.decodeText(""));
		this.rowCount = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 0);
		this.columnCount = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.paddingSize = this.launchIntent.getIntExtra(NFilterTO.decodeString(""), 0);
		this.digitSize = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 16);
		this.lowDensity = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), true);
		this.showSeparators = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), true);
		this.stringKeyMap = (HashMap) this.launchIntent.getSerializableExtra(NFilterTO.decodeString(""));
		this.keyMapText = this.launchIntent.getStringExtra(ViewUtils.decodeText(""));
		this.keyLabels = this.launchIntent.getStringArrayExtra(NFilterTO.decodeString(""));
		this.secondaryLabels = this.launchIntent.getStringArrayExtra(ViewUtils.decodeText(""));
		this.textScale = this.launchIntent.getFloatExtra(NFilterTO.decodeString(""), 0f);
		this.reverseOrder = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.reuseCache = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		this.keepController = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), true);
		this.indexText = this.launchIntent.getStringExtra(NFilterTO.decodeString(""));
		this.footerText = this.launchIntent.getStringExtra(ViewUtils.decodeText(""));
		this.extraText = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		this.autoSubmit = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		this.splitMode = this.launchIntent.getBooleanExtra(NFilterTO.decodeString(""), false);
		this.minHeight = this.launchIntent.getIntExtra(ViewUtils.decodeText(""), 0);
		this.backgroundColor = ExtraDecoder.decode(this.launchIntent.getStringExtra(NFilterTO.decodeString("")));
		this.aesEnabled = this.launchIntent.getBooleanExtra(ViewUtils.decodeText(""), false);
		// This collects every keypad setting before the controller is created. The controller
		// receives it only when a new NFilterKeypadView is built.
		KeypadConfig keypadConfig2 = new KeypadConfig();
		try {
			// Each optional input is added inside its own try block, so a failure skips only that
			// input. They are added in this order: second text, bytes, first text.
			if (!decode2.equals("")) {
				keypadConfig2.putText(decode2);
			}
		} catch (Exception ignored) {
		}
		try {
			if (byteArrayExtra.length != 0 && byteArrayExtra != null) {
				keypadConfig2.putBytes(byteArrayExtra);
			}
		} catch (Exception ignored) {
		}
		try {
			if (!decode.equals("")) {
				keypadConfig2.putText(decode);
			}
		} catch (Exception ignored) {
		}
		// AES data is added only when AES is enabled and the array is non-empty.
		if (this.aesEnabled && byteArrayExtra2.length != 0) {
			keypadConfig2.putAesData(byteArrayExtra2);
		}
		if (stringExtra != null) {
			keypadConfig2.putRawData(stringExtra.getBytes());
		}
		keypadConfig2.setReuseCache(reuseFlag);
		if (this.pinMode) {
			keypadConfig2.setMaxLength(13);
		} else {
			keypadConfig2.setMaxLength(this.maxLength);
		}
		keypadConfig2.setPinMode(this.pinMode);
		keypadConfig2.setCategory(NFilterTO.decodeString(""));
		keypadConfig2.setMode(this.maskMode);
		keypadConfig2.setKeyboardLock(this.keyboardLock);
		keypadConfig2.setPrefix(this.prefixText);
		keypadConfig2.setText(this.suffixText);
		// Both the suffix text and the extra description go through setText, with the description
		// passed second.
		keypadConfig2.setText(this.extraDescription);
		keypadConfig2.setVibrate(this.vibrate);
		keypadConfig2.setShowPlain(this.showPlain);
		keypadConfig2.setSeparatorVisible(this.showSeparators);
		// A zero value means the extra was absent, and the KeypadConfig default is kept.
		if (this.keyRows != 0) {
			keypadConfig2.setKeyRows(this.keyRows);
		}
		if (this.digitCount != 0) {
			keypadConfig2.setDigitCount(this.digitCount);
		}
		if (this.keyCols != 0) {
			keypadConfig2.setKeyCols(this.keyCols);
		}
		keypadConfig2.setTextScale(this.textScale);
		keypadConfig2.setStringKeyMap(this.stringKeyMap);
		keypadConfig2.setKeyMapName(this.keyMapText);
		keypadConfig2.setKeyLabels(this.keyLabels);
		keypadConfig2.setSecondaryLabels(this.secondaryLabels);
		keypadConfig2.putReverseOrder(this.reverseOrder);
		keypadConfig2.setExtraText(this.extraText);
		keypadConfig2.setIntegrityCheck(this.reuseCache);
		keypadConfig2.setKeepController(this.keepController);
		keypadConfig2.setIndexText(this.indexText);
		keypadConfig2.setFooterText(this.footerText);
		keypadConfig2.setAutoSubmit(this.autoSubmit);
		keypadConfig2.setSplitMode(this.splitMode);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		keypadConfig2.setTextColor(Color.parseColor(this.backgroundColor));
		keypadConfig2.setAesEnabled(Boolean.valueOf(this.aesEnabled));
		// There are three ways to size the grid. Localized mode uses the passed screen width and
		// height, a non-zero row count uses the one-argument constructor, and otherwise the
		// calculator measures the screen itself.
		if (this.localized) {
			this.keypadConfig = new GridLayoutCalculator(this, this.localized, this.screenWidth, this.screenHeight);
		} else if (this.rowCount != 0) {
			this.keypadConfig = new GridLayoutCalculator(this, this.rowCount);
		} else {
			this.keypadConfig = new GridLayoutCalculator(this);
		}
		// Outside release versions 3 to 5 with one of two screen size names, the grid is 4x4, with
		// extra padding 7 for the keyboard-enabled case. Inside them it is 4x5, or 8x10 when not
		// in low density and width plus height exceeds 2080. For example, 1080 + 1920 = 3000
		// selects 8x10.
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int size = this.keypadConfig.getWidth() + this.keypadConfig.getHeight();
		if ((releaseVersion != 3 && releaseVersion != 4 && releaseVersion != 5)
				|| (!this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText("")) && !this.keypadConfig.getScreenSizeName().equals(NFilterTO.decodeString("")))) {
			if (this.keyboardEnabled && this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText(""))) {
				this.keypadConfig.setExtraPadding(7);
				this.keypadConfig.setGrid(4, 4);
			} else {
				this.keypadConfig.setGrid(4, 4);
			}
		} else {
			this.keypadConfig.setGrid(4, 5);
			if (!this.lowDensity && size > 2080) {
				this.keypadConfig.setGrid(8, 10);
			}
		}
		NFilterKeypadController existing;
		// The existing controller is reused only when keepController is false and one already
		// exists. On a fresh instance the field is null, so a new NFilterKeypadView is built.
		if (!this.keepController && (existing = this.controller) != null) {
			existing.onKeyboardLayout(this.keypadConfig);
		} else {
			this.controller = new NFilterKeypadView(this, this.appPackage, keypadConfig2);
		}
		// If the key check fails, onCreate stops before registering clicks and before
		// onConfigurationChanged, so no edit layout is built.
		if (!this.controller.isKeyValid(this.keypadConfig)) {
			return;
		}
		this.controller.registerClickListener();
		// The keypad container is shown with a transparent background and does not take clicks
		// itself. One of its children is hidden.
		View keypadView = findViewById(getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage));
		keypadView.setVisibility(View.VISIBLE);
		keypadView.setBackgroundColor(Color.TRANSPARENT);
		keypadView.setClickable(false);
		keypadView.findViewById(getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage)).setVisibility(View.GONE);
		// Running the configuration handler here builds the edit layout and applies the portrait
		// or landscape grid for the current orientation.
		onConfigurationChanged(getResources().getConfiguration());
	}

	/**
	 * These static getters read private fields of the given instance for helper classes such as
	 * listeners, the handler and the posted tasks. They return the current values with no copying.
	 */
	public static String getPlainNormalData(NFilterSerialNum num) {
		return num.plainNormalData;
	}

	public static String getEncAesKey(NFilterSerialNum num) {
		return num.encAesKey;
	}

	public static boolean isShowPlain(NFilterSerialNum num) {
		return num.showPlain;
	}

	public static String getPinValue(NFilterSerialNum num) {
		return num.pinValue;
	}

	public static String getAppPackage(NFilterSerialNum num) {
		return num.appPackage;
	}

	public static boolean isAesEnabled(NFilterSerialNum num) {
		return num.aesEnabled;
	}

	public static Intent getLaunchIntent(NFilterSerialNum num) {
		return num.launchIntent;
	}

	public static View getProgressView(NFilterSerialNum num) {
		return num.progressView;
	}

	public static GridLayoutCalculator getKeypadConfig(NFilterSerialNum num) {
		return num.keypadConfig;
	}

	public static SecureEditLayout getEditLayout(NFilterSerialNum num) {
		return num.editLayout;
	}

	public static String getAesEncData(NFilterSerialNum num) {
		return num.aesEncData;
	}

	public static boolean isCheckIntegrity(NFilterSerialNum num) {
		return num.checkIntegrity;
	}

	public static byte[] getFieldNameBytes(NFilterSerialNum num) {
		return num.fieldNameBytes;
	}

	/**
	 * The null guard makes the layout build only once per instance. Later calls from
	 * onConfigurationChanged reuse the existing SecureEditLayout.
	 */
	private void configureLayout() {
		if (this.editLayout != null) {
			return;
		}
		this.editLayout = new SecureEditLayout(this, this.appPackage);
		this.editLayout.caption = this.caption;
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.layoutMode + NFilterTO.decodeString("") + this.fixedHeight + ViewUtils.decodeText("") + this.inputType);
		// The layout properties receive fields by this exact mapping. For example, layoutMode
		// becomes labelTextSize and normalKey becomes message, so a change must follow these
		// assignments, not the field names.
		this.editLayout.labelTextSize = this.layoutMode;
		this.editLayout.labelTextUnit = this.labelTextUnit;
		this.editLayout.message = this.normalKey;
		this.editLayout.messageColor = this.messageText;
		// A message size of zero leaves the layout's own default in place.
		if (this.messageTextSize != 0) {
			this.editLayout.messageTextSize = this.messageTextSize;
		}
		this.editLayout.inputTextSize = this.inputTextSize;
		this.editLayout.fixedHeight = this.fixedHeight;
		this.editLayout.gravity = this.inputType;
		this.editLayout.flipped = this.showButtons;
		this.editLayout.hasBitmap = this.clearOnError;
		this.editLayout.bitmap = this.backgroundImage;
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.buttonPrefix);
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + this.groupSpec);
		if (this.groupSpec != null && !this.groupSpec.equals("")) {
			// first part is the id prefix, the rest are the sizes of each group
			String[] parts = this.groupSpec.split(NFilterTO.decodeString(""));
			this.editLayout.cellIdPrefix = parts[0];
			this.editLayout.cellCount = this.maxLength;
			// The sizes array has one entry fewer than the split parts; for example, parts
			// {"p","3","4"} give sizes {3,4}. Any part that is not a number throws
			// NumberFormatException.
			int length = parts.length - 1;
			int[] sizes = new int[length];
			for (int i = 0; i < length; i++) {
				sizes[i] = Integer.parseInt(parts[i + 1]);
			}
			this.editLayout.cellIndexes = sizes;
		} else if (this.buttonPrefix != null && !this.buttonPrefix.equals("")) {
			this.editLayout.buttonIdPrefix = this.buttonPrefix;
			this.editLayout.buttonCount = this.maxLength;
		}
		this.editLayout.disabled = this.disabled;
		this.editLayout.hasImageOnly = this.forceSecure;
		this.editLayout.hasSecondInput = this.pinMode;
		if (this.labelText != null) {
			this.editLayout.backgroundColor = this.labelText;
		}
		if (this.labelColor != null) {
			this.editLayout.labelTextColor = this.labelColor;
		}
		if (!this.hintText.equals("")) {
			this.editLayout.imageResources = this.hintText;
		}
		if (!this.backgroundName.equals("")) {
			this.editLayout.backgroundImage = this.backgroundName;
		}
		if (this.prefixText != null) {
			this.editLayout.leftSizeSpec = this.prefixText;
		}
		if (this.suffixText != null) {
			this.editLayout.rightSizeSpec = this.suffixText;
		}
		if (this.extraDescription != null) {
			this.editLayout.editSizeSpec = this.extraDescription;
		}
		// Each of these extras overrides a layout default only when it is positive. Zero or
		// negative keeps the layout's value.
		if (this.rowCount > 0) {
			this.editLayout.widthPx = this.rowCount;
		}
		if (this.columnCount > 0) {
			this.editLayout.leftMargin = this.columnCount;
		}
		if (this.paddingSize > 0) {
			this.editLayout.rightMargin = this.paddingSize;
		}
		if (this.digitSize > 0) {
			this.editLayout.gravity2 = this.digitSize;
		}
		if (this.minHeight > 0) {
			this.editLayout.minHeight = this.minHeight;
		}
		this.editLayout.keypadOnTouch = this.focusLock;
		// applyLayout must run after all the properties above are set. The label view and both
		// buttons used below are accessed only after this call.
		this.editLayout.applyLayout();
		// A null or empty font name leaves the typeface unchanged. One name matched without regard
		// to case selects Typeface.DEFAULT, and any other name is loaded from assets, where a
		// missing file throws a RuntimeException.
		if (this.fontName != null && !this.fontName.equals("")) {
			if (ViewUtils.decodeText("").equalsIgnoreCase(this.fontName)) {
				this.editLayout.labelView.setTypeface(Typeface.DEFAULT);
			} else {
				Typeface createFromAsset = Typeface.createFromAsset(getAssets(), this.fontName);
				this.editLayout.labelView.setTypeface(createFromAsset);
			}
		}
		this.editLayout.labelView.setText(this.labelValue);
		// The left button cancels and the right button submits.
		this.editLayout.leftButton.setOnClickListener(new SerialNumCancelClickListener(this));
		this.editLayout.rightButton.setOnClickListener(new NFilterSerialSubmitListener(this));
		if (this.showImage) {
			// Two resource ids are resolved here and handed to the image click listener together
			// with the activity.
			int identifier = getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage);
			int identifier2 = getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage);
			ImageView imageView = (ImageView) findViewById(getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage));
			imageView.setVisibility(View.VISIBLE);
			imageView.setOnClickListener(new ImageClickListener(this, identifier, identifier2));
		}
		// layoutOnly wins over compact: it sets compact to true and compactTwo to false and
		// returns before the compact extra is checked.
		if (this.layoutOnly) {
			this.editLayout.compact = true;
			this.editLayout.compactTwo = false;
			return;
		}
		if (this.compact) {
			this.editLayout.compact = false;
			this.editLayout.compactTwo = true;
		}
	}

	/**
	 * Called for each keypad event. The method records the lengths and encrypted outputs, turns
	 * the decrypted bytes into a masked display string, writes that string into the field or
	 * fields for the active layout, and schedules the delayed messages.
	 */
	@Override
	public void onNFilterClick(NFilterTO nFilterTO) {
		this.plainLength = nFilterTO.getPlainLength();
		this.plainData = nFilterTO.getPlainData();
		this.plainNormalData = nFilterTO.getPlainNormalData();
		this.deleting = nFilterTO.isDeleting();
		// The field name is stored as bytes in the platform default charset, or as null when
		// absent.
		this.fieldNameBytes = nFilterTO.getFieldName() == null ? null : nFilterTO.getFieldName().getBytes();
		byte[] bytes;
		String str;
		if (this.plainData != null) {
			// Pending messages from an earlier key press are removed so they cannot fire against
			// this newer input.
			this.handler.removeMessages(100);
			this.handler.removeMessages(200);
			bytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(this.plainData);
			int mode = this.maskMode;
			// Mode 2, and any deleting event outside modes 4 and 5, falls through to the last
			// branch, which masks every character.
			if (mode != 2 && !this.deleting) {
				if (mode == 0) {
					str = new String(bytes);
				} else if (mode == 4) {
					// Mode 4 shows input of up to seven characters in full. For longer input it
					// shows the first six and the last character and masks the middle; for
					// example, "123456789" becomes "123456••9".
					if (this.plainLength <= 7) {
						str = new String(bytes);
					} else {
						// first six characters visible, the rest masked except the last one
						str = new String(bytes, 0, 6);
						for (int i = 0; i < this.plainLength; i++) {
							if (i > 5) {
								int length = this.plainLength;
								str = str + (i == length - 1 ? new String(bytes, length - 1, 1) : Character.toString('\u2022'));
							}
						}
					}
				} else if (mode == 5) {
					// Mode 5 works like mode 4 but appends the text from ViewUtils.decodeText
					// after the sixth character. Its threshold is below 7, so seven characters
					// still reveal all of them.
					if (this.plainLength < 7) {
						str = new String(bytes);
					} else {
						str = new String(bytes, 0, 6) + ViewUtils.decodeText("");
						for (int i = 0; i < this.plainLength; i++) {
							if (i > 5) {
								int length = this.plainLength;
								str = str + (i == length - 1 ? new String(bytes, length - 1, 1) : Character.toString('\u2022'));
							}
						}
					}
				} else if (this.plainLength == 1) {
					str = "" + new String(bytes);
				} else if (mode == 0) {
					str = "" + new String(bytes, this.plainLength - 1, 1);
				} else if (mode == 1) {
					// all masked except the last typed character
					str = "";
					for (int i = 0; i < this.plainLength; i++) {
						int length = this.plainLength;
						str = str + (i == length - 1 ? new String(bytes, length - 1, 1) : Character.toString('\u2022'));
					}
				} else {
					// Modes other than 0, 1, 2, 4 and 5 display an empty string.
					str = "";
				}
			} else if (mode == 4 && this.deleting || mode == 5 && this.deleting) {
				if (this.plainLength < 7) {
					str = new String(bytes);
				} else {
					if (mode == 5) {
						str = new String(bytes, 0, 6) + NFilterTO.decodeString("");
					} else {
						str = new String(bytes, 0, 6);
					}
					for (int i = 0; i < this.plainLength; i++) {
						if (i > 5) {
							str = str + Character.toString('\u2022');
						}
					}
				}
			} else {
				str = "";
				for (int i = 0; i < this.plainLength; i++) {
					str = str + Character.toString('\u2022');
				}
			}
		} else {
			// With no plain data, the display shows plainLength bullets, and bytes is null so
			// there is nothing to wipe.
			str = "";
			for (int i = 0; i < this.plainLength; i++) {
				str = str + Character.toString('\u2022');
			}
			bytes = null;
		}
		// The encrypted AES key is taken only when AES is enabled. The other three encrypted
		// values are copied on every event.
		if (this.aesEnabled) {
			this.encAesKey = nFilterTO.getEncAESKeyData();
		}
		this.aesEncData = nFilterTO.getAESEncData();
		this.encData = nFilterTO.getEncData();
		this.dummyData = nFilterTO.getDummyData();
		if (this.groupSpec != null && !this.groupSpec.equals("")) {
			// Each cell receives one character, and cells beyond the typed text receive "". The
			// group path writes maxLength cells without a null check, while the button path skips
			// null cells.
			String[] parts = splitText(str, "", this.maxLength);
			if (parts != null) {
				for (int i = 0; i < parts.length; i++) {
					this.editLayout.editTexts[i].setText(parts[i]);
				}
			}
		} else if (this.buttonPrefix != null && !this.buttonPrefix.equals("")) {
			String[] parts = splitText(str, "", this.maxLength);
			if (parts != null) {
				for (int i = 0; i < parts.length; i++) {
					if (this.editLayout.editTexts[i] != null) {
						this.editLayout.editTexts[i].setText(parts[i]);
					}
				}
			}
		} else if (this.pinMode) {
			// The pin display is split after six characters, with the first part going to the
			// first field and the rest to the second.
			String[] parts = splitText(str, NFilterTO.decodeString(""), 2);
			this.editLayout.editText.setText(parts[0]);
			this.editLayout.extraEditText.setText(parts[1]);
			if (parts[1].equals("")) {
				// With focusLock set, the field being typed into takes focus and is made
				// non-clickable, so touch cannot move the cursor elsewhere.
				if (this.focusLock) {
					this.editLayout.editText.requestFocus();
					this.editLayout.editText.setClickable(false);
				}
				// Once the first part reaches six characters, focus moves to the second field.
				if (parts[0].length() == 6) {
					this.editLayout.extraEditText.requestFocus();
				}
				this.editLayout.editText.setSelection(parts[0].length());
			} else {
				if (this.focusLock) {
					this.editLayout.extraEditText.requestFocus();
					this.editLayout.extraEditText.setClickable(false);
				}
				if (parts[1].length() == 0) {
					this.editLayout.editText.requestFocus();
				}
				this.editLayout.extraEditText.setSelection(parts[1].length());
			}
			// Message 100 is queued two seconds after any input, and message 200 only once more
			// than seven characters exist.
			if (this.plainLength != 0) {
				this.handler.sendEmptyMessageDelayed(100, 2000L);
			}
			if (this.plainLength > 7) {
				this.handler.sendEmptyMessageDelayed(200, 2000L);
			}
		} else if (this.editLayout != null) {
			this.editLayout.editText.setText(str);
			int mode = this.maskMode;
			// In mode 5 with more than seven characters, the cursor goes to plainLength + 1, one
			// past the character count. Exactly seven characters falls to the general case.
			if (mode == 5 && this.plainLength < 7) {
				this.editLayout.editText.setSelection(this.plainLength);
			} else if (mode == 5 && this.plainLength > 7) {
				this.editLayout.editText.setSelection(this.plainLength + 1);
				this.handler.sendEmptyMessageDelayed(100, 2000L);
			} else {
				this.editLayout.editText.setSelection(str.length());
				// Message 100 is scheduled only for non-empty text when masking is active, since
				// mode 0 displays plain text.
				if (str.length() > 0 && this.maskMode != 0) {
					this.handler.sendEmptyMessageDelayed(100, 2000L);
				}
			}
		}
		// wipe the decrypted plain bytes
		if (bytes != null) {
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = 0;
			}
		}
	}

	/**
	 * Only the default state is saved. The edit layout and keypad are rebuilt from the launch
	 * intent.
	 */
	@Override
	public void onSaveInstanceState(Bundle bundle) {
		super.onSaveInstanceState(bundle);
	}

	/**
	 * There are two modes. When the separator matches the pin marker, the method returns two parts
	 * split at index 6: "1234567890" gives "123456" and "7890", and "12345" gives "12345" and "".
	 * Otherwise it returns count one-character parts, padded with ""; for example, "ab" with count
	 * 4 gives a, b, "", "".
	 */
	private String[] splitText(String str, String separator, int count) {
		int length = str.length();
		if (separator.equals(NFilterTO.decodeString(""))) {
			String[] strArr = new String[2];
			if (length <= 6) {
				strArr[0] = str;
				strArr[1] = "";
				return strArr;
			}
			strArr[0] = str.substring(0, 6);
			strArr[1] = str.substring(6);
			return strArr;
		}
		String[] strArr2 = new String[count];
		for (int i = 0; i < count; i++) {
			try {
				strArr2[i] = str.substring(i, i + 1);
			} catch (StringIndexOutOfBoundsException e) {
				strArr2[i] = "";
			}
		}
		return strArr2;
	}

	/**
	 * This runs on rotation and is also called directly from onCreate, so it relies on
	 * keypadConfig and controller having been set there.
	 */
	@Override
	public void onConfigurationChanged(Configuration configuration) {
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + configuration.orientation);
		// Delayed messages are cleared because the fields they act on may be re-laid out below.
		Handler handler = this.handler;
		if (handler != null) {
			handler.removeMessages(100);
			this.handler.removeMessages(200);
		}
		configureLayout();
		// Extra padding is reapplied on every call: 7 for the keyboard-enabled case on the
		// matching screen size name, otherwise 0.
		if (this.keyboardEnabled && this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText(""))) {
			this.keypadConfig.setExtraPadding(7);
		} else {
			this.keypadConfig.setExtraPadding(0);
		}
		if (this.localized) {
			this.keypadConfig.setLabelWithMode("", configuration.orientation);
		} else {
			this.keypadConfig.setLabel(NFilterTO.decodeString(""));
		}
		// Configuration.ORIENTATION_PORTRAIT is 1 and ORIENTATION_LANDSCAPE is 2. Any other value,
		// such as undefined, changes neither layout.
		int orientation = configuration.orientation;
		if (orientation != 1) {
			if (orientation == 2) {
				applyLandscapeLayout();
			}
		} else {
			applyPortraitLayout();
		}
		super.onConfigurationChanged(configuration);
	}

	/**
	 * This uses the same release-version and screen-size gate as onCreate. Outside the gate, the
	 * edit layout is hidden on one screen size at density 160 and shown otherwise.
	 */
	private void applyPortraitLayout() {
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int width = this.keypadConfig.getWidth() + this.keypadConfig.getHeight();
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + releaseVersion);
		if ((releaseVersion != 3 && releaseVersion != 4 && releaseVersion != 5)
				|| (!this.keypadConfig.getScreenSizeName().equals(NFilterTO.decodeString("")) && !this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText("")))) {
			if (this.keypadConfig.getScreenSizeName().equals(NFilterTO.decodeString("")) && this.keypadConfig.getDensityDpi() == 160) {
				this.editLayout.hideLayout(this.keypadConfig.getItemSize());
			} else {
				this.editLayout.showLayout(this.keypadConfig.getItemSize());
			}
		} else if (this.useFullLayout) {
			this.keypadConfig.setGrid(3, 4);
			if (!this.lowDensity && width > 2080) {
				this.keypadConfig.setGrid(6, 12);
			}
			this.editLayout.layoutPortrait(this.keypadConfig.getItemSize());
		} else {
			this.keypadConfig.setGrid(3, 8);
			if (!this.lowDensity && width > 2080) {
				this.keypadConfig.setGrid(6, 16);
			}
			// Two views are hidden. SerialNumPositionTask is posted to the progress view so it
			// runs on the UI thread after the current pass instead of inside this call.
			this.progressView = findViewById(getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage));
			findViewById(getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage)).setVisibility(View.INVISIBLE);
			findViewById(getResources().getIdentifier(NFilterTO.decodeString(""), ViewUtils.decodeText(""), this.appPackage)).setVisibility(View.INVISIBLE);
			this.progressView.post(new SerialNumPositionTask(this));
		}
		// On one screen size name, the layout is hidden whichever branch ran above.
		if (this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText(""))) {
			this.editLayout.hideLayout(this.keypadConfig.getItemSize());
		}
		// The key check is repeated after the grid may have changed. Unlike in onCreate, its
		// result is ignored here.
		this.controller.isKeyValid(this.keypadConfig);
	}

	@Override
	public void onDestroy() {
		// The view tree is recycled and the references dropped before the handler is cleared.
		// After this, finish and other handler users skip their work through the null check.
		ViewUtils.recycleView(getWindow().getDecorView());
		this.keypadConfig = null;
		this.editLayout = null;
		this.controller = null;
		Handler handler = this.handler;
		if (handler != null) {
			handler.removeMessages(100);
			this.handler.removeMessages(200);
			this.handler = null;
		}
		unregisterConfigReceiver();
		super.onDestroy();
	}

	/**
	 * Reads a stored flag from a BooleanFileStore. If reading fails, the flag is saved as true
	 * when createIfMissing is set and treated as false otherwise. A true flag collects Wi-Fi
	 * information and passes it to a DialogHolder when that information is not null.
	 */
	public void checkLicense(boolean createIfMissing) {
		BooleanFileStore booleanFileStore = null;
		boolean loadFlag;
		try {
			booleanFileStore = new BooleanFileStore(this);
			loadFlag = booleanFileStore.loadFlag();
			NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + loadFlag);
		} catch (Exception e) {
			NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText(""));
			if (createIfMissing) {
				loadFlag = true;
				booleanFileStore.saveFlag(true);
				NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + true);
			} else {
				NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + false);
				loadFlag = false;
			}
		}
		NFilterLOG.i(NFilterTO.decodeString(""), ViewUtils.decodeText("") + loadFlag);
		if (loadFlag) {
			Map<String, String> wifiInfo = new NetworkInfoProvider().getWifiInfo(this);
			if (wifiInfo != null) {
				new DialogHolder(this, "").setParameters(wifiInfo);
			}
		}
	}

	/**
	 * Sets both the JVM default locale and the base context's resource configuration, so resource
	 * lookups made after this call use the given language.
	 */
	public void setLocale(String str) {
		Locale locale = new Locale(str);
		Locale.setDefault(locale);
		Configuration configuration = new Configuration();
		configuration.locale = locale;
		getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
	}

	// reverses the position-dependent code point shift applied by decodeChars
	public String decodeBytes(byte[] bytes) {
		String str = "";
		// Index i is shifted down by i + 134; for example, index 0 by 134 and index 2 by 136. A
		// character that decodeChars turned into 199 returns to 65. The loop runs backward, and
		// the final reverse restores the original order.
		for (int i = this.plainLength - 1; i >= 0; i--) {
			int codePoint = new String(bytes).codePointAt(i) - (i + 5 + 129);
			char c = Character.toChars(codePoint)[0];
			str = str + c;
		}
		StringBuffer stringBuffer = new StringBuffer(str);
		return new String(stringBuffer.reverse());
	}

	/**
	 * This is the landscape counterpart of applyPortraitLayout and uses the same gate. Outside the
	 * gate, the edit layout goes horizontal, with an extra orientation reset on one screen size
	 * name.
	 */
	private void applyLandscapeLayout() {
		int releaseVersion = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int width = this.keypadConfig.getWidth() + this.keypadConfig.getHeight();
		NFilterLOG.i(ViewUtils.decodeText(""), NFilterTO.decodeString("") + releaseVersion);
		if ((releaseVersion != 3 && releaseVersion != 4 && releaseVersion != 5)
				|| (!this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText("")) && !this.keypadConfig.getScreenSizeName().equals(NFilterTO.decodeString("")))) {
			if (this.keypadConfig.getScreenSizeName().equals(ViewUtils.decodeText(""))) {
				this.editLayout.layoutHorizontal();
				this.editLayout.resetOrientation();
			} else {
				this.editLayout.layoutHorizontal();
			}
		} else if (this.useFullLayout) {
			this.keypadConfig.setGrid(3, 6);
			if (!this.lowDensity && width > 2080) {
				this.keypadConfig.setGrid(6, 12);
			}
			this.editLayout.applyWideLayout(this.keypadConfig.getItemSize());
		} else {
			this.keypadConfig.setGrid(3, 8);
			if (!this.lowDensity && width > 2080) {
				this.keypadConfig.setGrid(6, 16);
			}
			// SerialNumPositionTask2 is posted so it runs on the UI thread after the current pass,
			// once the two views are hidden.
			this.progressView = findViewById(getResources().getIdentifier(ViewUtils.decodeText(""), NFilterTO.decodeString(""), this.appPackage));
			findViewById(getResources().getIdentifier(ViewUtils.decodeText(""), NFilterTO.decodeString(""), this.appPackage)).setVisibility(View.INVISIBLE);
			findViewById(getResources().getIdentifier(ViewUtils.decodeText(""), NFilterTO.decodeString(""), this.appPackage)).setVisibility(View.INVISIBLE);
			this.progressView.post(new SerialNumPositionTask2(this));
		}
		this.controller.isKeyValid(this.keypadConfig);
	}

	@Override
	public void finish() {
		Handler handler = this.handler;
		if (handler != null) {
			handler.removeMessages(100);
			this.handler.removeMessages(200);
		}
		NFilter.resetStaticState();
		super.finish();
	}

	// shifts each code point forward by an offset that depends on its position
	public String decodeChars(int count, byte[] bytes) {
		String str = "";
		for (int i = 0; i < count; i++) {
			int codePoint = new String(bytes, 0, count).codePointAt(i) + (i + 5 + 129);
			char c = Character.toChars(codePoint)[0];
			str = str + c;
		}
		return str;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Passing 0 for both animations turns off the transition animation when the activity is
		// paused.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onBackPressed() {
		// The result code extra of 110 is placed on the launch intent, which is returned as the
		// result. setResult must precede super.onBackPressed, because the super call finishes the
		// activity.
		Intent intent = getIntent();
		intent.putExtra(NFilterTO.decodeString(""), 110);
		setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}

	private void registerConfigReceiver() {
		IntentFilter intentFilter = new IntentFilter(ViewUtils.decodeText(""));
		// LocalBroadcastManager delivers only broadcasts sent within this app process.
		LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(this.receiver, intentFilter);
	}

	private void unregisterConfigReceiver() {
		LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(this.receiver);
	}

	@Override
	public void clearMetaKeyState(View view, Editable editable, int states) {
	}

	@Override
	public int getInputType() {
		// 0 equals InputType.TYPE_NULL, which asks for no soft keyboard on a view using this
		// listener.
		return 0;
	}

	@Override
	public boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
		// Each key callback returns true, marking the event as handled, so an editor using this
		// listener gets no text from hardware or soft keys. Only the keypad changes the fields.
		return true;
	}

	@Override
	public boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
		return true;
	}

	@Override
	public boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
		return true;
	}

}
