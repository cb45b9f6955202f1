package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

public final class FingerClickListener implements View.OnClickListener {
    public final BCSimpleFingerActivity activity;

    public FingerClickListener(BCSimpleFingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Every click goes to onRightClick with the clicked view; nothing else happens here.
        activity.onRightClick(view);
    }
}
