/*
 * Sends a view click to the held activity's onSearchTabClick through a private switch on an
 * operation code. onClick passes a fixed code, and dispatch runs the same switch with any code and
 * arguments.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class CardUseInqClickListener4 implements View.OnClickListener {
    public final IxdeDorUseInqActivity activity;

    public CardUseInqClickListener4(IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        // The divisor is computed at run time, so whether a code reaches case 2824 depends on that
        // value; any code that matches no case returns null.
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 2824: {
                // args[0] must be a View: another type throws ClassCastException, and an empty
                // args array throws ArrayIndexOutOfBoundsException.
                View view = (View) args[0];
                activity.onSearchTabClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        call(355055, view);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
