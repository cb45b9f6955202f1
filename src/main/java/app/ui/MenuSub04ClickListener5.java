/*
 * Triggers MenuSub04Fragment.clickMenu4_01 on a click. onClick sends a fixed code, and the call
 * happens only when that code's remainder under the runtime key equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.fragments.main.mybc.MenuSub04Fragment;

public final class MenuSub04ClickListener5 implements View.OnClickListener {

	
	public final MenuSub04Fragment fragment;

	
	public MenuSub04ClickListener5(MenuSub04Fragment fragment) {
		this.fragment = fragment;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			// The clicked view is unpacked but not passed on, because clickMenu4_01 takes no
			// arguments; args[0] must still be castable to View.
			fragment.clickMenu4_01();
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public final void onClick(View target) {
	dispatch(364977, target);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
