/*
 * Passes each click on its view to the push settings activity's onReceiptTabClick handler, along
 * with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

public final class PushSettingClickListener7 implements View.OnClickListener {
	public final BCPushActivity activity;

	public PushSettingClickListener7(BCPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.onReceiptTabClick(v);
	}
}
