/*
 * Sends every click from the views it is registered on to the main activity's menu click handler,
 * along with the clicked view.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.a.main.BCMainActivityNew;

/**
 * 메인 메뉴 클릭 리스너
 */
public final class MainActivityClickListener2 implements View.OnClickListener {

    public final BCMainActivityNew activity;

    public MainActivityClickListener2(BCMainActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onMenuClick(v);
    }
}
