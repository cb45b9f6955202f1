package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

/**
 * Forwards clicks to MyBcMenuActivity.onSessionClick with the clicked view.
 */
public final class MyBcMenuClickListener12 implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener12(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onSessionClick(view);
    }
}
