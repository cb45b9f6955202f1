package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/** A failed mobile receipt request of the message box goes to BCPushActivity.onBenefitFailure. */
public class PushFailureListener implements RequestFailureListener {
	public final BCPushActivity activity;

	public PushFailureListener(BCPushActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDataControlFailed(Object result, Object error) {
		// The result and the error reach the activity's handler exactly as received.
		activity.onBenefitFailure(result, error);
	}
}
