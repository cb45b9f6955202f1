/*
 * Sends each click on the attached view, with the clicked view, to onCallClick of the
 * BCMainWebViewSecureActivity given at construction.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

public final class SecureWebViewClickListener implements View.OnClickListener {
    public final BCMainWebViewSecureActivity activity;

    public SecureWebViewClickListener(BCMainWebViewSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCallClick(view);
    }
}
