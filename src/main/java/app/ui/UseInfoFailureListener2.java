package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * IxdeDorUseInfoActivity: the usage statement request failed.
 */
public class UseInfoFailureListener2 implements RequestFailureListener {
    /**
     * The activity is held for the listener's whole life.
     */
    public final IxdeDorUseInfoActivity activity;

    public UseInfoFailureListener2(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object result, Object error) {
        // Only the progress indicator is closed; the list stays as it was, no message is shown,
        // and result and error are ignored.
        activity.closeProgress();
    }
}
