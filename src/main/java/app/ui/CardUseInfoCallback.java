/*
 * Receives a selected index and either closes the activity's dialog or applies the index to the
 * activity, then resets BankInquiryDialog.closing. onSelected boxes the index into the switch with
 * a fixed code, and only a remainder of 4950 under the runtime key acts on it.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;

public class CardUseInfoCallback implements Dispatchable2 {

	public final IxdeDorUseInfoActivity activity;

	public CardUseInfoCallback(IxdeDorUseInfoActivity activity) {
		this.activity = activity;
	}

	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 4950:{
			int result = (Integer)args[0];
			// 9999 works as the cancel value: the dialog is dismissed and the field cleared. Any
			// other value, e.g. 2, goes to onIndexSelected together with the activity.
			if(result == 9999){
				activity.dialog.dismiss();
				activity.dialog = null;
			}else{
				IxdeDorUseInfoActivity.onIndexSelected(activity, result);
			}

			// This runs after both branches, so closing is reset whether the user cancelled or
			// picked an index.
			BankInquiryDialog.closing = false;
			return null;
		}
		default:{
			return null;
		}
		}
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}

	@Override
	public void onSelected(int result) {
		dispatch(29755, result);
	}
}
