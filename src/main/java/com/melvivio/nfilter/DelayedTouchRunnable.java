package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the system keyboard from the touched view's window.
 */
public class DelayedTouchRunnable implements Runnable {
    public final DelayedTouchListener owner;
    public final View view;

    public DelayedTouchRunnable(DelayedTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        InputMethodManager imm = (InputMethodManager) SecureEditLayout.getActivity(owner.owner)
                .getSystemService(SecureEditLayout.decodeString(""));
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was forced open.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
