/*
 * Forwards a view click to the held ArxanAlertDialog's onActionClick. onClick sends a fixed code
 * into the private switch, and the switch acts only when that code's remainder under the runtime
 * key equals 2824.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.arxan.ArxanAlertDialog;

public final class AlertDialogClickListener implements View.OnClickListener {
	
	public final ArxanAlertDialog dialog;

	
	public AlertDialogClickListener(ArxanAlertDialog dialog) {
		this.dialog = dialog;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			dialog.onActionClick(view);
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public final void onClick(View target) {
		 dispatch(429470, target);
	}

	/**
	 * Runs the same switch with a caller-supplied code; args[0] must be a View for the matching
	 * case, and any other remainder does nothing and returns null.
	 */
	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}

}
