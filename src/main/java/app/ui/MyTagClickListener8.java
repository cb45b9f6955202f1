/*
 * Forwards a view click to the activity's month handler. onClick passes a fixed id to
 * dispatchClick, which calls the handler only when that id modulo a divisor built from DispatchKey
 * equals 2824. Every path returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.h.mytag.BCMainMyTagActivity;

public final class MyTagClickListener8 implements View.OnClickListener {
    public final BCMainMyTagActivity activity;

    public MyTagClickListener8(BCMainMyTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { dispatchClick(22668, v); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                activity.onMonthClick(v);
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
