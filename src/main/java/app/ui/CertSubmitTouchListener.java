/*
 * Touch handler that hands each touch event on a view to the activity's onIdBackTouch. onTouch
 * unboxes handle's result to boolean, so a null from the default branch would throw
 * NullPointerException.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public class CertSubmitTouchListener implements View.OnTouchListener {
    public final BCCertSubmitActivity activity;

    public CertSubmitTouchListener(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent arg0) {
        return (Boolean) handle(276059, view, arg0);
    }

    
    private Object handle(int code, Object... arguments) {
        switch (code % (0x5a775ccf ^ Native.me())) {
            case 3204:
                View view = (View) arguments[0];
                MotionEvent arg0 = (MotionEvent) arguments[1];
                activity.onIdBackTouch(view, arg0);
                // Returning false reports the touch as not consumed, so the view's own touch
                // handling still runs.
                return false;

            default:
                return null;
        }
    }


    public Object dispatch(int code, Object... arguments) {
        return handle(code, arguments);
    }
}
