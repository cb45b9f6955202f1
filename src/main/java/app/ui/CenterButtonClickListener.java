package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterButtonClickListener implements View.OnClickListener {
    public final BCCenterActivity activity;

    public CenterButtonClickListener(BCCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the click and its view to BCCenterActivity.clickSeven.
        activity.clickSeven(view);
    }
}
