package com.melvivio.nfilter;

import android.view.View;

// the confirm key: hands the input over (DONEFOCUS)
public class ConfirmClickListener implements View.OnClickListener {
    public final SecureKeypadView owner;

    public ConfirmClickListener(SecureKeypadView owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        // The listeners match on this code, so it must stay in step with SecureKeypadView.
        SecureKeypadView.callNotifyListeners(owner, -5743565934200411539L);
    }
}
