/*
 * Stand-in for the push SDK's SetConfig request (com.tms.sdk, not served by a registry): stores on the
 * server whether this device takes messages and push notifications.
 * api "setConfig", fields msgFlag and notiFlag ("Y"/"N").
 */
package com.tms.sdk.api.request;

import android.content.Context;

import com.tms.sdk.api.APIManager;

import java.util.HashMap;
import java.util.Map;

public class SetConfig {

    private final Context context;

    public SetConfig(Context context) {
        this.context = context;
    }

    public void request(boolean msgFlag, boolean notiFlag, APIManager.APICallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("msgFlag", msgFlag ? "Y" : "N");
        fields.put("notiFlag", notiFlag ? "Y" : "N");
        new APIManager(context).call("setConfig", fields, callback);
    }
}
