package app.ui;

import android.util.Log;

public class CoreOps {
    public static void record(String tag, String message) {
        // Logs at debug level through android.util.Log, with tag and message unchanged.
        Log.d(tag, message);
    }
}
