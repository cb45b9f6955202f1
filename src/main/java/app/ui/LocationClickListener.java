/*
 * Forwards clicks to a BCLocationActivity. onClick routes the clicked view through routeLocation
 * under a fixed id, and the matching branch hands the view to the activity's onBottomLayoutClick.
 * Any other remainder does nothing and returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;

public final class LocationClickListener implements View.OnClickListener {
	
	public final BCLocationActivity activity;
	
	public LocationClickListener(BCLocationActivity activity) {
		this.activity = activity;
	}
	
	private Object routeLocation(int id, Object... args) {
		// The case is taken from the id's remainder modulo a constant XORed with
		// RandomSource2.nextInt().
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 2824: {
				View view = (View) args[0];
				activity.onBottomLayoutClick(view);
				return null;
			}
			default:
				return null;
		}
	}
	
	@Override
	public final void onClick(View cursor) {
		routeLocation(171498, cursor);
	}
	
	public Object dispatch(int id, Object... args) {
		return routeLocation(id, args);
	}
	
}
