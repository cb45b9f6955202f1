package com.melvivio.nfilter;

import android.view.View;

/** Sets a new state on the owner when clicked. */
public class SecureKeypadControllerClickListener implements View.OnClickListener {
	public final SecureKeypadController owner;

	public SecureKeypadControllerClickListener(SecureKeypadController owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		SecureKeypadController.accessDispatchListeners(owner, 7265331176354107495L);
	}
}
