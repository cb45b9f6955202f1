/*
 * Forwards a click to MenuSub03Fragment.onCardServiceClick3 with the clicked view. onClick passes
 * a fixed code, and the fragment is called only when its remainder under the runtime key is 2824.
 */
package app.ui;

import android.view.View;

public final class MenuSub03ClickListener3 implements View.OnClickListener {

	
	public final MenuSub03Fragment fragment;

	
	public MenuSub03ClickListener3(MenuSub03Fragment fragment) {
		this.fragment = fragment;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			fragment.onCardServiceClick3(view);
			return null;
		}
		default:{
			return null;
		}
		}
	}
	@Override
	public final void onClick(View target) {
	dispatch(444353, target);
	}

	/**
	 * Runs the switch with a caller-supplied code; unmatched remainders do nothing.
	 */
	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
