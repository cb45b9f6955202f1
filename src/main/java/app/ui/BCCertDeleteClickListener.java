/*
 * Forwards every click on the view it is attached to into the held certificate-delete activity's
 * cancel-button handler, passing the clicked view through unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertDeleteActivity;

public final class BCCertDeleteClickListener implements View.OnClickListener {
    public final BCCertDeleteActivity activity;

    public BCCertDeleteClickListener(BCCertDeleteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCancelButtonClick(view);
    }
}
