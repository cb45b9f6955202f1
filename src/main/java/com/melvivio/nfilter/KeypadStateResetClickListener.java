package com.melvivio.nfilter;

import android.view.View;

/**
 * Dispatches a reset state change to the owner when clicked.
 */
public class KeypadStateResetClickListener implements View.OnClickListener {
	public final ButtonKeypad owner;

	public KeypadStateResetClickListener(ButtonKeypad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ButtonKeypad.dispatchInputFocus(owner, -5743565934200411539L);
	}
}
