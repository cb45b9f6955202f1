package com.melvivio.nfilter.util;

import android.util.Log;

public class NFilterLOG {
    public static boolean debug = false;

    public static void i(String tag, String msg) {
        // Info lines are logged only while debug is set, and it is off by default.
        if (debug) {
            Log.i(tag, msg);
        }
    }
}
