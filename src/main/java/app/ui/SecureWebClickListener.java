/*
 * Click listener that passes each click to the secure web view activity's onLeftClick.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCMainWebViewSecureActivity;

public final class SecureWebClickListener implements View.OnClickListener {
    public final BCMainWebViewSecureActivity activity;

    public SecureWebClickListener(BCMainWebViewSecureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onLeftClick(v);
    }
}
