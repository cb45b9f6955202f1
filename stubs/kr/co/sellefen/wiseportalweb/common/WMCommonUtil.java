/*
 * Stand-in for the visual-ARS library's WMCommonUtil (kr.co.sellefen.wiseportalweb, not served by a
 * registry): the library's version for the web view's user agent, and a short vibration when its screen opens.
 */
package kr.co.sellefen.wiseportalweb.common;

import android.content.Context;
import android.os.Vibrator;

public class WMCommonUtil {

    private static final String LIBRARY_VERSION = "1.0";
    private static final long VIBRATE_MILLIS = 300;

    public static String getLibraryVersion() {
        return LIBRARY_VERSION;
    }

    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VIBRATE_MILLIS);
        }
    }
}
