/*
 * Stand-in for the push SDK's FCMPushService (com.tms.sdk, not served by a registry): takes a push message
 * from the push service and hands its data, as intent extras, to the app's receivers: first, as an ordered
 * broadcast, to the NotificationInterceptor (which may change the notification's look), then to the
 * PushReceiver, which shows it.
 */
package com.tms.sdk.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class FCMPushService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Bundle extras = new Bundle();
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            extras.putString(entry.getKey(), entry.getValue());
        }
        Intent intercept = new Intent(NotificationInterceptor.ACTION_INTERCEPT)
                .setPackage(getPackageName()).putExtras(extras);
        sendOrderedBroadcast(intercept, null, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                context.sendBroadcast(new Intent(PushReceiver.ACTION_RECEIVE)
                        .setPackage(context.getPackageName()).putExtras(extras));
            }
        }, null, Activity.RESULT_OK, null, null);
    }
}
