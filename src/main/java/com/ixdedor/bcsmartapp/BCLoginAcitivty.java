/*
 * Runs the login screen: it builds four login tabs over a ViewPager, shows a rotating banner strip
 * in a ViewFlipper, and routes the bottom menu and join links to other screens depending on the
 * current login mode. Nearly every method is a thin wrapper that passes an integer code to
 * dispatchStatic or dispatchLocal, where the code is reduced by a runtime divisor and a switch
 * picks the action. Cases that have no match fall through to the base activity's dispatchUiCall.
 * onCreate is the exception: it wires views, listeners, tabs and the pager directly, then starts
 * banner loading and selects the first tab. The handler, the static banners list and
 * bannerFlipper's children are shared between banner loading, the timed banner rotation and banner
 * clicks.
 */
package com.ixdedor.bcsmartapp;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.ViewPager;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.activities.a.main.CloseWarningFooter;
import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;
import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.json.result.LoginBannerResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.android.material.tabs.TabLayout;
import com.melvivio.nfilter.NFilter;

import java.util.ArrayList;

import app.ui.ActivityResult;
import app.ui.BCLoginTouchListener;
import app.ui.BitStateHolder;
import app.ui.CertLoginFragment;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.DialogHelper;
import app.ui.IntentLaunchClickListener;
import app.ui.KeyDecoder;
import app.ui.LoginGestureListener;
import app.ui.LoginHandler;
import app.ui.LoginImageTarget;
import app.ui.LoginPageTransformer;
import app.ui.LoginPagerAdapter;
import app.ui.LoginTabListener;
import app.ui.LongSlotStore;
import app.ui.MainThreadBus;
import app.ui.PcgRandom;
import app.ui.PlatformUtils;
import app.ui.PrefsStore;
import app.ui.RandomSource;
import app.ui.RandomSource2;
import app.ui.RandomSource3;
import app.ui.ReflectHelper;
import app.ui.ReflectionUtil;
import app.ui.SeedGenerator;
import app.ui.SeededRandom;
import app.ui.SessionState;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.TaskRunner2;
import app.ui.TextCipher;

public class BCLoginAcitivty extends BCBaseActivity implements View.OnClickListener {
    /**
     * Banner data shared by every instance because it is static. Case 33 adds one flipper view per
     * entry in this order, and case 30 indexes it by the flipper's displayed child, so the order
     * here must match bannerFlipper's children.
     */
    public static ArrayList<LoginBannerResult> banners = new ArrayList<>();
    public static ArrayList<ImageView> bannerViews = new ArrayList<>();

    private final String decodedEmpty = CipherUtil.decodeSimple("", (short) (BitStateHolder.key() ^ 0x5ca2));
    /**
     * Holds a reference to this activity so that the tab listener, page transformer and gesture
     * listener built in onCreate can be handed the activity explicitly.
     */
    public BCLoginAcitivty self;
    /**
     * Set in onCreate only when the launching intent carries a non-empty string under the decoded
     * extra key. Otherwise it keeps its previous value, which is null for a fresh instance.
     */
    public String launchUrl;
    private int unusedCount = 0;
    public int loadCount = 0;
    public boolean bannerStarted = false;
    /**
     * Bound to the main looper in the constructor. Banner messages are posted to it, and case 60
     * clears every pending message on pause.
     */
    public Handler handler;
    /**
     * Used to hide the soft keyboard from idEditText's window when inputs are cleared in case 17.
     */
    public InputMethodManager inputMethodManager;

    public RequestManager glide;
    /**
     * Made clickable in onCreate so that, while it is on screen, it takes taps itself instead of
     * letting them reach views beneath it.
     */
    public FrameLayout touchBlocker;
    /**
     * Its children are the banner ImageViews added in case 33. Their index is the banner's index
     * in banners, which case 30 relies on.
     */
    public ViewFlipper bannerFlipper;
    /**
     * Built in the constructor and attached to bannerFlipper in onCreate, so touches on the banner
     * strip go through BCLoginTouchListener.
     */
    View.OnTouchListener touchListener;

    /**
     * Read by the bottom-menu click handling in case 2824 to choose which screen or action a tap
     * triggers. Values 0 to 3 are handled for the first menu item and 0 and 3 for the second; any
     * other value does nothing.
     */
    public int loginMode = 0;


    private final int msgStart = 20000;
    /**
     * Sent once from onCreate, before the banners are loaded.
     */
    private final int msgBannerInit = 20001;
    /**
     * Scheduled by case 33 after bannerIntervalMs, and only when more than one banner exists.
     */
    private final int msgBannerNext = 20002;
    private final int msgBannerStop = 20003;
    private final int bannerMargin = 400;
    /**
     * The delay in milliseconds before the first banner-advance message, so with three banners the
     * first rotation is requested 3.4 seconds after they are laid out.
     */
    private final int bannerIntervalMs = 3400;
    private static final int SWIPE_DISTANCE_PX = 120;
    private static final int ANIM_DURATION_MS = 250;
    private static final int ANIM_DELAY_MS = 200;

    /**
     * Positions of the four tabs in the order onCreate adds them. Cases 19, 20 and 34 use them
     * both as tab positions and as child indexes inside the tab strip view.
     */
    public static final int TAB_INDEX_0 = 0;
    public static final int TAB_INDEX_1 = 1;
    public static final int TAB_INDEX_2 = 2;
    public static final int TAB_INDEX_3 = 3;
    
    /**
     * Case 17 checks and closes these two keypads. Either may be null, and each one is closed only
     * when isNFilterViewVisibility reports 0.
     */
    public NFilter nfilter1;
    public NFilter nfilter2;
    private TextView joinText;
    /**
     * Bottom menu labels. Case 29 rewrites their text for each tab, and case 2824 reacts to taps
     * on them according to loginMode.
     */
    public TextView menuText1;
    public TextView menuText2;





    /**
     * May be null. Cases 35 and 36 check for this before starting or stopping fingerprint
     * listening on it.
     */
    public TabFragment_FingerPrint mBioFragment;

    /**
     * Created last in onCreate with a LoginGestureListener bound to this activity.
     */
    public GestureDetectorCompat gestureDetector;
    public TabLayout tabLayout;     // tab 레이아웃
    public ViewPager viewPager;

    /**
     * Receives the result data when onActivityResult sees request code 12334. It is called without
     * a null check.
     */
    public CertLoginFragment resultHandler;
    /**
     * Optional ID field. Case 17 empties it and hides the keyboard only when it is non-null.
     */
    public EditText idEditText;


    /**
     * Creates the handler on the main looper and the banner touch listener before onCreate runs.
     * This means both exist by the time onCreate attaches the listener and sends the first
     * message.
     */
    public BCLoginAcitivty() {
        this.handler = new LoginHandler(this, Looper.getMainLooper());
        this.touchListener = new BCLoginTouchListener(this);
    }



    /**
     * Static entry point keyed by an integer code. The code is reduced modulo a divisor computed
     * on each call as 0x5a775ccf XOR RandomSource2.nextInt(), and cases 23 to 28 each act on the
     * activity passed in args[0]. Because Java's remainder takes the sign of the dividend, the
     * positive codes used here never give a negative action. Any other remainder returns null
     * without doing anything.
     */
    public static Object dispatchStatic(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 23:
                ((BCLoginAcitivty) args[0]).refreshTabs();
                return null;
            case 24:
                // This is the only case here that returns a value, the activity's handler.
                // getHandler casts the result to Handler.
                return ((BCLoginAcitivty) args[0]).handler;
            case 25:
                ((BCLoginAcitivty) args[0]).applyTabFont();
                return null;
            case 26:
                ((BCLoginAcitivty) args[0]).mHandlerStartFingerprintListening();
                return null;
            case 27:
                ((BCLoginAcitivty) args[0]).selectTab(((Integer) args[1]));
                return null;
            case 28:
                ((BCLoginAcitivty) args[0]).mHandlerStopFingerprintLogin();
                return null;
            default:
                return null;
        }
    }

    /**
     * Each static and private wrapper below only forwards a fixed code and its arguments to
     * dispatchStatic or dispatchLocal. Which case actually runs depends on the remainder computed
     * there, not on the wrapper's name.
     */
    public static Handler getHandler(BCLoginAcitivty activity) {
        return (Handler) dispatchStatic(327450, activity);
    }

    public static void selectTabFor(BCLoginAcitivty activity, int position) {
        dispatchStatic(79403, activity, position);
    }

    private void selectInitialTab(TabLayout tabLayout) {
        dispatchLocal(133981, tabLayout);
    }

    private void applyTabFont() {
        dispatchLocal(357223);
    }

    private void mHandlerStartFingerprintListening() {
        dispatchLocal(352261);
    }

    private void resetKeypad() {
        dispatchLocal(302656);
    }

    public void updateTabLabels(int position) {
        dispatchLocal(178615, position);
    }

    public static void refreshState(BCLoginAcitivty activity) {
        dispatchStatic(307610, activity);
    }

    public void resetState() {
        dispatchLocal(163733);
    }

    private void clearInputs() {
        dispatchLocal(94295);
    }

    public void loadBanners() {
        dispatchLocal(39706);
    }

    /**
     * Unboxes the dispatch result directly. In dispatchLocal, case 17 is the only case that sets a
     * non-null result, and it sets a Boolean that is true when at least one keypad was closed.
     */
    public boolean closeNFilterIfOpen() {
        return ((Boolean) dispatchLocal(228223)).booleanValue();
    }

    private void mHandlerStopFingerprintLogin() {
        dispatchLocal(451483);
    }

    private void selectTab(int position) {
        dispatchLocal(178625, position);
    }

    private void refreshTabs() {
        dispatchLocal(129019);
    }

    public static void applyTabFontFor(BCLoginAcitivty activity) {
        dispatchStatic(44675, activity);
    }

    public static void refreshTabsFor(BCLoginAcitivty activity) {
        dispatchStatic(436593, activity);
    }

    public static void resetStateFor(BCLoginAcitivty activity) {
        dispatchStatic(183580, activity);
    }

    /**
     * Forwards all three arguments in order, and the matching dispatch case reads them back as
     * args[0], args[1] and args[2].
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatchLocal(104238, requestCode, resultCode, data);
    }

    /**
     * Back handling is routed through dispatch. The case that closes keypads first only shows the
     * close confirmation when no keypad was open.
     */
    @Override
    public void onBackPressed() {
        dispatchLocal(421743);
    }

    @Override
    public void onClick(View view) {
        dispatchLocal(270718, view);
    }

    /**
     * Builds the whole screen directly, without going through dispatch. Views are looked up only
     * after setContentView, and the pager adapter is created only after all four tabs exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Logs a decoded message before the base activity's onCreate runs.
        DebugLog.log(ReflectionUtil.transformText("", (short) (SeededRandom.nextInt() ^ 0x16e8)));
        super.onCreate(savedInstanceState);
        // Must come before any findViewById below, or every lookup would return null.
        setContentView(R.layout.activity_bc_login);

        // Stored before the tab listener, page transformer and gesture listener are created, since
        // each of them is handed self.
        self = this;
        short serviceKey = (short) (SeededRandom.nextInt() ^ 0x66c3);
        short serviceKey2 = (short) (SeededRandom.nextInt() ^ 0x126e);
        int[] serviceChars = new int["".length()];
        StringCharIterator serviceIt = new StringCharIterator("");
        int serviceIdx = 0;
        while (serviceIt.hasNext()) {
            int codePoint = serviceIt.next();
            CharTransform transform = CharTransform.of(codePoint);
            serviceChars[serviceIdx] = transform.toChar(serviceKey + serviceIdx + transform.shift(codePoint) + serviceKey2);
            serviceIdx++;
        }
        // the decoded name is stripped: the service is asked by the type it is cast to
        inputMethodManager = getSystemService(InputMethodManager.class);
        // A tap on the bottom banner area is handled by IntentLaunchClickListener, which receives
        // this activity.
        findViewById(R.id.bottom_banner).setOnClickListener(new IntentLaunchClickListener(this));

        touchBlocker = (FrameLayout) findViewById(R.id.fl_do_not_toutch);
        touchBlocker.setClickable(true);
        // The Glide request manager is tied to this activity's lifecycle and is later used by case
        // 33 to load banner images.
        glide = Glide.with(this);
        bannerFlipper = (ViewFlipper) findViewById(R.id.vf_login_banner);
 
        // Attaches the touch listener built in the constructor to the banner strip.
        bannerFlipper.setOnTouchListener(touchListener);

        // The handler runs on the main looper, so this message is only handled after onCreate
        // returns, once loadBanners below has run.
        handler.sendEmptyMessage(msgBannerInit);
        // Reads the launch URL from the starting intent under an extra key that is decoded
        // character by character. Each code point is shifted through CharTransform, and a
        // ShortLookupTable entry mixed with the key and position is subtracted from it.
        if (getIntent() != null) {
            Intent intent = getIntent();
            short key = (short) (RandomSource.nextInt() ^ 0x47a5);
            int[] chars = new int["".length()];
            StringCharIterator it = new StringCharIterator("");
            int idx = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CharTransform transform = CharTransform.of(codePoint);
                int shifted = transform.shift(codePoint);
                short[] keyTable = ShortLookupTable.table;
                chars[idx] = transform.toChar(shifted - (keyTable[idx % keyTable.length] ^ key + idx));
                idx++;
            }
            String intentKey = new String(chars, 0, idx);
            // An absent or empty extra leaves launchUrl unchanged, because TextUtils.isEmpty
            // treats null and "" the same.
            if (!TextUtils.isEmpty(intent.getStringExtra(intentKey))) {
                launchUrl = getIntent().getStringExtra(intentKey);
            }
        }

        menuText1 = findViewById(R.id.login_common_iv_bottom_menu1);
        menuText2 = findViewById(R.id.login_common_iv_bottom_menu2);
        joinText = findViewById(R.id.login_common_iv_join);

        // All three text links share this activity as their click listener, and onClick sends them
        // through dispatch case 2824, which branches on the view id.
        menuText1.setOnClickListener(this);
        menuText2.setOnClickListener(this);
        joinText.setOnClickListener(this);


        // Tab labels are built in order for positions 0 to 3. The first and third are decoded
        // inline, where each character gets a key that grows with its position, and the second and
        // fourth come from helper decoders.
        tabLayout = findViewById(R.id.tab_layout);
        short tabKey = (short) (LongSlotStore.cachedInt() ^ 0xffff8220);
        short tabKey2 = (short) (LongSlotStore.cachedInt() ^ 0xffffc49d);
        int[] tabChars = new int["".length()];
        StringCharIterator tabIt = new StringCharIterator("");
        int tabIdx = 0;
        while (tabIt.hasNext()) {
            int codePoint = tabIt.next();
            CharTransform transform = CharTransform.of(codePoint);
            tabChars[tabIdx] = transform.toChar(transform.shift(codePoint) - (tabKey + tabIdx) + tabKey2);
            tabIdx++;
        }
        // Adding tabs in this order fixes the positions that the TAB_INDEX constants and the tab
        // switch in case 29 rely on.
        tabLayout.addTab(tabLayout.newTab().setText(new String(tabChars, 0, tabIdx)));
        tabLayout.addTab(tabLayout.newTab().setText(CryptoUtil3.decodeOneKey("", (short) (BitStateHolder.key() ^ 0x1c1f))));
        short tabKey3 = (short) (RandomSource2.nextInt() ^ 0xb89);
        short tabKey4 = (short) (RandomSource2.nextInt() ^ 0x60f5);
        int[] tabChars2 = new int["".length()];
        StringCharIterator tabIt2 = new StringCharIterator("");
        int tabIdx2 = 0;
        while (tabIt2.hasNext()) {
            int codePoint = tabIt2.next();
            CharTransform transform = CharTransform.of(codePoint);
            int shifted = transform.shift(codePoint);
            short[] keyTable = ShortLookupTable.table;
            tabChars2[tabIdx2] = transform.toChar(shifted - (keyTable[tabIdx2 % keyTable.length] ^ tabIdx2 * tabKey4 + tabKey3));
            tabIdx2++;
        }
        tabLayout.addTab(tabLayout.newTab().setText(new String(tabChars2, 0, tabIdx2)));
        tabLayout.addTab(tabLayout.newTab().setText(ReflectionUtil.transformTextShifted("", (short) (SeedGenerator.getIntSeed() ^ 0xffffe7d1))));


        viewPager = findViewById(R.id.container);


        // tabLayout.getTabCount() is read here, after all four addTab calls, so the adapter is
        // created with four pages.
        final LoginPagerAdapter adapter = new LoginPagerAdapter(this, getSupportFragmentManager(), tabLayout.getTabCount());
        viewPager.setAdapter(adapter);
        // Page swipes update the selected tab through TabLayoutOnPageChangeListener, while tab
        // taps are handled by LoginTabListener on the next line.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        tabLayout.setOnTabSelectedListener(new LoginTabListener(self));


         {
            // Turning clip-to-padding off lets neighbouring pages show in the side padding. For
            // example, at a density of 3.0, pagePx is 60, so each side gets 60 px of padding and
            // pages are 30 px apart.
            viewPager.setClipToPadding(false);
            int pagePx = (int) (20 * getResources().getDisplayMetrics().density);
            viewPager.setPadding(pagePx, 0, pagePx, 0);
            viewPager.setPageMargin(pagePx / 2);
            viewPager.setPageTransformer(false, new LoginPageTransformer(self));
        }

        // Banners are loaded before the initial tab is chosen, and the gesture detector is created
        // only after both.
        loadBanners();
        selectInitialTab(tabLayout);
        gestureDetector = new GestureDetectorCompat(this, new LoginGestureListener(self));
    }



    /**
     * Pause handling goes through dispatch. The matching case calls super.onPause, pauses
     * lifecycle data collection and removes every pending handler message.
     */
    @Override
    protected void onPause() {
        dispatchLocal(476316);
    }

    /**
     * Resume handling goes through dispatch. The matching case calls super.onResume and then sets
     * the session token.
     */
    @Override
    protected void onResume() {
        dispatchLocal(223306);
    }


    /**
     * Public path into the private dispatcher so that other classes can trigger the same coded
     * actions.
     */
    public Object dispatch(int code, Object... args) {
        return dispatchLocal(code, args);
    }

    /**
     * Central switch for this activity. The code is reduced with the same runtime divisor as in
     * dispatchStatic, and the remainder chooses the action. Only case 17 produces a value. Every
     * other handled case returns null, and unhandled remainders go to the base activity's
     * dispatchUiCall.
     */
    private Object dispatchLocal(int code, Object... args) {
        Boolean valueOf = null;
        int action = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (action) {
            // Clears and hides input before checking the keypads, so the ID field is emptied and
            // the keyboard is hidden even when no keypad is open.
            case 17: {
                if (idEditText != null) {
                    idEditText.setText("");
                    inputMethodManager.hideSoftInputFromWindow(idEditText.getWindowToken(), 0);
                }
                // Works out whether any keypad was closed. closed starts true and keeps that value
                // only if the second keypad was open; otherwise it falls back to whether the first
                // one was closed. For example, with only the first keypad open the result is true,
                // and with neither open it is false.
                boolean closedFirst = false;
                boolean closed = true;
                if (nfilter1 != null && nfilter1.isNFilterViewVisibility() == 0) {
                    nfilter1.nFilterClose(8);
                    closedFirst = true;
                }
                if (nfilter2 != null && nfilter2.isNFilterViewVisibility() == 0) {
                    nfilter2.nFilterClose(8);
                } else {
                    closed = closedFirst;
                }
                valueOf = Boolean.valueOf(closed);
                break;
            }
            // Sets a bold typeface from the bundled font on every TextView inside each tab view.
            // It walks the tab strip, which is the TabLayout's first child, and each tab's direct
            // children.
            case 18: {
                ViewGroup slidingTabs = (ViewGroup) this.tabLayout.getChildAt(0);
                int childCount = slidingTabs.getChildCount();
                for (int tabIndex = 0; tabIndex < childCount; tabIndex++) {
                    ViewGroup tab = (ViewGroup) slidingTabs.getChildAt(tabIndex);
                    int textViewCount = tab.getChildCount();
                    for (int childIndex = 0; childIndex < textViewCount; childIndex++) {
                        View tabTextView = tab.getChildAt(childIndex);
                        if (tabTextView instanceof TextView) {
                            ((TextView) tabTextView).setTypeface(ResourcesCompat.getFont(this, R.font.noto_sans_kr_m), Typeface.BOLD);
                        }
                    }
                }
                break;
            }
            // Closes any open keypad, selects the tab matching tabNum (0 to 3) and then dispatches
            // selectTab with the same number.
            case 19: {
                int tabNum = ((Integer) args[0]).intValue();
                closeNFilterIfOpen();
                (tabNum == 0 ? tabLayout.getTabAt(TAB_INDEX_0) : tabNum == 1 ? tabLayout.getTabAt(TAB_INDEX_1) : tabNum == 2 ? tabLayout.getTabAt(TAB_INDEX_2) : tabNum == 3 ? tabLayout.getTabAt(TAB_INDEX_3) : null).select();
                selectTab(tabNum);
                break;
            }
            // Gives the four tab views in the strip negative left margins of -40, -20, -38 and
            // -57, plus a -40 right margin on the last one. This pulls the tabs leftward, and each
            // changed view then requests layout so the new margins are applied.
            case 20: {
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) ((ViewGroup) this.tabLayout.getChildAt(0)).getChildAt(0).getLayoutParams();
                params.setMargins(-40, 0, 0, 0);
                ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(0).requestLayout();
                ViewGroup.MarginLayoutParams params2 = (ViewGroup.MarginLayoutParams) ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(TAB_INDEX_1).getLayoutParams();
                params2.setMargins(-20, 0, 0, 0);
                ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(TAB_INDEX_1).requestLayout();
                View childAt = ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(TAB_INDEX_2);
                ((ViewGroup.MarginLayoutParams) childAt.getLayoutParams()).setMargins(-38, 0, 0, 0);
                View childAt2 = ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(TAB_INDEX_2);
                childAt2.requestLayout();
                View childAt3 = ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(TAB_INDEX_3);
                ViewGroup.MarginLayoutParams params3 = (ViewGroup.MarginLayoutParams) childAt3.getLayoutParams();
                params3.setMargins(-57, 0, -40, 0);
                View childAt4 = ((ViewGroup) this.tabLayout.getChildAt(TAB_INDEX_0)).getChildAt(TAB_INDEX_3);
                childAt4.requestLayout();
                break;
            }
            // Updates the screen for the selected tab. Tab 2 resets the keypad while every other
            // tab clears inputs, and then the two bottom menu labels are set per tab. Numbers
            // outside 0 to 3 skip the label update.
            case 29: {
                int tabNum2 = ((Integer) args[0]).intValue();
                if (tabNum2 == 2) {
                    resetKeypad();
                } else {
                    clearInputs();
                }
                if (tabNum2 != 0) {
                    if (tabNum2 != 1) {
                        if (tabNum2 != 2) {
                            if (tabNum2 != 3) {
                                break;
                            }
                            // Tab 3 shows decoded text in both menu labels.
                            this.menuText1.setText(ReflectionUtil.transformText("", (short) (LongSlotStore.cachedInt() ^ 0xffffc09a)));
                            this.menuText2.setText(PlatformUtils.decodeTwoKeys("", (short) (RandomSource2.nextInt() ^ 0xb8c), (short) (RandomSource2.nextInt() ^ 0x62ee)));
                            break;
                        }
                        // Tab 2 shows the first label only when the boolean preference stored
                        // under a decoded key is true; otherwise the label is empty. The second
                        // label is always cleared.
                        short key2 = (short) (SeedGenerator.getIntSeed() ^ 0xffff9a28);
                        int[] chars2 = new int["".length()];
                        StringCharIterator it2 = new StringCharIterator("");
                        int idx2 = 0;
                        while (it2.hasNext()) {
                            int codePoint2 = it2.next();
                            CharTransform transform2 = CharTransform.of(codePoint2);
                            int shifted2 = transform2.shift(codePoint2);
                            short[] keyTable2 = ShortLookupTable.table;
                            chars2[idx2] = transform2.toChar(shifted2 - (keyTable2[idx2 % keyTable2.length] ^ key2 + idx2));
                            idx2++;
                        }
                        if (PrefsStore.getBoolean3(this, new String(chars2, 0, idx2))) {
                            this.menuText1.setText(ReflectHelper.decodeTwoKeys("", (short) (PcgRandom.nextInt() ^ 0xffffaebd), (short) (PcgRandom.nextInt() ^ 0xffffe19c)));
                        } else {
                            this.menuText1.setText("");
                        }
                        this.menuText2.setText("");
                        break;
                    }
                    // Tab 1 shows decoded text in the first label and clears the second.
                    this.menuText1.setText(CryptoUtil3.decodeOneKey("", (short) (BitStateHolder.key() ^ 0x3e1c)));
                    this.menuText2.setText("");
                    break;
                }
                // Tab 0 shows decoded text in both labels. The first label's text is built inline,
                // with each character's key mixing a lookup-table entry with its position
                // multiplied by key6 plus key5.
                TextView textView = this.menuText1;
                short key5 = (short) (LongSlotStore.cachedInt() ^ 0xffffcad9);
                short key6 = (short) (LongSlotStore.cachedInt() ^ 0xffffe109);
                int[] chars4 = new int["".length()];
                StringCharIterator it4 = new StringCharIterator("");
                int idx4 = 0;
                while (it4.hasNext()) {
                    int codePoint4 = it4.next();
                    CharTransform transform4 = CharTransform.of(codePoint4);
                    int shifted4 = transform4.shift(codePoint4);
                    short[] keyTable4 = ShortLookupTable.table;
                    chars4[idx4] = transform4.toChar(shifted4 - (keyTable4[idx4 % keyTable4.length] ^ (idx4 * key6) + key5));
                    idx4++;
                }
                textView.setText(new String(chars4, 0, idx4));
                this.menuText2.setText(ReflectionUtil.transformTextShifted("", (short) (LongSlotStore.cachedInt() ^ 0xffffbda2)));
                break;
            }
            // Handles a tap on the banner strip. It records an analytics state, then opens
            // BCMainWebViewActivity with the link of the banner currently shown, placed under a
            // decoded extra key.
            case 30: {
                short key7 = (short) (SeedGenerator.getIntSeed() ^ 0xffffd868);
                short key8 = (short) (SeedGenerator.getIntSeed() ^ 0xffff837c);
                int[] chars5 = new int["".length()];
                StringCharIterator it5 = new StringCharIterator("");
                int idx5 = 0;
                while (it5.hasNext()) {
                    int codePoint5 = it5.next();
                    CharTransform transform5 = CharTransform.of(codePoint5);
                    chars5[idx5] = transform5.toChar(transform5.shift(codePoint5) - (key7 ^ idx5 * key8));
                    idx5++;
                }
                Analytics.trackState(new String(chars5, 0, idx5), null);
                Intent intent;
                try {
                    // If the intent cannot be created, the stack trace is printed and nothing is
                    // launched.
                    intent = new Intent(this, BCMainWebViewActivity.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
                String urlKey = KeyDecoder.decode("", (short) (RandomSource.nextInt() ^ 0xcce));
                try {
                    // The displayed child index picks the banner because case 33 adds exactly one
                    // view per banner at the same index. With no banners, get throws, the catch
                    // below prints it and no activity starts.
                    intent.putExtra(urlKey, banners.get(bannerFlipper.getDisplayedChild()).BANNER_LINK_URL);
                    // FLAG_ACTIVITY_CLEAR_TOP makes an existing BCMainWebViewActivity instance in
                    // the task come to the top, with the activities above it finished, instead of
                    // a new one being stacked.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    try {
                        // Any exception from TaskRunner2.runTask is swallowed, so the launch still
                        // happens.
                        TaskRunner2.runTask();
                    } catch (Exception e) {
                    }
                    startActivity(intent);
                    break;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    break;
                }
            }
            // Advances the banner strip to the next child with left-flick in and out animations.
            // The animations are set before showNext so that this transition uses them.
            case 31: {
                Animation mLFlickingLeftInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_banner_flicking_left_in);
                Animation mLFlickingLeftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_banner_flicking_left_out);
                bannerFlipper.setInAnimation(mLFlickingLeftInAnimation);
                bannerFlipper.setOutAnimation(mLFlickingLeftOutAnimation);
                bannerFlipper.showNext();
                break;
            }
            // Moves the banner strip to the previous child with right-flick animations, mirroring
            // case 31.
            case 32: {
                Animation mRFlickingRightInAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_banner_flicking_right_in);
                Animation mRFlickingRightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_banner_flicking_right_out);
                bannerFlipper.setInAnimation(mRFlickingRightInAnimation);
                bannerFlipper.setOutAnimation(mRFlickingRightOutAnimation);
                bannerFlipper.showPrevious();
                break;
            }
            // Fills bannerFlipper with one center-cropped ImageView per banner and loads each
            // image through Glide from URLManager's prefix plus the image path.
            case 33: {
                int bannerSize = banners.size();
                for (int index = 0; index < bannerSize; index++) {
                    ImageView imageView = new ImageView(this);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // The view is added even when the image path is missing, which keeps flipper
                    // indexes matched to banners indexes for case 30.
                    bannerFlipper.addView(imageView, index);
                    String imgPath = banners.get(index).BANNER_IMG_PATH;
                    // A null or empty path leaves that view blank instead of starting a load.
                    if (!(imgPath == null || imgPath.equals(""))) {
                        this.glide.load(URLManager.getPrefix() + imgPath).into(new LoginImageTarget(this, imageView));
                    }
                }
                // Rotation is scheduled only when there is something to rotate. For example, three
                // banners queue one advance message after 3400 ms, while a single banner queues
                // none.
                if (bannerSize > 1) {
                    handler.sendEmptyMessageDelayed(msgBannerNext, bannerIntervalMs);
                }
                break;
            }
            // Selects the initial tab from a saved preference. After closing any open keypad, it
            // reads the string stored under a decoded key and compares it with four decoded values
            // in turn.
            case 34: {
                TabLayout tabLayout2 = (TabLayout) args[0];
                closeNFilterIfOpen();
                short key10 = (short) (BitStateHolder.key() ^ 0x24c2);
                int[] chars7 = new int["".length()];
                StringCharIterator it7 = new StringCharIterator("");
                int idx7 = 0;
                while (it7.hasNext()) {
                    int codePoint7 = it7.next();
                    CharTransform transform7 = CharTransform.of(codePoint7);
                    chars7[idx7] = transform7.toChar((key10 ^ idx7) + transform7.shift(codePoint7));
                    idx7++;
                }
                String prefKey = new String(chars7, 0, idx7);
                String string_last4 = PrefsStore.readString(this, prefKey);
                short key11 = (short) (SeedGenerator.getIntSeed() ^ 0xffffe684);
                int[] chars8 = new int["".length()];
                StringCharIterator it8 = new StringCharIterator("");
                int idx8 = 0;
                while (it8.hasNext()) {
                    int codePoint8 = it8.next();
                    CharTransform transform8 = CharTransform.of(codePoint8);
                    chars8[idx8] = transform8.toChar(transform8.shift(codePoint8) - (key11 ^ idx8));
                    idx8++;
                }
                TabLayout.Tab tab;
                // The first match selects tab 2, the second tab 1, the third tab 0 and the fourth
                // tab 3. When none match, tab 0 is selected.
                if (string_last4.equals(new String(chars8, 0, idx8))) {
                    tab = tabLayout2.getTabAt(TAB_INDEX_2);
                } else {
                    String string_last = PrefsStore.readString(this, prefKey);
                    short key12 = (short) (RandomSource3.nextInt2() ^ 0xffffcc69);
                    short key13 = (short) (RandomSource3.nextInt2() ^ 0xffffad4a);
                    int[] chars9 = new int["".length()];
                    StringCharIterator it9 = new StringCharIterator("");
                    int idx9 = 0;
                    while (it9.hasNext()) {
                        int codePoint9 = it9.next();
                        CharTransform transform9 = CharTransform.of(codePoint9);
                        chars9[idx9] = transform9.toChar(key12 + idx9 + transform9.shift(codePoint9) - key13);
                        idx9++;
                    }
                    if (string_last.equals(new String(chars9, 0, idx9))) {
                        tab = tabLayout2.getTabAt(TAB_INDEX_1);
                    } else {
                        String string_last3 = PrefsStore.readString(this, prefKey);
                        short key14 = (short) (SeededRandom.nextInt() ^ 0x546a);
                        short key15 = (short) (SeededRandom.nextInt() ^ 0x7345);
                        int[] chars10 = new int["".length()];
                        StringCharIterator it10 = new StringCharIterator("");
                        int idx10 = 0;
                        while (it10.hasNext()) {
                            int codePoint10 = it10.next();
                            CharTransform transform10 = CharTransform.of(codePoint10);
                            int shifted5 = transform10.shift(codePoint10);
                            short[] keyTable5 = ShortLookupTable.table;
                            chars10[idx10] = transform10.toChar((keyTable5[idx10 % keyTable5.length] ^ key14 + key14 + (idx10 * key15)) + shifted5);
                            idx10++;
                        }
                        if (string_last3.equals(new String(chars10, 0, idx10))) {
                            tab = tabLayout2.getTabAt(TAB_INDEX_0);
                        } else {
                            String string_last6 = PrefsStore.readString(this, prefKey);
                            short key16 = (short) (PcgRandom.nextInt() ^ 0xffffd37d);
                            short key17 = (short) (PcgRandom.nextInt() ^ 0xffffa9db);
                            int[] chars11 = new int["".length()];
                            StringCharIterator it11 = new StringCharIterator("");
                            int idx11 = 0;
                            while (it11.hasNext()) {
                                int codePoint11 = it11.next();
                                CharTransform transform11 = CharTransform.of(codePoint11);
                                chars11[idx11] = transform11.toChar(((idx11 * key17) ^ key16) + transform11.shift(codePoint11));
                                idx11++;
                            }
                            tab = string_last6.equals(new String(chars11, 0, idx11)) ? tabLayout2.getTabAt(TAB_INDEX_3) : tabLayout2.getTabAt(TAB_INDEX_0);
                        }
                    }
                }
                // Selecting the tab here triggers the tab listener, the same as a user tap would.
                tab.select();
                break;
            }
            // Starts fingerprint listening only when the fingerprint fragment exists and the
            // stored boolean under a decoded key is true.
            case 35: {
                if (this.mBioFragment != null) {
                    short key18 = (short) (PcgRandom.nextInt() ^ 0xffffa878);
                    int[] chars12 = new int["".length()];
                    StringCharIterator it12 = new StringCharIterator("");
                    int idx12 = 0;
                    while (it12.hasNext()) {
                        int codePoint12 = it12.next();
                        CharTransform transform12 = CharTransform.of(codePoint12);
                        chars12[idx12] = transform12.toChar(transform12.shift(codePoint12) - (key18 + idx12));
                        idx12++;
                    }
                    if (PrefsStore.getBoolean3(this, new String(chars12, 0, idx12))) {
                        this.mBioFragment.startFingerprintListening();
                    }
                }
                break;
            }
            // Stops fingerprint listening if the fragment exists and otherwise does nothing, so it
            // can be called at any time.
            case 36: {
                TabFragment_FingerPrint bioFragment = this.mBioFragment;
                if (bioFragment != null) {
                    bioFragment.stopFingerprintListening();
                }
                break;
            }
            // Activity result handling. The base class is called first, and the result is then
            // posted on MainThreadBus as an ActivityResult so that subscribers, such as login
            // fragments, receive it too.
            case 57: {
                int requestCode = ((Integer) args[0]).intValue();
                int resultCode = ((Integer) args[1]).intValue();
                Intent data = (Intent) args[2];
                super.onActivityResult(requestCode, resultCode, data);
                MainThreadBus.getInstance().post(ActivityResult.create(requestCode, resultCode, data));

                // Only request code 12334 is also passed directly to resultHandler. Other request
                // codes are delivered through the bus alone.
                if (requestCode == 12334) {

                    this.resultHandler.onIntentResult(data);
                }
                break;
            }
            // Back press: if closing keypads closed anything, that consumes the press; otherwise
            // the close-text footer view asks for confirmation before closing.
            case 58: {
                if (closeNFilterIfOpen()) {
                    break;
                }
                ((CloseWarningFooter) findViewById(R.id.close_text_view)).closeWithConfirm(this);
                break;
            }
            // super.onPause runs first, then lifecycle data collection pauses. Passing null to
            // removeCallbacksAndMessages removes every pending message, so queued banner messages
            // do not fire while the activity is paused.
            case 60: {
                super.onPause();
                Config.pauseCollectingLifecycleData();
                Handler handler2 = this.handler;
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages(null);
                }
                break;
            }
            // On each resume, the shared SessionState receives a token string that is decoded
            // inline, with each character's key built from key19 XORed with its position times
            // key20.
            case 61: {
                super.onResume();
                SessionState instance = SessionState.getInstance();
                short key19 = (short) (LongSlotStore.cachedInt() ^ 0xffffe574);
                short key20 = (short) (LongSlotStore.cachedInt() ^ 0xfffff42b);
                int[] chars13 = new int["".length()];
                StringCharIterator it13 = new StringCharIterator("");
                int idx13 = 0;
                while (it13.hasNext()) {
                    int codePoint13 = it13.next();
                    CharTransform transform13 = CharTransform.of(codePoint13);
                    chars13[idx13] = transform13.toChar(transform13.shift(codePoint13) - (key19 ^ idx13 * key20));
                    idx13++;
                }
                instance.setToken(new String(chars13, 0, idx13));
                break;
            }
            // Click handling for the three text links. The extra key used by several web-view
            // launches is decoded once up front, then the view id picks the branch.
            case 2824: {
                int id = ((View) args[0]).getId();
                short key21 = (short) (LongSlotStore.cachedInt() ^ 0xffffc7f8);
                short key22 = (short) (LongSlotStore.cachedInt() ^ 0xffffcb18);
                int[] chars14 = new int["".length()];
                StringCharIterator it14 = new StringCharIterator("");
                int idx14 = 0;
                while (it14.hasNext()) {
                    int codePoint14 = it14.next();
                    CharTransform transform14 = CharTransform.of(codePoint14);
                    chars14[idx14] = transform14.toChar((transform14.shift(codePoint14) - (key21 + idx14)) - key22);
                    idx14++;
                }
                String extraKey = new String(chars14, 0, idx14);
                switch (id) {
                    // For the first bottom menu item, loginMode chooses the action: 0 opens a web
                    // page, 1 and 2 show a message, reset the tab labels and save a preference
                    // value, 3 opens the certificate list, and other values do nothing.
                    case R.id.login_common_iv_bottom_menu1: {
                        int mode = this.loginMode;
                        if (mode != 0) {
                            // The preference key for saving the mode is decoded for every non-zero
                            // mode, including 3, which does not use it.
                            String savedModeKey = TextCipher.decode("", (short) (BitStateHolder.key() ^ 0x644d), (short) (BitStateHolder.key() ^ 0xc18));
                            // Mode 3 logs, then opens BCCertListActivity for a result with request
                            // code 8000, passing an int extra of 2 and a boolean extra of false
                            // under decoded keys.
                            if (mode != 1) {
                                if (mode != 2) {
                                    if (mode != 3) {
                                        break;
                                    }
                                    DebugLog.log(ReflectionUtil.transformTextShifted("", (short) (PcgRandom.nextInt() ^ 0xffff97e3)));
                                    Intent intent3 = new Intent(this, BCCertListActivity.class);
                                    short key35 = (short) (RandomSource.nextInt() ^ 0x46f4);
                                    short key36 = (short) (RandomSource.nextInt() ^ 0x23bb);
                                    int[] chars23 = new int["".length()];
                                    StringCharIterator it23 = new StringCharIterator("");
                                    int idx23 = 0;
                                    while (it23.hasNext()) {
                                        int codePoint23 = it23.next();
                                        CharTransform transform23 = CharTransform.of(codePoint23);
                                        chars23[idx23] = transform23.toChar(transform23.shift(codePoint23) - (idx23 * key36 ^ key35));
                                        idx23++;
                                    }
                                    intent3.putExtra(new String(chars23, 0, idx23), 2);
                                    short key37 = (short) (BitStateHolder.key() ^ 0x79d9);
                                    int[] chars24 = new int["".length()];
                                    StringCharIterator it24 = new StringCharIterator("");
                                    int idx24 = 0;
                                    while (it24.hasNext()) {
                                        int codePoint24 = it24.next();
                                        CharTransform transform24 = CharTransform.of(codePoint24);
                                        chars24[idx24] = transform24.toChar(transform24.shift(codePoint24) - (((key37 + key37) + key37) + idx24));
                                        idx24++;
                                    }
                                    intent3.putExtra(new String(chars24, 0, idx24), false);
                                    try {
                                        TaskRunner2.runTask();
                                    } catch (Exception e4) {
                                    }
                                    startActivityForResult(intent3, 8000);
                                    break;
                                }
                                // Mode 2 logs a decoded line, shows a decoded message in a dialog,
                                // resets the menu labels to tab 0's text, and saves a decoded
                                // value under savedModeKey.
                                short key25 = (short) (BitStateHolder.key() ^ 0x7a1c);
                                int[] chars16 = new int["".length()];
                                StringCharIterator it16 = new StringCharIterator("");
                                int idx16 = 0;
                                while (it16.hasNext()) {
                                    int codePoint16 = it16.next();
                                    CharTransform transform16 = CharTransform.of(codePoint16);
                                    chars16[idx16] = transform16.toChar((key25 ^ idx16) + transform16.shift(codePoint16));
                                    idx16++;
                                }
                                DebugLog.log(new String(chars16, 0, idx16));
                                short key26 = (short) (RandomSource2.nextInt() ^ 0x8e7);
                                int[] chars17 = new int["".length()];
                                StringCharIterator it17 = new StringCharIterator("");
                                int idx17 = 0;
                                while (it17.hasNext()) {
                                    int codePoint17 = it17.next();
                                    CharTransform transform17 = CharTransform.of(codePoint17);
                                    chars17[idx17] = transform17.toChar(transform17.shift(codePoint17) - (key26 ^ idx17));
                                    idx17++;
                                }
                                DialogHelper.showMessage(this, new String(chars17, 0, idx17));
                                updateTabLabels(0);
                                short key27 = (short) (RandomSource.nextInt() ^ 0x4ea9);
                                short key28 = (short) (RandomSource.nextInt() ^ 0x47c2);
                                int[] chars18 = new int["".length()];
                                StringCharIterator it18 = new StringCharIterator("");
                                int idx18 = 0;
                                while (it18.hasNext()) {
                                    int codePoint18 = it18.next();
                                    CharTransform transform18 = CharTransform.of(codePoint18);
                                    chars18[idx18] = transform18.toChar(((key27 + idx18) + transform18.shift(codePoint18)) - key28);
                                    idx18++;
                                }
                                PrefsStore.saveValue(this, savedModeKey, new String(chars18, 0, idx18));
                                break;
                            }
                            // Mode 1 takes the same steps as mode 2, but with its own decoded log
                            // line, message and saved value.
                            short key29 = (short) (PcgRandom.nextInt() ^ 0xffffd411);
                            short key30 = (short) (PcgRandom.nextInt() ^ 0xffffcf21);
                            int[] chars19 = new int["".length()];
                            StringCharIterator it19 = new StringCharIterator("");
                            int idx19 = 0;
                            while (it19.hasNext()) {
                                int codePoint19 = it19.next();
                                CharTransform transform19 = CharTransform.of(codePoint19);
                                int shifted6 = transform19.shift(codePoint19);
                                short[] keyTable6 = ShortLookupTable.table;
                                chars19[idx19] = transform19.toChar((keyTable6[idx19 % keyTable6.length] ^ ((key29 + key29) + (idx19 * key30))) + shifted6);
                                idx19++;
                            }
                            DebugLog.log(new String(chars19, 0, idx19));
                            short key31 = (short) (PcgRandom.nextInt() ^ 0xffffe55d);
                            short key32 = (short) (PcgRandom.nextInt() ^ 0xfffff04b);
                            int[] chars20 = new int["".length()];
                            StringCharIterator it20 = new StringCharIterator("");
                            int idx20 = 0;
                            while (it20.hasNext()) {
                                int codePoint20 = it20.next();
                                CharTransform transform20 = CharTransform.of(codePoint20);
                                chars20[idx20] = transform20.toChar((idx20 * key32 ^ key31) + transform20.shift(codePoint20));
                                idx20++;
                            }
                            DialogHelper.showMessage(this, new String(chars20, 0, idx20));
                            updateTabLabels(0);
                            PrefsStore.saveValue(this, savedModeKey, PlatformUtils.decodeOneKey("", (short) (PcgRandom.nextInt() ^ 0xffff9d3c)));
                            break;
                        }
                        // Mode 0 logs, records an analytics state, and opens BCMainWebViewActivity
                        // with a decoded value under extraKey.
                        short key23 = (short) (PcgRandom.nextInt() ^ 0xffffa881);
                        short key24 = (short) (PcgRandom.nextInt() ^ 0xffffd2af);
                        int[] chars15 = new int["".length()];
                        StringCharIterator it15 = new StringCharIterator("");
                        int idx15 = 0;
                        while (it15.hasNext()) {
                            int codePoint15 = it15.next();
                            CharTransform transform15 = CharTransform.of(codePoint15);
                            chars15[idx15] = transform15.toChar((transform15.shift(codePoint15) - (key23 + idx15)) - key24);
                            idx15++;
                        }
                        DebugLog.log(new String(chars15, 0, idx15));
                        short key33 = (short) (LongSlotStore.cachedInt() ^ 0xffffd8ff);
                        int[] chars21 = new int["".length()];
                        StringCharIterator it21 = new StringCharIterator("");
                        int idx21 = 0;
                        while (it21.hasNext()) {
                            int codePoint21 = it21.next();
                            CharTransform transform21 = CharTransform.of(codePoint21);
                            chars21[idx21] = transform21.toChar(key33 + idx21 + transform21.shift(codePoint21));
                            idx21++;
                        }
                        Analytics.trackState(new String(chars21, 0, idx21), null);
                        Intent intent2 = new Intent(this, BCMainWebViewActivity.class);
                        short key34 = (short) (RandomSource.nextInt() ^ 0x3ba7);
                        int[] chars22 = new int["".length()];
                        StringCharIterator it22 = new StringCharIterator("");
                        int idx22 = 0;
                        while (it22.hasNext()) {
                            int codePoint22 = it22.next();
                            CharTransform transform22 = CharTransform.of(codePoint22);
                            chars22[idx22] = transform22.toChar(key34 + key34 + idx22 + transform22.shift(codePoint22));
                            idx22++;
                        }
                        intent2.putExtra(extraKey, new String(chars22, 0, idx22));
                        try {
                            TaskRunner2.runTask();
                        } catch (Exception e3) {
                        }
                        startActivity(intent2);
                        break;
                    }
                    // For the second bottom menu item, mode 3 opens BCCertGetActivity and mode 0
                    // opens BCMainWebViewSecureActivity with a decoded value under extraKey. Every
                    // other mode does nothing.
                    case R.id.login_common_iv_bottom_menu2: {
                        int mode = this.loginMode;
                        if (mode != 0) {
                            if (mode != 3) {
                                break;
                            }
                            short key39 = (short) (LongSlotStore.cachedInt() ^ 0xffffcc50);
                            short key40 = (short) (LongSlotStore.cachedInt() ^ 0xffffe8e6);
                            int[] chars26 = new int["".length()];
                            StringCharIterator it26 = new StringCharIterator("");
                            int idx26 = 0;
                            while (it26.hasNext()) {
                                int codePoint26 = it26.next();
                                CharTransform transform26 = CharTransform.of(codePoint26);
                                chars26[idx26] = transform26.toChar(key39 + idx26 + transform26.shift(codePoint26) + key40);
                                idx26++;
                            }
                            DebugLog.log(new String(chars26, 0, idx26));
                            Intent intent5 = new Intent(this, BCCertGetActivity.class);
                            try {
                                TaskRunner2.runTask();
                            } catch (Exception e6) {
                            }
                            startActivity(intent5);
                            break;
                        }
                        // Mode 0 logs and records an analytics state before the secure web view is
                        // launched.
                        DebugLog.log(ReflectHelper.decodeString("", (short) (RandomSource2.nextInt() ^ 0x18aa)));
                        Analytics.trackState(ReflectHelper.decodeTwoKeys("", (short) (SeededRandom.nextInt() ^ 0x4ef5), (short) (SeededRandom.nextInt() ^ 0x1806)), null);
                        Intent intent6 = new Intent(this, BCMainWebViewSecureActivity.class);
                        short key41 = (short) (RandomSource2.nextInt() ^ 0x990);
                        int[] chars27 = new int["".length()];
                        StringCharIterator it27 = new StringCharIterator("");
                        int idx27 = 0;
                        while (it27.hasNext()) {
                            int codePoint27 = it27.next();
                            CharTransform transform27 = CharTransform.of(codePoint27);
                            chars27[idx27] = transform27.toChar(transform27.shift(codePoint27) - ((key41 + key41) + idx27));
                            idx27++;
                        }
                        intent6.putExtra(extraKey, new String(chars27, 0, idx27));
                        try {
                            TaskRunner2.runTask();
                        } catch (Exception e7) {
                        }
                        startActivity(intent6);
                        break;
                    }
                    // The join link always does the same thing, whatever the mode: it logs,
                    // records an analytics state, and opens BCMainWebViewActivity with a decoded
                    // value under extraKey.
                    case R.id.login_common_iv_join: {
                        short key42 = (short) (RandomSource3.nextInt2() ^ 0xfffffe26);
                        int[] chars28 = new int["".length()];
                        StringCharIterator it28 = new StringCharIterator("");
                        int idx28 = 0;
                        while (it28.hasNext()) {
                            int codePoint28 = it28.next();
                            CharTransform transform28 = CharTransform.of(codePoint28);
                            chars28[idx28] = transform28.toChar(key42 + idx28 + transform28.shift(codePoint28));
                            idx28++;
                        }
                        DebugLog.log(new String(chars28, 0, idx28));
                        short key43 = (short) (LongSlotStore.cachedInt() ^ 0xffffd3a4);
                        int[] chars29 = new int["".length()];
                        StringCharIterator it29 = new StringCharIterator("");
                        int idx29 = 0;
                        while (it29.hasNext()) {
                            int codePoint29 = it29.next();
                            CharTransform transform29 = CharTransform.of(codePoint29);
                            chars29[idx29] = transform29.toChar((key43 + key43) + idx29 + transform29.shift(codePoint29));
                            idx29++;
                        }
                        Analytics.trackState(new String(chars29, 0, idx29), null);
                        Intent intent7 = new Intent(this, BCMainWebViewActivity.class);
                        short key44 = (short) (SeededRandom.nextInt() ^ 0x68);
                        int[] chars30 = new int["".length()];
                        StringCharIterator it30 = new StringCharIterator("");
                        int idx30 = 0;
                        while (it30.hasNext()) {
                            int codePoint30 = it30.next();
                            CharTransform transform30 = CharTransform.of(codePoint30);
                            chars30[idx30] = transform30.toChar((key44 + key44 + key44 + idx30) + transform30.shift(codePoint30));
                            idx30++;
                        }
                        intent7.putExtra(extraKey, new String(chars30, 0, idx30));
                        try {
                            TaskRunner2.runTask();
                        } catch (Exception e8) {
                        }
                        startActivity(intent7);
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                // Remainders not handled here go to the base activity, and it receives the reduced
                // action, not the original code.
                return super.dispatchUiCall(action, args);
        }
        // This is null for every handled case except case 17.
        return valueOf;
    }
}
