package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

/** The push server's answer to the SetConfig request sent after a login: logged. */
public class SetConfigCallback implements APIManager.APICallback {
    @Override
    public void response(String code, JSONObject json) {
        // Only logs code and body; nothing else acts on the answer.
        DebugLog.logVerbose(code + " " + json);
    }
}
