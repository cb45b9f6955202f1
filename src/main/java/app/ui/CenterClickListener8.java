package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCCenterActivity;

public final class CenterClickListener8 implements View.OnClickListener {
    public final BCCenterActivity activity;

    public CenterClickListener8(BCCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes the click and its view to BCCenterActivity.clickSix.
        activity.clickSix(view);
    }
}
