package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;

/** The top left (back) button of BCMainCardLimitActivity. */
public final class CardLimitClickListener9 implements View.OnClickListener {

    public final BCMainCardLimitActivity activity;

    public CardLimitClickListener9(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Passes the click and its view on to the activity's onBackClicked.
        activity.onBackClicked(v);
    }
}
