/*
 * Forwards a view click to onTopLeftClick on the IxdeDorUseInqActivity it holds, routing the call
 * through a numeric dispatch whose branch depends on a runtime value.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInqActivity;

public final class CardUseInqSecondClickListener implements View.OnClickListener {
    public final IxdeDorUseInqActivity activity;

    public CardUseInqSecondClickListener(final IxdeDorUseInqActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int selector, Object... args) {
        // A remainder of 2824 calls the handler; any other remainder returns null and nothing
        // happens. invoke takes a caller-chosen selector.
        switch (selector % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                activity.onTopLeftClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(7785, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
