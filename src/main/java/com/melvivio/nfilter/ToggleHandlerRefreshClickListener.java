package com.melvivio.nfilter;

import android.view.View;

public class ToggleHandlerRefreshClickListener implements View.OnClickListener {

    public final ToggleHandler owner;

    public ToggleHandlerRefreshClickListener(ToggleHandler owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.onKeypadShown();
    }
}
