/*
 * Failure callback for intro-screen data requests. It passes the sender and error unchanged to the
 * intro activity's handleFailure and keeps no state beyond that activity.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * IntroActivity 데이터 로드 실패 리스너
 */
public final class IntroFailureListener4 implements RequestFailureListener {

    public final BCIntroActivity activity;

    public IntroFailureListener4(BCIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDataControlFailed(Object sender, Object error) {
        activity.handleFailure(sender, error);
    }
}
