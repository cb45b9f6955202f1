package com.melvivio.nfilter;

import android.view.View;

// the delete key: takes the last digit back
public class BackspaceClickListener implements View.OnClickListener {
    public final ButtonKeypad owner;

    public BackspaceClickListener(ButtonKeypad owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The deletion itself is done by the owning ButtonKeypad.
        owner.onKeypadShown();
    }
}
