/*
 * On click, dispatches the controller's listeners with one fixed code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    public final SecureKeypadController owner;

    public SubmitClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SecureKeypadController.accessDispatchListeners(owner, 660169175562888022L);
    }
}
