/*
 * Removes pending handler messages with what 0 when a touch on the attached view ends, and returns
 * false so the view's click and long-click handling still receive the event.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class ButtonTouchListener
implements android.view.View.OnTouchListener{
    public final ButtonKeypad owner;

    public ButtonTouchListener(ButtonKeypad owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            owner.handler.removeMessages(0);
        }
		return false;
	}
}
