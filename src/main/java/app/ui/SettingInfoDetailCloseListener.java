/*
 * Closes the setting detail screen on a click. It dismisses the activity's dialog, clears that
 * field, sets result code 1090 and finishes. This runs when onClick's fixed code reduces to 2824
 * under the runtime key.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

public class SettingInfoDetailCloseListener implements View.OnClickListener {

	public final BCMainSettingInfoDetailActivity settingInfoDetailActivity;

	public SettingInfoDetailCloseListener(BCMainSettingInfoDetailActivity receiver) {
		this.settingInfoDetailActivity = receiver;
	}
	
	// call codes are reduced modulo the runtime dispatch key
	private Object dispatch(int type, Object... args) {
		switch(type % (0x5a775ccf ^ DispatchKey.value())){
		case 2824:{
			View view = (View)args[0];
			// dialog must be non-null at this point, or dismiss throws NullPointerException.
			settingInfoDetailActivity.dialog.dismiss();
			settingInfoDetailActivity.dialog = null;
			// setResult comes before finish so that the calling activity receives 1090 through
			// onActivityResult.
			settingInfoDetailActivity.setResult(1090);
			settingInfoDetailActivity.finish();
			return null;
		}
		default:{
			return null;
		}
		}
	}
	@Override
	public void onClick(View target) {
		 dispatch(464197, target);
	}

	public Object call(int type, Object... args) {
		return dispatch(type, args);
	}
}
