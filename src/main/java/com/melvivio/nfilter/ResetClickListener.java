/*
 * Forwards every click on its view to the owning ButtonKeypad's input dispatch, passing one fixed
 * state code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final ButtonKeypad owner;

    @Override
    public void onClick(View v) {
        ButtonKeypad.dispatchInputFocus(owner, -5743565934200411539L);
    }
    public ResetClickListener(ButtonKeypad owner) {
        this.owner = owner;
    }
}
