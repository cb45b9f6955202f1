/*
 * Stand-in for the push SDK's PushReceiver (com.tms.sdk, not served by a registry): the receiver for
 * ACTION_RECEIVE that shows a push message as a notification (title notiTitle, text notiMsg, in the look
 * of TMS's NotificationConfig); a tap on it goes to the NotificationReceiver (ACTION_CLICK) with the
 * message's extras.
 */
package com.tms.sdk.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.tms.sdk.TMS;
import com.tms.sdk.bean.PushMsg;
import com.tms.sdk.common.util.NotificationConfig;

public class PushReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.tms.sdk.push.RECEIVE";
    private static final String CHANNEL_ID = "tms_push";

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMsg msg = new PushMsg(intent.getExtras());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) System.currentTimeMillis();
        Intent click = new Intent(NotificationReceiver.ACTION_CLICK).setPackage(context.getPackageName());
        if (intent.getExtras() != null) {
            click.putExtras(intent.getExtras());
        }
        PendingIntent contentIntent = PendingIntent.getBroadcast(context, id, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        int icon = context.getApplicationInfo().icon != 0
                ? context.getApplicationInfo().icon : android.R.drawable.sym_def_app_icon;
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(icon)
                .setContentTitle(msg.notiTitle)
                .setContentText(msg.notiMsg)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        NotificationConfig config = TMS.getInstance(context).getNotificationConfig();
        if (config.expandable) {
            builder.setStyle(new Notification.BigTextStyle().bigText(msg.notiMsg));
            if (!TextUtils.isEmpty(config.expandablePlaceholder)) {
                builder.setContentText(config.expandablePlaceholder);
            }
        }
        manager.notify(id, builder.build());
    }
}
