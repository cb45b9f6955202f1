/*
 * Relays each click on its view to the owning NFilterKeyPad's focus routine, passing one fixed
 * state code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ClearClickListener implements View.OnClickListener {
    public final NFilterKeyPad owner;

    public ClearClickListener(NFilterKeyPad owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NFilterKeyPad.sendFocus(owner, 7265331176354107495L);
    }
}
