/*
 * Passes clicks to the simple-login activity's onPinCheckBoxClick via dispatch; only a remainder
 * of 2824 from the opcode and the RandomSource2-derived divisor calls it, and any other remainder
 * returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

public final class SimpleLoginClickListener
        implements View.OnClickListener {

    public final BCSimpleLoginActivity activity;

    public SimpleLoginClickListener(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                activity.onPinCheckBoxClick(view);
                return null;
            }
            default:
                return null;
        }
    }


    @Override
    public final void onClick(View view) {
        dispatch(335211, view);
    }


    /**
     * Gives outside callers the same routing with an opcode of their choosing.
     */
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
