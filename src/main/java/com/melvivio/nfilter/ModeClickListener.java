package com.melvivio.nfilter;

import android.view.View;

// the mode key: between the special characters and the letters
public class ModeClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;

    public ModeClickListener(NFilterKeypadView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // From this state it moves to the other; from every other state back to this one.
        if (NFilterKeypadView.getState(owner) == -7938207085153043026L) {
            NFilterKeypadView.dispatchStateOf(owner, -4249568308525616876L);
        } else {
            NFilterKeypadView.dispatchStateOf(owner, -7938207085153043026L);
        }
    }
}
