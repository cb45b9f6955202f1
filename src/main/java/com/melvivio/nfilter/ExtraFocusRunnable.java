package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;

// keeps the system keyboard off the second secure field
public class ExtraFocusRunnable implements Runnable {
    public final SecureEditLayout owner;

    public ExtraFocusRunnable(SecureEditLayout owner) {
        this.owner = owner;
    }

    /**
     * Targets the second field's window, not the main field's.
     */
    public void run() {
        InputMethodManager imm = (InputMethodManager) SecureEditLayout.getActivity(owner)
                .getSystemService(SecureEditLayout.decodeString(""));
        // HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
        imm.hideSoftInputFromWindow(owner.extraEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
