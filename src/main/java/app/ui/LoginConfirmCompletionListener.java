package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

// The certificate check answered: on its success code the simple-login setting goes on.
public class LoginConfirmCompletionListener implements RequestCompletionListener {
    public final BCSimpleLoginConfirmActivity activity;
    public final String path;

    public LoginConfirmCompletionListener(BCSimpleLoginConfirmActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // The progress indicator closes before parsing, so it is gone even when the lines below
        // throw.
        activity.closeProgress();
        // The response must be a JSON object. Otherwise the JSONException leaves through this
        // method's throws clause.
        JSONObject responseObject = new JSONObject(response.toString());
        // getString throws when the key is absent, so a reply without it reaches neither branch.
        if (responseObject.getString(ReflectHelper.decodeString("", (short) (OffsetSeed.get() ^ 0xffffe9ac)))
                .equals(ReflectHelper.decodeKeyed("", (short) (MaskSeed.get() ^ 0xfffffcf5),
                        (short) (MaskSeed.get() ^ 0xffff8dba)))) {
            // Only an exact string match turns the setting on.
            BCSimpleLoginConfirmActivity.completeCertification(activity, path);
        } else {
            // Any other code shows the string under a second key in an error dialog.
            DialogHelper.showError(activity, responseObject.getString(CryptoUtil3.decodeKey("", (short) (RandomSource2.nextInt() ^ 0x573e))));
        }
    }
}
