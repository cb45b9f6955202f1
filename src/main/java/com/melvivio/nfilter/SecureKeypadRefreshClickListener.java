/*
 * Click listener that reruns the owner SecureKeypadView's onKeypadShown on each click and keeps no
 * state beyond the owner.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SecureKeypadRefreshClickListener implements View.OnClickListener {
	public final SecureKeypadView owner;
	
	public SecureKeypadRefreshClickListener(SecureKeypadView secureKeypadView) {
		this.owner = secureKeypadView;
	}
	
	@Override
	public void onClick(View v) {
		owner.onKeypadShown();
	}
}
