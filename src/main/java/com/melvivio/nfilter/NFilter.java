package com.melvivio.nfilter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Debug;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui.TaskRunner2;

import com.melvivio.nfilter.command.view.NFilterExceptionListener;
import com.melvivio.nfilter.command.view.NFilterOnClickListener;
import com.melvivio.nfilter.util.HeadSetIntentReceiver;
import com.melvivio.nfilter.util.NFilterLOG;
import com.melvivio.nfilter.util.NFilterUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

public class NFilter
{
    public static final int ALPHA_ALL = 0;
    public static final int ALPHA_LOWER = 1;
    public static final int ALPHA_UPPER = 2;
    public static final int CANCELED = 110;
    public static final long CLOSEFOCUS = 203009789166367937L;
    public static final long DONEFOCUS = -5743565934200411539L;
    public static final long FUNCTIONBAR_A = 2986451623921606016L;
    public static final long FUNCTIONBAR_TOGGLE = 4634733121445232331L;
    public static final int INTERNET_PERMISSION_DENIED = 985;
    public static final long KEYPADCHAR = 6868156910171058480L;
    public static final long KEYPADNUM = -2516352365369848050L;
    public static final long KEYPADPINNUM = -5966904678378991858L;
    public static final long KEYPADSERIALNUM = -2515736638855147762L;
    public static final int KEY_0 = 0;
    public static final int KEY_1 = 1;
    public static final int KEY_2 = 2;
    public static final int KEY_3 = 3;
    public static final int KEY_4 = 4;
    public static final int KEY_5 = 5;
    public static final int KEY_6 = 6;
    public static final int KEY_7 = 7;
    public static final int KEY_8 = 8;
    public static final int KEY_9 = 9;
    public static final int PAD_LAYOUT_SIX = 6;
    public static final int MASKING_ALL = 2;
    public static final int MASKING_DEFAULT = 1;
    public static final int MASKING_ID = 4;
    public static final int MASKING_NON = 0;
    public static final int MASKING_ONE_FIELD_ID = 5;
    public static final int NA = 100;
    public static final long NEXTFOCUS = 660169175562888022L;
    public static final int NOT_MATCHED_SIZE = 980;
    public static final int PAD_LAYOUT_SEVEN = 7;
    public static final int PAD_OPTION_1 = 1;
    public static final int PAD_OPTION_2 = 2;
    public static final long PREFOCUS = 7265331176354107495L;
    public static final int PUBLIC_KEY_IS_INVALID = 990;
    public static final int REPLACE_CLICK = 1000;
    public static final int VIEW_NOT_FOUND = 950;
    public static final int KEY_LAYOUT_FOUR = 4;
    public static final int KEY_CHARKEY_SIZE_SMALL = 2;
    public static final int PAD_IME_ACTION_FLAG1 = 1;
    public static final int KEY_LAYOUT_SIX = 6;
    public static final int KEY_LAYOUT_THREE = 3;
    public static final int KEYPADLAYOUT_LARGE = 200;
    public static final int KEY_LAYOUT_FIVE = 5;
    public static final int KEY_LAYOUT_EIGHT = 8;
    public static final String EXTRA_PREFIX_BAR = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_CHAR = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_CODE = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_COLOR = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_DESC = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_ENC = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_FLAG = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_KEY = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_LOCALE = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_MASK = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_NUM = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_PAD = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_POS = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_SIZE = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_TITLE = SecureInput.unscrambleString("");
    public static final String EXTRA_PREFIX_TYPE = NSaferCryptoWrapper.xorDecode("");
    public static final String COWORKER_CODE = SecureInput.unscrambleString("");
    public static final String NFILTER_ACTIVITY_RUN_FAILED_INFO = NSaferCryptoWrapper.xorDecode("");
    public static final String EXTRA_PREFIX_URL = SecureInput.unscrambleString("");
    private static NFilter instance = null;
    private static String version = NSaferCryptoWrapper.xorDecode("");
    public static boolean debugMode = false;
    private static String secondaryDescription = "";
    private static String secondaryDescExtra = null;
    private static int secondaryDescSize = 0;
    private static boolean idCardNumEnabled = false;
    private String changeButtonDescription;
    private int numKeyPadBackgroundColor;
    private String numReplaceDescription;
    private int charKeyPadBackgroundColor;
    private Handler handler = new Handler();
    private Context context = null;
    private byte[] fieldName = null;
    private byte[] publicKey = null;
    private String xmlURL = null;
    private boolean plainNormalDataEnabled = false;
    private boolean plainDataEnabled = false;
    private View nfView = null;
    private KeypadView keypadView = null;
    private DynamicKeypadView dynamicView = null;
    private int maxLength = 64;
    private String description = "";
    private String descriptionColor = null;
    private int descriptionSize = 0;
    private int descriptionOffset = 0;
    private String encoding = NSaferCryptoWrapper.xorDecode("");
    private boolean rightFieldEnabled = false;
    private boolean leftFieldEnabled = false;
    private boolean honeycombFullscreen = true;
    private boolean shiftDoubleTap = false;
    private boolean noPadding = false;
    private boolean wifiEnabled = false;
    private boolean wifiOn = false;
    private boolean smallScreensSupported = true;
    private boolean largeScreensSupported = true;
    private boolean anyDensitySupported = true;
    private boolean customDisplay = false;
    private boolean customLogoLayout = false;
    public String customEditViewLayout = "";
    private int charKeyMode = 0;
    private int masking = 1;
    private boolean localeEnabled = false;
    private boolean droidx = false;
    private String customLogo = null;
    private String logo = null;
    private int buttonHeight = 10;
    private String fontName = "";
    private int padOption = 1;
    private boolean resetInitEnabled = true;
    private String backgroundColor = null;
    private String backgroundKeyPadColor = SecureInput.unscrambleString("");
    private int editViewSize = 0;
    private int editViewHeight = 0;
    private int gravity = 3;
    private int maxKeyPadHeight = 0;
    private int marginHeight = 0;
    private boolean dynamicCustomLogo = false;
    private Bitmap nfLogo = null;
    private long functionBar = 4634733121445232331L;
    private boolean focusable = false;
    private boolean shiftNumber = false;
    private boolean asciiEnabled = false;
    private String serialnumber8layout = "";
    private boolean parentViewClickable = false;
    private boolean viewTopLayoutable = true;
    private boolean okCancelChange = false;
    private boolean bottomDoneButtonVisible = true;
    private boolean bottomReplaceButtonVisible = true;
    private boolean bottomDeleteButtonVisible = true;
    private boolean bottonDeleteButtonChange = false;
    private boolean backgroundClickClose = false;
    private String locale = null;
    private boolean customDisplaySizeFlag = false;
    private int customDisplayWidth = 0;
    private int customDisplayHeight = 0;
    private String rootLayoutName = "";
    private int addToolTipYPos = 0;
    private boolean originalKeyPad = false;
    private String okButtonParam = null;
    private String cancelButtonParam = null;
    private String editTextParam = null;
    private String numPadBackground = null;
    private int numKeyPadButtonHeight = 0;
    private String numPadSrc = null;
    private boolean usingRootLinearLayout = false;
    private boolean customTopToolbar = false;
    private int topToolbarHeight = 0;
    private String preButtonLayout = null;
    private String nextButtonLayout = null;
    private String doneButtonLayout = null;
    private boolean dynamicMode = false;
    private int charKeyPadButtonHeight = 0;
    private int customKeypadWidthPx = 0;
    private int keypadWidthPercent = 0;
    private int keypadSpacingX = 0;
    private int keypadSpacingY = 0;
    private int keypadOffset = 0;
    private int[] keypadPosition = null;
    private int keypadDivisor = 1;
    private boolean anyDensity = true;
    private boolean showPopup = true;
    private boolean supportCertKeypad = false;
    private String emptyClipDataMessage = null;
    private boolean fakeButtonPress = false;
    private float numPadHeightRatio = 0.4F;
    private int bezelSize = 0;
    private int bezelColor = Color.parseColor(NSaferCryptoWrapper.xorDecode(""));
    private String emptyButtonRes = null;
    private HashMap<Integer, String> foregroundDrawableNameSet = null;
    private String backGroundDrawableName = null;
    private String[] replaceButtonDrawableSet = new String[2];
    private String[] deleteButtonDrawableSet = new String[2];
    private boolean noSound = false;
    private boolean toolTipVisible = true;
    private boolean talkBack = false;
    private boolean activityForXml = true;
    private boolean useSerialNumBottomSpecialKey = false;
    private boolean useLastSpaceMarking = false;
    private boolean resetInit = true;
    private String doneButtonDescription = null;
    private boolean keypadLayoutFlag = false;
    private String noHeadsetDescription = null;
    private boolean reactionless = false;
    private int logoLayoutHeight = 0;
    private String changeCharIcon = null;
    private String changeSpIcon = null;
    private View parentView = null;
    private String dataTag = SecureInput.unscrambleString("");
    private byte[] rsaPublicKey = null;
    private Boolean isUseRsa = false;
    private String title = "";
    private boolean talkbackWithKo = false;
    public NFilterOnClickListener mListener = null;
    public SecureInput cryptoEngine = null;
    public NFilterExceptionListener exceptionListener = null;

    public static Context getContext(NFilter paramNFilter)
    {
        return paramNFilter.context;
    }

    public static void dispatchOnNFilter(NFilter paramNFilter, View paramView, long paramLong, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, boolean paramBoolean1, boolean paramBoolean2, int paramInt2, int paramInt3)
    {
        paramNFilter.showKeypadActivity(paramView, paramLong, paramString1, paramString2, paramString3, paramString4, paramInt1, paramBoolean1, paramBoolean2, paramInt2, paramInt3);
    }

    public static boolean isResetInitEnabled(NFilter paramNFilter) {
        return paramNFilter.resetInitEnabled;
    }

    public static boolean setResetInitEnabled(NFilter paramNFilter, boolean paramBoolean) {
        paramNFilter.resetInitEnabled = paramBoolean;
        return paramBoolean;
    }

    public NFilter(Context context)
    {
        this.context = context;
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),
                new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(version).toString());
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),
                new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(Debug.getNativeHeapSize()).toString());
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),
                new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(Debug.getNativeHeapFreeSize()).toString());
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""),
                new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(Debug.getNativeHeapAllocatedSize()).toString());

        if ((this.locale == null) || (this.locale.trim().equals(""))) {
            this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        }
    }

    public static synchronized NFilter getInstance(Context paramContext) {
        if (instance == null) {
            instance = new NFilter(paramContext);
        }
        return instance;
    }

    public static void resetStaticState() {
        idCardNumEnabled = false;
        secondaryDescription = "";
        secondaryDescExtra = null;
        secondaryDescSize = 0;
    }

    public void setPublicKey(String paramString) throws IllegalArgumentException, NullPointerException,
            StringIndexOutOfBoundsException {
        String str;
        if (paramString == null) {
            str = SecureInput.unscrambleString("");

            throw new NullPointerException(str);
        }
        if (paramString.equals("")) {
            str = NSaferCryptoWrapper.xorDecode("");

            throw new IllegalArgumentException(str);
        }
        if (paramString.length() != 72) {
            str = SecureInput.unscrambleString("");

            throw new StringIndexOutOfBoundsException(str);
        }
        this.publicKey = paramString.getBytes();
    }

    public String getVersion() {
        return version;
    }

    public void setParentView(View paramView)
    {
        this.parentView = paramView;
    }

    public View getParentView() {
        return this.parentView;
    }

    @Deprecated
    public void nFilterVisibility(int visibility)
    {
        if (nfView != null) {
            if (visibility == View.GONE) {
                if (this.dynamicView != null) {
                    this.dynamicView.clear();
                }
            }
            nfView.setVisibility(visibility);
        }
    }

    // Checks that the three numbers after the separator are strictly increasing within 1..8.
    private boolean isValidSpec(String paramString)
    {
        String[] arrayOfString = paramString.split(NSaferCryptoWrapper.xorDecode(""));

        int[] arrayOfInt = new int[arrayOfString.length - 1];
        for (int i = 0; i < arrayOfInt.length; i++) {
            arrayOfInt[i] = Integer.parseInt(arrayOfString[i + 1]);
        }
        return (1 <= arrayOfInt[0]) && (arrayOfInt[0] < arrayOfInt[1]) && (arrayOfInt[1] < arrayOfInt[2]) && (arrayOfInt[2] <= 8);
    }

    public void setDesc(String paramString)
    {
        this.description = paramString;
    }

    public void nFilterClear()
    {
        if (nfView != null)
        {
            if (keypadView != null) {
                keypadView.clear();
                keypadView.destroy();
                keypadView = null;
            }
            if (this.dynamicView != null) {
                this.dynamicView.clear();
                this.dynamicView = null;
            }
            if (nfView.getDrawingCache() != null) {
                nfView.destroyDrawingCache();
            }

            ViewUtils.recycleView(nfView);

            ViewGroup localViewGroup = (ViewGroup)nfView.getParent();
            if (localViewGroup != null) {
                localViewGroup.removeView(nfView);
            }
            nfView = null;
            this.context = null;
        }
    }

    public boolean nFilterClose(int visibility)
    {
        boolean flag = true;
        if (nfView != null) {
            int vis = nfView.getVisibility();
            if (vis == View.VISIBLE) {
                flag = false;
                if (visibility == View.GONE) {
                    nfView.setVisibility(View.GONE);
                    if (keypadView != null) {
                        keypadView.clear();
                        keypadView.close();
                        keypadView = null;
                    }
                    if (this.dynamicView != null) {
                        this.dynamicView = null;
                    }
                } else
                if (visibility == View.INVISIBLE) {
                    nfView.setVisibility(visibility);
                }
            }
        }
        return flag;
    }

    public void setSupportsScreenLargeScreens(boolean paramBoolean)
    {
        this.largeScreensSupported = paramBoolean;
    }

    @Deprecated
    public void setDescSecond(String paramString1, String paramString2, int paramInt)
    {
        secondaryDescription = paramString1;
        secondaryDescExtra = paramString2;
        secondaryDescSize = paramInt;
    }

    private boolean hasResource(String paramString) {
        return this.context.getResources().getIdentifier(paramString, SecureInput.unscrambleString(""), this.context.getPackageName()) > 0;
    }

    public void setMaxLength(int paramInt)
    {
        this.maxLength = Math.min(paramInt, 64);
    }

    public void setPadOption(int paramInt) {
        this.padOption = paramInt;
    }

    public void setCustomDisplay(boolean paramBoolean) {
        this.customDisplay = paramBoolean;
    }

    public void setBackgroundColor(String paramString) {
        this.backgroundColor = paramString;
    }

    public void setParentViewClickable(boolean paramBoolean) {
        this.parentViewClickable = paramBoolean;
    }

    public void setSupportsScreenSmallScreens(boolean paramBoolean) {
        this.smallScreensSupported = paramBoolean;
    }

    public void setMasking(int paramInt) {
        this.masking = paramInt;
    }

    public int isNFilterViewVisibility() {
        if (nfView == null) {
            return View.GONE;
        }
        return nfView.getVisibility();
    }

    @Deprecated
    public void setDescSecond(String paramString)
    {
        secondaryDescription = paramString;
    }

    @Deprecated
    public void setLeftField(boolean paramBoolean) {
        this.leftFieldEnabled = paramBoolean;
    }

    public void setEnc(String paramString)
    {
        this.encoding = paramString;
    }

    public void setCharKeyMode(int paramInt) {
        this.charKeyMode = paramInt;
    }

    public void setOnClickListener(NFilterOnClickListener paramNFilterOnClickListener)
    {
        this.mListener = paramNFilterOnClickListener;
    }

    public void setDesc(String paramString1, String paramString2, int paramInt)
    {
        this.description = paramString1;
        this.descriptionColor = paramString2;
        this.descriptionSize = paramInt;
    }

    public void setXmlURL(String paramString) {
        if (paramString != null)
            this.xmlURL = paramString;
    }

    public void setDescColor(String paramString)
    {
        this.descriptionColor = paramString;
    }

    public void setSupportsAnyDensity(boolean paramBoolean) {
        this.anyDensitySupported = paramBoolean;
    }

    public void setSerialNumber8EditView(int paramInt1, int paramInt2, int paramInt3) {
        this.serialnumber8layout = new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(paramInt1)
                .append(NSaferCryptoWrapper.xorDecode("")).append(paramInt2).append(SecureInput.unscrambleString(""))
                .append(paramInt3).toString();
    }

    public void setFieldName(String paramString)
    {
        this.fieldName = paramString.getBytes();
    }

    @Deprecated
    public void setDroidx(boolean paramBoolean)
    {
        this.droidx = paramBoolean;
    }

    public void setCustomEditViewLayout(String paramString) {
        this.customEditViewLayout = paramString;
    }

    public void setWifiEnabled(boolean paramBoolean) {
        this.wifiOn = paramBoolean;
    }

    public void setPlainDataEnable(boolean paramBoolean) {
        this.plainDataEnabled = paramBoolean;
    }

    public void setASCII(boolean paramBoolean) {
        this.asciiEnabled = paramBoolean;
    }

    public void setHoneycombFullscreen(boolean paramBoolean) {
        this.honeycombFullscreen = paramBoolean;
    }

    public void setShiftDoubleTap(boolean paramBoolean) {
        this.shiftDoubleTap = paramBoolean;
    }

    @Deprecated
    public void setPlainNormalDataEnable(boolean paramBoolean) {
        this.plainNormalDataEnabled = paramBoolean;
    }

    public void setWifi(boolean paramBoolean) {
        this.wifiEnabled = paramBoolean;
    }

    @Deprecated
    public void setCharEnc(String paramString) {
        this.encoding = paramString;
    }

    public void setIDCardNum(boolean paramBoolean) {
        idCardNumEnabled = paramBoolean;
    }

    @Deprecated
    public void setRightField(boolean paramBoolean) {
        this.rightFieldEnabled = paramBoolean;
    }

    @Deprecated
    public void setButtonHeight(int paramInt) {
        int i = (int)NFilterUtils.convertDpToPixel(paramInt, this.context);
        this.buttonHeight = i;
    }

    public void setBackgroundKeyPadColor(String paramString) {
        this.backgroundKeyPadColor = paramString;
    }

    private boolean startActivityFromUrl(WebView webView, String urlString, int requestCode) {
        Activity activity;
        Intent intent;
        String tempstr = urlString.substring(urlString.lastIndexOf('/') + 1);

        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + tempstr);

        if (tempstr.startsWith(NSaferCryptoWrapper.xorDecode(""))) {

            int i = 0;
            String[] arrayOfString = tempstr.substring(tempstr.lastIndexOf('?') + 1).split(SecureInput.unscrambleString(""));

            String flag = "";
            String type = "";
            String title = "";
            String desc = "";
            String result = "";
            String bar = "";
            String pad = "";

            while (i < arrayOfString.length) {
                if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    flag = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    type = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    desc = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                    try {
                        desc = URLDecoder.decode(desc, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    bar = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    result = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                    try {
                        result = URLDecoder.decode(result, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    String maskValue = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                    try {
                        masking = Integer.parseInt(URLDecoder.decode(maskValue, encoding));
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    title = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                    try {
                        title = URLDecoder.decode(title, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    pad = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                    try {
                        pad = URLDecoder.decode(pad, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
                i++;
            }

            if (flag.equals(NSaferCryptoWrapper.xorDecode(""))) {
                this.handler.postAtFrontOfQueue(new WebKeyboardHideRunnable(this, webView));
            }

            if (type.equals(SecureInput.unscrambleString(""))) {
                intent = new Intent(this.context, NFilterNum.class);
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), originalKeyPad);
                intent.putExtra(SecureInput.unscrambleString(""), numReplaceDescription);
            } else if (type.equals(NSaferCryptoWrapper.xorDecode(""))) {
                intent = new Intent(this.context, NFilterSerialNum.class);
                intent.putExtra(SecureInput.unscrambleString(""), emptyButtonRes);
            } else if (type.equals(NSaferCryptoWrapper.xorDecode(""))) {
                intent = new Intent(this.context, NFilterChar.class);
                intent.putExtra(SecureInput.unscrambleString(""), shiftNumber);
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), asciiEnabled);
                intent.putExtra(SecureInput.unscrambleString(""), supportCertKeypad);
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), changeCharIcon);
                intent.putExtra(SecureInput.unscrambleString(""), changeSpIcon);
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), talkbackWithKo);
                intent.putExtra(SecureInput.unscrambleString(""), changeButtonDescription);
            } else {
                intent = null;
            }
            if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
                intent.putExtra(SecureInput.unscrambleString(""), this.xmlURL);
            } else {
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), publicKey);
            }
            if (title.compareTo("") != 0) {
                this.title = title;
            }
            NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + this.title);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.title);
            NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") + result);
            intent.putExtra(SecureInput.unscrambleString(""), result);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), descriptionColor);
            intent.putExtra(SecureInput.unscrambleString(""), descriptionSize);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), descriptionOffset);
            intent.putExtra(SecureInput.unscrambleString(""), secondaryDescription);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), secondaryDescExtra);
            intent.putExtra(SecureInput.unscrambleString(""), secondaryDescSize);
            if (desc != null) {
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), new String(desc));
            }
            intent.putExtra(SecureInput.unscrambleString(""), focusable);
            NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + focusable);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), type);
            intent.putExtra(SecureInput.unscrambleString(""), padOption);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), bar + "");
            intent.putExtra(SecureInput.unscrambleString(""), "");
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), leftFieldEnabled);
            intent.putExtra(SecureInput.unscrambleString(""), rightFieldEnabled);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), honeycombFullscreen);
            intent.putExtra(SecureInput.unscrambleString(""), shiftDoubleTap);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), idCardNumEnabled);
            intent.putExtra(SecureInput.unscrambleString(""), charKeyMode);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), plainNormalDataEnabled);
            intent.putExtra(SecureInput.unscrambleString(""), plainDataEnabled);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), anyDensitySupported);
            intent.putExtra(SecureInput.unscrambleString(""), largeScreensSupported);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), smallScreensSupported);
            intent.putExtra(SecureInput.unscrambleString(""), customDisplay);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), wifiEnabled);
            intent.putExtra(SecureInput.unscrambleString(""), wifiOn);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), droidx);
            intent.putExtra(SecureInput.unscrambleString(""), "" + masking);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), backgroundColor);
            intent.putExtra(SecureInput.unscrambleString(""), backgroundKeyPadColor);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), customLogo);
            intent.putExtra(SecureInput.unscrambleString(""), logo);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), customLogoLayout);
            intent.putExtra(SecureInput.unscrambleString(""), functionBar);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), editViewSize);
            intent.putExtra(SecureInput.unscrambleString(""), editViewHeight);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), gravity);
            intent.putExtra(SecureInput.unscrambleString(""), pad);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), customEditViewLayout);
            intent.putExtra(SecureInput.unscrambleString(""), serialnumber8layout);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), okCancelChange);
            intent.putExtra(SecureInput.unscrambleString(""), dynamicCustomLogo);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), nfLogo);
            intent.putExtra(SecureInput.unscrambleString(""), locale);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), customDisplaySizeFlag);
            intent.putExtra(SecureInput.unscrambleString(""), customDisplayWidth);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), customDisplayHeight);
            intent.putExtra(SecureInput.unscrambleString(""), localeEnabled);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), noSound);
            intent.putExtra(SecureInput.unscrambleString(""), okButtonParam);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), cancelButtonParam);
            intent.putExtra(SecureInput.unscrambleString(""), editTextParam);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), maxKeyPadHeight);
            intent.putExtra(SecureInput.unscrambleString(""), marginHeight);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), numPadBackground);
            intent.putExtra(SecureInput.unscrambleString(""), numKeyPadButtonHeight);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), charKeyPadButtonHeight);
            intent.putExtra(SecureInput.unscrambleString(""), numPadSrc);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), numPadHeightRatio);
            intent.putExtra(SecureInput.unscrambleString(""), noPadding);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), fontName);
            intent.putExtra(SecureInput.unscrambleString(""), customKeypadWidthPx);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), keypadSpacingX);
            intent.putExtra(SecureInput.unscrambleString(""), keypadSpacingY);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), keypadDivisor);
            intent.putExtra(SecureInput.unscrambleString(""), anyDensity);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), showPopup);
            intent.putExtra(SecureInput.unscrambleString(""), foregroundDrawableNameSet);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), backGroundDrawableName);
            intent.putExtra(SecureInput.unscrambleString(""), replaceButtonDrawableSet);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), deleteButtonDrawableSet);
            intent.putExtra(SecureInput.unscrambleString(""), toolTipVisible);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), talkBack);
            intent.putExtra(SecureInput.unscrambleString(""), resetInit);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), doneButtonDescription);
            intent.putExtra(SecureInput.unscrambleString(""), noHeadsetDescription);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), reactionless);
            intent.putExtra(SecureInput.unscrambleString(""), fakeButtonPress);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), logoLayoutHeight);
            intent.putExtra(SecureInput.unscrambleString(""), isUseRsa);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), rsaPublicKey);
            activity = (Activity) this.context;

            if (intent != null) {
                try {
                    TaskRunner2.awaitReady();
                } catch (Exception e) { }

                activity.startActivityForResult(intent, requestCode);
            }

        } else {
            return false;
        }
        return true;
    }

    private boolean createViewFromUrl(WebView webView, String urlString, int requestCode) {
        if (nfView != null) {
            nFilterClose(View.GONE);
        }
        LayoutInflater inflater = (LayoutInflater) ((Activity) context).getSystemService(NSaferCryptoWrapper.xorDecode(""));

        boolean nCreated = true;
        String tempstr = urlString.substring(urlString.lastIndexOf('/') + 1);

        if (tempstr.startsWith(SecureInput.unscrambleString(""))) {
            String[] arrayOfString = tempstr.substring(tempstr.lastIndexOf('?') + 1).split(NSaferCryptoWrapper.xorDecode(""));

            String result = "";
            String type = "";
            String maxLengthValue = "";
            String flag = "";
            for (int i = 0; i < arrayOfString.length; i++) {
                if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    type = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    flag = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    result = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);

                    try {
                        result = URLDecoder.decode(result, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    maxLengthValue = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    String value = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);

                    try {
                        URLDecoder.decode(value, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    String value = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);

                    try {
                        URLDecoder.decode(value, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    String value = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);

                    try {
                        URLDecoder.decode(value, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    String value = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);

                    try {
                        URLDecoder.decode(value, encoding);
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }

            KeypadConfig config = new KeypadConfig();

            config.setFieldName(result.getBytes());
            config.setPlainNormalDataEnable(plainNormalDataEnabled);
            config.setPlainDataEnable(plainDataEnabled);

            if ((xmlURL != null) && (!xmlURL.equals(""))) {
                config.setXmlURL(xmlURL);
            } else {
                config.setPublicKey(publicKey);
            }
            config.setButtonHeight(buttonHeight);
            config.setMaxLength(Math.min(Integer.parseInt(maxLengthValue), 64));

            if (type.equals(SecureInput.unscrambleString(""))) {
                this.handler.postAtFrontOfQueue(new HideKeyboardRunnable2(this, webView));

                if (flag.equals(NSaferCryptoWrapper.xorDecode(""))) {
                    config.setKeypadType(KEYPADNUM);
                    config.setNumPadBackground(numPadBackground);
                    config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
                    config.setNumPadSrc(numPadSrc);
                    config.setNumPadHeight(numPadHeightRatio);
                    config.setBezelSizeWithColor(bezelSize, bezelColor);

                    config.setNumReplaceDescription(numReplaceDescription);
                    if (this.dynamicMode == true) {
                        this.nfView = inflater.inflate(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()), null);
                    } else if (this.activityForXml == false) {
                        this.nfView = inflater.inflate(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()), null);
                        this.nfView.setId(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()));
                    } else {
                        this.nfView = ((Activity) context).findViewById(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()));
                    }

                } else if (flag.equals(SecureInput.unscrambleString(""))) {
                    config.setKeypadType(KEYPADSERIALNUM);
                    config.setNumPadBackground(numPadBackground);
                    config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
                    config.setNumPadSrc(numPadSrc);
                    config.setNumPadHeight(numPadHeightRatio);
                    config.setBezelSizeWithColor(bezelSize, bezelColor);
                    config.setKeyPadBackgroundColor(this.numKeyPadBackgroundColor);
                    config.setEmptyButtonRes(emptyButtonRes);
                    config.setNFilterExceptionListener(exceptionListener);

                    if (this.dynamicMode == true) {
                        this.nfView = inflater.inflate(context.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), context.getPackageName()), null);
                    } else if (this.activityForXml == false) {
                        this.nfView = inflater.inflate(context.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), context.getPackageName()), null);
                        this.nfView.setId(context.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), context.getPackageName()));
                    } else {
                        this.nfView = ((Activity) context).findViewById(context.getResources().getIdentifier(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""), context.getPackageName()));
                    }
                } else if (flag.equals(NSaferCryptoWrapper.xorDecode(""))) {
                    config.setCharKeyMode(charKeyMode);
                    config.setKeypadType(KEYPADCHAR);
                    config.setPadOption(padOption);
                    config.setShiftDoubleTap(shiftDoubleTap);
                    config.setFunctionBar(functionBar);
                    config.setShiftNumber(shiftNumber);
                    config.setSupportCertKeypad(supportCertKeypad);
                    config.setASCII(asciiEnabled);
                    config.setAddToolTipYPos(addToolTipYPos);
                    config.setCharKeyPadButtonHeight(charKeyPadButtonHeight);
                    config.setKeyPadBackgroundColor(charKeyPadBackgroundColor);
                    config.setChangeCharIcon(changeCharIcon);
                    config.setChangeSpIcon(changeSpIcon);
                    config.setUseTalkbackWithKorean(talkbackWithKo);
                    config.setChangeButtonDescription(changeButtonDescription);

                    if (this.dynamicMode == true) {
                        this.nfView = inflater.inflate(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()), null);
                    } else if (this.activityForXml == false) {
                        this.nfView = inflater.inflate(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()), null);
                        this.nfView.setId(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()));
                    } else {
                        this.nfView = ((Activity) context).findViewById(context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName()));
                    }
                }
            }

            config.setUseTalkbackViaSpeaker(talkBack);
            config.setNoHeadsetDescription(noHeadsetDescription);
            config.setNoPadding(noPadding);
            config.setParentViewClickable(this.parentViewClickable);
            config.setViewTopLayoutable(viewTopLayoutable);
            config.setBottomDoneButtonVisible(bottomDoneButtonVisible);
            config.setBottomDeleteButtonVisible(bottomDeleteButtonVisible);
            config.setBottonDeleteButtonChange(bottonDeleteButtonChange);
            config.setBottomReplaceButtonVisible(this.bottomReplaceButtonVisible);
            config.setOkCancelChange(this.okCancelChange);
            config.setBackgroundClickClose(this.backgroundClickClose);
            config.setLocale(this.locale);
            config.setCustomDisplaySizeFlag(this.customDisplaySizeFlag);
            config.setCustomDisplayWidth(this.customDisplayWidth);
            config.setCustomDisplayHeight(this.customDisplayHeight);
            config.setRootLayoutName(rootLayoutName);
            config.setOriginalKeyPad(this.originalKeyPad);
            config.setUsingRootLinearLayout(this.usingRootLinearLayout);
            config.setCustomTopToolbar(this.customTopToolbar);
            config.setDoneButtonLayout(this.doneButtonLayout);
            config.setPreButtonLayout(preButtonLayout);
            config.setNextButtonLayout(this.nextButtonLayout);
            config.setTopToolbarHeight(this.topToolbarHeight);
            config.setAnyDensity(this.anyDensity);
            config.setShowPopup(this.showPopup);
            config.setKeypadWidthPercent(this.keypadWidthPercent);
            config.setKeypadSpacingX(this.keypadSpacingX);
            config.setKeypadSpacingY(this.keypadSpacingY);
            config.setKeypadOffset(keypadOffset);
            config.setKeypadPosition(keypadPosition);
            config.setEmptyClipDataMessage(emptyClipDataMessage);
            config.setFakeButtonPress(fakeButtonPress);
            config.setNFilterView(nfView);
            config.setOnClickListener(mListener);

            if (this.maxKeyPadHeight != 0) {
                config.setMaxKeyPadHeight(maxKeyPadHeight);
            }

            if (this.marginHeight != 0) {
                config.setMarginHeight(marginHeight);
            }
            config.setForegroundDrawableNameSet(foregroundDrawableNameSet);
            config.setBackGroundDrawableName(backGroundDrawableName);
            config.setReplaceButtonDrawableSet(replaceButtonDrawableSet);
            config.setDeleteButtonDrawableSet(deleteButtonDrawableSet);
            config.setNoSound(noSound);
            config.setToolTipVisible(toolTipVisible);
            config.setUseResetInit(resetInit);
            config.setDoneButtonDescription(doneButtonDescription);
            config.setReactionless(reactionless);
            config.setFakeButtonPress(fakeButtonPress);
            config.setActivityForXml(activityForXml);
            if (dynamicMode == true) {
                dynamicView = new DynamicKeypadView(context, config);
            } else {
                keypadView = new KeypadView(context, config);
            }
        } else {
            nCreated = false;
        }
        return nCreated;
    }

    public void configurationChanged()
    {
        if (this.dynamicMode == true) {
            if (this.dynamicView != null) {
                this.dynamicView.configurationChanged();
                return;
            }
        } else if (keypadView != null) {
            keypadView.configurationChanged();
        }
    }

    @Deprecated
    public View setOnDynamicViewNFilter(WebView webView, String urlString, int requestCode) {
        this.dynamicMode = true;
        createViewFromUrl(webView, urlString, requestCode);

        return dynamicView.getView();
    }

    public View onViewNFilter(long keypadType, boolean paramBoolean)
    {
        KeypadConfig config = new KeypadConfig();
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(NSaferCryptoWrapper.xorDecode(""));
        config.setFieldName(this.fieldName);
        if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
            config.setXmlURL(this.xmlURL);
        } else {
            config.setPublicKey(publicKey);
        }
        config.setMaxLength(this.maxLength);
        config.setPlainNormalDataEnable(this.plainNormalDataEnabled);
        config.setPlainDataEnable(this.plainDataEnabled);
        config.setUseTalkbackViaSpeaker(this.talkBack);
        if (keypadType == KEYPADCHAR){
            config.setPadOption(this.padOption);
            config.setShiftDoubleTap(this.shiftDoubleTap);
            config.setCharKeyMode(this.charKeyMode);
            config.setFunctionBar(this.functionBar);
            config.setShiftNumber(this.shiftNumber);
            config.setSupportCertKeypad(this.supportCertKeypad);
            config.setAddToolTipYPos(addToolTipYPos);
            config.setCharKeyPadButtonHeight(this.charKeyPadButtonHeight);
            config.setChangeCharIcon(this.changeCharIcon);
            config.setChangeSpIcon(this.changeSpIcon);
            config.setKeyPadBackgroundColor(this.charKeyPadBackgroundColor);
            config.setUseTalkbackWithKorean(this.talkbackWithKo);
            config.setChangeButtonDescription(this.changeButtonDescription);

            if (this.dynamicMode == true) {
                this.nfView = layoutInflater.inflate(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()), null);
            } else if (this.activityForXml == false) {
                this.nfView = layoutInflater.inflate(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()), null);
                this.nfView.setId(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            } else {
                this.nfView = ((Activity) this.context).findViewById(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            }

        } else if (keypadType == KEYPADNUM){
            config.setNumPadBackground(this.numPadBackground);
            config.setNumKeyPadButtonHeight(this.numKeyPadButtonHeight);
            config.setNumPadSrc(this.numPadSrc);
            config.setNumPadHeight(this.numPadHeightRatio);
            config.setBezelSizeWithColor(this.bezelSize, this.bezelColor);
            config.setKeyPadBackgroundColor(this.numKeyPadBackgroundColor);

            config.setNumReplaceDescription(this.numReplaceDescription);
            if (this.dynamicMode == true) {
                this.nfView = layoutInflater.inflate(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()), null);
            } else if (this.activityForXml == false) {
                this.nfView = layoutInflater.inflate(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()), null);
                this.nfView.setId(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            } else {
                this.nfView = ((Activity) this.context).findViewById(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            }
        } else if (keypadType == KEYPADSERIALNUM){
            config.setNumPadBackground(this.numPadBackground);
            config.setNumKeyPadButtonHeight(this.numKeyPadButtonHeight);
            config.setNumPadSrc(this.numPadSrc);
            config.setNumPadHeight(this.numPadHeightRatio);
            config.setBezelSizeWithColor(this.bezelSize, this.bezelColor);
            config.setKeyPadBackgroundColor(this.numKeyPadBackgroundColor);

            config.setEmptyButtonRes(emptyButtonRes);
            config.setNFilterExceptionListener(exceptionListener);

            if (this.dynamicMode == true) {
                this.nfView = layoutInflater.inflate(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()), null);
            } else if (this.activityForXml == false) {
                this.nfView = layoutInflater.inflate(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()), null);
                this.nfView.setId(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            } else {
                this.nfView = ((Activity) this.context).findViewById(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            }
        } else if (keypadType == KEYPADPINNUM){
            config.setNumPadBackground(this.numPadBackground);
            config.setNumKeyPadButtonHeight(this.numKeyPadButtonHeight);
            config.setNumPadSrc(this.numPadSrc);
            config.setNumPadHeight(this.numPadHeightRatio);
            config.setBezelSizeWithColor(this.bezelSize, this.bezelColor);
            config.setKeyPadBackgroundColor(this.numKeyPadBackgroundColor);

            config.setDescription(this.description);
            config.setSecondDescription(secondaryDescription);
            config.setDataTag(this.dataTag);
            if (this.activityForXml == false) {
                this.nfView = this.parentView.findViewById(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
                config.setParentView(this.parentView);
            } else {
                this.nfView = ((Activity) this.context).findViewById(this.context.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), this.context.getPackageName()));
            }
        }

        config.setNoPadding(this.noPadding);
        config.setButtonHeight(this.buttonHeight);
        config.setParentViewClickable(this.parentViewClickable);
        config.setViewTopLayoutable(this.viewTopLayoutable);
        config.setBottomDoneButtonVisible(this.bottomDoneButtonVisible);
        config.setBottomDeleteButtonVisible(this.bottomDeleteButtonVisible);
        config.setBottomReplaceButtonVisible(this.bottomReplaceButtonVisible);
        config.setBottonDeleteButtonChange(this.bottonDeleteButtonChange);
        config.setOkCancelChange(this.okCancelChange);
        config.setBackgroundClickClose(this.backgroundClickClose);
        config.setLocale(this.locale);
        config.setCustomDisplaySizeFlag(this.customDisplaySizeFlag);
        config.setCustomDisplayWidth(this.customDisplayWidth);
        config.setCustomDisplayHeight(this.customDisplayHeight);
        config.setKeypadType(keypadType);
        config.setCustomDisplaySizeFlag(this.customDisplaySizeFlag);
        config.setCustomDisplayWidth(this.customDisplayWidth);
        config.setCustomDisplayHeight(this.customDisplayHeight);
        config.setRootLayoutName(rootLayoutName);
        config.setOriginalKeyPad(this.originalKeyPad);

        config.setNFilterView(this.nfView);
        config.setActivityForXml(this.activityForXml);
        config.setUseSerialNumBottomSpecialKey(this.useSerialNumBottomSpecialKey);
        config.setCustomTopToolbar(this.customTopToolbar);
        config.setDoneButtonLayout(this.doneButtonLayout);
        config.setPreButtonLayout(this.preButtonLayout);
        config.setNextButtonLayout(this.nextButtonLayout);
        config.setTopToolbarHeight(this.topToolbarHeight);
        config.setAnyDensity(this.anyDensity);
        config.setShowPopup(this.showPopup);
        config.setKeypadWidthPercent(this.keypadWidthPercent);
        config.setKeypadSpacingX(this.keypadSpacingX);
        config.setKeypadSpacingY(this.keypadSpacingY);
        config.setKeypadOffset(this.keypadOffset);
        config.setKeypadPosition(this.keypadPosition);
        config.setUsingRootLinearLayout(this.usingRootLinearLayout);
        config.setEmptyClipDataMessage(this.emptyClipDataMessage);
        config.setFakeButtonPress(this.fakeButtonPress);
        config.setNFilterView(this.nfView);
        config.setOnClickListener(this.mListener);

        if (this.maxKeyPadHeight != 0){
            config.setMaxKeyPadHeight(this.maxKeyPadHeight);
        }
        if (this.marginHeight != 0){
            config.setMarginHeight(this.marginHeight);
        }
        config.setForegroundDrawableNameSet(this.foregroundDrawableNameSet);
        config.setBackGroundDrawableName(this.backGroundDrawableName);
        config.setReplaceButtonDrawableSet(this.replaceButtonDrawableSet);
        config.setDeleteButtonDrawableSet(this.deleteButtonDrawableSet);
        config.setNoSound(this.noSound);
        config.setToolTipVisible(this.toolTipVisible);
        config.setUseResetInit(this.resetInit);
        config.setDoneButtonDescription(this.doneButtonDescription);
        config.setNoHeadsetDescription(this.noHeadsetDescription);
        config.setReactionless(this.reactionless);
        config.setIsUseRSA(this.isUseRsa);
        config.setRSAPublicKey(this.rsaPublicKey);
        if (this.dynamicMode == true) {
            this.dynamicView = new DynamicKeypadView(this.context, config);
        } else {
            this.keypadView = new KeypadView(this.context, config);
        }

        return this.nfView;
    }

    public void setDescSize(int paramInt)
    {
        this.descriptionSize = paramInt;
    }

    public void setEditViewHeight(int paramInt) {
        this.editViewHeight = ((int)NFilterUtils.convertPixelsToDp(paramInt, this.context));
    }

    public void setEditViewSize(int paramInt) {
        this.editViewSize = paramInt;
    }

    public boolean setOnNFilter(WebView webView, String paramString, int paramInt)
    {
        return startActivityFromUrl(webView, paramString, paramInt);
    }

    public void setGravity(int paramInt) {
        this.gravity = paramInt;
    }

    @Deprecated
    public void setOnNFilter(View paramView, int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, int paramInt4)
    {
        setOnNFilter(paramView, paramInt1, null, paramInt2, paramString1, paramString2, paramInt3, true, false, paramInt4);
    }

    @Deprecated
    public void setOnNFilter(View paramView, int paramInt1, String paramString1, int paramInt2, String paramString2, String paramString3, int paramInt3, boolean paramBoolean1, boolean paramBoolean2, int paramInt4)
    {
        paramView.setOnClickListener(new NFilterClickListener(this, paramInt1, paramString1, paramInt2, paramString2, paramString3, paramInt3, paramInt4));

        paramView.setOnFocusChangeListener(new NFilterFocusListener(this, paramInt1, paramString1, paramInt2, paramString2, paramString3, paramInt3, paramInt4));
    }

    public void onViewNFilter(long keypadType)
    {
        onViewNFilter(keypadType, false);
    }

    public void setDescSize(int paramInt1, int paramInt2)
    {
        this.descriptionSize = paramInt1;
        if ((paramInt2 < 0) || (paramInt2 > 4)) {
            this.descriptionOffset = 0;
        } else {
            this.descriptionOffset = paramInt2;
        }
    }

    @Deprecated
    public void onNFilter(View paramView, long keypadType, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, int paramInt3)
    {
        showKeypadActivity(paramView, keypadType, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, true, false, -1, paramInt3);
    }

    @Deprecated
    public View onDynamicViewNFilter(long paramLong)
    {
        this.dynamicMode = true;
        onViewNFilter(paramLong);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dynamicView.getView().setLayoutParams(layoutParams);

        return this.dynamicView.getView();
    }

    @Deprecated
    public void setUseVoiceOverInSpeaker(boolean paramBoolean)
    {
        this.talkBack = paramBoolean;
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, int paramInt1, String paramString1, String paramString2, int paramInt2)
    {
        onNFilter(paramView, paramLong, null, paramInt1, paramString1, paramString2, 0, paramInt2);
    }

    @Deprecated
    public void onNFilter(View paramView, int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3)
    {
        long keypadType = KEYPADCHAR;

        if (paramInt1 == KEYPADLAYOUT_LARGE){
            keypadType = KEYPADCHAR;
        } else if (paramInt1 == NA){
            keypadType = KEYPADNUM;
        }

        String str = new StringBuilder().insert(0, SecureInput.unscrambleString(""))
                .append(keypadType).append(NSaferCryptoWrapper.xorDecode("")).append(paramInt1).toString();

        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), str);
        onNFilter(paramView, keypadType, paramInt2, paramString1, paramString2, paramInt3);
    }

    public void setCustomLogo(String paramString) {
        this.customLogo = paramString;
    }

    public View getViewForNonXml(WebView webView, String urlString, int requestCode) {
        createViewFromUrl(webView, urlString, requestCode);
        return nfView;
    }

    @Deprecated
    public void setCustomLogoLayout(boolean paramBoolean) {
        this.customLogoLayout = paramBoolean;
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, int paramInt1, String paramString1, String paramString2, int paramInt2, int paramInt3)
    {
        onNFilter(paramView, paramLong, null, paramInt1, paramString1, paramString2, 0, paramInt2, paramInt3);
    }

    @Deprecated
    public void setOnNFilter(View paramView, int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3)
    {
        setOnNFilter(paramView, paramInt1, null, paramInt2, paramString1, paramString2, this.charKeyMode, true, false, paramInt3);
    }

    public void setFocusable(boolean paramBoolean) {
        this.focusable = paramBoolean;
    }

    @Deprecated
    public void setOnClick(View paramView, long paramLong, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, int paramInt3) {
        paramView.setOnClickListener(new NFilterClickListener2(this, paramView, paramLong, paramString1, paramInt1, paramString2, paramString3, paramInt2, paramInt3));
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, boolean paramBoolean, int paramInt3)
    {
        showKeypadActivity(paramView, paramLong, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, paramBoolean, false, -1, paramInt3);
    }

    public void setBottomDoneButtonVisible(boolean paramBoolean)
    {
        this.bottomDoneButtonVisible = paramBoolean;
    }

    @Deprecated
    public void setOnClick(View paramView, long paramLong, int paramInt1, String paramString1, String paramString2, int paramInt2)
    {
        setOnClick(paramView, paramLong, null, paramInt1, paramString1, paramString2, 0, paramInt2);
    }

    public void setFunctionBar(long paramLong) {
        this.functionBar = paramLong;
    }

    public void setCustomLogo(String paramString1, int paramInt, String paramString2, String paramString3, String paramString4) {
        StringBuilder localStringBuilder = new StringBuilder();

        this.customLogo = localStringBuilder.insert(0, paramString1).append(NSaferCryptoWrapper.xorDecode("")).append(paramInt).append(SecureInput.unscrambleString(""))
                .append(paramString2).append(NSaferCryptoWrapper.xorDecode("")).append(paramString3).append(SecureInput.unscrambleString("")).append(paramString4).toString();
    }

    public void setUseTalkbackViaSpeaker(boolean paramBoolean) {
        this.talkBack = paramBoolean;
    }

    public boolean setOnViewNFilter(WebView webView, String urlString, int requestCode)  {
        return createViewFromUrl(webView, urlString, requestCode);
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, int paramInt3, int paramInt4)
    {
        showKeypadActivity(paramView, paramLong, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, true, false, paramInt3, paramInt4);
    }

    public void setCustomOkCancel(String paramString1, String paramString2) {
        this.customLogo = new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(paramString1).append(SecureInput.unscrambleString("")).append(paramString2).toString();
    }

    private void showKeypadActivity(View paramView, long keypadType, String paramString1, String paramString2, String paramString3, String paramString4, int paramInt1, boolean paramBoolean1, boolean paramBoolean2, int paramInt2, int paramInt3)
    {
        NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
        if (paramString1 != null) {
            this.fieldName = paramString1.getBytes();
        }
        if (paramString2 != null) {
            this.maxLength = Math.min(Integer.parseInt(paramString2), 64);
        }
        if (paramString3 != null) {
            this.description = paramString3;
        }
        if (paramInt1 > 0) {
            this.charKeyMode = paramInt1;
        }
        if (paramInt2 > -1) {
            this.masking = paramInt2;
        }

        Intent localIntent = null;
        if (keypadType == KEYPADCHAR) {
            localIntent = new Intent(this.context, NFilterChar.class);
            NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));

            localIntent.putExtra(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
            localIntent.putExtra(SecureInput.unscrambleString(""), this.shiftNumber);
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.asciiEnabled);
            localIntent.putExtra(SecureInput.unscrambleString(""), this.supportCertKeypad);
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.changeCharIcon);
            localIntent.putExtra(SecureInput.unscrambleString(""), this.changeSpIcon);
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.talkbackWithKo);
            localIntent.putExtra(SecureInput.unscrambleString(""), this.changeButtonDescription);
        } else if (keypadType == KEYPADNUM) {
            localIntent = new Intent(this.context, NFilterNum.class);
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.originalKeyPad);
            localIntent.putExtra(SecureInput.unscrambleString(""), this.numReplaceDescription);
        } else if (keypadType == KEYPADSERIALNUM) {
            localIntent = new Intent(this.context, NFilterSerialNum.class);
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.emptyButtonRes);
        }

        if (localIntent == null)
            NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
        if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
            localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.xmlURL);
        } else {
            localIntent.putExtra(SecureInput.unscrambleString(""), publicKey);
        }
        if (paramString4 != null)
            this.title = paramString4;
        localIntent.putExtra(SecureInput.unscrambleString(""), this.title);

        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.description);
        if (this.fieldName != null) {
            localIntent.putExtra(SecureInput.unscrambleString(""), new String(this.fieldName));
        }
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.padOption);
        localIntent.putExtra(SecureInput.unscrambleString(""), "" + this.maxLength);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), "");
        localIntent.putExtra(SecureInput.unscrambleString(""), this.leftFieldEnabled);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.rightFieldEnabled);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.honeycombFullscreen);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.shiftDoubleTap);
        localIntent.putExtra(SecureInput.unscrambleString(""), idCardNumEnabled);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.charKeyMode);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.plainNormalDataEnabled);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.plainDataEnabled);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.anyDensitySupported);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.largeScreensSupported);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.smallScreensSupported);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.customDisplay);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.wifiEnabled);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.wifiOn);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.droidx);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.focusable);
        NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") + this.focusable);

        localIntent.putExtra(SecureInput.unscrambleString(""), "" + this.masking);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.backgroundColor);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.descriptionColor);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.backgroundKeyPadColor);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.customLogo);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.logo);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.customLogoLayout);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.functionBar);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.descriptionSize);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.descriptionOffset);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.editViewSize);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.editViewHeight);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.gravity);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), secondaryDescription);
        localIntent.putExtra(SecureInput.unscrambleString(""), secondaryDescExtra);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), secondaryDescSize);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.customEditViewLayout);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.serialnumber8layout);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.okCancelChange);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.dynamicCustomLogo);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.nfLogo);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.locale);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.customDisplaySizeFlag);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.customDisplayWidth);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.customDisplayHeight);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.localeEnabled);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.noSound);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.okButtonParam);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.cancelButtonParam);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.editTextParam);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.maxKeyPadHeight);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.marginHeight);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.numPadBackground);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.numKeyPadButtonHeight);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.charKeyPadButtonHeight);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.numPadSrc);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.numPadHeightRatio);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.noPadding);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.fontName);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.customKeypadWidthPx);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.keypadSpacingX);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.keypadSpacingY);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.keypadDivisor);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.anyDensity);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.showPopup);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.foregroundDrawableNameSet);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.backGroundDrawableName);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.replaceButtonDrawableSet);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.deleteButtonDrawableSet);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.toolTipVisible);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.talkBack);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.useSerialNumBottomSpecialKey);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.useLastSpaceMarking);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.resetInit);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.doneButtonDescription);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.noHeadsetDescription);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.reactionless);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.fakeButtonPress);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.logoLayoutHeight);
        localIntent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.isUseRsa);
        localIntent.putExtra(SecureInput.unscrambleString(""), this.rsaPublicKey);

        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
        Activity localActivity = (Activity)this.context;
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));

        if (localIntent != null) {
            try {
                TaskRunner2.awaitReady();
            } catch (Exception e) {}
            localActivity.startActivityForResult(localIntent, paramInt3);
        }
    }

    public void setShiftNumber(boolean paramBoolean) {
        this.shiftNumber = paramBoolean;
    }

    public void setDoneButtonDescription(String paramString) {
        this.doneButtonDescription = paramString;
    }

    public void setUsingRootLinearLayout(boolean paramBoolean) {
        this.usingRootLinearLayout = paramBoolean;
    }

    public void setRensponder() {
        this.cryptoEngine = new SecureInput(null);
        if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
            this.cryptoEngine.loadKey(this.xmlURL);
            this.cryptoEngine.prepareBlocks();
            return;
        }
        this.cryptoEngine.setKeyFromText(new String(publicKey));
        this.cryptoEngine.prepareBlocks();
    }

    // Builds the index table for one key, with the given key index placed at a random slot.
    private String encodeKeyIndex(int keyIndex) {
        byte[] firstRand = this.cryptoEngine.getBlockSlice(1, 10);
        int tableIndex = firstRand[0] & 0xff;
        int slot = firstRand[1] & 0xff;
        int[] table = this.cryptoEngine.bytesToDigits10(tableIndex);
        table[slot] = keyIndex;
        String enc = "";
        for (int i = 0; i < table.length; i++) {
            enc = new StringBuilder().insert(0, enc).append(table[i]).append("").toString();
        }
        return enc;
    }

    public void unregisterReceiver()
    {
        if (HeadSetIntentReceiver.getInstance(this.context).isRegistered() == true) {
            HeadSetIntentReceiver.getInstance(this.context).setRegistered(false);
            HeadSetIntentReceiver.getInstance(this.context).unregister();
        }
    }

    public void setForegroundDrawableNameSet(HashMap<Integer, String> paramHashMap) {
        this.foregroundDrawableNameSet = paramHashMap;
    }

    public void setNoPadding(boolean paramBoolean) {
        this.noPadding = paramBoolean;
    }

    public void setNFilterExceptionListener(NFilterExceptionListener listener) {
        this.exceptionListener = listener;
    }

    public void setTitle(String paramString)
    {
        if ((paramString != null) && (paramString.length() >= 1))
            this.title = paramString;
    }

    private Bitmap scaleBitmap(Bitmap bitmap, int n) {
        try {
            int originWidth = bitmap.getWidth();
            int originHeight = bitmap.getHeight();

            float normal = (float) n;
            float heightPercent = originHeight / 100.0f;
            float newPercent = normal / heightPercent;
            float scalePercent = newPercent / 100;

            float newWidth = originWidth * scalePercent;
            float newHeigth = originHeight * scalePercent;

            return Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeigth, true);
        } catch (NullPointerException npe) {
            return Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        }
    }

    public void setChangeSpIcon(String icon)  {
        this.changeSpIcon = icon;
    }

    public void setTopToolbarHeight(int height) {
        this.topToolbarHeight = (int) NFilterUtils.convertDpToPixel(height, context);
    }

    @Deprecated
    public void setMarginHeight(int paramInt) {
        this.marginHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public void setNextButtonLayout(int width, int height) {
        this.nextButtonLayout = ((int) NFilterUtils.convertDpToPixel(width, this.context) + SecureInput.unscrambleString("")
                + (int) NFilterUtils.convertDpToPixel(height, this.context));
    }

    public void setLogoLayoutHeight(int paramInt) {
        this.logoLayoutHeight = paramInt;
    }

    public void setPreButtonLayout(int width, int height) {
        this.preButtonLayout = ((int) NFilterUtils.convertDpToPixel(width, this.context) + SecureInput.unscrambleString("")
                + (int) NFilterUtils.convertDpToPixel(height, this.context));
    }

    public void setFakeButtonPress(boolean paramBoolean) {
        this.fakeButtonPress = paramBoolean;
    }

    private String encryptData(String c, byte[] data) {
        this.cryptoEngine = new SecureInput(null);
        String rand = "";
        if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
            if (!cryptoEngine.loadKey(this.xmlURL)) {
                return "";
            }
            cryptoEngine.prepareBlocks();
        } else {
            cryptoEngine.setKeyFromText(new String(publicKey));
            cryptoEngine.prepareBlocks();
        }
        byte[] senc = cryptoEngine.getPlainBlock(10);
        int[] keys = new int[10];

        for (int i = 0; i < senc.length; i++) {
            keys[i] = (senc[i] & 0xff);
        }

        if (c.equals(NSaferCryptoWrapper.xorDecode(""))) {
            // Each digit is replaced by its position in the random key table.
            int length = data.length;
            int i = 0;
            while (i < length) {
                String digit = new String(data, i, 1);
                StringBuilder builder = new StringBuilder().insert(0, rand);
                String keyIndex = encodeKeyIndex(indexOf(keys, Integer.parseInt(digit)));
                i++;
                rand = builder.append(keyIndex).toString();
            }
            return new StringBuilder().insert(0, cryptoEngine.getBlockText()).append(cryptoEngine.encodeToText(rand.getBytes())).toString();
        }
        if (c.equals(SecureInput.unscrambleString(""))) {
            return new StringBuilder().insert(0, cryptoEngine.getBlockText()).append(cryptoEngine.encodeToText(data)).toString();
        }
        return "";
    }

    public void setDoneButtonLayout(int width, int height) {
        this.doneButtonLayout = ((int) NFilterUtils.convertDpToPixel(width, this.context) + NSaferCryptoWrapper.xorDecode("")
                + (int) NFilterUtils.convertDpToPixel(height, this.context));
    }

    public void setNumPadHeight(float ratio) {
        if ((!(ratio > 0.5F)) && (!(ratio < 0.25F)))
            this.numPadHeightRatio = ratio;
    }

    @Deprecated
    public void setRootLayoutName(String paramString)
    {
        this.rootLayoutName = paramString;
    }

    public void setCustomKeypadWidth(int percent, int x, int y, int divisor) throws IllegalArgumentException {
        if ((percent <= 0) || (percent >= 101)) {
            throw new IllegalArgumentException(SecureInput.unscrambleString(""));
        }
        this.customKeypadWidthPx = (int) ((float) NFilterUtils.getRealDisplaySize(context)[0] * percent / 100.0F);
        if (x != 0)
            this.keypadSpacingX = x;
        if (y != 0)
            this.keypadSpacingY = y;
        if (divisor != 0)
            this.keypadDivisor = divisor;
    }

    private Bitmap scaleLogoForScreen(Bitmap paramBitmap) {
        Bitmap localBitmap = null;
        switch (getScreenSizeClass()) {
            case 1:
                localBitmap = scaleBitmap(paramBitmap, 30);
                break;
            case 2:
                localBitmap = scaleBitmap(paramBitmap, 25);
                break;
            case 3:
                localBitmap = scaleBitmap(paramBitmap, 44);
                break;
            case 4:
                localBitmap = scaleBitmap(paramBitmap, 36);
                break;
            case 5:
                localBitmap = scaleBitmap(paramBitmap, 60);
                break;
            case 6:
                localBitmap = scaleBitmap(paramBitmap, 48);
                break;
            case 7:
                localBitmap = scaleBitmap(paramBitmap, 60);
                break;
            case 8:
                localBitmap = scaleBitmap(paramBitmap, 54);
                break;
            case 9:
                localBitmap = scaleBitmap(paramBitmap, 66);
                break;
            case 10:
                localBitmap = scaleBitmap(paramBitmap, 55);
                break;
            case 11:
                localBitmap = scaleBitmap(paramBitmap, 66);
                break;
            case 12:
                localBitmap = scaleBitmap(paramBitmap, 66);
                break;
            case 13:
                localBitmap = scaleBitmap(paramBitmap, 98);
                break;
            case 14:
                localBitmap = scaleBitmap(paramBitmap, 72);
                break;
            case 15:
                // unknown screen size: the logo is kept unscaled
                localBitmap = paramBitmap;
                break;
            default:
        }
        return localBitmap;
    }

    private int getScreenSizeClass() {
        int[] display = NFilterUtils.getRealDisplaySize(context);
        int screenWidth = display[0];
        int screenHeight = display[1];
        switch (screenWidth + screenHeight) {
            case 800:
                if (screenHeight == 480)
                    return 1;
                return 2;
            case 1280:
                if (screenHeight == 800)
                    return 3;
                return 4;
            case 1624:
                if (screenHeight == 1024)
                    return 5;
                return 6;
            case 1792:
                if (screenHeight == 1024)
                    return 7;
                return 8;
            case 2000:
                if (screenHeight == 1280)
                    return 9;
                return 10;
            case 2080:
                if (screenHeight == 1280)
                    return 11;
                return 12;
            case 3000:
                if (screenHeight == 1920)
                    return 13;
                return 14;
        }
        return 15;
    }

    public void setLocale(String paramString) {
        this.locale = paramString;
        if ((this.locale == null) || (this.locale.trim().equals("")))
            this.locale = this.context.getResources().getConfiguration().locale.getDisplayLanguage();
    }

    public void setCustomKeypadWidthWithPosition(int percent, int x, int y, int offset, int[] position) throws IllegalArgumentException {
        if ((percent <= 0) || (percent >= 101)) {
            throw new IllegalArgumentException(SecureInput.unscrambleString(""));
        }
        this.keypadWidthPercent = percent;
        if (x != 0)
            this.keypadSpacingX = x;
        if (y != 0)
            this.keypadSpacingY = y;
        if (offset != 0)
            this.keypadOffset = offset;
        if (position != null)
            this.keypadPosition = position;
    }

    @Deprecated
    public void setNumPadSrc(String paramString)
    {
        this.numPadSrc = paramString;
    }

    public void replacePincode() {
        try {
            View view = nfView;
            int viewID = view.getResources().getIdentifier(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""), context.getPackageName());

            View buttonView = view.findViewById(viewID);
            if (buttonView != null) {
                buttonView.performClick();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setUseLastSpaceMarking(boolean paramBoolean) {
        this.useLastSpaceMarking = paramBoolean;
    }

    public void onNFilter(View paramView, long keypadType, int paramInt)
    {
        showKeypadActivity(paramView, keypadType, null, null, null, null, -1, false, false, -1, paramInt);
    }

    public void deleteOption() {
        if (keypadView != null)
            keypadView.deleteOption();
    }

    public String getLocalEncdata(String type, byte[] randomValue) {
        if ((type != null) && (randomValue != null)) {
            return encryptData(type, randomValue);
        }

        return "";
    }

    public String getNoHeadsetDescription()
    {
        return this.noHeadsetDescription;
    }

    public void setEmptyClipDataMessage(String paramString)
    {
        this.emptyClipDataMessage = paramString;
    }

    @Deprecated
    public void onNFilter(View paramView, long keypadType, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, int paramInt3)
    {
        showKeypadActivity(paramView, keypadType, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, paramBoolean1, paramBoolean2, -1, paramInt3);
    }

    public void setCharKeyPadButtonHeight(int paramInt) {
        this.charKeyPadButtonHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public void setBottonDeleteButtonChange(boolean paramBoolean) {
        this.bottonDeleteButtonChange = paramBoolean;
    }

    public void setUseResetInit(boolean paramBoolean) {
        this.resetInit = paramBoolean;
    }

    @Deprecated
    public void setMaxKeyPadHeight(int paramInt) {
        this.maxKeyPadHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public void setFontName(String paramString) {
        this.fontName = paramString;
    }

    public void setUseSerialNumBottomSepcialKey(boolean paramBoolean) {
        this.useSerialNumBottomSpecialKey = paramBoolean;
    }

    public boolean isBottonDeleteButtonChange() {
        return this.bottonDeleteButtonChange;
    }

    public void setLogo(String paramString) {
        this.logo = paramString;
    }

    public void setCurrActivity(Context paramContext)
    {
        this.context = paramContext;
    }

    public void setOkButtnParam(int x, int y) {
        this.okButtonParam = (x + NSaferCryptoWrapper.xorDecode("") + y);
    }

    public void setCancelButtnParam(int x, int y)
    {
        this.cancelButtonParam = (x + NSaferCryptoWrapper.xorDecode("") + y);
    }

    @Deprecated
    public void setAddToolTipYPos(int paramInt)
    {
        this.addToolTipYPos = paramInt;
    }

    @Deprecated
    public void setCustomDisplaySize(boolean paramBoolean, int paramInt1, int paramInt2)
    {
        this.customDisplaySizeFlag = paramBoolean;
        this.customDisplayWidth = paramInt1;
        this.customDisplayHeight = paramInt2;
    }

    public void resetData() {
        if (keypadView != null) {
            keypadView.resetData();
        }
    }

    private int indexOf(int[] arr, int cond) {
        int idx = -1;
        for (int i = 0; i < arr.length; i++) {
            if (arr[i] == cond) {
                idx = i;
                break;
            }
        }
        return idx;
    }

    public void setActivityForXml(boolean paramBoolean) {
        this.activityForXml = paramBoolean;
    }

    public void setCustomTopToolbar(boolean paramBoolean) {
        this.customTopToolbar = paramBoolean;
    }

    public void setToolTipVisible(boolean paramBoolean) {
        this.toolTipVisible = paramBoolean;
    }

    public void finish() {
        String key = SecureInput.unscrambleString("");
        Intent intent = new Intent(key);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void setBottomDeleteButtonVisible(boolean paramBoolean) {
        this.bottomDeleteButtonVisible = paramBoolean;
    }

    public void setBackgroundClickClose(boolean paramBoolean)
    {
        this.backgroundClickClose = paramBoolean;
    }

    public void setReplaceButtonDrawableSet(String selected, String unselected) {
        String[] replaceSet = new String[2];
        replaceSet[0] = selected;
        replaceSet[1] = unselected;

        this.replaceButtonDrawableSet = replaceSet;
    }

    public void setBezelSizeWithColor(float paramFloat, String paramString) {

        this.bezelSize = (int)NFilterUtils.convertDpToPixel(paramFloat, this.context);

        this.bezelColor = Color.parseColor(paramString);
    }

    public void setReactionless(boolean paramBoolean) {
        this.reactionless = paramBoolean;
    }

    @Deprecated
    public void setDynamicCustomLogoLayout(boolean paramBoolean)
    {
        setCustomLogoLayout(true);
        this.dynamicCustomLogo = paramBoolean;
    }

    public String getLocalEncdata(String publicKey, String type, byte[] data) {
        if ((type != null) && (data != null)) {
            this.publicKey = publicKey.getBytes();
            return encryptData(type, data);
        }
        return "";
    }

    public void setNoSound(boolean paramBoolean) {
        this.noSound = paramBoolean;
    }

    public boolean isUseSerialNumBottomSepcialKey()
    {
        return this.useSerialNumBottomSpecialKey;
    }

    public String getDoneButtonDescription()
    {
        return doneButtonDescription;
    }

    public void registerReceiver()
    {
        if (HeadSetIntentReceiver.getInstance(context).isRegistered() == false)
        {
            HeadSetIntentReceiver.getInstance(context).setRegistered(true);
            HeadSetIntentReceiver.getInstance(context).register();
        }
    }

    public void setLocaleEnable(boolean paramBoolean)
    {
        this.localeEnabled = paramBoolean;
    }

    public boolean isReactionless() {
        return this.reactionless;
    }

    public boolean isUseResetInit()
    {
        return resetInit;
    }

    public void setDeleteButtonDrawableSet(String selected, String unselected) {
        String[] deleteBundle = new String[2];

        deleteBundle[0] = selected;
        deleteBundle[1] = unselected;
        this.deleteButtonDrawableSet = deleteBundle;
    }

    public void setEditTextParam(int x, int y, int z) {
        this.editTextParam = (x + SecureInput.unscrambleString("")
                + y + NSaferCryptoWrapper.xorDecode("") + z);
    }

    public void setNumKeyPadBackGroundColor(String paramString) {
        this.numKeyPadBackgroundColor = Color.parseColor(paramString);
    }

    public void setShowPopup(boolean paramBoolean) {
        this.showPopup = paramBoolean;
    }

    public void setAnyDensity(boolean paramBoolean) {
        this.anyDensity = paramBoolean;
    }

    public void setViewTopLayoutable(boolean paramBoolean) {
        this.viewTopLayoutable = paramBoolean;
    }

    public void setNoHeadsetDescription(String paramString)
    {
        this.noHeadsetDescription = paramString;
    }

    public void setBackGroundDrawableName(String paramString) {
        this.backGroundDrawableName = paramString;
    }

    @Deprecated
    public void setNumPadBackground(String paramString)
    {
        this.numPadBackground = paramString;
    }

    public void setNumKeyPadButtonHeight(int paramInt) {
        this.numKeyPadButtonHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public boolean isUseLastSpaceMarking() {
        return this.useLastSpaceMarking;
    }

    public boolean isActivityForXml() {
        return this.activityForXml;
    }

    public void setRSAPublicKey(String paramString) {
        this.rsaPublicKey = paramString.getBytes();
    }

    public void setChangeCharIcon(String paramString)
    {
        this.changeCharIcon = paramString;
    }

    public void setEmptyButtonRes(String paramString) {
        this.emptyButtonRes = paramString;
    }

    public void setSupportCertKeypad(boolean paramBoolean) {
        this.supportCertKeypad = paramBoolean;
    }

    @Deprecated
    public void setNfLogo(Bitmap paramBitmap)
    {
        this.nfLogo = scaleLogoForScreen(paramBitmap);
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, boolean paramBoolean, int paramInt3, int paramInt4)
    {
        showKeypadActivity(paramView, paramLong, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, paramBoolean, false, paramInt3, paramInt4);
    }

    public void setCharKeyPadBackGroundColor(String paramString) {
        this.charKeyPadBackgroundColor = Color.parseColor(paramString);
    }

    public void setOkCancelChange(boolean paramBoolean) {
        this.okCancelChange = paramBoolean;
    }

    @Deprecated
    public void setOriginalKeyPad(boolean paramBoolean) {
        this.originalKeyPad = paramBoolean;
    }

    public void setBottomReplaceButtonVisible(boolean paramBoolean) {
        this.bottomReplaceButtonVisible = paramBoolean;
    }

    public void setIsUseRSA(Boolean paramBoolean) {
        this.isUseRsa = paramBoolean;
    }

    public void setNumReplaceDescription(String paramString) {
        this.numReplaceDescription = paramString;
    }

    public void setChangeButtonDescription(String paramString)
    {
        this.changeButtonDescription = paramString;
    }

    public void setUseTalkbackWithKorean(boolean paramBoolean) {
        this.talkbackWithKo = paramBoolean;
    }

}
