/*
 * Stand-in for the visual-ARS library's entry point WiseMobile (kr.co.sellefen.wiseportalweb, not served by
 * a registry). It keeps the "smart ARS" switch and the device text in the library's preferences and, while
 * the switch is on, opens the library's WebViewActivity for an ARS push message, with the message's data
 * as the activity's extras (accessURL, httpMethod, execute_type).
 */
package kr.co.sellefen.wiseportalweb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Map;

public class WiseMobile {

    private static final int RESULT_OK = 0;

    private static final String PREFS = "wiseportalweb";
    private static final String KEY_ENABLED = "smartArsEnable";
    private static final String KEY_DEVICE = "deviceText";
    // the library's screen, in src/main/java; named, so that this class builds without it
    private static final String WEB_VIEW_ACTIVITY = "kr.co.sellefen.wiseportalweb.web.activity.WebViewActivity";

    private static WiseMobile instance;

    public static synchronized WiseMobile getInstance() {
        if (instance == null) {
            instance = new WiseMobile();
        }
        return instance;
    }

    public void setSmartArsEnable(Context context, boolean enable, String deviceText, InitResultListener listener) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(KEY_ENABLED, enable)
                .putString(KEY_DEVICE, deviceText)
                .apply();
        if (listener != null) {
            listener.onResult(RESULT_OK);
        }
    }

    public void sendFCMMessage(Context context, Map<String, String> data) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(KEY_ENABLED, false)) {
            return;
        }
        Intent intent = new Intent().setClassName(context, WEB_VIEW_ACTIVITY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (Map.Entry<String, String> entry : data.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        context.startActivity(intent);
    }
}
