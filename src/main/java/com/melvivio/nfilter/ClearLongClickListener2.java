/*
 * Handles a long press by re-queuing message 0 on the owner's handler, and consumes the event.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ClearLongClickListener2 implements View.OnLongClickListener {
    public final NFilterKeyPad owner;

    public ClearLongClickListener2(NFilterKeyPad owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        // Pending 0 messages are removed first, so repeated long presses leave one queued message,
        // not several.
        owner.handler.removeMessages(0);
        owner.handler.sendEmptyMessage(0);
        return true;
    }
}
