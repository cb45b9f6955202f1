/*
 * Forwards each click on the views it is attached to into the menu activity's menu click handler,
 * passing the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MyBcMenuClickListener10 implements View.OnClickListener {

    public final MyBcMenuActivity activity;

    public MyBcMenuClickListener10(MyBcMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onMenuClick(v);
    }
}
