package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertManageActivity;

// Closes the certificate screens: 1090 asks each caller to finish as well.
public final class CertManageCloseListener implements View.OnClickListener {
    public final BCCertManageActivity activity;

    public CertManageCloseListener(BCCertManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The result must be set before finish(), or the caller never receives it.
        activity.setResult(1090);
        activity.finish();
    }
}
