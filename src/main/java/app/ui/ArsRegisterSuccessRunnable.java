package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCShowArsActivity;

public final class ArsRegisterSuccessRunnable implements Runnable {
    public final BCShowArsActivity activity;

    public ArsRegisterSuccessRunnable(BCShowArsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.onUnregisterResult();
    }
}
