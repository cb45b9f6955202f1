/*
 * Stand-in for the push SDK's NotificationReceiver (com.tms.sdk, not served by a registry): the receiver
 * for ACTION_CLICK, a tap on a push notification; it keeps the tapped message so that requestReadMsg can
 * mark it read on the server (api "readMsg", reads [{"msgId": ...}]).
 */
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tms.sdk.api.APIManager;
import com.tms.sdk.bean.PushMsg;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;

public class NotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_CLICK = "com.tms.sdk.push.NOTIFICATION_CLICK";

    private Context context;
    private PushMsg pushMsg;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        pushMsg = new PushMsg(intent.getExtras());
    }

    public void requestReadMsg(APIManager.APICallback callback) {
        JSONArray reads = new JSONArray().put(new JSONObject(Collections.singletonMap("msgId", pushMsg.msgId)));
        new APIManager(context).call("readMsg", Collections.singletonMap("reads", reads), callback);
    }
}
