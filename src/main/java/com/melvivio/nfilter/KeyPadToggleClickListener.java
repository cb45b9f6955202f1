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
        int[] shuffledIndices = NFilterKeyPad.getShuffledIndexes(this.owner);
        NFilterKeyPad.arrangeKeysStatic(this.owner, shuffledIndices, true);
    }
}
