/*
 * Passes touches on the current-password view to the held activity and reports them as not
 * consumed. Both onTouch and invoke go through dispatch, which picks a case from the code's
 * remainder.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertModifyActivity;

public class CertModifyTouchListener2 implements View.OnTouchListener {
    public final BCCertModifyActivity activity;

    public CertModifyTouchListener2(BCCertModifyActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int method, Object... args) {
        switch (method % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3204:
                View v = (View) args[0];

                MotionEvent event = (MotionEvent) args[1];

                activity.onCurrentPasswordTouched(v, event);
                // Returning false leaves the event unconsumed, so the view's own touch handling
                // still runs.
                return false;
        }
        return null;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return (Boolean) dispatch(271098, v, event);
    }

    public Object invoke(int method, Object... args) {
        return dispatch(method, args);
    }
}
