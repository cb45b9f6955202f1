/*
 * Runnable that sets the keypad view's title layout top to 27% of the display height plus the
 * status bar height and shows it; a 2000-pixel display with an 80-pixel bar gives 540 + 80 = 620.
 */
package com.melvivio.nfilter;

import android.view.View;

public class LayoutTopRunnable implements Runnable {
    public final SecureKeypadView keypadView;

    public LayoutTopRunnable(SecureKeypadView secureKeypadView) {
        this.keypadView = secureKeypadView;
    }

    public void run() {
        SecureKeypadView.getTitleLayout(this.keypadView).setTop((int) (((double) SecureKeypadView.getDisplayHeight(this.keypadView)) * 0.27d + SecureKeypadView.getStatusBarHeight(this.keypadView)));
        SecureKeypadView.getTitleLayout(this.keypadView).setVisibility(View.VISIBLE);
    }
}
