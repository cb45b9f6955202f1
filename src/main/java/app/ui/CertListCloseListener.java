/*
 * Closes the certificate list screen on click, first setting result code 1090 for the caller.
 */
package app.ui;

import android.view.View;

import com.ixdedor.bcsmartapp.activities.setting.BCCertListActivity;

public class CertListCloseListener implements View.OnClickListener {
    public final BCCertListActivity activity;

    public CertListCloseListener(BCCertListActivity bCCertListActivity) {
        this.activity = bCCertListActivity;
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2824:
                View v = (View) args[0];
                // The result is set before finish so that the launching screen receives 1090
                // rather than the default result.
                this.activity.setResult(1090);
                this.activity.finish();
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onClick(View v) {
        dispatch(131810, v);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
