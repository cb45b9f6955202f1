package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcListActivity;

/**
 * Forwards clicks to MyBcListActivity.onMonthNextClick with the clicked view.
 */
public final class MyBcListClickListener implements View.OnClickListener {

    public final MyBcListActivity activity;

    public MyBcListClickListener(MyBcListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onMonthNextClick(v);
    }
}
