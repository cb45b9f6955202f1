package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public final class CertModifyTouchListener implements View.OnTouchListener {
    public final BCCertModifyActivity activity;

    public CertModifyTouchListener(BCCertModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.onNewPasswordTouched(view, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // afterwards.
        return false;
    }
}
