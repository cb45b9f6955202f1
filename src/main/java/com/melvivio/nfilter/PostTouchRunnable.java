package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard for one view when run, so it can be posted to run after a touch has been
 * handled.
 */
public class PostTouchRunnable implements Runnable {
    public final PostTouchListener owner;
    public final View view;

    public PostTouchRunnable(PostTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    public void run() {
        // The Activity is reached through the owning listener's own owner.
        InputMethodManager imm = (InputMethodManager) SecureKeypadController2.getActivity(owner.owner)
                .getSystemService(StringCodec.decode(""));
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
