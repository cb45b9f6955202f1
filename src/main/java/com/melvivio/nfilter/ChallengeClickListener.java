package com.melvivio.nfilter;

import android.view.View;

public class ChallengeClickListener implements View.OnClickListener
{
    public final ChallengeHandler host;

    @Override
    public void onClick(View v)
    {
        ChallengeHandler.performAction(this.host, -5743565934200411539L);
    }

    public ChallengeClickListener(ChallengeHandler host)
    {
        this.host = host;
    }
}
