/*
 * Handles a dialog button by ending the current task's activities and opening ExitActivity, with
 * LaunchHook.onBeforeLaunch run first. onClick passes the dialog and button id with a fixed code.
 * The switch acts only on remainder 2823, and it unpacks the dialog and id but does not use them
 * further.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixdedor.bcsmartapp.activities.ExitActivity;

public class ExitDialogListener3 implements DialogInterface.OnClickListener {

	public final Activity activity;

	public ExitDialogListener3(Activity activity) {
		this.activity = activity;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2823:{
			DialogInterface dialog = (DialogInterface)args[0];
			int id = (Integer)args[1];
			// finishAffinity ends this activity and the ones below it in its task before
			// ExitActivity is launched with FLAG_ACTIVITY_NEW_TASK.
			activity.finishAffinity();
			// 앱종료 안내화면으로 이동.
			Intent exitIntent = new Intent(activity, ExitActivity.class);
			exitIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			Activity launcher = activity;
			// Any exception from the hook is swallowed, so the exit screen still starts even when
			// the hook fails.
			try {
				LaunchHook.onBeforeLaunch();
			} catch (Exception exx) {
				// errors here are ignored
			}
			
			launcher.startActivity(exitIntent);
			activity.finish();
			return null;
		}
		default:{
			return null;
		}
		}
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		 dispatch(275678, dialog, id);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
