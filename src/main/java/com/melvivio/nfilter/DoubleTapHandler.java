package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

// a double tap on shift locks the shifted letters
public class DoubleTapHandler implements GestureDetector.OnDoubleTapListener {
    public final NFilterKeypadView owner;

    public DoubleTapHandler(NFilterKeypadView owner) {
        this.owner = owner;
    }

    /**
     * Single taps are left to the view's own click handling.
     */
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return false;
    }

    public boolean onDoubleTap(MotionEvent e) {
        // The code must match the one NFilterKeypadView dispatches on.
        NFilterKeypadView.dispatchStateOf(owner, -6247240307665525874L);
        // Returning true consumes the double tap.
        return true;
    }

    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
