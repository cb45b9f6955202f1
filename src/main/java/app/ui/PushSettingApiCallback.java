/*
 * Relays each push API response, with its type string and JSON body, to onPushAgreeResult on the
 * BCPushSettingActivity given at construction.
 */
package app.ui;

import com.ixdedor.bcsmartapp.activities.setting.BCPushSettingActivity;
import com.tms.sdk.api.APIManager;

import org.json.JSONObject;

public final class PushSettingApiCallback implements APIManager.APICallback {
    public final BCPushSettingActivity activity;

    public PushSettingApiCallback(BCPushSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void response(String type, JSONObject json) {
        activity.onPushAgreeResult(type,json);
    }
}
