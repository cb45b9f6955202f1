/*
 * After closing popups, reapplies one fixed state when the controller's state allows it. If the
 * controller is in one particular state, the fixed state is always reapplied. Otherwise it is
 * reapplied only when the custom type is not 2 and the current state is not a second excluded
 * value.
 */
package com.melvivio.nfilter;

import android.view.View;

public class RetryClickListener implements View.OnClickListener {
    public final SecureKeypadController owner;

    @Override
    public void onClick(View v) {
        SecureKeypadController.accessDismissPopups(owner);
        if (SecureKeypadController.getState(owner) == -7938207085153043026L) {
            SecureKeypadController.accessApplyState(owner, -8357371130264045198L);
        } else if (owner.config.getCustomType() != 2){
            if (SecureKeypadController.getState(owner) != -4249568308525616876L) {
                SecureKeypadController.accessApplyState(owner, -8357371130264045198L);
            }
        }
    }

    public RetryClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }
}
