/*
 * Click listener that captures a view and the arguments for one dispatch when it is built, then
 * replays them to NFilter.dispatchOnNFilter after turning off reset-init on its owner.
 */
package com.melvivio.nfilter;

import android.view.View;

public class NFilterClickListener2 implements View.OnClickListener {
	
	public final NFilter owner;
	
	public final View v;
	
	public final long timestamp;
	
	public final String tag;
	
	public final int position;
	
	public final String dec;
	
	public final String label;
	
	public final int mode;
	
	public final int flags;
	
	public NFilterClickListener2 (NFilter o, View v, long timestamp, String tag, int position, String dec, String label, int mode, int flags) {
		this.owner = o;
		this.v = v;
		this.timestamp = timestamp;
		this.tag = tag;
		this.position = position;
		this.dec = dec;
		this.label = label;
		this.mode  = mode;
		this.flags = flags;
	}

	/**
	 * The clicked view argument is ignored in favor of the stored view, and position is sent as a
	 * decimal string, for example 7 becomes "7".
	 */
	@Override
	public void onClick(View v) {
		NFilter.setResetInitEnabled(owner, false);
		NFilter.dispatchOnNFilter(owner, this.v, timestamp, tag, position + "", dec, label, mode, false, false, 1, flags);
	}
	
}
