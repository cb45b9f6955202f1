package com.melvivio.nfilter;

import android.view.View;

// shows the keypad once its title has been placed
public class LayoutRefreshRunnable implements Runnable {
    public final SecureKeypadView keypadView;

    public LayoutRefreshRunnable(SecureKeypadView keypadView) {
        this.keypadView = keypadView;
    }

    public void run() {
        SecureKeypadView.getKeypadContainer(keypadView).setVisibility(View.VISIBLE);
    }
}
