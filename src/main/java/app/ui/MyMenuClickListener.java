/*
 * Forwards clicks to the menu activity's onNoticeClick, handing on the clicked view unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyMenuClickListener implements View.OnClickListener {
    public final MyBcMenuActivity activity;

    public MyMenuClickListener(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onNoticeClick(view);
    }
}
