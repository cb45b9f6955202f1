/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService (firebase-messaging, not served by a
 * registry): the service that push messages are handed to through onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
