/*
 * Stand-in for the push SDK's Login request (com.tms.sdk, not served by a registry): ties this device to a
 * customer on the server; after a success the SDK's later requests carry that customer.
 * api "login", fields custId and userData (a JSON object, may be absent).
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.TMS;
import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.APIResult;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Login {

    private final Context context;

    public Login(Context context) {
        this.context = context;
    }

    public void request(String custId, JSONObject userData, APIManager.APICallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("custId", custId);
        if (userData != null) {
            fields.put("userData", userData);
        }
        new APIManager(context).call("login", fields, (code, json) -> {
            if (APIResult.CODE_SUCCESS.equals(code)) {
                TMS.getInstance(context).setCustId(custId);
            }
            if (callback != null) {
                callback.response(code, json);
            }
        });
    }
}
