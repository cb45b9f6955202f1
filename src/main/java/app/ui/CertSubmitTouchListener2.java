package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public final class CertSubmitTouchListener2 implements View.OnTouchListener {
    public final BCCertSubmitActivity activity;

    public CertSubmitTouchListener2(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.onPasswordTouch(view, event);
        // Returning false leaves the event unconsumed, so the view's own touch handling still runs
        // afterwards.
        return false;
    }
}
