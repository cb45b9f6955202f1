/*
 * Forwards every click on its view to the simple-login activity's cancel-button handler, passing
 * along the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

public final class BCSimpleLoginClickListener implements View.OnClickListener {
    public final BCSimpleLoginActivity activity;

    public BCSimpleLoginClickListener(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCancelButtonClick(view);
    }
}
