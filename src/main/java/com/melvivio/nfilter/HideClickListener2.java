/*
 * Hides the SecureKeypadController's keypad container, then notifies its listeners through
 * accessDispatchListeners, passing the same fixed focus value that HideClickListener gives
 * ButtonKeypad.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideClickListener2
implements android.view.View.OnClickListener{
	public final SecureKeypadController owner;

	public HideClickListener2(SecureKeypadController secureKeypadController){
		this.owner = secureKeypadController;
	}

	@Override
	public void onClick(View v) {
		SecureKeypadController.getKeypadContainer(owner).setVisibility(View.GONE);
		SecureKeypadController.accessDispatchListeners(owner, 203009789166367937L);
	}
}
