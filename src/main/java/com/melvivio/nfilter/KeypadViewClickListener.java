/*
 * Each click calls onKeypadShown on the owning NFilterKeypadView; the listener holds no other
 * state.
 */
package com.melvivio.nfilter;

import android.view.View;

public class KeypadViewClickListener implements View.OnClickListener
{
    public final NFilterKeypadView owner;

    public KeypadViewClickListener(NFilterKeypadView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onClick(View v)
    {
        owner.onKeypadShown();
    }
}
