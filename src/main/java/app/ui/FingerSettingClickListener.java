package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleFingerActivity;

public final class FingerSettingClickListener implements View.OnClickListener {
    public final BCSimpleFingerActivity activity;

    public FingerSettingClickListener(BCSimpleFingerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(384821, view);
    }

    private Object dispatchClick(int i, Object... os) {
        switch (i % (0x5a775ccf ^ app.ui.RandomSource2.nextInt())) {
            case 2824:
                this.activity.onLeftClick((View) os[0]);
                return null;
            default:
                return null;
        }
    }

    public Object dispatch(int i, Object... os) {
        return dispatchClick(i, os);
    }
}
