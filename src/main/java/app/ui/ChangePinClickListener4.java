/*
 * Forwards a view click to the activity's top-left handler. onClick passes a fixed id into
 * dispatchClick, which runs the handler only when that id modulo a divisor derived from
 * DispatchKey equals 2824; otherwise nothing happens. Null is returned in both cases.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleChangePinActivity;

public final class ChangePinClickListener4 implements View.OnClickListener {
    public final BCSimpleChangePinActivity activity;

    public ChangePinClickListener4(BCSimpleChangePinActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { dispatchClick(181420, v); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                activity.onTopLeftClick(v);
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
