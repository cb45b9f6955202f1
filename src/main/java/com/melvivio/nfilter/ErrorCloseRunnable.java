package com.melvivio.nfilter;

import android.view.View;

// after an error has been handed to the listeners, the keypad view closes
public class ErrorCloseRunnable implements Runnable {
    public final NFilterKeypadController owner;

    public ErrorCloseRunnable(NFilterKeypadController owner) {
        this.owner = owner;
    }

    public void run() {
        // A null rootView leaves nothing to hide; GONE also frees the space it took in the layout.
        if (owner.rootView != null) {
            owner.rootView.setVisibility(View.GONE);
        }
    }
}
