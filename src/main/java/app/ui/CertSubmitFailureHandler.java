package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class CertSubmitFailureHandler implements RequestFailureListener {
    public final BCCertSubmitActivity activity;

    public CertSubmitFailureHandler(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object param, Object failData) {
        // No dialog is shown and the failure is only logged. A null failData is logged as the text
        // "null".
        activity.closeProgress();
        DebugLog.log(String.valueOf(failData));
    }
}
