package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

// The identity check answered: on its success code the certificate is registered with the same public key.
public class CertSubmitCompletionListener implements RequestCompletionListener {
    public final BCCertSubmitActivity activity;
    public final String publicKey;

    public CertSubmitCompletionListener(BCCertSubmitActivity activity, String publicKey) {
        this.activity = activity;
        this.publicKey = publicKey;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // The progress closes before parsing, so it is gone even when the response is not valid
        // JSON and this throws.
        activity.closeProgress();
        JSONObject responseObject = new JSONObject(response.toString());
        // getString throws if the status field is missing. Any other status shows the response's
        // own message field instead of registering.
        if (responseObject.getString(ReflectHelper.decodeString("", (short) (OffsetSeed.get() ^ 0xffffe9ac)))
                .equals(ReflectHelper.decodeKeyed("", (short) (MaskSeed.get() ^ 0xfffffcf5),
                        (short) (MaskSeed.get() ^ 0xffff8dba)))) {
            BCCertSubmitActivity.setStatusTextStatic(activity, publicKey);
        } else {
            DialogHelper.showError(activity, responseObject.getString(CryptoUtil3.decodeKey("", (short) (RandomSource2.nextInt() ^ 0x573e))));
        }
    }
}
