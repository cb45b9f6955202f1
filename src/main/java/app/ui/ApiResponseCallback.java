/*
 * Forwards each API response, with its request id and JSON payload, to
 * LoginResponseListener.logPayload for logging.
 */
package app.ui;

import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class ApiResponseCallback implements APIManager.APICallback {
    @Override
    public final void response(String requestId, JSONObject payload) {
        LoginResponseListener.logPayload(requestId, payload);
    }
}
