/*
 * Handles a successful use-info request. If AppUtils.checkResponse accepts the response, it is
 * parsed into a UseInfoDetailResult and its SeData field is URL-encoded in place. The result is
 * then given to IxdeDorUseInfoActivity.onUseInfoDetail.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.useinfo.UseInfoDetailResult;

import java.net.URLEncoder;

/**
 * 통신 성공
 */
public class UseInfoCompletionListener3 implements RequestCompletionListener {

    public final IxdeDorUseInfoActivity activity;

    public UseInfoCompletionListener3(IxdeDorUseInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // A rejected response stops here, and the activity gets no result.
        if (AppUtils.checkResponse(activity, response)) {
            BCJsonParser jsonParser = new BCJsonParser();
            UseInfoDetailResult result = jsonParser.parsingUseInfoDetail(response.toString());

            // The second argument names the character set; an unknown name throws
            // UnsupportedEncodingException, which leaves the method along with any parse error.
            result.SeData = URLEncoder.encode(result.SeData, KeyedDecoder.decodeOneKey("", (short) (BaseKey.get() ^ 0x1254)));

            IxdeDorUseInfoActivity.onUseInfoDetail(activity, result);
        }
    }
}
