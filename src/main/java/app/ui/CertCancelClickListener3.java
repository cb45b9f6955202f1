package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;

public final class CertCancelClickListener3 implements View.OnClickListener {
    public final BCCertCancelActivity activity;

    public CertCancelClickListener3(BCCertCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click and its view to the activity's onSubmitButtonClick.
        activity.onSubmitButtonClick(view);
    }
}
