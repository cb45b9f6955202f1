package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertCancelActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

// The identity check answered: on its success code the certificate is revoked with the same signed text.
public class CertCancelResponseListener implements RequestCompletionListener {
    public final BCCertCancelActivity activity;
    public final String resultText;

    public CertCancelResponseListener(BCCertCancelActivity activity, String resultText) {
        this.activity = activity;
        this.resultText = resultText;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // The progress closes before parsing, so it is gone even when the response is not valid
        // JSON and this throws.
        activity.closeProgress();
        JSONObject jsonObj = new JSONObject(response.toString());
        // getString throws if the status field is missing. Any other status shows the response's
        // own message field instead of revoking.
        if (jsonObj.getString(StringDecoder.decodePair("", (short) (ShiftKey.value() ^ 0x29e6), (short) (ShiftKey.value() ^ 0x61d5))).equals(PairKeyDecoder.decode("", (short) (KeySeed.value() ^ 0xf75), (short) (KeySeed.value() ^ 0x1a3a)))) {
            BCCertCancelActivity.callApplyResultText(activity, resultText);
        } else {
            DialogHelper.showMessage(activity, jsonObj.getString(ShortKeyDecoder.decode("", (short) (CharKey.value() ^ 0xffffd9d8))));
        }
    }
}
