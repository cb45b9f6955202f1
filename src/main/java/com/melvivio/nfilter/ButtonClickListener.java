/*
 * Click handler that forwards each click to SecureKeypadController.accessDispatchListeners with a
 * fixed constant and ignores which view was clicked.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final SecureKeypadController controller;

    public ButtonClickListener(SecureKeypadController button) {
        this.controller = button;
    }

    public void onClick(View view) {
        SecureKeypadController.accessDispatchListeners(this.controller, -5743565934200411539L);
    }
}
