/*
 * Click handler that ignores the clicked view and passes a fixed constant to
 * NFilterKeypadView.setState for the keypad view it was built with.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ActionClickListener3 implements View.OnClickListener {
    public final NFilterKeypadView view;

    public ActionClickListener3(NFilterKeypadView keypadLayout) {
        this.view = keypadLayout;
    }

    public void onClick(View view2) {
        NFilterKeypadView.setState(this.view, 660169175562888022L);
    }
}
