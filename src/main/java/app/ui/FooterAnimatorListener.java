/*
 * Reacts to the footer's animation events; only one case acts, and the other three ignore their
 * animator. In that case the footer either arms a two-second timer, when no messages are pending
 * and it is shown, or cancels any running timer and shows its next message.
 */
package app.ui;

import android.animation.Animator;

import com.ixdedor.bcsmartapp.activities.a.main.CloseWarningFooter;

import java.util.Timer;

public class FooterAnimatorListener implements Animator.AnimatorListener {
    public final CloseWarningFooter footer;

    public FooterAnimatorListener(CloseWarningFooter footer) {
        this.footer = footer;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2766:
                Animator animation = (Animator) args[0];
                break;
            case 2769:
                Animator animation2 = (Animator) args[0];

                if (CloseWarningFooter.accessPendingMessages(footer).size() == 0 && CloseWarningFooter.accessShown(footer)) {
                    // A new Timer is made each time because a cancelled Timer cannot schedule
                    // again.
                    footer.timer = new Timer();
                    footer.timer.schedule(new TimerCancelTask(this), 2000L);
                    return null;
                }
                if (footer.timer != null) {
                    // Timer.cancel discards tasks still scheduled, so a pending TimerCancelTask
                    // does not run once the next message is shown.
                    footer.timer.cancel();
                }
                CloseWarningFooter.accessShowNextMessage(footer);
                break;
            case 2775:
                Animator animation3 = (Animator) args[0];
                break;
            case 2778:
                Animator animation4 = (Animator) args[0];
                break;
        }
        return null;
    }

    public void onAnimationCancel(Animator animation) {
        dispatch(52376, animation);
    }

    public void onAnimationEnd(Animator animation) {
        dispatch(479025, animation);
    }

    public void onAnimationRepeat(Animator animation) {
        // This passes the case number itself, so it reaches that case only when the divisor's
        // magnitude exceeds 2775.
        dispatch(2775, animation);
    }

    public void onAnimationStart(Animator animation) {
        dispatch(221062, animation);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
