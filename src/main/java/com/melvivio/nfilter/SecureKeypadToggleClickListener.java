/*
 * On click, loads the owner view's digit order, then applies it at once through callSetDigits with
 * the flag set to true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SecureKeypadToggleClickListener implements View.OnClickListener {
	public final SecureKeypadView owner;
	
	public SecureKeypadToggleClickListener(SecureKeypadView view) {
		this.owner = view;
	}
	
	@Override
	public void onClick(View v) {
		int[] digitOrder = SecureKeypadView.callLoadDigitOrder(owner);
		SecureKeypadView.callSetDigits(owner, digitOrder, true);
	}
}
