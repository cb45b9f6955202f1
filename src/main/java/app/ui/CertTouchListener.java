/*
 * Passes each touch event on a view to the activity's onPasswordTouched and reports it as not
 * consumed, so the view's own touch handling still runs.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public class CertTouchListener implements View.OnTouchListener {
    public final BCCertModifyActivity activity;
    public CertTouchListener(BCCertModifyActivity a) { this.activity = a; }
    private Object route(int fc, Object... p) {
        // The case is picked by the remainder of fc modulo 0x5a775ccf XOR DispatchSeed.value().
        // onTouch relies on its fixed code landing on 3204, and any other remainder returns null.
        switch (fc % (0x5a775ccf ^ DispatchSeed.value())) {
            case 3204: {
                View v = (View) p[0];
                MotionEvent e = (MotionEvent) p[1];
                activity.onPasswordTouched(v, e);
                // Returning false tells Android the event was not consumed.
                return false;
            }
            default:
                return null;
        }
    }
    @Override public boolean onTouch(View v, MotionEvent e) { return (Boolean) route(340552, v, e); }
    public Object dispatch(int fc, Object... p) {
        return route(fc, p);
    }
}
