package app.ui;

/**
 * Start-up hook that the Application calls before anything else (its static set-up and onCreate).
 * It holds no set-up of its own here.
 */
public final class RefreshTask {

    private RefreshTask() {
    }

    /**
     * Empty, so calling it any number of times has no effect.
     */
    public static void init() {
    }
}
