/*
 * Stand-in for the push SDK's DeviceCert request (com.tms.sdk, not served by a registry): registers this
 * device and its push token with the server. api "deviceCert", fields pushToken, os ("A"), osVer, appId.
 */
package com.tms.sdk.api.request;

import android.content.Context;
import android.os.Build;

import com.tms.sdk.TMS;
import com.tms.sdk.api.APIManager;

import java.util.HashMap;
import java.util.Map;

public class DeviceCert {

    private final Context context;

    public DeviceCert(Context context) {
        this.context = context;
    }

    public void request(APIManager.APICallback callback) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("pushToken", TMS.getInstance(context).getPushToken());
        fields.put("os", "A");
        fields.put("osVer", Build.VERSION.RELEASE);
        fields.put("appId", context.getPackageName());
        new APIManager(context).call("deviceCert", fields, callback);
    }
}
