/*
 * Cancels pending message 0 on the owner's handler when the finger lifts. It returns false so the
 * view still processes the touch.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class ReleaseTouchListener implements View.OnTouchListener {
    public final SecureKeypadView owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            owner.handler.removeMessages (0);
        }
        return false;
    }

    public ReleaseTouchListener(SecureKeypadView owner) {
        this.owner = owner;
    }
}
