/*
 * Forwards a click on the top close control to MyBcListActivity.onTopCloseClick with the clicked
 * view. onClick sends a fixed code, and only a remainder of 2824 under the runtime key reaches the
 * activity.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;

public final class MyBcListClickListener3 implements View.OnClickListener {

	
	public final MyBcListActivity activity;

	
	public MyBcListClickListener3(MyBcListActivity activity) {
		this.activity = activity;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			activity.onTopCloseClick(view);
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public final void onClick(View target) {
		 dispatch(369938, target);
	}

	/**
	 * Runs the same switch with a caller's own code; args[0] must be a View when the remainder
	 * matches.
	 */
	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
