/*
 * Completes the use-info detail request: it closes the activity's progress indicator, logs, parses
 * the response with BCJsonParser into a list of UseInfoDetailListResult, and opens the detail view
 * with that list and the UseInfoDetailResult captured at construction. onDataControlCompleted
 * reaches this through dispatch with a fixed opcode.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailListResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;

import java.util.List;

public class UseInfoDetailListener implements RequestCompletionListener {
    public final IxdeDorUseInfoActivity activity;
    /**
     * The row that was tapped, paired with the parsed list when the detail opens.
     */
    public final UseInfoDetailResult result;

    public UseInfoDetailListener(IxdeDorUseInfoActivity ixdeDorUseInfoActivity, UseInfoDetailResult useInfoDetailResult) {
        this.activity = ixdeDorUseInfoActivity;
        this.result = useInfoDetailResult;
    }

    public Object dispatch(int code, Object... args) {
        switch (code % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 2865:
                Object result = args[0];
                // Progress closes first, so it is gone even if parsing then throws.
                this.activity.closeProgress();
                DebugLog.logDebug(CryptoUtil3.decodeString("", (short) (RandomSource.nextInt() ^ 0x90a)));
                // result.toString() is parsed as JSON, so a null result throws here before
                // anything opens.
                List<UseInfoDetailListResult> list = new BCJsonParser().parsingUseInfoDetailList(result.toString());
                // openDetail gets both the new list and the row that started the request.
                IxdeDorUseInfoActivity.openDetail(this.activity, list, this.result);
                return null;
            default:
                return null;
        }
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public void onDataControlCompleted(Object result) throws Exception {
        dispatch(330291, result);
    }

    @Override // com.ixdedor.bcsmartapp.network.http.RequestCompletionListener
    public Object invoke(int code, Object... args) {
        return dispatch(code, args);
    }
}
