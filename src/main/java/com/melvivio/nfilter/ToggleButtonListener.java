/*
 * Copies a toggle button's checked state into the DialogHolder flag, then sets the button from the
 * stored flag so the two stay in step. The casts require that the listener be attached only to a
 * ToggleButton.
 */
package com.melvivio.nfilter;

import android.view.View;
import android.widget.ToggleButton;

public class ToggleButtonListener implements View.OnClickListener {
    public final DialogHolder owner;

    @Override
    public void onClick(View v) {
        DialogHolder.setFlag(owner, ((ToggleButton) v).isChecked());
        ((ToggleButton) v).setChecked(DialogHolder.getFlag(owner));
    }

    public ToggleButtonListener(DialogHolder owner) {
        this.owner = owner;
    }
}
