package app.ui;

/**
 * Check point that the callers pass before they start an activity or service (always inside try/catch).
 * It holds no check of its own here, so it lets the call go on.
 */
public final class SecurityHelper {

    private SecurityHelper() {
    }

    /**
     * Empty, so every caller goes on to its launch.
     */
    public static void execute() {
    }
}
