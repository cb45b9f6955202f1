package com.melvivio.nfilter;

import android.view.View;

public class KeypadViewStatusClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;

    public KeypadViewStatusClickListener(NFilterKeypadView view) {
        this.owner = view;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.status.getStatus() != 2 && owner.status.getStatus() != 1) {
            NFilterKeypadView.dispatchState(owner, 854218771530054135L);
        }
    }
}
