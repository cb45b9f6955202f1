package com.melvivio.nfilter;

import android.view.View;

/**
 * Dispatches a state change to the owner when clicked.
 */
public class ToggleHandlerResetClickListener implements View.OnClickListener {

    public final NFilterKeyPad owner;

    public ToggleHandlerResetClickListener(NFilterKeyPad owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        NFilterKeyPad.sendFocus(owner, -5743565934200411539L);
    }
}
