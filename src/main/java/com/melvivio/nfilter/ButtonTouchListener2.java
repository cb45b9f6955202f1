/*
 * Does the same for a SecureKeypadController as ButtonTouchListener does for ButtonKeypad: on
 * finger release it removes handler message 0, and it returns false so the touch is not consumed.
 */
package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

public class ButtonTouchListener2
implements android.view.View.OnTouchListener{
    public final SecureKeypadController owner;

    public ButtonTouchListener2(SecureKeypadController owner){
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            owner.handler.removeMessages(0);
        }
		return false;
	}
}
