/*
 * On a failed request, hides the setting-info detail activity's progress indicator and writes a
 * decoded message to the debug log.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class SettingInfoFailureListener implements RequestFailureListener {
    public final BCMainSettingInfoDetailActivity activity;

    public SettingInfoFailureListener(BCMainSettingInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object _id, Object jsonResultObject) {
        this.activity.closeProgress();
        // The decode key is KeySeed.value() XORed with a constant and cut to 16 bits, recomputed
        // on each failure.
        DebugLog.log(PlatformUtils.decodeText("", (short) (KeySeed.value() ^ 0x2d18)));
    }
}
