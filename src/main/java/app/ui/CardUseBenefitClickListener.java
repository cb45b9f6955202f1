/*
 * Forwards a view click to onRequestClick on the IxdeDorUseBenefitActivity it was built with,
 * routing the call through a numeric dispatch whose branch depends on a runtime value.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;

public final class CardUseBenefitClickListener implements View.OnClickListener {
    public final IxdeDorUseBenefitActivity activity;

    public CardUseBenefitClickListener(final IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int selector, Object... args) {
        // A remainder of 2824 calls the handler; any other remainder returns null without acting.
        // invoke lets callers pass their own selector and arguments.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onRequestClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(429470, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
