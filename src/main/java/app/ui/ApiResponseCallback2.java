/*
 * Receives API callbacks and forwards each URL and JSON response to the intro activity's static
 * logResponse. Both response and invoke pass through dispatchCall, whose divisor mixes a constant
 * with SwitchKey.value(), so the matching case is fixed only at run time.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.BCIntroActivity;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class ApiResponseCallback2 implements APIManager.APICallback {

    // Every public member routes here; the id modulo the switch key selects the case.
    private Object dispatchCall(int id, Object... args) {
        switch (id % (0x5a775ccf ^ SwitchKey.value())) {
            case 3647:
                // args must hold a String and then a JSONObject in that order, or the casts throw
                // ClassCastException.
                BCIntroActivity.logResponse((String) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }

    @Override
    public final void response(String url, JSONObject reponse) {
        dispatchCall(8608, url, reponse);
    }

    public Object invoke(int id, Object... args) {
        return dispatchCall(id, args);
    }
}
