/*
 * Tracks how many of the application's activities are currently started to tell whether the app is
 * in the foreground or the background, and notifies registered CallbackHandler listeners when that
 * changes. The constructor registers the tracker with the Application and stores it in the static
 * instance field. Lifecycle callbacks and the public query methods all pass a fixed selector to
 * dispatch, which reduces it modulo a value computed at call time to pick a case. When the count
 * goes from zero to one, every listener gets onReset; when it falls back to zero, the time is
 * recorded, fromBackground is set and every listener gets onBackground.
 */
package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity 라이프사이클 추적 + 앱 foreground/background 판정.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private final String tag;
    /**
     * Holds the tracker most recently constructed; getInstance reads it through dispatchStatic.
     */
    public static ActivityLifecycleTracker instance;
    /**
     * Number of activities started and not yet stopped; zero means the app is in the background.
     */
    public int startedCount;
    // 백그라운드에서 복귀했는지 여부 (200ms 이내 복귀는 제외)
    public boolean fromBackground;
    /**
     * Wall-clock time at which startedCount last dropped to zero, used for the 200 ms quick-return
     * window.
     */
    public long lastChangeMillis;
    /**
     * A copy-on-write list, so notification loops iterate a snapshot and a handler may add or
     * remove listeners without a ConcurrentModificationException.
     */
    public CopyOnWriteArrayList<CallbackHandler> listeners;

    public ActivityLifecycleTracker(Application application) {
        // 난독화된 문자열 복호화
        short key = (short) (RandomSource.nextInt() ^ 0x79a0);
        int[] decoded = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int length = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            decoded[length] = codec.fromValue(key + key + length + codec.toValue(codePoint));
            length++;
        }
        tag = new String(decoded, 0, length);
        // Starts true and lastChangeMillis starts at 0, so on the first start the elapsed time is
        // far above 200 ms and that first start still counts as coming from the background.
        fromBackground = true;
        lastChangeMillis = 0L;
        listeners = new CopyOnWriteArrayList<>();
        instance = this;
        // Registration comes after every field is set, so lifecycle callbacks only ever see an
        // initialized tracker.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Only the case equal to 9 yields the stored instance; any other result of the modulus yields
     * null.
     */
    public static Object dispatchStatic(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 9:
                return instance;
            default:
                return null;
        }
    }

    /**
     * The case is chosen by the selector modulo a runtime value; cases that only cast their
     * argument do nothing else and return null.
     */
    private Object dispatch(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 1:
                CallbackHandler callbackHandler = (CallbackHandler) args[0];
                listeners.add(callbackHandler);
                return null;
            case 2:
                // True when no activity is started, i.e. the app is in the background.
                return startedCount == 0;
            case 3:
                // True when at least one activity is started.
                return startedCount > 0;
            case 4:
                boolean checkQuickReturn = (Boolean) args[0];
                // With the flag set, a return within 200 ms of the count reaching zero clears
                // fromBackground for good: stopped at 1000 and queried at 1150 gives 150 < 200, so
                // false. This check can only clear the flag; only the count reaching zero sets it
                // again.
                if (checkQuickReturn && System.currentTimeMillis() - lastChangeMillis < 200) {
                    fromBackground = false;
                }
                return fromBackground;
            case 5:
                CallbackHandler callbackHandler2 = (CallbackHandler) args[0];
                listeners.remove(callbackHandler2);
                return null;
            case 6:
                // Clears the flag unconditionally, without any timing check.
                fromBackground = false;
                return null;
            case 2734:
                Activity activity3 = (Activity) args[0];
                return null;
            case 2738:
                Activity activity4 = (Activity) args[0];
                return null;
            case 2755:
                Activity activity = (Activity) args[0];
                return null;
            case 2759:
                Activity activity5 = (Activity) args[0];
                // Only the 0 to 1 transition acts; further starts just raise the count.
                int cnt = ++startedCount;
                if (cnt == 1) {
                    // Example: count reached zero at 5000 and an activity starts at 5120; 120 <
                    // 200, so the return is not treated as coming from the background.
                    if (System.currentTimeMillis() - lastChangeMillis < 200) {
                        fromBackground = false;
                    }
                    if (SessionState.isReady()) {
                        // 난독화된 문자열 복호화
                        short key = (short) (BitStateHolder.nextSlot() ^ 0x591a);
                        int[] decoded = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            decoded[length] = codec.fromValue(key + key + key + length + codec.toValue(codePoint));
                            length++;
                        }
                        DebugLog.log(new String(decoded, 0, length));
                    }
                    // Each listener's exception is caught and logged, so one failing handler does
                    // not stop the others from being notified.
                    for (CallbackHandler handler : listeners) {
                        try {
                            handler.onReset();
                        } catch (Exception e) {
                            DebugLog.error("" + e);
                        }
                    }
                }
                return null;
            case 2761:
                Activity activity2 = (Activity) args[0];
                // Only the 1 to 0 transition acts; stops that leave other activities started just
                // lower the count.
                int cnt2 = --startedCount;
                if (cnt2 == 0) {
                    // The time is stored before listeners run, so a start within the next 200 ms
                    // is measured from this moment.
                    lastChangeMillis = System.currentTimeMillis();
                    fromBackground = true;
                    if (SessionState.isReady()) {
                        // 난독화된 문자열 복호화
                        short key = (short) (PcgRandom.nextInt() ^ 0xffffee59);
                        short key2 = (short) (PcgRandom.nextInt() ^ 0xffffde60);
                        int[] decoded = new int["".length()];
                        CodePointReader reader = new CodePointReader("");
                        int length = 0;
                        while (reader.hasNext()) {
                            int codePoint = reader.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            decoded[length] = codec.fromValue(key + length + codec.toValue(codePoint) + key2);
                            length++;
                        }
                        DebugLog.log(new String(decoded, 0, length));
                    }
                    Iterator<CallbackHandler> it = listeners.iterator();
                    while (it.hasNext()) {
                        CallbackHandler handler2 = it.next();
                        try {
                            handler2.onBackground();
                        } catch (Exception e2) {
                            DebugLog.error("" + e2);
                        }
                    }
                }
                return null;
            default:
                return null;
        }
    }

    /**
     * Returns whatever dispatchStatic yields for this fixed selector, cast to the tracker type.
     */
    public static ActivityLifecycleTracker getInstance() {
        return (ActivityLifecycleTracker) dispatchStatic(426655);
    }

    /**
     * Creation and state saving are ignored; only start and stop change the count.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        dispatch(354990, activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        dispatch(151585, activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        dispatch(111880, activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        dispatch(359953, activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        dispatch(483951, activity);
    }

    /**
     * Lets callers run dispatch with any selector and arguments.
     */
    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }

    public void removeListener(CallbackHandler callbackHandler) {
        dispatch(114108, callbackHandler);
    }

    public void addListener(CallbackHandler callbackHandler) {
        dispatch(386959, callbackHandler);
    }

    public boolean isForeground() {
        return (Boolean) dispatch(471298);
    }

    public void clearFromBackground() {
        dispatch(352237);
    }

    /**
     * Pass true to apply the 200 ms quick-return check before reading fromBackground.
     */
    public boolean isFromBackground(boolean z) {
        return (Boolean) dispatch(84341, z);
    }

    public boolean isBackground() {
        return (Boolean) dispatch(143871);
    }
}
