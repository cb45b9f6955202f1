/*
 * Handles a finished card-limit request: it closes the progress indicator and writes a restored
 * string to the debug log. If AppUtils accepts the response, it parses the response into an
 * rMapResult and hands that to the activity's invokeResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.rMapResult;

public class CardLimitCompletionListener implements RequestCompletionListener {

    public final BCMainCardLimitActivity activity;

    public CardLimitCompletionListener(BCMainCardLimitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object resultData) throws Exception {
        dispatch(52475, resultData);
    }

    @Override
    public Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ SwitchKey.value())) {
            case 0xb31: {
                Object resultData = args[0];
                // Progress is closed first, so it goes away even when the result is rejected
                // below.
                activity.closeProgress();

                // 인코딩된 문자열을 복원해 기록
                short offset = (short) (SwitchKey.value() ^ 0x4725);
                int[] decoded = new int["".length()];
                CodePointIterator reader = new CodePointIterator("");
                int count = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    decoded[count] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (offset ^ count));
                    count++;
                }
                DebugLog.write(new String(decoded, 0, count));

                // Parsing runs only on a response that AppUtils.isValidResult accepts; otherwise
                // nothing is delivered to the activity.
                if (AppUtils.isValidResult(activity, resultData)) {
                    rMapResult limitResult = new BCJsonParser().parsingAppCardLimitInqDetail(resultData.toString());
                    BCMainCardLimitActivity.invokeResult(activity, limitResult);
                }

                return null;
            }
        }
        return null;
    }
}
