/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging, not served by a registry).
 * There is no Firebase project here: it hands out one token for the process, made from random bytes,
 * as a completed gms Task (play-services-tasks).
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;

public class FirebaseMessaging {

    private static FirebaseMessaging instance;

    private final String token;

    private FirebaseMessaging(String token) {
        this.token = token;
    }

    /**
     * Unlike the library, this works without an initialized FirebaseApp.
     */
    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            byte[] bytes = new byte[32];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            instance = new FirebaseMessaging(hex.toString());
        }
        return instance;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
