/*
 * Handles the completion of a card-limit inquiry request. It closes the activity's progress dialog
 * and logs a decoded message. If the response is accepted, it parses the response text as JSON and
 * hands the result to the activity's static handleLimitResult.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.e.cardlimit.BCMainCardLimitListActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.CardLimitInqResult;

///
/// 한도 조회 요청이 끝나면 결과를 처리한다
///
public class CardLimitInqListener implements RequestCompletionListener
{
    public final BCMainCardLimitListActivity activity;

    public CardLimitInqListener(BCMainCardLimitListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception
    {
        handleResponse(response);
    }

    private void handleResponse(Object response)
    {
        // 다이얼로그를 종료한다.
        activity.closeProgress();
        // Decodes the log text one code point at a time, lowering each by twice logKey plus its
        // index; for example, the code point at index 2 drops by 2·logKey + 2.
        short logKey = (short) (app.ui.SeedGenerator.getIntSeed() ^ 0x6459);
        int[] logChars = new int["".length()];
        CodePointReader logReader = new CodePointReader("");
        int logLength = 0;
        while (logReader.hasNext()) {
            int c = logReader.next();
            CharCodec codec = CharCodec.of(c);
            logChars[logLength] = codec.fromCode(codec.toCode(c) - (logKey + logKey + logLength));
            logLength++;
        }
        DebugLog.log(new String(logChars, 0, logLength));
        // The progress dialog is closed before this check, so it goes away even when the response
        // is rejected and nothing is parsed.
        if (AppUtils.isValidResponse(activity, response))
        {
            // The response's toString form is what gets parsed, so the response must render as the
            // JSON text itself.
            CardLimitInqResult limitInqResult = new BCJsonParser().parsingAppCardLimitInq(response.toString());
            BCMainCardLimitListActivity.handleLimitResult(activity, limitInqResult);
        }
    }

    // 작업 번호에 해당하는 처리를 호출한다.
    @Override
    public Object dispatch(int id, Object... args)
    {
        // Remainder 2865 sends args[0] to handleResponse, the same path onDataControlCompleted
        // takes.
        switch (id % (0x5a775ccf ^ DispatchSeed.get())) {
            case 2865:
                handleResponse(args[0]);
                return null;
            default:
                return null;
        }
    }
}
