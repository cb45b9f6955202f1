package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCSupportFundMapActivity;

/**
 * Forwards a view click to the activity's search handler through the shared dispatch routine.
 */
public final class SupportFundMapClickListener implements View.OnClickListener {

	public final BCSupportFundMapActivity activity;

	public SupportFundMapClickListener(BCSupportFundMapActivity activity) {
		this.activity = activity;
	}

	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		// The case label matches only when the call code reduces to it under the runtime key, so
		// changing either value breaks routing.
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			activity.onRefreshClicked(view);
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public final void onClick(View target) {
		 // This code must reduce to the click case, or clicks are silently ignored.
		 dispatch(270718, target);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
