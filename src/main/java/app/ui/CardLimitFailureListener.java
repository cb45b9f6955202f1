package app.ui;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/** A failed card limit request of BCMainCardLimitActivity: the progress closes and the error is shown. */
public class CardLimitFailureListener implements RequestFailureListener {

    public final BCMainCardLimitActivity activity;

    public CardLimitFailureListener(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object response, Object action) {
        // Both arguments are ignored. Every failure closes the progress first and then shows the
        // same fixed error message.
        activity.closeProgress();
        DialogHelper.showErrorDialog(activity, activity.getString(com.ixdedor.bcsmartapp.R.string.response_msg_error_01));
    }
}
