package app.ui;

/**
 * Check point that the callers pass before they start an activity or service (always inside try/catch).
 * It holds no check of its own here, so it lets the call go on.
 */
public final class TaskRunner2 {

    /**
     * Static helpers only; no instance is ever made.
     */
    private TaskRunner2() {
    }

    /**
     * Every method below has an empty body. Each returns at once and never blocks or throws, and
     * finish ignores its code.
     */
    public static void awaitIdle() {
    }

    public static void awaitReady() {
    }

    public static void awaitTask() {
    }

    public static void beforeStartActivity() {
    }

    public static void delay() {
    }

    public static void drainTasks() {
    }

    public static void execute() {
    }

    public static void finish(int code) {
    }

    public static void flush() {
    }

    public static void isRunning() {
    }

    public static void pause() {
    }

    public static void prepare() {
    }

    public static void run() {
    }

    public static void runCheck() {
    }

    public static void runOp2() {
    }

    public static void runPending() {
    }

    public static void runTask() {
    }

    public static void runTasks() {
    }

    public static void start() {
    }

    public static void stop() {
    }

    public static void throttle() {
    }
}
