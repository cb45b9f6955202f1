/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (firebase-messaging, not served by a registry):
 * a received push message whose data is the string entries of its bundle.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /**
     * Unlike the library, this keeps reserved keys such as "from" in the map.
     */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String) {
                data.put(key, (String) value);
            }
        }
        return data;
    }
}
