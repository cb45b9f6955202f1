/*
 * Forwards a view click to the certificate-cancel activity's onLeftButtonClick by way of dispatch.
 * Nothing happens unless the switch on the reduced opcode hits its single case.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;

public final class CertCancelClickListener implements View.OnClickListener {
    public final BCCertCancelActivity bcCertCancelActivity;

    public CertCancelClickListener(BCCertCancelActivity bCCertCancelActivity) {
        this.bcCertCancelActivity = bCCertCancelActivity;
    }

    // Callbacks are routed through this keyed switch.
    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2824: {
                View view = (View) args[0];
                // The clicked view is passed on as received, so the activity can tell which view
                // was tapped.
                this.bcCertCancelActivity.onLeftButtonClick(view);
                return null;
            }
            default:
                return null;
        }
    }

    @Override
    public final void onClick(View view) {
        dispatch(22668, view);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
