/*
 * Stand-in for the push SDK's NotificationInterceptor (com.tms.sdk, not served by a registry): the app's
 * receiver for ACTION_INTERCEPT, called with a push message's extras before its notification is shown
 * (for example to set TMS's NotificationConfig). The SDK itself does nothing here.
 */
package com.tms.sdk.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotificationInterceptor extends BroadcastReceiver {

    public static final String ACTION_INTERCEPT = "com.tms.sdk.push.INTERCEPT";

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
