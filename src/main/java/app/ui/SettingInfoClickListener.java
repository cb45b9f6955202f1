/*
 * Forwards every click on the settings screen to the activity's onCloseClicked, passing the
 * clicked view; the listener keeps no state beyond the activity reference.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoActivity;

//환경 설정 전체 화면 Click Event
public final class SettingInfoClickListener implements View.OnClickListener {
    public final BCMainSettingInfoActivity activity;

    public SettingInfoClickListener(BCMainSettingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseClicked(view);
    }
}
