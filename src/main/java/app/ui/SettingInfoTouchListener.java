/*
 * Tells the setting info detail activity whenever its view is touched. onTouch sends the view and
 * event into dispatch, whose single case calls onScreenTouched and reports the touch as not
 * consumed.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;

public class SettingInfoTouchListener implements View.OnTouchListener {
    public final BCMainSettingInfoDetailActivity activity;
    public SettingInfoTouchListener(BCMainSettingInfoDetailActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int cmd, Object... args) {
        // The command is reduced modulo a divisor derived from DispatchKey.value(); only the
        // matching remainder notifies the activity.
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 3204: {
                View v = (View) args[0];
                MotionEvent event = (MotionEvent) args[1];
                activity.onScreenTouched();
                // Returning false leaves the touch unconsumed, so the view and its parents keep
                // handling it as usual.
                return false;
            }
            default:
                return null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The result is cast to Boolean, so this command must reach the case that returns false.
        return (Boolean) dispatch(434811,v,event);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
