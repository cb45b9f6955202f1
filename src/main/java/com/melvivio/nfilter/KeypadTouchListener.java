/*
 * On any touch, queues a keyboard-hide task for the touched view at the front of the owner's
 * handler queue. It returns false so the view still handles the touch.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class KeypadTouchListener implements View.OnTouchListener {
    public final SecureEditLayout owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SecureEditLayout.getHandler(owner).postAtFrontOfQueue(new HideKeyboardOnViewRunnable(this, v));
        return false;
    }

    public KeypadTouchListener(SecureEditLayout owner) {
        this.owner = owner;
    }
}
