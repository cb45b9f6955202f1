package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertDeleteActivity;

public final class CertDeleteClickListener5 implements View.OnClickListener {
    public final BCCertDeleteActivity activity;

    public CertDeleteClickListener5(BCCertDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click and its view to the activity's onSubmitButtonClick.
        activity.onSubmitButtonClick(view);
    }
}
