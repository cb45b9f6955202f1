package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.g.chatting.BCChattingMainActivity;

/** The top left (back) button of BCChattingMainActivity. */
public final class ChattingTopLeftListener implements View.OnClickListener {

    public final BCChattingMainActivity activity;

    public ChattingTopLeftListener(BCChattingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The activity gets the clicked view itself; all handling lives in onButtonClicked.
        activity.onButtonClicked(v);
    }
}
