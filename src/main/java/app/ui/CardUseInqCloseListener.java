/*
 * Closes the inquiry screen on a click. It dismisses the activity's bankDialog, sets that field to
 * null and finishes the activity. This happens when onClick's fixed code reduces to 2824 under the
 * runtime key; other codes do nothing.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public class CardUseInqCloseListener implements View.OnClickListener {

	public final IxdeDorUseInqActivity activity;
	
	public CardUseInqCloseListener(IxdeDorUseInqActivity activity) {
		this.activity = activity;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			// bankDialog must be non-null here or this throws NullPointerException. The dialog is
			// dismissed and released before finish ends the activity.
			activity.bankDialog.dismiss();
			activity.bankDialog = null;
			activity.finish();
			return null;
		}
		default:{
			return null;
		}
		}
	}
	@Override
	public void onClick(View target) {
		 dispatch(409626, target);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
