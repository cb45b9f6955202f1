/*
 * Receives APIManager responses and passes the tag and JSON body to a mode-keyed dispatcher. Its
 * branch is chosen by the remainder of the mode against a divisor computed from
 * RandomSource2.nextInt(), and one branch forwards both values to
 * SecureWebViewClient.sendJsonEvent.
 */
package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class ApiCallbackHandler implements APIManager.APICallback {
    public ApiCallbackHandler() {
    }

    private Object dispatch(int mode, Object... objects) {
        switch (mode % (0x5a775ccf ^ RandomSource2.nextInt())) {
            case 3647 -> {
                SecureWebViewClient.sendJsonEvent((String) objects[0], (JSONObject) objects[1]);
            }
            default -> {
                return null;
            }
        }
        return null;
    }

    @Override
    public final void response(String tag, JSONObject response) {
        dispatch(63179, tag, response);
    }

    public Object invoke(int mode, Object... objects) {
        return dispatch(mode, objects);
    }
}
