/*
 * Hides the soft keyboard for the window holding the given WebView, getting the input method
 * service through the owner activity's context.
 */
package com.melvivio.nfilter;

import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;

public class HideKeyboardRunnable2 implements Runnable {
    public final NFilter activity;
    public final WebView webView;

    public HideKeyboardRunnable2(NFilter nFilter, WebView webWork) {
        activity = nFilter;
        webView = webWork;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) NFilter.getContext(activity)
                .getSystemService(LabelStrings.unscrambleString(""));
        // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(webView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
