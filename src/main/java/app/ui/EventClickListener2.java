/*
 * Routes any click on the view it is attached to to the event activity's right-button handler; the
 * clicked view itself is not passed on.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.EventActivity;

public final class EventClickListener2 implements View.OnClickListener {
    public final EventActivity activity;

    public EventClickListener2(EventActivity activity) {
        this.activity = activity;
    }

    /**
     * A code with remainder 2824 under the RandomSource2-based modulus triggers onClick with
     * args[0] as a View; any other code returns null.
     */
    public Object invoke(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2824: {
                    onClick((View) args[0]);
                    return null;
                }
                default: {
                    return null;
                }
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.onRightButtonClick();
    }
}
