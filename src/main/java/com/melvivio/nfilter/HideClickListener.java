package com.melvivio.nfilter;

import android.view.View;

public class HideClickListener
implements android.view.View.OnClickListener{
	public final KeypadState owner;

	public HideClickListener(KeypadState state){
		this.owner = state;
	}

	@Override
	public void onClick(View v) {
		KeypadState.getView(owner).setVisibility(View.GONE);
		KeypadState.dispatchStateOf(owner, 203009789166367937L);
	}
}
