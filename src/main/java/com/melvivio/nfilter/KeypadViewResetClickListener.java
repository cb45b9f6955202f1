/*
 * Click listener that forwards every click to NFilterKeypadView.dispatchStateOf for its owner,
 * using one fixed long code, and keeps no state of its own.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadViewResetClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;

    public KeypadViewResetClickListener(NFilterKeypadView view) {
        this.owner = view;
    }
    
    @Override
    public void onClick(View v) {
        NFilterKeypadView.dispatchStateOf(owner, -339311549335331991L);
    }
}
