/*
 * Click listener that, on any click, sets its keypad owner's state to a fixed value through
 * NFilterKeypadView.setState.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ButtonClickListener2 implements View.OnClickListener {

    public final NFilterKeypadView owner;

    public ButtonClickListener2(NFilterKeypadView k) {
        owner = k;
    }

    @Override
    public void onClick(View v) {
        NFilterKeypadView.setState(owner, -5743565934200411539L);
    }

}
