/*
 * Touch listener that routes every event through a private GestureDetector backed by a
 * SwipeDetector and returns whether the detector handled it. Each is...Enabled method returns
 * false unconditionally.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener2 implements View.OnTouchListener {
    /**
     * This GestureDetector constructor creates a Handler, so the listener must be constructed on a
     * thread with a Looper, such as the UI thread.
     */
    private final GestureDetector gestureDetector = new GestureDetector(new SwipeDetector(this, null));

    public boolean onTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public boolean isLongPressEnabled() {
        return false;
    }

    public boolean isDoubleTapEnabled() {
        return false;
    }

    public boolean isSingleTapEnabled() {
        return false;
    }

    public boolean isFlingEnabled() {
        return false;
    }

    public boolean isScrollEnabled() {
        return false;
    }

    public boolean isPressEnabled() {
        return false;
    }

    public boolean isTapEnabled() {
        return false;
    }

    public boolean isDownEnabled() {
        return false;
    }
}
