/*
 * Handles a completed card-use detail request. It closes the progress indicator and logs a decoded
 * string. It then parses the response text with BCJsonParser into TransDetailUseResult items and
 * hands the list to the activity's static onListLoaded.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.TransDetailUseResult;

import java.util.List;

public class UseInfoCompletionListener4 implements RequestCompletionListener {
    public final IxdeDorUseInfoActivity activity;

    public UseInfoCompletionListener4(IxdeDorUseInfoActivity ixdeDorUseInfoActivity) {
        this.activity = ixdeDorUseInfoActivity;
    }

    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2865:
                Object result = args[0];
                // Progress is closed before parsing, so it is dismissed even if the parse later
                // throws.
                this.activity.closeProgress();
                // The decode key is LongSlotStore.cachedInt() XOR a constant, cut to 16 bits.
                DebugLog.logText(CryptoUtil3.decodeString("", (short) (LongSlotStore.cachedInt() ^ 0xFFFFAEB5)));
                // result must be non-null; its toString() text is what gets parsed as JSON.
                List<TransDetailUseResult> transDetailList = new BCJsonParser().parsingUseInfoTransDetail(result.toString());
                IxdeDorUseInfoActivity.onListLoaded(this.activity, transDetailList);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        dispatch(250915, response);
    }

    @Override
    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
