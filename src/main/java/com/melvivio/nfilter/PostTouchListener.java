/*
 * Queues a PostTouchRunnable for each touched view at the front of the owner's handler queue. It
 * returns false, leaving the touch to the view.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class PostTouchListener implements View.OnTouchListener {
    public final SecureKeypadController2 owner;

    public PostTouchListener(SecureKeypadController2 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        owner.handler.postAtFrontOfQueue(new PostTouchRunnable(this, v));
        return false;
    }
}
