package com.melvivio.nfilter;

import android.view.View;

public class KeypadActionClickListener implements View.OnClickListener {
    public final KeypadLayout keypadLayout;

    public KeypadActionClickListener(KeypadLayout keypadLayout2) {
        this.keypadLayout = keypadLayout2;
    }

    public void onClick(View view) {
        KeypadLayout.setState(this.keypadLayout, KeypadLayout.getState(this.keypadLayout));
    }
}
