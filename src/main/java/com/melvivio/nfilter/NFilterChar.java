/*
 * Runs a full-screen secure text entry: launch extras configure a keypad controller, and each key
 * result comes back through onNFilterClick, which redraws a masked input field. Setup runs as a
 * chain of messages on mHandler (2 reads extras, 1 sets the layout, 4 builds the KeypadConfig and
 * grid, 3 creates the input view), so each step runs after the previous one has returned. A
 * 2-second message 100 hides the newest visible character, and finish cancels it. Listener classes
 * read the latest plain, encrypted and dummy values through the static getters. A local-broadcast
 * FinishReceiver is registered in onCreate and removed in onDestroy.
 */
package com.melvivio.nfilter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.method.KeyListener;
import android.view.Gravity;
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
 * 보안입력기의 입력 컨트롤 액티비티
 */
public class NFilterChar extends Activity implements NFilterOnClickListener, KeyListener, MessageCallback {

    /** 가로, 세로 길이 알아오기 */
    private GridLayoutCalculator gridCalculator = null;

    /** 캡션 */
    private String fontAssetPath = "";

    /** 제목 */
    private String titleText = "";

    /** 인텐트 */
    private Intent launchIntent = null;

    /** 패키지명 */
    private String packageName = "";

    /** 키패드 컨트롤러 */
    public NFilterKeypadController keypadController = null;

    /** 기본 레이아웃 사용 여부 */
    private boolean useDefaultLayout = true;

    /** 평문 표시 여부 */
    private boolean showPlainText = false;

    /** 글자수 제한을 둘지 */
    private boolean hasLimitedInput = false;

    /** Info 버튼 이미지 */
    private boolean showImageButton = false;

    /** 버튼 누른 후 자동으로 닫혔는지 여부 */
    private boolean wasAutoDismissed = false;

    /** 삭제키 클릭 여부 */
    private boolean isDeletingKey = false;

    /** 제목 색상 */
    private String inputTitleColor = null;

    /** 입력창 폰트 설정 */
    private String inputFontName = null;

    /** 입력창 힌트 */
    private String inputHint = null;

    /** 입력창 왼쪽타이틀 */
    private String inputMode = "";

    /** 입력창 안의 텍스트 */
    private String inputLabel = null;

    /** 입력창 타이틀 font size */
    private int inputColor = 0;

    /** 버튼1 */
    private String buttonText = null;

    /** 버튼2 */
    private String buttonLabel = null;

    /** 보조 패널 사용 여부 */
    private boolean useSecondaryPanel = false;

    /**
     * 입력값 표시 방식
     * 0 : text
     * 1 : 마지막 문자만 보여지는 masking text
     * 2 : 모두 가리는 masking text
     */
    private int displayMode = 1;

    /** 뷰사이즈 설정 */
    private int maxLength = 0;

    /** 뷰 사이즈단위 */
    private int minLength = 0;

    /** 보이는 뷰 폰트 사이즈 */
    private int keyboardType = 0;

    /** 보이는 뷰 폰트 단위 */
    private int layoutType = 0;

    /** 입력뷰 텍스트 정렬 */
    private int inputType = 3;

    /** 힌트텍스트 */
    private String hintText = "";

    /** Info 버튼 부결로그 출력 플래그 */
    private boolean integrityFlag = false;

    /** 입력내용 교체 필드 */
    private boolean maskReplaceEnabled = false;

    /** 액티비티 애니메이션 여부 */
    private boolean animationReversed = false;

    /** 이미지 사용 플래그 */
    private boolean imageEnabled = false;

    /** 인증이미지 */
    private Bitmap logoBitmap = null;

    /** 언어설정 */
    private String appName = null;

    /** 사용자설정 사이즈 사용 유무 */
    private boolean useCustomSize = false;

    /** 사용자설정 사이즈 */
    private int customWidth = 0;

    /** 스크린 가로사이즈 */
    private int screenWidth = 0;

    /** 언어변경 유무 */
    private boolean applyLocale = false;

    /** 키셔플 유무 */
    private boolean shuffleFlag = false;

    /** 폰트 변경 */
    private String fontFileName = null;

    /** 폰트 스타일 */
    private String fontStyle = null;

    /** 폰트 경로 */
    private String fontPathExtra = null;

    /** 키 모드 */
    private int keyMode = 0;

    /** 키보드 숫자키 순서 유무 */
    private int extraKeyFlag = 0;

    /** 입력값 저장 여부 */
    private boolean saveInput = false;

    /** 입력필드 편집 여부 */
    private boolean editable = false;

    /** 폰트 변경 */
    private String typefacePath = "";

    /** 키패드 설정 */
    private int panelWidth = 0;

    /** 키패드 사이즈 조절 */
    private int leftMargin = 0;

    /** 키패드 사이즈 조절 */
    private int rightMargin = 0;

    /** 키패드 위치 결정 */
    private int gravity = 1;

    /** n 개 입력키 설정 */
    private int keypadOption = 0;

    /** 키패드 배치순서를 고정할지 유무 */
    private boolean fixedLayout = true;

    /** 쿼티 키패드 사용 여부 */
    private boolean useFullKeypad = true;

    /** 보안키패드 사용 여부 */
    private boolean secureKeypadEnabled = false;

    //사용자로부터 전달받은 인텐트값 체크
    /** 암호한 키 정보 */
    private byte[] encKeyBytes = null;
    /** Salt */
    private String salt = null;
    /** nfilter 버전 */
    private int nfilterVersion = 0;
    /** 데이터 버전 */
    private int dataVersion = 0;
    /** seed 값*/
    private String dataSeed = null;

    /** 기존 쿼티 키패드 사용 여부 */
    private boolean useDefaultKeypad = true;
    /** 자동 레이아웃 조절 여부 */
    private boolean autoLayout = true;
    /** 키패드 변경 유무 */
    private boolean useCustomLayout = false;
    /** 마스킹 사용 여부 */
    private boolean maskEnabled = false;
    /** seed 값 */
    private long seedValue = 4634733121445232331L;

    /** 키매핑 유무 */
    private boolean keyShuffleEnabled = false;
    /** 키 길이 (기본 64) */
    private int keyLength = 64;
    /** 키매핑 정보 */
    private HashMap<Integer, String> keyMap = null;
    /** 키매핑 seed 값 */
    private String keySeed = null;
    /** 키값정보 */
    private String[] keyValues = new String[2];
    /** 키라벨정보 */
    private String[] keyLabels = new String[2];

    /** 마스킹 텍스트 사용유무 */
    private boolean showMaskedText = false;

    /** 큰 밀집도 지원 여부 */
    private boolean supportAnyDensity = true;

    /** AlertDialog 버튼 위치 변경 */
    private boolean useBottomKey = false;

    /** 키패드 컨트롤러 재사용 여부 */
    private boolean reuseController = true;

    /** 커스텀 배경화면 */
    private String customBackground = null;

    /** 커스텀 키패드 이미지 */
    private String customKeypadImage = null;

    /** 키패드 매핑  */
    private boolean keyMapEnabled = false;

    /** 키패드 사용 유무  */
    private boolean useEmptyKeyIcons = false;

    /** 패널 최소 높이 설정  */
    private int minPanelHeight = 0;

    /** 키패드 폰트 설정 */
    private String keypadFontName = null;

    /** 키패드 색상 설정 */
    private String keypadTheme = null;
    
    /** 메시지 핸들러 */
	public Handler mHandler = null;

    /** AES키 사용여부 */
    private boolean encAesKeyEnabled = false;

    /** 사용자로부터 전달받은 AES키 */
    private byte[] aesKeyBytes = null;

    /** 사각 키패드 사용여부 */
    private boolean usePadLayout = false;

    /** keypadPrefix 설정 */
    private String keypadPrefix = null;

    /**
     * FinishReceiver 객체생성
     */
    private BroadcastReceiver finishReceiver = new FinishReceiver(this);



    /**
     * 보안입력 컨트롤 텍스트 뷰
     */
    private SecureKeypadController2 secureKeypad = null;

    /** 복호화 데이터 */
    private String plainData = null;

    /** 평문 데이터 보정값 */
    private String dummyData = null;

    /** 평문 길이 */
    private int plainLength = 0;

    /** 필드명 */
    private byte[] fieldName = null;

    /** 평문 데이터   */
    private String plainNormalData = null;

    /** 암호화 데이터  */
    private String encData = "";

    /** aes 암호화 데이터  */
    private String aesEncData = null;

    /** 키보드 보안 데이터 암호 키 */
    private String encAesKeyData = null;
    
    /**
     * Set by the portrait and landscape layout methods when useDefaultLayout is false on release
     * buckets 3 to 5 with a matching screen size name. It is hidden there and gets a positioning
     * task posted to it. In every other case it stays null, and listener classes read it through
     * getOverlayView.
     */
    private View overlayView = null;

	/**
	 * The handler is created here, before onCreate, because onCreate posts the first setup step to
	 * it straight away; it is given this activity, which implements MessageCallback and handles
	 * the posted what codes in handleMessage.
	 */
	public NFilterChar(){
		mHandler = new WeakHandler(this); 
	}

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Setting FLAG_SECURE before any content exists keeps the window, including the masked
        // field and the keypad, out of screenshots and non-secure displays for the activity's
        // whole life.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_SECURE );

        // sendEmptyMessage only queues step 2, so readIntentExtras runs after onCreate returns.
        // That is why requestWindowFeature below still comes before setContentView in
        // showInputView, as Android requires for window features.
        mHandler.sendEmptyMessage(2);

        requestWindowFeature( Window.FEATURE_NO_TITLE );

        // 종료 리시버 등록
        registerReceiver2();
    }

    /** 리스너 등 외부 클래스에서 사용하는 접근자 */
    public static String getEncAesKeyData(NFilterChar activity) {
        // These static getters return the stored references of the given instance, not copies, so
        // getFieldName hands out the very array onNFilterClick set. The values stay null or empty
        // (encData starts as "") until the first key result arrives.
        return activity.encAesKeyData;
    }

    public static String getPlainNormalData(NFilterChar activity) {
        return activity.plainNormalData;
    }

    public static boolean isEncAesKeyEnabled(NFilterChar activity) {
        return activity.encAesKeyEnabled;
    }

    public static String getDummyData(NFilterChar activity) {
        return activity.dummyData;
    }

    public static String getPlainData(NFilterChar activity) {
        return activity.plainData;
    }

    public static boolean isAutoDismissed(NFilterChar activity) {
        return activity.wasAutoDismissed;
    }

    public static int getPlainLength(NFilterChar activity) {
        return activity.plainLength;
    }

    public static Intent getLaunchIntent(NFilterChar activity) {
        return activity.launchIntent;
    }

    public static View getOverlayView(NFilterChar activity) {
        return activity.overlayView;
    }

    public static SecureKeypadController2 getSecureKeypad(NFilterChar activity) {
        return activity.secureKeypad;
    }

    public static GridLayoutCalculator getGridCalculator(NFilterChar activity) {
        return activity.gridCalculator;
    }

    public static String getEncData(NFilterChar activity) {
        return activity.encData;
    }

    public static boolean isShowPlainText(NFilterChar activity) {
        return activity.showPlainText;
    }

    public static byte[] getFieldName(NFilterChar activity) {
        return activity.fieldName;
    }

    public static String getPackageNameOf(NFilterChar activity) {
        return activity.packageName;
    }

    public static String getAesEncData(NFilterChar activity) {
        return activity.aesEncData;
    }

    public static String getHintText(NFilterChar activity) {
        return activity.hintText;
    }

    /**
     * 평문에 대한 설정
     */
    @Override
    public void onNFilterClick(NFilterTO value) {
        //NFilterTO 데이터 값을 변수로 셋팅
        plainLength = value.getPlainLength();
        // Called with each keypad result. It stores the values the listeners read later, rebuilds
        // the text shown in the input field according to displayMode, and arms the 2-second timer
        // that hides the newest character. All fields are overwritten on every call, including
        // with null.
        plainData = value.getPlainData();
        plainNormalData = value.getPlainNormalData();
        isDeletingKey = value.isDeleting();
        // The field name is kept as bytes in the platform default charset, or null when the result
        // carries none.
        fieldName = value.getFieldName() == null ? null : value.getFieldName().getBytes();

        String hiddenValue = "";
        byte[] bytes = null;

        //평문 데이터가 존재하는때
        if( plainData != null ) {
            // Dropping the pending mask message from the previous key gives the newly typed
            // character its own full 2 seconds before message 100 hides it; the timer is re-armed
            // near the end of this method.
            mHandler.removeMessages(100);
            // bytes holds the decrypted input; every display branch below reads from it, and it is
            // zeroed at the end of the method. When plainData is null it stays null.
            bytes = NFilterUtils.getInstance().nSaferDecryptWithBase64(plainData);

            // Example with plainLength 4: mode 2 or a delete key gives four bullets whatever the
            // content, so a character removed by the delete key is never shown in clear again.
            if(displayMode == 2 || isDeletingKey == true){
                //displayMode가 2 인경우이거나 삭제키 누른경우는 입력된 데이터만큼의 길이 전부 마스킹(●●●●●)
                for (int i = 0; i < plainLength; i++) {
					hiddenValue += Character.toString('\u2022');
				}
            }else if(displayMode == 0){
                //displayMode가 0 인경우는 평문을 그대로 표시
                hiddenValue = new String(bytes);
            }else{  //실시간 문자 마스킹처리인경우
                // Mode 1 with a single character shows that character as is (for example "a" stays
                // "a") until message 100 replaces it with a bullet.
                if(plainLength == 1){
                    //1자리인 경우 문자 그대로 보이게함, 마스킹 텍스트 옵션이 켜져있으면 조건에 따라 ⦁로 마스킹처리
                    if(showMaskedText){
                        // With showMaskedText on, a character equal to the decoded comparison
                        // value is drawn as a bullet even though it is the newest one.
                        if( new String(bytes).contentEquals( KeypadContract.decode("") )){
                            hiddenValue += Character.toString('\u2022');
						}else{
                            hiddenValue += new String(bytes);   //마지막 문자 그대로 표시
                        }
                    }else{
                        hiddenValue += new String(bytes);   //마지막 문자 그대로 표시
                    }
                }else{  //2자리 이상 문자가 입력된경우
					// Only mode 1 and other nonzero values reach this point, because modes 0 and 2
					// were taken by the branches above.
					if(displayMode != 0){
						// Every position gets a bullet except the last, which is copied from byte
						// plainLength-1. For input "abc" with plainLength 3 the result is "••c".
						for(int i=0; i<plainLength; i++){
							//이전문자 마스킹(●●●●●) + 1자리만 보여줌 (●●●●●a)
							if(showMaskedText){
								// When the newest byte matches the decoded comparison value, every
								// position, including the last, becomes a bullet.
								if( new String(bytes, plainLength-1, 1).contentEquals( NSaferCryptoWrapper.xorDecode("") )){
									hiddenValue += Character.toString('\u2022');
								}else{
									hiddenValue += i == (plainLength-1) ? new String(bytes, plainLength-1, 1) : Character.toString('\u2022');
								}
							}else{
								hiddenValue += i == (plainLength-1) ? new String(bytes, plainLength-1, 1) : Character.toString('\u2022');
							}

						}
					}

                }

            }
        }else{  //평문 데이터가 없는때 (백스페이스)
            // Without plaintext in the result the field shows plainLength bullets, and a length of
            // 0 empties it.
            for (int i = 0; i < plainLength; i++) {
				hiddenValue += Character.toString('\u2022');
			}
        }

        // Dummy, encrypted and AES results are copied even when plainData is null, so the
        // listeners always see the latest key result.
        dummyData = value.getDummyData();

        encData = value.getEncData();

        aesEncData = value.getAESEncData();
        // The encrypted AES key is taken only when encAesKeyEnabled is set. Otherwise
        // encAesKeyData keeps its earlier value, which is null from the start.
        if( encAesKeyEnabled ) {
            encAesKeyData = value.getEncAESKeyData();
        }

        // The replacement runs after masking has been built, so it acts on the display string and
        // not on the stored data.
        if( maskReplaceEnabled ) {
            hiddenValue = hiddenValue.replace( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") );
        }

        // A key result can arrive before message 3 has created the field, so the null check skips
        // the display update. The caret goes to index plainLength, which is the end of the text
        // when each position produced one character.
        if(secureKeypad != null){
            secureKeypad.editText.setText( hiddenValue );
            secureKeypad.editText.setSelection( plainLength );
        }

        //실시간 마스킹처리 안함으로 셋팅 되어있는경우는 아래 핸들러 동작 필요 x
        if(plainLength != 0 && displayMode != 0){
            // Queues message 100, which swaps the last visible character for a bullet after 2000
            // ms. Mode 0 shows plaintext anyway, and an empty field has nothing to hide, so
            // neither case schedules it.
            mHandler.sendEmptyMessageDelayed(100, 2000);
        }

        // Zeroing the decrypted bytes limits how long this copy of the plaintext stays in memory.
        // The Strings built from it above are immutable and are not cleared this way.
        if ( bytes != null ) {
            // 복호화된 평문 바이트 초기화
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) 0x00;
            }
        }
    }

    /**
     * 보안입력 컨트롤 텍스트 뷰 layout 설정
     */
    private void setupKeypad() {
        //폰트변경
        if (typefacePath != null && !typefacePath.equals("")) {
            // A typeface path equal to the decoded name (case ignored) selects the default
            // typeface. Any other non-empty value is loaded as a file from the app's assets
            // folder.
            if(KeypadContract.decode("").equalsIgnoreCase(typefacePath)) {
                secureKeypad.titleView.setTypeface(Typeface.DEFAULT);
            } else {
                Typeface titleFace = Typeface.createFromAsset(getAssets(), typefacePath);
                secureKeypad.titleView.setTypeface(titleFace);
            }
        }
        // 타이틀
        secureKeypad.titleView.setText(titleText);
        // The left button submits and the right button cancels; both listeners are given this
        // activity.
        secureKeypad.leftButton.setOnClickListener(new NFilterCharSubmitListener(this));
        secureKeypad.rightButton.setOnClickListener(new NFilterCharCancelClickListener(this));

        //info 버튼 이벤트
        if(showImageButton) {
            //이미지 리소스 불러오기
            int imageResource = getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""),  KeypadContract.decode(""), packageName);
            // Two drawable ids are looked up by name in packageName and handed, with the info
            // image view, to the click listener. getIdentifier returns 0 for a name it cannot
            // find.
            int imageResource2 = getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode(""), packageName);
            ImageView imageView = findViewById(getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode(""), packageName));
            imageView.setVisibility(View.VISIBLE);
            //클릭 시 이벤트 추가
            imageView.setOnClickListener(new ImageClickListener(this, imageResource, imageResource2));
        }
        // Message 6 re-runs the orientation layout with the current configuration and then falls
        // through to the last-character masking in handleMessage.
        mHandler.sendEmptyMessage(6);
    }

    /**
     * 타이틀의 언어 설정
     */
    public void setLocale(String lang) {
        // lang becomes the process-wide default Locale and is written into the base context's
        // resources. Resources looked up afterwards, such as the layout chosen in showInputView,
        // then use that language.
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
    }

    /**
     * 보안입력 컨트롤 텍스트 뷰
     */
    private void createInputView() {
        // Because of this guard the settings below are copied only on the first call; changes made
        // to the fields later are not passed to an existing controller. secureKeypad is cleared
        // only in onDestroy.
        if( secureKeypad != null ) {
            // 이미 생성된 경우 다시 만들지 않음
            return;
        }
        // The controller is built with packageName, so checkPackageName (run in showInputView
        // before message 4 and then 3) must already have filled it.
        secureKeypad = new SecureKeypadController2(this, packageName);

        secureKeypad.caption = fontAssetPath;
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + maxLength + NSaferCryptoWrapper.xorDecode("") + layoutType + KeypadContract.decode("") + inputType);
        { /* 편집 패널 (Left Button, Panel, Right Button) 설정 */
            // Several fields land under other names: maxLength and minLength become the text size
            // and its unit, keyboardType the input text size, layoutType the fixed height, and
            // inputType the input gravity.
            secureKeypad.textSize = maxLength;
            secureKeypad.textSizeUnit = minLength;

            secureKeypad.inputTextSize = keyboardType;

            secureKeypad.fixedHeight = layoutType;
            secureKeypad.inputGravity = inputType;

            secureKeypad.animationReversed = animationReversed;
            //이미지 사용 유무
            secureKeypad.imageEnabled = imageEnabled;
            secureKeypad.image = logoBitmap;

            secureKeypad.editable = editable;
            secureKeypad.subtitle = inputMode;
            secureKeypad.subtitleColor = inputLabel;
            // A subtitle size of 0 means none was supplied, so the controller keeps its own
            // default.
            if(inputColor != 0) {
                secureKeypad.subtitleTextSize = inputColor;
            }

            secureKeypad.locked = hasLimitedInput;
            secureKeypad.useSecondaryPanel = useSecondaryPanel;


        }
        { /* 색상 변경 */
            // Each colour or spec is copied only when supplied: inputTitleColor sets the root
            // background, inputHint the panel background, and inputFontName the text colour.
            if(inputTitleColor != null){
                secureKeypad.rootBackgroundColor = inputTitleColor;
            }
            if(inputHint != null){
                secureKeypad.panelBackgroundColor = inputHint;
            }
            if(inputFontName != null){
                secureKeypad.textColor = inputFontName;
            }
            // buttonText and buttonLabel are tested with equals on the empty string, so this step
            // expects both to be non-null. They set the icon spec and the panel background
            // drawable.
            if(buttonText.equals("") != true){
                secureKeypad.iconSpec = buttonText;
            }
            if(buttonLabel.equals("") != true){
                secureKeypad.panelBackgroundDrawable = buttonLabel;
            }
            // The same three font extras also go into KeypadConfig; here they set the left button
            // size, the right button size and the input size spec.
            if(fontFileName != null) {
                secureKeypad.leftButtonSize = fontFileName;
            }
            if(fontStyle != null) {
                secureKeypad.rightButtonSize = fontStyle;
            }
            if(fontPathExtra != null) {
                secureKeypad.inputSizeSpec = fontPathExtra;
            }
        }

        /** 설정한 값이 있다면 키보드 설정 */
        if(panelWidth > 0) {
            secureKeypad.panelWidth = panelWidth;
        }
        if(leftMargin > 0) {
            secureKeypad.leftMarginPx = leftMargin;
        }
        if(rightMargin > 0) {
            secureKeypad.rightMarginPx = rightMargin;
        }
        if(gravity > 0) {
            secureKeypad.gravityValue = gravity;
        }
        if(minPanelHeight > 0) {
            secureKeypad.minPanelHeight = minPanelHeight;
        }
        // Called last, so the controller sees every value assigned above.
        secureKeypad.scheduleSetup();
    }

    @Override
    public void onDestroy() {
        Activity activity = this;
        // The decor view tree is recycled before the references are dropped, while the views are
        // still reachable from the window.
        ViewUtils.recycleView( activity.getWindow().getDecorView() );

        // Dropping the controllers and the handler keeps them from holding on to this destroyed
        // activity. The receiver is unregistered before super.onDestroy.
        gridCalculator = null;
        secureKeypad = null;
        keypadController = null;
        mHandler = null;
        unregisterReceiver2();

        super.onDestroy();
    }

    /**
     * Portrait 모드로 변경하였을 때 설정
     */
    private void updatePortraitLayout() {
        // Layout depends on the release bucket from NFilterUtils and on the screen size name from
        // gridCalculator. Buckets 3 to 5 with one of two size names take the first branch; every
        // other case gets a height or a vertical layout.
        int nReleaseVersion = NFilterUtils.getReleaseVersion( Build.VERSION.SDK_INT );

        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + nReleaseVersion );

        switch( nReleaseVersion ) {
            case 3:
            case 4:
            case 5: {
                if(gridCalculator.getScreenSizeName().equals(KeypadContract.decode("")) || gridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode(""))) {
                    // With the default layout the editor is resized to the grid item size.
                    // Otherwise the extra key and the overlay are hidden, and CharPositionRunnable
                    // is posted to the overlay so it runs on a later pass of the UI message queue.
                    if( useDefaultLayout ) {
                        secureKeypad.adjustForWidth(gridCalculator.getItemSize());
                    } else {
                        //기본 버튼 숨김
                        View extraKey1 = findViewById(getResources().getIdentifier(KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode(""), packageName));
                        extraKey1.setVisibility(View.INVISIBLE);

                        overlayView = findViewById(getResources().getIdentifier(KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode(""), packageName));
                        overlayView.setVisibility(View.INVISIBLE);
                        overlayView.post(new CharPositionRunnable(this));
                    }
                } else {
                    // Density 160 is Android's medium-density bucket; this size name at that
                    // density gets a height adjustment instead of the vertical layout.
                    if (gridCalculator.getScreenSizeName().equals(KeypadContract.decode("")) && gridCalculator.getDensityDpi() == 160) {
                        secureKeypad.adjustForHeight(gridCalculator.getItemSize());
                    } else {
                        secureKeypad.layoutVertical(gridCalculator.getItemSize());
                    }
                }
            }
            break;
            default: {
                if (gridCalculator.getScreenSizeName().equals(KeypadContract.decode("")) && gridCalculator.getDensityDpi() == 160) {
                    secureKeypad.adjustForHeight( gridCalculator.getItemSize() );
                } else {
                    secureKeypad.layoutVertical( gridCalculator.getItemSize() );
                }
            }
        }

        // This check sits after the switch, so for this size name adjustForHeight runs even when a
        // branch above has already laid out the editor.
        if (gridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode(""))) {
            secureKeypad.adjustForHeight(gridCalculator.getItemSize());
        }

        // The boolean result is not checked here, unlike in initEncryptor; the call passes the
        // grid, just recomputed, to the keypad controller.
        keypadController.isKeyValid( gridCalculator );
    }

    /**
     * 인코딩된 바이트를 자리별 코드포인트 보정으로 복원
     */
    public String decodeBytes(byte[] plainTextBytes) {

        // Undoes decodeBytesWithLength: position i had i+134 added, and here it is subtracted. For
        // example, code points 231 and 233 at positions 0 and 1 give 97 ("a") and 98 ("b"). Only
        // plainLength positions are read, so plainLength must already match the input, as
        // onNFilterClick sets it.
        String returnString = "";

        for( int i = plainLength  -1 ; i >= 0 ; i-- ) {

            // The bytes are decoded again with the platform default charset on every pass.
            // codePointAt indexes UTF-16 units, so i counts characters and not bytes.
            int unicodeTemp = new String( plainTextBytes ).codePointAt( i );

            returnString = returnString + Character.toChars( unicodeTemp - (i + 5 + 129) )[0];
        }

        // Characters were appended from the last position to the first, so reversing restores
        // input order.
        StringBuffer buffer = new StringBuffer(returnString);

        return new String(buffer.reverse());
    }


    @Override
    public void onPause() {
        // Zero for both animation resources turns off the transition when the activity is left.
        super.onPause();

        /* Activity 전환효과 없음 */
        overridePendingTransition(0, 0);
    }

    /**
     * orientation 변경에 대한 분기점
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The grid label is reset first, using the new orientation when a custom size is in use,
        // so the layout methods below measure against the orientation just reported.
        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") );
        if( useCustomSize ) {
            gridCalculator.setLabelWithMode("", newConfig.orientation);
        } else {
            gridCalculator.setLabel(NSaferCryptoWrapper.xorDecode(""));
        }

        // Orientations other than portrait and landscape get only the label reset and message 8.
        switch( newConfig.orientation ) {
            case Configuration.ORIENTATION_PORTRAIT:
                updatePortraitLayout();
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                updateLandscapeLayout();
                break;
        }

        super.onConfigurationChanged( newConfig );

        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") );

        // Message 8 goes to the input controller's own handler once this activity's layout calls
        // above have finished.
        secureKeypad.handler.sendEmptyMessage( 8 );
    }

    @Override
    public void onResume() {
        // Invalidating the decor view before super.onResume makes the window redraw when the
        // activity returns to the foreground.
        getWindow().getDecorView().invalidate();
        super.onResume();
    }

    /**
     * Landscape 모드로 변경하였을 때 설정
     */
    private void updateLandscapeLayout() {
        int nReleaseVersion = NFilterUtils.getReleaseVersion( Build.VERSION.SDK_INT );
        // The sum of grid width and height picks the large-screen grids. For example, 1080 + 2340
        // = 3420 is above 2080, so with fixedLayout false the grid is doubled.
        int nResolutionLen = gridCalculator.getWidth() + gridCalculator.getHeight();

        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + nReleaseVersion );

        switch( nReleaseVersion ) {
            case 3:
            case 4:
            case 5: {
                if(gridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode("")) || gridCalculator.getScreenSizeName().equals(KeypadContract.decode(""))) {
                    if (useDefaultLayout) {
                        // The default layout starts at 11 by 5, or 22 by 16 on large screens whose
                        // layout is not fixed. The editor height is then fitted to the resulting
                        // item size.
                        gridCalculator.setGrid(11, 5);

                        if (!fixedLayout) {
                            if (nResolutionLen > 2080) {
                                gridCalculator.setGrid(22, 16);
                            }
                        }
                        secureKeypad.adjustEditorHeight(gridCalculator.getItemSize());
                    } else {
                        // The custom layout uses 11 by 11 (22 by 22 on large unfixed screens),
                        // hides the extra key and the overlay, and posts CharPositionTask to the
                        // overlay.
                        gridCalculator.setGrid( 11, 11 );

                        if ( ! fixedLayout ) {
                            if (nResolutionLen > 2080) {
                                gridCalculator.setGrid(22, 22);
                            }
                        }
                        View extraKey1 = findViewById(getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode(""), packageName));
                        extraKey1.setVisibility(View.INVISIBLE);

                        overlayView = findViewById(getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode(""), packageName));
                        overlayView.setVisibility(View.INVISIBLE);
                        overlayView.post(new CharPositionTask(this));
                    }
                }
                else {
                    // Screens outside the special case get only the input top margin, which is
                    // removed again for one size name.
                    secureKeypad.setInputTopMarginIfAny();

                    if (gridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode(""))) {
                        secureKeypad.resetTopMargin();
                    }
                }
            }
            break;
            default: {
                secureKeypad.setInputTopMarginIfAny();

                if (gridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode(""))) {
                    secureKeypad.resetTopMargin();
                }
            }
        }

        keypadController.isKeyValid( gridCalculator );
    }

    /**
     * 평문 바이트를 자리별 코드포인트 보정으로 인코딩
     */
    public String decodeBytesWithLength(int length, byte[] plainTextBytes) {

        // Adds i+134 to the code point at position i of the first length bytes. For example, "a"
        // (97) at position 0 becomes 231 and "b" (98) at position 1 becomes 233; decodeBytes
        // reverses this. length serves as both a byte count and a character count, and the two
        // agree for single-byte characters.
        String returnString = "";

        for( int i = 0  ; i < length ; i++ ) {

            int unicodeTemp = new String( plainTextBytes, 0, length ).codePointAt( i );

            returnString = returnString + Character.toChars( unicodeTemp + (i + 5 + 129) )[0];
        }

        return returnString;
    }

    public void checkIntegrity( boolean integrityFlag ) {

        // The value starts as false and changes only through the stored flag or through the
        // fallback in the catch block.
        boolean isNtpAdjusted = false;

        try {
            BooleanFileStore booleanFileStore = null;
            try {
                booleanFileStore = new BooleanFileStore( this );
                // The stored flag is read first. Only when reading throws does integrityFlag
                // decide the value, and a true value is then saved so later runs load it.
                isNtpAdjusted = booleanFileStore.loadFlag();
                NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + isNtpAdjusted);

            } catch (Exception e) {
                NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") );

                if (integrityFlag) {
                    isNtpAdjusted = true;
                    booleanFileStore.saveFlag( isNtpAdjusted );
                    NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + isNtpAdjusted );
                } else {
                    isNtpAdjusted = false;
                    NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + isNtpAdjusted );
                }
            }
        } finally {

        }
        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + isNtpAdjusted );
        // When the flag ends up true, Wi-Fi information is collected, and a dialog is shown only
        // when a non-null map comes back.
        if( isNtpAdjusted ) {
            NetworkInfoProvider ipVerify = new NetworkInfoProvider();
            Map<String, String> strIp = ipVerify.getWifiInfo(this);
            if ( strIp != null ) {
                DialogHolder alertDialog = new DialogHolder(NFilterChar.this, "");
                alertDialog.show(strIp);
            }
        }
    }

    /**
     * 암호화 클래스를 호출하여 인텐트값을 셋팅
     */
    private void initEncryptor() {
        // Builds a KeypadConfig from the intent fields, sizes the grid, then creates or updates
        // the keypad controller. Message 3, which builds the input view, is sent only if the
        // controller accepts the grid.
        KeypadConfig preFS = new KeypadConfig();

        // Exceptions from a missing key or salt are swallowed, so the config keeps its own value
        // for them and setup continues.
        try{
            if(encKeyBytes.length != 0 || encKeyBytes != null)
                preFS.setEncKey(encKeyBytes);
        }
        catch(Exception e){}
        try{
            if(!salt.equals("") || salt != null) {
                preFS.setSalt(salt);
            }
        } catch(Exception e){}

        // A missing data seed is passed as an empty byte array rather than null.
        if (dataSeed != null) {
            preFS.setDataSeed(dataSeed.getBytes());
        } else {
            preFS.setDataSeed("".getBytes());
        }

        //키패드 변경 유무설정
        preFS.setUseCustomLayout(useCustomLayout);
        //평문 표시 설정
        preFS.setShowPlainText(showPlainText);

        //키 길이 설정
        preFS.setKeyLength(keyLength);

        // nfilter version
        preFS.setNfilterVersion(nfilterVersion);

        preFS.setMaskEnabled(maskEnabled);

        preFS.setDataVersion(dataVersion);

        //키맵핑 설정
        preFS.setKeyShuffleEnabled(keyShuffleEnabled);

        preFS.setKeyId(NSaferCryptoWrapper.xorDecode(""));
        //데이터 seed 값
        preFS.setSeedValue(seedValue);

        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + displayMode );
        preFS.setDisplayMode(displayMode);

        // 키보드 폰트 설정
        preFS.setFontFileName(fontFileName);
        preFS.setFontOption(fontStyle);
        preFS.setFontOption(fontPathExtra);

        preFS.setSaveInput(saveInput);
        preFS.setUseFullKeypad(useFullKeypad);
        preFS.setSecureKeypadEnabled(secureKeypadEnabled);

        // For these three options, zero means not supplied, so the KeypadConfig setters are
        // skipped and its defaults stay.
        if( keypadOption != 0 ){
            preFS.setKeypadOption(keypadOption);
        }

        if( keyMode != 0 ) {
            preFS.setKeyMode(keyMode);
        }
        if( extraKeyFlag != 0 ) {
            preFS.setExtraKeyFlag(extraKeyFlag);
        }

        preFS.setKeyMap(keyMap);
        preFS.setKeySeed(keySeed);
        preFS.setKeyValues(keyValues);
        preFS.setKeyLabels(keyLabels);

        preFS.setShuffleFlag(shuffleFlag);
        preFS.setEncAesKeyEnabled( Boolean.valueOf(encAesKeyEnabled) );
        // The AES key is handed over only when the option is on and the key array has at least one
        // byte.
        if( encAesKeyEnabled && aesKeyBytes.length > 0 ) {
            preFS.setAesKey( aesKeyBytes );
        }

        preFS.setSupportAnyDensity(supportAnyDensity);
        preFS.setUseBottomKey(useBottomKey);

        preFS.setUsePadLayout(usePadLayout);

        //커스텀 키패드 이미지 설정
        preFS.setCustomKeypadImage(customKeypadImage);
        preFS.setReuseController(reuseController);
        preFS.setCustomBackground(customBackground);
        //키매핑 사용
        preFS.setKeyMapEnabled(keyMapEnabled);
        preFS.setUseEmptyKeyIcons(useEmptyKeyIcons);

        //폰트
        preFS.setKeypadFontName(keypadFontName);
        preFS.setKeypadTheme(keypadTheme);
        preFS.setKeypadPrefix( keypadPrefix );

        // Source of the grid size: custom width and screen width when useCustomSize is set, else
        // panelWidth when it is nonzero, else the calculator's own measurement.
        if( useCustomSize ){
            gridCalculator = new GridLayoutCalculator( this, useCustomSize, customWidth, screenWidth );
        } else {
			// 키패드 가로 사이즈 설정
			if (panelWidth != 0) {
				gridCalculator = new GridLayoutCalculator(this, panelWidth);
			} else {
				gridCalculator = new GridLayoutCalculator(this);
			}
        }
        int nReleaseVersion = NFilterUtils.getReleaseVersion( Build.VERSION.SDK_INT );
        int nL = gridCalculator.getWidth();
        int nH = gridCalculator.getHeight();
        /** 해상도 조절에 대한 값 */
        int nResolutionLen = nL + nH;
        // Anything outside release buckets 3 to 5 with one of the two size names gets a short
        // grid: 11 by 4 for one size name, 11 by 4 with 15 keys when the default keypad is off,
        // otherwise 11 by 5.
        if( (nReleaseVersion != 3 && nReleaseVersion != 4 && nReleaseVersion != 5)
                || (!gridCalculator.getScreenSizeName().equals(KeypadContract.decode("")) && !gridCalculator.getScreenSizeName().equals(NSaferCryptoWrapper.xorDecode(""))) ) {
            if(gridCalculator.getScreenSizeName().equals(KeypadContract.decode(""))) {
                gridCalculator.setGrid(11, 4);
            } else if( ! useDefaultKeypad ) {
                preFS.setKeyCount(15);
                gridCalculator.setGrid( 11, 4 );
            } else {
                gridCalculator.setGrid( 11, 5 );
            }
        } else {
            // The special screens start at 11 by 8 and double to 22 by 16 when fixedLayout is
            // false and width plus height is above 2080, for example 1440 + 2560 = 4000.
            gridCalculator.setGrid( 11, 8 );

            if( ! fixedLayout ) {
                if ( nResolutionLen > 2080 ) {
                    gridCalculator.setGrid( 22, 16 );
                }
            }
        }

        // An existing controller is updated in place only when reuseController is false. In every
        // other case, including the first run, a new one is built from preFS.
        if( ! reuseController && keypadController != null ) {
            keypadController.onKeyboardLayout(gridCalculator);
        } else {
            keypadController = new SecureKeypadController( this, packageName, preFS );
        }

        // On failure no click listener is registered and message 3 is never sent, so the input
        // view is not created.
        if( keypadController.isKeyValid( gridCalculator ) == false ) {
            //수신된 키값 무결성 오류 처리.
            return;
        }

        keypadController.registerClickListener();

        mHandler.sendEmptyMessage(3);
    }

    /**
     * 인텐트값 읽어오는 부분
     */
    private void readIntentExtras() {
        // Copies each launch extra into its field; booleans and ints fall back to the defaults
        // written here. Message 1 is posted only at the end, so any exception above, such as a
        // non-numeric key length or display mode, is caught in handleMessage case 2 and stops the
        // setup chain.
        launchIntent = getIntent();

        appName = launchIntent.getStringExtra(KeypadContract.decode(""));
        applyLocale = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);


        encKeyBytes = launchIntent.getByteArrayExtra(KeypadContract.decode(""));
        salt = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        aesKeyBytes = launchIntent.getByteArrayExtra(KeypadContract.decode(""));

        // These two checks only log when the byte-array or string extra is absent; setup continues
        // either way.
        if( launchIntent.getByteArrayExtra(NSaferCryptoWrapper.xorDecode("")) == null ) {
            NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + launchIntent.getByteArrayExtra(KeypadContract.decode("")));
        }
        if( launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")) == null ) {
            NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + launchIntent.getStringExtra(KeypadContract.decode("")));
        }

        nfilterVersion = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
        dataVersion = launchIntent.getIntExtra(KeypadContract.decode(""), 0);
        dataSeed = launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode(""));

        //사용자 설정값 적용 여부
        useDefaultKeypad = launchIntent.getBooleanExtra(KeypadContract.decode(""), true);
        //자동레이아웃 조절 유무 설정
        autoLayout = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
        //키패드 변경 유무설정
        useCustomLayout = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        // 사용자 커스텀 사이즈 설정 유무
        useCustomSize = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        // 사용자 커스텀 사이즈 넓이 설정
        customWidth = launchIntent.getIntExtra(KeypadContract.decode(""), 0);
        // 스크린사이즈 넓이 설정
        screenWidth = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
        // 글자수제한 플래그값 설정
        hasLimitedInput = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        // 하단 보조패널 사용유무
        useSecondaryPanel = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        // 평문 표시 여부
        showPlainText = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        fontAssetPath = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        titleText = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));
        //이미지 버튼 클릭 플래그 값 저장
        wasAutoDismissed = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        // When the dismissal flag is set, a DialogHelper is enabled with it here, before any
        // layout exists.
        if ( wasAutoDismissed ) {
            DialogHelper mDialogHelper = new DialogHelper(this);
            mDialogHelper.setEnabled( wasAutoDismissed );
        }

        editable = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        inputMode = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        inputLabel = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));
        inputColor = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);

        // The key length is parsed from a trimmed decimal string, so " 128 " gives 128. A null or
        // blank value keeps 64, and other text throws NumberFormatException.
        String engineId = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));
        if (engineId != null && ! engineId.trim().equals("")) {
            keyLength = Integer.parseInt(engineId.trim());
        } else {
            keyLength = 64;
        }

        useDefaultLayout = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
        maskEnabled = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        //Info 버튼을 사용하기 위해 무결성 검증 시작
        integrityFlag = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""),false);
        //이미지 버튼 사용여부
        showImageButton = launchIntent.getBooleanExtra(KeypadContract.decode(""),false);
        // checkIntegrity runs during extra reading, so its dialog can appear before the layout has
        // been set.
        if ( showImageButton ) {
            checkIntegrity( integrityFlag );
        }
        /* 입력 필드 설정 */
        String KeypadType = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + KeypadType );
        // A missing or empty value keeps the default display mode of 1, which onNFilterClick
        // treats as showing only the newest character.
        if (KeypadType != null && ! KeypadType.equals("")) {
            /** 입력뷰의 text display mode */
            displayMode = Integer.parseInt(KeypadType);
        }

        inputTitleColor = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));
        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + inputTitleColor );

        inputHint = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + inputHint );

        inputFontName = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));
        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + inputFontName );

        buttonText = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + buttonText );

        buttonLabel = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));

        /* 입력 필드 폰트 설정 */
        maxLength = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
        minLength = launchIntent.getIntExtra(KeypadContract.decode(""), 0);
        keyboardType = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);
        layoutType = launchIntent.getIntExtra(KeypadContract.decode(""), 0);
        inputType = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0x03);

        /* Activity 전환효과 */
        animationReversed = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        imageEnabled = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        // The extra is cast straight to Bitmap, so an extra of another Parcelable type throws
        // ClassCastException and stops the chain.
        logoBitmap = (Bitmap) launchIntent.getParcelableExtra(KeypadContract.decode(""));

        //입력필드 힌트동작
        hintText = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + hintText );

        // When the extra is absent, this default replaces the field's initial value.
        seedValue = launchIntent.getLongExtra(KeypadContract.decode(""), 2986451623921606016L);
        keyShuffleEnabled = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);

        maskReplaceEnabled = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);

        //키셔플
        shuffleFlag = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""),false);
        /** 폰트 변경 */
        fontFileName = launchIntent.getStringExtra(KeypadContract.decode(""));
        fontStyle = launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode(""));
        fontPathExtra = launchIntent.getStringExtra(KeypadContract.decode(""));
        keyMode = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""),0);
        extraKeyFlag = launchIntent.getIntExtra(KeypadContract.decode(""),0);

        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + fontFileName );
        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + fontStyle );
        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + fontPathExtra );

        saveInput = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        /** 폰트 변경 */
        typefacePath = launchIntent.getStringExtra(KeypadContract.decode(""));

        /** 패널 가로 사이즈 세팅 */
        panelWidth = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);

        /** 키패드 좌우 여백 */
        leftMargin = launchIntent.getIntExtra(KeypadContract.decode(""), 0);
        rightMargin = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);

        /** 키패드의 위치 */
        gravity = launchIntent.getIntExtra(KeypadContract.decode(""), Gravity.CENTER_VERTICAL);

        /** n 개 입력키 설정 */
        keypadOption = launchIntent.getIntExtra(NSaferCryptoWrapper.xorDecode(""), 0);

        /** 키패드 배치 순서 고정 유무 */
        fixedLayout = launchIntent.getBooleanExtra(KeypadContract.decode(""), true);

        /** 쿼티 키패드 사용 유무 */
        useFullKeypad = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);

        /** 보안키패드 사용 여부 */
        secureKeypadEnabled = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);

        // The Serializable extra is cast to HashMap without a check. keyValues and keyLabels are
        // replaced outright, so when those extras are missing they become null instead of the
        // two-element arrays set when the activity was created.
        keyMap = (HashMap<Integer, String>) launchIntent.getSerializableExtra(NSaferCryptoWrapper.xorDecode(""));
        keySeed = launchIntent.getStringExtra(KeypadContract.decode(""));
        keyValues = launchIntent.getStringArrayExtra(NSaferCryptoWrapper.xorDecode(""));
        keyLabels = launchIntent.getStringArrayExtra(KeypadContract.decode(""));

        supportAnyDensity = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);
        useBottomKey = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);

        /** 사각형 키패드 사용을 위한 플래그값 */
        usePadLayout = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);
        showMaskedText = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);

        reuseController = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), true);

        customBackground = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));
        customKeypadImage = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));
        keyMapEnabled = launchIntent.getBooleanExtra(KeypadContract.decode(""), false);
        useEmptyKeyIcons = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);

        minPanelHeight = launchIntent.getIntExtra(KeypadContract.decode(""), 0);
        keypadFontName = ExtraDecoder.decode(launchIntent.getStringExtra(NSaferCryptoWrapper.xorDecode("")));

        //테마 선택
        keypadTheme = ExtraDecoder.decode(launchIntent.getStringExtra(KeypadContract.decode("")));

        encAesKeyEnabled = launchIntent.getBooleanExtra(NSaferCryptoWrapper.xorDecode(""), false);

        // keypadPrefix 설정
        keypadPrefix = launchIntent.getStringExtra(KeypadContract.decode(""));

        // Posted last so that showInputView and the later steps see every field read above.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 보안입력 키패드 백 키 동작
     */
    @Override
    public void onBackPressed() {
        // The launching intent itself gets an extra of 110 and is returned with RESULT_CANCELED
        // before super.onBackPressed closes the activity.
        Intent intent = getIntent();
        intent.putExtra(
                NSaferCryptoWrapper.xorDecode(""), 110
        );
        setResult(
                Activity.RESULT_CANCELED, intent
        );
        super.onBackPressed();
    }


    /**
     * 패키지명 체크해주는 함수
     */
    private void checkPackageName() {
        try {
            // packageName is filled from the package manager and used later for every resource
            // lookup by name. If the lookup throws, packageName stays the empty string it started
            // with.
            PackageInfo info = getPackageManager().getPackageInfo(
                    getPackageName(), 0
            );
            packageName = info.packageName;

            if(packageName.equals("") && packageName.equals(null)){
                NFilterLOG.i( KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") );
            }
        } catch( PackageManager.NameNotFoundException e ) {
            NFilterLOG.i(KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode("") + e);
        }
    }

    /**
     * 언어설정, 패키지명 체크, 레이아웃 지정
     */
    private void showInputView() {
        // The locale is applied before the layout is inflated so that the layout resources use the
        // chosen language. A null appName with applyLocale set makes new Locale throw.
        if( applyLocale ) {
            setLocale( appName );
        }

        // 패키지명 체크
        checkPackageName();

        // 레이아웃 settings
        int rlayoutID = resolveResourceId(KeypadContract.decode(""), ResourceIds.LAYOUT);
        // getIdentifier returns 0 for an unknown name, and this is only logged. setContentView(0)
        // then throws, handleMessage case 1 catches it, and message 4 is never sent.
        if ( rlayoutID == 0 ) {
            NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode(""));
        }
        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + rlayoutID );

        setContentView(rlayoutID);

        NFilterLOG.i( NSaferCryptoWrapper.xorDecode(""), KeypadContract.decode("") + rlayoutID + NSaferCryptoWrapper.xorDecode(""));

       
        // The dim view in the layout is shown but made transparent and not clickable, and its back
        // image is removed.
        View dim = findViewById(getResources().getIdentifier(KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode(""), packageName));
        dim.setVisibility(View.VISIBLE);
        dim.setBackgroundColor(Color.TRANSPARENT);
        dim.setClickable(false);
        View imgBack = dim.findViewById(getResources().getIdentifier(KeypadContract.decode(""), NSaferCryptoWrapper.xorDecode(""), packageName));
        imgBack.setVisibility(View.GONE);

        // 암호화 클래스 초기화 요청
        mHandler.sendEmptyMessage(4);
    }

    @Override
    public void finish() {
    	// Cancelling the pending mask message keeps it from touching the field after finish.
    	// NFilter.resetStaticState runs each time this activity finishes.
    	mHandler.removeMessages(100);

        NFilter.resetStaticState();

        super.finish();
    }

    /**
     * 종료 처리를 위한 receiver 등록
     */
    private void registerReceiver2() {
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process, so
        // FinishReceiver reacts only to in-process broadcasts with this action.
        IntentFilter filter = new IntentFilter(KeypadContract.decode(""));
        LocalBroadcastManager.getInstance( getBaseContext() ).registerReceiver(finishReceiver, filter);
    }

    /**
     * Handler 액션
     */
    @Override
    public void handleMessage(Message msg) {
        // Setup runs 2, 1, 4, 3 in that order, each step posting the next; 5 wires the keypad
        // views and posts 6, and 6 re-applies the layout. Each step catches its own exception
        // (cases 5 and 100 only NullPointerException), so a failure ends the chain without
        // crashing.
        switch (msg.what) {
            case 1: {
                try {
                    /** layout setup */
                    showInputView();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 3: {
                try {
                    createInputViewDelayed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 2: {
                try {
                    // 인텐트 값 가져오기
                    readIntentExtras();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 4: {
                try {
                    // intent 값 설정 및 암호화 클래스 초기화
                    initEncryptor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 5: {
                try {
                    // 보안입력 컨트롤 텍스트 뷰 종류에 따른 layout 설정
                    setupKeypad();
                } catch( NullPointerException e ) {
                    e.printStackTrace();
                }
                break;
            }
            case 6: {
                try {
                    /** 현재 설정으로 화면 배치를 다시 적용 */
                    onConfigurationChanged( getResources().getConfiguration() );
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 화면 배치 후 마지막 문자도 마스킹 처리 (아래로 이어짐)
            case 100: {
                try {
                    // Only the final character of the displayed text becomes a bullet, so "••c"
                    // turns into "•••", and an empty field is left alone. In mode 0 no timer posts
                    // this message, but the fall-through from message 6 still reaches it.
                    if(secureKeypad.editText.getText().length() != 0){
                        //사용자에게 보여지는 값을 가져와 마지막 값을 가린다
                        String strLastV = secureKeypad.editText.getText().toString();
                        String strTemp = strLastV.substring(0, strLastV.length() - 1);
                        strTemp += Character.toString('\u2022');
                        secureKeypad.editText.setText(strTemp);
                        secureKeypad.editText.setSelection(strTemp.length());
                    }
                } catch( NullPointerException e ) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    /**
     * 보안입력 컨트롤 텍스트 뷰
     */
    private void createInputViewDelayed() {
        // Message 3 lands here; createInputView returns early once the field already exists.
        createInputView();
    }


    /**
     * 종료 receiver 해제
     */
    private void unregisterReceiver2() {
        // Undoes the registration made in onCreate, using the same LocalBroadcastManager for the
        // base context.
        LocalBroadcastManager.getInstance ( getBaseContext() ).unregisterReceiver(finishReceiver);
    }

    /**
     * Dex 모드가 아니면 SecurityHelper 로 감싼 시스템 서비스를 반환
     */
    @Override
    public Object getSystemService(String name) {
        // Outside Dex mode, each system service requested by name is returned wrapped by
        // SecurityHelper; in Dex mode the unwrapped service is returned.
        if( ! NFilterUtils.getInstance().isDexMode(this) )
            return SecurityHelper.getWrappedSystemService( super.getSystemService(name), name );
        else
            return super.getSystemService(name);
    }


    private int resolveResourceId(String name, ResourceIds type) {
        // Looks up a resource by name in packageName, with type.toString() giving the resource
        // type string; 0 means not found.
        return getResources().getIdentifier(name, type.toString(), packageName);
    }

    private View findViewByName(String name) {
        // findViewById is called with the id resolved by name.
        return findViewById(resolveResourceId(name, ResourceIds.ID));
    }

    /**
     * As a KeyListener it keeps no meta-key state, so clearing it does nothing.
     */
    @Override
    public void clearMetaKeyState(View view, Editable content, int states) {}
    @Override
    public int getInputType() {
        // Input type 0 is InputType.TYPE_NULL, which asks for no soft keyboard input for a field
        // using this listener.
        return 0;
    }
    @Override
    public boolean onKeyDown(View view, Editable text, int keyCode, KeyEvent event) { return true; }
    @Override
    public boolean onKeyOther(View view, Editable text, KeyEvent event) { return true; }
    @Override
    public boolean onKeyUp(View view, Editable text, int keyCode, KeyEvent event) { return true; }

};
