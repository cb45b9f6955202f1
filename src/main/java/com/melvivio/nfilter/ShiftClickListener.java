package com.melvivio.nfilter;

import android.view.View;

// shift: between the shifted letters and the plain ones
public class ShiftClickListener implements View.OnClickListener {
    public final SecureKeypadController owner;

    public ShiftClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Open key popups are closed before the layout changes under them.
        SecureKeypadController.accessDismissPopups(owner);
        // This toggles: the first state goes to the second, and any other state goes to the first.
        if (SecureKeypadController.getState(owner) == -6247240307665525874L) {
            SecureKeypadController.accessApplyState(owner, 854218771530054135L);
        } else {
            SecureKeypadController.accessApplyState(owner, -6247240307665525874L);
        }
    }
}
