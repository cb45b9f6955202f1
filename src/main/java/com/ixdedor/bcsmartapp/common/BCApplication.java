/*
 * Application subclass that keeps the process-wide instance, tracks foreground, background and the
 * current activity, runs a 600-second session timer and a 2-second background check, and sends the
 * user to the exit or login screen. Nearly every method only forwards a number to handleAction or
 * handleStaticAction. Each of those picks a case from the remainder of that number against a
 * divisor built from DispatchKey.value(), so wrapper numbers and case labels only work together
 * with that value. Helper objects such as RemoteCheckTask, SessionTimer, AppBackgroundTask and
 * ActivityTrackingCallbacks receive this instance, and the public fields and access$ bridges
 * expose its state.
 */
package com.ixdedor.bcsmartapp.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.adobe.mobile.Config;
import com.ixdedor.bcsmartapp.BCLoginAcitivty;
import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.ExitActivity;
import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;
import com.ixdedor.bcsmartapp.network.http.DataControlHttpExecutor;
import com.ixdedor.bcsmartapp.network.http.DataControlManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

import net.melvivio.droidx3.addon.DroidXAddOnManager;

import app.ui.AppBackgroundTask;
import app.ui.AppContextHolder;
import app.ui.AppResumeHandler;
import app.ui.AppUtils;
import app.ui.ActivityLifecycleTracker;
import app.ui.ActivityTrackingCallbacks;
import app.ui.AddOnConnectionListener;
import app.ui.ArchiveChecker;
import app.ui.BannerCompletionListener;
import app.ui.BannerFailureListener;
import app.ui.CharTransform;
import app.ui.CipherUtil;
import app.ui.CryptoUtil;
import app.ui.CryptoUtil3;
import app.ui.DebugLog;
import app.ui.DialogKey;
import app.ui.DispatchKey;
import app.ui.DisposableTask;
import app.ui.ExitKey;
import app.ui.ExitLoginDialogListener;
import app.ui.ExtraKey;
import app.ui.LogKey;
import app.ui.PlatformUtils;
import app.ui.ReceiptHelper;
import app.ui.RefreshTask;
import app.ui.RemoteCheckTask;
import app.ui.SessionTimer;
import app.ui.ShortLookupTable;
import app.ui.StringCharIterator;
import app.ui.StringKey;
import app.ui.TaskRunner2;
import app.ui.TextDecoder;

/**
 * 애플리케이션 레벨의 Context를 가지고 있는 librayr 진입점 클래스
 */


public class BCApplication extends MultiDexApplication {

    private static BCApplication bcApp;
    public static final boolean isOllehMarketPackage = false; //올레마켓 빌드 여부
    /**
     * Set from getApplicationContext() in the onCreate case, so it stays null until onCreate has
     * run.
     */
    public Context mApplicationContext;

    /**
     * Read and written only through static cases 16 and 19, which the access$ bridges reach.
     */
    public int resultCode = 0;
    /**
     * Read and set through static cases 14 and 15.
     */
    public boolean isForeground = false;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread whatever
     * thread posts it; getHandler and static case 26 both hand out this same object.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Case 38 does nothing while this is true, so the login redirect is skipped for a backgrounded
     * app.
     */
    public static boolean IS_APP_BACKGROUND = false;

    /**
     * Built by a field initializer, which runs inside the constructor before attachBaseContext, so
     * the task receives an application whose base context is not attached yet.
     */
    public Runnable runnable = new RemoteCheckTask(this);
    /**
     * Created and initialized in the onCreate case; null before that.
     */
    public DroidXAddOnManager addOnManager;

    private void appBackgroundedDetector() {
        this.handleAction(491173);
    }

    /**
     * 라이브러를 사용하는 애플리케이션을 위한 애플리케이션의 레벨의 왼도우 컨택스트를 리턴하는 메소드
     *
     * @return 애플리케이션 레벨의 컨텍스트
     */
    public static BCApplication instance() {
        // Casts whatever the dispatched case returns; a case that yields null gives null, and one
        // that yields another type throws ClassCastException.
        return (BCApplication) handleStaticAction(29805);
    }

    public static BCApplication getGlobalContext() {
        return (BCApplication) handleStaticAction(213359);
    }

    public static Activity currentActivity() {
        return (Activity) handleStaticAction(158787);
    }

    /**
     * Volatile so a write made on the main thread is seen by other threads; assigned in the
     * constructor and again in the onCreate case.
     */
    public static volatile BCApplication instance;


    public BCApplication() {
        // Publishing here makes instance non-null as early as possible, but its Context methods
        // are not usable until attachBaseContext has run.
        instance = this;
    }

    public BCMainActivityNew mBCMainActivity;

    /**
     * Changed only by static cases 17 and 18, which pre-increment and pre-decrement and return the
     * new count.
     */
    public int activityReferences = 0;
    public boolean isActivityChangingConfigurations = false;
    /**
     * Read by static case 30 and written by case 31, which returns the stored value.
     */
    public long _timeOfBackgroundEntered;
    public boolean _isSessionExpired;
    /**
     * Read by static case 32 and set by case 33, which returns the activity it stored.
     */
    public Activity currentActivity = null;
    /**
     * Shared by all instances; static case 35 returns its last element, or null when it is empty.
     */
    public static ArrayList<Activity> activityQueue;

    static {
        // RefreshTask.init() runs before the list is created; if it throws, rethrow lets the
        // failure leave the static initializer, class initialization fails and the class cannot be
        // used.
        try {
            // 초기화 클래스의 초기화 메소드를 호출 (이름이 지워진 리플렉션 호출을 직접 호출로)
            RefreshTask.init();
            activityQueue = new ArrayList<>();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public long mTimeRemaining;
    public TextView mTvRemainingTime;
    /**
     * 타이머 변수
     */
    public CountDownTimer mTimer;

    /**
     * Replaced, never reused, by case 10, because a cancelled java.util.Timer cannot schedule
     * again.
     */
    public Timer mActivityTransitionTimer;
    public TimerTask mActivityTransitionTimerTask;
    /**
     * Delay before AppBackgroundTask runs after startActivityTransitionTimer; case 11 cancels it
     * if another activity comes up within these 2000 ms.
     */
    private final long MAX_ACTIVITY_TRANSITION_TIME_MS = 2000;
    /**
     * Cleared by case 11 when the transition timer is stopped.
     */
    public boolean wasInBackground;

    /**
     * 세션 타이머 동작 여부
     */
    public AtomicBoolean mIsTimerRunning = new AtomicBoolean(false);

    /**
     * 세션 만료 연장 취소 버튼 클릭 상태 변수
     */
    public boolean isSessionExpendingCancelClick = false;
    /**
     * Reset to false by case 8 when the cancel flag is set, and by case 38 before the login
     * redirect.
     */
    public boolean isShowingSesstion = false;

    /**
     * Case 1 appends to it and case 3 drains it, disposing each task once in insertion order.
     */
    public LinkedList<DisposableTask> disposableList = new LinkedList<>();

    /**
     * Static bridge: forwards the application, plus the new value for setters, to
     * handleStaticAction and casts the result. Bridges returning a primitive unbox it, so a case
     * that returns null throws NullPointerException.
     */
    public static boolean access$000(BCApplication application) {
        return (Boolean) handleStaticAction(357206, application);
    }

    public static boolean access$002(BCApplication application, boolean value) {
        return (Boolean) handleStaticAction(451466, application, value);
    }

    public static int access$100(BCApplication application) {
        return (Integer) handleStaticAction(406818, application);
    }

    public static int access$1004(BCApplication application) {
        return (Integer) handleStaticAction(138925, application);
    }

    public static int access$1006(BCApplication application) {
        return (Integer) handleStaticAction(441547, application);
    }

    public static int access$102(BCApplication application, int value) {
        return (Integer) handleStaticAction(277835, application, value);
    }

    public static boolean access$1100(BCApplication application) {
        return (Boolean) handleStaticAction(441549, application);
    }

    public static boolean access$1102(BCApplication application, boolean value) {
        return (Boolean) handleStaticAction(163734, application, value);
    }

    public static ArrayList access$1200() {
        return (ArrayList) handleStaticAction(461395);
    }

    public static void access$1300(BCApplication application) {
        handleStaticAction(218307, application);
    }

    public static DroidXAddOnManager access$200(BCApplication application) {
        return (DroidXAddOnManager) handleStaticAction(163737, application);
    }

    public static Runnable access$300(BCApplication application) {
        return (Runnable) handleStaticAction(312568, application);
    }

    public static Handler access$400(BCApplication application) {
        return (Handler) handleStaticAction(297686, application);
    }

    public static AtomicBoolean access$500(BCApplication application) {
        return (AtomicBoolean) handleStaticAction(54598, application);
    }

    public static void access$600(BCApplication application) {
        handleStaticAction(89326, application);
    }

    public static boolean access$702(BCApplication application, boolean value) {
        return (Boolean) handleStaticAction(218313, application, value);
    }

    public static long access$800(BCApplication application) {
        return (Long) handleStaticAction(59562, application);
    }

    public static long access$802(BCApplication application, long value) {
        return (Long) handleStaticAction(9953, application, value);
    }

    public static Activity access$900(BCApplication application) {
        return (Activity) handleStaticAction(79408, application);
    }

    public static Activity access$902(BCApplication application, Activity activity) {
        return (Activity) handleStaticAction(14916, application, activity);
    }

    /**
     * Declared to throw Exception; static case 40 logs a derived text and shows the object in
     * currentActivity().
     */
    public static void getBannerLambda0(Object object) throws Exception {
        handleStaticAction(84377, object);
    }

    /**
     * Static case 41 only logs a derived text; res and err are not read.
     */
    public static void getBannerLambda1(Object res, Object err) {
        handleStaticAction(109183, res, err);
    }

    // 동작 번호를 나머지 연산으로 분기하여 인스턴스 동작을 실행
    private Object handleAction(int action, Object... params) {
        try {
            // The remainder picks the case, so a number and any number that differs from it by a
            // multiple of the divisor reach the same case; with a divisor of 1000, 3 and 1003
            // would both land on case 3. All numbers used are positive, so the remainder is never
            // negative.
            switch (action % (0x5a775ccf ^ DispatchKey.value())) {
                case 1: {
                    // A null task is accepted into the list; case 3 skips it when polling.
                    DisposableTask task = (DisposableTask) params[0];
                    disposableList.add(task);
                    return null;
                }
                case 2:
                    // The flag is cleared before cancel so a reader sees the timer as stopped
                    // first; with no timer the flag is left as it is.
                    if (mTimer != null) {
                        mIsTimerRunning.set(false);
                        mTimer.cancel();
                    }
                    return null;
                case 3:
                    // Locks on the application while draining; polling removes each task before
                    // disposing it, so a task that throws is not retried, and the loop still goes
                    // on to the rest.
                    synchronized (this) {
                        try {
                            while (!disposableList.isEmpty()) {
                                DisposableTask task1 = disposableList.poll();
                                if (task1 != null) {
                                    try {
                                        // The logged text is built by CryptoUtil3 from its
                                        // arguments, followed by the task itself.
                                        DebugLog.log(CryptoUtil3.decrypt("",
                                                (short) (LogKey.value() ^ 0xfffff089),
                                                (short) (LogKey.value() ^ 0xffffd3bf)) + task1);
                                        task1.dispose();
                                    } catch (Exception e) {
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    return null;
                case 4: {
                    // The context should be an Activity: showing an AlertDialog from a context
                    // without a window fails.
                    Context context = (Context) params[0];
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle(PlatformUtils.decrypt("", (short) (DialogKey.value() ^ 0x3469)));
                    builder.setMessage(getResources().getString(R.string.response_msg_error_01));
                    builder.setCancelable(false); // Back 버튼으로 취소 불가하게
                    // The positive button's listener receives this application.
                    ExitLoginDialogListener listener = new ExitLoginDialogListener(this);
                    builder.setPositiveButton(CipherUtil.decrypt("", (short) (DialogKey.value() ^ 0x39df)), listener);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    return null;
                }
                case 5:
                    // The banner request is scheduled first and then run off the calling thread;
                    // running before scheduling would not include it. The completion and failure
                    // listeners are passed into requestBanner.
                    DataControlManager.getInstance().addSchedule(new DataControlHttpExecutor().requestBanner(this, new BannerCompletionListener(), new BannerFailureListener()));
                    DataControlManager.getInstance().runScheduledCommandOnAsync();
                    return null;
                case 6:
                    return handler;
                case 7: {
                    // Dialog button handler; which is not read. If the main activity is alive,
                    // every activity in its affinity is finished and it becomes the intent source,
                    // otherwise the application is.
                    DialogInterface dialog = (DialogInterface) params[0];
                    int which = (int) params[1];
                    Intent intent;
                    if (ReceiptHelper.isActivityAlive(mBCMainActivity)) {
                        ActivityCompat.finishAffinity(mBCMainActivity);
                        intent = new Intent(mBCMainActivity, ExitActivity.class);
                    } else {
                        intent = new Intent(this, ExitActivity.class);
                    }
                    // startActivity is called on the Application, and starting an activity from a
                    // non-Activity context needs FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK empties the
                    // existing task so the back stack is gone.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                    // 새로운 태스크를 띄울때 이미 해당 클래스가 스택속에 있다면 그전의 것을 제거하고
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // Stores false under a derived key; case 37 stores true under its own derived
                    // key.
                    intent.putExtra(TextDecoder.decrypt("", (short) (ExtraKey.value() ^ 0xffffa685)), false);
                    try {
                        // Failures in TaskRunner2.runTasks are ignored so the exit screen still
                        // opens.
                        TaskRunner2.runTasks();
                    } catch (Exception e) {
                    }
                    startActivity(intent);
                    // Dismissed after the new activity has been requested.
                    dialog.dismiss();
                    return null;
                }
                case 8: {
                    // Both flags are reset only when cancel was clicked; the session timer is
                    // restarted either way.
                    if (isSessionExpendingCancelClick) {
                        isShowingSesstion = false;
                        isSessionExpendingCancelClick = false;
                    }
                    short key = (short) (DialogKey.value() ^ 0x8ae);
                    // The array is sized from the input length. Each output character is the input
                    // code minus table[i mod table length] XOR (key + i): + binds tighter than ^,
                    // so the index is added to the key before the XOR.
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        int code = transform.toCode(c);
                        short[] table = ShortLookupTable.KEYS;
                        codes[index] = transform.fromCode(code - (table[index % table.length] ^ key + index));
                        index++;
                    }
                    DebugLog.log(new String(codes, 0, index));
                    // Goes through the dispatcher again rather than jumping to the timer case
                    // directly.
                    setSessionTimer();
                    return null;
                }
                case 9:
                    // The old timer is cancelled first so two countdowns never tick at once.
                    if (mTimer != null) {
                        mTimer.cancel();
                    }
                    mIsTimerRunning.set(false);
                    // 600000 ms in total with a tick every 1000 ms, so SessionTimer gets about 600
                    // ticks before it finishes.
                    mTimer = new SessionTimer(this, 600000, 1000L); // 600초
                    // Set before start, so the flag already reads true when the first tick
                    // arrives.
                    mIsTimerRunning.set(true);
                    mTimer.start();
                    return null;
                case 10:
                    DebugLog.log(CryptoUtil.decrypt("",
                            (short) (ExtraKey.value() ^ 0xffffe37a), (short) (ExtraKey.value() ^ 0xffffec99)));
                    // An earlier transition timer is cancelled and dropped so only one background
                    // check is pending.
                    if (mActivityTransitionTimer != null) {
                        mActivityTransitionTimer.cancel();
                        mActivityTransitionTimer = null;
                    }
                    mActivityTransitionTimer = new Timer();
                    mActivityTransitionTimerTask = new AppBackgroundTask(this);
                    // Runs AppBackgroundTask once, on the Timer's own thread rather than the main
                    // thread, 2000 ms from now.
                    mActivityTransitionTimer.schedule(mActivityTransitionTimerTask, MAX_ACTIVITY_TRANSITION_TIME_MS);
                    return null;
                case 11: {
                    // Cancels both the task and its timer but keeps the references; case 10 always
                    // creates new ones.
                    if (mActivityTransitionTimerTask != null) {
                        mActivityTransitionTimerTask.cancel();
                    }
                    if (mActivityTransitionTimer != null) {
                        mActivityTransitionTimer.cancel();
                    }
                    short key = (short) (LogKey.value() ^ 0xffff87c7);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        // Each output character is its input code minus (2 × key + i).
                        codes[index] = transform.fromCode(transform.toCode(c) - (key + key + index));
                        index++;
                    }
                    DebugLog.log(new String(codes, 0, index));
                    wasInBackground = false;
                    return null;
                }
                case 34:
                    // Each call registers one more callback object, so repeated calls would run
                    // the tracking more than once per lifecycle event.
                    registerActivityLifecycleCallbacks(new ActivityTrackingCallbacks(this));
                    return null;
                case 37: {
                    // Same exit path as case 7, but stores true in the extra and has no dialog to
                    // dismiss.
                    Intent exitIntent;
                    if (ReceiptHelper.isActivityAlive(mBCMainActivity)) {
                        ActivityCompat.finishAffinity(mBCMainActivity);
                        exitIntent = new Intent(mBCMainActivity, ExitActivity.class);
                    } else {
                        exitIntent = new Intent(this, ExitActivity.class);
                    }
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                    // 새로운 태스크를 띄울때 이미 해당 클래스가 스택속에 있다면 그전의 것을 제거하고
                    exitIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    short key = (short) (ExitKey.value() ^ 0xffffb3e6);
                    short offset = (short) (ExitKey.value() ^ 0xffffb0f5);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        // Each output character is key + i + input code − offset; the result is
                        // used as the extra's name.
                        codes[index] = transform.fromCode(key + index + transform.toCode(c) - offset);
                        index++;
                    }
                    exitIntent.putExtra(new String(codes, 0, index), true);
                    try {
                        TaskRunner2.runTasks();
                    } catch (Exception e) {
                    }
                    startActivity(exitIntent);
                    return null;
                }
                case 38:
                    // When the app is backgrounded nothing happens. Otherwise the session timer is
                    // cancelled first so it cannot fire again during the redirect, then the task
                    // is cleared and the login screen opens.
                    if (!IS_APP_BACKGROUND) {
                        cancelSessionTimer();
                        Intent loginIntent;
                        if (ReceiptHelper.isActivityAlive(mBCMainActivity)) {
                            ActivityCompat.finishAffinity(mBCMainActivity);
                            loginIntent = new Intent(mBCMainActivity, BCLoginAcitivty.class);
                        } else {
                            loginIntent = new Intent(this, BCLoginAcitivty.class);
                        }
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                    // 새로운 태스크를 띄울때 이미 해당 클래스가 스택속에 있다면 그전의 것을 제거하고
                        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        isShowingSesstion = false;
                        try {
                            TaskRunner2.runTasks();
                        } catch (Exception e) {
                        }
                        startActivity(loginIntent);
                    }
                    return null;
                case 42: {
                    Context base = (Context) params[0];
                    try {
                        // MultiDex.install needs the base context attached, so
                        // super.attachBaseContext must come first.
                        super.attachBaseContext(base);
                        MultiDex.install(this);
                    } catch (RuntimeException E) {
                        boolean isTest = false;
                        try {
                            // 테스트 중에 이 Exception 이 발생하는 문제로 추가함
                            // Class 가 없으면, ClassNotFoundException 발생함
                            isTest = Class.forName(ArchiveChecker.resolveText("", (short) (StringKey.value() ^ 0x6640))) != null;
                        } catch (ClassNotFoundException e) {
                        }
                        if (isTest) {
                        } else {
                            throw E;
                        }
                    }
                    return null;
                }
                case 43: {
                    // Set before super.onCreate so code run during that call can already use the
                    // holder; RefreshTask.init() runs here a second time after the static
                    // initializer.
                    AppContextHolder.appContext = this;

                    RefreshTask.init();
                    super.onCreate();
                    short key = (short) (StringKey.value() ^ 0x1266);
                    short offset = (short) (StringKey.value() ^ 0x618b);
                    int[] codes = new int["".length()];
                    StringCharIterator iterator = new StringCharIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int c = iterator.next();
                        CharTransform transform = CharTransform.of(c);
                        // Each output character is key + i + input code + offset; the text is only
                        // logged.
                        codes[index] = transform.fromCode(key + index + transform.toCode(c) + offset);
                        index++;
                    }
                    DebugLog.log(new String(codes, 0, index));
                    instance = this;
                    mApplicationContext = getApplicationContext();
                    // Runs after instance and mApplicationContext are set, so the dispatched case
                    // can rely on both.
                    appBackgroundedDetector();
                    // DroidX 엔진 초기화
                    addOnManager = new DroidXAddOnManager(new AddOnConnectionListener(this));
                    // Uses the application context, so the manager holds no reference to any
                    // activity.
                    addOnManager.initialize(getApplicationContext());
                    new ActivityLifecycleTracker(this).addListener(new AppResumeHandler(this));
                    Config.setContext(getApplicationContext());
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 동작 번호를 나머지 연산으로 분기하여 정적 동작을 실행
    public static Object handleStaticAction(int action, Object... params) {
        Object result = null;
        switch (action % (0x5a775ccf ^ DispatchKey.value())) {
            case 14:
                result = ((BCApplication) params[0]).isForeground;
                break;
            case 15:
                result = ((BCApplication) params[0]).isForeground = (Boolean) params[1];
                break;
            case 16:
                result = ((BCApplication) params[0]).resultCode;
                break;
            case 17:
                // Pre-increment: a count of 0 becomes 1 and 1 is returned; case 18 mirrors it.
                result = ++((BCApplication) params[0]).activityReferences;
                break;
            case 18:
                result = --((BCApplication) params[0]).activityReferences;
                break;
            case 19:
                result = ((BCApplication) params[0]).resultCode = (Integer) params[1];
                break;
            case 20:
                result = ((BCApplication) params[0]).isActivityChangingConfigurations;
                break;
            case 21:
                result = ((BCApplication) params[0]).isActivityChangingConfigurations = (Boolean) params[1];
                break;
            case 22:
                result = BCApplication.activityQueue;
                break;
            case 23:
                ((BCApplication) params[0]).goToExitActivity();
                break;
            case 24:
                result = ((BCApplication) params[0]).addOnManager;
                break;
            case 25:
                result = ((BCApplication) params[0]).runnable;
                break;
            case 26:
                result = ((BCApplication) params[0]).handler;
                break;
            case 27:
                result = ((BCApplication) params[0]).mIsTimerRunning;
                break;
            case 28:
                ((BCApplication) params[0]).goToLoginActivity();
                break;
            case 29:
                result = ((BCApplication) params[0])._isSessionExpired = (Boolean) params[1];
                break;
            case 30:
                result = ((BCApplication) params[0])._timeOfBackgroundEntered;
                break;
            case 31:
                result = ((BCApplication) params[0])._timeOfBackgroundEntered = (Long) params[1];
                break;
            case 32:
                result = ((BCApplication) params[0]).currentActivity;
                break;
            case 33: {
                BCApplication application = (BCApplication) params[0];
                Activity activity = (Activity) params[1];
                result = activity;
                application.currentActivity = activity;
                break;
            }
            case 35:
                // Returns the last element, not the first, so the most recently added activity
                // wins; an empty list gives null.
                if (BCApplication.activityQueue.size() > 0) {
                    ArrayList<Activity> queue = BCApplication.activityQueue;
                    result = queue.get(queue.size() - 1);
                    break;
                }
                result = null;
                break;
            case 36:
                // Cases 36 and 39 both return the same volatile instance.
                result = instance;
                break;
            case 39:
                result = instance;
                break;
            case 40: {
                Object object = params[0];
                short key = (short) (StringKey.value() ^ 0x2806);
                short step = (short) (StringKey.value() ^ 0x378f);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int c = iterator.next();
                    CharTransform transform = CharTransform.of(c);
                    int code = transform.toCode(c);
                    short[] table = ShortLookupTable.KEYS;
                    // Precedence makes this table entry XOR (2 × key + i × step), and the input
                    // code is added afterwards.
                    codes[index] = transform.fromCode((table[index % table.length] ^ key + key + index * step) + code);
                    index++;
                }
                DebugLog.log(new String(codes, 0, index));
                // currentActivity() dispatches again, so the activity used is whatever that static
                // case returns.
                AppUtils.showInActivity(currentActivity(), object);
                break;
            }
            case 41: {
                Object res = params[0];
                Object err = params[1];
                short key = (short) (DispatchKey.value() ^ 0x74b2);
                short step = (short) (DispatchKey.value() ^ 0x3254);
                int[] codes = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int c = iterator.next();
                    CharTransform transform = CharTransform.of(c);
                    // Here the parentheses are explicit: (i × step XOR key) plus the input code.
                    codes[index] = transform.fromCode((index * step ^ key) + transform.toCode(c));
                    index++;
                }
                DebugLog.log(new String(codes, 0, index));
                break;
            }
            default:
                // Unknown remainders return null immediately; the access$ bridges with primitive
                // results then fail on unboxing.
                return null;
        }
        return result;
    }

    public void addDisposableResource(DisposableTask task) {
        this.handleAction(476257, task);
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The platform calls this before onCreate; the super call and MultiDex.install both happen
        // inside the dispatched case.
        this.handleAction(342351, context);
    }

    public void cancelSessionTimer() {
        this.handleAction(59534);
    }

    public void dispose() {
        this.handleAction(3);
    }

    public void exitAndGoLogin(Context context) {
        this.handleAction(253015, context);
    }

    public void getBanner() {
        this.handleAction(64498);
    }

    public Handler getHandler() {
        return (Handler) this.handleAction(64499);
    }

    public void exitAndGoLoginLambda2(DialogInterface dialog, int which) {
        this.handleAction(243096, dialog, which);
    }

    @Override
    public void onCreate() {
        this.handleAction(292742);
    }

    public void sessionExpending() {
        this.handleAction(486186);
    }

    public void setSessionTimer() {
        this.handleAction(446499);
    }

    public void startActivityTransitionTimer() {
        this.handleAction(208372);
    }

    public void stopActivityTransitionTimer() {
        this.handleAction(11);
    }

    /**
     * Gives outside code the same reach into every instance case as the named wrappers, using the
     * same numbers.
     */
    public Object callAction(int action, Object... params) {
        return this.handleAction(action, params);
    }

    /**
     * 장시간 미사용 로그아웃
     */
    private void goToLoginActivity() {
        // Private; static case 28 calls it so code outside the class can reach it.
        this.handleAction(69492);
    }


    /**
     * 앱 종료 화면으로 이동
     */
    private void goToExitActivity() {
        // Private; static case 23 calls it for code outside the class.
        this.handleAction(69491);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
