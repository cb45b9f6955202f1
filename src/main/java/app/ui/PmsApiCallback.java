/*
 * A stateless API callback that passes the result code and JSON object to the static
 * PmsBoxNotiReceiver.handleResult. No fields are kept, so one instance can serve several requests.
 */
package app.ui;

import com.ixdedor.bcsmartapp.common.util.pms.PmsBoxNotiReceiver;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class PmsApiCallback implements APIManager.APICallback {

    @Override // com.tms.sdk.api.APIManager.APICallback
    public final void response(String code, JSONObject json) {
        dispatch(296346, code, json);
    }

    public Object invoke(int opcode, Object... args) {
        return dispatch(opcode, args);
    }

    private Object dispatch(int opcode, Object... args) {
        switch (opcode % (0x5A775CCF ^ RandomSource2.nextInt())) {
            case 3647:
                // The casts require args[0] to be a String and args[1] a JSONObject, or null.
                PmsBoxNotiReceiver.handleResult((String) args[0], (JSONObject) args[1]);
                return null;
            default:
                return null;
        }
    }
}
