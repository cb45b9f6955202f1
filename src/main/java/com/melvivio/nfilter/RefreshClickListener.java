/*
 * Click handler with two modes fixed by its constructor. Built with a SecureKeypadController, it
 * closes popups and dispatches listeners with a fixed code; built with a keypad view, it sets that
 * view's state instead.
 */
package com.melvivio.nfilter;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final NFilterKeypadView owner;
    public final SecureKeypadController keypad;

    @Override
    public void onClick(View v) {
        // Each constructor sets exactly one of keypad and owner, so this branch follows the
        // constructor used.
        if (keypad != null) {
            SecureKeypadController.accessDismissPopups(this.keypad);
            SecureKeypadController.accessDispatchListeners(this.keypad, -5743565934200411539L);
            return;
        }
        NFilterKeypadView.setState(owner, 7265331176354107495L);
    }

    public RefreshClickListener(NFilterKeypadView owner) {
        this.owner = owner;
        this.keypad = null;
    }

    public RefreshClickListener(SecureKeypadController secureKeypadController) {
        this.keypad = secureKeypadController;
        this.owner = null;
    }
}
