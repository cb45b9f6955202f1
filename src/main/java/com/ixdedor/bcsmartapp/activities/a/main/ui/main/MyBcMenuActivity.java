/*
 * Runs the full side menu screen: it binds the header views (connect time, remaining session time,
 * push badge), attaches a listener object to each tab, app link and button, and swaps sub-menu
 * fragments into one container. Most methods only forward an integer code and their arguments to
 * the private dispatch, which reduces the code modulo a divisor built from RandomSource2 and runs
 * the matching case. Ids it does not match go to dispatchExtra, and ids neither switch matches go
 * to the base class's dispatchUiCall. The cases share the view fields bound in onCreate, the
 * baseContext and activity references, and the expanded flag, which blocks most navigation cases
 * while it is true. onCreate has to finish binding those fields before initViews dispatches,
 * because the cases dereference them without null checks.
 */
package com.ixdedor.bcsmartapp.activities.a.main.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adobe.mobile.Analytics;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.BCBaseActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewActivity;
import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;
import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.common.BCApplication;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;
import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub05Fragment;
import com.ixdedor.bcsmartapp.network.URLManager;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import org.json.JSONException;
import org.json.JSONObject;

import app.ui.BenefitResultListener;
import app.ui.MyMenuClickListener;
import app.ui.CryptoUtil;
import app.ui.MenuFailureListener;
import app.ui.ReflectHelper;
import app.ui.RandomSource;
import app.ui.SeedGenerator;
import app.ui.MyBcMenuClickListener;
import app.ui.RandomSource2;
import app.ui.MyBcMenuClickListener2;
import app.ui.DialogHelper;
import app.ui.CryptoUtil3;
import app.ui.MyBcMenuClickListener3;
import app.ui.MyBcMenuClickListener4;
import app.ui.MyBcMenuClickListener5;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.StringCharIterator;
import app.ui.BitStateHolder;
import app.ui.DebugLog;
import app.ui.SeededRandom;
import app.ui.ReflectionUtil;
import app.ui.ApkVerifier;
import app.ui.MenuDataListener;
import app.ui.PlatformUtils;
import app.ui.MyBcMenuClickListener6;
import app.ui.TaskRunner2;
import app.ui.MenuClickListener3;
import app.ui.MenuViewClickListener;
import app.ui.MyBcMenuClickListener7;
import app.ui.PcgRandom;
import app.ui.MenuClickListener4;
import app.ui.MyBcMenuClickListener8;
import app.ui.SessionState;
import app.ui.MyBcMenuClickListener9;
import app.ui.PrefsStore;
import app.ui.MenuClickListener5;
import app.ui.MenuFailureListener2;
import app.ui.MyBcMenuClickListener10;
import app.ui.MyBcMenuClickListener11;
import app.ui.LongSlotStore;
import app.ui.MyBcMenuClickListener12;
import app.ui.ReflectionUtils;
import app.ui.RandomSource3;
import app.ui.ShortLookupTable;
import app.ui.MenuSub03Fragment;
import app.ui.ArchiveChecker;
import app.ui.EventBenefitFragment;
import app.ui.BcMenuClickListener;
import app.ui.BcMenuExternalLinkListener;

/**
 * 사이드메뉴(전체메뉴)
 */

public class MyBcMenuActivity extends BCBaseActivity 
{
	/**
	 * Evaluated once for each instance while the activity object is being constructed, before
	 * onCreate runs. It hands PlatformUtils.decodeWithKeys two short keys, each a RandomSource2
	 * value XORed with a constant and cut to its low 16 bits by the cast.
	 */
	private final String emptyText = PlatformUtils.decodeWithKeys("",
			(short) (RandomSource2.nextInt() ^ 0x3eb6), (short) (RandomSource2.nextInt() ^ 0x1a1));
	
    /**
     * The three top tabs. Cases 58, 59 and 60 paint the chosen tab red text on white and the other
     * two gray on the menu background, while cases 36 and 57 paint all three gray. Like the other
     * view fields they are public, so classes outside this package that hold this activity can
     * reach them.
     */
    public TextView menuMain3Tab, menuMain4Tab, menuMain5Tab;

    /**
     * Shown or hidden by case 24, together with paddingView, according to expanded. At the same
     * time statusArrow swaps between the up and down arrow drawables.
     */
    public RelativeLayout contentArea;
    public ImageView statusArrow;
    
    /**
     * Set at the end of onCreate. Cases 17, 28, 30, 32, 33 and 63 use baseContext to read
     * preferences or build Intents, so dispatching any of them before onCreate assigns it would
     * pass null.
     */
    public Context baseContext;
    /**
     * Points back at this same instance. Case 29 builds its Intent and plays its page animation
     * through this field rather than through this.
     */
    public MyBcMenuActivity activity;

    /**
     * Header views. Case 17 fills connectTimeView, hands remainingTimeView to the BCApplication
     * instance, and shows or hides pushCountView, which case 164 also refreshes.
     */
    public TextView connectTimeView;
    public TextView remainingTimeView;
    public TextView pushCountView;

    FrameLayout subMenuContainer;
    public TextView paddingView;
    /**
     * False on start, and only case 24 flips it. While it is true, cases 27 to 33, 61 and 63 break
     * out at once, so those destinations cannot be opened while the status panel is expanded.
     */
    public boolean expanded = false;
    

    /**
     * Does not call super.finish itself. In the shown switches the screen is closed only by case
     * 163, which sets result 9905 and then calls super.finish. Case 62 calls this override, which
     * dispatches a new code, rather than closing directly.
     */
    @Override
    public void finish() {
        dispatch(79539); 
    }

    
    /**
     * Passes request code, result code and data in the order case 164 unpacks them: args[0] and
     * args[1] as Integer and args[2] as Intent. Autoboxing turns the two ints into Integer objects
     * for the varargs array.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dispatch(411927, requestCode, resultCode, data); 
    }
    
    
    /**
     * CutPasteId is suppressed because several ids, such as menu_main_3, are looked up twice: once
     * into a field and again to attach a listener.
     */
    @SuppressLint("CutPasteId")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be inflated before any findViewById call. Otherwise every lookup below
        // returns null and the later setOnClickListener calls throw.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu_all);
        
        connectTimeView = (TextView) findViewById(R.id.tv_menu_nav_connect_time);
        remainingTimeView = (TextView) findViewById(R.id.tv_menu_nav_time_remaining);
        pushCountView = (TextView) findViewById(R.id.tv_menu_nav_push_count);
        subMenuContainer = (FrameLayout)findViewById(R.id.fl_menu_sub_container);
        
        menuMain3Tab = (TextView) findViewById(R.id.menu_main_3);
        menuMain4Tab = (TextView) findViewById(R.id.menu_main_4);
        menuMain5Tab = (TextView) findViewById(R.id.menu_main_5);
        statusArrow = (ImageView)findViewById(R.id.iv_bcapp_status_arrow);

        paddingView = (TextView)findViewById(R.id.tv_padding);
        contentArea = (RelativeLayout)findViewById(R.id.rl_bcapp_content_area);

        // Each clickable view gets its own listener object built with this activity. The listener
        // classes live in app.ui, a different package, so they can use only the public members
        // here, such as dispatchBase, the view fields and expanded, and none of the
        // package-private helpers.
        findViewById(R.id.menu_main_3).setOnClickListener(new MyBcMenuClickListener7(this));
        findViewById(R.id.menu_main_4).setOnClickListener(new MenuClickListener4(this));
        findViewById(R.id.menu_main_5).setOnClickListener(new MyBcMenuClickListener10(this));
        findViewById(R.id.ll_menu_menu_end).setOnClickListener(new MyBcMenuClickListener4(this));
        findViewById(R.id.tv_goto_mobile_web).setOnClickListener(new MenuClickListener3(this));
        findViewById(R.id.iv_menu_nav_extend_session_time).setOnClickListener(new MyBcMenuClickListener5(this));	// 세션리셋

        // The push button opens a screen with request code 9908 in case 64, and case 164 refreshes
        // the badge when that request returns.
        findViewById(R.id.cl_menu_push_btn).setOnClickListener(new MyBcMenuClickListener(this));	// 푸시버튼
        findViewById(R.id.iv_menu_nav_btn_close).setOnClickListener(new BcMenuClickListener(this));	// 닫기버튼
        
        // Each app-link and social-channel view gets a distinct listener class, every one of them
        // constructed with this activity.
        findViewById(R.id.APP_IXDEDOR).setOnClickListener( new MyBcMenuClickListener12(this));			// BC카드
        findViewById(R.id.APP_PAYBOOC).setOnClickListener( new MyBcMenuClickListener9(this)); 			// 페이북
        findViewById(R.id.APP_PARTNERS).setOnClickListener( new MyBcMenuClickListener6(this));			// 파트너스
        findViewById(R.id.APP_CLIP).setOnClickListener( new MyBcMenuClickListener3(this));				// 클립
        findViewById(R.id.APP_GREEN).setOnClickListener( new MyBcMenuClickListener11(this));			// 그린
        findViewById(R.id.APP_OH).setOnClickListener( new MyMenuClickListener(this));					// OH
        findViewById(R.id.APP_FACEBOOK).setOnClickListener( new MenuClickListener5(this));			// Facebook
        findViewById(R.id.APP_INSTAGRAM).setOnClickListener( new MenuViewClickListener(this));			// Instagram
        findViewById(R.id.tv_menu_privacy_policy).setOnClickListener( new MyBcMenuClickListener2(this));
        findViewById(R.id.ll_bcapp_btn).setOnClickListener( new MyBcMenuClickListener8(this)); 		// BC APP
        findViewById(R.id.top_banner).setOnClickListener( new BcMenuExternalLinkListener(this));
        
        
        // Assigned before initViews runs, because the dispatch cases that initViews and later
        // clicks can reach read baseContext and activity.
        baseContext = this.getBaseContext();
        activity = this;
        
        getIntent();
    
        // Runs last, once every field above is bound.
        initViews();
    }

    /**
     * Dispatches with an empty argument array. The case it reaches therefore must not be one that
     * reads args (65, 66, 67 to 89, 164), or it throws ArrayIndexOutOfBoundsException.
     */
    void initViews()
    {
        dispatch(193496); 
    }

    /**
     * Public entry point for code outside this class, which cannot call the private dispatch or
     * the package-private helpers. It returns whatever dispatch returns: null when a switch in
     * this class handles the id, otherwise the value from the base class's dispatchUiCall.
     */
    public Object dispatchBase(int id, Object... args) {
        return dispatch(id, args);
    }

    /**
     * Picks the case with code % d, where d is 0x5a775ccf XORed with the current RandomSource2
     * value, so two codes that differ by a multiple of d reach the same case. In Java the
     * remainder takes the sign of the dividend, so the positive literals passed in this class give
     * a non-negative id. If d were zero, the % would throw ArithmeticException.
     */
    private Object dispatch(int code, Object... args) {
        int id = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (id) {
            // Queues a mobile receipt request built by DataControlHttpExecutor, with
            // BenefitResultListener for the reply and MenuFailureListener2 for failures, both
            // holding this activity. The request is added to the schedule first and only then is
            // DataControlManager asked to run scheduled commands asynchronously, so the run
            // includes it.
            case 161: {
                // 영수증 조회
                DataControlHttpExecutor lMobilReceiptExecutor = new DataControlHttpExecutor();
                DataControlManager.getInstance().addSchedule(lMobilReceiptExecutor.requestMobilReceipt(this, ReflectionUtil.decodeValue("",
                        (short) (RandomSource2.nextInt() ^ 0x618c)), "", new BenefitResultListener(this), new MenuFailureListener2(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 162: {
                // Builds the Intent action. Seed and step are RandomSource values XORed with
                // constants and narrowed to short. For each code point at index i, the loop
                // converts it through CharTransform, subtracts (i * step) ^ seed (since * binds
                // tighter than ^), and converts back; with step 3, seed 5 and i 2 the offset is 6
                // ^ 5 = 3. The codes array is sized by the char count, which is never smaller than
                // the code point count, so it cannot overflow.
                short seed = (short) (RandomSource.nextInt() ^ 0x772c);
                short step = (short) (RandomSource.nextInt() ^ 0x7ef0);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (length * step ^ seed));
                    length++;
                }
                String lPackage162 = new String(codes, 0, length);
                Intent intent = new Intent(lPackage162);
                // The data URI is only URLManager's prefix, with no path and no extras on the
                // Intent.
                intent.setData(Uri.parse(URLManager.getPrefix()));
                // Any exception from TaskRunner2.throttle is swallowed, so a failure there never
                // stops the launch that follows. The same pattern guards every startActivity and
                // fragment commit below.
                try {
                    TaskRunner2.throttle();
                } catch (Exception e) {
                }
                startActivity(intent);
                break;
            }
            // Android requires an activity's onPause to call through to super. In the shown code
            // that call happens only here, since the onPause override just dispatches.
            case 166: {
                super.onPause();
                break;
            }
            // Like the case above, the required super.onResume call is made only here, because the
            // onResume override itself only dispatches.
            case 167: {
                super.onResume();
                break;
            }
            // Passes the already reduced id on; dispatchExtra applies the same modulo expression
            // to it again before switching.
            default:
                return dispatchExtra(id, args);
        }
        return null;
    }

    /**
     * Public, returning void and taking one View, which is the signature a layout's
     * android:onClick attribute needs. The view travels in args[0] for cases that read it.
     */
    public void onAppClick(View view) {
        dispatch(163799, view); 
    }

    /**
     * Package-private, so code in app.ui cannot call it and has to go through dispatchBase. It
     * passes no arguments, so it must not land on a case that reads args.
     */
    void openLoginPage()
    {
        dispatch(168707); 
    }

    /**
     * Routed like every other call: through dispatch and, failing a match there, dispatchExtra and
     * then the base class.
     */
    void openCardPage()
    {
       dispatch(387015); 
    }

    void openPartnerPage()
    {
    	dispatch(193515);
    
    }

    void openPaybooc()
    {
    	
        dispatch(258001); 
    }

    /**
     * Forwards the clicked view. Cases 67 to 89 only cast args[0] to View, so any View works here,
     * but a dispatchBase call carrying another type would throw ClassCastException in those cases.
     */
    public void onEventClick(View view) {
        
    	
        dispatch(129064, view);
 
    }

    
    
    public void onBannerClick(View view)
    {
    	
        dispatch(129071, view);
    
    }

    public void onSearchClick(View view)
    {
    	
        dispatch(64568, view);
    }

    public void onNotifyClick(View view)
    { 
       
    	dispatch(203488, view); 
       
    }

    
    public void onAlarmClick(View view)
    { 
    	
        dispatch(24873, view); 
    }

    
    public void onMoreClick(View view)
    {
    	
        dispatch(158828, view);
    
    }

    public void onPointClick(View view)
    {
    	
        dispatch(213405, view);
 
    }

    public void onCardClick(View view)
    {
    	
        dispatch(163796, view);
     
    }

    public void onCouponClick(View view)
    {
    	
        dispatch(158831, view);
    
    }

    public void onTicketClick(View view)
    {
    	
        dispatch(282858, view);
    
    }

    public void onHelpClick(View view)
    {
        dispatch(163801, view); 
    }

    public void onNoticeClick(View view)
    {
    	
        dispatch(267971, view);
        
    }

    public void onFaqClick(View view)
    {
    	
        dispatch(282846, view);
        
    }

    /**
     * Tab highlighting is done by cases 58 to 60, which recolor all three tab fields; this handler
     * only forwards the view.
     */
    public void onTabClick(View view)
    {
    	
        dispatch(143949, view);
        
    }

    /**
     * Forwards the view. Extending the session itself happens in case 25 through BCApplication.
     */
    public void onSessionClick(View view)
    {
    	
        dispatch(134014, view);
    }

    /**
     * Forwards the view. The screen is actually closed only where case 163 calls super.finish.
     */
    public void onCloseClick(View view)
    { 
    	
        dispatch(84426, view);
        
    }

    void resetState() {
    	
    	
    	dispatch(317535); 
    	
    }

    void openSubMenuFourteen()
    {
 
    	dispatch(258002);
    }

    /**
     * Called by case 87 after it casts args[0] to View. A click whose code lands on that case
     * therefore passes through dispatch twice, and the divisor is recomputed from RandomSource2
     * each time.
     */
    void openSubMenuThirteen()
    {
    	
    	dispatch(14908);
    	
    }

    /**
     * Called by case 84 with no arguments of its own, even though case 84 received a view.
     */
    void openSubMenuTwelve()
    { 
    	
    	 dispatch(456472); 
    }

    /**
     * Called by case 83, one of the view-casting cases.
     */
    void openSubMenuEleven()
    {
        dispatch(446549); 
    }

    /**
     * Called by case 81.
     */
    void openSubMenuTen()
    {
    	
    	dispatch(367138);
    	
    }

    /**
     * Called by case 79.
     */
    void openSubMenuNine()
    {
    	
    	dispatch(203436);
    	
    }

    /**
     * Called by case 80.
     */
    void openSubMenuEight()
    {
    	
    	dispatch(69517);
    	
    }

    /**
     * Called by case 76.
     */
    void openSubMenuSeven()
    {
    	
    	dispatch(416746);
    }

    /**
     * Called by case 78.
     */
    void openSubMenuSix()
    {
    	
    	dispatch(406836);
    	
    }

    /**
     * Called by case 77.
     */
    void openSubMenuFive()
    {
    	
    	dispatch(158775);
    	
    }

    /**
     * Called by case 67, the first of the view-casting cases.
     */
    void openSubMenuFour()
    {
    	
    	dispatch(476274);
    	
    }

    /**
     * Called by case 68.
     */
    void openSubMenuOne()
    {
    	
    	dispatch(223264);
    	
    }

    /**
     * Called by case 69.
     */
    void openSubMenuTwo()
    {
    	
    	dispatch(248070);
    	
    }

    /**
     * Called by case 75.
     */
    void openSubMenuThree()
    {
    	
    	dispatch(401862);
    }

    void openSubMenuSixteen()
    {
    	
    	dispatch(401869);
    }

    /**
     * Called by case 88.
     */
    void openSubMenuNineteen()
    {
    	
    	dispatch(267958);
    }

    /**
     * Called by case 86.
     */
    void openSubMenuEighteen()
    {
    
    	dispatch(386984);
    }

    /**
     * Called by case 89.
     */
    void openSubMenuTwenty()
    {
    	
    	dispatch(89360);
        
    }

    void openSubMenuTwentyOne()
    {	
    	dispatch(297687);
    }

    /**
     * Called from two places: case 26, which takes no arguments, and case 85, which first casts
     * args[0] to View.
     */
    void openMainMenu()
    {
    	 
    	dispatch(134008); 
    	
    }

    void closeMenu()
    {
    	
    	dispatch(377068);
    	
        
    }


    /**
     * Called by case 17 before the connect-time text is written, and by case 82 on a click; it
     * passes no arguments.
     */
    void refreshTimeDisplay()
    {
        dispatch(158810); 
    }

    /**
     * The override only dispatches; the framework's required super.onPause call lives in case 166.
     */
    @Override
    protected void onPause() {
        dispatch(406968); 
    }
    
    
    

    /**
     * The override only dispatches; super.onResume is called in case 167.
     */
    @Override
    protected void onResume() {
        dispatch(188685); 
    }

    /**
     * Fallback used by cases 65 and 66 whenever the menu request fails, returns null, returns
     * malformed JSON, or carries an unexpected link type.
     */
    private void requestReceipt() {
        dispatch(372237); 
    }

    /**
     * Forwards the clicked view in args[0], like the other public click handlers.
     */
    public void onMenuClick(View view) {
        dispatch(99304, view); 
    }

    /**
     * Public, so listener objects outside this package can report a reply. The two values travel
     * as args[0] and args[1].
     */
    public void handleResult(Object param1, Object param2) {
        dispatch(24871, param1, param2); 
    }

    
    /**
     * Declares throws Exception although dispatch declares no checked exception. Every caller must
     * still handle or declare Exception, even though only unchecked exceptions can come out.
     */
    public void handleError(Object error) throws Exception {
        dispatch(119129, error); 
    }

    /**
     * Private; case 17 calls it after refreshTimeDisplay and before reading the connect time.
     */
    private void refreshHeader() {
        dispatch(302782); 
    }

    /**
     * Second switch, for ids that dispatch does not handle. It reduces its argument with the same
     * expression as dispatch, then either runs a case and returns null or defers to the base
     * class's dispatchUiCall and returns that value.
     */
    private Object dispatchExtra(int code, Object... args) {
        int id = code % (0x5a775ccf ^ RandomSource2.nextInt());
        switch (id) {
            case 17: {
                // Registers this screen's remaining-time view with the application object before
                // refreshTimeDisplay and refreshHeader run.
                BCApplication.instance().mTvRemainingTime = remainingTimeView;
                refreshTimeDisplay();

                refreshHeader();

                String lBuffer17;
                // Reads the stored connect time. When it is non-null and non-empty, the label is
                // the string from ApkVerifier.decodeOneKey followed by the time; otherwise the
                // view is set to empty text, which clears any earlier value.
                String lConnectTime = PrefsStore.getString(baseContext,
                        ReflectionUtils.decodeLabel("", (short) (RandomSource2.nextInt() ^ 0x1f78)));
                if (lConnectTime != null && !lConnectTime.equals("")) {
                    lBuffer17 = ApkVerifier.decodeOneKey("", (short) (BitStateHolder.slotValue() ^ 0x139e)) + lConnectTime;
                } else {
                    lBuffer17 = "";
                }
                connectTimeView.setText(lBuffer17);

                // push checked
                String count = PrefsStore.getString(this,
                        CryptoUtil3.decodeHashString("", (short) (BitStateHolder.slotValue() ^ 0xe61)));
                // Shows the badge only for a digits-only count above zero: "3" shows 3, while "0",
                // "", null or "3a" hide it. A digits-only value beyond int range, such as
                // "99999999999", passes isDigitsOnly but makes Integer.parseInt throw
                // NumberFormatException, which is not caught in this case.
                if (!TextUtils.isEmpty(count) && TextUtils.isDigitsOnly(count)) {
                    int pushCount = Integer.parseInt(count);
                    if (pushCount > 0) {
                        pushCountView.setVisibility(View.VISIBLE);
                        pushCountView.setText(String.valueOf(pushCount));
                    } else {
                        pushCountView.setVisibility(View.GONE);
                    }
                } else {
                    pushCountView.setVisibility(View.GONE);
                }
                break;
            }
            case 18: {
                // Records an analytics state, then opens an implicit Intent. Its action comes from
                // CryptoUtil.decodeShifted, and its data URI is a loop-built prefix followed by
                // this app's package name.
                String lEvent18 = ApkVerifier.decodeTwoKeys("",
                        (short) (LongSlotStore.nextInt() ^ 0xffffae1b), (short) (LongSlotStore.nextInt() ^ 0xffff8dc9));
                Analytics.trackState(lEvent18, null);
                String lAction18 = CryptoUtil.decodeShifted("",
                        (short) (PcgRandom.nextInt() ^ 0xffffbd6a), (short) (PcgRandom.nextInt() ^ 0xfffff38d));
                Intent intent = new Intent(lAction18);
                short seed = (short) (LongSlotStore.nextInt() ^ 0xffffd69c);
                short step = (short) (LongSlotStore.nextInt() ^ 0xffffcce1);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    // Adds (i * step) ^ seed to each converted code point, the opposite sign from
                    // case 162's loop.
                    codes[length] = transform.fromValue((length * step ^ seed) + transform.toValue(codePoint));
                    length++;
                }
                String lPrefix18 = new String(codes, 0, length);
                Uri uri = Uri.parse(lPrefix18 + getPackageName());
                intent.setData(uri);

                try {
                    TaskRunner2.throttle();
                } catch (Exception e18) {
                }
                startActivity(intent);
                break;
            }
            case 19: {
                // Both strings here use plain position offsets. The event-name loop subtracts seed
                // + i from each value and the URI loop adds seed2 + i; with seed 10, the code
                // point at index 2 moves down by 12 in the first loop.
                short seed = (short) (RandomSource.nextInt() ^ 0x64a5);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + length));
                    length++;
                }
                String lEvent19 = new String(codes, 0, length);
                Analytics.trackState(lEvent19, null);
                String lAction19 = CryptoUtil.decodeRotated("",
                        (short) (RandomSource2.nextInt() ^ 0x751f), (short) (RandomSource2.nextInt() ^ 0x4045));
                Intent intent19 = new Intent(lAction19);
                short seed2 = (short) (RandomSource.nextInt() ^ 0x354e);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(seed2 + length2 + transform.toValue(codePoint));
                    length2++;
                }
                Uri uri19 = Uri.parse(new String(codes2, 0, length2));
                intent19.setData(uri19);
                try {
                    TaskRunner2.throttle();
                } catch (Exception e19) {
                }
                startActivity(intent19);
                break;
            }
            case 20: {
                // seed + seed + length raises each value by 2 * seed + i, and the action loop
                // below uses 3 * seed2 + i; for seed 4 at index 1 the first offset is 9.
                short seed = (short) (RandomSource.nextInt() ^ 0x70c);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(seed + seed + length + transform.toValue(codePoint));
                    length++;
                }
                String lEvent20 = new String(codes, 0, length);
                Analytics.trackState(lEvent20, null);
                short seed2 = (short) (RandomSource2.nextInt() ^ 0x6e62);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(seed2 + seed2 + seed2 + length2 + transform.toValue(codePoint));
                    length2++;
                }
                String lAction20 = new String(codes2, 0, length2);
                Intent intent20 = new Intent(lAction20);
                // The data URI comes from ArchiveChecker.decodeDual, with both keys taken from
                // BitStateHolder.slotValue().
                Uri uri20 = Uri.parse(ArchiveChecker.decodeDual("",
                        (short) (BitStateHolder.slotValue() ^ 0x1e30), (short) (BitStateHolder.slotValue() ^ 0x16aa)));
                intent20.setData(uri20);
                try {
                    TaskRunner2.throttle();
                } catch (Exception e20) {
                }
                startActivity(intent20);
                break;
            }
            case 21: {
                // Mixes in ShortLookupTable: table[i % table.length] ^ (seed + i), since + binds
                // tighter than ^, is subtracted from each value. The index wraps, so the table may
                // be shorter than the text; for a table entry of 9, seed 4 and i 1 the offset is 9
                // ^ 5 = 12.
                short seed = (short) (SeededRandom.nextInt() ^ 0x68bc);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.TABLE;
                    codes[length] = transform.fromValue(value - (table[length % table.length] ^ seed + length));
                    length++;
                }
                String lEvent21 = new String(codes, 0, length);
                Analytics.trackState(lEvent21, null);
                // The action loop subtracts seed2 + i and then adds step2, so its net offset is
                // step2 - seed2 - i.
                short seed2 = (short) (SeedGenerator.getIntSeed() ^ 0xffffc46d);
                short step2 = (short) (SeedGenerator.getIntSeed() ^ 0xffff879f);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(transform.toValue(codePoint) - (seed2 + length2) + step2);
                    length2++;
                }
                String lAction21 = new String(codes2, 0, length2);
                Intent intent21 = new Intent(lAction21);
                Uri uri21 = Uri.parse(CryptoUtil3.decodeFlag("",
                        (short) (RandomSource2.nextInt() ^ 0x6424)));
                intent21.setData(uri21);

                try {
                    TaskRunner2.throttle();
                } catch (Exception e21) {
                }
                startActivity(intent21);
                break;
            }
            case 22: {
                // Three loops build the event name, the action and the URI. The first subtracts
                // table[i % n] ^ (i * step + seed), the second adds table[i % n] ^ (2 * seed2 +
                // i), and the third subtracts (i * step3) ^ seed3, so changing one formula affects
                // only its own string.
                short seed = (short) (PcgRandom.nextInt() ^ 0xffff85c0);
                short step = (short) (PcgRandom.nextInt() ^ 0xffffbdb7);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.TABLE;
                    codes[length] = transform.fromValue(value - (table[length % table.length] ^ length * step + seed));
                    length++;
                }
                String lEvent22 = new String(codes, 0, length);
                Analytics.trackState(lEvent22, null);
                short seed2 = (short) (PcgRandom.nextInt() ^ 0xffffc6be);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.TABLE;
                    codes2[length2] = transform.fromValue((table[length2 % table.length] ^ seed2 + seed2 + length2) + value);
                    length2++;
                }
                String lAction22 = new String(codes2, 0, length2);
                Intent intent22 = new Intent(lAction22);
                short seed3 = (short) (RandomSource.nextInt() ^ 0x439e);
                short step3 = (short) (RandomSource.nextInt() ^ 0x6331);
                int[] codes3 = new int["".length()];
                StringCharIterator chars3 = new StringCharIterator("");
                int length3 = 0;
                while (chars3.hasNext()) {
                    int codePoint = chars3.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes3[length3] = transform.fromValue(transform.toValue(codePoint) - (length3 * step3 ^ seed3));
                    length3++;
                }
                Uri uri22 = Uri.parse(new String(codes3, 0, length3));
                intent22.setData(uri22);
                try {
                    TaskRunner2.throttle();
                } catch (Exception e22) {
                }
                startActivity(intent22);
                break;
            }
            case 23: {
                // Here (seed ^ length) is added, an XOR with the position alone; for seed 6 at
                // index 3 that adds 5.
                String lEvent23 = ReflectionUtils.decodeLabel("",
                        (short) (RandomSource3.nextInt2() ^ 0xfffff287));
                Analytics.trackState(lEvent23, null);
                short seed = (short) (RandomSource.nextInt() ^ 0x4fde);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue((seed ^ length) + transform.toValue(codePoint));
                    length++;
                }
                String lAction23 = new String(codes, 0, length);
                Intent intent23 = new Intent(lAction23);
                Uri uri23 = Uri.parse(CryptoUtil3.decodeHashString("",
                        (short) (LongSlotStore.nextInt() ^ 0xffff9a12)));
                intent23.setData(uri23);
                try {
                    TaskRunner2.throttle();
                } catch (Exception e23) {
                }
                startActivity(intent23);
                break;
            }
            case 24: {
                // Toggles the status panel. When it is expanded, the arrow switches to up and
                // padding and content are hidden; when collapsed, the arrow switches to down and
                // both become visible. expanded is then flipped, so true always means the content
                // area is visible.
                if (expanded) {
                    statusArrow.setImageResource(R.drawable.ic_new_bc_arrow_up_white_bold);
                    paddingView.setVisibility(View.GONE);
                    contentArea.setVisibility(View.GONE);
                    expanded = false;
                } else {
                    statusArrow.setImageResource(R.drawable.ic_new_bc_arrow_down_white_bold);
                    paddingView.setVisibility(View.VISIBLE);
                    contentArea.setVisibility(View.VISIBLE);
                    expanded = true;
                }
                break;
            }
            case 25: {
                // Asks the application object to extend the session; that object also holds the
                // remaining-time view registered in case 17.
                BCApplication.instance().sessionExpending();
                break;
            }
            case 26: {
                // Goes through openMainMenu, which dispatches a new code instead of running code
                // here.
                openMainMenu();
                break;
            }
            case 27: {
                // Leaves without navigating while the status panel is expanded.
                if (expanded) {
                    break;
                }
                // Opens the web view screen with one string extra whose key and value are both
                // loop-built. The key adds seed + i - step, and the value adds table[i % n] ^ (2 *
                // seed2 + i * step2).
                Intent intent = new Intent(this, BCMainWebViewActivity.class);
                short seed = (short) (RandomSource3.nextInt2() ^ 0xffffd869);
                short step = (short) (RandomSource3.nextInt2() ^ 0xffffa67f);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(seed + length + transform.toValue(codePoint) - step);
                    length++;
                }
                String lKey27 = new String(codes, 0, length);
                short seed2 = (short) (PcgRandom.nextInt() ^ 0xffffbb3a);
                short step2 = (short) (PcgRandom.nextInt() ^ 0xffffad81);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.TABLE;
                    codes2[length2] = transform.fromValue((table[length2 % table.length] ^ seed2 + seed2 + length2 * step2) + value);
                    length2++;
                }
                Intent intent27 = intent.putExtra(lKey27, new String(codes2, 0, length2));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e27) {
                }
                startActivity(intent27);
                // overridePendingTransition has to follow startActivity to apply to that
                // transition: the new page slides in from the left and this one slides out to the
                // right.
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 28: {
                if (expanded) {
                    break;
                }
                // Unlike case 27, this opens the web view with startActivityForResult and request
                // code 8888. onActivityResult forwards the reply, and case 164 refreshes the push
                // badge for it only when the result code is 9909.
                short seed = (short) (RandomSource3.nextInt2() ^ 0xffffcede);
                short step = (short) (RandomSource3.nextInt2() ^ 0xffff864f);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue((length * step ^ seed) + transform.toValue(codePoint));
                    length++;
                }
                String lEvent28 = new String(codes, 0, length);
                Analytics.trackState(lEvent28, null);
                Intent intent28 = new Intent(baseContext, BCMainWebViewActivity.class);
                // The extra key comes from ArchiveChecker.decodePlain; the value loop subtracts
                // seed2 + i and then step2.
                String lKey28 = ArchiveChecker.decodePlain("",
                        (short) (SeededRandom.nextInt() ^ 0x6e1e));
                short seed2 = (short) (RandomSource3.nextInt2() ^ 0xffff93a3);
                short step2 = (short) (RandomSource3.nextInt2() ^ 0xffffc028);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(transform.toValue(codePoint) - (seed2 + length2) - step2);
                    length2++;
                }
                intent28.putExtra(lKey28, new String(codes2, 0, length2));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e28) {
                }
                startActivityForResult(intent28, 8888);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 29: {
                if (expanded) {
                    break;
                }
                // Each risky step sits in its own try. A failure building the Intent or reading
                // URLManager's prefix ends the case with no launch, and a failure while adding the
                // extra or starting the activity is silently ignored.
                Intent intent;
                try {
                    MyBcMenuActivity self = activity;
                    // FLAG_ACTIVITY_NEW_TASK is added in this case only; otherwise the target
                    // screen and animation match cases 27 and 31.
                    intent = new Intent(self, BCMainWebViewActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                } catch (Exception e) {
                    break;
                }
                String lKey29 = PlatformUtils.decodeText("",
                        (short) (RandomSource.nextInt() ^ 0x6057));
                StringBuilder lUrl29;
                try {
                    lUrl29 = new StringBuilder().append(URLManager.getPrefix());
                } catch (Exception e) {
                    break;
                }
                short seed = (short) (BitStateHolder.slotValue() ^ 0x723b);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(seed + seed + length + transform.toValue(codePoint));
                    length++;
                }
                String lPath29 = new String(codes, 0, length);

                try {
                    // The extra value is URLManager's prefix with the loop-built path appended,
                    // stored under the key from PlatformUtils.decodeText.
                    Intent intent29 = intent.putExtra(lKey29, lUrl29.append(lPath29).toString());
                    try {
                        TaskRunner2.throttle();
                    } catch (Exception e29) {
                    }
                    startActivity(intent29);
                    activity.overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                } catch (Exception e) {
                }
                break;
            }
            case 30: {
                if (expanded) {
                    break;
                }
                // The only case that opens BCMainWebViewSecureActivity. Its extra key is
                // loop-built, adding seed2 + i + step2 to each value, and its extra value comes
                // from ReflectHelper.decodeSingle.
                short seed = (short) (SeedGenerator.getIntSeed() ^ 0xfffff2bd);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(seed + seed + seed + length + transform.toValue(codePoint));
                    length++;
                }
                String lEvent30 = new String(codes, 0, length);
                Analytics.trackState(lEvent30, null);
                Intent intent30 = new Intent(baseContext, BCMainWebViewSecureActivity.class);
                short seed2 = (short) (PcgRandom.nextInt() ^ 0xffff968e);
                short step2 = (short) (PcgRandom.nextInt() ^ 0xffff80b4);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(seed2 + length2 + transform.toValue(codePoint) + step2);
                    length2++;
                }
                Intent intent30Extra = intent30.putExtra(new String(codes2, 0, length2),
                        ReflectHelper.decodeSingle("",
                                (short) (PcgRandom.nextInt() ^ 0xffffae1d)));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e30) {
                }
                startActivity(intent30Extra);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 31: {
                if (expanded) {
                    break;
                }
                // The event-name offset is step - seed - i. The extra value uses the table with i
                // * step2 + seed2 before the XOR, the same shape as the first loop of case 22.
                short seed = (short) (RandomSource3.nextInt2() ^ 0xffffbc06);
                short step = (short) (RandomSource3.nextInt2() ^ 0xffffbe24);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + length) + step);
                    length++;
                }
                String lEvent31 = new String(codes, 0, length);
                Analytics.trackState(lEvent31, null);
                Intent intent31 = new Intent(this, BCMainWebViewActivity.class);
                String lKey31 = CryptoUtil3.decodeFlag("",
                        (short) (RandomSource2.nextInt() ^ 0xdc9));
                short seed2 = (short) (SeedGenerator.getIntSeed() ^ 0xfffffd88);
                short step2 = (short) (SeedGenerator.getIntSeed() ^ 0xffff8db9);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.TABLE;
                    codes2[length2] = transform.fromValue(value - (table[length2 % table.length] ^ length2 * step2 + seed2));
                    length2++;
                }
                Intent intent31Extra = intent31.putExtra(lKey31, new String(codes2, 0, length2));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e31) {
                }
                startActivity(intent31Extra);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 32: {
                if (expanded) {
                    break;
                }
                // The extra key is built like case 162's action, subtracting (i * step) ^ seed,
                // and the value comes from ReflectionUtils.decodeLabel.
                String lEvent32 = ReflectionUtil.decodeValue("",
                        (short) (PcgRandom.nextInt() ^ 0xfffffe53));
                Analytics.trackState(lEvent32, null);
                Intent intent32 = new Intent(baseContext, BCMainWebViewActivity.class);
                short seed = (short) (LongSlotStore.nextInt() ^ 0xffffb60d);
                short step = (short) (LongSlotStore.nextInt() ^ 0xffff9e52);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (length * step ^ seed));
                    length++;
                }
                Intent intent32Extra = intent32.putExtra(new String(codes, 0, length),
                        ReflectionUtils.decodeLabel("",
                                (short) (LongSlotStore.nextInt() ^ 0xffffadcb)));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e32) {
                }
                startActivity(intent32Extra);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 33: {
                if (expanded) {
                    break;
                }
                // The event name adds seed ^ i, as in case 23, and the extra value adds seed2 + i
                // - step2, as in case 27's key.
                short seed = (short) (RandomSource.nextInt() ^ 0x4248);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue((seed ^ length) + transform.toValue(codePoint));
                    length++;
                }
                String lEvent33 = new String(codes, 0, length);
                Analytics.trackState(lEvent33, null);
                Intent intent33 = new Intent(baseContext, BCMainWebViewActivity.class);
                String lKey33 = CryptoUtil3.decodeHashString("",
                        (short) (RandomSource.nextInt() ^ 0x2700));
                short seed2 = (short) (RandomSource3.nextInt2() ^ 0xffff965f);
                short step2 = (short) (RandomSource3.nextInt2() ^ 0xffffa164);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(seed2 + length2 + transform.toValue(codePoint) - step2);
                    length2++;
                }
                Intent intent33Extra = intent33.putExtra(lKey33, new String(codes2, 0, length2));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e33) {
                }
                startActivity(intent33Extra);
                overridePendingTransition(R.anim.anim_page_in_left, R.anim.anim_page_out_right);
                break;
            }
            case 34: {
                // Builds the data URI before the action and passes both to the two-argument Intent
                // constructor, so no setData call is needed. Neither this case nor case 35 checks
                // expanded.
                String lEvent34 = CryptoUtil.decodeShifted("",
                        (short) (SeededRandom.nextInt() ^ 0x1554), (short) (SeededRandom.nextInt() ^ 0x3513));
                Analytics.trackState(lEvent34, null);
                short seed = (short) (SeededRandom.nextInt() ^ 0x345f);
                short step = (short) (SeededRandom.nextInt() ^ 0xd5e);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue((length * step ^ seed) + transform.toValue(codePoint));
                    length++;
                }
                String lUriText34 = new String(codes, 0, length);
                Uri uri34 = Uri.parse(lUriText34);
                short seed2 = (short) (RandomSource.nextInt() ^ 0x267e);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes2[length2] = transform.fromValue(transform.toValue(codePoint) - (seed2 + length2));
                    length2++;
                }
                String lAction34 = new String(codes2, 0, length2);
                Intent intent34 = new Intent(lAction34, uri34);
                try {
                    TaskRunner2.throttle();
                } catch (Exception e34) {
                }
                startActivity(intent34);
                break;
            }
            case 35: {
                // Same shape as case 34, but the URI comes from PlatformUtils.decodeText and the
                // action from CipherUtil.decodeSimple.
                short seed = (short) (SeedGenerator.getIntSeed() ^ 0xffffc36a);
                short step = (short) (SeedGenerator.getIntSeed() ^ 0xffff90ed);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + length) - step);
                    length++;
                }
                String lEvent35 = new String(codes, 0, length);
                Analytics.trackState(lEvent35, null);
                Uri uri35 = Uri.parse(PlatformUtils.decodeText("",
                        (short) (SeededRandom.nextInt() ^ 0x2da9)));
                String lAction35 = CipherUtil.decodeSimple("", (short) (RandomSource3.nextInt2() ^ 0xffff8631));
                Intent intent35 = new Intent(lAction35, uri35);
                try {
                    TaskRunner2.throttle();
                } catch (Exception e35) {
                }
                startActivity(intent35);
                break;
            }
            case 36: {
                // Resets all three tabs to gray, so no tab looks selected, then swaps
                // MenuSub01Fragment into the sub-menu container.
                menuMain3Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain3Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain4Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain4Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain5Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain5Tab.setBackgroundResource(R.color.my_bc_main_bg);
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                MenuSub01Fragment listFragment = new MenuSub01Fragment();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                // replace removes whatever fragment is in the container, so only one sub-menu
                // shows at a time. commit schedules the change rather than running it at once, and
                // committing after the activity's state has been saved throws
                // IllegalStateException.
                fragmentTransaction.replace(R.id.fl_menu_sub_container, listFragment);
                fragmentTransaction.commit();
                break;
            }
            case 57: {
                // Same tab reset as case 36, but it shows EventBenefitFragment.
                menuMain3Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain3Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain4Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain4Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain5Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain5Tab.setBackgroundResource(R.color.my_bc_main_bg);
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                EventBenefitFragment eventBenefitFragment = new EventBenefitFragment();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                fragmentTransaction.replace(R.id.fl_menu_sub_container, eventBenefitFragment);
                fragmentTransaction.commit();
                break;
            }
            case 58: {
                // Highlights the first tab and shows MenuSub03Fragment; cases 59 and 60 do the
                // same for the second and third tabs with MenuSub04Fragment and MenuSub05Fragment.
                menuMain3Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_red_txt));
                menuMain3Tab.setBackgroundResource(R.color.white);
                menuMain4Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain4Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain5Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain5Tab.setBackgroundResource(R.color.my_bc_main_bg);
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                MenuSub03Fragment listFragment = new MenuSub03Fragment();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                fragmentTransaction.replace(R.id.fl_menu_sub_container, listFragment);
                fragmentTransaction.commit();
                break;
            }
            case 59: {
                menuMain4Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_red_txt));
                menuMain4Tab.setBackgroundResource(R.color.white);
                menuMain3Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain3Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain5Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain5Tab.setBackgroundResource(R.color.my_bc_main_bg);
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                MenuSub04Fragment listFragment = new MenuSub04Fragment();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                fragmentTransaction.replace(R.id.fl_menu_sub_container, listFragment);
                fragmentTransaction.commit();
                break;
            }
            case 60: {
                menuMain5Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_red_txt));
                menuMain5Tab.setBackgroundResource(R.color.white);
                menuMain3Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain3Tab.setBackgroundResource(R.color.my_bc_main_bg);
                menuMain4Tab.setTextColor(getResources().getColor(R.color.bc_ixdedor_gray_txt));
                menuMain4Tab.setBackgroundResource(R.color.my_bc_main_bg);
                FragmentManager fragmentManager = getSupportFragmentManager();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                MenuSub05Fragment listFragment = new MenuSub05Fragment();
                try {
                    TaskRunner2.throttle();
                } catch (Exception e36) {
                }
                fragmentTransaction.replace(R.id.fl_menu_sub_container, listFragment);
                fragmentTransaction.commit();
                break;
            }
            case 61: {
                if (expanded) {
                    break;
                }
                // Shows a progress indicator, then queues a POST to URLManager's prefix plus the
                // path from ReflectionUtil.decodeEntry. MenuDataListener and MenuFailureListener,
                // both holding this activity, receive the outcome.
                showProgress(this);
                String lMobileWebUrl61 = URLManager.getPrefix() + ReflectionUtil.decodeEntry("",
                        (short) (RandomSource3.nextInt2() ^ 0xffff9248));
                DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor()
                        .POST(this, lMobileWebUrl61, new MenuDataListener(this), new MenuFailureListener(this)));
                DataControlManager.getInstance().runScheduledCommandOnAsync();
                break;
            }
            case 62: {
                // Calls the overriding finish, which dispatches again; the screen is actually
                // closed in case 163.
                finish();
                break;
            }
            case 63: {
                if (expanded) {
                    break;
                }
                // Same target and loop-built extra pattern as case 27, but without
                // overridePendingTransition, so the system's default transition plays.
                Intent intent63 = new Intent(baseContext, BCMainWebViewActivity.class);
                short seed = (short) (PcgRandom.nextInt() ^ 0xffff9b82);
                short step = (short) (PcgRandom.nextInt() ^ 0xffffa8c2);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(seed + length + transform.toValue(codePoint) + step);
                    length++;
                }
                String lKey63 = new String(codes, 0, length);
                short seed2 = (short) (PcgRandom.nextInt() ^ 0xffffa74b);
                int[] codes2 = new int["".length()];
                StringCharIterator chars2 = new StringCharIterator("");
                int length2 = 0;
                while (chars2.hasNext()) {
                    int codePoint = chars2.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    int value = transform.toValue(codePoint);
                    short[] table = ShortLookupTable.TABLE;
                    codes2[length2] = transform.fromValue(value - (table[length2 % table.length] ^ seed2 + length2));
                    length2++;
                }
                Intent intent63Extra = intent63.putExtra(lKey63, new String(codes2, 0, length2));
                try {
                    TaskRunner2.throttle();
                } catch (Exception e63) {
                }
                startActivity(intent63Extra);
                break;
            }
            case 64: {
                // The preference key is loop-built. If the stored value is non-empty and differs
                // from the session's member id, the push screen stays closed and a message is
                // shown instead. For stored "A" and member "B" the dialog appears; for an empty
                // stored value, or one equal to the member id, the push screen opens.
                short seed = (short) (RandomSource.nextInt() ^ 0xc31);
                short step = (short) (RandomSource.nextInt() ^ 0x4006);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + length) + step);
                    length++;
                }
                String lKey64 = new String(codes, 0, length);
                if (!PrefsStore.getString(this, lKey64).equals("")
                        && !PrefsStore.getString(this, lKey64).equals(SessionState.getInstance().getMemberId())) {
                    short seed2 = (short) (RandomSource.nextInt() ^ 0x671);
                    int[] codes2 = new int["".length()];
                    StringCharIterator chars2 = new StringCharIterator("");
                    int length2 = 0;
                    while (chars2.hasNext()) {
                        int codePoint = chars2.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes2[length2] = transform.fromValue(transform.toValue(codePoint) - (seed2 + seed2 + length2));
                        length2++;
                    }
                    DialogHelper.showMessage(this, new String(codes2, 0, length2));
                } else {
                    short seed2 = (short) (RandomSource2.nextInt() ^ 0x4c93);
                    short step2 = (short) (RandomSource2.nextInt() ^ 0x7063);
                    int[] codes2 = new int["".length()];
                    StringCharIterator chars2 = new StringCharIterator("");
                    int length2 = 0;
                    while (chars2.hasNext()) {
                        int codePoint = chars2.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        int value = transform.toValue(codePoint);
                        short[] table = ShortLookupTable.TABLE;
                        codes2[length2] = transform.fromValue(value - (table[length2 % table.length] ^ length2 * step2 + seed2));
                        length2++;
                    }
                    String lEvent64 = new String(codes2, 0, length2);
                    Analytics.trackState(lEvent64, null);
                    // 9908 is the request code case 164 checks for before refreshing the push
                    // badge; the push screen slides in with the message animation.
                    Intent intent64 = new Intent(this, BCPushActivity.class);
                    try {
                        TaskRunner2.throttle();
                    } catch (Exception e64) {
                    }
                    startActivityForResult(intent64, 9908);
                    overridePendingTransition(R.anim.anim_messege_in, R.anim.anim_page_out_right);
                }
                break;
            }
            case 65: {
                // Handles a response passed in args[0]. The progress indicator is closed before
                // any parsing, so it is dismissed on every path through this case.
                Object response65 = args[0];
                DebugLog.logMessage(ReflectionUtil.decodeValue("",
                        (short) (LongSlotStore.nextInt() ^ 0xffffc71b)));
                closeProgress();

                if (response65 != null) {
                    try {
                        // Parses the response's text as JSON, then reads a nested object and its
                        // link-type field. org.json's getJSONObject and getString throw
                        // JSONException when a key is missing, which sends control to the catch
                        // below and on to requestReceipt.
                        JSONObject json65 = new JSONObject(response65.toString());
                        JSONObject appObj = json65.getJSONObject(ReflectionUtils.decodeWide("",
                                (short) (SeededRandom.nextInt() ^ 0x552b), (short) (SeededRandom.nextInt() ^ 0x153e)));
                        String linkType = appObj.getString(ReflectionUtils.decodeLabel("",
                                (short) (SeedGenerator.getIntSeed() ^ 0xffffd202)));
                        // Only a non-empty link type equal to the string from
                        // ApkVerifier.decodeOneKey opens a link; any other value falls back to the
                        // receipt request.
                        if (TextUtils.isEmpty(linkType) || !linkType.equals(ApkVerifier.decodeOneKey("",
                                (short) (BitStateHolder.slotValue() ^ 0x2fa8)))) {
                            requestReceipt();
                        } else {
                            short seed = (short) (RandomSource.nextInt() ^ 0x458);
                            int[] codes = new int["".length()];
                            StringCharIterator chars = new StringCharIterator("");
                            int length = 0;
                            while (chars.hasNext()) {
                                int codePoint = chars.next();
                                CharTransform transform = CharTransform.of(codePoint);
                                codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed ^ length));
                                length++;
                            }
                            String key65_2 = new String(codes, 0, length);
                            // Reads a second field named by the loop-built key, then appends it to
                            // URLManager's prefix and a path from CryptoUtil.decodeShifted to form
                            // the data URI.
                            String value65 = appObj.getString(key65_2);
                            String act65 = ApkVerifier.decodeTwoKeys("",
                                    (short) (RandomSource.nextInt() ^ 0x47a6), (short) (RandomSource.nextInt() ^ 0x4051));
                            Intent intent65 = new Intent(act65);
                            Uri uri65 = Uri.parse(URLManager.getPrefix() + CryptoUtil.decodeShifted("",
                                    (short) (PcgRandom.nextInt() ^ 0xffffb30e), (short) (PcgRandom.nextInt() ^ 0xffff8e1e)) + value65);
                            intent65.setData(uri65);
                            try {
                                TaskRunner2.throttle();
                            } catch (Exception e65) {
                            }
                            startActivity(intent65);
                        }
                    } catch (JSONException | NullPointerException e) {
                        // Malformed JSON or a null in the chain is logged with a loop-built
                        // message and then handled like a failed reply.
                        short seed2 = (short) (LongSlotStore.nextInt() ^ 0xffff9dee);
                        short step2 = (short) (LongSlotStore.nextInt() ^ 0xffff9cab);
                        int[] codes2 = new int["".length()];
                        StringCharIterator chars2 = new StringCharIterator("");
                        int length2 = 0;
                        while (chars2.hasNext()) {
                            int codePoint = chars2.next();
                            CharTransform transform = CharTransform.of(codePoint);
                            codes2[length2] = transform.fromValue((length2 * step2 ^ seed2) + transform.toValue(codePoint));
                            length2++;
                        }
                        DebugLog.logMessage(new String(codes2, 0, length2));
                        requestReceipt();
                    }
                } else {
                    // A null response also falls back to the receipt request.
                    requestReceipt();
                }
                break;
            }
            case 66: {
                // Reads two arguments, so any call that lands here must pass at least two. It logs
                // a loop-built message, closes the progress indicator, then requests the receipt,
                // the same fallback case 65 uses.
                Object response66 = args[0];
                Object error66 = args[1];
                short seed = (short) (RandomSource2.nextInt() ^ 0x4375);
                int[] codes = new int["".length()];
                StringCharIterator chars = new StringCharIterator("");
                int length = 0;
                while (chars.hasNext()) {
                    int codePoint = chars.next();
                    CharTransform transform = CharTransform.of(codePoint);
                    codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + length));
                    length++;
                }
                DebugLog.logMessage(new String(codes, 0, length));
                closeProgress();
                requestReceipt();
                break;
            }
            case 67: {
                // Each of cases 67 to 89 casts args[0] to View and then calls one helper, which
                // dispatches its own code. A missing argument throws
                // ArrayIndexOutOfBoundsException, and a non-View one throws ClassCastException,
                // before the helper runs.
                View view67 = (View) args[0];
                openSubMenuFour();
                break;
            }
            case 68: {
                View view68 = (View) args[0];
                openSubMenuOne();
                break;
            }
            case 69: {
                View view69 = (View) args[0];
                openSubMenuTwo();
                break;
            }
            case 75: {
                View view75 = (View) args[0];
                openSubMenuThree();
                break;
            }
            case 76: {
                View view76 = (View) args[0];
                openSubMenuSeven();
                break;
            }
            case 77: {
                View view77 = (View) args[0];
                openSubMenuFive();
                break;
            }
            case 78: {
                View view78 = (View) args[0];
                openSubMenuSix();
                break;
            }
            case 79: {
                View view79 = (View) args[0];
                openSubMenuNine();
                break;
            }
            case 80: {
                View view80 = (View) args[0];
                openSubMenuEight();
                break;
            }
            case 81: {
                View view81 = (View) args[0];
                openSubMenuTen();
                break;
            }
            case 82: {
                View view82 = (View) args[0];
                // Unlike its neighbours, this case refreshes the time display rather than opening
                // a sub-menu.
                refreshTimeDisplay();
                break;
            }
            case 83: {
                View view83 = (View) args[0];
                openSubMenuEleven();
                break;
            }
            case 84: {
                View view84 = (View) args[0];
                openSubMenuTwelve();
                break;
            }
            case 85: {
                View view85 = (View) args[0];
                openMainMenu();
                break;
            }
            case 86: {
                View view86 = (View) args[0];
                openSubMenuEighteen();
                break;
            }
            case 87: {
                View view87 = (View) args[0];
                openSubMenuThirteen();
                break;
            }
            case 88: {
                View view88 = (View) args[0];
                openSubMenuNineteen();
                break;
            }
            case 89: {
                View view89 = (View) args[0];
                openSubMenuTwenty();
                break;
            }
            case 163: {
                // setResult has to come before super.finish for the starting activity to receive
                // 9905. The transition call follows finish, so it applies to leaving this screen.
                setResult(9905);
                super.finish();
                overridePendingTransition(R.anim.anim_page_out_left, R.anim.anim_messege_out);
                break;
            }
            case 164: {
                // Runs the base result handling first and keeps any exception in error164 instead
                // of letting it escape.
                int requestCode164 = (Integer) args[0];
                int resultCode164 = (Integer) args[1];
                Intent data164 = (Intent) args[2];
                Exception error164 = null;
                try {
                    super.onActivityResult(requestCode164, resultCode164, data164);
                } catch (Exception e) {
                    error164 = e;
                }

                // refresh Push count
                if (error164 == null) {
                    // Continues only when the request code is 9908 or the result code is 9909; any
                    // other pair leaves without logging. For example, request 8888 with result
                    // 9909 refreshes the badge, while request 8888 with result 0 does not.
                    if (requestCode164 != 9908 && resultCode164 != 9909) {
                        break;
                    }
                    // Builds the push-count preference key by subtracting seed + i + step from
                    // each value.
                    short seed = (short) (BitStateHolder.slotValue() ^ 0x3f3c);
                    short step = (short) (BitStateHolder.slotValue() ^ 0x40a6);
                    int[] codes = new int["".length()];
                    StringCharIterator chars = new StringCharIterator("");
                    int length = 0;
                    while (chars.hasNext()) {
                        int codePoint = chars.next();
                        CharTransform transform = CharTransform.of(codePoint);
                        codes[length] = transform.fromValue(transform.toValue(codePoint) - (seed + length) - step);
                        length++;
                    }
                    String pushKey164 = new String(codes, 0, length);
                    try {
                        String count164 = PrefsStore.getString(this, pushKey164);
                        // Same badge rules as case 17. The break after a successful refresh skips
                        // the log below, and an exception while reading is kept in error164 so
                        // that it reaches the log.
                        if (!TextUtils.isEmpty(count164) && TextUtils.isDigitsOnly(count164)) {
                            int pushCount164 = Integer.parseInt(count164);
                            if (pushCount164 > 0) {
                                pushCountView.setVisibility(View.VISIBLE);
                                pushCountView.setText(String.valueOf(pushCount164));
                            } else {
                                pushCountView.setVisibility(View.GONE);
                            }
                        } else {
                            pushCountView.setVisibility(View.GONE);
                        }
                        break;
                    } catch (Exception e) {
                        error164 = e;
                    }
                }
                // Reached only with error164 set, because either the base handler or the badge
                // refresh threw, so getMessage is never called on null here. A null message is
                // concatenated as the text "null".
                String lBaseLog164 = PlatformUtils.decodeText("",
                        (short) (BitStateHolder.slotValue() ^ 0x5e4c));
                String lSeparator164 = CipherUtil.decodeSimple("",
                        (short) (RandomSource.nextInt() ^ 0x2e88));
                DebugLog.logDetail(lBaseLog164 + requestCode164 + lSeparator164 + resultCode164 + lSeparator164 + data164
                        + ReflectionUtil.decodeEntry("", (short) (SeedGenerator.getIntSeed() ^ 0xffffb4d6))
                        + error164.getMessage());
                break;
            }
            default:
                // Ids that neither switch matches go to the base class, and its return value is
                // passed back through dispatch to the caller.
                return super.dispatchUiCall(id, args);
        }
        return null;
    }

}
