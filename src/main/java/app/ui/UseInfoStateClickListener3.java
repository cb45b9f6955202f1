/*
 * Forwards a click to BCMainUseInfoStateActivity.onClickHandlerOne with the clicked view. onClick
 * passes a fixed code, and the activity is called only when that code's remainder under the
 * runtime key equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCMainUseInfoStateActivity;

public final class UseInfoStateClickListener3 implements View.OnClickListener {

	
	public final BCMainUseInfoStateActivity activity;

	
	public UseInfoStateClickListener3(BCMainUseInfoStateActivity activity) {
		this.activity = activity;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			activity.onClickHandlerOne(view);
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public final void onClick(View target) {
		 dispatch(300484, target);
	}

	/**
	 * Runs the switch with a caller-supplied code; args[0] must be a View for the matching case,
	 * and other remainders return null.
	 */
	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
