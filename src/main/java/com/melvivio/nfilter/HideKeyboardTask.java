/*
 * Runnable that asks the system InputMethodManager to hide the soft keyboard attached to the given
 * view's window, looking the service up through the holder's input view activity.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.melvivio.nfilter.util.SecurityHelper;

public class HideKeyboardTask implements Runnable {
    public final KeyboardTouchListener holder;
    public final View view;

    public HideKeyboardTask(KeyboardTouchListener adVar, View view2) {
        this.holder = adVar;
        this.view = view2;
    }

    /**
     * HIDE_NOT_ALWAYS keeps the keyboard open if it was originally shown with SHOW_FORCED.
     */
    public void run() {
        ((InputMethodManager) SecureInputView.getActivity(this.holder.inputView).getSystemService(SecurityHelper.decode(""))).hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
