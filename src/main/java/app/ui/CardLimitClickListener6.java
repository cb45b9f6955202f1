/*
 * Forwards a view click to the card limit activity's zone handler. Both onClick and invoke pass
 * through dispatch, which reduces the command modulo a divisor derived from DispatchKey.value()
 * and acts only when the remainder matches its single case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

public final class CardLimitClickListener6 implements View.OnClickListener {

    public final BCMainCardLimitActivity activity;

    public CardLimitClickListener6(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    private Object dispatch(int cmd, Object... args) {
        // Any command whose remainder is not the handled case falls to default and does nothing.
        switch (cmd % (0x5a775ccf ^ DispatchKey.value())) {
            case 2824: {
                View view = (View) args[0];
                activity.onZoneClicked(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        // This fixed command must reduce to the handled case, or clicks are ignored without error.
        dispatch(7785, view);
    }

    public Object invoke(int cmd, Object... args) {
        return dispatch(cmd, args);
    }
}
