/*
 * Completion callback for the certificate-submit request. It closes the progress indicator and
 * stores the response as the activity's certPath. The trimmed value then becomes the public key
 * for the activity's nFilter instance and for NFilterXSafePublicKey, and nFilter input is opened
 * on idBackEdit.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

/**
 * 인증서 제출 완료 리스너2
 */
public class CertSubmitCompletionListener2 implements RequestCompletionListener {

    public final BCCertSubmitActivity activity;

    public CertSubmitCompletionListener2(BCCertSubmitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object object) throws Exception {
        activity.closeProgress();
        // The response must be a String or the cast throws ClassCastException; a null response
        // fails at trim() on the next line.
        activity.certPath = (String) object;
        BCCertSubmitActivity.getNFilter(activity).setPublicKey(activity.certPath.trim());
        // The same trimmed key is set in both places, so the instance and the static holder stay
        // in agreement.
        NFilterXSafePublicKey.setPublicKey(activity.certPath.trim());
        BCCertSubmitActivity.getNFilter(activity).onNFilter(activity.idBackEdit, -2516352365369848050L, 15,
                TextDecoder.decode("", (short) (RuntimeSeed.value() ^ 0xffffc6a2)),
                StringDecoder.decode("", (short) (RuntimeKey.value() ^ 0x5eda)), 62745);
    }
}
