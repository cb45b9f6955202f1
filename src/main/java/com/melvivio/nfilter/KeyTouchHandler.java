package com.melvivio.nfilter;

import android.view.MotionEvent;
import android.view.View;

// shows the pressed key's preview above it while the finger is down
public class KeyTouchHandler implements View.OnTouchListener {
    public final NFilterKeypadView owner;
    public final int index;

    public KeyTouchHandler(NFilterKeypadView owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // Without a config or with tooltips off, no preview shows and the touch passes on.
        if (owner.config == null || !owner.config.isToolTipEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Preview box is x, y one key height higher, width, height; e.g. a 120-high key at y
            // 300 gives y 180.
            int[] location = new int[]{(int) v.getX(), (int) v.getY() - v.getHeight(), v.getWidth(), v.getHeight()};
            NFilterKeypadView.showTooltipOf(owner, NFilterKeypadView.computeIdentifier(owner, v, index), location);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            NFilterKeypadView.hideToolTip(owner);
        }
        // Always false, so the key still gets its click.
        return false;
    }
}
