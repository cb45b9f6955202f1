package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertManageActivity;

public final class CertManageClickListener2 implements View.OnClickListener {
    public final BCCertManageActivity activity;

    public CertManageClickListener2(BCCertManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Finishes without setting any result code here, unlike the close button's 1090.
        activity.finish();
    }
}
