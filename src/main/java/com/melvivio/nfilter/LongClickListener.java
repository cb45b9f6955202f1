/*
 * Long-click handler that removes any pending message 0 from the keypad's handler before sending a
 * fresh one, so repeated long presses do not stack copies; it consumes the event.
 */
package com.melvivio.nfilter;

import android.view.View;

public class LongClickListener implements View.OnLongClickListener {
    public final ButtonKeypad keypad;

    public LongClickListener(ButtonKeypad buttonKeypad) {
        this.keypad = buttonKeypad;
    }

    public boolean onLongClick(View view) {
        this.keypad.handler.removeMessages(0);
        this.keypad.handler.sendEmptyMessage(0);
        return true;
    }
}
