/*
 * Forwards touches on a view to an IxdeDorUseInfoActivity. onTouch routes the view and event
 * through routeTouch, whose matching branch calls onTopRightClick whatever the event's action. It
 * then returns false, so the event is not consumed and the view still gets it.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class UseInfoTouchListener implements View.OnTouchListener {
	
	public final IxdeDorUseInfoActivity activity;
	
	public UseInfoTouchListener(IxdeDorUseInfoActivity activity) {
		this.activity = activity;
	}
	
	private Object routeTouch(int id, Object... args) {
		switch (id % (0x5a775ccf ^ RandomSource2.nextInt())) {
			case 3204: {
				View view = (View) args[0];
				MotionEvent event = (MotionEvent) args[1];
				activity.onTopRightClick();
				return false;
			}
			default:
				return null;
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The result is unboxed to boolean, so the routed branch must return a Boolean; a null
		// from the default branch cannot be unboxed.
		return (Boolean) routeTouch(405045, v, event);
	}
	
	public Object dispatch(int id, Object... args) {
		return routeTouch(id, args);
	}
	
}
