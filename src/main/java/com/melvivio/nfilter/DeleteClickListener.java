/*
 * Forwards each click to NFilterKeypadView.setState with a fixed state constant, and keeps no
 * state of its own.
 */
package com.melvivio.nfilter;

import android.view.View;

public class DeleteClickListener implements android.view.View.OnClickListener{
    public final NFilterKeypadView owner;

    public DeleteClickListener(NFilterKeypadView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	NFilterKeypadView.setState(owner, -5743565934200411539L);
    }

}
