/*
 * Runnable built by IntroHandler.postIntroStep; when it runs it calls that handler's runIntroStep.
 */
package app.ui;

public final class IntroRunnable implements Runnable {
    public final IntroHandler handler;

    public IntroRunnable(IntroHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        handler.runIntroStep();
    }
}
