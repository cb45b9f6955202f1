package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCLocationActivity;

public final class LocationClickListener2 implements View.OnClickListener {

    public final BCLocationActivity activity;

    public LocationClickListener2(BCLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        handleClick(206225, v);
    }

    private Object handleClick(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2824: {
                Object param0Cast = (View) params[0];
                activity.onTopRightClick((View) param0Cast);
                return null;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleClick(i, args);
    }
}
