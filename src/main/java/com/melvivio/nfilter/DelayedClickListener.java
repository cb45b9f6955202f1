/*
 * Click handler that passes the keypad view's current getState value back to setState, then calls
 * setState a second time with 1000.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DelayedClickListener implements View.OnClickListener {
    public final NFilterKeypadView layout;

    public DelayedClickListener(NFilterKeypadView keypadLayout) {
        this.layout = keypadLayout;
    }

    public void onClick(View view) {
        NFilterKeypadView.setState(this.layout, NFilterKeypadView.getState(this.layout));
        NFilterKeypadView.setState(this.layout, 1000L);
    }
}
