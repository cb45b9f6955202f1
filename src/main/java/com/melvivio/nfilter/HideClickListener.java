/*
 * Hides the ButtonKeypad's parent view, then dispatches with a fixed nonzero focus, so listeners
 * receive header fields but no digit data.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideClickListener
implements android.view.View.OnClickListener{
	public final ButtonKeypad owner;

	public HideClickListener(ButtonKeypad state){
		this.owner = state;
	}

	@Override
	public void onClick(View v) {
		ButtonKeypad.getParentView(owner).setVisibility(View.GONE);
		ButtonKeypad.dispatchInputFocus(owner, 203009789166367937L);
	}
}
