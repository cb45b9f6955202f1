/*
 * Sends a view click to the held BCSimpleLoginActivity's onCloseButtonClick through a private
 * switch on an operation code. onClick passes a fixed code, and dispatch runs the switch with any
 * code and arguments.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

public final class SimpleLoginClickListener2 implements View.OnClickListener {
    public final BCSimpleLoginActivity activity;

    public SimpleLoginClickListener2(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        // The divisor is computed at run time; any code that lands outside case 2824 returns null
        // without calling the activity.
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2824: {
                // args[0] must be a View, otherwise the cast throws.
                View view = (View) args[0];
                activity.onCloseButtonClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        call(136771, view);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
