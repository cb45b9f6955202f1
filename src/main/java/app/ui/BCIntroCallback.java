/*
 * Receives an API response and forwards its tag and JSON object to the intro activity's static
 * logResponse. Both response and call route through dispatch, which reduces the opcode modulo a
 * DispatchKey-derived value, and only remainder 3647 does anything.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class BCIntroCallback implements APIManager.APICallback {

    private Object dispatch(int _opcode, Object... _args) {
        switch (_opcode % (0x5a775ccf ^ DispatchKey.get())) {
            case 3647: {
                String tag = (String) _args[0];
                BCIntroActivity.logResponse(tag, (JSONObject) _args[1]);
                return null;
            }
        }
        return null;
    }

    @Override
    public final void response(String tag, JSONObject responseObject) {
        dispatch(0x191D3, tag, responseObject);
    }

    public Object call(int _opcode, Object... _args) {
        return dispatch(_opcode, _args);
    }
}
