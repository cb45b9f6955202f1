package com.melvivio.nfilter;

import android.view.View;

public class VirtualKeyClickListener implements View.OnClickListener {

    public final KeypadState owner;

    public VirtualKeyClickListener(KeypadState ks) {
        owner = ks;
    }

    @Override
    public void onClick(View v) {
        KeypadState.applyMode(owner, KeypadState.getSelectedMode(owner));
    }

}
