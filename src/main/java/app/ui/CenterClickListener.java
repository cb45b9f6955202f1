/*
 * Routes view clicks to the center activity's clickClose handler through dispatch, whose branch is
 * the opcode's remainder by a divisor mixed from RandomSource2.nextInt().
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterClickListener
        implements View.OnClickListener {

    public final BCCenterActivity activity;

    public CenterClickListener(BCCenterActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            // Only this remainder reaches the activity; every other remainder returns null without
            // acting.
            case 2824: {
                View view = (View) args[0];
                activity.clickClose(view);
                return null;
            }
            default:
                return null;
        }
    }


    @Override
    public final void onClick(View view) {
        dispatch(57395, view);
    }


    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
