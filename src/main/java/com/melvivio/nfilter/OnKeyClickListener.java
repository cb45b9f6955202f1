package com.melvivio.nfilter;

import android.view.View;

public class OnKeyClickListener implements View.OnClickListener {
    public final NFilterKeyPad owner;
    public final int[] value;

    public OnKeyClickListener(NFilterKeyPad owner, int[] value) {
        this.owner = owner;
        // The array is stored as given, not copied, so later changes to it reach pressKey.
        this.value = value;
    }

    public void onClick(View v) {
        NFilterKeyPad.pressKey(owner, v, value);
    }
}
