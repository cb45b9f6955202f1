/*
 * Completion callback for the card benefit request. It hides the activity's progress indicator and
 * lets AppUtils.checkResult decide whether the response is usable. Only then does it parse the
 * response into a UseCardBenefitResult and hand that to the activity through applyResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseBenefitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseCardBenefitResult;

public class UseBenefitCompletionListener implements RequestCompletionListener {
    public final IxdeDorUseBenefitActivity activity;

    public UseBenefitCompletionListener(IxdeDorUseBenefitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object resultData) throws Exception {
        DebugLog.logInfo("");

        // Closed before the check so the progress indicator is hidden even when the result is
        // rejected.
        this.activity.closeProgress();
        if (AppUtils.checkResult(this.activity, resultData)) {
            BCJsonParser parser = new BCJsonParser();
            UseCardBenefitResult benefitInfoData = parser.parsingMyBenefitInfo(resultData.toString());

            IxdeDorUseBenefitActivity.applyResult(activity, benefitInfoData);
        }
    }
}
