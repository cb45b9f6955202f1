/*
 * Touch listener that posts a HideKeyboardRunnable for the touched view to the front of the input
 * view's handler queue and returns false so normal touch handling continues.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class PostingTouchListener implements View.OnTouchListener {
    public final SecureInputView view;

    public PostingTouchListener(SecureInputView secureInputView) {
        this.view = secureInputView;
    }

    public boolean onTouch(View view2, MotionEvent motionEvent) {
        SecureInputView.getHandler(this.view).postAtFrontOfQueue(new HideKeyboardRunnable(this, view2));
        return false;
    }
}
