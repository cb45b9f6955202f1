/*
 * Click listener that fetches the owner's keys on any click and applies them back to the same
 * owner, passing true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class VirtualKeyClickListener implements View.OnClickListener {

    public final ButtonKeypad owner;

    public VirtualKeyClickListener(ButtonKeypad ks) {
        owner = ks;
    }

    @Override
    public void onClick(View v) {
        ButtonKeypad.applyKeys(owner, ButtonKeypad.fetchKeys(owner), true);
    }

}
