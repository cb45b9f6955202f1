package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.BCPushMessageActivity;

/** The payment pop-up's back button. */
public final class PushMessageLeftClickListener implements View.OnClickListener {
    public final BCPushMessageActivity activity;

    public PushMessageLeftClickListener(BCPushMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All back handling lives in the activity's onBackClick, which gets the clicked view.
        activity.onBackClick(view);
    }
}
