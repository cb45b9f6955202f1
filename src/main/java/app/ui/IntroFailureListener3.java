/*
 * Passes a failed request's response and action objects straight to the intro activity's failure
 * handler, so all failure handling for that screen stays in the activity.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public final class IntroFailureListener3 implements RequestFailureListener {

    public final BCIntroActivity activity;

    public IntroFailureListener3(BCIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataControlFailed(Object response,
                                          Object action) {
        activity.handleFailure(response, action);
    }
}
