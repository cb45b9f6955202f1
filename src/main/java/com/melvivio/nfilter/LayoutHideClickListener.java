package com.melvivio.nfilter;

import android.view.View;

/** Hides the owner's layout view and dispatches a state change to the owner. */
public class LayoutHideClickListener implements View.OnClickListener {
	public final NFilterKeypadView owner;

	public LayoutHideClickListener(NFilterKeypadView owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		NFilterKeypadView.getContainer(owner).setVisibility(View.GONE);
		NFilterKeypadView.dispatchStateOf(owner, 203009789166367937L);
	}
}
