package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public final class CertModifyClickListener2 implements View.OnClickListener {
    public final BCCertModifyActivity activity;

    public CertModifyClickListener2(BCCertModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Forwards the click and its view to the activity's onConfirmClicked.
        activity.onConfirmClicked(view);
    }
}
