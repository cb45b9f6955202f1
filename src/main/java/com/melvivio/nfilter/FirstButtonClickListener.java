package com.melvivio.nfilter;

import android.view.View;

// the backspace key: takes the last input back
public class FirstButtonClickListener implements View.OnClickListener {
    public final NFilterKeypadController owner;

    public FirstButtonClickListener(NFilterKeypadController owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The deletion is done by the controller; this listener only forwards the click.
        owner.onKeypadShown();
    }
}
