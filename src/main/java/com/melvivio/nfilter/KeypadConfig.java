/*
 * Holds the keypad's options, views, listeners and byte buffers in one flat object that callers
 * fill through setters and read back through getters. Each getter returns one field as stored;
 * only getFieldName builds a new value, a String decoded from stored bytes. Many setters and
 * getters under different names reach the same field, so a value stored through one name is read
 * through all of its aliases, and the last write wins. Arrays, maps and views are stored and
 * handed out by reference, never copied. clear() resets the typed-data and key buffers together,
 * leaving every other setting as it was.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;

import java.util.HashMap;

// the keypad's settings: filled by NFilter and the keypad screens, read by the keypad engines.
// Where callers set a value under one name and the engines read it under another, both name one field.
public class KeypadConfig {
    private boolean aSCII;
    private int addToolTipYPos;
    private byte[] aesData;
    private byte[] aesKey;
    private byte[] aesKeyBytes;
    private boolean allowAccessibility;
    private boolean allowCopy;
    private String[] altKeys;
    private boolean altLayout;
    private boolean anyDensity;
    private boolean autoFill;
    private boolean autoSubmit;
    private boolean autoSwitchEnabled;
    private String backGroundDrawableName;
    private boolean backgroundClickClose;
    /**
     * Written by both setBackgroundColor and setKeyPadBackgroundColor, so whichever of the two
     * runs last decides what getBackgroundColor returns.
     */
    private int backgroundColor;
    private boolean backgroundOverride;
    /**
     * bezelSize and bezelColor are only assigned together through setBezelSizeWithColor, so one
     * cannot change without the other being passed again.
     */
    private int bezelColor;
    private int bezelSize;
    private String borderColor;
    private boolean bottomDeleteButtonVisible;
    private boolean bottomDoneButtonVisible;
    private boolean bottomReplaceButtonVisible;
    private boolean bottonDeleteButtonChange;
    private int buttonHeight;
    private String[] buttonIconIds;
    private String[] buttonImages;
    private int buttonMode;
    private byte[] bytes;
    private boolean cancelTouchOnRelease;
    private String category;
    private String changeButtonDescription;
    private String changeCharIcon;
    private String changeSpIcon;
    private int charKeyMode;
    private NFilterOnClickListener clickListener;
    private int clickMode;
    private String closeButtonSize;
    /**
     * Starts as an empty string so getContainerIdName returns a non-null value; no method in this
     * class assigns it afterwards.
     */
    private String containerIdName = "";
    private int controlBarHeight;
    /**
     * Written by setCustomBackground and read by getCustomBgName; the setter and getter differ in
     * name but share this field.
     */
    private String customBgName;
    private int customDisplayHeight;
    private boolean customDisplaySizeFlag;
    private int customDisplayWidth;
    private int customHeight;
    /**
     * Written by setCustomKeypadImage and read by getCustomImageName.
     */
    private String customImageName;
    private boolean customKeyBackground;
    private boolean customLayout;
    private boolean customTopToolbar;
    /**
     * setMode(int) stores its argument here, not in the String field mode, so an int passed to
     * setMode comes back through getCustomType and getMode is unaffected.
     */
    private int customType;
    private byte[] dataSeed;
    private String dataTag;
    private int dataVersion;
    private int defaultMode;
    private String delButtonSize;
    private String[] deleteButtonDrawableSet;
    private String deleteLabel;
    private int deleteMode;
    private int deleteNotifyMode;
    private int deleteState;
    private boolean dialogMode;
    private String digest;
    /**
     * Begins as a zero-length array rather than null; clear() does not reset it, and no method in
     * this class replaces it, so getDigestKey returns this same empty array.
     */
    private byte[] digestKey = new byte[0];
    private int digitCount;
    private boolean directEncoding;
    /**
     * Stored by setDisplayData and set back to null by clear(), so getDisplayData can return null
     * both before the first set and after a clear.
     */
    private byte[] displayData;
    private int displayMode;
    /**
     * Shared by getButtonDescription and getContentDescription, which return the same String that
     * setDoneButtonDescription stored.
     */
    private String doneButtonDescription;
    private String doneButtonLayout;
    private byte[] dynamicKeyBytes;
    private String emptyButtonRes;
    private String emptyClipDataMessage;
    private boolean enableSpaces;
    /**
     * Written by setVibrate and read by isEnableVibration.
     */
    private boolean enableVibration;
    private boolean encodeMode;
    private String encodedKeys;
    private boolean encodedPrefix;
    /**
     * Four Boolean setters write this flag (setAesEnabled, setEncAesKeyEnabled, setIsUseRSA,
     * setOutputEncrypted) and two getters read it, so any of them can undo a value set by another;
     * a null argument is stored as false.
     */
    private boolean encryptAesKey;
    private boolean encryptCurrentInput;
    private NFilterExceptionListener exceptionListener;
    private boolean expandedMode;
    private int extraKeyFlag;
    private String extraText;
    private boolean fakeButtonPress;
    private int fieldIndex;
    private int fieldMask;
    /**
     * Kept as raw bytes; getFieldName turns them into a String on each call rather than caching
     * one.
     */
    private byte[] fieldName;
    private String firstButtonSize;
    private boolean fixedButtonSize;
    private int fixedHeight;
    private boolean fixedSize;
    private boolean flushMode;
    private boolean focusMode;
    private String fontFileName;
    private String fontOption;
    private String footer;
    private String footerText;
    private HashMap<Integer, String> foregroundDrawableNameSet;
    private long functionBar;
    private String groupName;
    /**
     * Written by setMaskEnabled and read by isHideDisplay.
     */
    private boolean hideDisplay;
    private boolean hideSpecialKeys;
    private String indexText;
    /**
     * Starts as a zero-length array, and clear() puts a fresh zero-length array back, so it is
     * non-null unless a caller passes null to setInputBytes; getInputBytes and getHashSource both
     * return this same array.
     */
    private byte[] inputBytes = new byte[0];
    private int inputType;
    private boolean integrityCheck;
    private String keyBackground;
    /**
     * A zero-length array that getKeyBytes returns; clear() leaves it in place and no method in
     * this class replaces it.
     */
    private byte[] keyBytes = new byte[0];
    private int keyCols;
    private int keyCount;
    /**
     * Written by setData, read by getKeyData, and nulled by clear().
     */
    private byte[] keyData;
    private String keyDigestText;
    /**
     * Written by setCharKeyPadButtonHeight and read by getKeyHeight.
     */
    private int keyHeight;
    private String keyId;
    private boolean keyInteraction;
    private int keyLength;
    /**
     * Written by setKeyMap and read by getKeyLabels; the map is shared, so entries a caller adds
     * after setKeyMap are visible through getKeyLabels.
     */
    private HashMap<Integer, String> keyMap;
    private boolean keyMapEnabled;
    private String keyMapName;
    private int keyMargin;
    private int keyMode;
    /**
     * Written by setKeyLabels, which takes a String array, and read by getKeyNames; getKeyLabels
     * returns the separate map keyMap, not this array.
     */
    private String[] keyNames;
    private int keyRows;
    private String keySeed;
    /**
     * Written by setXmlURL and read by getKeyString; it starts as an empty string, so getKeyString
     * is non-null until a caller stores null.
     */
    private String keyString = "";
    private String keySuffix;
    /**
     * Starts as an empty string and no method in this class assigns it, so getKeyText returns that
     * empty string.
     */
    private String keyText = "";
    private String[] keyValues;
    private boolean keyboardLock;
    private String keyboardType;
    private String keypadFontName;
    /**
     * No method in this class assigns keypadMode, so getKeypadMode returns this initial value on
     * every instance.
     */
    private long keypadMode = 2986451623921606016L;
    private int keypadOffset;
    /**
     * Held as a long although setKeypadOption takes an int; the int is widened with its sign, so
     * the upper 32 bits are all ones for a negative argument.
     */
    private long keypadOption;
    private int[] keypadPosition;
    private String keypadPrefix;
    private int keypadSpacingX;
    private int keypadSpacingY;
    private String keypadTheme;
    /**
     * Both setKeypadType overloads write this field; the long form stores the number's decimal
     * text, so getKeypadType always returns a String.
     */
    private String keypadType;
    private int keypadWidthPercent;
    private String[] keys;
    private byte[] labelBytes;
    private String[] labels;
    private boolean landscape;
    private int layoutMode;
    private String layoutName;
    private boolean layoutSize;
    /**
     * Starts as an empty string that getLayoutType returns; no method in this class assigns it.
     */
    private String layoutType = "";
    private String leftButtonSize;
    private String locale;
    private int marginHeight;
    private int maxKeyPadHeight;
    /**
     * One value serves getBufferSize, getMaxInputLength and getMaxLength, all set by setMaxLength;
     * it is not checked, so zero or a negative number is stored as given.
     */
    private int maxLength;
    /**
     * Starts as an empty string that getMode returns; setMode(int) writes customType instead, so
     * this String keeps its initial value.
     */
    private String mode = "";
    private String nextButtonLayout;
    private int nfilterVersion;
    /**
     * One view reference fills five getter roles (container, keypad, parent, root and tooltip
     * parent) and is written by both setNFilterView and setParentView, so the later call replaces
     * the view for all of them.
     */
    private View nfilterView;
    /**
     * Read by both getHeadsetDescription and getNoHeadsetDescription, and written only by
     * setNoHeadsetDescription.
     */
    private String noHeadsetDescription;
    private boolean noPadding;
    /**
     * Written by setNoSound; isSilent and isSoundDisabled both read it.
     */
    private boolean noSound;
    private int numKeyPadButtonHeight;
    private String numPadBackground;
    private float numPadHeight;
    private String numPadSrc;
    private String numReplaceDescription;
    private boolean offsetTop;
    private boolean okCancelChange;
    private boolean originalKeyPad;
    private int padOption;
    private boolean parentViewClickable;
    private boolean phoneMode;
    private boolean pinMode;
    private boolean plainDataEnabled;
    /**
     * Written by setPlainNormalDataEnable and read by four getters: isPlainNormalDataEnabled,
     * isPlainNormalEnabled, isSendPlainNormal and usePlainNormalData.
     */
    private boolean plainNormalDataEnabled;
    private String preButtonLayout;
    private String prefix;
    private byte[] rSAPublicKey;
    private byte[] rawData;
    private boolean reactionless;
    private String[] replaceButtonDrawableSet;
    private HashMap<Integer, String> resolutionMap;
    private boolean reuseCache;
    /**
     * Written by both setKeepController and setReuseController.
     */
    private boolean reuseController;
    private boolean reverseOrder;
    private String rightButtonSize;
    private String rootLayoutName;
    private String salt;
    private boolean saveInput;
    private float scale;
    private String secondButtonSize;
    private String secondDescription;
    private String[] secondaryLabels;
    /**
     * Written by setEncKey and by setPublicKey, so a public key stored through setPublicKey
     * replaces an earlier encryption key and comes back from getSecretKey; rSAPublicKey is a
     * separate field set only by setRSAPublicKey.
     */
    private byte[] secretKey = new byte[0];
    /**
     * Written by setSecureData, read by getInputData, and nulled by clear().
     */
    private byte[] secureData;
    private boolean secureKeypadEnabled;
    private boolean secureMode;
    private long seedValue;
    private boolean separatorVisible;
    private int sessionId;
    private boolean shiftAboveWindow;
    /**
     * Written by setShiftDoubleTap and read by isGestureEnabled.
     */
    private boolean shiftDoubleTap;
    private boolean shiftNumber;
    private int shiftType;
    private boolean showCloseButton;
    private boolean showErrorDialog;
    private boolean showKeypad;
    /**
     * Written by both setShowPlain and setShowPlainText.
     */
    private boolean showPlain;
    private boolean showPopup;
    private boolean splitMode;
    private int statusBarOffset;
    private HashMap<Integer, String> stringKeyMap;
    private String submitButtonSize;
    /**
     * Written by setDescription and read by getSubtitle.
     */
    private String subtitle;
    private boolean supportAnyDensity;
    private boolean supportCertKeypad;
    /**
     * Written by setUseTalkbackViaSpeaker; isTalkbackEnabled and isTalkbackViaSpeaker both read
     * it.
     */
    private boolean talkbackViaSpeaker;
    private boolean talkbackWithKorean;
    /**
     * Written by both putText and setText.
     */
    private String text;
    private int textColor;
    private boolean textMasking;
    private float textScale;
    private String textSpec;
    private String thirdButtonSize;
    /**
     * Written by setTimeout and read by getTimeoutValue; the number is stored without range
     * checks.
     */
    private int timeoutValue;
    /**
     * Written by setLabel and read by both getTitle and getTitleText.
     */
    private String title;
    private int titleBarHeight;
    private String titleCenterSize;
    private int titleHeight;
    private String titleLeftSize;
    private boolean titleResizeDisabled;
    private String titleRightSize;
    private int toolTipMargin;
    /**
     * Written by setToolTipVisible; isKeyPreviewEnabled and isToolTipEnabled both read it.
     */
    private boolean toolTipVisible;
    /**
     * Written by setTopToolbarHeight and read by getTopBarHeight.
     */
    private int topBarHeight;
    private String topButtonSize;
    private boolean topMarginOffset;
    private boolean touchListener;
    private boolean touchMode;
    /**
     * The only boolean field that starts true, so isUseActivity returns true until
     * setActivityForXml(false) is called.
     */
    private boolean useActivity = true;
    private boolean useBottomKey;
    private boolean useCustomLayout;
    private boolean useDigest;
    private boolean useEmptyKeyIcons;
    private boolean useFullKeypad;
    private boolean useGroup;
    private boolean usePadLayout;
    /**
     * Written by both setKeyShuffleEnabled and setShuffleFlag; isShuffleMode and isUseRandomOrder
     * both read it.
     */
    private boolean useRandomOrder;
    private boolean useResetInit;
    private boolean useResourceLookup;
    /**
     * Written by setSecureInput and read by isUseSecureInput.
     */
    private boolean useSecureInput;
    private boolean useSerialNumBottomSpecialKey;
    private boolean useSizeFromLayout;
    private boolean usingRootLinearLayout;
    private boolean viewTopLayoutable;
    private boolean virtualKeypad;

    /**
     * Returns its argument unchanged, so decodeText("abc") gives "abc" and decodeText(null) gives
     * null; being static, it needs no instance.
     */
    public static String decodeText(String s) {
        return s;
    }

    /**
     * Behaves like decodeText: the argument is returned as given, null included.
     */
    public static String decodeString(String s) {
        return s;
    }

    // drops the key material and the typed data
    public void clear() {
        // The two buffers get fresh zero-length arrays rather than null, so getSecretKey,
        // getInputBytes and getHashSource return length-0 arrays after a clear. Only the
        // references change; an array a caller fetched earlier keeps its bytes.
        secretKey = new byte[0];
        inputBytes = new byte[0];
        // These three become null, so getDisplayData, getKeyData and getInputData need a null
        // check after clear(); digestKey and keyBytes are left as they are.
        displayData = null;
        keyData = null;
        secureData = null;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Returns maxLength, the same value as getMaxInputLength and getMaxLength.
     */
    public int getBufferSize() {
        return maxLength;
    }

    /**
     * Returns doneButtonDescription, the same String as getContentDescription.
     */
    public String getButtonDescription() {
        return doneButtonDescription;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public String[] getButtonIconIds() {
        return buttonIconIds;
    }

    public String[] getButtonImages() {
        return buttonImages;
    }

    public int getButtonMode() {
        return buttonMode;
    }

    public NFilterOnClickListener getClickListener() {
        return clickListener;
    }

    public int getClickMode() {
        return clickMode;
    }

    public String getCloseButtonSize() {
        return closeButtonSize;
    }

    public String getContainerIdName() {
        return containerIdName;
    }

    /**
     * Returns nfilterView, the single view that getKeypadView, getParentView, getRootView and
     * getToolTipParent also return.
     */
    public View getContainerView() {
        return nfilterView;
    }

    public String getContentDescription() {
        return doneButtonDescription;
    }

    public int getControlBarHeight() {
        return controlBarHeight;
    }

    public String getCustomBgName() {
        return customBgName;
    }

    public int getCustomHeight() {
        return customHeight;
    }

    public String getCustomImageName() {
        return customImageName;
    }

    public int getCustomType() {
        return customType;
    }

    public int getDefaultMode() {
        return defaultMode;
    }

    public String getDelButtonSize() {
        return delButtonSize;
    }

    public String getDeleteLabel() {
        return deleteLabel;
    }

    public int getDeleteMode() {
        return deleteMode;
    }

    public int getDeleteNotifyMode() {
        return deleteNotifyMode;
    }

    public int getDeleteState() {
        return deleteState;
    }

    public String getDigest() {
        return digest;
    }

    /**
     * Returns the stored array itself, so writing into the result changes what later callers read.
     */
    public byte[] getDigestKey() {
        return digestKey;
    }

    public byte[] getDisplayData() {
        return displayData;
    }

    public NFilterExceptionListener getExceptionListener() {
        return exceptionListener;
    }

    /**
     * Decodes the stored bytes with the platform default charset on every call and returns null
     * when none were stored; for the bytes 0x61 0x62 on Android, where the default is UTF-8, the
     * result is "ab".
     */
    public String getFieldName() {
        return fieldName == null ? null : new String(fieldName);
    }

    public String getFirstButtonSize() {
        return firstButtonSize;
    }

    public int getFixedHeight() {
        return fixedHeight;
    }

    /**
     * Returns inputBytes, the same array object as getInputBytes, not a copy or a hash of it.
     */
    public byte[] getHashSource() {
        return inputBytes;
    }

    public String getHeadsetDescription() {
        return noHeadsetDescription;
    }

    public byte[] getInputBytes() {
        return inputBytes;
    }

    /**
     * Returns secureData as stored by setSecureData, or null before that call and after clear().
     */
    public byte[] getInputData() {
        return secureData;
    }

    public int getInputType() {
        return inputType;
    }

    public String getKeyBackground() {
        return keyBackground;
    }

    /**
     * Returns the shared zero-length array that keyBytes was initialized with.
     */
    public byte[] getKeyBytes() {
        return keyBytes;
    }

    public byte[] getKeyData() {
        return keyData;
    }

    public String getKeyDigestText() {
        return keyDigestText;
    }

    public int getKeyHeight() {
        return keyHeight;
    }

    /**
     * Returns the map stored by setKeyMap; setKeyLabels does not affect it, because that setter
     * takes an array and writes keyNames.
     */
    public HashMap<Integer, String> getKeyLabels() {
        return keyMap;
    }

    public int getKeyMargin() {
        return keyMargin;
    }

    public String[] getKeyNames() {
        return keyNames;
    }

    public String getKeyString() {
        return keyString;
    }

    public String getKeySuffix() {
        return keySuffix;
    }

    public String getKeyText() {
        return keyText;
    }

    public String[] getKeyValues() {
        return keyValues;
    }

    public String getKeyboardType() {
        return keyboardType;
    }

    /**
     * Returns the initial value of keypadMode, since nothing in this class reassigns it.
     */
    public long getKeypadMode() {
        return keypadMode;
    }

    /**
     * Returns the long widened from the int given to setKeypadOption; for setKeypadOption(-1) the
     * result is -1L.
     */
    public long getKeypadOption() {
        return keypadOption;
    }

    /**
     * Returns the String stored by either setKeypadType overload, or null if neither was called.
     */
    public String getKeypadType() {
        return keypadType;
    }

    public View getKeypadView() {
        return nfilterView;
    }

    public String[] getLabels() {
        return labels;
    }

    public int getLayoutMode() {
        return layoutMode;
    }

    public String getLayoutType() {
        return layoutType;
    }

    public String getLeftButtonSize() {
        return leftButtonSize;
    }

    public int getMaxInputLength() {
        return maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /**
     * Returns the String field mode, not the int passed to setMode; that int comes back through
     * getCustomType.
     */
    public String getMode() {
        return mode;
    }

    public String getNoHeadsetDescription() {
        return noHeadsetDescription;
    }

    public View getParentView() {
        return nfilterView;
    }

    public String getRightButtonSize() {
        return rightButtonSize;
    }

    public View getRootView() {
        return nfilterView;
    }

    public String getSecondButtonSize() {
        return secondButtonSize;
    }

    /**
     * Returns whichever array setEncKey or setPublicKey stored last, or an empty array after
     * clear().
     */
    public byte[] getSecretKey() {
        return secretKey;
    }

    public int getShiftType() {
        return shiftType;
    }

    public int getStatusBarOffset() {
        return statusBarOffset;
    }

    public String getSubmitButtonSize() {
        return submitButtonSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getThirdButtonSize() {
        return thirdButtonSize;
    }

    public int getTimeoutValue() {
        return timeoutValue;
    }

    public String getTitle() {
        return title;
    }

    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    public String getTitleCenterSize() {
        return titleCenterSize;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public String getTitleLeftSize() {
        return titleLeftSize;
    }

    public String getTitleRightSize() {
        return titleRightSize;
    }

    /**
     * Returns the same title that getTitle returns, stored through setLabel.
     */
    public String getTitleText() {
        return title;
    }

    public int getToolTipMargin() {
        return toolTipMargin;
    }

    public View getToolTipParent() {
        return nfilterView;
    }

    public int getTopBarHeight() {
        return topBarHeight;
    }

    public String getTopButtonSize() {
        return topButtonSize;
    }

    public boolean hasBackgroundOverride() {
        return backgroundOverride;
    }

    /**
     * Reads encryptAesKey, which isEncryptAesKey also returns.
     */
    public boolean isAesKeyEncrypted() {
        return encryptAesKey;
    }

    public boolean isAllowAccessibility() {
        return allowAccessibility;
    }

    public boolean isAltLayout() {
        return altLayout;
    }

    public boolean isAutoSwitchEnabled() {
        return autoSwitchEnabled;
    }

    public boolean isParentViewClickable() {
        return parentViewClickable;
    }

    public boolean isBackgroundClickClose() {
        return backgroundClickClose;
    }

    public boolean isCancelTouchOnRelease() {
        return cancelTouchOnRelease;
    }

    public boolean isCustomKeyBackground() {
        return customKeyBackground;
    }

    public boolean isCustomLayout() {
        return customLayout;
    }

    public boolean isDialogMode() {
        return dialogMode;
    }

    public boolean isEnableVibration() {
        return enableVibration;
    }

    public boolean isEncodeMode() {
        return encodeMode;
    }

    public boolean isEncryptAesKey() {
        return encryptAesKey;
    }

    public boolean isEncryptCurrentInput() {
        return encryptCurrentInput;
    }

    public boolean isExpandedMode() {
        return expandedMode;
    }

    public boolean isFixedButtonSize() {
        return fixedButtonSize;
    }

    public boolean isFixedSize() {
        return fixedSize;
    }

    public boolean isFlushMode() {
        return flushMode;
    }

    public boolean isFocusMode() {
        return focusMode;
    }

    /**
     * Reads shiftDoubleTap, set through setShiftDoubleTap.
     */
    public boolean isGestureEnabled() {
        return shiftDoubleTap;
    }

    public boolean isHideDisplay() {
        return hideDisplay;
    }

    public boolean isHideSpecialKeys() {
        return hideSpecialKeys;
    }

    /**
     * Reads toolTipVisible, which isToolTipEnabled also returns.
     */
    public boolean isKeyPreviewEnabled() {
        return toolTipVisible;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public boolean isPlainDataEnabled() {
        return plainDataEnabled;
    }

    public boolean isPlainNormalDataEnabled() {
        return plainNormalDataEnabled;
    }

    /**
     * Same field as isPlainNormalDataEnabled, isSendPlainNormal and usePlainNormalData.
     */
    public boolean isPlainNormalEnabled() {
        return plainNormalDataEnabled;
    }

    public boolean isSecureMode() {
        return secureMode;
    }

    public boolean isSendPlainNormal() {
        return plainNormalDataEnabled;
    }

    public boolean isShiftAboveWindow() {
        return shiftAboveWindow;
    }

    public boolean isShowErrorDialog() {
        return showErrorDialog;
    }

    public boolean isShowKeypad() {
        return showKeypad;
    }

    /**
     * Same field as isUseRandomOrder, set by setKeyShuffleEnabled or setShuffleFlag.
     */
    public boolean isShuffleMode() {
        return useRandomOrder;
    }

    /**
     * Same field as isSoundDisabled.
     */
    public boolean isSilent() {
        return noSound;
    }

    public boolean isSoundDisabled() {
        return noSound;
    }

    /**
     * Same field as isTalkbackViaSpeaker, set by setUseTalkbackViaSpeaker.
     */
    public boolean isTalkbackEnabled() {
        return talkbackViaSpeaker;
    }

    public boolean isTalkbackViaSpeaker() {
        return talkbackViaSpeaker;
    }

    public boolean isTalkbackWithKorean() {
        return talkbackWithKorean;
    }

    public boolean isTitleResizeDisabled() {
        return titleResizeDisabled;
    }

    public boolean isToolTipEnabled() {
        return toolTipVisible;
    }

    public boolean isTouchMode() {
        return touchMode;
    }

    /**
     * Returns true on a new instance because useActivity starts true; setActivityForXml is the
     * only method that changes it.
     */
    public boolean isUseActivity() {
        return useActivity;
    }

    public boolean isUseDigest() {
        return useDigest;
    }

    public boolean isUseRandomOrder() {
        return useRandomOrder;
    }

    public boolean isUseResourceLookup() {
        return useResourceLookup;
    }

    public boolean isUseSecureInput() {
        return useSecureInput;
    }

    public boolean isUseSizeFromLayout() {
        return useSizeFromLayout;
    }

    public boolean keepLayoutSize() {
        return layoutSize;
    }

    public boolean shouldOffsetTop() {
        return offsetTop;
    }

    public boolean skipEncodedPrefix() {
        return encodedPrefix;
    }

    public boolean useDirectEncoding() {
        return directEncoding;
    }

    public boolean usePlainNormalData() {
        return plainNormalDataEnabled;
    }

    public boolean useTopMarginOffset() {
        return topMarginOffset;
    }

    public boolean useTouchListener() {
        return touchListener;
    }

    public void putAesData(byte[] value) {
        aesData = value;
    }

    public void putBytes(byte[] value) {
        bytes = value;
    }

    public void putRawData(byte[] value) {
        rawData = value;
    }

    public void putReverseOrder(boolean value) {
        reverseOrder = value;
    }

    public void putText(String value) {
        text = value;
    }

    public void setASCII(boolean value) {
        aSCII = value;
    }

    public void setActivityForXml(boolean value) {
        useActivity = value;
    }

    public void setAddToolTipYPos(int value) {
        addToolTipYPos = value;
    }

    /**
     * The Boolean is unboxed only after a null check, so setAesEnabled(null) stores false instead
     * of throwing; the same rule holds for the other three setters that write encryptAesKey.
     */
    public void setAesEnabled(Boolean value) {
        encryptAesKey = value != null && value;
    }

    public void setAesKey(byte[] value) {
        aesKey = value;
    }

    public void setAesKeyBytes(byte[] value) {
        aesKeyBytes = value;
    }

    public void setAllowCopy(boolean value) {
        allowCopy = value;
    }

    public void setAltKeys(String[] value) {
        altKeys = value;
    }

    public void setAnyDensity(boolean value) {
        anyDensity = value;
    }

    public void setAutoFill(boolean value) {
        autoFill = value;
    }

    public void setAutoSubmit(boolean value) {
        autoSubmit = value;
    }

    public void setBackGroundDrawableName(String value) {
        backGroundDrawableName = value;
    }

    public void setBackgroundClickClose(boolean value) {
        backgroundClickClose = value;
    }

    public void setBackgroundColor(int value) {
        backgroundColor = value;
    }

    /**
     * Stores both values without checking them, so a zero or negative size is kept as given.
     */
    public void setBezelSizeWithColor(int size, int color) {
        bezelSize = size;
        bezelColor = color;
    }

    public void setBorderColor(String value) {
        borderColor = value;
    }

    public void setBottomDeleteButtonVisible(boolean value) {
        bottomDeleteButtonVisible = value;
    }

    public void setBottomDoneButtonVisible(boolean value) {
        bottomDoneButtonVisible = value;
    }

    public void setBottomReplaceButtonVisible(boolean value) {
        bottomReplaceButtonVisible = value;
    }

    public void setBottonDeleteButtonChange(boolean value) {
        bottonDeleteButtonChange = value;
    }

    public void setButtonHeight(int value) {
        buttonHeight = value;
    }

    public void setCategory(String value) {
        category = value;
    }

    public void setChangeButtonDescription(String value) {
        changeButtonDescription = value;
    }

    public void setChangeCharIcon(String value) {
        changeCharIcon = value;
    }

    public void setChangeSpIcon(String value) {
        changeSpIcon = value;
    }

    public void setCharKeyMode(int value) {
        charKeyMode = value;
    }

    /**
     * Writes keyHeight, so the value comes back through getKeyHeight.
     */
    public void setCharKeyPadButtonHeight(int value) {
        keyHeight = value;
    }

    public void setCustomBackground(String value) {
        customBgName = value;
    }

    public void setCustomDisplayHeight(int value) {
        customDisplayHeight = value;
    }

    public void setCustomDisplaySizeFlag(boolean value) {
        customDisplaySizeFlag = value;
    }

    public void setCustomDisplayWidth(int value) {
        customDisplayWidth = value;
    }

    public void setCustomKeypadImage(String value) {
        customImageName = value;
    }

    public void setCustomTopToolbar(boolean value) {
        customTopToolbar = value;
    }

    /**
     * Writes keyData, which getKeyData returns and clear() nulls.
     */
    public void setData(byte[] value) {
        keyData = value;
    }

    public void setDataSeed(byte[] value) {
        dataSeed = value;
    }

    public void setDataTag(String value) {
        dataTag = value;
    }

    public void setDataVersion(int value) {
        dataVersion = value;
    }

    public void setDeleteButtonDrawableSet(String[] value) {
        deleteButtonDrawableSet = value;
    }

    /**
     * Writes subtitle, so the text comes back through getSubtitle.
     */
    public void setDescription(String value) {
        subtitle = value;
    }

    public void setDigitCount(int value) {
        digitCount = value;
    }

    public void setDisplayData(byte[] value) {
        displayData = value;
    }

    public void setDisplayMode(int value) {
        displayMode = value;
    }

    public void setDoneButtonDescription(String value) {
        doneButtonDescription = value;
    }

    public void setDoneButtonLayout(String value) {
        doneButtonLayout = value;
    }

    public void setDynamicKeyBytes(byte[] value) {
        dynamicKeyBytes = value;
    }

    public void setEmptyButtonRes(String value) {
        emptyButtonRes = value;
    }

    public void setEmptyClipDataMessage(String value) {
        emptyClipDataMessage = value;
    }

    public void setEnableSpaces(boolean value) {
        enableSpaces = value;
    }

    /**
     * Writes the same encryptAesKey flag as setAesEnabled; a null argument is stored as false.
     */
    public void setEncAesKeyEnabled(Boolean value) {
        encryptAesKey = value != null && value;
    }

    /**
     * Replaces secretKey by reference; a later setPublicKey or clear() replaces it again.
     */
    public void setEncKey(byte[] value) {
        secretKey = value;
    }

    public void setEncodedKeys(String value) {
        encodedKeys = value;
    }

    public void setExtraKeyFlag(int value) {
        extraKeyFlag = value;
    }

    public void setExtraText(String value) {
        extraText = value;
    }

    public void setFakeButtonPress(boolean value) {
        fakeButtonPress = value;
    }

    public void setFieldIndex(int value) {
        fieldIndex = value;
    }

    public void setFieldMask(int value) {
        fieldMask = value;
    }

    public void setFieldName(byte[] value) {
        fieldName = value;
    }

    public void setFontFileName(String value) {
        fontFileName = value;
    }

    public void setFontOption(String value) {
        fontOption = value;
    }

    public void setFooter(String value) {
        footer = value;
    }

    public void setFooterText(String value) {
        footerText = value;
    }

    public void setForegroundDrawableNameSet(HashMap<Integer, String> value) {
        foregroundDrawableNameSet = value;
    }

    public void setFunctionBar(long value) {
        functionBar = value;
    }

    public void setGroupName(String value) {
        groupName = value;
    }

    public void setIndexText(String value) {
        indexText = value;
    }

    /**
     * Stores the array by reference; passing null here is the only way inputBytes becomes null,
     * since clear() resets it to an empty array.
     */
    public void setInputBytes(byte[] value) {
        inputBytes = value;
    }

    public void setIntegrityCheck(boolean value) {
        integrityCheck = value;
    }

    /**
     * Despite its name, writes encryptAesKey like the other Boolean setters rather than any key
     * field; a null argument is stored as false.
     */
    public void setIsUseRSA(Boolean value) {
        encryptAesKey = value != null && value;
    }

    /**
     * Writes reuseController, the same field setReuseController writes.
     */
    public void setKeepController(boolean value) {
        reuseController = value;
    }

    public void setKeyCols(int value) {
        keyCols = value;
    }

    public void setKeyCount(int value) {
        keyCount = value;
    }

    public void setKeyId(String value) {
        keyId = value;
    }

    public void setKeyInteraction(boolean value) {
        keyInteraction = value;
    }

    /**
     * Stores the array in keyNames, so it comes back through getKeyNames and not through
     * getKeyLabels.
     */
    public void setKeyLabels(String[] value) {
        keyNames = value;
    }

    public void setKeyLength(int value) {
        keyLength = value;
    }

    public void setKeyMap(HashMap<Integer, String> value) {
        keyMap = value;
    }

    public void setKeyMapEnabled(boolean value) {
        keyMapEnabled = value;
    }

    public void setKeyMapName(String value) {
        keyMapName = value;
    }

    public void setKeyMode(int value) {
        keyMode = value;
    }

    /**
     * Writes backgroundColor, the same field setBackgroundColor writes.
     */
    public void setKeyPadBackgroundColor(int value) {
        backgroundColor = value;
    }

    public void setKeyRows(int value) {
        keyRows = value;
    }

    public void setKeySeed(String value) {
        keySeed = value;
    }

    /**
     * Writes useRandomOrder, the same field setShuffleFlag writes.
     */
    public void setKeyShuffleEnabled(boolean value) {
        useRandomOrder = value;
    }

    public void setKeyValues(String[] value) {
        keyValues = value;
    }

    public void setKeyboardLock(boolean value) {
        keyboardLock = value;
    }

    public void setKeypadFontName(String value) {
        keypadFontName = value;
    }

    public void setKeypadOffset(int value) {
        keypadOffset = value;
    }

    /**
     * The int is widened with its sign into the long field; 5 becomes 5L and -1 becomes -1L.
     */
    public void setKeypadOption(int value) {
        keypadOption = value;
    }

    public void setKeypadPosition(int[] value) {
        keypadPosition = value;
    }

    public void setKeypadPrefix(String value) {
        keypadPrefix = value;
    }

    public void setKeypadSpacingX(int value) {
        keypadSpacingX = value;
    }

    public void setKeypadSpacingY(int value) {
        keypadSpacingY = value;
    }

    public void setKeypadTheme(String value) {
        keypadTheme = value;
    }

    public void setKeypadType(String keypadType) {
        this.keypadType = keypadType;
    }

    /**
     * Stores the number as decimal text, so setKeypadType(12L) makes getKeypadType return "12",
     * and a negative number keeps its minus sign.
     */
    public void setKeypadType(long keypadType) {
        this.keypadType = String.valueOf(keypadType);
    }

    public void setKeypadWidthPercent(int value) {
        keypadWidthPercent = value;
    }

    public void setKeys(String[] value) {
        keys = value;
    }

    /**
     * Writes title, which getTitle and getTitleText both return.
     */
    public void setLabel(String value) {
        title = value;
    }

    public void setLabelBytes(byte[] value) {
        labelBytes = value;
    }

    public void setLayoutName(String value) {
        layoutName = value;
    }

    public void setLocale(String value) {
        locale = value;
    }

    public void setMarginHeight(int value) {
        marginHeight = value;
    }

    /**
     * Writes hideDisplay, read through isHideDisplay.
     */
    public void setMaskEnabled(boolean value) {
        hideDisplay = value;
    }

    public void setMaxKeyPadHeight(int value) {
        maxKeyPadHeight = value;
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    /**
     * Writes customType, not the String field mode.
     */
    public void setMode(int value) {
        customType = value;
    }

    public void setNFilterExceptionListener(NFilterExceptionListener value) {
        exceptionListener = value;
    }

    /**
     * Writes nfilterView, the same field setParentView writes, so the later of the two calls
     * decides the view that all five view getters return.
     */
    public void setNFilterView(View value) {
        nfilterView = value;
    }

    public void setNextButtonLayout(String value) {
        nextButtonLayout = value;
    }

    public void setNfilterVersion(int value) {
        nfilterVersion = value;
    }

    public void setNoHeadsetDescription(String value) {
        noHeadsetDescription = value;
    }

    public void setNoPadding(boolean value) {
        noPadding = value;
    }

    public void setNoSound(boolean value) {
        noSound = value;
    }

    public void setNumKeyPadButtonHeight(int value) {
        numKeyPadButtonHeight = value;
    }

    public void setNumPadBackground(String value) {
        numPadBackground = value;
    }

    public void setNumPadHeight(float value) {
        numPadHeight = value;
    }

    public void setNumPadSrc(String value) {
        numPadSrc = value;
    }

    public void setNumReplaceDescription(String value) {
        numReplaceDescription = value;
    }

    public void setOkCancelChange(boolean value) {
        okCancelChange = value;
    }

    public void setOnClickListener(NFilterOnClickListener value) {
        clickListener = value;
    }

    public void setOriginalKeyPad(boolean value) {
        originalKeyPad = value;
    }

    /**
     * Writes encryptAesKey like setAesEnabled; a null argument is stored as false.
     */
    public void setOutputEncrypted(Boolean value) {
        encryptAesKey = value != null && value;
    }

    public void setPadOption(int value) {
        padOption = value;
    }

    /**
     * Writes nfilterView, replacing any view stored through setNFilterView.
     */
    public void setParentView(View value) {
        nfilterView = value;
    }

    public void setParentViewClickable(boolean value) {
        parentViewClickable = value;
    }

    public void setPhoneMode(boolean value) {
        phoneMode = value;
    }

    public void setPinMode(boolean value) {
        pinMode = value;
    }

    public void setPlainDataEnable(boolean value) {
        plainDataEnabled = value;
    }

    public void setPlainNormalDataEnable(boolean value) {
        plainNormalDataEnabled = value;
    }

    public void setPreButtonLayout(String value) {
        preButtonLayout = value;
    }

    public void setPrefix(String value) {
        prefix = value;
    }

    /**
     * Writes secretKey, replacing a key from setEncKey; the key comes back through getSecretKey.
     */
    public void setPublicKey(byte[] value) {
        secretKey = value;
    }

    public void setRSAPublicKey(byte[] value) {
        rSAPublicKey = value;
    }

    public void setReactionless(boolean value) {
        reactionless = value;
    }

    public void setReplaceButtonDrawableSet(String[] value) {
        replaceButtonDrawableSet = value;
    }

    public void setResolutionMap(HashMap<Integer, String> value) {
        resolutionMap = value;
    }

    public void setReuseCache(boolean value) {
        reuseCache = value;
    }

    public void setReuseController(boolean value) {
        reuseController = value;
    }

    public void setRootLayoutName(String value) {
        rootLayoutName = value;
    }

    public void setSalt(String value) {
        salt = value;
    }

    public void setSaveInput(boolean value) {
        saveInput = value;
    }

    public void setScale(float value) {
        scale = value;
    }

    public void setSecondDescription(String value) {
        secondDescription = value;
    }

    public void setSecondaryLabels(String[] value) {
        secondaryLabels = value;
    }

    /**
     * Stores the array by reference in secureData, which getInputData returns until clear() nulls
     * it.
     */
    public void setSecureData(byte[] value) {
        secureData = value;
    }

    /**
     * Writes useSecureInput, read through isUseSecureInput.
     */
    public void setSecureInput(boolean value) {
        useSecureInput = value;
    }

    public void setSecureKeypadEnabled(boolean value) {
        secureKeypadEnabled = value;
    }

    public void setSeedValue(long value) {
        seedValue = value;
    }

    public void setSeparatorVisible(boolean value) {
        separatorVisible = value;
    }

    public void setSessionId(int value) {
        sessionId = value;
    }

    public void setShiftDoubleTap(boolean value) {
        shiftDoubleTap = value;
    }

    public void setShiftNumber(boolean value) {
        shiftNumber = value;
    }

    public void setShowCloseButton(boolean value) {
        showCloseButton = value;
    }

    /**
     * Writes showPlain, the same field setShowPlainText writes.
     */
    public void setShowPlain(boolean value) {
        showPlain = value;
    }

    public void setShowPlainText(boolean value) {
        showPlain = value;
    }

    public void setShowPopup(boolean value) {
        showPopup = value;
    }

    /**
     * Writes useRandomOrder, the same field setKeyShuffleEnabled writes.
     */
    public void setShuffleFlag(boolean value) {
        useRandomOrder = value;
    }

    public void setSplitMode(boolean value) {
        splitMode = value;
    }

    public void setStringKeyMap(HashMap<Integer, String> value) {
        stringKeyMap = value;
    }

    public void setSupportAnyDensity(boolean value) {
        supportAnyDensity = value;
    }

    public void setSupportCertKeypad(boolean value) {
        supportCertKeypad = value;
    }

    /**
     * Writes text, the same field putText writes.
     */
    public void setText(String value) {
        text = value;
    }

    public void setTextColor(int value) {
        textColor = value;
    }

    public void setTextMasking(boolean value) {
        textMasking = value;
    }

    public void setTextScale(float value) {
        textScale = value;
    }

    public void setTextSpec(String value) {
        textSpec = value;
    }

    /**
     * Writes timeoutValue, read through getTimeoutValue.
     */
    public void setTimeout(int value) {
        timeoutValue = value;
    }

    public void setToolTipVisible(boolean value) {
        toolTipVisible = value;
    }

    /**
     * Writes topBarHeight, read through getTopBarHeight.
     */
    public void setTopToolbarHeight(int value) {
        topBarHeight = value;
    }

    public void setUseBottomKey(boolean value) {
        useBottomKey = value;
    }

    public void setUseCustomLayout(boolean value) {
        useCustomLayout = value;
    }

    public void setUseEmptyKeyIcons(boolean value) {
        useEmptyKeyIcons = value;
    }

    public void setUseFullKeypad(boolean value) {
        useFullKeypad = value;
    }

    public void setUseGroup(boolean value) {
        useGroup = value;
    }

    public void setUsePadLayout(boolean value) {
        usePadLayout = value;
    }

    public void setUseResetInit(boolean value) {
        useResetInit = value;
    }

    public void setUseSerialNumBottomSpecialKey(boolean value) {
        useSerialNumBottomSpecialKey = value;
    }

    /**
     * Writes talkbackViaSpeaker, read through both isTalkbackEnabled and isTalkbackViaSpeaker.
     */
    public void setUseTalkbackViaSpeaker(boolean value) {
        talkbackViaSpeaker = value;
    }

    public void setUseTalkbackWithKorean(boolean value) {
        talkbackWithKorean = value;
    }

    public void setUsingRootLinearLayout(boolean value) {
        usingRootLinearLayout = value;
    }

    /**
     * Writes enableVibration, read through isEnableVibration.
     */
    public void setVibrate(boolean value) {
        enableVibration = value;
    }

    public void setViewTopLayoutable(boolean value) {
        viewTopLayoutable = value;
    }

    public void setVirtualKeypad(boolean value) {
        virtualKeypad = value;
    }

    /**
     * Writes keyString, read through getKeyString; a null argument replaces the initial empty
     * string with null.
     */
    public void setXmlURL(String value) {
        keyString = value;
    }

}
