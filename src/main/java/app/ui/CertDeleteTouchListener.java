package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertDeleteActivity;

public final class CertDeleteTouchListener implements View.OnTouchListener {
    public final BCCertDeleteActivity activity;

    public CertDeleteTouchListener(BCCertDeleteActivity activity) {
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
