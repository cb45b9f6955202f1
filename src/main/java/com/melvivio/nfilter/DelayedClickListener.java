package com.melvivio.nfilter;

import android.view.View;

public class DelayedClickListener implements View.OnClickListener {
    public final KeypadLayout layout;

    public DelayedClickListener(KeypadLayout keypadLayout) {
        this.layout = keypadLayout;
    }

    public void onClick(View view) {
        KeypadLayout.setState(this.layout, KeypadLayout.getState(this.layout));
        KeypadLayout.setState(this.layout, 1000L);
    }
}
