package com.melvivio.nfilter;

import android.view.View;

public class ClearLongClickListener
implements android.view.View.OnLongClickListener{
    public final KeypadLayout owner;

    public ClearLongClickListener(KeypadLayout owner){
        this.owner = owner;
    }

	@Override
	public boolean onLongClick(View v) {
		owner.handler.removeMessages(0);
		owner.handler.sendEmptyMessage(0);
    	return true;
	}
}
