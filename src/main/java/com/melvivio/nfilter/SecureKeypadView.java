/*
 * Numeric secure keypad view that binds ten digit buttons to an order supplied by the SecureInput
 * engine. It records each key press as an encrypted byte plus a digit string built from an engine
 * block, and sends an NFilterTO snapshot to every registered click listener after each change.
 * isKeyValid finds the container, wires the buttons, then calls setDigits, which resets input and
 * notifies listeners. onDigitSelected appends an entry and onKeypadShown removes the last one;
 * both rebuild the config data and call notifyListeners(0). The parallel arrays digitStrings,
 * digitBytes and digitChars are sized to maxInputLength and indexed by inputCount, and static
 * accessors let the helper listener and Runnable classes reach private state.
 */
package com.melvivio.nfilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.command.view.NFilterTO;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

/**
 * 기본 보안 키보드 뷰.
 * <p>
 *     SecureInput 엔진을 통해 암호화된 키 자판 숫자를 표시하고,
 *     사용자 입력을 처리하여 NFilterTO 객체 형태로 리스너에 전달합니다.
 * </p>
 */
public class SecureKeypadView extends NFilterKeypadController
{
    public int mode;

    /** 보안 키보드 버튼 개수 */
    private final int BUTTON_COUNT = 10;

    /** 입력 위치별 문자 값 (char 단위) */
    public char[] digitChars = null;

    /** 입력 위치별 숫자 배열 문자열 */
    public String[] digitStrings = null;

    /** 입력 위치별 암호화된 숫자 값 (byte 단위) */
    public byte[] digitBytes = null;

    /** 사용자에 의해 입력된 비밀번호 값 개수 */
    public int inputCount = 0;

    /** 입력가능한 최대 문자 길이 */
    public int maxInputLength = 18;

    /** 버튼에 적용할 레이아웃 컴포넌트 */
    public LinearLayout.LayoutParams linearLayoutParams = null;

    /** 키패드 컨테이너 컴포넌트에 적용할 레이아웃 컴포넌트 */
    public ViewGroup.LayoutParams containerLayoutParams = null;

    public RelativeLayout.LayoutParams relativeLayoutParams = null;

    /**
     * Ten tag strings, filled in both constructors, which alternate the two decode helpers in
     * opposite order.
     */
    public String[] buttonTags;

    /**
     * plain 정보를 전달할 것인지 여부.
     */
    public boolean sendPlainNormal = false;

    /**
     * Child image views of the indicator layout, filled by setupIndicators; updateIndicators acts
     * on a count of 4 or 6 and changes nothing for other counts.
     */
    private ImageView[] indicatorViews = null;

    /** 보안 키보드 뷰 객체 */
    private ViewGroup keypadContainer = null;
    /**
     * Container of the indicator row, hidden by setupIndicators and exposed to helpers through
     * getIndicatorContainer.
     */
    private LinearLayout indicatorContainer = null;
    /**
     * Title bar found by setupTitle and exposed to LayoutTopRunnable through getTitleLayout.
     */
    private LinearLayout titleLayout = null;
    /**
     * Layout whose resource name equals the configured keypad type; its children become the
     * indicator views.
     */
    private LinearLayout indicatorLayout = null;

    /**
     * Base64 of the decoded text bytes, computed once in the constructor; notifyListeners puts it
     * between block text and pin only when encode mode is off.
     */
    private String encodedKey;
    /**
     * Set by onKeypadShown when delete mode is nonzero and cleared by every digit press; copied
     * into each NFilterTO sent with input present.
     */
    private boolean deleting = false;
    /**
     * When true, notifyListeners also attaches the Base64 of the still-encrypted input bytes as
     * plain data.
     */
    private boolean plainDataEnabled = false;

    /** 화면 높이 */
    private int displayHeight = 0;

    /** 상태 표시줄 높이 */
    private int statusBarHeight = 0;

    /**
     * Searched for the keypad container outside dialog mode; only the first constructor assigns it
     * from the config.
     */
    private View parentView = null;

    /**
     * Starts at -1; this class only stores the value for helpers that read and change it through
     * the static accessors.
     */
    private int selectedIndex = -1;

    /** 확인 버튼 대신 새로고침 버튼을 보일지 여부 */
    private boolean useRefreshButton = false;

    /**
     * Builds the tag strings and encoded key, sizes the three input arrays from the config, and
     * reads the plain-data flags and the parent view from the config.
     */
    public SecureKeypadView(Context context, KeypadConfig config) {


        super(context, config);

        this.buttonTags = new String[]{SecureInput.decodeText(""), NFilterTO.decodeText(""), SecureInput.decodeText(""),
                NFilterTO.decodeText(""), SecureInput.decodeText(""), NFilterTO.decodeText(""), SecureInput.decodeText(""),
                NFilterTO.decodeText(""), SecureInput.decodeText(""), NFilterTO.decodeText("")};
        this.encodedKey = NFilterUtils.base64Encode(SecureInput.decodeText("").getBytes());
        // Must come before the array allocations below, which use it as their length; the default
        // of 18 only lasts until this point.
        this.maxInputLength = config.getMaxLength();
        keyButtons = new ImageButton[BUTTON_COUNT];
        digitStrings = new String[maxInputLength];
        digitBytes = new byte[maxInputLength];
        digitChars = new char[maxInputLength];
        this.sendPlainNormal = config.isSendPlainNormal();
        this.plainDataEnabled = config.isPlainDataEnabled();
        this.parentView = config.getParentView();

        // Measured only in dialog mode and otherwise 0; helpers read it through
        // getStatusBarHeight.
        this.statusBarHeight = config.isDialogMode() ? NFilterUtils.getStatusBarHeight(activity) : 0;
    }

    /**
     * Variant taking a view id; unlike the first constructor it reads neither sendPlainNormal nor
     * parentView, so sendPlainNormal stays false and parentView stays null.
     */
    public SecureKeypadView(Context context, String viewId, KeypadConfig config) {


        super(context, viewId, config);

        this.buttonTags = new String[]{NFilterTO.decodeText(""), SecureInput.decodeText(""), NFilterTO.decodeText(""),
                SecureInput.decodeText(""), NFilterTO.decodeText(""), SecureInput.decodeText(""), NFilterTO.decodeText(""),
                SecureInput.decodeText(""), NFilterTO.decodeText(""), SecureInput.decodeText("")};
        this.encodedKey = NFilterUtils.base64Encode(NFilterTO.decodeText("").getBytes());
        this.maxInputLength = config.getMaxLength();
        keyButtons = new ImageButton[BUTTON_COUNT];
        digitStrings = new String[maxInputLength];
        digitBytes = new byte[maxInputLength];
        digitChars = new char[maxInputLength];
        this.plainDataEnabled = config.isPlainDataEnabled();

        this.statusBarHeight = config.isDialogMode() ? NFilterUtils.getStatusBarHeight(activity) : 0;
    }

    /**
     * 보안 키보드 모듈 초기화.
     * <ul>
     *     <li>보안 키보드 컨테이너 참조 설정</li>
     *     <li>보안 키보드 버튼 이벤트 설정</li>
     *     <li>보안 키보드 버튼에 숫자 배열 적용</li>
     * </ul>
     */
    @Override
    public boolean isKeyValid(GridLayoutCalculator state) {
        // Returns false as soon as the base controller's prepare() fails, before any view lookup
        // or button binding.
        if (!prepare()) {
            return false;
        }

        // The container id is resolved by name from the app's resources at run time; getIdentifier
        // returns 0 when no such resource exists.
        final int containerId = resources.getIdentifier(SecureInput.decodeText(""), NFilterTO.decodeText(""), packageName);
        NFilterLOG.i(SecureInput.decodeText(""),
                NFilterTO.decodeText("") + containerId + SecureInput.decodeText("") + config.isDialogMode());
        // Outside dialog mode the container is searched under the host-supplied parent view; in
        // dialog mode it is searched in the activity's window.
        if(!config.isDialogMode()){
            this.keypadContainer =  (ViewGroup) parentView.findViewById(containerId);
        }else{
            this.keypadContainer = (ViewGroup) activity.findViewById(containerId);

        }

        if (this.keypadContainer != null) {
            // The container starts invisible before the title and layout Runnables are posted.
            this.keypadContainer.setVisibility(View.INVISIBLE);
        }

        // Index 1 of the real display size is stored as the height, which helpers read through
        // getDisplayHeight.
        this.displayHeight = NFilterUtils.getRealDisplaySize(context)[1];

        // Must follow the container lookup, because scheduleLayoutRefresh posts its Runnable on
        // keypadContainer.
        initViews();
        // 기능 버튼에 대한 이벤트 리스너를 설정한다
        bindClickListeners();
        // loadDigitOrder fetches the digit order from the engine, and setDigits binds it with
        // isDefault true, clearing earlier input and notifying listeners with focus 0.
        setDigits(loadDigitOrder(), true);

        return true;
    }

    /**
     * Re-runs title setup and re-posts the layout refresh on each layout callback; the buttons and
     * digit order are not rebound.
     */
    @Override
    public void onKeyboardLayout(GridLayoutCalculator state) {
        initViews();
    }

    private void setupIndicators() {

        // The indicator container starts invisible and IndicatorHideRunnable is posted to run 100
        // ms later.
        indicatorContainer = (LinearLayout) findViewByName(SecureInput.decodeText(""));
        if (indicatorContainer != null) {
            indicatorContainer.setVisibility(View.INVISIBLE);
            indicatorContainer.postDelayed(new IndicatorHideRunnable(this), 100L);
        }

        // Every child of this layout is hidden while the layout itself is shown; both this layout
        // and the type-named one below are used without null checks, so they must exist.
        ViewGroup nfilterButtonLayout = (ViewGroup) findViewByName(NFilterTO.decodeText(""));
        for (int i = 0; i < nfilterButtonLayout.getChildCount(); i++) {
            nfilterButtonLayout.getChildAt(i).setVisibility(View.GONE);
        }
        nfilterButtonLayout.setVisibility(View.VISIBLE);

        indicatorLayout = (LinearLayout) findViewByName(this.config.getKeypadType());
        indicatorLayout.setVisibility(View.VISIBLE);

        // Each indicator starts disabled with no image; updateIndicators later enables the first
        // inputCount of them.
        indicatorViews = new ImageView[indicatorLayout.getChildCount()];
        for(int i =0; i<indicatorViews.length;i++ ){
            indicatorViews[i] = (ImageView) indicatorLayout.getChildAt(i);
            indicatorViews[i].setEnabled(false);
            indicatorViews[i].setImageDrawable(null);
        }

    }

    /**
     * Re-shows nothing by itself: it hides the title and posts the 100 ms title Runnable, then the
     * 200 ms layout refresh.
     */
    private void initViews() {
        setupTitle();
        scheduleLayoutRefresh();
    }

    private void setupTitle() {

        titleLayout = (LinearLayout) findViewByName(NFilterTO.decodeText(""));
        if (titleLayout != null) {
            titleLayout.setVisibility(View.INVISIBLE);
            // The title bar stays invisible until LayoutTopRunnable runs 100 ms later on the
            // title's own queue.
            titleLayout.postDelayed(new LayoutTopRunnable(this), 100L);
        }

    }

    /**
     * Hides the title or subtitle view when its config text is null or empty, and otherwise sets
     * the text; any exception, such as a missing view, is logged and skips the rest of the method.
     */
    private void updateLabels() {

        try {

            if (config.getTitle() == null || config.getTitle().equals("")) {
               this.findViewByName(SecureInput.decodeText("")).setVisibility(View.INVISIBLE);
            } else {
                TextView titleTV = (TextView) findViewByName(NFilterTO.decodeText(""));
                titleTV.setText(config.getTitle());
            }

            if (config.getSubtitle() == null || config.getSubtitle().equals("")) {
                this.findViewByName(SecureInput.decodeText("")).setVisibility(View.INVISIBLE);
            } else {
                TextView subTitleTV = (TextView) findViewByName(NFilterTO.decodeText(""));
                subTitleTV.setText(config.getSubtitle());
            }
        } catch (Exception e) {
            NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText("") + e);
        }
    }

    private void scheduleLayoutRefresh() {
        // Runs 200 ms later, after the 100 ms title Runnable posted just before it by setupTitle.
        keypadContainer.postDelayed(new LayoutRefreshRunnable(this), 200L);
    }

    // 리스너 및 Runnable 클래스에서 사용하는 접근자

    public static int getStatusBarHeight(SecureKeypadView keypadView) {
        return keypadView.statusBarHeight;
    }

    public static LinearLayout getIndicatorContainer(SecureKeypadView keypadView) {
        return keypadView.indicatorContainer;
    }

    public static int getDisplayHeight(SecureKeypadView keypadView) {
        return keypadView.displayHeight;
    }

    public static int getSelectedIndex(SecureKeypadView keypadView) {
        return keypadView.selectedIndex;
    }

    /**
     * Returns the stored index so a helper can assign and use it in one expression.
     */
    public static int setSelectedIndex(SecureKeypadView keypadView, int index) {
        keypadView.selectedIndex = index;
        return index;
    }

    public static ViewGroup getKeypadContainer(SecureKeypadView keypadView) {
        return keypadView.keypadContainer;
    }

    public static LinearLayout getTitleLayout(SecureKeypadView keypadView) {
        return keypadView.titleLayout;
    }

    /**
     * These call* forwarders let the helper listener and Runnable classes reach the private
     * methods of this view.
     */
    public static void callNotifyListeners(SecureKeypadView keypadView, long focus) {
        keypadView.notifyListeners(focus);
    }

    public static void callOnDigitSelected(SecureKeypadView keypadView, View v, int[] digits) {
        keypadView.onDigitSelected(v, digits);
    }

    public static void callSetDigits(SecureKeypadView keypadView, int[] digits10, boolean isDefault) {
        keypadView.setDigits(digits10, isDefault);
    }

    public static int[] callLoadDigitOrder(SecureKeypadView keypadView) {
        return keypadView.loadDigitOrder();
    }

    /**
     * 숫자 10개의 범위(0~9) 대상으로 보안 키패드 버튼에 숫자 이미지와 리스너를 적용한다
     */
    private void bindButtons(int[] digits10) {

        // For each of the ten buttons, a type E keypad shows fixed faces and tags each button with
        // its face digit, while other types show digits10[i] and tag the button with its position
        // i; a press is later mapped back through the same digit array.
        NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText(""));
        String c = NFilterTO.decodeText("");
        for (int i = 0; i < BUTTON_COUNT; i++) {
            int number;
            int drawId;
            if (KeypadType.E.name().equals(this.config.getKeypadType())) {
                // Fixed face order: i=0 gives 1, i=8 gives 9 and i=9 gives 0.
                number = (i == 9) ? 0 : (i + 1);

                // The drawable name is a prefix, the digit and a suffix, resolved at run time.
                drawId = resources.getIdentifier(c + number + SecureInput.decodeText(""), NFilterTO.decodeText(""), packageName);
            }else {
                number = digits10[i];
                drawId = resources.getIdentifier(c + number + SecureInput.decodeText(""), NFilterTO.decodeText(""), packageName);
            }
            // A missing drawable skips that button completely, so it gets no tag, listener or
            // image.
            if (drawId <= 0) {
                NFilterLOG.i(SecureInput.decodeText(""), NFilterTO.decodeText("") + c + number);
                continue;
            }

            if (this.keyButtons[i] == null) {
                // Buttons are found once by name with a 1-based suffix and cached, so later
                // rebinding reuses them.
                this.keyButtons[i] = (ImageButton) this.findViewByName(SecureInput.decodeText("") + (i + 1));
            }

            if(keyButtons[i] == null) {
                NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText(""));
            }

            if (KeypadType.E.name().equals(this.config.getKeypadType())) {
                keyButtons[i].setTag(number);
                NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText("") + digits10[i]);
            } else {
                keyButtons[i].setTag(i);
                NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText("") + i);
            }
            // The content description always carries digits10[i], even for type E, where the face
            // shows a fixed digit.
            keyButtons[i].setContentDescription(String.valueOf(digits10[i]));

            // 버튼 눌림 시 이벤트 리스너 설정
            if (config.isTouchMode()) {
                keyButtons[i].setOnTouchListener(new TouchDigitListener(this,digits10));
            } else {
                keyButtons[i].setOnClickListener(new ClickDigitListener(this,digits10));
            }

            // UI에 숫자 이미지 넣기
            try {
                // A failed image load is only logged; the button keeps the tag and listener
                // already set.
                Drawable d = resources.getDrawable(drawId);
                keyButtons[i].setImageDrawable(d);
            } catch (Exception e) {
                Log.i(NFilterTO.decodeText(""), SecureInput.decodeText("") + e);
                NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText("") + i);
            }
        }
    }

    /**
     * Linear search for the first position of digit in arr, or -1 when it is absent; digit is
     * unboxed for the comparison, so it must not be null. Example: digit 3 in {5,3,8} returns 1.
     */
    private int indexOfDigit(Integer digit, int[] arr) {
        int keypadIndex = -1;
        for(int i=0;i<arr.length;i++){
            if(digit == arr[i]){
                keypadIndex = i;
                break;
            }
        }
        return keypadIndex;
    }

    /**
     * 기능 버튼에 대한 이벤트를 설정한다
     */
    private void bindClickListeners() {

        // Each function button is optional and wired only when found; the first one gets
        // SecureKeypadToggleClickListener.
        ImageButton closeButton = (ImageButton) findViewByName(NFilterTO.decodeText(""));
        if (closeButton != null) {
            closeButton.setOnClickListener(new SecureKeypadToggleClickListener(this));
        }

        ImageButton confirmButton = (ImageButton) findViewByName(SecureInput.decodeText(""));
        if (confirmButton != null) {
            confirmButton.setOnClickListener(new ConfirmClickListener(this));

            // With useRefreshButton false, its initial value, the confirm button stays visible and
            // the refresh button is hidden further below.
            if(useRefreshButton) {
                confirmButton.setVisibility(View.GONE);
            }
        }

        ImageButton refreshButton = (ImageButton) findViewByName(NFilterTO.decodeText(""));
        if (refreshButton != null) {
            refreshButton.setContentDescription(SecureInput.decodeText(""));
            // Click sound is off when the config is silent.
            refreshButton.setSoundEffectsEnabled(config.isSilent() ? false : true);

            // Index 0 of the configured button icon ids names the icon and index 1 the background;
            // each is applied only when it resolves to a positive id, so otherwise the layout's
            // own resource stays.
            int refreshIcon = getResourceId(config.getButtonIconIds()[0], ResourceIds.DRAWABLE);
            if(refreshIcon>0)
                refreshButton.setImageResource(refreshIcon);

            int refreshBackground = getResourceId(config.getButtonIconIds()[1], ResourceIds.DRAWABLE);
            if(refreshBackground>0)
                refreshButton.setBackgroundResource(refreshBackground);

            refreshButton.setLayoutParams((LinearLayout.LayoutParams) refreshButton.getLayoutParams());
            // Click, long click and touch each go to a separate helper listener that holds this
            // view.
            refreshButton.setOnClickListener(new SecureKeypadRefreshClickListener(this));
            refreshButton.setOnLongClickListener(new ResetLongClickListener(this));
            refreshButton.setOnTouchListener(new ReleaseTouchListener(this));

            if(useRefreshButton) {
                refreshButton.setVisibility(View.VISIBLE);
            } else {
                refreshButton.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 전달된 보안 키보드 숫자 값들을 키패드의 버튼에 적용
     *
     * @param digits10
     * @param isDefault true이면 입력된 값을 초기화
     */
    private void setDigits(int[] digits10, boolean isDefault) {
        // A null order leaves the buttons and input untouched and sends no notification.
        if (digits10 == null) {
            return;
        }

        bindButtons(digits10);

        if (isDefault) {
            // Only the used slots 0..inputCount-1 are cleared; -1 marks an empty byte slot, as in
            // onKeypadShown.
            for (int i = 0; i < inputCount; i++) {
                this.digitStrings[i] = null;
                this.digitBytes[i] = (byte) -1;
            }
            inputCount = 0;
        }

        // Focus 0 after a reset with inputCount 0 makes listeners receive the empty-input branch.
        notifyListeners(0);
    }

    /**
     * Turns ten engine bytes into unsigned values with the 0xFF mask, so byte -7 becomes 249. When
     * getSecureBlock returns null, it builds a new SecureInput up to five times, replacing engine,
     * and calls fetchBlock each time; if every try fails, the result stays ten zeros.
     */
    public int[] getShuffledDigits() {
        int[] digits10 = new int[BUTTON_COUNT];
        byte[] buffer = engine.getSecureBlock(BUTTON_COUNT);
        if (buffer == null) {
            // 블록을 가져오지 못한 경우 엔진을 새로 생성하여 재시도
            for (int i = 0; i < 5; i++) {

                engine = new SecureInput(activity);
                buffer = engine.fetchBlock(BUTTON_COUNT);
                if (buffer != null) {
                    for (int k = 0; k < buffer.length; k++) {
                        digits10[k] = buffer[k] & 0xFF;
                    }

                    break;
                }
            }
        } else {
            for (int i = 0; i < buffer.length; i++) {
                digits10[i] = buffer[i] & 0xFF;
            }
        }
        return digits10;
    }

    private void updateIndicators() {


        // With four indicators only the enabled state follows inputCount; for example, inputCount
        // 2 enables the first two and disables the last two.
        if(indicatorViews.length==4) {

            //PIN 4자리 표시
            for (int i = 0; i < indicatorViews.length; i++) {
                if (i < inputCount) {
                    indicatorViews[i].setEnabled(true);
                } else {
                    indicatorViews[i].setEnabled(false);
                }
            }
        }else if(indicatorViews.length==6){
            //PIN 6자리 표시
            byte[] copy = new byte[inputCount];
            for (int i = 0; i < inputCount; i++) {
                copy[i] = digitBytes[i];
            }
            byte[] inputs = NFilterUtils.getInstance().nSaferDecrypt(copy);

            for (int i = 0; i < indicatorViews.length; i++) {
                if (i < inputCount) {
                    String key = SecureInput.decodeText("") + (char) inputs[i];
                    int resId = getResourceId(key, ResourceIds.DRAWABLE);
                    indicatorViews[i].setImageDrawable(scaleDrawable(
                            resources.getDrawable(resId),
                            indicatorViews[i].getWidth(),
                            indicatorViews[i].getHeight()));
                    indicatorViews[i].setEnabled(true);
                } else {
                    indicatorViews[i].setImageDrawable(null);
                    indicatorViews[i].setEnabled(false);
                }
            }

            try {
                // Both buffers are zeroed after use so the decrypted values do not stay in them; a
                // null inputs array is absorbed by the catch.
                for (int i = 0; i < copy.length; i++) {
                    copy[i] = 0x00;
                }

                for (int i = 0; i < inputs.length; i++) {
                    inputs[i] = 0x00;
                }
            } catch (NullPointerException e) {

            }
        }
    }

    /**
     * Builds a new NFilterTO for each listener, so no two listeners share one object, and the
     * crypto work repeats once per listener. With input present and focus 0, the used bytes are
     * decrypted and sent as AES hex, optional Base64 plain data and plain-normal text, block text
     * plus pin, and a hash-based dummy string. With no input, empty values are sent; with input
     * and a nonzero focus, only field name, type and focus are set.
     */
    private void notifyListeners(long focus) {

        // With no listener list there is no one to notify, so nothing is built.
        if(clickListeners == null) {
            return;
        }

        for(int i =0, n = clickListeners.size();i<n;i++) {
            NFilterOnClickListener onClick = clickListeners.elementAt(i);
            NFilterTO to = new NFilterTO();
            to.setFieldName(config.getFieldName());
            to.setKeyPadType(-2516352365369848050L);
            to.setFocus(focus);
            if(inputCount > 0) {
                if(focus == 0) {
                    // Copies only the used prefix of the encrypted bytes; this local shadows the
                    // field of the same name.
                    byte[] digitBytes = new byte[inputCount];
                    for (int j = 0; j < inputCount; j++) {
                        digitBytes[j] = this.digitBytes[j];
                    }
                    byte[] decrypt = NFilterUtils.getInstance().decrypt(digitBytes);
                    String cipherText = NFilterUtils.getInstance().encryptBase64(decrypt);

                    try {

                        // The AES key comes from the engine; any failure is printed and leaves
                        // AESEncData unset while the other fields are still filled.
                        String encText = engine.getKeyText(); // 암호화 처리용 AES 키 정보 가져오기
                        byte[] encKey = secureBytes(encText);

                        String aesData = CryptoHelper
                                .getInstance()
                                .encryptToHex(encKey, decrypt);

                        to.setAESEncData(aesData);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(plainDataEnabled) {
                        // Plain data is the Base64 of the still-encrypted copied bytes, not of the
                        // decrypted ones.
                        to.setPlainData(NFilterUtils.base64Encode(digitBytes));
                    }

                    to.setPlainLength(inputCount);
                    if(sendPlainNormal) {
                        to.setPlainNormalData(cipherText);
                    }

                    to.setDeleting(deleting);
                    String pin = engine.encodeToText(config.getKeyData());

                    // Encode mode leaves encodedKey out between the block text and the pin.
                    if(config.isEncodeMode()) {
                        to.setEncData(engine.getBlockText() + pin);
                    } else {
                        to.setEncData(engine.getBlockText() + encodedKey + pin);
                    }

                    // new String(digitBytes) uses the platform default charset. decodeDigits
                    // writes one character of the hash into the last input slot, so the dummy
                    // grows by one character per press; three presses leave three characters.
                    String SHA256OfDigitBytes = NFilterUtils.getInstance().getSHA256(new String(digitBytes));
                    String dummy = decodeDigits(SHA256OfDigitBytes,inputCount);
                    to.setDummyData(dummy);

                    // 복호화된 데이터를 메모리에서 삭제
                    for (int j = 0; j < decrypt.length; j++) {
                        decrypt[j] = 0x00;
                    }

                }
            } else {
                to.setPlainData(null);
                to.setEncData("");
                to.setDummyData("");
                to.setPlainLength(0);
            }

            onClick.onNFilterClick(to);
        }
    }

    /**
     * 마지막으로 입력된 값을 삭제한다
     */
    @Override
    public void onKeypadShown() {
        // Removes the last entry: it returns at once when inputCount is 0, otherwise it clears the
        // top slot of all three arrays, decrements the count and flags deleting when delete mode
        // is nonzero. It then rebuilds the config data from the remaining strings, resets the
        // engine core and notifies listeners. Example: with inputCount 3, slot 2 is cleared, the
        // count becomes 2 and the data is strings 0 and 1 joined.
        if (inputCount - 1 == -1) {
            return;
        }

        // 초기화
        digitStrings[inputCount - 1] = null;
        digitChars[inputCount - 1] = '\0';
        digitBytes[inputCount - 1] = (byte) -1;
        if (inputCount > 0) {
            inputCount -= 1;
        }

        if (config.getDeleteMode() != 0) {
            deleting = true;
        }

        // 사용자가 입력한 값 구성 복구
        String message = "";
        for (int i = 0; i < inputCount; i++) {
            if (!digitStrings[i].equals(null)) {
                message += digitStrings[i];
            } else {

                NFilterLOG.i(NFilterTO.decodeText(""), SecureInput.decodeText(""));
            }
        }

        engine.resetCore();

        // The config data is replaced by the joined strings of the remaining slots, or by empty
        // bytes when none remain.
        this.config.setData(message.getBytes());

        notifyListeners(0);
    }

    private void onDigitSelected(View v, int[] digits) {
        deleting = false;
        // Presses are ignored once inputCount reaches maxInputLength, without notifying listeners.
        if (maxInputLength == inputCount) {
            return;
        }
        // Two bytes from an engine block: the first, taken unsigned, becomes a digit array through
        // bytesToDigits10, and the second is the index in that array where the pressed key's
        // position is written.
        byte[] key = engine.getBlockSlice(1, 10);
        int addr = (key[0] & 0xFF);
        int idx = (key[1] & 0xFF);

        int[] m = engine.bytesToDigits10(addr);
        if (KeypadType.E.name().equals(this.config.getKeypadType())) {
            // Type E tags carry the face digit, which is mapped back to its position in digits;
            // for example, face 7 with digits {3,7,...} writes 1. Other types' tags already hold
            // the position.
            m[idx] = indexOfDigit((Integer) v.getTag(), digits);
        } else {
            m[idx] = (Integer) v.getTag();
        }

        String message = "";
        // Joins the decimal values of m, so {4,0,2} becomes "402"; this string is stored for the
        // current slot.
        for (int i = 0; i < m.length; i++) {
            message += m[i] + "";
        }
        String prefix = "";
        // The new digit is encrypted after inputCount repetitions of a fixed piece, and only the
        // byte at index inputCount of the result is kept for this slot.
        for (int i = 0; i < inputCount; i++) {
            prefix += NFilterTO.decodeText("");
        }
        byte[] encrypted;
        if (KeypadType.E.name().equals(this.config.getKeypadType())) {
            encrypted = NFilterUtils.getInstance().nSaferEncryptIntenal((prefix + (Integer) v.getTag()).getBytes());
        } else {
            // Other types encrypt the digit shown at the tagged position, while type E encrypts
            // the tag itself.
            encrypted = NFilterUtils.getInstance().nSaferEncryptIntenal((prefix + digits[(Integer) v.getTag()]).getBytes());
        }
        digitBytes[inputCount] = encrypted[inputCount];
        digitStrings[inputCount] = message;
        inputCount += 1;

        // The config data becomes all slot strings joined in input order, including the one just
        // added.
        String message1 = "";
        for (int i = 0; i < inputCount; i++) {
            if (!digitStrings[i].equals(null)) {
                message1 += digitStrings[i];
            } else {

                NFilterLOG.i(SecureInput.decodeText(""), NFilterTO.decodeText(""));
            }
        }

        this.config.setData(message1.getBytes());

        notifyListeners(0);
    }

    /**
     * Discards input by reallocating digitStrings and digitBytes at maxInputLength and setting
     * inputCount to 0; no listener is notified.
     */
    @Override
    public void onInit() {
        digitStrings = new String[maxInputLength];
        digitBytes = new byte[maxInputLength];
        inputCount = 0;
    }

    /**
     * Same unsigned conversion and five-try retry as getShuffledDigits, but the first attempt also
     * uses fetchBlock; isKeyValid and callLoadDigitOrder feed its result to setDigits.
     */
    private int[] loadDigitOrder() {
        byte[] buffer = engine.fetchBlock(BUTTON_COUNT);
        int[] digits10 = new int[BUTTON_COUNT];
        if (buffer == null) {
            // 블록을 가져오지 못한 경우 엔진을 새로 생성하여 재시도
            for (int i = 0; i < 5; i++) {

                engine = new SecureInput(activity);
                buffer = engine.fetchBlock(BUTTON_COUNT);
                if (buffer != null) {
                    for (int k = 0; k < buffer.length; k++) {
                        digits10[k] = buffer[k] & 0xFF;
                    }

                    break;
                }
            }
        } else {
            for (int i = 0; i < buffer.length; i++) {
                digits10[i] = buffer[i] & 0xFF;
            }
        }
        return digits10;
    }

    /**
     * The cast requires a BitmapDrawable, and filter false scales without smoothing; the target
     * size comes from the indicator's current width and height.
     */
    private Drawable scaleDrawable(Drawable image, int scaleWidth, int scaleHeight) {
        Bitmap bitmapResized = Bitmap.createScaledBitmap(((BitmapDrawable) image).getBitmap(), scaleWidth, scaleHeight, false);
        return new BitmapDrawable(this.resources, bitmapResized);
    }

    /**
     * 버튼에 적용된 draw 리소스 초기화
     */
    public void resetButtons() {

        int size = keyButtons.length;
        for (int i = 0; i < size; i++) {
            keyButtons[i].setImageDrawable(null);
            keyButtons[i].setBackgroundResource(0);
        }
    }

    @Override
    public View findViewByName(String name) {
        // Outside dialog mode, names resolve only inside keypadContainer, so isKeyValid must have
        // set it before any lookup; dialog mode uses the base controller's lookup.
        if (!config.isDialogMode()) {
            return keypadContainer.findViewById(getResourceId(name, ResourceIds.ID));
        } else {
            return super.findViewByName(name);
        }
    }

    /**
     * 마지막 입력 위치에 key의 두 번째 문자를 기록하고, 기록된 문자들을 이어 붙여 반환한다
     */
    private String decodeDigits(String key, int length) {

        StringBuffer buffer = new StringBuffer();
        NFilterUtils.getInstance().permutation(maxInputLength);
        // Needs inputCount of at least 1, which notifyListeners ensures by calling this only when
        // input is present.
        digitChars[inputCount - 1] = key.charAt(1);
        for(char key_ : digitChars) {
            // Skipping '\0' drops slots that were cleared or never filled, so slots
            // {'a','b','\0',...} yield "ab".
            if(key_ != '\0') {
                buffer.append(key_);
            }
        }

        return buffer.toString();
    }

}
