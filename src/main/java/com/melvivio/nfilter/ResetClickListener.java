package com.melvivio.nfilter;

import android.view.View;

public class ResetClickListener implements View.OnClickListener {
    public final KeypadState owner;

    @Override
    public void onClick(View v) {
        KeypadState.setState(owner, -5743565934200411539L);
    }
    public ResetClickListener(KeypadState owner) {
        this.owner = owner;
    }
}
