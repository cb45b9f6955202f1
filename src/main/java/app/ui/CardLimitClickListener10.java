/*
 * Click listener that holds an activity and sends each view click through a keyed dispatch method,
 * whose one matching branch calls the activity's onCallClick with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

public final class CardLimitClickListener10 implements View.OnClickListener {
    public final BCMainCardLimitListActivity activity;

    public CardLimitClickListener10(BCMainCardLimitListActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int secret, Object... args) {
        // The branch comes from the remainder of secret, which keeps secret's sign, modulo a
        // divisor formed by xoring a constant with RandomSource2.nextInt(); every unmatched
        // remainder returns null.
        switch (secret % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                this.activity.onCallClick((View) args[0]);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        dispatch(310406, v);
    }
}
