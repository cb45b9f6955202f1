/*
 * Delegates each click on its view to the held setting-info activity's onClickHandlerTwo, handing
 * over the clicked view unchanged.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoActivity;

public final class BCMainSettingInfoClickListener implements View.OnClickListener {
    public final BCMainSettingInfoActivity activity;

    public BCMainSettingInfoClickListener(BCMainSettingInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onClickHandlerTwo(view);
    }
}
