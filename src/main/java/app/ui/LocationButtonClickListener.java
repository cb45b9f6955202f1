package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;

public final class LocationButtonClickListener implements View.OnClickListener {
    public final BCLocationActivity activity;

    public LocationButtonClickListener(BCLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tap goes to onTopLeftClick along with the tapped view.
        activity.onTopLeftClick(view);
    }
}
