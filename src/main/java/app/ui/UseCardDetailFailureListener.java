package app.ui;

import com.ixdedor.bcsmartapp.activities.b.useinfo.BCUseCardDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * A failed statement request of the per-card detail: closes the progress and logs.
 */
public class UseCardDetailFailureListener implements RequestFailureListener {
    public final BCUseCardDetailActivity activity;

    public UseCardDetailFailureListener(BCUseCardDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        activity.closeProgress();
        DebugLog.logMessage(error);
    }
}
