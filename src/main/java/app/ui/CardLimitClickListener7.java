/*
 * Forwards a click to the card-limit activity's onTopRightClicked. onClick and invoke both reach
 * dispatchClick, which forwards the view only on case 2824 and otherwise returns null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

public final class CardLimitClickListener7 implements View.OnClickListener {
    public final BCMainCardLimitActivity activity;

    public CardLimitClickListener7(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    // The case is picked by the call constant reduced by a runtime key.
    private Object dispatchClick(int factoryConst, Object... args) {
        switch (factoryConst % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                activity.onTopRightClicked(view);
                return null;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final void onClick(View view) {
        // 47473 reaches case 2824 only when the key divides 47473 - 2824 = 44649 and its magnitude
        // exceeds 2824; any other key drops the click.
        this.dispatchClick(47473, view);
    }

    public Object invoke(int factoryConst, Object... args) {
        return dispatchClick(factoryConst, args);
    }
}
