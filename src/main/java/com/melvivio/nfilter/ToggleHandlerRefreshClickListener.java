/*
 * Click listener that calls onKeypadShown on the owner NFilterKeyPad for each click and keeps no
 * other state.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ToggleHandlerRefreshClickListener implements View.OnClickListener {

    public final NFilterKeyPad owner;

    public ToggleHandlerRefreshClickListener(NFilterKeyPad owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.onKeypadShown();
    }
}
