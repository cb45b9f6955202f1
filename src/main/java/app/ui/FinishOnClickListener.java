/*
 * Closes the chat screen when a dialog button is pressed. onClick passes the dialog and button id
 * with a fixed code, and only a remainder of 2823 under the runtime key reaches the finish call.
 */
package app.ui;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    
	public final ChattingResultListener host;
	public FinishOnClickListener(ChattingResultListener host) {
		this.host = host;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2823:{
			DialogInterface dialog = (DialogInterface)args[0];
			int id = (Integer)args[1];
			 // The button id is ignored, so any button finishes the activity; host and its
			 // chattingActivity must both be non-null.
			 host.chattingActivity.finish();
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		 dispatch(126848, dialog, id);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
