/*
 * Handles completion of a request on the certificate cancel screen. The response is stored as the
 * activity's selectedCertId, and its trimmed text is installed as the public key both on the
 * activity's NFilter instance and in NFilterXSafePublicKey.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

public class CertCancelKeyListener implements RequestCompletionListener {

    public final BCCertCancelActivity activity;


    public CertCancelKeyListener(BCCertCancelActivity activity) {
        this.activity = activity;
    }

    public Object dispatch(int operation, Object... p) {
        Object result = null;

        switch (operation % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865: {
                Object response = p[0];

                // Progress is closed before the cast, so a non-String response throws
                // ClassCastException with the progress already gone.
                activity.closeProgress();
                activity.selectedCertId = (String) response;
                String nKey = activity.selectedCertId;
                // Both key holders get the trimmed value while selectedCertId keeps the raw text;
                // a null response throws NullPointerException at trim().
                BCCertCancelActivity.getNFilter(activity).setPublicKey(activity.selectedCertId.trim());
                NFilterXSafePublicKey.setPublicKey(activity.selectedCertId.trim());
                break;
            }

        }

        return result;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        dispatch(0x2C4D5, response);
    }

    @Override
    public Object invoke(int n, Object... p) {
        return dispatch(n, p);
    }

}
