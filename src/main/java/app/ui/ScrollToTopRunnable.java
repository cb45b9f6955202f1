/*
 * When run, routes a fixed id through routeScroll. The matching branch scrolls the activity's
 * submitScroll view to its top with fullScroll(FOCUS_UP). dispatch routes any id the same way.
 */
package app.ui;

import android.widget.ScrollView;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;

public class ScrollToTopRunnable implements Runnable {
	
	public final BCCertCancelActivity activity;
	
	public ScrollToTopRunnable(BCCertCancelActivity activity) {
		this.activity = activity;
	}
	
	private Object routeScroll(int id, Object... args) {
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 3669: {
				// FOCUS_UP scrolls to the top of the content rather than by one page.
				activity.submitScroll.fullScroll(ScrollView.FOCUS_UP);
				return null;
			}
			default:
				return null;
		}
	}
	
	@Override
	public void run() {
		routeScroll(435276);
	}
	
	public Object dispatch(int id, Object... args) {
		return routeScroll(id, args);
	}
	
}
