package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;

public final class CertGetClickListener2 implements View.OnClickListener {

    public final BCCertGetActivity activity;

    public CertGetClickListener2(BCCertGetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        handleClick(419548, v);
    }

    private Object handleClick(int switchKey, Object... params) {
        switch (switchKey % (0x5a775ccf ^ RandomSource2.nextInt())) {
            default:
                return null;
            case 2824: {
                Object param0Cast = (View) params[0];
                activity.onTopLeftButtonClick((View) param0Cast);
                return null;
            }
        }
    }

    public Object dispatch(int i, Object... args) {
        return handleClick(i, args);
    }
}
