/*
 * Handles a failed card-limit request for the card-limit list screen by closing that activity's
 * progress indicator and then writing a decoded debug message, without retrying or showing
 * anything else to the user.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;
import com.ixdedor.bcsmartapp.network.http.RequestFailureListener;

/**
 * 카드한도 조회 실패 리스너.
 *
 */
public class CardLimitFailureListener2 implements RequestFailureListener {

    public final BCMainCardLimitListActivity activity;

    public CardLimitFailureListener2(BCMainCardLimitListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlFailed(Object response,
                                    Object action) {
        // Runs before the logging call, so the progress indicator is dismissed even if building
        // the log message fails.
        activity.closeProgress();
        DebugLog.logDebug(TextDecoder.decode("",
                (short) (MaskKey.get() ^ 0xffff9308), (short) (MaskKey.get() ^ 0xffffe528)));
    }
}
