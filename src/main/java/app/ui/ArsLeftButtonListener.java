package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsLeftButtonListener implements View.OnClickListener {
    public final BCShowArsActivity activity;

    public ArsLeftButtonListener(BCShowArsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onCloseClick(view);
    }
}
