package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;

public final class TouchListener implements View.OnTouchListener {
    public final BCCertCancelActivity activity;

    public TouchListener(BCCertCancelActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        activity.onPasswordTouch(view, event);
        return false;
    }
}
