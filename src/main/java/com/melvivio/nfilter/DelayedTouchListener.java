/*
 * On any touch, queues a DelayedTouchRunnable for the touched view at the front of the owner's
 * handler queue. It returns false so the touch still reaches the view.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class DelayedTouchListener implements View.OnTouchListener {
    public final SecureEditLayout owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        SecureEditLayout.getHandler(owner).postAtFrontOfQueue (new DelayedTouchRunnable(this, v));
        return false;
    }

    public DelayedTouchListener(SecureEditLayout owner) {
        this.owner = owner;
    }
}
