/*
 * Dispatches the keypad's current state with a fixed nonzero focus, so the transfer objects carry
 * no digit data.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ShuffleClickListener
implements android.view.View.OnClickListener{
    public final ButtonKeypad owner;

    public ShuffleClickListener(ButtonKeypad owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	ButtonKeypad.dispatchInputFocus(owner, 660169175562888022L);
	}

}
