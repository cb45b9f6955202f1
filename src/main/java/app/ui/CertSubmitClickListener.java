package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public final class CertSubmitClickListener implements View.OnClickListener {
    public final BCCertSubmitActivity activity;

    public CertSubmitClickListener(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    private Object dispatchClick(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.activity.onRightClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatchClick(235991, view);
    }

    public Object dispatch(int opcode, Object... args) {
        return dispatchClick(opcode, args);
    }
}
