/*
 * Handles a completed card-use detail request. It closes the activity's progress, logs a message
 * built at run time, and parses the response text into UseDataResult rows for inquiryId. The list
 * goes with the stored detail to IxdeDorUseInfoActivity.onDetailListLoaded. Both entry points pass
 * through handle, whose branch is the op code modulo a divisor derived from RandomSource2 at run
 * time. Unmatched remainders do nothing.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseDataResult;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult2;

import java.util.ArrayList;

public class UseInfoListener implements RequestCompletionListener {
    public final IxdeDorUseInfoActivity activity;
    public final String inquiryId;
    public final UseInfoDetailResult2 detail;

    public UseInfoListener(IxdeDorUseInfoActivity activity, String inquiryId, UseInfoDetailResult2 detail) {
        this.activity = activity;
        this.inquiryId = inquiryId;
        this.detail = detail;
    }

    private Object handle(int opCode, Object... args) {
        switch (opCode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 2865:
                Object mergedData = args[0];
                // Progress closes before parsing, so it is dismissed even if parsing throws.
                this.activity.closeProgress();
                short s1 = (short) (SeededRandom.nextInt() ^ 0x44f0);
                short s2 = (short) (SeededRandom.nextInt() ^ 0x5913);
                int[] logChars = new int["".length()];
                StringCharIterator iterator = new StringCharIterator("");
                int index = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharTransform transform = CharTransform.forCodePoint(codePoint);
                    // Each character is the code point's offset minus (s1 + index) plus s2, passed
                    // back through CharTransform.decode.
                    logChars[index] = transform.decode(transform.computeOffset(codePoint) - (s1 + index) + s2);
                    index++;
                }
                DebugLog.logMessage(new String(logChars, 0, index));
                ArrayList<UseDataResult> useDataList =
                        new BCJsonParser().parsingCardUsePayBillInqueryDetail(mergedData.toString(), this.inquiryId);
                IxdeDorUseInfoActivity.onDetailListLoaded(this.activity, useDataList, this.detail);
                return null;
            default:
                return null;
        }
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        handle(0x4554, result);
    }

    @Override
    public Object dispatch(int opCode, Object... args) {
        return handle(opCode, args);
    }
}
