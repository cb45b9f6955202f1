/*
 * Hides the soft keyboard for a WebView, getting the input method service through the NFilter's
 * context and a decoded service name.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class WebKeyboardHideRunnable implements Runnable {
    /**
     * The filter supplies the context and the view supplies the window token.
     */
    public final NFilter filter;
    public final WebView view;

    @Override
    public void run() {
        ((InputMethodManager) NFilter.getContext(filter).getSystemService (KeypadConfig.decodeString ("")))
                .hideSoftInputFromWindow (view.getWindowToken (), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public WebKeyboardHideRunnable(NFilter filter, WebView view) {
        this.filter = filter;
        this.view = view;
    }
}
