/*
 * Ties touches to the owner's handler, so a still-queued message 0 does not run after that lift.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the owner's pending message 0 when a touch is released.
 */
public class KeypadViewTouchListener implements View.OnTouchListener {
    public final NFilterKeypadView owner;

    public KeypadViewTouchListener(NFilterKeypadView keypadView) {
        this.owner = keypadView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.handler.removeMessages(0);
        }
        // Returning false leaves the event unconsumed, so the view still runs its own click
        // handling.
        return false;
    }
}
