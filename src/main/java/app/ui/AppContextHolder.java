/*
 * Holds one process-wide Context in a static field, null until something assigns it.
 */
package app.ui;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext = null;
}
