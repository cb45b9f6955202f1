package com.melvivio.nfilter;

import android.view.View;

// holding backspace keeps deleting (message 0 repeats until the touch ends)
public class FirstButtonLongClickListener implements View.OnLongClickListener {
    public final SecureKeypadController owner;

    public FirstButtonLongClickListener(SecureKeypadController owner) {
        this.owner = owner;
    }

    public boolean onLongClick(View v) {
        // Clearing first keeps a single repeat chain, so a second long press doesn't double the
        // rate.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);
        // Returning true consumes the long press, so no click follows.
        return true;
    }
}
