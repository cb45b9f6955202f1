/*
 * Click handler that reads the keypad view's current state with getState and passes it straight
 * back to setState, re-applying the same value.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadActionClickListener implements View.OnClickListener {
    public final NFilterKeypadView keypadLayout;

    public KeypadActionClickListener(NFilterKeypadView keypadLayout2) {
        this.keypadLayout = keypadLayout2;
    }

    public void onClick(View view) {
        NFilterKeypadView.setState(this.keypadLayout, NFilterKeypadView.getState(this.keypadLayout));
    }
}
