package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;

/** The message box's back button. */
public final class PushSettingClickListener5 implements View.OnClickListener {
	public final BCPushActivity activity;

	public PushSettingClickListener5(BCPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Forwards to onAllTabClick, which decides what the click does.
		this.activity.onAllTabClick(v);
	}
}
