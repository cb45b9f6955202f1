package com.melvivio.nfilter;

import android.view.View;

/** Dispatches a state change to the owner when clicked. */
public class KeypadStateClickListener implements View.OnClickListener {
	public final KeypadState owner;

	public KeypadStateClickListener(KeypadState owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		KeypadState.dispatchState(owner, 660169175562888022L);
	}
}
