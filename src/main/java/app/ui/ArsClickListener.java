/*
 * Forwards a click to the owning BCShowArsActivity's onSmartCheckClick with the clicked view. The
 * call goes through an opcode-switched dispatch method that invoke also exposes.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsClickListener implements View.OnClickListener {
    public final BCShowArsActivity activity;

    public ArsClickListener(BCShowArsActivity bCShowArsActivity) {
        this.activity = bCShowArsActivity;
    }

    private Object dispatch(int opcode, Object... args) {
        // Only a remainder of 2824 reaches the activity; every other opcode is ignored and yields
        // null.
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View view = (View) args[0];
                this.activity.onSmartCheckClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(12746, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
