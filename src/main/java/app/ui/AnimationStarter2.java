/*
 * Starts the fingerprint fragment's frame animation when run, caching the drawable on the fragment
 * so later runs reuse it.
 */
package app.ui;

import android.graphics.drawable.AnimationDrawable;

import com.ixdedor.bcsmartapp.fragments.login.TabFragment_FingerPrint;

public class AnimationStarter2 implements Runnable{
	public final FingerPrintWorker holder;

	public AnimationStarter2(FingerPrintWorker holder) {
        this.holder = holder;
    }
	@Override
	public void run() {
		// The background is fetched only the first time; the cast fails unless that view's
		// background is an AnimationDrawable.
		if (holder.fragment.drawable == null)
			holder.fragment.drawable = (AnimationDrawable) TabFragment_FingerPrint.access$000(holder.fragment).getBackground();
		holder.fragment.drawable.start();
	}
	
}
