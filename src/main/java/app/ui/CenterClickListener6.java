package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterClickListener6 implements View.OnClickListener {
    public final BCCenterActivity activity;

    public CenterClickListener6(BCCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the click and its view to BCCenterActivity.clickFinish.
        activity.clickFinish(view);
    }
}
