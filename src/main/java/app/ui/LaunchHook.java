package app.ui;

/**
 * Check point that the callers pass before they start an activity or service (always inside try/catch).
 * It holds no check of its own here, so it lets the call go on.
 */
public final class LaunchHook {

    private LaunchHook() {
    }

    /**
     * All four hooks are empty and throw nothing, so callers carry straight on.
     */
    public static void beforeLaunch() {
    }

    public static void onBeforeLaunch() {
    }

    public static void onLaunch() {
    }

    public static void run() {
    }
}
