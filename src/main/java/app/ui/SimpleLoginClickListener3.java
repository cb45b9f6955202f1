package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginActivity;

public final class SimpleLoginClickListener3 implements View.OnClickListener {

    public final BCSimpleLoginActivity activity;

    public SimpleLoginClickListener3(BCSimpleLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        handleClick(379860, v);
    }

    private Object handleClick(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2824: {
                activity.onSimpleLoginConfirmClick((View) params[0]);
                return null;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleClick(i, args);
    }
}
