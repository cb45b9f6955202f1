/*
 * Feeds each touch event on its view into the login activity's gesture detector.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.BCLoginAcitivty;

public class BCLoginTouchListener implements View.OnTouchListener {
    public final BCLoginAcitivty activity;

    public BCLoginTouchListener(BCLoginAcitivty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The detector's result is ignored; the event is consumed either way, so the view's own
        // touch handling never runs.
        activity.gestureDetector.onTouchEvent(motionEvent);
        // 터치 이벤트를 소비한다
        return true;
    }
}
