/*
 * Handles the completion of a certificate-submission request for a BCCertSubmitActivity.
 * onDataControlCompleted and invoke both run through dispatch, which parses the response as JSON
 * and compares one of its fields with a fixed value. On a match it shows an alert built from a
 * string resource, with an ExitDialogListener attached. Otherwise it shows an error dialog that
 * carries another field of the response.
 */
package app.ui;

import com.ixdedor.bcsmartapp.R;
import com.ixdedor.bcsmartapp.activities.setting.BCCertSubmitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;

import org.json.JSONObject;

public class BCCertSubmitListener implements RequestCompletionListener {

    /**
     * The activity used as the context for dialogs and resource lookups; set once in the
     * constructor.
     */
    public final BCCertSubmitActivity certActivity;

    public BCCertSubmitListener(BCCertSubmitActivity activitis) {
        this.certActivity = activitis;
    }

    public Object dispatch(int i, Object... varying) {
        try {
            // The call code is reduced modulo a value mixed from RandomSource2, and the remainder
            // selects the branch; any other remainder returns null and does nothing.
            switch (i % (0x5a775ccf ^ RandomSource2.nextInt())) {
                case 2865: {
                    Object requestObject = varying[0];

                    DebugLog.logInfo(ArchiveChecker.logTag("", (short) (SaltSeed.get() ^ 0xffffe8c6),
                            (short) (SaltSeed.get() ^ 0xffff9e5a)));

                    // The toString text of requestObject must be a JSON object. A parse failure,
                    // or a key that getString cannot find, throws JSONException, which is caught
                    // below.
                    JSONObject responseObject = new JSONObject(requestObject.toString());

                    if (responseObject.getString(ReflectHelper.decodeString("", (short) (OffsetSeed.get() ^ 0xffffe9ac)))
                            .equals(ReflectHelper.decodeKeyed("", (short) (MaskSeed.get() ^ 0xfffffcf5),
                            (short) (MaskSeed.get() ^ 0xffff8dba)))) {
                        DialogHelper.showActivityAlert(certActivity, certActivity.getResources().getString(R.string.cert_regist_txt_alert_msg_6), new ExitDialogListener(this));
                    } else {
                        DialogHelper.showError(certActivity, responseObject.getString(CryptoUtil3.decodeKey("", (short) (RandomSource2.nextInt() ^ 0x573e))));
                    }
                    return null;
                }
                default:
                    return null;
            }
        } catch (Throwable $ex) {
            // Rethrowing unchecked lets JSON errors leave a method that declares no checked
            // exceptions.
            throw rethrow($ex);
        }

    }

    @Override
    public void onDataControlCompleted(Object requestObject) throws Exception {
        dispatch(414628, requestObject);
    }

    @Override
    public Object invoke(int hashCode, Object... varying) {
        return dispatch(hashCode, varying);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
