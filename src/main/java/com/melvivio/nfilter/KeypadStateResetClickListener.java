package com.melvivio.nfilter;

import android.view.View;

/**
 * Dispatches a reset state change to the owner when clicked.
 */
public class KeypadStateResetClickListener implements View.OnClickListener {
	public final KeypadState owner;

	public KeypadStateResetClickListener(KeypadState owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		KeypadState.dispatchState(owner, -5743565934200411539L);
	}
}
