/*
 * Touch listener that feeds each touch event to the keypad view's gesture detector, unless the
 * config's custom type is 2 or there is no detector.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class ForwardingTouchListener implements View.OnTouchListener {
    public final NFilterKeypadView view;

    public ForwardingTouchListener(NFilterKeypadView nFilterKeypadView) {
        this.view = nFilterKeypadView;
    }

    public boolean onTouch(View view2, MotionEvent motionEvent) {
        if (this.view.config.getCustomType() != 2 && NFilterKeypadView.getGestureDetector(this.view) != null) {
            NFilterKeypadView.getGestureDetector(this.view).onTouchEvent(motionEvent);
        }
        // Returning true consumes the event in every case, so the touched view's own onTouchEvent
        // never runs.
        return true;
    }
}
