/*
 * Click handler that hides the controller's keypad container and then calls
 * accessDispatchListeners with the same constant that ButtonKeypadCloseClickListener and
 * CloseClickListener pass after hiding.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideClickListener3 implements View.OnClickListener {
    public final SecureKeypadController view;

    public HideClickListener3(SecureKeypadController secureKeypadController) {
        this.view = secureKeypadController;
    }

    public void onClick(View view2) {
        SecureKeypadController.getKeypadContainer(this.view).setVisibility(View.GONE);
        SecureKeypadController.accessDispatchListeners(this.view, 203009789166367937L);
    }
}
