/*
 * Stand-in for the visual-ARS library's SiteConfig (kr.co.sellefen.wiseportalweb, not served by a
 * registry): the site's screen settings, kept in the library's preferences; a site that set nothing gets
 * a portrait screen whose back button goes back in the page history.
 */
package kr.co.sellefen.wiseportalweb.common;

import android.content.Context;
import android.content.SharedPreferences;

public class SiteConfig {

    private static final String PREFS = "wiseportalweb";
    private static final String KEY_FIX_ROTATE = "fixRotate";
    private static final String KEY_BACK_BUTTON = "backButtonEnable";

    private static SiteConfig instance;

    public static synchronized SiteConfig getInstance() {
        if (instance == null) {
            instance = new SiteConfig();
        }
        return instance;
    }

    public boolean isFixRotate(Context context) {
        return prefs(context).getBoolean(KEY_FIX_ROTATE, true);
    }

    public boolean isBackButtonEnable(Context context) {
        return prefs(context).getBoolean(KEY_BACK_BUTTON, true);
    }

    private SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
