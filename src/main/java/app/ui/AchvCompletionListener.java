/*
 * Handles completion of the achievement request. It closes the activity's progress indicator, and
 * when AppUtils.checkResult accepts the response it parses the response text with BCJsonParser and
 * passes the CardAchvResult to showCardAchv. The callback and invoke both route through
 * dispatchCompleted.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.IxdeDorAchvInqActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardAchvResult;

public class AchvCompletionListener implements RequestCompletionListener {

    public final IxdeDorAchvInqActivity activity;

    public AchvCompletionListener(final IxdeDorAchvInqActivity ixdeDorAchvInqActivity) {
        activity = ixdeDorAchvInqActivity;
    }

    private Object dispatchCompleted(int methodId, Object... args) {
        // Only a remainder of 2865 does any work; any other value returns null and leaves the
        // progress indicator showing.
        switch (methodId % (0x5a775ccf ^ RandomSource2.nextInt())) {
          case 2865:
            Object response = args[0];
            // Progress closes before the check, so it is dismissed whether or not the response is
            // accepted.
            activity.closeProgress();
            if (AppUtils.checkResult(activity, response)) {

                DebugLog.logInfo(CryptoUtil3.decodeTextAlt("",
                        (short) (LongSlotStore.cachedInt() ^ 0xffffd9d8)));

                // The response is parsed through its toString form.
                CardAchvResult achvResult = new BCJsonParser().parsingCardAchv(response.toString());

                activity.showCardAchv(achvResult);
            }
            return null;

        }
        return null;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        dispatchCompleted(320369, response);
    }

    @Override
    public Object invoke(int methodId, Object... args) {
        return dispatchCompleted(methodId, args);
    }
}
