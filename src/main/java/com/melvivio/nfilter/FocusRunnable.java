package com.melvivio.nfilter;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

// keeps the system keyboard off the secure field that just took the focus
public class FocusRunnable implements Runnable {
    public final Activity activity;
    public final EditText field;

    /**
     * Activity and field are read once; a later swap of the owner's editText isn't seen.
     */
    public FocusRunnable(SecureEditLayout owner) {
        this.activity = SecureEditLayout.getActivity(owner);
        this.field = owner.editText;
    }

    public FocusRunnable(SecureKeypadController2 owner) {
        this.activity = SecureKeypadController2.getActivity(owner);
        this.field = owner.editText;
    }

    public void run() {
        // Both kinds of owner share this path.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(StringCodec.decode(""));
        // HIDE_NOT_ALWAYS keeps a keyboard that was forced open.
        imm.hideSoftInputFromWindow(field.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
