/*
 * Passes each click on a key view, together with the key table given at construction, to
 * NFilterKeyPad's key press routine.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeyboardClickListener implements View.OnClickListener {
    public final NFilterKeyPad owner;
    public final int[] codes, keys;

    @Override
    public void onClick(View v) {
        NFilterKeyPad.pressKey(owner, v, keys);
    }

    public KeyboardClickListener(NFilterKeyPad owner, int[] codes, int[] keys) {
        this.owner = owner;
        this.codes = codes;
        this.keys = keys;
    }
}
