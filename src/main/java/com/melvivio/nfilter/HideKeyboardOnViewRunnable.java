/*
 * Hides the soft keyboard for a given view, getting the input method service from the activity
 * reached through the listener's SecureEditLayout.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardOnViewRunnable implements Runnable {
    public final KeypadTouchListener owner;
    public final View view;

    @Override
    public void run() {
        // The cast relies on the decoded service name resolving to the input method service.
        InputMethodManager imm = (InputMethodManager) SecureEditLayout.getActivity(owner.owner)
                .getSystemService(SecureEditLayout.decodeString(""));
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow (view.getWindowToken (), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public HideKeyboardOnViewRunnable(KeypadTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
