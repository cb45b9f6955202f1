/*
 * Click listener that passes each clicked view to the setting-info detail activity's
 * onSettingInfoClick, so the activity receives which view was clicked.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

public final class SettingInfoClickListener2 implements View.OnClickListener {
	public final BCMainSettingInfoDetailActivity activity;
	public SettingInfoClickListener2(BCMainSettingInfoDetailActivity activity) {
		super();
        this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.onSettingInfoClick(v);
	}
}
