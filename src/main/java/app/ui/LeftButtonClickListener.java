package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;

/** The top left button of BCMainCardLimitListActivity. */
public final class LeftButtonClickListener implements View.OnClickListener {

    public final BCMainCardLimitListActivity activity;

    public LeftButtonClickListener(BCMainCardLimitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The tap goes to onStatusClick along with the tapped view.
        activity.onStatusClick(v);
    }
}
