/*
 * Handles completion of a card benefit detail request. It logs an entry and closes the activity's
 * progress indicator. Only when AppUtils.checkResponse accepts the response does it parse the
 * response text with BCJsonParser and pass the result to the activity's static updateResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitDetailResult;

public class BenefitDetailListener implements RequestCompletionListener {
    public final IxdeDorUseBenefitDetailActivity activity;

    public BenefitDetailListener(IxdeDorUseBenefitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        DebugLog.log(TextDecoder.decode("", (short) (PrimarySeed.value() ^ 0xffff96c4)));
        // The progress indicator is closed before the response check, so it is dismissed for
        // rejected responses as well.
        activity.closeProgress();
        if (AppUtils.checkResponse(activity, response)) {
            BCJsonParser parser = new BCJsonParser();
            UseCardBenefitDetailResult result = parser.parsingMyBenefitDetailInfo(response.toString());
            IxdeDorUseBenefitDetailActivity.updateResult(activity, result);
        }
    }
}
