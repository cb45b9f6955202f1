package com.melvivio.nfilter;

import android.view.View;

public class KeyboardClickListener implements View.OnClickListener {
    public final KeypadLayout owner;
    public final int[] codes, keys;

    @Override
    public void onClick(View v) {
        KeypadLayout.releaseButton(owner, v, codes, keys);
    }

    public KeyboardClickListener(KeypadLayout owner, int[] codes, int[] keys) {
        this.owner = owner;
        this.codes = codes;
        this.keys = keys;
    }
}
