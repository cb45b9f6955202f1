package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

// the second field's touch: hides the system keyboard, as PostingTouchListener does for the first
public class KeyboardTouchListener implements View.OnTouchListener {
    public final SecureInputView inputView;

    public KeyboardTouchListener(SecureInputView inputView) {
        this.inputView = inputView;
    }

    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Posted at the front so it runs before other queued messages; false lets the field still
        // take the touch.
        SecureInputView.getHandler(this.inputView).postAtFrontOfQueue(new HideKeyboardTask(this, view));
        return false;
    }
}
