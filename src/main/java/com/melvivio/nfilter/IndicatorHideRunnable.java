package com.melvivio.nfilter;

import android.view.View;

// shows the input indicators once the keypad has been laid out
public class IndicatorHideRunnable implements Runnable {
    public final SecureKeypadView keypadView;

    public IndicatorHideRunnable(SecureKeypadView keypadView) {
        this.keypadView = keypadView;
    }

    /**
     * Only shows the indicator container; nothing in this class hides it.
     */
    public void run() {
        SecureKeypadView.getIndicatorContainer(keypadView).setVisibility(View.VISIBLE);
    }
}
