package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsRightButtonListener implements View.OnClickListener {
    public final BCShowArsActivity activity;

    public ArsRightButtonListener(BCShowArsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRegisterClick(view);
    }
}
