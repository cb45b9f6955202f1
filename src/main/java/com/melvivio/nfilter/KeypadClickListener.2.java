package com.melvivio.nfilter;

import android.view.View;

public class KeypadClickListener implements View.OnClickListener {
    public final KeypadLayout keypadLayout;

    public KeypadClickListener(KeypadLayout keypadLayout2) {
        this.keypadLayout = keypadLayout2;
    }

    public void onClick(View view) {
        KeypadLayout.setState(this.keypadLayout, 660169175562888022L);
    }
}
