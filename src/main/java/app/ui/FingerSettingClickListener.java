/*
 * Routes a click to the finger-setting activity's onLeftClick. onClick passes a fixed code and the
 * view to dispatchClick, whose switch picks a branch from the remainder against a divisor derived
 * from RandomSource2.nextInt(). Only one case forwards the view; all others return null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

public final class FingerSettingClickListener implements View.OnClickListener {
    public final BCSimpleFingerActivity activity;

    public FingerSettingClickListener(BCSimpleFingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(384821, view);
    }

    private Object dispatchClick(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ app.ui.RandomSource2.nextInt())) {
            case 2824:
                // args[0] is the clicked view that onClick boxed.
                this.activity.onLeftClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }
}
