/*
 * Records one key press on an NFilterKeypadView, and ignores it when hasPending reports false.
 * Otherwise it advances the index first, then encrypts the tapped view's string tag. The first
 * encrypted byte is stored at the new index, and state 0 is set.
 */
package com.melvivio.nfilter;

import android.view.View;

import com.melvivio.nfilter.util.NFilterUtils;

public class KeyClickListener
implements android.view.View.OnClickListener{
    public final NFilterKeypadView owner;

    public KeyClickListener(NFilterKeypadView owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    	if(NFilterKeypadView.hasPending(owner)==false)
    		return;

		NFilterKeypadView.nextIndex(owner);
		String ch = (String) v.getTag();
		byte[] ret = NFilterUtils.getInstance().encrypt(ch.getBytes());
		NFilterKeypadView.getBuffer(owner)[NFilterKeypadView.getIndex(owner)]=ret[0];

		NFilterKeypadView.setState(owner, 0L);
    }

}
