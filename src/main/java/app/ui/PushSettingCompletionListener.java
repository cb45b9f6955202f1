package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

/**
 * The card server took the push agreement: the push SDK's notification flag follows it (the activity's
 * updatePushChecked sends it).
 */
public class PushSettingCompletionListener implements RequestCompletionListener {
    public final BCPushSettingActivity activity;
    public final boolean checked;

    public PushSettingCompletionListener(BCPushSettingActivity activity, boolean checked) {
        this.activity = activity;
        // The agreement value sent to the card server, fixed when the request started.
        this.checked = checked;
    }

    @Override
    public void onDataControlCompleted(Object result) {
        // Progress closes before the flag update, so the dialog goes even if the update throws.
        activity.closeProgress();
        BCPushSettingActivity.updatePushChecked(activity, checked);
    }
}
