package com.melvivio.nfilter;

import android.view.View;

public class HideClickListener3 implements View.OnClickListener {
    public final SecureKeypadController view;

    public HideClickListener3(SecureKeypadController secureKeypadController) {
        this.view = secureKeypadController;
    }

    public void onClick(View view2) {
        SecureKeypadController.getContainer(this.view).setVisibility(8);
        SecureKeypadController.setState(this.view, 203009789166367937L);
    }
}
