/*
 * A completion callback that receives a public key string for the certificate screen. On the
 * matching case it closes the progress indicator and stores the string in the activity's
 * pendingValue. It then installs the trimmed key both into the activity's NFilter instance and
 * into NFilterXSafePublicKey.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCCertGetActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.lordara.xsafe.util.NFilterXSafePublicKey;

public class PublicKeyCallback2 implements RequestCompletionListener {
    private Object handle(int op, Object... args) {
        switch (op % (0x5a775ccf ^ BitStateHolder.nextStateWord())) {
            case 2865:
                {
                    Object object = args[0];
                    activity.closeProgress();
                    // The result must be a String or null; a null value makes the trim calls below
                    // throw NullPointerException.
                    activity.pendingValue = (String) object;

                    String pk = activity.pendingValue;
                    BCCertGetActivity.getNFilter(activity).setPublicKey(activity.pendingValue.trim());
                    NFilterXSafePublicKey.setPublicKey(activity.pendingValue.trim());
                    return null;
                }
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object object) throws Exception {
        handle(131851, object);
    }

    @Override
    public Object dispatch(int op, Object... args) {
        return handle(op, args);
    }

    public final BCCertGetActivity activity;

    public PublicKeyCallback2(BCCertGetActivity activity){
        this.activity = activity;
    }
}
