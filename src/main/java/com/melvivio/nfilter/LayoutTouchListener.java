package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

/** Clears the owner's pending message 0 when a touch is released. */
public class LayoutTouchListener implements View.OnTouchListener {
	public final NFilterKeypadView owner;

	public LayoutTouchListener(NFilterKeypadView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionEvent) {
		if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
			owner.handler.removeMessages(0);
		}
		return false;
	}
}
