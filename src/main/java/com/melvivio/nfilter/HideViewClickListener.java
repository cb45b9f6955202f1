/*
 * On click, hides the owner's root layout with GONE, which also frees its layout space, and then
 * signals focus with a fixed code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class HideViewClickListener implements View.OnClickListener {
    public final NFilterKeyPad owner;

    @Override
    public void onClick(View v) {
        NFilterKeyPad.getRootLayout(owner).setVisibility(View.GONE);
        NFilterKeyPad.sendFocus(owner, 203009789166367937L);
    }

    public HideViewClickListener(NFilterKeyPad owner) {
        this.owner = owner;
    }
}
