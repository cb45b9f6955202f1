/*
 * Passes each click to NFilterKeyPad.sendFocus with the owning keypad and a fixed long code that
 * differs from ChallengeClickListener's.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ChallengeClickListener2 implements View.OnClickListener
{
    public final NFilterKeyPad owner;

    public ChallengeClickListener2(NFilterKeyPad owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        NFilterKeyPad.sendFocus(this.owner, 7265331176354107495L);
    }
}
