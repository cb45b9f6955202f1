/*
 * Receives an APIManager response and, in its handling case, hands the result string and JSON
 * object on to LoginFragment.dispatchStatic with a fixed selector. response goes through dispatch,
 * which reduces its selector modulo a runtime value to pick the case.
 */
package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class PushSettingCallback2 implements APIManager.APICallback {
    private Object dispatch(int selector, Object... args) {
        switch (selector % (RandomSource2.nextInt() ^ 0x5a775ccf)) {
            case 3647:
                String result = (String) args[0];
                JSONObject object = (JSONObject) args[1];
                LoginFragment.dispatchStatic(119255, result, object);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void response(String result, JSONObject object) {
        dispatch(440215, result, object);
    }

    public Object invoke(int selector, Object... args) {
        return dispatch(selector, args);
    }
}
