package com.melvivio.nfilter;

import android.view.View;

public class ChallengeClickListener2 implements View.OnClickListener
{
    public final ChallengeHandler owner;

    public ChallengeClickListener2(ChallengeHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        ChallengeHandler.performAction(this.owner, 7265331176354107495L);
    }
}
