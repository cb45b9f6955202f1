/*
 * Recognises diagonal flings and reports through the owner whether each kind is enabled. An
 * up-left fling that passes 100 on both axes, with both velocities above 100, returns the owner's
 * double-tap setting. A down-right one returns its tap setting, and any other fling returns false.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SwipeDetector extends GestureDetector.SimpleOnGestureListener {
    private static final int MIN_DISTANCE = 100;

    private static final int MIN_VELOCITY = 100;
    public final GestureTouchListener2 owner;

    @Override
    public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        boolean result = false;

        try {
            float diffX = event2.getX() - event1.getX();
            float diffY = event2.getY() - event1.getY();

            // Example: a fling from (300,300) to (150,120) gives diffs of -150 and -180, both past
            // 100, so with fast enough velocities it counts as up-left.
            if (diffX < 0 && diffY < 0 && Math.abs(diffX) > 100 && Math.abs(diffY) > 100 && Math.abs(velocityX) > MIN_VELOCITY && Math.abs(velocityY) > MIN_VELOCITY) {
                result = owner.isDoubleTapEnabled();
            }
            if (diffX > 0 && diffY > 0 && Math.abs(diffX) > 100 && Math.abs(diffY) > 100 && Math.abs(velocityX) > MIN_VELOCITY && Math.abs(velocityY) > MIN_VELOCITY) {
                result = owner.isTapEnabled();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return super.onDown(e);
    }

    private SwipeDetector(GestureTouchListener2 owner) {
        this.owner = owner;
    }

    public SwipeDetector(GestureTouchListener2 owner, GestureHelper access) {
        this(owner);
    }
}
