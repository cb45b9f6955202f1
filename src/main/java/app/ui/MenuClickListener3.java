/*
 * Sends each click on the attached view to MyBcMenuActivity.onAppClick, passing the clicked view
 * through unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.ui.main.MyBcMenuActivity;

public final class MenuClickListener3 implements View.OnClickListener {

    public final MyBcMenuActivity menuActivity;

    public MenuClickListener3(MyBcMenuActivity activity) {
        menuActivity = activity;
    }

    @Override
    public final void onClick(View view) {
        menuActivity.onAppClick(view);
    }
}
