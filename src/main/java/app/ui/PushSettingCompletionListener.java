package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.tms.sdk.api.request.SetConfig;

/**
 * The card server took the push agreement: the push SDK's notification flag follows it (its answer
 * goes to PushSettingCallback) and the switch shows it.
 */
public class PushSettingCompletionListener implements RequestCompletionListener {
    public final BCPushSettingActivity activity;
    public final boolean checked;

    public PushSettingCompletionListener(BCPushSettingActivity activity, boolean checked) {
        this.activity = activity;
        this.checked = checked;
    }

    @Override
    public void onDataControlCompleted(Object result) {
        activity.closeProgress();
        new SetConfig(activity).request(true, checked, new PushSettingCallback(activity));
        BCPushSettingActivity.updatePushChecked(activity, checked);
    }
}
