/*
 * On a failed achievement-inquiry request, closes the activity's progress display and logs a
 * message that ReflectionUtil rebuilds with a key taken from MaskSeed.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

public class IxdeDorAchvInqFailureListener implements RequestFailureListener {
    public final IxdeDorAchvInqActivity activity;

    public IxdeDorAchvInqFailureListener(IxdeDorAchvInqActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object o, Object o2) {
        // ERROR 메시지 출력
        activity.closeProgress();

        // The key is MaskSeed's value XOR a constant, cut to 16 bits by the short cast.
        DebugLog.log(ReflectionUtil.transformTextShifted("", (short) (MaskSeed.value() ^ 0x744)));
    }
}
