package com.melvivio.nfilter;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
    public final SecureKeypadController keypad;

    public RefreshClickListener(SecureKeypadController secureKeypadController) {
        this.keypad = secureKeypadController;
    }

    public void onClick(View view) {
        SecureKeypadController.refresh(this.keypad);
        SecureKeypadController.setState(this.keypad, -5743565934200411539L);
    }
}
