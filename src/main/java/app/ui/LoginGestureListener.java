package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;

/**
 * Gestures on the login banner: a swipe shows the next or previous banner and holds the
 * rotation for one interval, a tap opens the banner's link.
 */
public class LoginGestureListener extends GestureDetector.SimpleOnGestureListener {
    /**
     * The minimum horizontal travel, in pixels, for a fling to count as a swipe. Shorter flings
     * are ignored.
     */
    private static final int SWIPE_DISTANCE_PX = 120;
    public final BCLoginAcitivty activity;

    public LoginGestureListener(BCLoginAcitivty activity) {
        this.activity = activity;
    }

    /**
     * Returning true claims the touch, so the later tap and fling events arrive.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        BCLoginAcitivty.applyTabFontFor(activity);
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // e1 can be null when the down event was not seen. With fewer than two banners there is
        // nothing to switch to.
        if (e1 == null || e2 == null || BCLoginAcitivty.banners.size() < 2) {
            return false;
        }
        // Positive when the finger moved left, e.g. from x 500 to x 300 gives 200.
        float distance = e1.getX() - e2.getX();
        if (Math.abs(distance) < SWIPE_DISTANCE_PX) {
            return false;
        }
        // Message 20002 is removed before the switch, and 20003 is queued 3400 ms later below.
        BCLoginAcitivty.getHandler(activity).removeMessages(20002);
        if (distance > 0) {
            BCLoginAcitivty.refreshTabsFor(activity);
        } else {
            BCLoginAcitivty.refreshState(activity);
        }
        BCLoginAcitivty.getHandler(activity).sendEmptyMessageDelayed(20003, 3400L);
        return true;
    }
}
