/*
 * Click handler that hides the keypad's parent view, then calls ButtonKeypad.dispatchInputFocus
 * with the same constant that CloseClickListener and HideClickListener3 pass after hiding their
 * views.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ButtonKeypadCloseClickListener implements View.OnClickListener {
    public final ButtonKeypad keypad;

    public ButtonKeypadCloseClickListener(ButtonKeypad buttonKeypad) {
        this.keypad = buttonKeypad;
    }

    public void onClick(View view) {
        ButtonKeypad.getParentView(this.keypad).setVisibility(View.GONE);
        ButtonKeypad.dispatchInputFocus(this.keypad, 203009789166367937L);
    }
}
