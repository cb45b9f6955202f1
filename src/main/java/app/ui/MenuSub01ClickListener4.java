/*
 * Forwards a click to MenuSub01Fragment.onMenuClick1 with the clicked view. onClick passes a fixed
 * code, and only a remainder of 2824 under the runtime key reaches the fragment; other codes
 * return null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub01Fragment;

public final class MenuSub01ClickListener4 implements View.OnClickListener {

	
	public final MenuSub01Fragment fragment;

	
	public MenuSub01ClickListener4(MenuSub01Fragment fragment) {
		this.fragment = fragment;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			fragment.onMenuClick1(view);
			return null;
		}
		default:{
			return null;
		}
		}
	}
	@Override
	public final void onClick(View target) {
	dispatch(449314, target);
	}

	/**
	 * Exposes the same switch to callers that pass their own code; args[0] must be a View for the
	 * forwarding case.
	 */
	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
