/*
 * Hides the soft keyboard for a given view, getting the input method service from the activity of
 * the PostingTouchListener's view.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class HideKeyboardRunnable implements Runnable {
    public final PostingTouchListener owner;
    public final View view;

    @Override
    public void run() {
        // The cast relies on the decoded service name resolving to the input method service.
        InputMethodManager imm = (InputMethodManager) SecureInputView.getActivity(owner.view)
                .getSystemService(SecureEditLayout.decodeString(""));
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public HideKeyboardRunnable(PostingTouchListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }
}
