package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;

/**
 * Forwards a view click to the activity's right-button handler. onClick sends a fixed id to
 * dispatchClick, which runs the handler only when the id modulo a divisor derived from DispatchKey
 * equals 2824. dispatch offers the same routing to outside callers.
 */
public final class PushSettingClickListener6 implements View.OnClickListener {
    public final BCPushSettingActivity activity;

    public PushSettingClickListener6(BCPushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) { dispatchClick(439392, v); }

    private Object dispatchClick(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View v = (View) args[0];
                activity.onRightButtonClick(v);
                return null;
            }
            default: return null;
        }
    }

    public Object dispatch(int method, Object... args) {
        return dispatchClick(method, args);
    }
}
