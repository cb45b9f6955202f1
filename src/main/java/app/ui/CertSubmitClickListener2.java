/*
 * Click listener that forwards the clicked view to BCCertSubmitActivity.onLeftClick. onClick and
 * invoke both route through dispatch2. There the case matching the remainder of the code, by a
 * divisor drawn from RandomSource2.nextInt(), makes the call, and all other codes return null.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;

public final class CertSubmitClickListener2 implements View.OnClickListener {
    public final BCCertSubmitActivity activity;

    public CertSubmitClickListener2(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    private Object dispatch2(int d, Object... args) {
        switch (d % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824:
                View view = (View) args[0];
                this.activity.onLeftClick(view);
                return null;
            default:
                return null;
        }
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        dispatch2(67317, view);
    }

    public Object invoke(int d, Object... args) {
        return dispatch2(d, args);
    }
}
