/*
 * Handles a long press by dropping any pending message 0 on the owner's handler, sending a fresh
 * one, and consuming the event.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ResetLongClickListener2 implements View.OnLongClickListener {
    public final ButtonKeypad owner;

    @Override
    public boolean onLongClick(View v) {
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);

        return true;
    }

    public ResetLongClickListener2(ButtonKeypad owner) {
        this.owner = owner;
    }
}
