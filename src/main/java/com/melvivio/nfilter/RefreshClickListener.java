package com.melvivio.nfilter;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final KeypadLayout owner;

    @Override
    public void onClick(View v) {
        KeypadLayout.setAction(owner, 7265331176354107495L);
    }

    public RefreshClickListener(KeypadLayout owner) {
        this.owner = owner;
    }
}
