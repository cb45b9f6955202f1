/*
 * On a long press, removes any pending what-0 message from the owner's handler before sending a
 * new one, so repeated presses leave one queued. It returns true to consume the event.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ClearLongClickListener
implements android.view.View.OnLongClickListener{
    public final NFilterKeypadView owner;

    public ClearLongClickListener(NFilterKeypadView owner){
        this.owner = owner;
    }

	@Override
	public boolean onLongClick(View v) {
		owner.handler.removeMessages(0);
		owner.handler.sendEmptyMessage(0);
    	return true;
	}
}
