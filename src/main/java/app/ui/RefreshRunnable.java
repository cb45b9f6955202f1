package app.ui;

/**
 * Wraps IntroHandler.runRefreshStep so that it can be passed as a Runnable.
 */
public final class RefreshRunnable implements Runnable {
    public final IntroHandler handler;

    public RefreshRunnable(IntroHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.runRefreshStep();
    }
}
