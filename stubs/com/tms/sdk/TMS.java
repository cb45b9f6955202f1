/*
 * Stand-in for the push SDK's TMS (com.tms.sdk, not served by a registry): the SDK's state on this device,
 * kept in its preferences: the device's id, the push token, the logged-in customer, and the look of the
 * notifications it shows. Its requests go to the card company's server (see APIManager).
 */
package com.tms.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.tms.sdk.common.util.NotificationConfig;

import java.util.UUID;

public class TMS {

    private static final String PREFS = "tms_sdk";
    private static final String KEY_UUID = "uuid";
    private static final String KEY_PUSH_TOKEN = "pushToken";
    private static final String KEY_CUST_ID = "custId";

    private static TMS instance;

    private final SharedPreferences prefs;
    private NotificationConfig notificationConfig = new NotificationConfig.Builder().create();

    private TMS(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized TMS getInstance(Context context) {
        if (instance == null) {
            instance = new TMS(context);
        }
        return instance;
    }

    /** The id the server knows this device by, made once. */
    public synchronized String getUuid() {
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public void setPushToken(String token) {
        prefs.edit().putString(KEY_PUSH_TOKEN, token).apply();
    }

    public String getPushToken() {
        return prefs.getString(KEY_PUSH_TOKEN, null);
    }

    public void setCustId(String custId) {
        prefs.edit().putString(KEY_CUST_ID, custId).apply();
    }

    public String getCustId() {
        return prefs.getString(KEY_CUST_ID, null);
    }

    public void setNotificationConfig(NotificationConfig notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public NotificationConfig getNotificationConfig() {
        return notificationConfig;
    }
}
