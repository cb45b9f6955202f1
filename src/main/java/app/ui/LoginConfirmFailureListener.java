/*
 * On a failed request, hides the login-confirm activity's progress indicator, then writes a
 * decoded message to the debug log.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCSimpleLoginConfirmActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class LoginConfirmFailureListener implements RequestFailureListener {
    public final BCSimpleLoginConfirmActivity activity;

    public LoginConfirmFailureListener(BCSimpleLoginConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object _id, Object jsonResultObject) {
        // Closing progress first means the indicator is gone even if building the log message
        // throws.
        this.activity.closeProgress();
        // Both decode keys come from the current KeyMaterial key XORed with different constants,
        // read again on each failure.
        DebugLog.log(ReflectHelper.decodeValue("",
                (short) (KeyMaterial.currentKey() ^ 0xffffee76), (short) (KeyMaterial.currentKey() ^ 0xffffa216)));
    }
}
