/*
 * Timer task for a FooterAnimatorListener. When it runs, it sends an empty message with what 0 to
 * a CloseWarningHandler on the main looper, then cancels the owner's footer timer. run and
 * dispatch share handleRun, which acts only when the selector's remainder equals 3669.
 */
package app.ui;

import android.os.Looper;

import java.util.TimerTask;

public class TimerCancelTask extends TimerTask {
    public final FooterAnimatorListener owner;

    public TimerCancelTask(FooterAnimatorListener listener) {
        this.owner = listener;
    }

    private Object handleRun(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3669:
                (new CloseWarningHandler(this, Looper.getMainLooper())).sendEmptyMessage(0);
                // run executes on the Timer's thread, so the message lets the handler act on the
                // main thread. Timer.cancel then drops any later scheduled runs.
                owner.footer.timer.cancel();
            default:
                return null;
        }
    }

    @Override
    public void run() {
        this.handleRun(291407);
    }

    public Object dispatch(int i, Object... args) {
        return this.handleRun(i, args);
    }
}
