/*
 * API callback that passes each response name and its JSON result to BCIntroActivity.logResponse;
 * it keeps no state.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class IntroApiCallback implements APIManager.APICallback {

    @Override
    public final void response(String api, JSONObject resultJson) {
        BCIntroActivity.logResponse(api, resultJson);
    }

    public Object dispatch(int selector, Object... args) {
        switch (selector % (0x5a775ccf ^ KeySource.value())) {
            // Does the same as response(); other selectors return null without logging.
            case 3647:
                BCIntroActivity.logResponse((String) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }
}
