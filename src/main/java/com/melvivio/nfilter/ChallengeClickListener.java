/*
 * Forwards every click to NFilterKeyPad.sendFocus with the host keypad and a fixed long code.
 */
package com.melvivio.nfilter;

import android.view.View;

public class ChallengeClickListener implements View.OnClickListener
{
    public final NFilterKeyPad host;

    @Override
    public void onClick(View v)
    {
        NFilterKeyPad.sendFocus(this.host, -5743565934200411539L);
    }

    public ChallengeClickListener(NFilterKeyPad host)
    {
        this.host = host;
    }
}
