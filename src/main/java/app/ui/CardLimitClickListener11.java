/*
 * Forwards a view click to the card limit list activity's back handler. onClick passes a fixed
 * code and the view to dispatch, and the back handler runs only if that code, taken modulo a value
 * computed at call time, lands on the matching case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

public final class CardLimitClickListener11 implements View.OnClickListener {
    public final BCMainCardLimitListActivity activity;

    public CardLimitClickListener11(BCMainCardLimitListActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch(231030, view);
    }

    // The action is chosen by the code modulo a runtime-derived value.
    private final Object dispatch(int i, Object... args) {
        int intSeed = 0x5a775ccf ^ RandomSource2.nextInt();
        // Any remainder other than 2824 falls through to default, so the click does nothing and
        // null is returned.
        switch (i % intSeed) {
            case 2824:
                View view = (View) args[0];
                this.activity.onBackClick(view);
                return null;
            default:
                return null;
        }
    }

    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
