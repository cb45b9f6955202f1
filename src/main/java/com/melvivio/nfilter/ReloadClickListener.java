/*
 * On click, closes the controller's popups, applies a fixed state with the flag true, and then
 * dispatches listeners with code 1000, in that order.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ReloadClickListener implements View.OnClickListener {
    public final SecureKeypadController owner;

    @Override
    public void onClick(View v) {
        SecureKeypadController.accessDismissPopups(owner);
        SecureKeypadController.accessApplyStateWithFlush(owner, -339311549335331991L, true);
        SecureKeypadController.accessDispatchListeners(owner, 1000L);
    }

    public ReloadClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }
}
