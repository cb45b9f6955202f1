/*
 * Feeds touches to the owning controller's gesture detector unless the config's custom type is 2.
 * It returns true on every path, so the view's own touch handling never runs.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class GestureTouchListener implements View.OnTouchListener {
    public final SecureKeypadController owner;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.config.getCustomType() != 2) {
            // The detector may be null, so it is checked before use.
            if (SecureKeypadController.getGestureDetector(owner) != null) {
                SecureKeypadController.getGestureDetector(owner).onTouchEvent(event);
            }
        } 
        return true;
    }

    public GestureTouchListener(SecureKeypadController owner) {
        this.owner = owner;
    }
}
