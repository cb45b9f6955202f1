/*
 * Collects configuration for a secure on-screen keypad and shows it in one of two ways. It can
 * launch a keypad activity (NFilterChar, NFilterNum or NFilterSerialNum) through
 * startActivityForResult, with the settings packed into intent extras. It can also build an
 * in-place keypad (KeypadView or DynamicKeypadView) from a KeypadConfig around a view that is
 * inflated or looked up by id. The setters only store values in fields, and the launch and build
 * methods read those fields when they run, so every setter must be called before the launch it
 * should affect. WebView URL entry points parse query parameters that override some of these
 * fields, and encryptData uses SecureInput to encode entered digits or bytes with the configured
 * key.
 */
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
    /**
     * Public int codes for callers. Of these, only NA and KEYPADLAYOUT_LARGE are read in this
     * class, by the legacy int-typed onNFilter overload.
     */
    public static final int ALPHA_ALL = 0;
    public static final int ALPHA_LOWER = 1;
    public static final int ALPHA_UPPER = 2;
    public static final int CANCELED = 110;
    /**
     * Opaque long identifiers. KEYPADCHAR, KEYPADNUM, KEYPADSERIALNUM and KEYPADPINNUM are
     * compared by equality in showKeypadActivity and onViewNFilter to pick the keypad kind.
     * FUNCTIONBAR_TOGGLE has the same value as the default of the functionBar field.
     */
    public static final long CLOSEFOCUS = 203009789166367937L;
    public static final long DONEFOCUS = -5743565934200411539L;
    public static final long FUNCTIONBAR_A = 2986451623921606016L;
    public static final long FUNCTIONBAR_TOGGLE = 4634733121445232331L;
    public static final int INTERNET_PERMISSION_DENIED = 985;
    /**
     * Selects the character keypad. The activity path opens NFilterChar, and the in-place path
     * applies the character-only settings such as padOption, shiftDoubleTap and functionBar.
     */
    public static final long KEYPADCHAR = 6868156910171058480L;
    public static final long KEYPADNUM = -2516352365369848050L;
    /**
     * Only onViewNFilter handles this type; showKeypadActivity has no branch for it and returns
     * without launching anything. Its in-place branch ignores dynamicMode and is the only one that
     * forwards description, secondaryDescription and dataTag.
     */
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
    /**
     * Masking modes. The masking field starts at 1 (MASKING_DEFAULT); URL parameters and the
     * masking argument of showKeypadActivity can overwrite it.
     */
    public static final int MASKING_ALL = 2;
    public static final int MASKING_DEFAULT = 1;
    public static final int MASKING_ID = 4;
    public static final int MASKING_NON = 0;
    public static final int MASKING_ONE_FIELD_ID = 5;
    /**
     * The legacy onNFilter(View, int, ...) maps 100 to KEYPADNUM. Any other value except 200 falls
     * back to KEYPADCHAR.
     */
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
    /**
     * The legacy layout code 200 maps to KEYPADCHAR in onNFilter(View, int, ...).
     */
    public static final int KEYPADLAYOUT_LARGE = 200;
    public static final int KEY_LAYOUT_FIVE = 5;
    public static final int KEY_LAYOUT_EIGHT = 8;
    /**
     * Public extra-name constants, each resolved once by a decoding call when the class is
     * initialised. The intent extras below are keyed by their own decoding calls, not by these
     * fields.
     */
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
    /**
     * Cache used by getInstance. The constructor is public, so other instances can exist beside
     * this one and do not share its instance fields.
     */
    private static NFilter instance = null;
    private static String version = NSaferCryptoWrapper.xorDecode("");
    public static boolean debugMode = false;
    /**
     * These four fields are static, so every NFilter instance in the process shares them.
     * setDescSecond and setIDCardNum write them; both launch paths read them; resetStaticState
     * restores the defaults shown here.
     */
    private static String secondaryDescription = "";
    private static String secondaryDescExtra = null;
    private static int secondaryDescSize = 0;
    private static boolean idCardNumEnabled = false;
    private String changeButtonDescription;
    private int numKeyPadBackgroundColor;
    private String numReplaceDescription;
    private int charKeyPadBackgroundColor;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread and throws if that
     * thread has none. Build NFilter on a Looper thread such as the main thread, because the URL
     * paths post keyboard-hiding runnables here.
     */
    private Handler handler = new Handler();
    /**
     * Cast to Activity in every launch and view-lookup path, so it must be an Activity there.
     * nFilterClear sets it to null, and setCurrActivity replaces it.
     */
    private Context context = null;
    /**
     * Holds the field name as default-charset bytes. It reaches activities as a String extra and
     * in-place keypads as bytes.
     */
    private byte[] fieldName = null;
    /**
     * Holds the 72-character key text accepted by setPublicKey. Every path reads it only when
     * xmlURL is null or empty.
     */
    private byte[] publicKey = null;
    /**
     * When non-null and non-empty, this takes precedence over publicKey in every launch, view
     * build and encryption path.
     */
    private String xmlURL = null;
    private boolean plainNormalDataEnabled = false;
    private boolean plainDataEnabled = false;
    /**
     * Root of the current in-place keypad, either inflated detached or found in the activity
     * layout. nFilterClose hides it but leaves the reference; only nFilterClear sets it to null.
     */
    private View nfView = null;
    /**
     * At most one of these is created per build, chosen by dynamicMode. configurationChanged,
     * resetData and deleteOption forward to whichever applies.
     */
    private KeypadView keypadView = null;
    private DynamicKeypadView dynamicView = null;
    /**
     * Capped at 64 by setMaxLength and showKeypadActivity. The URL path applies the same cap
     * directly to its KeypadConfig.
     */
    private int maxLength = 64;
    private String description = "";
    private String descriptionColor = null;
    private int descriptionSize = 0;
    /**
     * Kept in the range 0..4 by setDescSize(int, int).
     */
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
    /**
     * Default 1 is MASKING_DEFAULT. Activities receive it as a decimal string extra, for example
     * "1".
     */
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
    /**
     * Starts equal to FUNCTIONBAR_TOGGLE. It is applied only to character keypads.
     */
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
    /**
     * Set to true only by the deprecated dynamic entry points and never reset in this class. After
     * one dynamic call, every later in-place build on this instance creates a DynamicKeypadView.
     */
    private boolean dynamicMode = false;
    private int charKeyPadButtonHeight = 0;
    private int customKeypadWidthPx = 0;
    private int keypadWidthPercent = 0;
    private int keypadSpacingX = 0;
    private int keypadSpacingY = 0;
    private int keypadOffset = 0;
    private int[] keypadPosition = null;
    /**
     * Replaced by setCustomKeypadWidth only when a non-zero divisor is given, so it can never
     * become 0 through that setter.
     */
    private int keypadDivisor = 1;
    private boolean anyDensity = true;
    private boolean showPopup = true;
    private boolean supportCertKeypad = false;
    private String emptyClipDataMessage = null;
    private boolean fakeButtonPress = false;
    /**
     * setNumPadHeight only accepts new values from 0.25 to 0.5, so the default 0.4 lies inside
     * that range.
     */
    private float numPadHeightRatio = 0.4F;
    private int bezelSize = 0;
    private int bezelColor = Color.parseColor(NSaferCryptoWrapper.xorDecode(""));
    private String emptyButtonRes = null;
    private HashMap<Integer, String> foregroundDrawableNameSet = null;
    private String backGroundDrawableName = null;
    /**
     * Two slots: [0] holds the selected drawable name and [1] the unselected one. The setters
     * replace the whole array.
     */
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
    /**
     * Required by the PIN in-place branch of onViewNFilter when activityForXml is false. That
     * branch calls findViewById on it, so it must be set before then.
     */
    private View parentView = null;
    private String dataTag = SecureInput.unscrambleString("");
    private byte[] rsaPublicKey = null;
    /**
     * A boxed flag passed with rsaPublicKey to activities and to onViewNFilter configs;
     * createViewFromUrl does not forward either one.
     */
    private Boolean isUseRsa = false;
    private String title = "";
    private boolean talkbackWithKo = false;
    /**
     * These three fields are public and can be assigned directly. The builds read mListener and
     * exceptionListener when they run, and setRensponder and encryptData replace cryptoEngine.
     */
    public NFilterOnClickListener mListener = null;
    public SecureInput cryptoEngine = null;
    public NFilterExceptionListener exceptionListener = null;

    /**
     * Static accessor for the private context, for code that holds an NFilter reference but cannot
     * read its fields.
     */
    public static Context getContext(NFilter nFilter)
    {
        return nFilter.context;
    }

    /**
     * Static bridge into the private showKeypadActivity. The arguments pass straight through, so
     * null strings and -1 masking keep the stored settings as that method describes.
     */
    public static void dispatchOnNFilter(NFilter nFilter, View view, long keypadType, String fieldName, String maxLength, String description, String title, int charKeyMode, boolean paramBoolean1, boolean paramBoolean2, int masking, int requestCode)
    {
        nFilter.showKeypadActivity(view, keypadType, fieldName, maxLength, description, title, charKeyMode, paramBoolean1, paramBoolean2, masking, requestCode);
    }

    public static boolean isResetInitEnabled(NFilter nFilter) {
        return nFilter.resetInitEnabled;
    }

    /**
     * Returns the value it stored so callers can use the assignment inline. resetInitEnabled is
     * separate from resetInit and is reached only through these two static helpers.
     */
    public static boolean setResetInitEnabled(NFilter nFilter, boolean enabled) {
        nFilter.resetInitEnabled = enabled;
        return enabled;
    }

    /**
     * Logs the version and the native heap size, free and allocated bytes from android.os.Debug,
     * then fills locale.
     */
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

        // Field initialisers run before this body and leave locale null, so this branch always
        // runs at construction and stores the device's display language, for example "English" for
        // an English configuration.
        if ((this.locale == null) || (this.locale.trim().equals(""))) {
            this.locale = context.getResources().getConfiguration().locale.getDisplayLanguage();
        }
    }

    /**
     * Synchronized so two threads cannot create two instances. The first caller's context is kept;
     * later calls ignore their argument, so use setCurrActivity when the activity changes.
     */
    public static synchronized NFilter getInstance(Context context) {
        if (instance == null) {
            instance = new NFilter(context);
        }
        return instance;
    }

    /**
     * Restores the shared static fields to their initial values. They outlive any single instance,
     * so a later keypad would otherwise see an earlier caller's ID-card flag or second
     * description.
     */
    public static void resetStaticState() {
        idCardNumEnabled = false;
        secondaryDescription = "";
        secondaryDescExtra = null;
        secondaryDescSize = 0;
    }

    /**
     * Validates in three steps, each with its own exception type. A null key throws
     * NullPointerException, an empty key throws IllegalArgumentException, and any length other
     * than 72 throws StringIndexOutOfBoundsException. Only then is the key stored as
     * default-charset bytes, for example 72 ASCII characters become 72 bytes.
     */
    public void setPublicKey(String publicKey) throws IllegalArgumentException, NullPointerException,
            StringIndexOutOfBoundsException {
        String str;
        if (publicKey == null) {
            str = SecureInput.unscrambleString("");

            throw new NullPointerException(str);
        }
        if (publicKey.equals("")) {
            str = NSaferCryptoWrapper.xorDecode("");

            throw new IllegalArgumentException(str);
        }
        if (publicKey.length() != 72) {
            str = SecureInput.unscrambleString("");

            throw new StringIndexOutOfBoundsException(str);
        }
        this.publicKey = publicKey.getBytes();
    }

    public String getVersion() {
        return version;
    }

    /**
     * Only the PIN branch of onViewNFilter reads this, when activityForXml is false. There it
     * supplies the container searched for the keypad and is also handed to the config.
     */
    public void setParentView(View parentView)
    {
        this.parentView = parentView;
    }

    public View getParentView() {
        return this.parentView;
    }

    /**
     * Changes only visibility, without releasing anything. For GONE it also clears the dynamic
     * keypad's content but keeps the object; nothing happens when no view has been built.
     */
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
    private boolean isValidSpec(String spec)
    {
        // Element 0, the text before the first separator, is skipped; the numbers start at element
        // 1.
        String[] parts = spec.split(NSaferCryptoWrapper.xorDecode(""));

        // With fewer than four parts the array is too short for the check below and indexing
        // throws ArrayIndexOutOfBoundsException. Non-numeric parts throw NumberFormatException
        // from parseInt.
        int[] numbers = new int[parts.length - 1];
        for (int i = 0; i < numbers.length; i++) {
            numbers[i] = Integer.parseInt(parts[i + 1]);
        }
        // Only the first three numbers are checked. Example: 2, 5, 8 gives true; 3, 3, 6 fails the
        // strict order; 0, 4, 7 fails the lower bound of 1.
        return (1 <= numbers[0]) && (numbers[0] < numbers[1]) && (numbers[1] < numbers[2]) && (numbers[2] <= 8);
    }

    public void setDesc(String description)
    {
        this.description = description;
    }

    /**
     * Full teardown, as opposed to nFilterClose. It releases the keypad objects, drops the drawing
     * cache, recycles the view tree, detaches the root from its parent and finally nulls nfView
     * and context. Nothing happens when no view exists.
     */
    public void nFilterClear()
    {
        if (nfView != null)
        {
            if (keypadView != null) {
                // clear runs before destroy, so the keypad resets its own content while it is
                // still intact.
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

            // The view is recycled while still attached, so recycleView can still walk it. It is
            // then removed from its parent, which is null when the view was never added to a
            // hierarchy.
            ViewUtils.recycleView(nfView);

            ViewGroup parent = (ViewGroup)nfView.getParent();
            if (parent != null) {
                parent.removeView(nfView);
            }
            nfView = null;
            // After this call the instance has no context. setCurrActivity must run before any
            // launch, view build, dp conversion or setLocale, because they all dereference it.
            this.context = null;
        }
    }

    /**
     * Returns true when there was nothing visible to close (no view, or not VISIBLE) and false
     * when the view was visible. With GONE it hides the view and releases the keypad objects. With
     * INVISIBLE it only hides the view and keeps the keypads, so it can be shown again. Any other
     * value leaves everything unchanged but still returns false.
     */
    public boolean nFilterClose(int visibility)
    {
        boolean flag = true;
        if (nfView != null) {
            int vis = nfView.getVisibility();
            if (vis == View.VISIBLE) {
                flag = false;
                if (visibility == View.GONE) {
                    nfView.setVisibility(View.GONE);
                    // The static keypad is cleared and closed; the dynamic one is only dropped.
                    // nfView is kept, so a later build reuses or replaces it.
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

    public void setSupportsScreenLargeScreens(boolean largeScreensSupported)
    {
        this.largeScreensSupported = largeScreensSupported;
    }

    @Deprecated
    public void setDescSecond(String description, String extra, int size)
    {
        secondaryDescription = description;
        secondaryDescExtra = extra;
        secondaryDescSize = size;
    }

    /**
     * getIdentifier returns 0 when no resource of that name and type exists in the app package, so
     * a positive id means the resource exists.
     */
    private boolean hasResource(String name) {
        return this.context.getResources().getIdentifier(name, SecureInput.unscrambleString(""), this.context.getPackageName()) > 0;
    }

    /**
     * Values above 64 are clamped, for example 100 becomes 64 and 12 stays 12. Values at or below
     * 64, including negative ones, are stored unchanged.
     */
    public void setMaxLength(int maxLength)
    {
        this.maxLength = Math.min(maxLength, 64);
    }

    public void setPadOption(int padOption) {
        this.padOption = padOption;
    }

    public void setCustomDisplay(boolean customDisplay) {
        this.customDisplay = customDisplay;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setParentViewClickable(boolean parentViewClickable) {
        this.parentViewClickable = parentViewClickable;
    }

    public void setSupportsScreenSmallScreens(boolean smallScreensSupported) {
        this.smallScreensSupported = smallScreensSupported;
    }

    public void setMasking(int masking) {
        this.masking = masking;
    }

    /**
     * Reports GONE when no keypad view has been built, so callers can treat "never built" like
     * "hidden".
     */
    public int isNFilterViewVisibility() {
        if (nfView == null) {
            return View.GONE;
        }
        return nfView.getVisibility();
    }

    @Deprecated
    public void setDescSecond(String description)
    {
        secondaryDescription = description;
    }

    @Deprecated
    public void setLeftField(boolean leftFieldEnabled) {
        this.leftFieldEnabled = leftFieldEnabled;
    }

    public void setEnc(String encoding)
    {
        this.encoding = encoding;
    }

    public void setCharKeyMode(int charKeyMode) {
        this.charKeyMode = charKeyMode;
    }

    public void setOnClickListener(NFilterOnClickListener listener)
    {
        this.mListener = listener;
    }

    public void setDesc(String description, String descriptionColor, int descriptionSize)
    {
        this.description = description;
        this.descriptionColor = descriptionColor;
        this.descriptionSize = descriptionSize;
    }

    /**
     * A null argument is ignored, so a URL once set cannot be cleared this way; setting an empty
     * string switches every path back to publicKey.
     */
    public void setXmlURL(String xmlURL) {
        if (xmlURL != null)
            this.xmlURL = xmlURL;
    }

    public void setDescColor(String descriptionColor)
    {
        this.descriptionColor = descriptionColor;
    }

    public void setSupportsAnyDensity(boolean anyDensitySupported) {
        this.anyDensitySupported = anyDensitySupported;
    }

    /**
     * Joins the three numbers with decoded separators into one string. It is forwarded only as an
     * activity extra and is never parsed in this class.
     */
    public void setSerialNumber8EditView(int paramInt1, int paramInt2, int paramInt3) {
        this.serialnumber8layout = new StringBuilder().insert(0, SecureInput.unscrambleString("")).append(paramInt1)
                .append(NSaferCryptoWrapper.xorDecode("")).append(paramInt2).append(SecureInput.unscrambleString(""))
                .append(paramInt3).toString();
    }

    /**
     * Throws NullPointerException on null. Stored as default-charset bytes and then used by both
     * launch styles.
     */
    public void setFieldName(String fieldName)
    {
        this.fieldName = fieldName.getBytes();
    }

    @Deprecated
    public void setDroidx(boolean droidx)
    {
        this.droidx = droidx;
    }

    public void setCustomEditViewLayout(String customEditViewLayout) {
        this.customEditViewLayout = customEditViewLayout;
    }

    /**
     * Writes wifiOn, while setWifi writes wifiEnabled. Both fields are sent as separate extras to
     * keypad activities only.
     */
    public void setWifiEnabled(boolean wifiOn) {
        this.wifiOn = wifiOn;
    }

    public void setPlainDataEnable(boolean plainDataEnabled) {
        this.plainDataEnabled = plainDataEnabled;
    }

    public void setASCII(boolean asciiEnabled) {
        this.asciiEnabled = asciiEnabled;
    }

    public void setHoneycombFullscreen(boolean honeycombFullscreen) {
        this.honeycombFullscreen = honeycombFullscreen;
    }

    public void setShiftDoubleTap(boolean shiftDoubleTap) {
        this.shiftDoubleTap = shiftDoubleTap;
    }

    @Deprecated
    public void setPlainNormalDataEnable(boolean plainNormalDataEnabled) {
        this.plainNormalDataEnabled = plainNormalDataEnabled;
    }

    public void setWifi(boolean wifiEnabled) {
        this.wifiEnabled = wifiEnabled;
    }

    @Deprecated
    public void setCharEnc(String encoding) {
        this.encoding = encoding;
    }

    /**
     * Writes a static field, so the flag applies to every NFilter instance until resetStaticState
     * or another call changes it.
     */
    public void setIDCardNum(boolean enabled) {
        idCardNumEnabled = enabled;
    }

    @Deprecated
    public void setRightField(boolean rightFieldEnabled) {
        this.rightFieldEnabled = rightFieldEnabled;
    }

    /**
     * Converts dp to pixels with the current context's display metrics, so the context must be set
     * first. The pixel value goes to in-place keypad configs.
     */
    @Deprecated
    public void setButtonHeight(int heightDp) {
        int i = (int)NFilterUtils.convertDpToPixel(heightDp, this.context);
        this.buttonHeight = i;
    }

    public void setBackgroundKeyPadColor(String backgroundKeyPadColor) {
        this.backgroundKeyPadColor = backgroundKeyPadColor;
    }

    /**
     * Handles a URL from a WebView. It takes the last path segment; if that segment starts with
     * the recognised prefix it parses the query, picks a keypad activity from the type parameter,
     * packs all settings into the intent and launches it. It returns false when the prefix does
     * not match, and true otherwise, including when the type is unknown and nothing is launched.
     */
    private boolean startActivityFromUrl(WebView webView, String urlString, int requestCode) {
        Activity activity;
        Intent intent;
        // Without a '/', lastIndexOf returns -1, so the whole URL is treated as the segment.
        String tempstr = urlString.substring(urlString.lastIndexOf('/') + 1);

        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + tempstr);

        if (tempstr.startsWith(NSaferCryptoWrapper.xorDecode(""))) {

            int i = 0;
            // Without a '?', lastIndexOf returns -1, so the whole segment is split as parameters.
            String[] arrayOfString = tempstr.substring(tempstr.lastIndexOf('?') + 1).split(SecureInput.unscrambleString(""));

            String flag = "";
            String type = "";
            String title = "";
            String desc = "";
            String result = "";
            String bar = "";
            String pad = "";

            // Each parameter is matched by prefix in this fixed order and the first match wins. A
            // parameter whose name begins with an earlier parameter's prefix is therefore taken by
            // that earlier branch.
            while (i < arrayOfString.length) {
                if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    // The value is the text after the last '=', so "a=b=c" yields "c", and a
                    // parameter without '=' yields the whole parameter.
                    flag = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(SecureInput.unscrambleString(""))) {
                    type = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                } else if (arrayOfString[i].startsWith(NSaferCryptoWrapper.xorDecode(""))) {
                    desc = arrayOfString[i].substring(arrayOfString[i].lastIndexOf('=') + 1);
                    try {
                        // URL-decoded with the encoding field. If that encoding name is
                        // unsupported, the exception is ignored and the raw value is kept.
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
                        // Writes the instance field, so the masking from one URL stays in effect
                        // for later launches. A non-numeric value throws NumberFormatException out
                        // of this method.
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

            // postAtFrontOfQueue makes the keyboard-hiding runnable run before any other message
            // already queued on the handler's Looper.
            if (flag.equals(NSaferCryptoWrapper.xorDecode(""))) {
                this.handler.postAtFrontOfQueue(new WebKeyboardHideRunnable(this, webView));
            }

            // The type chooses the activity class and adds only that keypad's own extras. An
            // unrecognised type returns true without launching, so the caller still treats the URL
            // as handled.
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
                return true;
            }
            // The key source is exclusive: either the XML URL or the raw public key bytes are
            // sent, never both.
            if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
                intent.putExtra(SecureInput.unscrambleString(""), this.xmlURL);
            } else {
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), publicKey);
            }
            // A non-empty title from the URL replaces the stored title for this and later
            // launches; an empty one keeps the previous title.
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
            // desc starts as an empty string, and URLDecoder.decode never returns null, so this
            // extra is always added.
            if (desc != null) {
                intent.putExtra(NSaferCryptoWrapper.xorDecode(""), new String(desc));
            }
            intent.putExtra(SecureInput.unscrambleString(""), focusable);
            NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString("") + focusable);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), type);
            intent.putExtra(SecureInput.unscrambleString(""), padOption);
            // Concatenating with "" stores the value as a String extra.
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
            // Masking is sent as a decimal string, for example "2" for MASKING_ALL.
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
            // ClassCastException is thrown here if the context is not an Activity.
            activity = (Activity) this.context;

            if (intent != null) {
                try {
                    // Any exception from the readiness wait is swallowed, so the launch goes ahead
                    // either way.
                    TaskRunner2.awaitReady();
                } catch (Exception e) { }

                // The result comes back to this activity's onActivityResult with the same
                // requestCode, so callers should use distinct codes to tell the keypads apart.
                activity.startActivityForResult(intent, requestCode);
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Builds an in-place keypad from a WebView URL instead of launching an activity. It first
     * closes any visible keypad and parses the parameters. Then it fills a KeypadConfig with the
     * key, lengths and per-type options, obtains the root view, and creates a KeypadView or
     * DynamicKeypadView. It returns false only when the segment lacks the prefix.
     */
    private boolean createViewFromUrl(WebView webView, String urlString, int requestCode) {
        if (nfView != null) {
            // Hides and releases a visible keypad before building another. nfView is kept, so if
            // neither type nor flag matches below, that older view is the one handed to the
            // config.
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

            // The field name comes from the URL's result parameter, not from setFieldName.
            config.setFieldName(result.getBytes());
            config.setPlainNormalDataEnable(plainNormalDataEnabled);
            config.setPlainDataEnable(plainDataEnabled);

            if ((xmlURL != null) && (!xmlURL.equals(""))) {
                config.setXmlURL(xmlURL);
            } else {
                config.setPublicKey(publicKey);
            }
            config.setButtonHeight(buttonHeight);
            // maxLengthValue stays "" when the URL has no such parameter, and parseInt("") throws
            // NumberFormatException. Otherwise "12" gives 12 and "100" is clamped to 64.
            config.setMaxLength(Math.min(Integer.parseInt(maxLengthValue), 64));

            if (type.equals(SecureInput.unscrambleString(""))) {
                // The soft keyboard is hidden only when the type parameter matches; the flag then
                // chooses number, serial-number or character keypad.
                this.handler.postAtFrontOfQueue(new HideKeyboardRunnable2(this, webView));

                if (flag.equals(NSaferCryptoWrapper.xorDecode(""))) {
                    config.setKeypadType(KEYPADNUM);
                    config.setNumPadBackground(numPadBackground);
                    config.setNumKeyPadButtonHeight(numKeyPadButtonHeight);
                    config.setNumPadSrc(numPadSrc);
                    config.setNumPadHeight(numPadHeightRatio);
                    config.setBezelSizeWithColor(bezelSize, bezelColor);

                    config.setNumReplaceDescription(numReplaceDescription);
                    // There are three ways to get the root: dynamic mode inflates a detached
                    // layout; activityForXml false inflates it and assigns the resource id so it
                    // can be found later; otherwise it is looked up in the current activity
                    // layout, which returns null if that layout lacks it.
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
                    // Unlike the number branch above, the serial branch forwards the number-pad
                    // background colour, the empty-button resource and the exception listener.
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
                    // The character branch forwards its own button height and background colour,
                    // and none of the number-pad settings.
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

            // Zero means "not set", so the config keeps its own default instead of receiving 0.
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
            // The keypad is built last, after every setting, including the root view, has been put
            // into the config.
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

    /**
     * Forwards a configuration change to the active keypad. In dynamic mode without a dynamic view
     * it does nothing and does not fall back to keypadView.
     */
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

    /**
     * Builds an in-place keypad of the given type from the stored fields and returns its root
     * view, which is null when the id lookup finds nothing. An unrecognised type skips the type
     * branch but still builds a keypad around whatever nfView already holds.
     */
    public View onViewNFilter(long keypadType, boolean paramBoolean)
    {
        KeypadConfig config = new KeypadConfig();
        // Unlike the URL path, the inflater comes from the context without a cast, but the
        // findViewById branches below still require an Activity.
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
            // The PIN branch ignores dynamicMode. It searches parentView when activityForXml is
            // false, so setParentView must run first, otherwise this throws NullPointerException.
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
        // The type is set after the branch, and the type-specific settings above do not depend on
        // it.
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
        // Only this path forwards the RSA flag and key to an in-place keypad; createViewFromUrl
        // does not.
        config.setIsUseRSA(this.isUseRsa);
        config.setRSAPublicKey(this.rsaPublicKey);
        // dynamicMode decides which keypad class is created; the branches above already picked the
        // matching layout.
        if (this.dynamicMode == true) {
            this.dynamicView = new DynamicKeypadView(this.context, config);
        } else {
            this.keypadView = new KeypadView(this.context, config);
        }

        return this.nfView;
    }

    public void setDescSize(int descriptionSize)
    {
        this.descriptionSize = descriptionSize;
    }

    /**
     * Converts in the opposite direction from the other size setters, from pixels to dp. The dp
     * value is sent only as an activity extra.
     */
    public void setEditViewHeight(int heightPx) {
        this.editViewHeight = ((int)NFilterUtils.convertPixelsToDp(heightPx, this.context));
    }

    public void setEditViewSize(int editViewSize) {
        this.editViewSize = editViewSize;
    }

    /**
     * Public entry for WebView URL handling. The return value comes from startActivityFromUrl:
     * false only when the URL is not recognised.
     */
    public boolean setOnNFilter(WebView webView, String paramString, int paramInt)
    {
        return startActivityFromUrl(webView, paramString, paramInt);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Deprecated
    public void setOnNFilter(View paramView, int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3, int paramInt4)
    {
        // Fills the missing arguments with a null field name, true and false, then registers the
        // listeners.
        setOnNFilter(paramView, paramInt1, null, paramInt2, paramString1, paramString2, paramInt3, true, false, paramInt4);
    }

    @Deprecated
    public void setOnNFilter(View paramView, int paramInt1, String paramString1, int paramInt2, String paramString2, String paramString3, int paramInt3, boolean paramBoolean1, boolean paramBoolean2, int paramInt4)
    {
        // The same parameters go to both a click listener and a focus listener, so the keypad can
        // open either on tap or when the view gains focus.
        paramView.setOnClickListener(new NFilterClickListener(this, paramInt1, paramString1, paramInt2, paramString2, paramString3, paramInt3, paramInt4));

        paramView.setOnFocusChangeListener(new NFilterFocusListener(this, paramInt1, paramString1, paramInt2, paramString2, paramString3, paramInt3, paramInt4));
    }

    public void onViewNFilter(long keypadType)
    {
        onViewNFilter(keypadType, false);
    }

    /**
     * Offsets outside 0..4 fall back to 0. Example: 3 is kept, while 5 or -1 become 0.
     */
    public void setDescSize(int descriptionSize, int offset)
    {
        this.descriptionSize = descriptionSize;
        if ((offset < 0) || (offset > 4)) {
            this.descriptionOffset = 0;
        } else {
            this.descriptionOffset = offset;
        }
    }

    @Deprecated
    public void onNFilter(View paramView, long keypadType, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, int paramInt3)
    {
        // Passes masking -1, so showKeypadActivity keeps the stored masking.
        showKeypadActivity(paramView, keypadType, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, true, false, -1, paramInt3);
    }

    @Deprecated
    public View onDynamicViewNFilter(long paramLong)
    {
        // Dynamic mode stays on for this instance after this call. The view is sized MATCH_PARENT
        // in both directions before it is returned.
        this.dynamicMode = true;
        onViewNFilter(paramLong);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.dynamicView.getView().setLayoutParams(layoutParams);

        return this.dynamicView.getView();
    }

    @Deprecated
    public void setUseVoiceOverInSpeaker(boolean talkBack)
    {
        this.talkBack = talkBack;
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, int paramInt1, String paramString1, String paramString2, int paramInt2)
    {
        onNFilter(paramView, paramLong, null, paramInt1, paramString1, paramString2, 0, paramInt2);
    }

    @Deprecated
    public void onNFilter(View paramView, int paramInt1, int paramInt2, String paramString1, String paramString2, int paramInt3)
    {
        // Defaults to the character keypad, so any layout code other than NA gives KEYPADCHAR.
        // Example: 100 gives KEYPADNUM and 200 or 7 gives KEYPADCHAR.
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

    public void setCustomLogo(String customLogo) {
        this.customLogo = customLogo;
    }

    /**
     * Returns nfView whatever createViewFromUrl reported, so an unrecognised URL yields the
     * previous view or null.
     */
    public View getViewForNonXml(WebView webView, String urlString, int requestCode) {
        createViewFromUrl(webView, urlString, requestCode);
        return nfView;
    }

    @Deprecated
    public void setCustomLogoLayout(boolean customLogoLayout) {
        this.customLogoLayout = customLogoLayout;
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

    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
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

    public void setBottomDoneButtonVisible(boolean bottomDoneButtonVisible)
    {
        this.bottomDoneButtonVisible = bottomDoneButtonVisible;
    }

    @Deprecated
    public void setOnClick(View paramView, long paramLong, int paramInt1, String paramString1, String paramString2, int paramInt2)
    {
        setOnClick(paramView, paramLong, null, paramInt1, paramString1, paramString2, 0, paramInt2);
    }

    public void setFunctionBar(long functionBar) {
        this.functionBar = functionBar;
    }

    /**
     * Joins the five parts with decoded separators into the customLogo string sent to activities.
     * It overwrites anything stored by the other logo setters.
     */
    public void setCustomLogo(String paramString1, int paramInt, String paramString2, String paramString3, String paramString4) {
        StringBuilder localStringBuilder = new StringBuilder();

        this.customLogo = localStringBuilder.insert(0, paramString1).append(NSaferCryptoWrapper.xorDecode("")).append(paramInt).append(SecureInput.unscrambleString(""))
                .append(paramString2).append(NSaferCryptoWrapper.xorDecode("")).append(paramString3).append(SecureInput.unscrambleString("")).append(paramString4).toString();
    }

    public void setUseTalkbackViaSpeaker(boolean talkBack) {
        this.talkBack = talkBack;
    }

    public boolean setOnViewNFilter(WebView webView, String urlString, int requestCode)  {
        return createViewFromUrl(webView, urlString, requestCode);
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, int paramInt3, int paramInt4)
    {
        showKeypadActivity(paramView, paramLong, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, true, false, paramInt3, paramInt4);
    }

    /**
     * Writes customLogo too, so it replaces a logo set by setCustomLogo, and the reverse also
     * holds.
     */
    public void setCustomOkCancel(String paramString1, String paramString2) {
        this.customLogo = new StringBuilder().insert(0, NSaferCryptoWrapper.xorDecode("")).append(paramString1).append(SecureInput.unscrambleString("")).append(paramString2).toString();
    }

    /**
     * Launches a keypad activity. First it merges the supplied arguments into the fields, which
     * then stay in effect for later launches. Null strings, a charKeyMode of 0 or less, and
     * masking -1 keep the stored values. Then it picks the activity for the keypad type, adds
     * every setting as an extra and starts it for a result.
     */
    private void showKeypadActivity(View view, long keypadType, String fieldName, String maxLength, String description, String title, int charKeyMode, boolean paramBoolean1, boolean paramBoolean2, int masking, int requestCode)
    {
        NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
        if (fieldName != null) {
            this.fieldName = fieldName.getBytes();
        }
        if (maxLength != null) {
            // A value over 64 is clamped, for example "80" becomes 64. A non-numeric string such
            // as "abc" throws NumberFormatException before anything is launched.
            this.maxLength = Math.min(Integer.parseInt(maxLength), 64);
        }
        if (description != null) {
            this.description = description;
        }
        if (charKeyMode > 0) {
            this.charKeyMode = charKeyMode;
        }
        if (masking > -1) {
            this.masking = masking;
        }

        Intent intent = null;
        // Only the character, number and serial types launch activities. KEYPADPINNUM and any
        // other value fall through to the null check and return after logging.
        if (keypadType == KEYPADCHAR) {
            intent = new Intent(this.context, NFilterChar.class);
            NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));

            intent.putExtra(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
            intent.putExtra(SecureInput.unscrambleString(""), this.shiftNumber);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.asciiEnabled);
            intent.putExtra(SecureInput.unscrambleString(""), this.supportCertKeypad);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.changeCharIcon);
            intent.putExtra(SecureInput.unscrambleString(""), this.changeSpIcon);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.talkbackWithKo);
            intent.putExtra(SecureInput.unscrambleString(""), this.changeButtonDescription);
        } else if (keypadType == KEYPADNUM) {
            intent = new Intent(this.context, NFilterNum.class);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.originalKeyPad);
            intent.putExtra(SecureInput.unscrambleString(""), this.numReplaceDescription);
        } else if (keypadType == KEYPADSERIALNUM) {
            intent = new Intent(this.context, NFilterSerialNum.class);
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.emptyButtonRes);
        }

        if (intent == null) {
            NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode(""));
            return;
        }
        if ((this.xmlURL != null) && (!this.xmlURL.equals(""))) {
            intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.xmlURL);
        } else {
            intent.putExtra(SecureInput.unscrambleString(""), publicKey);
        }
        // A null title keeps the previous one, which may come from setTitle or an earlier URL
        // launch.
        if (title != null)
            this.title = title;
        intent.putExtra(SecureInput.unscrambleString(""), this.title);

        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.description);
        // The field-name extra is added only when a name has been set at some point.
        if (this.fieldName != null) {
            intent.putExtra(SecureInput.unscrambleString(""), new String(this.fieldName));
        }
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.padOption);
        intent.putExtra(SecureInput.unscrambleString(""), "" + this.maxLength);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), "");
        intent.putExtra(SecureInput.unscrambleString(""), this.leftFieldEnabled);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.rightFieldEnabled);
        intent.putExtra(SecureInput.unscrambleString(""), this.honeycombFullscreen);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.shiftDoubleTap);
        intent.putExtra(SecureInput.unscrambleString(""), idCardNumEnabled);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.charKeyMode);
        intent.putExtra(SecureInput.unscrambleString(""), this.plainNormalDataEnabled);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.plainDataEnabled);
        intent.putExtra(SecureInput.unscrambleString(""), this.anyDensitySupported);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.largeScreensSupported);
        intent.putExtra(SecureInput.unscrambleString(""), this.smallScreensSupported);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.customDisplay);
        intent.putExtra(SecureInput.unscrambleString(""), this.wifiEnabled);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.wifiOn);
        intent.putExtra(SecureInput.unscrambleString(""), this.droidx);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.focusable);
        NFilterLOG.i(SecureInput.unscrambleString(""), NSaferCryptoWrapper.xorDecode("") + this.focusable);

        intent.putExtra(SecureInput.unscrambleString(""), "" + this.masking);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.backgroundColor);
        intent.putExtra(SecureInput.unscrambleString(""), this.descriptionColor);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.backgroundKeyPadColor);
        intent.putExtra(SecureInput.unscrambleString(""), this.customLogo);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.logo);
        intent.putExtra(SecureInput.unscrambleString(""), this.customLogoLayout);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.functionBar);
        intent.putExtra(SecureInput.unscrambleString(""), this.descriptionSize);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.descriptionOffset);
        intent.putExtra(SecureInput.unscrambleString(""), this.editViewSize);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.editViewHeight);
        intent.putExtra(SecureInput.unscrambleString(""), this.gravity);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), secondaryDescription);
        intent.putExtra(SecureInput.unscrambleString(""), secondaryDescExtra);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), secondaryDescSize);
        intent.putExtra(SecureInput.unscrambleString(""), this.customEditViewLayout);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.serialnumber8layout);
        intent.putExtra(SecureInput.unscrambleString(""), this.okCancelChange);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.dynamicCustomLogo);
        intent.putExtra(SecureInput.unscrambleString(""), this.nfLogo);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.locale);
        intent.putExtra(SecureInput.unscrambleString(""), this.customDisplaySizeFlag);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.customDisplayWidth);
        intent.putExtra(SecureInput.unscrambleString(""), this.customDisplayHeight);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.localeEnabled);
        intent.putExtra(SecureInput.unscrambleString(""), this.noSound);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.okButtonParam);
        intent.putExtra(SecureInput.unscrambleString(""), this.cancelButtonParam);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.editTextParam);
        intent.putExtra(SecureInput.unscrambleString(""), this.maxKeyPadHeight);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.marginHeight);
        intent.putExtra(SecureInput.unscrambleString(""), this.numPadBackground);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.numKeyPadButtonHeight);
        intent.putExtra(SecureInput.unscrambleString(""), this.charKeyPadButtonHeight);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.numPadSrc);
        intent.putExtra(SecureInput.unscrambleString(""), this.numPadHeightRatio);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.noPadding);
        intent.putExtra(SecureInput.unscrambleString(""), this.fontName);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.customKeypadWidthPx);
        intent.putExtra(SecureInput.unscrambleString(""), this.keypadSpacingX);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.keypadSpacingY);
        intent.putExtra(SecureInput.unscrambleString(""), this.keypadDivisor);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.anyDensity);
        intent.putExtra(SecureInput.unscrambleString(""), this.showPopup);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.foregroundDrawableNameSet);
        intent.putExtra(SecureInput.unscrambleString(""), this.backGroundDrawableName);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.replaceButtonDrawableSet);
        intent.putExtra(SecureInput.unscrambleString(""), this.deleteButtonDrawableSet);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.toolTipVisible);
        intent.putExtra(SecureInput.unscrambleString(""), this.talkBack);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.useSerialNumBottomSpecialKey);
        intent.putExtra(SecureInput.unscrambleString(""), this.useLastSpaceMarking);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.resetInit);
        intent.putExtra(SecureInput.unscrambleString(""), this.doneButtonDescription);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.noHeadsetDescription);
        intent.putExtra(SecureInput.unscrambleString(""), this.reactionless);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.fakeButtonPress);
        intent.putExtra(SecureInput.unscrambleString(""), this.logoLayoutHeight);
        intent.putExtra(NSaferCryptoWrapper.xorDecode(""), this.isUseRsa);
        intent.putExtra(SecureInput.unscrambleString(""), this.rsaPublicKey);

        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));
        // ClassCastException is thrown here if the context is not an Activity; setCurrActivity
        // must supply one.
        Activity activity = (Activity)this.context;
        NFilterLOG.i(NSaferCryptoWrapper.xorDecode(""), SecureInput.unscrambleString(""));

        // intent is non-null here because of the early return above.
        if (intent != null) {
            try {
                // Exceptions from the readiness wait are ignored, so the activity starts
                // regardless.
                TaskRunner2.awaitReady();
            } catch (Exception e) {}
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void setShiftNumber(boolean shiftNumber) {
        this.shiftNumber = shiftNumber;
    }

    public void setDoneButtonDescription(String doneButtonDescription) {
        this.doneButtonDescription = doneButtonDescription;
    }

    public void setUsingRootLinearLayout(boolean usingRootLinearLayout) {
        this.usingRootLinearLayout = usingRootLinearLayout;
    }

    /**
     * Replaces cryptoEngine with a new SecureInput keyed from xmlURL when one is set, otherwise
     * from publicKey, and prepares its blocks. The result of loadKey is not checked here, unlike
     * in encryptData. A null publicKey throws NullPointerException when it is turned into a
     * String.
     */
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
        // The first two bytes of the slice, read as unsigned 0..255, choose the digit table and
        // the slot that will hold the real index.
        byte[] firstRand = this.cryptoEngine.getBlockSlice(1, 10);
        int tableIndex = firstRand[0] & 0xff;
        int slot = firstRand[1] & 0xff;
        int[] table = this.cryptoEngine.bytesToDigits10(tableIndex);
        // The slot is used directly as an index, so the table must be longer than the slot value
        // or this throws ArrayIndexOutOfBoundsException. When the digit was not in the key table,
        // keyIndex is -1 and is written as "-1".
        table[slot] = keyIndex;
        String enc = "";
        for (int i = 0; i < table.length; i++) {
            // This is the same as appending table[i] to enc; for example, the table 3, 1, 4
            // becomes "314".
            enc = new StringBuilder().insert(0, enc).append(table[i]).append("").toString();
        }
        return enc;
    }

    public void unregisterReceiver()
    {
        // The registered flag is cleared before unregistering, mirroring registerReceiver, so
        // repeated calls do nothing after the first.
        if (HeadSetIntentReceiver.getInstance(this.context).isRegistered() == true) {
            HeadSetIntentReceiver.getInstance(this.context).setRegistered(false);
            HeadSetIntentReceiver.getInstance(this.context).unregister();
        }
    }

    public void setForegroundDrawableNameSet(HashMap<Integer, String> foregroundDrawableNameSet) {
        this.foregroundDrawableNameSet = foregroundDrawableNameSet;
    }

    public void setNoPadding(boolean noPadding) {
        this.noPadding = noPadding;
    }

    public void setNFilterExceptionListener(NFilterExceptionListener listener) {
        this.exceptionListener = listener;
    }

    /**
     * Null or empty titles are ignored, so an existing title cannot be cleared here.
     */
    public void setTitle(String paramString)
    {
        if ((paramString != null) && (paramString.length() >= 1))
            this.title = paramString;
    }

    /**
     * Scales the bitmap so its height becomes n pixels and its width keeps the aspect ratio.
     * Example: a 200x100 bitmap with n=30 gives heightPercent 1.0, newPercent 30 and scalePercent
     * 0.3, so the result is 60x30. Sizes are truncated by the int casts.
     */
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
            // A null bitmap ends up here and yields a blank transparent 60x100 ARGB_8888 bitmap
            // instead of an exception.
            return Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        }
    }

    public void setChangeSpIcon(String icon)  {
        this.changeSpIcon = icon;
    }

    public void setTopToolbarHeight(int height) {
        // Converts dp to pixels with the current context. The pixel value is passed only to
        // in-place keypad configs.
        this.topToolbarHeight = (int) NFilterUtils.convertDpToPixel(height, context);
    }

    @Deprecated
    public void setMarginHeight(int paramInt) {
        this.marginHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    /**
     * Stores width and height, both converted from dp to pixels, as one string joined by a decoded
     * separator. Only in-place configs receive it.
     */
    public void setNextButtonLayout(int width, int height) {
        this.nextButtonLayout = ((int) NFilterUtils.convertDpToPixel(width, this.context) + SecureInput.unscrambleString("")
                + (int) NFilterUtils.convertDpToPixel(height, this.context));
    }

    public void setLogoLayoutHeight(int logoLayoutHeight) {
        this.logoLayoutHeight = logoLayoutHeight;
    }

    public void setPreButtonLayout(int width, int height) {
        this.preButtonLayout = ((int) NFilterUtils.convertDpToPixel(width, this.context) + SecureInput.unscrambleString("")
                + (int) NFilterUtils.convertDpToPixel(height, this.context));
    }

    public void setFakeButtonPress(boolean fakeButtonPress) {
        this.fakeButtonPress = fakeButtonPress;
    }

    /**
     * Encrypts data with a fresh SecureInput, which replaces cryptoEngine. The key comes from
     * xmlURL or publicKey. The result is the engine's block text followed by the encoded payload.
     * Returns "" when the XML key cannot be loaded or when c matches neither mode.
     */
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
        // keys holds the 10 plain-block bytes as unsigned values 0..255. A digit is later looked
        // up by value, so its encoding depends on where that value first appears in this block.
        byte[] senc = cryptoEngine.getPlainBlock(10);
        int[] keys = new int[10];

        for (int i = 0; i < senc.length; i++) {
            keys[i] = (senc[i] & 0xff);
        }

        // In this mode every byte of data must be an ASCII digit, because parseInt throws
        // NumberFormatException on anything else. Example: with keys starting 7, 2, 9, the digit
        // '9' is found at index 2, and encodeKeyIndex(2) hides that 2 in a random table.
        if (c.equals(NSaferCryptoWrapper.xorDecode(""))) {
            // Each digit is replaced by its position in the random key table.
            int length = data.length;
            int i = 0;
            while (i < length) {
                // One byte at a time is decoded with the default charset, so the digits must be
                // single-byte characters.
                String digit = new String(data, i, 1);
                StringBuilder builder = new StringBuilder().insert(0, rand);
                String keyIndex = encodeKeyIndex(indexOf(keys, Integer.parseInt(digit)));
                i++;
                rand = builder.append(keyIndex).toString();
            }
            return new StringBuilder().insert(0, cryptoEngine.getBlockText()).append(cryptoEngine.encodeToText(rand.getBytes())).toString();
        }
        // The second mode encodes the raw bytes directly, without the per-digit index tables.
        if (c.equals(SecureInput.unscrambleString(""))) {
            return new StringBuilder().insert(0, cryptoEngine.getBlockText()).append(cryptoEngine.encodeToText(data)).toString();
        }
        return "";
    }

    public void setDoneButtonLayout(int width, int height) {
        this.doneButtonLayout = ((int) NFilterUtils.convertDpToPixel(width, this.context) + NSaferCryptoWrapper.xorDecode("")
                + (int) NFilterUtils.convertDpToPixel(height, this.context));
    }

    /**
     * Accepts ratios from 0.25 to 0.5 inclusive and ignores anything else, for example 0.3 is
     * stored and 0.6 is dropped. Written as two negated comparisons, NaN passes both tests and is
     * stored.
     */
    public void setNumPadHeight(float ratio) {
        if ((!(ratio > 0.5F)) && (!(ratio < 0.25F)))
            this.numPadHeightRatio = ratio;
    }

    @Deprecated
    public void setRootLayoutName(String rootLayoutName)
    {
        this.rootLayoutName = rootLayoutName;
    }

    /**
     * Percent must be 1..100, otherwise IllegalArgumentException is thrown. The width is computed
     * in pixels from the real display width, for example 80% of 1080 gives 864. Zero spacing or
     * divisor arguments keep the current values.
     */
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

    /**
     * Maps the screen class from getScreenSizeClass to a target logo height in pixels and scales
     * the logo to it. That method only returns 1..15, so the default branch is never taken.
     */
    private Bitmap scaleLogoForScreen(Bitmap source) {
        Bitmap scaled = null;
        switch (getScreenSizeClass()) {
            case 1:
                scaled = scaleBitmap(source, 30);
                break;
            case 2:
                scaled = scaleBitmap(source, 25);
                break;
            case 3:
                scaled = scaleBitmap(source, 44);
                break;
            case 4:
                scaled = scaleBitmap(source, 36);
                break;
            case 5:
                scaled = scaleBitmap(source, 60);
                break;
            case 6:
                scaled = scaleBitmap(source, 48);
                break;
            case 7:
                scaled = scaleBitmap(source, 60);
                break;
            case 8:
                scaled = scaleBitmap(source, 54);
                break;
            case 9:
                scaled = scaleBitmap(source, 66);
                break;
            case 10:
                scaled = scaleBitmap(source, 55);
                break;
            case 11:
                scaled = scaleBitmap(source, 66);
                break;
            case 12:
                scaled = scaleBitmap(source, 66);
                break;
            case 13:
                scaled = scaleBitmap(source, 98);
                break;
            case 14:
                scaled = scaleBitmap(source, 72);
                break;
            case 15:
                // unknown screen size: the logo is kept unscaled
                scaled = source;
                break;
            default:
        }
        return scaled;
    }

    /**
     * Classifies the screen by width plus height, then uses the height to tell the two
     * orientations apart. Example: 480x800 sums to 1280 with height 800, giving class 3 and a 44
     * px logo; 800x480 gives class 4 and 36 px. Any sum not listed, and also square sizes such as
     * 640x640 that share a listed sum, fall into the non-height branch or class 15.
     */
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

    /**
     * A null or blank locale falls back to the device's display language, which needs a non-null
     * context.
     */
    public void setLocale(String locale) {
        this.locale = locale;
        if ((this.locale == null) || (this.locale.trim().equals("")))
            this.locale = this.context.getResources().getConfiguration().locale.getDisplayLanguage();
    }

    /**
     * Stores the percentage itself, while setCustomKeypadWidth stores a pixel width. The
     * percentage reaches only in-place configs. Zero spacing or offset and a null position keep
     * the current values.
     */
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
    public void setNumPadSrc(String numPadSrc)
    {
        this.numPadSrc = numPadSrc;
    }

    /**
     * Finds a button by resource name inside nfView and clicks it programmatically. Any exception,
     * including NullPointerException when no view was built, is caught and printed instead of
     * being thrown.
     */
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

    public void setUseLastSpaceMarking(boolean useLastSpaceMarking) {
        this.useLastSpaceMarking = useLastSpaceMarking;
    }

    /**
     * Passes null and -1 for every optional argument, so the activity opens with exactly the
     * stored settings.
     */
    public void onNFilter(View paramView, long keypadType, int paramInt)
    {
        showKeypadActivity(paramView, keypadType, null, null, null, null, -1, false, false, -1, paramInt);
    }

    public void deleteOption() {
        if (keypadView != null)
            keypadView.deleteOption();
    }

    /**
     * Returns "" when either argument is null instead of trying to encrypt; otherwise it uses the
     * stored key.
     */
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

    public void setEmptyClipDataMessage(String emptyClipDataMessage)
    {
        this.emptyClipDataMessage = emptyClipDataMessage;
    }

    /**
     * The same as the other overloads, but both booleans are supplied and masking stays unchanged
     * (-1).
     */
    @Deprecated
    public void onNFilter(View paramView, long keypadType, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, boolean paramBoolean1, boolean paramBoolean2, int paramInt3)
    {
        showKeypadActivity(paramView, keypadType, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, paramBoolean1, paramBoolean2, -1, paramInt3);
    }

    /**
     * Converts dp to pixels with the current context. The pixel value goes to character keypads in
     * both launch styles.
     */
    public void setCharKeyPadButtonHeight(int paramInt) {
        this.charKeyPadButtonHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public void setBottonDeleteButtonChange(boolean bottonDeleteButtonChange) {
        this.bottonDeleteButtonChange = bottonDeleteButtonChange;
    }

    /**
     * This resetInit flag is the one forwarded to keypads; resetInitEnabled is a separate flag
     * reached only through the static helpers.
     */
    public void setUseResetInit(boolean resetInit) {
        this.resetInit = resetInit;
    }

    @Deprecated
    public void setMaxKeyPadHeight(int paramInt) {
        // Converts dp to pixels. Builds forward it only when it is non-zero, so passing 0 restores
        // the config default.
        this.maxKeyPadHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    /**
     * Forwarded to in-place configs built by onViewNFilter and to every keypad activity.
     */
    public void setUseSerialNumBottomSepcialKey(boolean useSerialNumBottomSpecialKey) {
        this.useSerialNumBottomSpecialKey = useSerialNumBottomSpecialKey;
    }

    public boolean isBottonDeleteButtonChange() {
        return this.bottonDeleteButtonChange;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Replaces the context used by every launch, lookup and conversion. This is required after
     * nFilterClear, and whenever a singleton from getInstance moves to another activity.
     */
    public void setCurrActivity(Context context)
    {
        this.context = context;
    }

    /**
     * Stored as "x<separator>y" and sent only as an activity extra.
     */
    public void setOkButtnParam(int x, int y) {
        this.okButtonParam = (x + NSaferCryptoWrapper.xorDecode("") + y);
    }

    public void setCancelButtnParam(int x, int y)
    {
        this.cancelButtonParam = (x + NSaferCryptoWrapper.xorDecode("") + y);
    }

    @Deprecated
    public void setAddToolTipYPos(int addToolTipYPos)
    {
        this.addToolTipYPos = addToolTipYPos;
    }

    @Deprecated
    public void setCustomDisplaySize(boolean customDisplaySizeFlag, int customDisplayWidth, int customDisplayHeight)
    {
        this.customDisplaySizeFlag = customDisplaySizeFlag;
        this.customDisplayWidth = customDisplayWidth;
        this.customDisplayHeight = customDisplayHeight;
    }

    /**
     * Resets only the static keypad; a dynamic keypad is not affected.
     */
    public void resetData() {
        if (keypadView != null) {
            keypadView.resetData();
        }
    }

    /**
     * Returns the first index holding cond, or -1 when none does. With duplicate values in the key
     * table, the earliest position is always used.
     */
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

    public void setActivityForXml(boolean activityForXml) {
        this.activityForXml = activityForXml;
    }

    public void setCustomTopToolbar(boolean customTopToolbar) {
        this.customTopToolbar = customTopToolbar;
    }

    public void setToolTipVisible(boolean toolTipVisible) {
        this.toolTipVisible = toolTipVisible;
    }

    /**
     * Sends an in-process local broadcast with a decoded action. Only receivers registered with
     * LocalBroadcastManager for that action in this app process receive it.
     */
    public void finish() {
        String key = SecureInput.unscrambleString("");
        Intent intent = new Intent(key);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }

    public void setBottomDeleteButtonVisible(boolean bottomDeleteButtonVisible) {
        this.bottomDeleteButtonVisible = bottomDeleteButtonVisible;
    }

    public void setBackgroundClickClose(boolean backgroundClickClose)
    {
        this.backgroundClickClose = backgroundClickClose;
    }

    /**
     * A new array is built on each call, so arrays already handed to earlier configs or intents
     * are not changed.
     */
    public void setReplaceButtonDrawableSet(String selected, String unselected) {
        String[] replaceSet = new String[2];
        replaceSet[0] = selected;
        replaceSet[1] = unselected;

        this.replaceButtonDrawableSet = replaceSet;
    }

    /**
     * The size is stored before the colour is parsed. An unparsable colour string throws
     * IllegalArgumentException and leaves the new size with the old colour.
     */
    public void setBezelSizeWithColor(float paramFloat, String paramString) {

        this.bezelSize = (int)NFilterUtils.convertDpToPixel(paramFloat, this.context);

        this.bezelColor = Color.parseColor(paramString);
    }

    public void setReactionless(boolean reactionless) {
        this.reactionless = reactionless;
    }

    /**
     * Turns customLogoLayout on whatever the argument is; the argument only sets
     * dynamicCustomLogo.
     */
    @Deprecated
    public void setDynamicCustomLogoLayout(boolean dynamicCustomLogo)
    {
        setCustomLogoLayout(true);
        this.dynamicCustomLogo = dynamicCustomLogo;
    }

    /**
     * Overwrites the stored public key with this one permanently, without the length checks of
     * setPublicKey, before encrypting. A null key throws NullPointerException here.
     */
    public String getLocalEncdata(String publicKey, String type, byte[] data) {
        if ((type != null) && (data != null)) {
            this.publicKey = publicKey.getBytes();
            return encryptData(type, data);
        }
        return "";
    }

    public void setNoSound(boolean noSound) {
        this.noSound = noSound;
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
        // The registered flag stops a second registration of the shared receiver when this is
        // called more than once.
        if (HeadSetIntentReceiver.getInstance(context).isRegistered() == false)
        {
            HeadSetIntentReceiver.getInstance(context).setRegistered(true);
            HeadSetIntentReceiver.getInstance(context).register();
        }
    }

    public void setLocaleEnable(boolean localeEnabled)
    {
        this.localeEnabled = localeEnabled;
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

    /**
     * Stored as "x<separator>y<separator>z" and sent only as an activity extra.
     */
    public void setEditTextParam(int x, int y, int z) {
        this.editTextParam = (x + SecureInput.unscrambleString("")
                + y + NSaferCryptoWrapper.xorDecode("") + z);
    }

    /**
     * Color.parseColor throws IllegalArgumentException for unknown colour strings. The parsed int
     * goes to the number, serial and PIN in-place configs.
     */
    public void setNumKeyPadBackGroundColor(String paramString) {
        this.numKeyPadBackgroundColor = Color.parseColor(paramString);
    }

    public void setShowPopup(boolean showPopup) {
        this.showPopup = showPopup;
    }

    /**
     * This is separate from anyDensitySupported: anyDensity goes to both launch styles,
     * anyDensitySupported only to activities.
     */
    public void setAnyDensity(boolean anyDensity) {
        this.anyDensity = anyDensity;
    }

    public void setViewTopLayoutable(boolean viewTopLayoutable) {
        this.viewTopLayoutable = viewTopLayoutable;
    }

    public void setNoHeadsetDescription(String noHeadsetDescription)
    {
        this.noHeadsetDescription = noHeadsetDescription;
    }

    public void setBackGroundDrawableName(String backGroundDrawableName) {
        this.backGroundDrawableName = backGroundDrawableName;
    }

    @Deprecated
    public void setNumPadBackground(String numPadBackground)
    {
        this.numPadBackground = numPadBackground;
    }

    /**
     * Converts dp to pixels with the current context. The pixel value goes to the number-style
     * keypads in both launch styles.
     */
    public void setNumKeyPadButtonHeight(int paramInt) {
        this.numKeyPadButtonHeight = ((int)NFilterUtils.convertDpToPixel(paramInt, this.context));
    }

    public boolean isUseLastSpaceMarking() {
        return this.useLastSpaceMarking;
    }

    public boolean isActivityForXml() {
        return this.activityForXml;
    }

    /**
     * Throws NullPointerException on null. Stored as default-charset bytes and sent with isUseRsa
     * to activities and onViewNFilter configs.
     */
    public void setRSAPublicKey(String paramString) {
        this.rsaPublicKey = paramString.getBytes();
    }

    public void setChangeCharIcon(String changeCharIcon)
    {
        this.changeCharIcon = changeCharIcon;
    }

    /**
     * Used only by the serial-number keypad, both as an activity extra and in its in-place config.
     */
    public void setEmptyButtonRes(String emptyButtonRes) {
        this.emptyButtonRes = emptyButtonRes;
    }

    public void setSupportCertKeypad(boolean supportCertKeypad) {
        this.supportCertKeypad = supportCertKeypad;
    }

    @Deprecated
    public void setNfLogo(Bitmap source)
    {
        // Scaled to a height chosen by screen class. A null source gives a blank bitmap, except on
        // unlisted screens (class 15), where the source itself, possibly null, is stored.
        this.nfLogo = scaleLogoForScreen(source);
    }

    @Deprecated
    public void onNFilter(View paramView, long paramLong, String paramString1, int paramInt1, String paramString2, String paramString3, int paramInt2, boolean paramBoolean, int paramInt3, int paramInt4)
    {
        // Forwards every argument, so masking changes only when paramInt3 is greater than -1.
        showKeypadActivity(paramView, paramLong, paramString1, "" + paramInt1, paramString2, paramString3, paramInt2, paramBoolean, false, paramInt3, paramInt4);
    }

    public void setCharKeyPadBackGroundColor(String paramString) {
        // Throws IllegalArgumentException for an unparsable colour. The parsed int is used only by
        // in-place character keypads.
        this.charKeyPadBackgroundColor = Color.parseColor(paramString);
    }

    public void setOkCancelChange(boolean okCancelChange) {
        this.okCancelChange = okCancelChange;
    }

    @Deprecated
    public void setOriginalKeyPad(boolean originalKeyPad) {
        this.originalKeyPad = originalKeyPad;
    }

    public void setBottomReplaceButtonVisible(boolean bottomReplaceButtonVisible) {
        this.bottomReplaceButtonVisible = bottomReplaceButtonVisible;
    }

    public void setIsUseRSA(Boolean isUseRsa) {
        this.isUseRsa = isUseRsa;
    }

    /**
     * Used only by the number keypad, both as an activity extra and in its in-place config.
     */
    public void setNumReplaceDescription(String numReplaceDescription) {
        this.numReplaceDescription = numReplaceDescription;
    }

    public void setChangeButtonDescription(String changeButtonDescription)
    {
        this.changeButtonDescription = changeButtonDescription;
    }

    public void setUseTalkbackWithKorean(boolean talkbackWithKo) {
        // Applies only to the character keypad, in both launch styles.
        this.talkbackWithKo = talkbackWithKo;
    }

}
