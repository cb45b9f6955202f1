/*
 * Forwards each API response, given as a tag and a JSON body, to LoginResponseListener.logMessage.
 * It goes through a private switch on an operation code: response passes a fixed code, and
 * dispatch passes any code given to it.
 */
package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class ApiResponseListener implements APIManager.APICallback {
    // The operation code is reduced modulo a runtime seed to pick the case.
    private Object call(int op, Object... args) {
        // The divisor comes from a value set at run time, so which code reaches case 3647 depends
        // on that value; any code that matches no case returns null and does nothing.
        switch (op % (0x5a775ccf ^ SwitchSeed.value())) {
            case 3647:
                LoginResponseListener.logMessage((String) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void response(String apiTag, JSONObject response) {
        call(435254, apiTag, response);
    }

    public Object dispatch(int op, Object... args) {
        return call(op, args);
    }
}
