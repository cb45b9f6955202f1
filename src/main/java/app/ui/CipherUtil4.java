package app.ui;

import android.content.Context;

public class CipherUtil4 {

    // Keeps a flag under the given key in the app preferences.
    public static void solidifyWithIv(Context context, String key, boolean value) {
        // The flag goes to PrefsStore.putBoolean unchanged, under the given key.
        PrefsStore.putBoolean(context, key, value);
    }
}
