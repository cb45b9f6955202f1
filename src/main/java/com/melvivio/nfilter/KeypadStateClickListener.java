package com.melvivio.nfilter;

import android.view.View;

/** Dispatches a state change to the owner when clicked. */
public class KeypadStateClickListener implements View.OnClickListener {
	public final ButtonKeypad owner;

	public KeypadStateClickListener(ButtonKeypad owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		ButtonKeypad.dispatchInputFocus(owner, 660169175562888022L);
	}
}
