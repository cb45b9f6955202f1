package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

// keys that take the press on touch-down
public class OnKeyTouchListener implements View.OnTouchListener {
    public final NFilterKeyPad owner;
    public final int[] value;

    public OnKeyTouchListener(NFilterKeyPad owner, int[] value) {
        this.owner = owner;
        this.value = value;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            NFilterKeyPad.pressKey(owner, v, value);
        }
        // Returning false leaves the event unconsumed, so the view still runs its own touch and
        // click handling.
        return false;
    }
}
