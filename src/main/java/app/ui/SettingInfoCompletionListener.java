/*
 * Handles a completed setting-info request. onDataControlCompleted passes a fixed id to
 * dispatchComplete, which acts when the id modulo a DispatchKey-derived divisor is 2865. It closes
 * the progress indicator, logs a decoded message, and stops if AppUtils rejects the response.
 * Otherwise it parses the response into a SettingInfoResult and hands it to the activity.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.c.settinginfo.BCMainSettingInfoDetailActivity;
import com.ixdedor.bcsmartapp.network.http.RequestCompletionListener;
import com.ixdedor.bcsmartapp.network.json.parser.BCJsonParser;
import com.ixdedor.bcsmartapp.network.json.result.settinginfo.SettingInfoResult;

public class SettingInfoCompletionListener implements RequestCompletionListener {
    public final BCMainSettingInfoDetailActivity activity;

    public SettingInfoCompletionListener(BCMainSettingInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataControlCompleted(Object result) throws Exception {
        dispatchComplete(464238, result);
    }

    private Object dispatchComplete(int method, Object... args) {
        switch (method % (0x5a775ccf ^ DispatchKey.value())) {
            case 2865: {
                Object result = args[0];
                // Closing progress comes first, so it is dismissed even when the response is
                // rejected below.
                activity.closeProgress();
                String message = TextDecoder.decode("",
                        (short) (LogKey.value() ^ 0xffffd13f), (short) (LogKey.value() ^ 0xffffc681));
                DebugLog.logMessage(message);
                DebugLog.logMessage(message);
                // A rejected response ends handling here; nothing is parsed or applied.
                if (!AppUtils.isValidResponse(activity, result)) {
                    return null;
                }
                BCJsonParser parser = new BCJsonParser();
                // The result is cast to String, so a non-String response throws ClassCastException
                // here.
                SettingInfoResult infoResult = parser.parsingSettingInfo((String) result);
                BCMainSettingInfoDetailActivity.applySettingInfo(activity, infoResult);
                return null;
            }
            default: return null;
        }
    }

    @Override
    public Object dispatch(int method, Object... args) {
        return dispatchComplete(method, args);
    }
}
