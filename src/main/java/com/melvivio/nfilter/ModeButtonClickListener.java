package com.melvivio.nfilter;

import android.view.View;

// the mode key: between the special characters and the letters
public class ModeButtonClickListener implements View.OnClickListener {
    public final SecureKeypadController owner;

    public ModeButtonClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // Popups are dismissed first so none stays over the new layout.
        SecureKeypadController.accessDismissPopups(owner);
        // From the first state it moves to the second; from any other state back to the first.
        if (SecureKeypadController.getState(owner) == -7938207085153043026L) {
            SecureKeypadController.accessApplyState(owner, 854218771530054135L);
        } else {
            SecureKeypadController.accessApplyState(owner, -7938207085153043026L);
        }
    }
}
