/*
 * Ties touches to the owner's handler, so a still-queued message 0 does not run after that lift.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Clears the owner's pending message 0 when a touch is released.
 */
public class ToggleHandlerTouchListener implements View.OnTouchListener {

    public final NFilterKeyPad owner;

    public ToggleHandlerTouchListener(NFilterKeyPad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.handler.removeMessages(0);
        }
        // Returning false leaves the event unconsumed, so the view's own click and press handling
        // still run.
        return false;
    }
}
