/*
 * Receives an API response string and JSON object and passes both, unchanged, to LoginFragment's
 * static dispatcher under a fixed opcode. The callback holds no state of its own.
 */
package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class LoginTaskCallback implements APIManager.APICallback {

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5a775ccf ^ DispatchKey.value())) {
            case 3647:
                LoginFragment.dispatchStatic(69643, (String) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void response(String str, JSONObject jSONObject) {
        dispatch(107828, str, jSONObject);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }
}
