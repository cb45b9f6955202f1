/*
 * Completion handler for the use-info screen's setting-detail request. Once AppUtils.checkResult
 * accepts the response, it parses the response and URL-encodes the SeData field in place. It then
 * copies totalAmt into the activity and passes the result to
 * IxdeDorUseInfoActivity.onSettingDetail. dispatch runs the same handler for selector 2865.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.d.cardinq.IxdeDorUseInfoActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoDetailResult;

import java.net.URLEncoder;

public class UseInfoCompletionListener2 implements RequestCompletionListener {
    public final IxdeDorUseInfoActivity activity;

    public UseInfoCompletionListener2(IxdeDorUseInfoActivity host) {
        this.activity = host;
    }

    @Override
    public void onDataControlCompleted(Object response) throws Exception {
        // If checkResult rejects the response, nothing is parsed and the activity is left
        // unchanged.
        if (!AppUtils.checkResult(activity, response)) return;

        BCJsonParser parser = new BCJsonParser();
        // The response is parsed from its toString() form.
        SettingInfoDetailResult result = parser.parsingSettingInfoDetail(response.toString());
        String enc = result.SeData;
        // URLEncoder.encode throws NullPointerException on a null SeData and
        // UnsupportedEncodingException on an unknown charset name. Either one leaves the handler
        // before amountValue is set.
        enc = URLEncoder.encode(enc, StringCodec.decodeTwoKeys("", (short) (LongSlotStore.cachedInt() ^ 0xffffb154), (short) (LongSlotStore.cachedInt() ^ 0xffffed99)));
        result.SeData = enc;
        // amountValue is assigned before onSettingDetail, so the amount is already on the activity
        // during that call.
        activity.amountValue = result.totalAmt;
        IxdeDorUseInfoActivity.onSettingDetail(activity, result);
    }

    @Override
    public Object dispatch(int selector, Object... args) {
        try {
            switch (selector % (0x5a775ccf ^ KeySource.value())) {
                case 2865:
                    onDataControlCompleted(args[0]);
                    return null;
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Exceptions from onDataControlCompleted, checked ones included, leave dispatch
            // unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
