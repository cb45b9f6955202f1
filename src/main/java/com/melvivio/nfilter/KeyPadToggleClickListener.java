/*
 * Each click fetches a key index array from NFilterKeyPad.nextKeyOrder and hands it straight to
 * applyKeyOrder with the flag true.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeyPadToggleClickListener implements View.OnClickListener
{
    public final NFilterKeyPad owner;

    public KeyPadToggleClickListener(NFilterKeyPad owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        int[] shuffledIndices = NFilterKeyPad.nextKeyOrder(this.owner);
        NFilterKeyPad.applyKeyOrder(this.owner, shuffledIndices, true);
    }
}
