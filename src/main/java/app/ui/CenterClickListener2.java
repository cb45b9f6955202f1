/*
 * Forwards a view click to the center activity's clickFive handler. Both onClick and invoke pass
 * through dispatch, which reduces the command modulo a divisor derived from DispatchKey.value()
 * and runs the handler only on a matching remainder.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterClickListener2 implements View.OnClickListener {

    public final BCCenterActivity activity;

    public CenterClickListener2(BCCenterActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int cmd, Object... args) {
        // Commands with any other remainder reach default and return null with no effect.
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View view = (View) args[0];
                activity.clickFive(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(7785, view);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
