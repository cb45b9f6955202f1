/*
 * Global layout listener that, on each layout pass, animates the activity's slideLayout sideways
 * to an x offset equal to timeIcon's current measured width.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class TranslateOnLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	public final IxdeDorUseInfoActivity activity;

	public TranslateOnLayoutListener(IxdeDorUseInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.slideLayout.animate().translationX(activity.timeIcon.getWidth());
	}
}
