package com.melvivio.nfilter;

import android.view.View;

/**
 * A digit key: passes the pressed view and the pad's digit layout to SecureKeypadView.
 */
public class ClickDigitListener implements View.OnClickListener {
    public final SecureKeypadView owner;
    public final int[] digits;

    public ClickDigitListener(SecureKeypadView owner, int[] digits) {
        this.owner = owner;
        this.digits = digits;
    }

    public void onClick(View v) {
        SecureKeypadView.callOnDigitSelected(owner, v, digits);
    }
}
