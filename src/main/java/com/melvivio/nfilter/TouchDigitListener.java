package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

// digits that are taken on touch-down
public class TouchDigitListener implements View.OnTouchListener {
    public final SecureKeypadView owner;
    public final int[] digits;

    public TouchDigitListener(SecureKeypadView owner, int[] digits) {
        this.owner = owner;
        this.digits = digits;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Digits are taken on the press itself, not on release.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            SecureKeypadView.callOnDigitSelected(owner, v, digits);
        }
        // Returning false leaves the touch unconsumed, so the view's own click and press handling
        // still run.
        return false;
    }
}
