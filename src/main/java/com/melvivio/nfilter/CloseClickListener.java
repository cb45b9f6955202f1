/*
 * Click handler that hides the keypad view's container and then passes a fixed constant to
 * NFilterKeypadView.setState, so the container is already GONE when setState runs.
 */
package com.melvivio.nfilter;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final NFilterKeypadView keypadLayout;

    public CloseClickListener(NFilterKeypadView nFilterKeypadView) {
        this.keypadLayout = nFilterKeypadView;
    }

    public void onClick(View view) {
        NFilterKeypadView.getContainer(this.keypadLayout).setVisibility(View.GONE);
        NFilterKeypadView.setState(this.keypadLayout, 203009789166367937L);
    }
}
