/*
 * Runs a full-screen numeric secure keypad as an Activity. onCreate reads every option from the
 * launching Intent, builds a KeypadConfig and a GridLayoutCalculator, creates the keypad engine,
 * and then calls onConfigurationChanged, which builds the SecureInputView once through setupKeypad
 * and applies the portrait or landscape layout. Each key press comes back through onNFilterClick
 * as an NFilterTO. That method decrypts the typed bytes, builds a masked display string chosen by
 * fieldMask, writes it into one, two or many edit texts, and schedules handler messages 100 and
 * 200 two seconds later. Those messages are cancelled on new input, on configuration change, on
 * finish and on destroy. Static access methods let other classes read this activity's private
 * results and views.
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
import com.melvivio.nfilter.util.SecurityHelper;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Implementing KeyListener with handlers that return true and an input type of 0 means key events
 * routed here are reported as handled. Implementing NFilterOnClickListener makes this activity the
 * receiver of keypad results in onNFilterClick.
 */
public class NFilterNum extends Activity implements NFilterOnClickListener, KeyListener {

	/**
	 * Both compact flags are copied to keypadView in setupKeypad. leftCompact is checked first and
	 * wins when both are set.
	 */
	private String layoutName;
	private boolean leftCompact;
	/**
	 * 보안 키패드의 Layout을 계산할 Object
	 */
	private GridLayoutCalculator mGridCalculator = null;
	
	/**
	 * Copied into keypadView.subtitle when the view is first built.
	 */
	private String inputTitle = "";
	private String labelText = "";
	private String title = null;
	/**
	 * The size and unit pair is passed to keypadView unchanged. A value of 0 is also passed
	 * through; only messageTextSize is skipped when it is 0.
	 */
	private int labelTextSize = 0;
	private int labelTextUnit = 0;
    private String message = "";
    private String messageColor = null;
    private int messageTextSize = 0;
    private Intent intent = null;
	
	/** 패키지명. */
	private String package_name = "";
    
    private boolean rightCompact = false;
    
    private boolean initKeypadCover = true;
    
    private boolean phone = false;
	/**
	 * 보안 엔진
	 */
	public NFilterKeypadController m_engine = null;
	/**
	 * Passed to KeypadConfig and readable through accessTextMasking.
	 */
	private boolean textMasking = false;
    private boolean hideInput = false;
    private boolean hasImageButton = false;
	private boolean autoLayout = true;
	/**
	 * Refreshed from every NFilterTO. It selects the delete branch in onNFilterClick, which hides
	 * the last character instead of briefly showing it.
	 */
	private boolean mDeleting = false;
	private boolean mShowDialog = false;
	private String subTitle = null;
	private String titleText = null;
	private String altText = null;
	
	private boolean showBorder = false;
	/**
	 * Selects how onNFilterClick masks the text. 0 shows plain text. 1 shows bullets plus the last
	 * character. 2 shows only bullets. 4 and 5 show the first six characters in clear, and 5 also
	 * inserts an extra string after them. When phone mode is off, 5 also forces keyLength to 13.
	 */
	private int fieldMask = 1;
	/**
	 * Stored in keypadView.textSize, and minLength and layoutType below go to fixedHeight and
	 * gravity. The view field names differ from these names, so follow the assignments in
	 * setupKeypad.
	 */
	private int inputLimit = 0;
	private int minLength = 0;
	private int layoutType = 3;
	private String inputFieldName = "";
	private String keyName = "";
	/**
	 * When non-empty, this enables multi-field mode. setupKeypad splits it into a group id
	 * followed by integer indexes.
	 */
	private String n_keys = "";
	/**
	 * Maximum input length. It is 13 for phone mode or fieldMask 5, otherwise the parsed extra,
	 * and 64 when that extra is empty.
	 */
	private int keyLength = 0;
	private boolean disableInput = false;
	private boolean reversed = false;
	private boolean useBitmap = false;
	private Bitmap bitmap = null;
	private String language = null;
	private boolean forceLayout = false;
	private int widthParam = 0;
	private int heightParam = 0;
	private boolean changeLocale = false;
	private boolean mVirtualKeypad = false;
	private String label = null;
	private String hint = null;
	private String prefix = null;
	/**
	 * In onCreate, a zero sessionId or fieldIndex means the setter is not called, so KeypadConfig
	 * keeps its own value.
	 */
	private int sessionId = 0;
	private int fieldIndex = 0;
	private String footer = null;
	private int timeout = 0;
	private String description = null;
	private boolean allowCopy = false;
	private String fontPath = "";
	private int width = 0;
	private int height = 0;
    private int paddingTop = 0;
    /**
     * onCreate overwrites this with a default of 16, not 1, when the extra is absent.
     */
    private int columns = 1;
    /** 보안키패드 타입 */
    private boolean type = true;
	private boolean enableSpaces = true;
    private float sScale = 0.0F;
	/** 해상도 정보를 가진 맵 */
	private HashMap<Integer,String> resolutionMap = null;
	private String groupName = null;
	/**
	 * Replaced by the Intent arrays in onCreate, so both become null when those extras are absent.
	 */
	private String[] keys = new String[2];
	private String[] altKeys = new String[2];
	private boolean useGroup = false;
	private boolean showCloseButton = false;
	private String borderColor = null;
	private boolean autoFill = false;
	private boolean secureInput = false;
	private int gravity = 0;
	/**
	 * onCreate overwrites this and passes it to Color.parseColor, which throws
	 * IllegalArgumentException for text it cannot parse, so onCreate stops there.
	 */
	private String backgroundColor = NSaferCryptoWrapper.xorDecode("");
	/** 암호화 전송 데이터 옵션 설정 */
	private boolean outputEncrypted = false;
    /** 입력 데이터 잔상 타이머.  */
    public Handler handler = new DeleteHandler(this);
	
	/**
	 * Registered at the very start of onCreate and unregistered only in onDestroy.
	 */
	private BroadcastReceiver localReceiver = new NFilterNumResultReceiver(this);
	
    /** 보안키패드 뷰 관리 객체 */
    private SecureInputView keypadView = null;
	
	// 보안키패드 암호화 Plain 데이터
	public String plainData = null;
	// 보안키패드 암호화 Encrypt 데이터
	public String encData = "";
	// 보안키패드 암호화 Dummy 데이터
	public String dummyData = null;
	// 보안키패드 암호화 데이터 길이
	public int plainLength = 0;
	// 보안키패드 각 입력창 id
	private byte[] fieldName = null;
	
	/**
	 * These three are set only by onNFilterClick and read through the static access methods. They
	 * stay null until the first key press.
	 */
	private String plainNormalData = null;
	private String aesEncData = null;
	private String encAesKeyData = null;
    
    /**
     * Set only in the tablet layouts when initKeypadCover is false. A position task is posted on
     * it so the task runs later on the UI thread.
     */
    private View overlazView = null;
    
    /**
     * The ordering in this method matters: window flags and the receiver come first, setLocale and
     * requestWindowFeature run before setContentView, KeypadConfig is fully filled before the
     * engine is built, and the keypad view is created only through the final
     * onConfigurationChanged call. The two early returns, a missing layout and an invalid key
     * check, leave the activity with no keypad view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // 화면 캡처 방지
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        
        // Registering before any early return keeps this call paired with the unregister in
        // onDestroy, which runs whichever path onCreate takes.
        registerLocalReceiver();
        
        // 수신된 intent를 가져온다.
        intent = getIntent();
        language = intent.getStringExtra(SecurityHelper.decode(""));
        changeLocale = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        
        // This runs before setContentView, so the layout and strings loaded below resolve against
        // the chosen locale.
        if(changeLocale){
        	setLocale(language);
        }

        // Android requires requestWindowFeature before setContentView and throws if the content
        // view already exists, so this cannot move below the layout lookup.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""));
        
        // 패키지명 설정
		try {
	        
	        // package_name is used for every getIdentifier lookup below, so resources are resolved
	        // by name within this app's package.
	        package_name = getPackageManager().getPackageInfo(
					getPackageName(), 0).packageName;

	        if(package_name.equals("")&& package_name.equals(null))
	        	NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""));
		} catch (PackageManager.NameNotFoundException e) {
			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + e);
		}
        
		// getIdentifier returns 0 when no resource with that name exists. In that case the method
		// returns without a content view or keypad.
		int resourceId = getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""),
				package_name);

		if(resourceId == 0) {
			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""));
			return;
		} else {
			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + resourceId);
		}
		
		// 보안키패드 View 설정
        setContentView(resourceId);
        
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""));
        
        // Most extras are read through ExtraDecoder.decode or read raw. Boolean defaults of true
        // mean a caller must pass false explicitly to turn those features off.
        byte[] mAesKeyBytes = intent.getByteArrayExtra(SecurityHelper.decode(""));
    	String codingied_keys = ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
    	byte[] label_keys = intent.getByteArrayExtra(SecurityHelper.decode(""));
        boolean deleteEnabled = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + deleteEnabled);
        boolean key_click = intent.getBooleanExtra(SecurityHelper.decode(""), true);
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + key_click);
        autoLayout = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + autoLayout);
        boolean keyInteraction = intent.getBooleanExtra(SecurityHelper.decode(""), false);
        
        textMasking = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        forceLayout = intent.getBooleanExtra(SecurityHelper.decode(""), false);
        widthParam = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
        heightParam = intent.getIntExtra(SecurityHelper.decode(""), 0);
        
        phone = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        String labels = intent.getStringExtra(SecurityHelper.decode(""));
        
        hideInput = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        showBorder = intent.getBooleanExtra(SecurityHelper.decode(""), false);
        
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + showBorder);
        
        inputTitle = ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + inputTitle);
        labelText = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
        title = ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + title);
        labelTextSize = intent.getIntExtra(SecurityHelper.decode(""), 0);
        labelTextUnit = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
        message = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
        messageColor = ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + messageColor);
        messageTextSize = intent.getIntExtra(SecurityHelper.decode(""), 0);
        mShowDialog = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + mShowDialog);
        // The dialog starts here, before the rest of the extras are read or the keypad exists.
        if(mShowDialog) {
        	DialogHelper check = new DialogHelper(this);
        	check.run(true);
        }
        
        disableInput = intent.getBooleanExtra(SecurityHelper.decode(""), false);
        leftCompact = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + leftCompact);
        rightCompact = intent.getBooleanExtra(SecurityHelper.decode(""), false);
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + rightCompact);
        initKeypadCover = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
        NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + initKeypadCover);
        boolean reportOnFailure = intent.getBooleanExtra(SecurityHelper.decode(""), false);
        hasImageButton = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
    	// checkAndReport runs only when the image button option is on. The report flag decides how
    	// it handles a failure to load its stored flag.
    	if(hasImageButton) {
    		checkAndReport(reportOnFailure);
    	}
    	
    	String plain_length= ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + plain_length);
		
		// An empty string keeps the default mask of 1. Non-numeric text makes Integer.parseInt
		// throw NumberFormatException.
		if(!plain_length.equals("")){
			fieldMask = Integer.parseInt(plain_length);
		}
		 
		// Example: phone mode gives 13. If phone mode is off, fieldMask 5 gives 13, a length extra
		// of "8" gives 8, and an empty length extra gives 64.
		keyLength = 0;
		
		if (phone){
			keyLength = 13;
		}else{
			if(fieldMask != 5 ){
				String cypherLength= ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));	
				
				if(!cypherLength.equals("")){
					keyLength = Integer.parseInt(cypherLength);
					NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + keyLength);
	        	}else{					
	        		keyLength = 64;	
	        		NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + keyLength);
	        	}	      
			}else{
				keyLength = 13;		
			}           
		}
		
		subTitle = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + subTitle);
    					
		titleText = ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
		NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + titleText);
		altText = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
		
		inputLimit = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
		minLength = intent.getIntExtra(SecurityHelper.decode(""), 0);
		layoutType = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 3);
		reversed = intent.getBooleanExtra(SecurityHelper.decode(""), false);
		useBitmap = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
		// The parcelable extra is cast directly, so it must be a Bitmap or absent, which gives
		// null.
		bitmap = (Bitmap)intent.getParcelableExtra(SecurityHelper.decode(""));
		mVirtualKeypad = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
		NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + mVirtualKeypad);
		inputFieldName = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + inputFieldName);
		
		keyName = ExtraDecoder.decode(intent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
		n_keys = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
    	useGroup = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
    	
    	label = intent.getStringExtra(SecurityHelper.decode(""));
    	hint = intent.getStringExtra(NSaferCryptoWrapper.xorDecode(""));
    	prefix = intent.getStringExtra(SecurityHelper.decode(""));
    	sessionId = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
		fieldIndex = intent.getIntExtra(SecurityHelper.decode(""), 0);
    	footer = intent.getStringExtra(NSaferCryptoWrapper.xorDecode(""));
    	timeout = intent.getIntExtra(SecurityHelper.decode(""), 0);
    	description = intent.getStringExtra(NSaferCryptoWrapper.xorDecode(""));
    	sScale = intent.getFloatExtra(SecurityHelper.decode(""), 0.0F);
    	
    	NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + label);
    	NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + hint);
    	NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + prefix);
    	NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + footer);
    	NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + description);
    	
    	allowCopy = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
		fontPath = intent.getStringExtra(SecurityHelper.decode(""));
		width = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
		height = intent.getIntExtra(SecurityHelper.decode(""), 0);
		paddingTop = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
		// Defaults to 16 here, which overrides the field's initial value of 1.
		columns = intent.getIntExtra(SecurityHelper.decode(""), 16);
		type = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
		enableSpaces = intent.getBooleanExtra(SecurityHelper.decode(""), true);
		// This is an unchecked cast of a serializable extra. It is null when absent and is passed
		// to the config as is.
		resolutionMap = (HashMap<Integer, String>)intent.getSerializableExtra(NSaferCryptoWrapper.xorDecode(""));
		groupName = intent.getStringExtra(SecurityHelper.decode(""));
		keys = intent.getStringArrayExtra(NSaferCryptoWrapper.xorDecode(""));
		altKeys = intent.getStringArrayExtra(SecurityHelper.decode(""));
		showCloseButton = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
		borderColor = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
		autoFill = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
		secureInput = intent.getBooleanExtra(SecurityHelper.decode(""), false);
		gravity = intent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
		backgroundColor = ExtraDecoder.decode(intent.getStringExtra(SecurityHelper.decode("")));
		outputEncrypted = intent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
		layoutName = intent.getStringExtra(SecurityHelper.decode(""));
		
		// Every option the engine needs is put into this config before NFilterKeyPad is
		// constructed. Setters called after construction would not be part of the engine's input
		// here.
		KeypadConfig ki = new KeypadConfig();
        try {
			// When the extra is absent, reading length throws NullPointerException and the empty
			// catch swallows it, so no AES key is set. An empty array is skipped as well.
			if (!(mAesKeyBytes.length == 0) && mAesKeyBytes != null)
			{
				// 키패드입력창 AES 암호화에 사용될 Key Data 설정
				ki.setAesKeyBytes(mAesKeyBytes);  
			}	
		} catch (Exception e) {}
        
        try{
        	// Any non-null value passes this test, including an empty string. A null value throws
        	// inside equals and the empty catch swallows it.
        	if (!(codingied_keys.equals("")) || codingied_keys != null)
        	{
        		ki.setEncodedKeys(codingied_keys);
        	}
		} catch (Exception e) {}
        
        if(outputEncrypted){
    		ki.setDynamicKeyBytes(label_keys);
    	}
        if(labels != null){
        	// getBytes uses the platform default charset.
        	ki.setLabelBytes(labels.getBytes());
        }

        ki.setKeyInteraction(keyInteraction);
        
        // Phone mode caps the length at 13, the same value given to keyLength above.
        if(phone){
        	ki.setMaxLength(13);
        }else{
        	ki.setMaxLength(keyLength);
        }
        
        ki.setPhoneMode(phone);
        ki.setKeypadType(NSaferCryptoWrapper.xorDecode(""));
        ki.setFieldMask(fieldMask);
        ki.setVirtualKeypad(mVirtualKeypad);
        
        ki.setLabel(label);
        ki.setTextSpec(hint);
        ki.setTextSpec(prefix);
        ki.setDescription(description);
        
        ki.setScale(sScale);
        ki.setAllowCopy(allowCopy);
        ki.setTextMasking(textMasking);
        ki.setEnableSpaces(enableSpaces);
        // Zero, or null for footer, means "not supplied": the setter is skipped so the config
        // keeps its default.
        if (sessionId != 0){
        	ki.setSessionId(sessionId);
        }
        if (fieldIndex != 0){
        	ki.setFieldIndex(fieldIndex);
        }
        if (footer != null){	
        	ki.setFooter(footer);
        }
        if (timeout != 0){	
        	ki.setTimeout(timeout);
        }
        ki.setResolutionMap(resolutionMap);   
        
        ki.setGroupName(groupName);
        ki.setKeys(keys);
        ki.setAltKeys(altKeys);
        ki.setUseGroup(useGroup);
        ki.setShowCloseButton(showCloseButton);
        ki.setBorderColor(borderColor);
        ki.setAutoFill(autoFill);
        ki.setSecureInput(secureInput);
        ki.setBackgroundColor(Color.parseColor(backgroundColor));
        ki.setOutputEncrypted(Boolean.valueOf(outputEncrypted));
        ki.setLayoutName(layoutName);
        // 키패드 레이아웃 계산 모듈 생성
		if (forceLayout==true){
			mGridCalculator = new GridLayoutCalculator(this, forceLayout, widthParam, heightParam);
		}else if (width != 0){
			mGridCalculator = new GridLayoutCalculator(this, width);
		}else{
			mGridCalculator = new GridLayoutCalculator(this);
		}
        
		// Release versions 3 to 5 with one of two screen size names take the tablet grid. Example:
		// with type false on a 1200x1920 screen, the sum is 3120, which exceeds 2080, so the grid
		// becomes 6x8. Every other combination ends at 3x4. autoLayout adds extra padding 7 only
		// for one size name.
		int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int resolution = mGridCalculator.getWidth() + mGridCalculator.getHeight();
	    if((version == 3 || version == 4 || version == 5) && (mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode("")) || mGridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode("")))) {
	    	// Tablet
	        mGridCalculator.setGrid(3, 4);
	        if(!type && resolution > 2080) {
	        	mGridCalculator.setGrid(6, 8);
	        }
		} else {
			// Smart Phone
			if (autoLayout == true && mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode(""))) {
				mGridCalculator.setExtraPadding(7);
				mGridCalculator.setGrid(3, 4);
			} else {
				mGridCalculator.setGrid(3, 4);
			}
		}

		// 보안 엔진 생성
		m_engine = new NFilterKeyPad(this, package_name, ki);
		// 보안 엔진 유효성 검사
		if(!m_engine.isKeyValid(mGridCalculator)) return;
		m_engine.registerClickListener();
		
    	// The view found by name is raised above its siblings, made visible, transparent and
    	// non-clickable, and one of its children is hidden.
    	View decorView = findViewById(getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode(""), package_name));
    	
    	decorView.bringToFront();
    	decorView.setVisibility(View.VISIBLE);
    	decorView.setBackgroundColor(Color.TRANSPARENT);
    	decorView.setClickable(false);
    	decorView.findViewById(getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode(""), package_name)).setVisibility(View.GONE);
    	
    	// Calling this directly with the current configuration builds the keypad view and applies
    	// the orientation layout the first time. Later rotations reach the same method through the
    	// system.
    	onConfigurationChanged(getResources().getConfiguration());
    }
    
    /**
     * These static getters give code outside this class read access to private fields. Each
     * returns the field as it stands, which is null or the default until the matching step has
     * run.
     */
    public static String accessPackageName(NFilterNum num) {
    	return num.package_name;
    }
    
    public static String accessEncAesKeyData(NFilterNum num) {
    	return num.encAesKeyData;
    }
    
    public static boolean accessOutputEncrypted(NFilterNum num) {
    	return num.outputEncrypted;
    }
    
    public static String accessInputFieldName(NFilterNum num) {
    	return num.inputFieldName;
    }
    
    public static String accessPlainNormalData(NFilterNum num) {
    	return num.plainNormalData;
    }
    
    public static boolean accessTextMasking(NFilterNum num) {
    	return num.textMasking;
    }
    
    public static Intent accessIntent(NFilterNum num) {
    	return num.intent;
    }
    
    public static View accessOverlazView(NFilterNum num) {
    	return num.overlazView;
    }
    
    public static GridLayoutCalculator accessGridCalculator(NFilterNum num) {
    	return num.mGridCalculator;
    }
    
    public static SecureInputView accessKeypadView(NFilterNum num) {
    	return num.keypadView;
    }
    
    public static String accessAesEncData(NFilterNum num) {
    	return num.aesEncData;
    }
    
    public static boolean accessShowDialog(NFilterNum num) {
    	return num.mShowDialog;
    }
    
    public static byte[] accessFieldName(NFilterNum num) {
    	return num.fieldName;
    }
    
    /**
     * Copies the options collected in onCreate onto a new SecureInputView. Fields are set before
     * bindViews, and labelText, rightButton and leftButton are used only after it. The guard at
     * the top makes repeated configuration changes reuse the same view.
     */
    private void setupKeypad() {
    	if(keypadView != null) return;
    	
    	// 보안 키패드 View Manipulator 생성
    	keypadView = new SecureInputView(this, package_name);
    	keypadView.subtitle = this.inputTitle;
    	// Basic
    	NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + labelTextSize + NSaferCryptoWrapper.xorDecode("") + minLength + SecurityHelper.decode("") + layoutType );  
    	keypadView.labelTextSize = labelTextSize;
    	keypadView.labelTextUnit = labelTextUnit;
    	keypadView.message = message;
    	keypadView.messageColor = messageColor;
    	// A size of 0 leaves the view's default in place.
    	if (messageTextSize != 0){
    		keypadView.messageTextSize = messageTextSize;
    	}
    	
		// Advanced	
    	keypadView.textSize = inputLimit;
    	keypadView.fixedHeight = minLength;
    	keypadView.gravity = layoutType;
    	keypadView.reversed = reversed;
		keypadView.useBitmap = useBitmap;
		keypadView.bitmap = bitmap;
		
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + keyName);
		NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode("") + n_keys);
		// Example: if splitting gives ["g","0","3"], then fieldGroupId is "g" and groupIndexes is
		// {0,3}. Every token after the first must be numeric or parseInt throws. groupCount takes
		// keyLength, not the number of indexes.
		if(n_keys != null && !n_keys.equals("")){
			// split 후 첫번째는 key, 나머지는 int로 변환
			String split[] = n_keys.split(NSaferCryptoWrapper.xorDecode(""));
			keypadView.fieldGroupId = split[0];
			keypadView.groupCount = keyLength;
			int indexes[] = new int[split.length-1];
			for(int i=0;i<indexes.length;i++){
				indexes[i] = Integer.parseInt(split[i+1]);
			}
			keypadView.groupIndexes = indexes;
		}else if(keyName != null && !keyName.equals("")){
			keypadView.fieldGroupName = keyName;
			keypadView.fieldCount = keyLength;
		}
		
		keypadView.hidden = hideInput;
		keypadView.imageOnly = showBorder;
		keypadView.dualEdit = phone; 
		if (subTitle != null) keypadView.backgroundColor = subTitle;
		if (title != null) keypadView.labelColor = title;
		// titleText and altText come from ExtraDecoder and are compared directly, so they must be
		// non-null at this point.
		if (!titleText.equals("")) keypadView.imageSpec = titleText;
		if (!altText.equals("")) keypadView.backgroundImage = altText;
		
		if (label != null) keypadView.measuredWidths = label;
		if (hint != null) keypadView.measuredHeights = hint;
		if (prefix != null) keypadView.editTextSpec = prefix;		
		
		// Only positive values overwrite the view defaults. gravity is applied after columns, so a
		// positive gravity replaces the value columns just set.
		if (width>0) keypadView.fixedWidth = width;
		if (height>0) keypadView.leftMargin = height;
		if (paddingTop>0) keypadView.rightMargin = paddingTop;
		if (columns>0) keypadView.gravityValue = columns;
		if (gravity>0) keypadView.gravityValue = gravity;
		
		keypadView.interactive = disableInput;
		
		keypadView.bindViews();
		// One configured name selects Typeface.DEFAULT. Any other non-empty path is loaded from
		// assets, and Typeface.createFromAsset throws if the asset cannot be loaded.
		if (fontPath != null && !fontPath.equals("")) {
			if(SecurityHelper.decode("").equalsIgnoreCase(fontPath)){
				keypadView.labelText.setTypeface(Typeface.DEFAULT);
			} else {
				Typeface font = Typeface.createFromAsset(NFilterNum.this.getAssets(), fontPath);
				keypadView.labelText.setTypeface(font);
			}
		}
		
		//입력창 데이터 표시
		keypadView.labelText.setText(labelText);
		
		// '확인' 버튼 클릭 이벤트
		keypadView.rightButton.setOnClickListener(new ActionClickListener(this));
		// '취소' 버튼 클릭 이벤트
    	keypadView.leftButton.setOnClickListener(new CancelClickListener(this));
    	
    	// Both drawable ids are looked up once and handed to the listener together with the
    	// visible ImageView.
    	if (hasImageButton){
    		final int iml = getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode(""), package_name);
    		final int ima = getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode(""), package_name);
    		final ImageView iv = (ImageView) findViewById(getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecurityHelper.decode(""), package_name));	
    		iv.setVisibility(View.VISIBLE);
    		iv.setOnClickListener(new NFilterNumSubmitListener(this, iml, ima));
    	}
    	// The return makes leftCompact take priority. If neither flag is set, the view's compact
    	// flags are left as they were.
    	if(leftCompact) {
    		keypadView.leftCompact = true;
    		keypadView.rightCompact = false;
    		return;
    	}
    	if (rightCompact) {
    		keypadView.leftCompact = false; 
    		keypadView.rightCompact = true;
    	}
    }

    /**
     * Pending messages 100 and 200 are dropped first so they do not act on a layout being rebuilt.
     * Extra padding is recomputed on every call, 7 or 0, and forceLayout passes the new
     * orientation to the calculator. Orientations other than portrait and landscape build the view
     * but apply no layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + newConfig.orientation);
    	
    	if(handler!=null){
    		handler.removeMessages(100);
    		handler.removeMessages(200);
    	}
    	
    	// 보안키패드를 Layout 최신화 처리.
    	setupKeypad();
		if(autoLayout && mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode(""))) {
			mGridCalculator.setExtraPadding(7);
		} else {
			mGridCalculator.setExtraPadding(0);
		}
		if(forceLayout){
			mGridCalculator.setLabelWithMode("", newConfig.orientation);
		}else{
			mGridCalculator.setLabel(NSaferCryptoWrapper.xorDecode(""));
		}
      	switch(newConfig.orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			applyPortraitLayout();
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			applyLandscapeLayout();
			break;
		}
	    super.onConfigurationChanged(newConfig);
    }
    
    /**
     * Tablet portrait uses a 3x6 grid, 6x12 when large, with the cover shown. Without the cover it
     * uses 3x8, 6x16 when large, hides two views and defers positioning to NFilterNumPositionTask.
     * Phone portrait picks layoutWithSize for one size name at 160 dpi and layoutVisible
     * otherwise. A second size name also gets layoutWithSize. The final isKeyValid call re-checks
     * against the new grid and its result is ignored.
     */
    private void applyPortraitLayout() {
    	int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
		int resolution = mGridCalculator.getWidth() + mGridCalculator.getHeight();
			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") +version);
			if ((version == 3 || version == 4 || version == 5) && (mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode("")) || mGridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode("")))){
				if (initKeypadCover){
			    	// Tablet
					 mGridCalculator.setGrid(3, 6);
					 if(!type && resolution > 2080) {
						 mGridCalculator.setGrid(6, 12);
					 }
			    	 keypadView.layoutSmall(mGridCalculator.getItemSize());
			    }else{
				 	mGridCalculator.setGrid(3, 8);
					 if(!type && resolution > 2080) {
						 mGridCalculator.setGrid(6, 16);
					 }
			    	overlazView = findViewById(getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""), package_name));
			    	findViewById(getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""), package_name)).setVisibility(android.view.View.INVISIBLE);
			    	findViewById(getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""), package_name)).setVisibility(android.view.View.INVISIBLE);
			    	// post queues the task on the UI thread, so it runs after this configuration
			    	// pass finishes rather than now.
			    	overlazView.post(new NFilterNumPositionTask(this));
			    }
			} else {
				if (mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode("")) && mGridCalculator.getDensityDpi() == 160) {
					keypadView.layoutWithSize(mGridCalculator.getItemSize());
				} else {
					// Smart Phone
					keypadView.layoutVisible(mGridCalculator.getItemSize());
				}
			}
			if(mGridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode(""))){
				keypadView.layoutWithSize(mGridCalculator.getItemSize());
			}
			m_engine.isKeyValid(mGridCalculator);
    }
    
    /**
     * 가로 레이아웃 변경 처리
     */
    private void applyLandscapeLayout() {
    	int version = NFilterUtils.getReleaseVersion(Build.VERSION.SDK_INT);
    	int resolution = mGridCalculator.getWidth() + mGridCalculator.getHeight();
			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("")+version);
			if ((version == 3 || version == 4 || version == 5) && (mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode("")) || mGridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode("")))){
				if (initKeypadCover){
			    	// Tablet
					mGridCalculator.setGrid(3, 4);
				 	if(!type && resolution > 2080) {
				 		mGridCalculator.setGrid(6, 12);
				 	}
			    	keypadView.layoutExpanded(mGridCalculator.getItemSize());
			    }else{
				 	mGridCalculator.setGrid(3, 8);
				 	if(!type && resolution > 2080) {
				 		mGridCalculator.setGrid(6, 16);
				 	}
			    	overlazView = findViewById(getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""), package_name));
			    	findViewById(getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""), package_name)).setVisibility(android.view.View.INVISIBLE);
			    	findViewById(getResources().getIdentifier(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""), package_name)).setVisibility(android.view.View.INVISIBLE);
			    	overlazView.post(new NumPositionTask(this));
			    }
			} else {
				if (mGridCalculator.getScreenSizeName().equals(SecurityHelper.decode(""))){
					keypadView.layoutHidden();
					keypadView.layoutDefault();
				} else {
					keypadView.layoutHidden();
				}
			}
	    	m_engine.isKeyValid(mGridCalculator);
    }
	
    /**
     * Handles each keypad result. It takes the TO's values, decrypts plainData, builds the masked
     * display string pStr, splits it across the active edit texts, schedules the delayed handler
     * messages, and finally zeroes the decrypted bytes. When plainData is null, only bullets of
     * plainLength are shown.
     */
    @Override
    public void onNFilterClick(NFilterTO to){
    	
    	plainLength = to.getPlainLength();
    	plainData = to.getPlainData();
    	plainNormalData = to.getPlainNormalData();
    	mDeleting = to.isDeleting();
    	fieldName = to.getFieldName() == null ? null : to.getFieldName().getBytes();
    	aesEncData = to.getAESEncData();
    	encAesKeyData = to.getEncAESKeyData();
    	
        byte[] pDecDec;
        String pStr;
		if (plainData != null) {
			
			// Cancelling before redrawing stops a timer from an earlier keystroke from acting on
			// the new text.
			handler.removeMessages(100);
			handler.removeMessages(200);

			pDecDec = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);
			
			// Example with mask 1, plainLength 3 and bytes "123": the result is "••3". Example
			// with mask 4 and plainLength 9: the result is "123456" plus bullets for indexes 6 and
			// 7 plus the last character, "123456••9". Mask 4 shows up to 7 characters in clear,
			// while mask 5 switches at 7. Substrings index bytes, so each character must be one
			// byte.
			if (fieldMask != 2 && mDeleting == false) {
				
				if(fieldMask == 0){
					pStr = new String(pDecDec);
				}else if (fieldMask == 4){
					
					if(plainLength <= 7){
						pStr = new String(pDecDec);
					}else{
						pStr = new String(pDecDec,0,6);
						for (int i = 0; i < plainLength; i++) {
							if (i > 5) {
								pStr += (i == plainLength - 1) ? new String(pDecDec, plainLength - 1, 1) : Character.toString('\u2022');
							}
						}
					}
				}else if(fieldMask == 5){
					if(plainLength < 7){
						pStr = new String(pDecDec);
					}else{
						pStr = new String(pDecDec,0,6) + SecurityHelper.decode("");
						for (int i = 0; i < plainLength; i++) {
							if (i > 5) {
								pStr += (i == plainLength - 1) ? new String(pDecDec, plainLength - 1, 1) : Character.toString('\u2022');
							}
						}
					}
				}else if (plainLength == 1) {
					pStr = "" + new String(pDecDec);
				} else {
					
					if(fieldMask == 0){
						pStr = "" + new String(pDecDec, plainLength - 1, 1);
					}else if (fieldMask == 1) {
						pStr = "";
						for (int i = 0; i < plainLength; i++){
							pStr += (i == plainLength - 1) ? new String(pDecDec, plainLength - 1, 1) : Character.toString('\u2022');
						}
					}else{
						pStr = "";
					}
				}
			} else if (fieldMask == 4 && mDeleting || fieldMask == 5 && mDeleting ) {
				if (plainLength < 7){
					pStr = new String(pDecDec);	
				}else{
				if(fieldMask == 5){
					pStr = new String(pDecDec,0,6)+NSaferCryptoWrapper.xorDecode("");
				}else{
					pStr = new String(pDecDec,0,6);
				}
				for (int i = 0; i < plainLength; i++) {
					if(i>5){
					pStr += Character.toString('\u2022');
					}
					}			
				}
			} else {
				pStr = "";
				for (int i = 0; i < plainLength; i++){
					pStr += Character.toString('\u2022');
				}
			}
		} else {
			pStr = "";
			for (int i = 0; i < plainLength; i++) {
				pStr += Character.toString('\u2022');
			}
			pDecDec = null;
		}

		// encData and dummyData are refreshed whether or not plainData was present.
		encData = to.getEncData();
		dummyData = to.getDummyData();
		String[] split = null;
		// Writes split[i] into editTexts[i] for every entry, so editTexts must hold at least that
		// many views. The keyName branch below skips null slots instead.
		if(n_keys != null && !n_keys.equals("")){
			split = splitInput(pStr, "", keyLength);
			if(split!= null) {
				for (int i = 0; i < split.length; i++) {
					keypadView.editTexts[i].setText(split[i]);
				}
			}
		}else if(keyName != null && !keyName.equals("")){
			split = splitInput(pStr, "", keyLength);
			if(split!= null) {
				for (int i = 0; i < split.length; i++) {
					if(keypadView.editTexts[i]!=null){
						keypadView.editTexts[i].setText(split[i]);
					}
				}
			}
		}else {
			if (phone){
				
				// The two-part split puts the first six characters in editText and the rest in
				// secondEditText. Typing the sixth character moves focus to the second field.
				split = splitInput(pStr, NSaferCryptoWrapper.xorDecode(""), 2);
				keypadView.editText.setText(split[0]);
				keypadView.secondEditText.setText(split[1]);
				
	        	if (split[1].equals("")) {
	        		
	        		if (disableInput && keypadView.editText != null) {
	        			keypadView.editText.requestFocus();
	        			keypadView.editText.setClickable(false);
	        		}
	        		
	            	if (split[0].length() == 6){
	            		keypadView.secondEditText.requestFocus();
	            	}
	            	keypadView.editText.setSelection(split[0].length());
	        	} else {
	        		
	        		if (disableInput) {
	        			keypadView.secondEditText.requestFocus();
	        			keypadView.secondEditText.setClickable(false);
	        		}	     
	        		if(split[1].length() == 0){
		        		keypadView.editText.requestFocus();
		        		}
	        		keypadView.secondEditText.setSelection( split[1].length() );
	        	}
	        	
	        	// Message 100 is queued for any non-empty input unless mask is 0, and message 200
	        	// is added once the length exceeds 7.
	        	if(plainLength != 0 && fieldMask != 0) handler.sendEmptyMessageDelayed(100, 2000);
	        	if(plainLength> 7 && fieldMask != 0){
	        		handler.sendEmptyMessageDelayed(200, 2000);
	        	}
			} else if (keypadView != null) {
				keypadView.editText.setText(pStr);
				// Under mask 5 the cursor goes to plainLength below 7, and to one past it above 7
				// to account for the inserted string. At exactly 7 it falls through to
				// pStr.length().
				if(fieldMask == 5  && plainLength < 7){
					keypadView.editText.setSelection(plainLength);
				 }else if(fieldMask == 5 && plainLength > 7){
					keypadView.editText.setSelection(plainLength+1);
					handler.sendEmptyMessageDelayed(100, 2000);				 
				}else{
					keypadView.editText.setSelection( pStr.length());
					if(pStr.length() > 0 && fieldMask != 0){
						handler.sendEmptyMessageDelayed(100, 2000);
					}
				}
			}
			
		}
		
		// 복호화된 입력 데이터 제거
		if(pDecDec!=null){
			for(int i=0; i<pDecDec.length; i++) 
				pDecDec[i] = 0;
		}
	}

    @Override
    public void onResume() {
    	// Forces the whole window to redraw when the activity comes back to the foreground.
    	getWindow().getDecorView().invalidate();
    	super.onResume();
    }

    /**
     * 입력된 문자열을 나눈다.
     * @param input - 입력 문자열
     * @param delimiters - 분리 기준 Delimiter
     * @param length - 나눌 개수
     * @return
     */
    private String[] splitInput(String input, String delimiters, int length) {
    	int count = input.length();
    	if (delimiters.equals(NSaferCryptoWrapper.xorDecode(""))){
    		// 앞 6자리와 나머지로 나눔
    		if(count<=6){
    			return new String[]{input,""};
    		}else{
    			return new String[]{input.substring(0,6),input.substring(6)};
    		}
    	}
    	String[] values = new String[length];
    	for (int i = 0; i < values.length; i++) {
    		try {
    			values[i] = input.substring(i, i + 1);
    		} catch (StringIndexOutOfBoundsException e) {
    			values[i] = "";
    		}
    	}
    	return values;
    }
    
    /**
     * The stored flag decides whether a dialog is shown. If loading throws, isShowDialog decides
     * instead: true saves true and proceeds, false skips. When the flag is true, the Wi-Fi details
     * from NetworkInfoProvider are shown in a DialogHolder, but only if a map is returned.
     */
    public void checkAndReport(boolean isShowDialog) {
    	boolean isSent;
    	BooleanFileStore store = null;
    	try {
    		store = new BooleanFileStore(this);
    		isSent = store.loadFlag();
    		NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + isSent);
    	} catch (Exception e) {
    		NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode(""));
    		if(isShowDialog) {
    			isSent = true;
    			store.saveFlag(true);
    			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + true);
    		} else {
    			NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + false);
    			isSent = false;
    		}
    	}
    	NFilterLOG.i(SecurityHelper.decode(""), NSaferCryptoWrapper.xorDecode("") + isSent);
    	if(isSent) {
    		NetworkInfoProvider netInfo = new NetworkInfoProvider();
    		Map<String, String> data = netInfo.getWifiInfo(this);
    		if(data != null) {
    			DialogHolder dialogHolder = new DialogHolder(this, "");
    			dialogHolder.show(data);
    		}
    	}
    } 
  
    @Override
    public void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    }
    
    /**
	 * 보안키패드가 종료 되었을때 처리
	 */
	@Override
	public void finish() {
		
		if(handler!=null){
    		handler.removeMessages(100);
    		handler.removeMessages(200);
    	}
		NFilter.resetStaticState();
		// 보안키패드 입력창 설정 초기화
		keypadView = null;
		// 보안키패드 종료
		super.finish();
	}
	
    /**
	 * 보안키패드가 화면에서 사라질 경우  Activity 전환 애니메이션 해제처리
	 */
	@Override
	public void onPause() {
		super.onPause();
		overridePendingTransition(0, 0);
	}
	
	/***
	 * 다국어 locale 적용
	 */
	public void setLocale(String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }
	
	// 입력 길이만큼 각 문자에서 위치별 오프셋을 빼서 되돌린다.
	public String toPlainText(byte[] b){
		String retstr = "";
		int i = plainLength-1;
		int value=0;
		for (;i>=0; i--) {
			value =  new String(b).codePointAt(i);
			value = value-((i+5)+129);
			retstr += Character.toChars(value)[0];
		}
		
		StringBuffer sb = new StringBuffer(retstr);
		return new String(sb.reverse());
	}
	
	/**
	 * Back 버튼 처리.
	 * 종료에러코드값 setting.(결과반환) 
	 */
	@Override
	public void onBackPressed() {
		Intent intent = getIntent();
		intent.putExtra(NSaferCryptoWrapper.xorDecode(""), 110);
    	setResult(RESULT_CANCELED, intent);
		super.onBackPressed();
	}
	
	/**
	 * LocalBroadcastManager delivers only broadcasts sent inside this app process to the receiver.
	 */
	private void registerLocalReceiver() {
		IntentFilter intentFilter = new IntentFilter(SecurityHelper.decode(""));
        LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(localReceiver, intentFilter);
    }
    
    /**
     * Releases bitmaps held in the view tree, drops the references, clears and discards the
     * handler so no delayed message fires after destruction, and removes the receiver registered
     * in onCreate.
     */
    @Override
    public void onDestroy() {
    	// Bitmap Memory를 초기화 합니다.
    	ViewUtils.recycleView(getWindow().getDecorView());
    	mGridCalculator = null;
    	keypadView = null;
    	m_engine = null;
    	if(handler!=null){
			handler.removeMessages(100);
    		handler.removeMessages(200);
    		handler = null;
		}
	    unregisterLocalReceiver();
    	super.onDestroy();
    }
	
	// 각 문자에 위치별 오프셋을 더한다.
	public String toStringWithOffset(int len, byte[] b){
		
		String retstr = "";
		
		int value=0;
		for (int i = 0; i <len; i++) {
			value =  new String(b, 0, len).codePointAt(i);
			value = value+((i+5)+129);
			retstr += Character.toChars(value)[0];
		}
		return retstr;
	}
	
    private void unregisterLocalReceiver() {
    	LocalBroadcastManager.getInstance(getBaseContext()).unregisterReceiver(localReceiver);
    }

    /**
     * These KeyListener methods are no-ops. The key handlers return true so events count as
     * handled, and getInputType returns 0, the value of InputType.TYPE_NULL.
     */
    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {
    }
	
	@Override
    public int getInputType() {
    	return 0;
    }
	
	@Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public boolean onKeyOther(View view, Editable content, KeyEvent event) {
        return true;
    }

    @Override
    public boolean onKeyUp(View view, Editable content, int keyCode,KeyEvent event) {
        return true;
    }
}
