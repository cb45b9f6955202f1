/*
 * Forwards a view click to the activity's check handler. onClick passes a fixed id to
 * dispatchClick, which calls the handler only when the id modulo a DispatchKey-derived divisor is
 * 2824. dispatch offers the same routing for any id and always returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public final class CertSubmitClickListener3 implements View.OnClickListener {
    public final BCCertSubmitActivity activity;

    public CertSubmitClickListener3(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { dispatchClick(141732, v); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                activity.onCheckClick(v);
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
