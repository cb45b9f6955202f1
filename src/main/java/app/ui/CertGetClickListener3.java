/*
 * Forwards a view click to the activity's cancel handler. onClick sends a fixed id to
 * dispatchClick. The handler runs only when that id modulo a divisor built from DispatchKey equals
 * 2824; any other result does nothing. Null is returned either way, and dispatch routes any id the
 * same way.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;

public final class CertGetClickListener3 implements View.OnClickListener {
    public final BCCertGetActivity activity;

    public CertGetClickListener3(BCCertGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { dispatchClick(77239, v); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                activity.onCancelButtonClick(v);
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
