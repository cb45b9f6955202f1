package com.melvivio.nfilter;

import android.view.View;

/** Hides the owner's layout view and dispatches a state change to the owner. */
public class LayoutHideClickListener implements View.OnClickListener {
	public final KeypadLayout owner;

	public LayoutHideClickListener(KeypadLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		KeypadLayout.getLayoutView(owner).setVisibility(View.GONE);
		KeypadLayout.dispatchState(owner, 203009789166367937L);
	}
}
