package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;

/** The push settings' back button. */
public final class PushSettingClickListener3 implements View.OnClickListener {
    public final BCPushSettingActivity activity;

    public PushSettingClickListener3(BCPushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Back handling lives in the activity's onLeftButtonClick; this only forwards the view.
        activity.onLeftButtonClick(v);
    }
}
