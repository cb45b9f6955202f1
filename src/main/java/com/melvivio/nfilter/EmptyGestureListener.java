/*
 * GestureDetector listener that reacts to no gesture: every boolean callback returns false and
 * every void callback is empty.
 */
package com.melvivio.nfilter;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class EmptyGestureListener implements GestureDetector.OnGestureListener {
    public final SecureKeypadController controller;

    public EmptyGestureListener(SecureKeypadController secureKeypadController) {
        this.controller = secureKeypadController;
    }

    /**
     * Returning false here makes GestureDetector.onTouchEvent report the down event as unhandled
     * to whoever feeds it events.
     */
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    public void onLongPress(MotionEvent motionEvent) {
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        return false;
    }

    public void onShowPress(MotionEvent motionEvent) {
    }

    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }
}
