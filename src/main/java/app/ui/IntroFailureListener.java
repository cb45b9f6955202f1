/*
 * Receives request failures for the intro activity and ignores them; both the failure id and the
 * result object are discarded.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class IntroFailureListener implements RequestFailureListener {
    final BCIntroActivity activity;

    public IntroFailureListener(BCIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object _id, Object jsonResultObject) {
    }
}
