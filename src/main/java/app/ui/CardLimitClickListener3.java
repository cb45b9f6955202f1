/*
 * Click listener that passes every click to the card limit list activity's onZoneClick.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

public final class CardLimitClickListener3 implements View.OnClickListener {
    public final BCMainCardLimitListActivity activity;

    public CardLimitClickListener3(BCMainCardLimitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onZoneClick(v);
    }
}
