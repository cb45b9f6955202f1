package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

/**
 * Forwards clicks to the simple-login settings screen's onFingerCheckBoxClick handler.
 */
public final class LoginClickListener2 implements View.OnClickListener {
    public final BCSimpleLoginActivity activity;

    public LoginClickListener2(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is passed on unchanged.
     */
    @Override
    public final void onClick(View view) {
        activity.onFingerCheckBoxClick(view);
    }
}
