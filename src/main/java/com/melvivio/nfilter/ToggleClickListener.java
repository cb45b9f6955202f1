/*
 * On click, fetches the owner's keys and reapplies them to the ButtonKeypad with the flag set to
 * true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener {
    public final ButtonKeypad owner;

    @Override
    public void onClick(View v) {
        ButtonKeypad.applyKeys(owner, ButtonKeypad.fetchKeys(owner), true);
    }

    public ToggleClickListener(ButtonKeypad owner) {
        this.owner = owner;
    }

}
